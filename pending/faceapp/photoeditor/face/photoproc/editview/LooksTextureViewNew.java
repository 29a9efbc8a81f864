package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.GlSurfaceViewBase;

public class LooksTextureViewNew extends GlSurfaceViewBase {
    public LooksTextureViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooksTextureViewNew(Context context) {
        super(context);
    }
}
