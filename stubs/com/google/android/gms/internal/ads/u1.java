// Stand-in for a type of the Google Mobile Ads SDK, which no registry serves.
package com.google.android.gms.internal.ads;

public interface u1 {
}
