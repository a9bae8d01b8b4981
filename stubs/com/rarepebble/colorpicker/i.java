// Stands in for the colour-picker library's R.styleable class.
package com.rarepebble.colorpicker;

public final class i {
    public static final int[] ColorPicker = com.dormerex.photos.R.styleable.ColorPicker;
    public static final int ColorPicker_colorpicker_showAlpha = com.dormerex.photos.R.styleable.ColorPicker_colorpicker_showAlpha;
    public static final int ColorPicker_colorpicker_showHex = com.dormerex.photos.R.styleable.ColorPicker_colorpicker_showHex;
    public static final int ColorPicker_colorpicker_showPreview = com.dormerex.photos.R.styleable.ColorPicker_colorpicker_showPreview;
}
