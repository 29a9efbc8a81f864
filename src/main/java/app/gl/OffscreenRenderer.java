/*
 * Lets a GLSurfaceView.Renderer draw with no view on screen, into an EGL pbuffer of width x
 * height. The constructor makes the new context current on the calling thread. setRenderer runs
 * the renderer's surface callbacks, each getBitmap draws one frame and reads it back, and release
 * tears the EGL objects down. Drawing and reading rely on the context being current on the thread
 * that built this object.
 */
package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a renderer into an off-screen EGL pbuffer of a fixed size (sharing textures with
 * sharedContext) and reads the frame back as a bitmap, rows bottom-up as GL stores them.
 */
public final class OffscreenRenderer {
    private final int width;
    private final int height;
    private final EGL10 egl;
    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;
    private final EGLSurface surface;
    private final GL10 gl;
    private GLSurfaceView.Renderer renderer;

    public OffscreenRenderer(EGLContext sharedContext, int width, int height) {
        this.width = width;
        this.height = height;
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        // Asks for 8 bits for each RGBA channel on a pbuffer-capable surface, so the frame read
        // back matches ARGB_8888 byte for byte.
        int[] attributes = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        // Only the first matching config is kept; the count of matches is not read.
        egl.eglChooseConfig(display, attributes, configs, 1, new int[1]);
        config = configs[0];
        context = egl.eglCreateContext(display, config, sharedContext, new int[]{0x3098, 2, EGL10.EGL_NONE});
        surface = egl.eglCreatePbufferSurface(display, config, new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        // The context must be current before gl is taken from it and before any renderer callback
        // runs.
        egl.eglMakeCurrent(display, surface, surface, context);
        gl = (GL10) context.getGL();
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // The create callback runs before the size callback, once for each renderer set; getBitmap
        // uses renderer directly, so it needs setRenderer called first.
        renderer.onSurfaceCreated(gl, config);
        renderer.onSurfaceChanged(gl, width, height);
    }

    public Bitmap getBitmap() {
        renderer.onDrawFrame(gl);
        // Four bytes a pixel: a 100x50 frame needs 20,000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Rewinding makes copyPixelsFromBuffer start reading at the first byte.
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    public void release() {
        // Unbinds the context from this thread before destroying the surface and context, then
        // terminates the display; nothing can be drawn afterwards.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }
}
