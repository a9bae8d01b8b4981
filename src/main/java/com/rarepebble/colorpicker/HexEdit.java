package com.rarepebble.colorpicker;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText and an ObservableColor in sync in both directions.
 */
class HexEdit {
    /**
     * withAlphaFilters allows eight digits, including alpha. withoutAlphaFilters limits input to six
     * digits through SixDigitFilter.
     */
    private static InputFilter[] withAlphaFilters = new InputFilter[]{new InputFilter.LengthFilter(8)};
    private static InputFilter[] withoutAlphaFilters = new InputFilter[]{new SixDigitFilter()};

    // Parses the text as hex; invalid input gives grey
    private static int parseHex(CharSequence s) {
        int hex;
        try {
            long parsed = Long.parseLong(s.toString(), 16);
            // Parsing as a long lets values above 7fffffff, such as "ff336699", fit. The cast
            // keeps the low 32 bits. Empty text or text over 16 digits falls back to grey.
            hex = (int)parsed;
        } catch (NumberFormatException ex) {
            hex = Color.GRAY;
        }

        return hex;
    }

    public static void setUpListeners(EditText hexField, final ObservableColor model) {
        class HexObserver implements ColorObserver, TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int color = HexEdit.parseHex(s);
                if(this.isSixDigitMode()) {
                    // In six-digit mode the top byte is set, so "336699" becomes 0xFF336699.
                    color |= -16777216;
                }

                // Passing this as exclude stops the model from writing back into the field being
                // typed in.
                model.updateColor(color, this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void updateColor(ObservableColor m) {
                String text = this.format(m.getColor());
                // The watcher is detached during setText so that setText doesn't fire
                // onTextChanged and loop.
                hexField.removeTextChangedListener(this);
                hexField.setText(text);
                hexField.addTextChangedListener(this);
            }

            private String format(int color) {
                // Six-digit mode drops alpha: 0x80336699 shows as "336699". Otherwise it shows as
                // "80336699".
                return this.isSixDigitMode()?String.format("%06x", 16777215 & color):String.format("%08x", color);
            }

            // True while only six hex digits (no alpha) are accepted
            private boolean isSixDigitMode() {
                // Compares by reference with the array that was passed to setFilters.
                return hexField.getFilters() == HexEdit.withoutAlphaFilters;
            }
        }

        HexObserver tw = new HexObserver();
        hexField.addTextChangedListener(tw);
        model.addObserver(tw);
        setShowAlphaDigits(hexField, true);
    }

    public static void setShowAlphaDigits(EditText hexField, boolean isEnabled) {
        hexField.setFilters(isEnabled?withAlphaFilters:withoutAlphaFilters);
        // Setting the text again runs it through the new filter and lets the watcher parse it in
        // the new mode.
        hexField.setText(hexField.getText());
    }

    // Accepts six hex digits; a pasted eight-digit value replacing the whole text loses its first two digits
    private static class SixDigitFilter implements InputFilter {
        private final InputFilter lengthFilter = new LengthFilter(6);

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            // Pasting "80336699" over the whole text keeps "336699". All other input goes through
            // the six-character limit.
            return end - start == 8 && dend - dstart == dest.length()?src.subSequence(2, 8):this.lengthFilter.filter(src, start, end, dest, dstart, dend);
        }
    }
}
