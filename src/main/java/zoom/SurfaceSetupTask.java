/*
 * Sets up EGL rendering for a ZoomableGLTextureView's surface on the thread it is posted to, the
 * view's GL handler thread. It creates the EGL helper, wraps the SurfaceTexture in a window
 * surface, copies the texture's transform matrix, makes the surface current and swaps once, then
 * calls onSurfaceReady and onSurfaceTextureSizeChanged with the size captured at construction.
 * Everything is stored on the owner, so later tasks on that thread reuse the same context and
 * surface.
 */
package zoom;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;

import app.support.AppHelper;
import egl.EglHelper;

public final class SurfaceSetupTask implements Runnable {
  public final ZoomableGLTextureView owner;
  public final SurfaceTexture surfaceTexture;
  public final int width;
  public final int height;

  public SurfaceSetupTask(ZoomableGLTextureView owner, SurfaceTexture surfaceTexture, int width, int height) {
    this.owner = owner;
    this.surfaceTexture = surfaceTexture;
    this.width = width;
    this.height = height;
  }

  @Override public final void run() {
    SurfaceTexture surface = surfaceTexture;
    int w = width;
    int h = height;
    ZoomableGLTextureView zoomableGLTextureView = owner;
    try {
      zoomableGLTextureView.eglCore = new EglHelper();
      zoomableGLTextureView.surfaceTexture = surface;
      zoomableGLTextureView.eglSurface = zoomableGLTextureView.eglCore.createWindowSurface(surface);
      surface.getTransformMatrix(zoomableGLTextureView.transformMatrix);
      EglHelper eglHelper = zoomableGLTextureView.eglCore;
      EGLSurface windowSurface = zoomableGLTextureView.eglSurface;
      // Must come before the swap and onSurfaceReady, since GL calls act on the current context.
      eglHelper.makeCurrent(windowSurface);
      EGL14.eglSwapBuffers(zoomableGLTextureView.eglCore.display,
        zoomableGLTextureView.eglSurface);
      zoomableGLTextureView.onSurfaceReady();
      zoomableGLTextureView.onSurfaceTextureSizeChanged(surface, w, h);
    } catch (Exception e) {
      String threadName = zoomableGLTextureView.threadName;
      String msg = AppHelper.decodeString("", "") + e;
    }
  }
}
