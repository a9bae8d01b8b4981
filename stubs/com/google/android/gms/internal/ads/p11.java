// Stand-in for Google Play services (ads signal source).
package com.google.android.gms.internal.ads;

public interface p11<T> {
    aq<T> a();
}
