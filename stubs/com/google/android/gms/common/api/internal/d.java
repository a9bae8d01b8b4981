// Stand-in for Google Play services (result holder): receives a result.
package com.google.android.gms.common.api.internal;

public interface d<R> {
    void a(R result);
}
