// Stand-in for a type of the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.List;

public interface m1 extends IInterface {
    String W();

    List<u1> G0();
}
