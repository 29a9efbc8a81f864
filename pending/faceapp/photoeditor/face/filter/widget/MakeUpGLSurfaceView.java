package faceapp.photoeditor.face.filter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.List;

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
}
