// Stands in for the colour-picker library's alpha slider view class.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class AlphaView extends ModelView {

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int rgb = model.getColor() & 0xFFFFFF;
        paint.setShader(new LinearGradient(0, 0, w, 0, rgb, rgb | 0xFF000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        float x = model.getAlpha() / 255f * w;
        canvas.drawRect(x - 2, 0, x + 2, h, paint);
    }

    @Override
    boolean touch(float x, float y) {
        model.updateAlpha((int) (255 * x), this);
        return true;
    }
}
