// Stands in for the colour-picker library's swatch (original/current colour) view class.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwatchView extends View implements a_2 {
    private final Paint paint = new Paint();
    private e model;
    private int originalColor;

    public SwatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void b(e model) {
        this.model = model;
        model.a(this);
    }

    @Override
    public void a(e model) {
        invalidate();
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
        paint.setColor(model.b());
        canvas.drawRect(half, 0, getWidth(), getHeight(), paint);
    }
}
