// Stand-in for a type of the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.internal.ads;

public class eo0 {
    private String value;

    private void a(String value) {
        this.value = value;
    }

    static void access$100(eo0 target, String value) {
        target.a(value);
    }
}
