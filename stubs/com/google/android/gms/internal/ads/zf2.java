// Stand-in for a type of the Google Mobile Ads SDK, which no registry serves.
package com.google.android.gms.internal.ads;

public abstract class zf2 {
    public abstract void a(gg2 arg);

    public abstract ok2 k0();
}
