// Stand-in for Google Play services (ads debug-logging task): starts no task.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ml {
    public ml(Context context) {}

    public aq<?> b() {
        return null;
    }
}
