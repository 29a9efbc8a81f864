package faceapp.photoeditor.face.filter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.List;

import app.beauty.gpu.LayerRenderer;
import app.beauty.render.MakeupLayerSet;

import unnamed.FaceMakeup;
import unnamed.GLSurfaceViewBase;
import unnamed.MakeupEvent;

public class MakeUpGLSurfaceView extends GLSurfaceViewBase 
{
    public static final int DEFAULT_STATE;
    
    public MakeUpGLSurfaceView(Context context) {
        super(context);
    }
    
    public MakeUpGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    static 
    {
        DEFAULT_STATE = 0;
    }
    
    /**
     * Set face makeup progress values.
     * @param progressList List of FaceMakeup with progress values
     */
    public void setFaceMakeupProgress(List<FaceMakeup> progressList) {
        queueRenderEvent(new MakeupEvent(this, progressList, (byte) 6));
        requestRefresh();
    }
    
    /**
     * Set skin mask bitmap for makeup rendering.
     * @param bitmap The skin mask bitmap
     */
    public void setSkinMaskBitmap(Bitmap bitmap) {
        queueRenderEvent(new MakeupEvent(this, bitmap, (byte) 7));
    }

    /** Hands every face's makeup layers to the renderer (each part of each face again) and redraws. */
    public void setFaceParamsList(List<MakeupLayerSet> params) {
        if (renderer != null && renderer.chain instanceof LayerRenderer) {
            LayerRenderer layerRenderer = (LayerRenderer) renderer.chain;
            queueRenderEvent(() -> {
                layerRenderer.setLayers(params);
                for (int face = 0; face < params.size(); face++) {
                    for (int part = 1; part <= 10; part++) {
                        layerRenderer.applyLayer(part, face);
                    }
                }
            });
        }
        requestRender();
    }
}
