package app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.zoom.ZoomGestureListener;
import unnamed.GLSurfaceViewBase;

/**
 * A touch layer over the editor's GL view (glView): it turns its touches into down, move and up
 * calls unless touch is forbidden, follows the picture's matrix (onMatrixChanged), and lets the GL
 * view pan and zoom only while the layer allows it.
 */
public abstract class AppContext extends View {
    public GLSurfaceViewBase glView;
    public boolean forbiddenTouch;

    public AppContext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onMatrixChanged(Matrix viewImageMatrix);

    public abstract void onTouchDown(float x, float y);

    public abstract void onTouchMove(float x, float y);

    public abstract void onTouchUp();

    public abstract void redraw();

    public abstract void hideMagnifier();

    public abstract void dismissMagnifier();

    public void setSurfaceView(GLSurfaceViewBase view) {
        glView = view;
        view.setGestureListener(new ZoomGestureListener(view, this::onMatrixChanged));
    }

    public void setForbiddenTouch(boolean forbidden) {
        forbiddenTouch = forbidden;
    }

    public void setSurfaceViewCanMove(boolean canMove) {
        if (glView != null) {
            glView.setForbiddenTouch(!canMove);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (glView != null) {
            glView.getGestureListener().onTouch(this, event); // the GL view below pans and zooms unless it is kept still
        }
        if (forbiddenTouch) {
            return true; // kept, as zoom.GestureView keeps it: the layer still covers the views below it
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
            default:
                break;
        }
        return true;
    }
}
