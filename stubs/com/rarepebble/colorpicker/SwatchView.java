// Stands in for the colour-picker library's swatch (original/current colour) view class.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class SwatchView extends ModelView {
    private int originalColor;

    public SwatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalColor(int color) {
        originalColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = getWidth() / 2;
        paint.setColor(originalColor);
        canvas.drawRect(0, 0, half, getHeight(), paint);
        paint.setColor(model.getColor());
        canvas.drawRect(half, 0, getWidth(), getHeight(), paint);
    }
}
