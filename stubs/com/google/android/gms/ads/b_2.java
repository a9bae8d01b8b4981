// Stand-in for Google Play services (ad listener): no ad event ever arrives.
package com.google.android.gms.ads;

public class b_2 {
    public void a() {}

    public void a(int errorCode) {}

    public void c() {}

    public void d() {}

    public void e() {}

    public void l() {}
}
