package com.rarepebble.colorpicker;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Color model. a holds hue, saturation and value, b holds alpha from 0 to 255, and c holds the
 * listeners.
 */
public class e {
    private final float[] a = new float[]{0.0F, 0.0F, 0.0F};
    private int b;
    private final List<a_2> c = new ArrayList<>();

    public e(int color) {
        Color.colorToHSV(color, this.a);
        this.b = Color.alpha(color);
    }

    /**
     * result must have at least three elements.
     */
    public void a(float[] result) {
        result[0] = this.a[0];
        result[1] = this.a[1];
        result[2] = this.a[2];
    }

    public int b() {
        return Color.HSVToColor(this.b, this.a);
    }

    public float c() {
        return this.a[0];
    }

    public float d() {
        return this.a(this.a[2]);
    }

    public float e() {
        return this.a[1];
    }

    public float f() {
        return this.a[2];
    }

    /**
     * Every listener except exclude is notified. A null exclude notifies all of them.
     */
    public void b(int c, a_2 exclude) {
        Color.colorToHSV(c, this.a);
        this.b = Color.alpha(c);
        this.b(exclude);
    }

    public int a() {
        return this.b;
    }

    /**
     * Listeners are notified in the order they were added. Adding a listener during notification
     * throws ConcurrentModificationException.
     */
    private void b(a_2 exclude) {
        Iterator<a_2> iterator = this.c.iterator();

        while(iterator.hasNext()) {
            a_2 listener = iterator.next();
            if(listener != exclude) {
                listener.a(this);
            }
        }

    }

    // Relative luminance of the current hue and saturation at the given value
    public float a(float value) {
        float[] hsv = new float[]{this.a[0], this.a[1], value};
        int c = Color.HSVToColor(hsv);
        float r = (float)Color.red(c);
        float g = (float)Color.green(c);
        float b = (float)Color.blue(c);
        // Uses weighted 0–255 channels: white gives 1.0, and pure red at value 1 gives 0.2126.
        float y = 0.2126F * r + 0.7152F * g + 0.0722F * b;
        return y / 255.0F;
    }

    public void a(a_2 listener) {
        this.c.add(listener);
    }

    /**
     * Leaves value and alpha unchanged.
     */
    public void a(float hue, float saturation, a_2 exclude) {
        this.a[0] = hue;
        this.a[1] = saturation;
        this.b(exclude);
    }

    public void a(float value, a_2 exclude) {
        this.a[2] = value;
        this.b(exclude);
    }

    /**
     * Alpha isn't range-checked here.
     */
    public void a(int alpha, a_2 exclude) {
        this.b = alpha;
        this.b(exclude);
    }
}
