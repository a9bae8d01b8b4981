/*
 * Checks that ColorPickerView's hex field and model follow each other, including grey 0xFF888888
 * for unparsable or empty text, and that hiding alpha limits the field to six digits and makes
 * colors opaque.
 */
package com.dormerex.photos;

import android.view.View;
import android.widget.EditText;

import com.rarepebble.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    @Test
    public void hexFieldAndModelFollowEachOther() {
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication());
        EditText hex = picker.findViewById(R.id.hexEdit);
        picker.setColor(0x80336699);
        assertEquals("80336699", hex.getText().toString());
        hex.setText("ff112233");
        assertEquals(0xFF112233, picker.getColor());
        hex.setText("zz");
        assertEquals(0xFF888888, picker.getColor());
        hex.setText("");
        assertEquals(0xFF888888, picker.getColor());
    }

    @Test
    public void alphaOffMakesSixDigitsAndOpaqueColours() {
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication());
        EditText hex = picker.findViewById(R.id.hexEdit);
        picker.setColor(0x80336699);
        picker.showAlpha(false);
        assertEquals(View.GONE, picker.findViewById(R.id.alphaView).getVisibility());
        assertEquals("336699", hex.getText().toString());
        assertEquals(0xFF336699, picker.getColor());
        hex.setText("4455667");
        // Seven typed digits are cut to six by the length limit.
        assertEquals("445566", hex.getText().toString());
        assertEquals(0xFF445566, picker.getColor());
        hex.setText("80aabbcc");
        // An eight-digit text replacing the whole field loses its alpha digits, and the model gets
        // full alpha added.
        assertEquals("aabbcc", hex.getText().toString());
        assertEquals(0xFFAABBCC, picker.getColor());
        picker.setCurrentColor(0x10203040);
        // The model keeps alpha 0x10, but the six-digit field shows only the color digits.
        assertEquals("203040", hex.getText().toString());
    }
}
