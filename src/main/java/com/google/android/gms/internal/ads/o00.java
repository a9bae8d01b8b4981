/*
 * Singleton provider whose get() makes a new ff on each call through b(). b() passes the result to
 * zl1.a with a non-null message before returning it.
 */
package com.google.android.gms.internal.ads;

public final class o00
  implements ul1
{
  private static final o00 a = new o00();
  
  public static o00 a() { return a; }
  
  public static ff b() {
    ff result = new ff();
    zl1.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  @Override
  public final Object get() {
    return b();
  }
}
