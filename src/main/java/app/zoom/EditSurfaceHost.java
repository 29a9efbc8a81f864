/*
 * GLSurfaceView that hosts an EffectPipeline renderer and a ZoomGestureListener, and creates its
 * own EGL contexts while remembering the latest one. The constructor chooses an 8-bit RGBA config
 * with no depth or stencil and installs the context factory. setGLRenderer should come before
 * setGestureListener, because the latter copies the current renderer into the listener's
 * TouchMatrixState. setForbiddenTouch and setShowCompare do nothing while the listener or renderer
 * is null.
 */
package app.zoom;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.gl2.EffectPipeline;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * A GLSurfaceView host integrating the GL renderer, gesture listener,
 * and EGL context creation.
 */
public class EditSurfaceHost extends GLSurfaceView {

    public EffectPipeline renderer;
    public ZoomGestureListener gestureListener;
    public final EglContextFactory contextFactory;

    /**
     * Context factory that keeps the context it last created in a field, so the host can hand it
     * out through getEglContext.
     */
    public static final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
        /**
         * Holds the most recent context created. destroyContext leaves this field unchanged.
         */
        public EGLContext context;

        // Requests an OpenGL ES 3 context and falls back to OpenGL ES 2
        @Override
        public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            EGLContext noContext = EGL10.EGL_NO_CONTEXT;
            int[] attrs = new int[]{
                12440, 3,
                12344
            };

            // Passing EGL_NO_CONTEXT as the share argument means the new context shares no objects
            // with any other context.
            this.context = egl.eglCreateContext(display, config, noContext, attrs);

            // The first attempt counts only if it is non-null, not EGL_NO_CONTEXT, and has a GL
            // object. Otherwise the second attribute list is used, and whatever that call yields
            // is stored and returned.
            if (this.context != null && this.context != noContext && this.context.getGL() != null) {
                return this.context;
            }

            attrs = new int[]{
                12440, 2,
                12344
            };

            this.context = egl.eglCreateContext(display, config, noContext, attrs);
            return this.context;
        }

        @Override
        public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public EditSurfaceHost(Context context) {
        this(context, null);
    }

    public EditSurfaceHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        // The factory is kept in a field so getEglContext can later read the context it created.
        this.contextFactory = new EglContextFactory();

        EglContextFactory factory = this.contextFactory;
        this.setEGLContextFactory(factory);

        this.getHolder().setFormat(1);
    }

    public EGLContext getEglContext() {
        return contextFactory.context;
    }

    public EffectPipeline getGLRenderer() {
        return renderer;
    }

    public ZoomGestureListener getGestureListener() {
        return gestureListener;
    }

    public void setForbiddenTouch(boolean flag) {
        ZoomGestureListener listener = gestureListener;
        if (listener != null) {
            listener.touchForbidden = flag;
        }
    }

    public void setGLRenderer(EffectPipeline effect) {
        // Later calls are ignored. GLSurfaceView accepts setRenderer only once per view, so the
        // first pipeline stays in place.
        if (renderer != null) {
            return;
        }

        setRenderer(effect);
        renderer = effect;
        // The render mode is set after setRenderer, because GLSurfaceView needs its renderer
        // first. Frames are then drawn only when requestRender is called, as the setters here do.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setGestureListener(ZoomGestureListener listener) {
        // The listener must be non-null: it is installed as this view's touch handler and then
        // dereferenced for its transform.
        setOnTouchListener(listener);
        gestureListener = listener;

        EffectPipeline nonNullRenderer = renderer;
        TouchMatrixState transformState = listener.transform;
        // The state receives the renderer as it is at this moment. A renderer set later is not
        // passed on.
        transformState.renderer = nonNullRenderer;
    }

    public void setScaleMax(float maxScale) {
        ZoomGestureListener listener = gestureListener;
        if (listener != null) {
            listener.getClass();
        }
    }

    public void setShowCompare(boolean flag) {
        EffectPipeline localRenderer = renderer;
        if (localRenderer != null) {
            // The compare flag is written into the filter chain's initialized field, then a redraw
            // is requested so the change appears.
            localRenderer.chain.initialized = flag;
            requestRender();
        }
    }
}
