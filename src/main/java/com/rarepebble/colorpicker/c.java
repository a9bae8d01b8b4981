package com.rarepebble.colorpicker;

import android.os.Bundle;

/**
 * Preference dialog fragment for a color. The preference key goes into a one-entry arguments
 * bundle under "key".
 */
public class c extends android.support.v7.preference.f {
    public static c b(String key) {
        c fragment = new c();
        Bundle b = new Bundle(1);
        b.putString("key", key);
        fragment.m(b);
        return fragment;
    }

    @Override
    protected void a(android.support.v7.app.d.a_2 builder) {
        super.a(builder);
        ((ColorPreference)this.e0()).a(builder);
    }

    @Override
    public void k(boolean on) {
    }
}
