// Stand-in for Google Play services (ads build info): not a userdebug build.
package com.google.android.gms.internal.ads;

public class dm {
    public static boolean d() {
        return false;
    }
}
