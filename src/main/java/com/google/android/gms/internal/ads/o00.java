/*
 * Keeps an m00 and an ok2. a(gg2) forwards its argument to the m00, and k0() returns the ok2.
 */
package com.google.android.gms.internal.ads;

public final class o00 extends zf2 {

  private final m00 b;
  private final ok2 c;
  
  public o00(m00 target, ok2 value) {
    this.b = target;
    this.c = value;
  }

  @Override
  public final void a(gg2 arg) {
    b.a(arg);
  }

  @Override
  public final ok2 k0() {
    return this.c;
  }
}
