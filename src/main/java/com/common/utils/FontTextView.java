/*
 * Sets a Poppins typeface on a text view, chosen by an integer style attribute, and can slant the
 * glyphs or paint the text with a horizontal two-color gradient. The constructor reads every
 * attribute once and keeps the gradient flag and colors in public fields. onSizeChanged then
 * builds the gradient shader from those fields each time the view's size changes.
 */
package com.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.FontLoader;
import unnamed.FontTextViewStyleable;

public final class FontTextView extends AppCompatTextView {

    public int gradientStartColor;
    public int gradientEndColor;
    public boolean gradientEnabled;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means no theme-level text view style is merged
        // in, so only attrs and the view's own defaults apply.
        super(context, attrs, 0);
        int fontRes = R.font.poppins_regular;
        TypedArray a = null;
        // Without attrs, as from the one-argument constructor, the text keeps the regular font
        // with no gradient and no slant.
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, FontTextViewStyleable.ATTRS);
            try {
                // Values 1, 2 and 4 pick a heavier weight; 0, 3 and any other value keep the
                // regular font.
                switch (a.getInt(3, 0)) {
                    case 1:
                        fontRes = R.font.poppins_extrabold;
                        break;
                    case 2:
                        fontRes = R.font.poppins_medium;
                        break;
                    case 4:
                        fontRes = R.font.poppins_semibold;
                        break;
                }

                gradientEnabled = a.getBoolean(0, false);
                gradientStartColor = a.getColor(2, Color.TRANSPARENT);
                gradientEndColor = a.getColor(1, Color.TRANSPARENT);

                if (a.getBoolean(4, false)) {
                    // A negative skew slants the glyph tops to the right, giving a slanted look
                    // without an italic font file.
                    getPaint().setTextSkewX(-0.25f);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                a.recycle();
            }
        }
        Typeface typeface = FontLoader.getFont(context, fontRes);
        setTypeface(typeface);
        setIncludeFontPadding(false);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The colors and flag are read only here, so changing the public fields later has no
        // effect until the size changes again.
        if (gradientEnabled && getWidth() != 0) {
            // The gradient runs from x=0 to the current width and clamps past its ends; at width
            // 300 the start color sits at x=0 and the end color at x=300.
            LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
            invalidate();
        } else {
            getPaint().setShader(null);
        }
    }
}
