// Stand-in for Google Play services (ads preconditions): rejects a null reference.
package com.google.android.gms.internal.ads;

public final class zl1 {
    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
