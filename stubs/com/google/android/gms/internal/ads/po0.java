// Stand-in for a type of the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.internal.ads;

public class po0 {
    public final eo0 a;

    public po0(eo0 a) {
        this.a = a;
    }
}
