/*
 * A TextureView that renders with OpenGL on its own HandlerThread and tracks the view's scale and
 * translation for pinch zoom. The two-argument constructor calls initialize, which sets defaults
 * and, only when AssetReader.sampleBitmap exists, records its size and starts the GL thread.
 * onSurfaceTextureAvailable then posts a SurfaceSetupTask to that thread and fits the bitmap to
 * the view. Zoom lives in the view's own scale and translation properties, mirrored into fields by
 * updateTransform; getTranslateX/Y reduce it by zoom, origin and baseScale. Subclasses supply
 * onSurfaceReady, which runs on the GL thread once EGL is current.
 */
package zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.brush.DispatchRunnable;
import app.flow.AssetReader;
import app.support.AppHelper;
import egl.EglHelper;
import gl.GlUtil;

public abstract class ZoomableGLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
  public float viewScale;
  public float translationX;
  public float translationY;

  public boolean surfaceReady;

  public EglHelper eglCore;

  public EGLSurface eglSurface;

  public Handler glHandler;

  public SurfaceTexture surfaceTexture;

  /**
   * Size of AssetReader.sampleBitmap, used for the aspect fit and for reading pixels in getResult.
   */
  public int bitmapWidth;

  public int bitmapHeight;

  /**
   * 4x4 texture transform filled from the SurfaceTexture by SurfaceSetupTask.
   */
  public float[] transformMatrix;

  /**
   * -1 means no texture; release deletes it and resets it to -1.
   */
  public int textureId;

  /**
   * Margins set by fitToView that centre the bitmap.
   */
  public float offsetX;

  public float offsetY;

  public float centerX;

  public float centerY;

  /**
   * Set to 8 by initialize and read through getMaxScale.
   */
  public float maxScale;

  /**
   * 0 means unset: getTranslateX/Y and onPointerUp then skip dividing by it.
   */
  public float baseScale;

  public float initialScale;

  public boolean initialized;

  public HandlerThread glThread;

  /**
   * Finger positions captured by trackPointers at each gesture step.
   */
  public PointF pointer1;

  public PointF pointer2;

  public PointF pointerMid;

  /** The touch view's pinch (zoom.TouchZoomView): the finger midpoint now, and the scale against the gesture's start. */
  public PointF midPoint;
  public float scaleRatio;

  public float gestureOffsetX;

  public float gestureOffsetY;

  public String threadName;

  /**
   * Starts at 1; reset by onPointerUp when a pinch ends below the original size.
   */
  public float zoom;

  public float originX;

  public float originY;
  public boolean needSave;
  public PointF pivotPoint;

  public ZoomableGLTextureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  public ZoomableGLTextureView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    threadName = AppHelper.decodeString("", "");
    zoom = 1.0f;
    originX = 0.0f;
    originY = 0.0f;
    baseScale = 0.0f;
    initialize();
  }

  /** The EGL display and context of the render thread (eglCore). */
  public EglHelper getEglHelper() {
    return eglCore;
  }

  public float getMaxScale() {
    return maxScale;
  }

  /**
   * Reads the current framebuffer, so it must run on the GL thread with the surface current; any
   * error returns null.
   */
  public Bitmap getResult() {
    try {
      int width = bitmapWidth;
      int height = bitmapHeight;
      String tag = GlUtil.tag;
      Bitmap bitmap = Bitmap.createBitmap(width, height,
        Bitmap.Config.ARGB_8888);
      // Four bytes per pixel, matching ARGB_8888 for copyPixelsFromBuffer.
      ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4)
        .order(ByteOrder.nativeOrder());
      GLES20.glReadPixels(0, 0, width, height, 6408, 5121,
        buffer);
      bitmap.copyPixelsFromBuffer(buffer);
      return bitmap;
    } catch (Throwable unused) {
      return null;
    }
  }

  public float getTranslateX() {
    float translation = translationX;
    float scale = zoom;
    // E.g. translationX 200, zoom 2, originX 10 and baseScale 0.5 give (200 / 2 - 10) / 0.5 = 180.
    float translated = (translation / scale) - originX;
    if (baseScale == 0.0f) {
      return translated;
    } else {
      return translated / baseScale;
    }
  }

  public float getTranslateY() {
    float translation = translationY;
    float scale = zoom;
    // Same reduction as getTranslateX, on the vertical axis.
    float translated = (translation / scale) - originY;
    if (baseScale == 0.0f) {
      return translated;
    } else {
      return translated / baseScale;
    }
  }

  public float getViewScale() {
    return viewScale;
  }

  /**
   * Resets zoom state and, when a sample bitmap exists, starts a new GL thread;
   * onSurfaceTextureAvailable calls it again when glHandler is null, as after release.
   */
  public final void initialize() {
    surfaceReady = false;
    initialScale = 1.0f;
    viewScale = 1.0f;
    translationX = 0.0f;
    translationY = 0.0f;
    transformMatrix = new float[16];
    textureId = -1;
    maxScale = 8.0f;
    setSurfaceTextureListener(this);
    pointer1 = new PointF();
    pointer2 = new PointF();
    pointerMid = new PointF();
    Bitmap bitmap = AssetReader.sampleBitmap;
    // Without a sample bitmap no GL thread starts, glHandler stays null and postToGL drops every
    // task.
    if (bitmap == null) {
      return;
    }
    bitmapWidth = bitmap.getWidth();
    bitmapHeight = AssetReader.sampleBitmap.getHeight();
    setOpaque(false);

    HandlerThread handlerThread = new HandlerThread(AppHelper.decodeString("", ""));
    glThread = handlerThread;
    handlerThread.start();

    Handler handler = new Handler(glThread.getLooper());
    glHandler = handler;
  }

  public abstract void onSurfaceReady();

  /**
   * When one of two fingers lifts, the current finger distance is divided by what I_2.q returns
   * for the tracked pointers and multiplied by viewScale; e.g. viewScale 1.5 and a ratio of 0.6
   * give 0.9, which is below 1, so scale and translation reset.
   */
  public final void onPointerUp(MotionEvent motionEvent) {
    int action = motionEvent.getActionMasked();
    if (action == MotionEvent.ACTION_POINTER_UP &&
      motionEvent.getPointerCount() == 2) {

      float x1 = motionEvent.getX(0);
      float y1 = motionEvent.getY(0);

      float x2 = motionEvent.getX(1);
      float y2 = motionEvent.getY(1);
      float sqrt2 =
        (float) Math.sqrt((y1 - y2) * (y1 - y2)
                            + (x1 - x2) * (x1 - x2));
      float zoom2 = viewScale;
      float distance =
        sqrt2 / com.android.billingclient.api.I_2.q(pointer1, pointer2);
      float angle = zoom2 * distance;
      float seed = 1.0f;
      // Reset the view once the pinch would shrink it below its original size.
      if (angle < seed) {
        setScaleX(seed);
        setScaleY(seed);
        // With baseScale set, zoom becomes 1 / baseScale, e.g. baseScale 0.5 gives zoom 2.
        zoom = baseScale == 0.0f ? seed : seed / baseScale;
        setTranslationX(0.0f);
        setTranslationY(0.0f);
      }
      // Runs whether or not the reset happened, so the fields follow the view's current
      // properties.
      updateTransform();
    }
  }

  public final void trackPointers(MotionEvent motionEvent) {
    if (motionEvent.getPointerCount() == 2) {
      pointer1.set(motionEvent.getX(0), motionEvent.getY(0));
      pointer2.set(motionEvent.getX(1), motionEvent.getY(1));
      // With two fingers the midpoint is their average; with one it is that finger's position.
      pointerMid.set((pointer1.x + pointer2.x) / 2.0f,
        (pointer1.y + pointer2.y) / 2.0f);
    } else if (motionEvent.getPointerCount() == 1) {
      pointerMid.set(motionEvent.getX(), motionEvent.getY());
    }
    // Each new tracking step clears the accumulated gesture offsets.
    gestureOffsetX = 0.0f;
    gestureOffsetY = 0.0f;
  }

  /**
   * Tasks posted before the thread starts, or after release, are dropped without notice.
   */
  public final void postToGL(Runnable task) {
    Handler handler = glHandler;
    if (handler != null) {
      handler.post(task);
    }
  }

  /**
   * Frees the texture and SurfaceTexture, destroys the EGL surface before releasing the EGL
   * context, then stops the thread; glHandler is cleared first, so later posts are dropped.
   */
  public void release() {
    GlUtil.deleteTexture(textureId);
    textureId = -1;

    SurfaceTexture texture = surfaceTexture;
    if (texture != null) {
      texture.release();
    }

    EglHelper eglHelper = eglCore;
    if (eglHelper != null) {
      EGLSurface surface = eglSurface;
      if (surface != null) {
        EGL14.eglDestroySurface(eglHelper.display, surface);
      }
      eglCore.release();
    }

    glHandler = null;
    glThread.quit();
  }

  /**
   * Sets new {@link #viewScale},
   * {@link #centerX} and {@link #centerY} values
   * after performed transformation.
   */
  public final void updateTransform() {
    viewScale = getScaleX();
    translationX = getTranslationX();
    translationY = getTranslationY();
    // E.g. width 1080 and translationX 40 give centerX 540 + 40 = 580.
    centerX = getWidth() / 2f + translationX;
    centerY = getHeight() / 2f + translationY;
  }

  @Override public final void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                        int width, int height) {
    // Re-initializes after release, so the setup task has a thread to run on.
    if (glHandler == null)
      initialize();

    postToGL(new SurfaceSetupTask(this, surface, width, height));
    // Runs on the UI thread at once, without waiting for the posted setup task.
    fitToView();
    // Set before the posted EGL setup has run.
    surfaceReady = true;
  }

  public void fitToView() {
    // A bitmap wider than the view fills its width with margins above and below, otherwise it
    // fills the height with side margins; e.g. 2000x1000 in a 1000x1000 view gives offsetY (1000 -
    // 0.5 * 1000) / 2 = 250.
    float scaleTo = (float) bitmapWidth / bitmapHeight;
    if (scaleTo > (float) getWidth() / getHeight()) {
      offsetX = 0;
      offsetY = (getHeight() - bitmapHeight
                                 / (float) bitmapWidth * getWidth()) / 2.0f;
    } else {
      offsetX = (getWidth() - scaleTo * getHeight()) / 2.0f;
      offsetY = 0;
    }
    updateTransform();
  }

  @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                     int width, int height) {
  }

  @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    surfaceReady = false;
    DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 1);
    // The GL-side work is queued on the GL thread rather than run here.
    postToGL(dispatchRunnable);
    // Returning false tells TextureView not to release the SurfaceTexture itself; release() does
    // that.
    return false;
  }

  @Override public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  public void setNeedSave(boolean needSave) {
    this.needSave = needSave;
  }
}
