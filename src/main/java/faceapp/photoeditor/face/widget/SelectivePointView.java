package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/** Marks the points picked on the image. */
public class SelectivePointView extends View {
    public SelectivePointView(Context context) {
        this(context, null);
    }

    public SelectivePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
