// Stands in for the colour-picker library's alpha slider view class.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AlphaView extends View implements a_2 {
    private final Paint paint = new Paint();
    private e model;

    public AlphaView(Context context, AttributeSet attrs) {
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

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int rgb = model.b() & 0xFFFFFF;
        paint.setShader(new LinearGradient(0, 0, w, 0, rgb, rgb | 0xFF000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        float x = model.a() / 255f * w;
        canvas.drawRect(x - 2, 0, x + 2, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            model.a((int) (255 * Math.max(0, Math.min(1, event.getX() / getWidth()))), this);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
