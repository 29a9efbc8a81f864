package zoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zoom.MatrixTransform;

/**
 * Overlay view that feeds each touch to the shared gesture listener before its own hooks. It is
 * also the MatrixTransform that receives the image rect mapping.
 */
public abstract class BaseGestureView extends View implements MatrixTransform {
    public GestureTouchListener gestureListener;
    public float lastX;
    public float lastY;
    public boolean forbidden;

    public ZoomSurfaceView surfaceView;

    public BaseGestureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseGestureView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public GestureTouchListener getGLListener() {
        return gestureListener;
    }

    public abstract void onCancel();

    public abstract void onDown(float f, float f2);

    public abstract void onMove(float f, float f2);

    public abstract void onZoom();

    public abstract void onPointerDown();

    public abstract void onUp();

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When forbidden, events are consumed but neither the listener nor the hooks see them.
        // This flag is separate from the listener's own flag.
        if (!forbidden) {
            float x = event.getX();
            float y = event.getY();
            if (gestureListener != null) {
                // The same listener is installed on the surface view, so both views drive one
                // transformer.
                gestureListener.onTouch(this, event);
            }
            switch (event.getActionMasked()) {
                case 0:
                    lastX = x;
                    lastY = y;
                    onDown(x, y);
                    break;
                case 1:
                    onUp();
                    break;
                case 2:
                    if (event.getPointerCount() >= 2) {
                        onZoom();
                    } else {
                        // Offset from the down point, or from the remaining finger after a pointer
                        // up, not from the previous move.
                        float dx = x - this.lastX;
                        float dy = y - this.lastY;
                        // The slop check does not gate the move callback
                        boolean pastSlop = Math.abs(dx) >= 10.0f || Math.abs(dy) > 10.0f;
                        onMove(event.getX(), event.getY());
                    }
                    break;
                case 3:
                    onCancel();
                    break;
                case 5:
                    onPointerDown();
                    break;
                case 6:
                    if (event.getPointerCount() == 2) {
                        // Index of the pointer that stays down.
                        int index = event.getActionIndex() == 1 ? 0 : 1;
                        lastX = event.getX(index);
                        lastY = event.getY(index);
                        break;
                    }
                    break;
            }
        }
        // Always true, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void setForbiddenTouch(boolean z) {
        this.forbidden = z;
    }

    /**
     * Each call builds a new listener and replaces the surface's, dropping the earlier transformer
     * state.
     */
    public void setSurfaceView(ZoomSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        gestureListener = new GestureTouchListener(surfaceView, this);
        surfaceView.setGestureListener(gestureListener);
    }

    /**
     * Has no effect before setSurfaceView.
     */
    public void setSurfaceViewCanMove(boolean z) {
        if (gestureListener != null) {
            gestureListener.transformer.translateEnabled = z;
        }
    }

    public void setSurfaceViewCanZoom(boolean z) {
        if (gestureListener != null) {
            gestureListener.transformer.scaleEnabled = z;
        }
    }
}
