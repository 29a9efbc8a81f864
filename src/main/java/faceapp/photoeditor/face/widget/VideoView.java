/*
 * A platform VideoView with only the two standard constructors, for code and layout inflation. It
 * adds no behaviour.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Plays the video of a result. */
public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
