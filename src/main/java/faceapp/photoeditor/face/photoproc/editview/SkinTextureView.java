package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.util.AttributeSet;

import app.zoom.EditSurfaceHost;

/** The GL surface under the skin tool's mask view; its compare switch shows the original. */
public class SkinTextureView extends EditSurfaceHost {
    public SkinTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinTextureView(Context context) {
        this(context, null);
    }
}
