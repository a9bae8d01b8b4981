// Stand-in for Google Play services (API call base): holds nothing.
package com.google.android.gms.common.api.internal;

public abstract class o0 {
    public o0(int type) {}
}
