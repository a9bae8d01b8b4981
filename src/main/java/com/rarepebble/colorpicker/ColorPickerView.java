/*
 * Builds a color picker from an inflated layout whose swatch, hue-saturation, value, alpha and
 * hex-text parts are all wired to one ObservableColor. setColor and setCurrentColor update the
 * model, which then notifies each part. XML attributes can hide the alpha, hex or preview parts.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Picker view whose parts all share the single model, which starts from color 0.
 */
public class ColorPickerView extends FrameLayout {
    /**
     * Color 0 gives hue, saturation and value all 0 with alpha 0, so the picker starts fully
     * transparent until a color is set.
     */
    private final ObservableColor model = new ObservableColor(0);
    private final SwatchView e;
    private final AlphaView b;
    private final EditText c;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views to the picker, which the
        // findViewById calls below rely on.
        inflater.inflate(R.layout.picker, this);
        this.e = (SwatchView)this.findViewById(g.swatchView);
        // Every part is given the same model, so a change made in one part reaches the others
        // through its listeners.
        this.e.observeColor(this.model);
        ((HueSatView)this.findViewById(g.hueSatView)).observeColor(this.model);
        ((ValueView)this.findViewById(g.valueView)).observeColor(this.model);
        this.b = (AlphaView)this.findViewById(g.alphaView);
        this.b.observeColor(this.model);
        this.c = (EditText)this.findViewById(g.hexEdit);
        HexEdit.setUpListeners(this.c, this.model);
        // Attributes are applied last because showAlpha, showHex and showPreview use the fields
        // set above.
        this.applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, every part keeps the
        // visibility its layout gives it.
        if(attrs != null) {
            TypedArray styled = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ColorPicker, 0, 0);
            this.showAlpha(styled.getBoolean(R.styleable.ColorPicker_colorpicker_showAlpha, true));
            this.showHex(styled.getBoolean(R.styleable.ColorPicker_colorpicker_showHex, true));
            this.showPreview(styled.getBoolean(R.styleable.ColorPicker_colorpicker_showPreview, true));
        }

    }

    public void showAlpha(boolean isVisible) {
        // 0 and 8 are View.VISIBLE and View.GONE; a GONE view also gives up its space.
        this.b.setVisibility(isVisible?0:8);
        HexEdit.setShowAlphaDigits(this.c, isVisible);
    }

    public void showHex(boolean isVisible) {
        this.c.setVisibility(isVisible?0:8);
    }

    public void showPreview(boolean isVisible) {
        this.e.setVisibility(isVisible?0:8);
    }

    public int getColor() {
        return this.model.getColor();
    }

    public void setColor(int color) {
        // The original color is set on the swatch first. setCurrentColor then passes a null
        // exclude, so every observer, the swatch included, is told of the new color.
        this.setOriginalColor(color);
        this.setCurrentColor(color);
    }

    public void setCurrentColor(int color) {
        this.model.updateColor(color, null);
    }

    public void setOriginalColor(int color) {
        // Only the swatch is changed, so the model and getColor keep their current value.
        this.e.setOriginalColor(color);
    }
}
