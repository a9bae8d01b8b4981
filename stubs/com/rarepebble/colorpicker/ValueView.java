// Stands in for the colour-picker library's value (brightness) slider view class.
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

public class ValueView extends View implements a_2 {
    private final Paint paint = new Paint();
    private e model;

    public ValueView(Context context, AttributeSet attrs) {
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
        int top = Color.HSVToColor(new float[]{model.c(), model.e(), 1});
        paint.setShader(new LinearGradient(0, 0, 0, h, top, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        float y = (1 - model.f()) * h;
        canvas.drawRect(0, y - 2, w, y + 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            model.a(1 - Math.max(0, Math.min(1, event.getY() / getHeight())), this);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
