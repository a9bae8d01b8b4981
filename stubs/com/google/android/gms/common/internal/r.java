// Stand-in for Google Play services (preconditions): rejects a null reference.
package com.google.android.gms.common.internal;

public final class r {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
