// Stands in for the colour-picker library's value (brightness) slider view class.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ValueView extends ModelView {

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int top = Color.HSVToColor(new float[]{model.getHue(), model.getSat(), 1});
        paint.setShader(new LinearGradient(0, 0, 0, h, top, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        float y = (1 - model.getValue()) * h;
        canvas.drawRect(0, y - 2, w, y + 2, paint);
    }

    @Override
    boolean touch(float x, float y) {
        model.updateValue(1 - y, this);
        return true;
    }
}
