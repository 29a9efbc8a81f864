/*
 * An AppCompatImageView subclass with only the two standard constructors, for code and layout
 * inflation. All drawing is left to the base class.
 */
package faceapp.photoeditor.face.widget.rounded;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view with rounded corners. */
public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
