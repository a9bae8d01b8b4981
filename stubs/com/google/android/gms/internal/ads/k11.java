// Stand-in for Google Play services (ads signal values): keeps nothing.
package com.google.android.gms.internal.ads;

public class k11 {
    public k11(boolean latEnabled, boolean refreshEnabled, String reportingUrl, boolean userDebug, int appVersion, int dynamiteVersion) {}
}
