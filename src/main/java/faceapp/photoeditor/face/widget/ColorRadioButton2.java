/*
 * A radio button whose button drawable is tinted with the colour chosen through setColor.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A selectable colour swatch. */
public class ColorRadioButton2 extends AppCompatRadioButton {
    public ColorRadioButton2(Context context) {
        this(context, null);
    }

    public ColorRadioButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Paints the swatch in the colour. */
    public void setColor(int color) {
        // A single colour applies to every state, so checked and unchecked both show the same
        // tint.
        setButtonTintList(ColorStateList.valueOf(color));
    }
}
