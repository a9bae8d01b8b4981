/*
 * Shows the dialog for a ColorPreference and lets that preference fill in the dialog builder.
 */
package com.rarepebble.colorpicker;

import android.os.Bundle;

public class ColorPreferenceFragment extends android.support.v7.preference.PreferenceDialogFragmentCompat {
    public static ColorPreferenceFragment newInstance(String key) {
        ColorPreferenceFragment fragment = new ColorPreferenceFragment();
        Bundle b = new Bundle(1);
        // "key" is the argument name PreferenceDialogFragmentCompat reads to find the preference
        // that getPreference returns.
        b.putString("key", key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onPrepareDialogBuilder(android.support.v7.app.AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        ((ColorPreference)this.getPreference()).prepareDialogBuilder(builder);
    }

    @Override
    public void onDialogClosed(boolean on) {
    }
}
