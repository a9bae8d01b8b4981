// Stand-in for Google Play services (ads device info): refresh off, app version 0.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class xl {
    public static boolean k(Context context) {
        return false;
    }

    public static int h(Context context) {
        return 0;
    }
}
