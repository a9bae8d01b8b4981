/*
 * Passes a version code to o0 and requires subclasses to give, for an e.a_2 client, a boolean from
 * c and an array from b.
 */
package com.google.android.gms.common.api.internal;

public abstract class l1 extends o0 {
  public l1(int versionCode) {
    super(versionCode);
  }
  
  public abstract boolean c(e.a_2<?> apiClient);
  
  public abstract b.b.b.a.c.d[] b(e.a_2<?> apiClient);
}
