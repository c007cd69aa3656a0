/*
 * Handles binder calls for the IAttributionInfo descriptor and turns an IBinder into an m1.
 * a(IBinder) returns null for a null binder. It returns the same-process object when that object
 * implements m1, and otherwise wraps the binder in a new o1.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class l1 extends y42 implements m1 {

  public l1() {
    super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
  }

  /**
   * Returns the local {@link m1} behind the binder, or wraps the binder in an {@link o1}.
   */
  public static m1 a(IBinder binder) {
    if (binder == null) {
      return null;
    }

    IInterface localInterface = binder.queryLocalInterface(
        "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");

    if (localInterface instanceof m1) {
      return (m1) localInterface;
    } else {
      return new o1(binder);
    }
  }

  @Override
  protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
    // For codes 2 and 3, the no-exception header is written before the result because the caller
    // reads it first. Other codes return false.
    switch(code) {
      case 2:
        String text = W();
        reply.writeNoException();
        reply.writeString(text);
        break;

      case 3:
        List<u1> items = G0();
        reply.writeNoException();
        reply.writeList(items);
        break;

      default:
        return false;
    }

    return true;
  }
}
