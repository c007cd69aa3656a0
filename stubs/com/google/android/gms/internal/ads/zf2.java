// Stand-in for a type of the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.internal.ads;

public abstract class zf2 {
    public abstract void a(gg2 arg);

    public abstract ok2 k0();
}
