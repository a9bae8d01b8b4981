// Stand-in for Google Play services (ads flag): subclasses read and write a flag.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

public abstract class f1<T> {
    public abstract int b();

    public abstract T a(JSONObject json);

    public abstract void a(SharedPreferences.Editor editor, T value);
}
