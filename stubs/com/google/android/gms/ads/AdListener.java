// Stand-in for the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
