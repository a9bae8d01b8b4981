// Stand-in for Google Play services (ads internals): does nothing.
package com.google.android.gms.ads.internal;

public class k {
    public static void c() {}

    public static void e() {}
}
