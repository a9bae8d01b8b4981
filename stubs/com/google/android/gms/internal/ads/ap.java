// Stand-in for Google Play services (ads config): holds a reporting URL.
package com.google.android.gms.internal.ads;

public class ap {
    public String b;
}
