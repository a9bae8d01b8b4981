// Stand-in for Google Play services (ads debug-logging switch): always off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class no {
    public static boolean a(Context context) {
        return false;
    }

    public static boolean c() {
        return false;
    }
}
