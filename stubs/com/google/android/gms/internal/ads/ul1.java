// Stand-in for Google Play services (ads provider interface).
package com.google.android.gms.internal.ads;

public interface ul1<T> {
    T get();
}
