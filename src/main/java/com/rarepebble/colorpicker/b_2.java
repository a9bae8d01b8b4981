package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Picker view whose parts all share the single model d_3, which starts from color 0.
 */
public class b_2 extends FrameLayout {
    private final e d_3 = new e(0);
    private final SwatchView e;
    private final AlphaView b;
    private final EditText c;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(h.picker, this);
        this.e = (SwatchView)this.findViewById(g.swatchView);
        // Every part is given the same d_3, so a change made in one part reaches the others
        // through e's listeners.
        this.e.b(this.d_3);
        ((HueSatView)this.findViewById(g.hueSatView)).b(this.d_3);
        ((ValueView)this.findViewById(g.valueView)).b(this.d_3);
        this.b = (AlphaView)this.findViewById(g.alphaView);
        this.b.b(this.d_3);
        this.c = (EditText)this.findViewById(g.hexEdit);
        // Connects the hex field to the model and starts it in eight-digit mode.
        d.a(this.c, this.d_3);
        this.a(attrs);
    }

    private void a(AttributeSet attrs) {
        // The one-argument constructor passes null, which leaves every part visible. A missing
        // attribute also defaults to true.
        if(attrs != null) {
            TypedArray styled = this.getContext().getTheme().obtainStyledAttributes(attrs, i.ColorPicker, 0, 0);
            this.a(styled.getBoolean(i.ColorPicker_colorpicker_showAlpha, true));
            this.b(styled.getBoolean(i.ColorPicker_colorpicker_showHex, true));
            this.c(styled.getBoolean(i.ColorPicker_colorpicker_showPreview, true));
        }

    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. Hiding alpha also switches the hex field to six
     * digits, and typed colors then become opaque.
     */
    public void a(boolean isVisible) {
        this.b.setVisibility(isVisible?0:8);
        d.a(this.c, isVisible);
    }

    public void b(boolean isVisible) {
        this.c.setVisibility(isVisible?0:8);
    }

    public void c(boolean isVisible) {
        this.e.setVisibility(isVisible?0:8);
    }

    public int getColor() {
        return this.d_3.b();
    }

    public void setColor(int color) {
        // The original color is set before the current one.
        this.setOriginalColor(color);
        this.setCurrentColor(color);
    }

    public void setCurrentColor(int color) {
        // A null exclude notifies every listener, including the hex field.
        this.d_3.b(color, (a_2)null);
    }

    public void setOriginalColor(int color) {
        this.e.setOriginalColor(color);
    }
}
