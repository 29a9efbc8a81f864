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

    /** The GL picture the points are picked on (the adjust and curve pages' filter view). */
    public zoom.ZoomableGLTextureView baseSurface;

    public void setBaseSurface(zoom.ZoomableGLTextureView surface) {
        this.baseSurface = surface;
    }
}
