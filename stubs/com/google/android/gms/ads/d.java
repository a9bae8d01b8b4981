// Stand-in for Google Play services (ad request): carries nothing.
package com.google.android.gms.ads;

public final class d {
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
