/*
 * When run, passes the stored po0's field a and the stored string to eo0.access$100.
 */
package com.google.android.gms.internal.ads;

final class oo0 implements Runnable {

  private final po0 b;

  private final String c;

  oo0(po0 outer, String value) {
    this.b = outer;
    this.c = value;
  }

  @Override
  public final void run() {
    po0 outer = this.b;
    String value = this.c;
    eo0.access$100(outer.a, value);
  }
}
