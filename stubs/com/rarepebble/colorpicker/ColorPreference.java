// Stands in for the colour-picker library's colour preference class.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.AttributeSet;

public class ColorPreference extends DialogPreference {
    private int color;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return Color.parseColor(a.getString(index));
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        color = getPersistedInt(defaultValue == null ? color : (Integer) defaultValue);
        persistInt(color);
    }

    public void showDialog(PreferenceFragmentCompat fragment, int requestCode) {
        ColorPreferenceFragment dialog = ColorPreferenceFragment.newInstance(getKey());
        dialog.setTargetFragment(fragment, requestCode);
        dialog.show(fragment.getFragmentManager(), "colorpicker");
    }

    void prepareDialogBuilder(AlertDialog.Builder builder) {
        final ColorPickerView picker = new ColorPickerView(builder.getContext());
        picker.setColor(getPersistedInt(color));
        builder.setView(picker);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int picked = picker.getColor();
                if (callChangeListener(picked)) {
                    color = picked;
                    persistInt(picked);
                }
            }
        });
    }
}
