/*
 * Adds only the two standard constructors to EditSurfaceHost; the one-argument form passes a null
 * attribute set.
 */
package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.util.AttributeSet;

import app.zoom.EditSurfaceHost;

public class LooksTextureViewNew extends EditSurfaceHost {
    public LooksTextureViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooksTextureViewNew(Context context) {
        this(context, null);
    }
}
