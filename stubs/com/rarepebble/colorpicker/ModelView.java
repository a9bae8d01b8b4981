// Stands in for the colour-picker library's shared part of its views: each observes the colour model.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class ModelView extends View implements ColorObserver {
    final Paint paint = new Paint();
    ObservableColor model;

    ModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void observeColor(ObservableColor model) {
        this.model = model;
        model.addObserver(this);
    }

    @Override
    public void updateColor(ObservableColor model) {
        invalidate();
    }

    /** A touch at x and y, as fractions of the width and height; false where touches pick nothing. */
    boolean touch(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
                && touch(Math.max(0, Math.min(1, event.getX() / getWidth())), Math.max(0, Math.min(1, event.getY() / getHeight())))) {
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
