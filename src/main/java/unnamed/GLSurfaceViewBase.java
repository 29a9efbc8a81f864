package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import app.zoom.EditSurfaceHost;
import app.zoom.ZoomGestureListener;

/** The editor's GL surface (EditSurfaceHost) as the makeup views use it. */
public class GLSurfaceViewBase extends EditSurfaceHost {
    public GLSurfaceViewBase(Context context) {
        super(context);
    }

    public GLSurfaceViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the event on the GL thread before the next frame. */
    public void queueRenderEvent(Runnable event) {
        queueEvent(event);
    }

    public void requestRefresh() {
        requestRender();
    }

    public void requestUpdate() {
        requestRender();
    }

    /** The picture the renderer draws. */
    public android.graphics.Bitmap getBitmap() {
        return renderer != null ? renderer.bitmap : null;
    }

    public ZoomGestureListener getMGestureListener() {
        return gestureListener;
    }

    /** Frees the renderer's picture and filters on the GL thread. */
    public void release() {
        if (renderer != null) {
            queueEvent(() -> {
                renderer.destroy();
                renderer.chain.destroy();
            });
        }
    }
}
