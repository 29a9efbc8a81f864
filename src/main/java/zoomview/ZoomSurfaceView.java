/*
 * GLSurfaceView that hosts the zoomable image. It creates its EGL context through its own factory,
 * keeps the single EffectPipeline renderer it draws with, and renders only on request. The
 * GestureTouchListener set on it serves as its touch listener and also passes the renderer to the
 * TouchTransformer. The renderer is copied only inside setGestureListener, so a renderer set
 * afterwards never reaches the transformer; normalization then returns 1 and applyTransform does
 * nothing.
 */
package zoomview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.gl2.EffectPipeline;
import app.ui3.ViewActionRunnable;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ZoomSurfaceView extends GLSurfaceView {
    public GestureTouchListener gestureListener;
    public EffectPipeline renderer;
    public final EglContextFactory contextFactory;

    public ZoomSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Requests client version 2 and an 8-bit RGBA config with no depth or stencil buffer; the
        // factory below picks the context version.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        this.contextFactory = new EglContextFactory();
        setEGLContextFactory(this.contextFactory);
    }

    public static final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
        /**
         * EGL attribute key for the requested client version, paired with 3 or 2 in the attribute
         * lists.
         */
        private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        private static final int EGL_OPENGL_ES2_CONTEXT_CLIENT_VERSION = 2;
        private static final int EGL_OPENGL_ES3_CONTEXT_CLIENT_VERSION = 3;
        /**
         * Last context created, returned by getEglContext; it stays null until the GL thread has
         * created one.
         */
        public EGLContext eglContext;

        // Tries an OpenGL ES 3 context first and falls back to ES 2
        @Override
        public final EGLContext createContext(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig eglConfig) {
            // EGL_NO_CONTEXT as the share context means no objects are shared with other contexts.
            this.eglContext = egl10.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, EGL_OPENGL_ES3_CONTEXT_CLIENT_VERSION, EGL10.EGL_NONE});
            // Null, EGL_NO_CONTEXT, or a context without a GL object all count as failure.
            if (this.eglContext == null || this.eglContext == EGL10.EGL_NO_CONTEXT || this.eglContext.getGL() == null) {
                this.eglContext = egl10.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT,
                        new int[]{EGL_CONTEXT_CLIENT_VERSION, EGL_OPENGL_ES2_CONTEXT_CLIENT_VERSION, EGL10.EGL_NONE});
            }
            return this.eglContext;
        }

        @Override
        public final void destroyContext(EGL10 egl10, EGLDisplay eglDisplay, EGLContext eglContext) {
            egl10.eglDestroyContext(eglDisplay, eglContext);
        }
    }

    /**
     * Queued on the GL thread, which runs it (it frees the renderer's texture and filters).
     */
    public final void queueRenderTask() {
        queueEvent(new ViewActionRunnable(this, 15));
    }

    public EGLContext getEglContext() {
        return this.contextFactory.eglContext;
    }

    public EffectPipeline getGLRenderer() {
        return this.renderer;
    }

    public GestureTouchListener getGestureListener() {
        return this.gestureListener;
    }

    public void setForbiddenTouch(boolean forbidden) {
        // Before setGestureListener there is no listener, and the call has no effect.
        if (this.gestureListener != null) {
            gestureListener.forbidden = forbidden;
        }
    }

    /**
     * Only the first renderer is accepted; later calls are ignored. RENDERMODE_WHEN_DIRTY is set after
     * setRenderer, and drawing then follows requestRender calls.
     */
    public void setGLRenderer(EffectPipeline renderer) {
        if (this.renderer != null) {
            return;
        }
        setRenderer(renderer);
        this.renderer = renderer;
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setGestureListener(GestureTouchListener gestureTouchListener) {
        setOnTouchListener(gestureTouchListener);
        gestureListener = gestureTouchListener;
        // The transformer gets the renderer current at this call; if that renderer is null, the
        // transformer's stays null.
        TouchTransformer touchTransformer = gestureTouchListener.transformer;
        EffectPipeline renderer = this.renderer;
        touchTransformer.renderer = renderer;
    }

    public void setScaleMax(float scaleMax) {
        // The maximum scale is fixed at 8.
    }

    public void setShowCompare(boolean show) {
        if (renderer != null) {
            // Sets the renderer chain's initialized flag and redraws; without a renderer nothing
            // happens.
            this.renderer.chain.initialized = show;
            requestRender();
        }
    }
}
