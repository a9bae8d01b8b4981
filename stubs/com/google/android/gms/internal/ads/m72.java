// Stand-in for Google Play services (ads flag values): no flag has a value.
package com.google.android.gms.internal.ads;

public class m72 {
    public static m72 e() {
        return new m72();
    }

    public <T> T a(f1<T> flag) {
        return null;
    }
}
