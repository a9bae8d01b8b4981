// Stand-in for Google Play services (API client and its callback types): types only.
package com.google.android.gms.common.api;

public abstract class f {
    public interface b_2 {}

    public interface c {}
}
