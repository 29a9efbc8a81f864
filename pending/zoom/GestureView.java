package zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.zoom.EditSurfaceHost;
import app.zoom.ZoomGestureListener;

public abstract class GestureView extends View implements MatrixTransform {
  public ZoomGestureListener glListener;
  public boolean moved;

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

  public abstract void onCancel();

  public abstract void onDown(float x, float y);

  public abstract void onMove(float x, float y);

  public abstract void onPointerDown();

  public abstract void onUp();

  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    float x = event.getX();
    float y = event.getY();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastX = x;
        lastY = y;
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
        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        onPointerDown();
        break;

      case MotionEvent.ACTION_UP:
        onUp();
        break;
      case MotionEvent.ACTION_POINTER_UP:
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
        onCancel();
        break;
    }

    ZoomGestureListener gestureListener = glListener;
    if (gestureListener != null && !moved) {
      gestureListener.onTouch(this, event);
    }
    return true;
  }

  public void setSurfaceView(EditSurfaceHost surfaceView) {
    this.surfaceView = surfaceView;
    glListener = new ZoomGestureListener(surfaceView, this);
    this.surfaceView.setGestureListener(glListener);
  }

  public void setSurfaceViewCanMove(boolean canMove) {
    ZoomGestureListener zoomGestureListener = glListener;
    if (zoomGestureListener != null) {
      zoomGestureListener.transform.canMove = canMove;
    }
  }

  public void setSurfaceViewCanZoom(boolean canZoom) {
    ZoomGestureListener zoomGestureListener = glListener;
    if (zoomGestureListener != null) {
      zoomGestureListener.transform.canZoom = canZoom;
    }
  }
}
