// Stands in for the colour-picker library's R.layout class.
package com.rarepebble.colorpicker;

public final class h {
    public static final int picker = com.dormerex.photos.R.layout.picker;
}
