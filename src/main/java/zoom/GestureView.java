package zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.zoom.EditSurfaceHost;
import app.zoom.ZoomGestureListener;

/**
 * Overlay above an editor's GL surface: one finger reaches the subclass's hooks (a brush), while
 * every touch also drives the surface's zoom listener, which hands each new view matrix back
 * through {@link MatrixTransform#transform}.
 */
public abstract class GestureView extends View implements MatrixTransform {
  public ZoomGestureListener glListener;
  public boolean moved;
  /** A finger is down and drawing (cleared when a second finger turns it into a zoom). */
  public boolean isTouching;
  /** When set, touches are taken but reach neither the hooks nor the zoom listener. */
  public boolean forbidden;

  public float lastX;

  public float lastY;
  public EditSurfaceHost surfaceView;

  public GestureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ZoomGestureListener getGLListener() {
    return glListener;
  }

  public void onCancel(MotionEvent event) {
  }

  public void onDown(float x, float y) {
  }

  public void onMove(float x, float y) {
  }

  /** Two or more fingers moved (a zoom is under way). */
  public void onZoom() {
  }

  public void onPointerDown(MotionEvent event) {
  }

  public void onPointerUp(MotionEvent event) {
  }

  public void onUp(MotionEvent event) {
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (forbidden) {
      return true;
    }
    int action = event.getActionMasked();
    float x = event.getX();
    float y = event.getY();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastX = x;
        lastY = y;
        isTouching = true;
        onDown(x, y);
        moved = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (event.getPointerCount() < 2) {
          float dx = x - lastX;
          float dy = y - lastY;

          if (Math.abs(dx) >= 10 || Math.abs(dy) >= 10) {
            moved = true;
          }

          onMove(event.getX(), event.getY());
        } else {
          onZoom();
        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        onPointerDown(event);
        break;

      case MotionEvent.ACTION_UP:
        onUp(event);
        isTouching = false;
        break;
      case MotionEvent.ACTION_POINTER_UP:
        onPointerUp(event);
        if (event.getPointerCount() == 2) {
          // Continue tracking from the pointer that stays down.
          int remainingIndex = event.getActionIndex() == 1 ? 0 : 1;
          float remainingX = event.getX(remainingIndex);
          float remainingY = event.getY(remainingIndex);

          lastX = remainingX;
          lastY = remainingY;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        onCancel(event);
        isTouching = false;
        break;
    }

    ZoomGestureListener gestureListener = glListener;
    if (gestureListener != null && !moved) {
      gestureListener.onTouch(this, event);
    }
    return true;
  }

  public void setForbiddenTouch(boolean forbidden) {
    this.forbidden = forbidden;
  }

  public void setSurfaceView(EditSurfaceHost surfaceView) {
    this.surfaceView = surfaceView;
    glListener = new ZoomGestureListener(surfaceView, this);
    this.surfaceView.setGestureListener(glListener);
  }

  public void setSurfaceViewCanMove(boolean canMove) {
    ZoomGestureListener zoomGestureListener = glListener;
    if (zoomGestureListener != null) {
      zoomGestureListener.transform.translatable = canMove;
    }
  }

  public void setSurfaceViewCanZoom(boolean canZoom) {
    ZoomGestureListener zoomGestureListener = glListener;
    if (zoomGestureListener != null) {
      zoomGestureListener.transform.scalable = canZoom;
    }
  }
}
