/*
 * Stores one color as hue, saturation and value plus a separate alpha, and tells registered
 * observers about each change. Every update method changes the stored parts and then calls each
 * observer except the one passed as exclude. That way, a view that made the change is not told
 * about it again.
 */
package com.rarepebble.colorpicker;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObservableColor {
    /**
     * Holds hue, saturation and value in that order, while alpha is kept separately in b.
     */
    private final float[] a = new float[]{0.0F, 0.0F, 0.0F};
    private int b;
    private final List<ColorObserver> c = new ArrayList<>();

    public ObservableColor(int color) {
        Color.colorToHSV(color, this.a);
        this.b = Color.alpha(color);
    }

    public void getHsv(float[] result) {
        result[0] = this.a[0];
        result[1] = this.a[1];
        result[2] = this.a[2];
    }

    public int getColor() {
        // The int color is rebuilt from the stored parts on each call rather than kept.
        return Color.HSVToColor(this.b, this.a);
    }

    public float getHue() {
        return this.a[0];
    }

    public float getLightness() {
        return this.getLightnessWithValue(this.a[2]);
    }

    public float getSat() {
        return this.a[1];
    }

    public float getValue() {
        return this.a[2];
    }

    public void updateColor(int c, ColorObserver exclude) {
        Color.colorToHSV(c, this.a);
        this.b = Color.alpha(c);
        this.notifyOtherObservers(exclude);
    }

    public int getAlpha() {
        return this.b;
    }

    /**
     * Exclusion compares by reference, so a null exclude notifies every observer; observers run in
     * the order they were added.
     */
    private void notifyOtherObservers(ColorObserver exclude) {
        Iterator<ColorObserver> iterator = this.c.iterator();

        while(iterator.hasNext()) {
            ColorObserver listener = iterator.next();
            if(listener != exclude) {
                listener.updateColor(this);
            }
        }

    }

    // Relative luminance of the current hue and saturation at the given value
    public float getLightnessWithValue(float value) {
        float[] hsv = new float[]{this.a[0], this.a[1], value};
        int c = Color.HSVToColor(hsv);
        float r = Color.red(c);
        float g = Color.green(c);
        float b = Color.blue(c);
        // Weights the channels by how bright each looks: pure red at value 1 gives 0.2126 * 255 /
        // 255 = 0.2126, and white gives 1.0.
        float y = 0.2126F * r + 0.7152F * g + 0.0722F * b;
        return y / 255.0F;
    }

    public void addObserver(ColorObserver listener) {
        // There is no duplicate check and no removal, so a listener added twice is notified twice.
        this.c.add(listener);
    }

    /**
     * Value and alpha are left as they are.
     */
    public void updateHueSat(float hue, float saturation, ColorObserver exclude) {
        this.a[0] = hue;
        this.a[1] = saturation;
        this.notifyOtherObservers(exclude);
    }

    public void updateValue(float value, ColorObserver exclude) {
        this.a[2] = value;
        this.notifyOtherObservers(exclude);
    }

    public void updateAlpha(int alpha, ColorObserver exclude) {
        this.b = alpha;
        this.notifyOtherObservers(exclude);
    }
}
