// Stand-in for Google Play services (API manager and its per-client holder): types only.
package com.google.android.gms.common.api.internal;

public class e {
    public static class a_2<O> {}
}
