// Stand-in for Google Play services (ads signal result): keeps nothing.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class yo0 {
    public yo0(JSONObject json, xg info) {}
}
