/*
 * A SwitchCompat with only the two standard constructors, for creation from code and from layout
 * inflation. It adds no behaviour of its own.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** An on/off switch. */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
