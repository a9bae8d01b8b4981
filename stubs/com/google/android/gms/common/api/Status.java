// Stand-in for Google Play services (API status): keeps its status code.
package com.google.android.gms.common.api;

public final class Status {
    private final int a;

    public Status(int statusCode) {
        a = statusCode;
    }
}
