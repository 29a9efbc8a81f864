/*
 * GL edit surface that forwards a show-origin flag to its renderer's filter chain and then
 * redraws.
 */
package faceapp.photoeditor.face.makeup.paint;

import android.content.Context;
import android.util.AttributeSet;

import app.gl2.ShowOriginFilter;
import app.zoom.EditSurfaceHost;

public class MakeupPaintGLSurfaceView extends EditSurfaceHost {
    public MakeupPaintGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowOrigin(boolean show){
        // Only a ShowOriginFilter chain gets the flag, stored in its initialized field; the redraw
        // is requested in every case.
        if (renderer != null && renderer.chain instanceof ShowOriginFilter){
            renderer.chain.initialized = show;
        }
        requestRender();
    }
}
