// Stand-in for Google Play services (ads future helper): watches nothing.
package com.google.android.gms.internal.ads;

public class gp {
    public static void a(aq<?> task, String name) {}
}
