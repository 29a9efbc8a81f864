package ja;

import android.content.Context;
import android.util.AttributeSet;

import egl.EglHelper;
import zoom.ZoomableGLTextureView;

/**
 * The editor's GL texture view (ZoomableGLTextureView) as the reshape view uses it: the picture's
 * size, its input texture, and the GL thread; onGlReady runs there once EGL is set up.
 */
public abstract class GlTextureView extends ZoomableGLTextureView {
    public int imageWidth;
    public int imageHeight;
    public int inputTexture = -1;
    public boolean firstFrame;
    /** True while drawing into an off-screen surface (no swap). */
    public boolean offscreen;
    public EglHelper eglHolder;

    public GlTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        imageWidth = bitmapWidth;
        imageHeight = bitmapHeight;
    }

    public abstract void onGlReady();

    @Override
    public void onSurfaceReady() {
        eglHolder = eglCore;
        onGlReady();
    }

    public final void runOnGlThread(Runnable task) {
        postToGL(task);
    }

    public final void queueEvent(Runnable task) {
        postToGL(task);
    }

    /** Back to the picture fitted in the view, unzoomed. */
    public final void resetMatrix() {
        fitToView();
    }
}
