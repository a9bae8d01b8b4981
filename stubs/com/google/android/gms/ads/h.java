// Stand-in for Google Play services (interstitial ad): no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    public h(Context context) {}

    public void a(String adUnitId) {}

    public void a(b_2 listener) {}

    public void a(d request) {}

    public boolean b() {
        return false;
    }

    public void c() {}
}
