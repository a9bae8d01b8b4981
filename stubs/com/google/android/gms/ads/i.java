// Stand-in for Google Play services (ads initialisation): initialises nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public static void a(Context context, String appId) {}
}
