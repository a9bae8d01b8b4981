// Stand-in for Google Play services (ads logging): messages are dropped.
package com.google.android.gms.internal.ads;

public class vo {
    public static void b(String message) {}

    public static void c(String message) {}
}
