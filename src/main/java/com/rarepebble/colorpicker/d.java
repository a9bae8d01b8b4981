package com.rarepebble.colorpicker;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText and an e model in sync in both directions.
 */
class d {
    /**
     * b allows eight digits, including alpha. a limits input to six digits through filter c.
     */
    private static InputFilter[] b = new InputFilter[]{new InputFilter.LengthFilter(8)};
    private static InputFilter[] a = new InputFilter[]{new c()};

    // Parses the text as hex; invalid input gives grey
    private static int b(CharSequence s) {
        int hex;
        try {
            long parsed = Long.parseLong(s.toString(), 16);
            // Parsing as a long lets values above 7fffffff, such as "ff336699", fit. The cast
            // keeps the low 32 bits. Empty text or text over 16 digits falls back to grey.
            hex = (int)(parsed & -1L);
        } catch (NumberFormatException ex) {
            hex = -7829368;
        }

        return hex;
    }

    public static void a(EditText hexField, final e model) {
        class b_ implements a_2, TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int color = d.b(s);
                if(this.a()) {
                    // In six-digit mode the top byte is set, so "336699" becomes 0xFF336699.
                    color |= -16777216;
                }

                // Passing this as exclude stops the model from writing back into the field being
                // typed in.
                model.b(color, this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void a(e m) {
                String text = this.a(m.b());
                // The watcher is detached during setText so that setText doesn't fire
                // onTextChanged and loop.
                hexField.removeTextChangedListener(this);
                hexField.setText(text);
                hexField.addTextChangedListener(this);
            }

            private String a(int color) {
                // Six-digit mode drops alpha: 0x80336699 shows as "336699". Otherwise it shows as
                // "80336699".
                return this.a()?String.format("%06x", new Object[]{Integer.valueOf(16777215 & color)}):String.format("%08x", new Object[]{Integer.valueOf(color)});
            }

            // True while only six hex digits (no alpha) are accepted
            private boolean a() {
                // Compares by reference with the array a that was passed to setFilters.
                return hexField.getFilters() == d.a;
            }
        }

        b_ tw = new b_();
        hexField.addTextChangedListener(tw);
        model.a(tw);
        a(hexField, true);
    }

    public static void a(EditText hexField, boolean isEnabled) {
        hexField.setFilters(isEnabled?b:a);
        // Setting the text again runs it through the new filter and lets the watcher parse it in
        // the new mode.
        hexField.setText(hexField.getText());
    }

    // Accepts six hex digits; a pasted eight-digit value replacing the whole text loses its first two digits
    private static class c implements InputFilter {
        private final InputFilter b = new LengthFilter(6);

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            // Pasting "80336699" over the whole text keeps "336699". All other input goes through
            // the six-character limit.
            return end - start == 8 && dend - dstart == dest.length()?src.subSequence(2, 8):this.b.filter(src, start, end, dest, dstart, dend);
        }
    }
}
