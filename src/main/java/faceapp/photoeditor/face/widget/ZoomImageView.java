package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can be zoomed and moved: it keeps the gesture's starting fingers, scale and
 * translation, which the touch view (zoom.TouchZoomView) updates as the fingers move.
 */
public class ZoomImageView extends AppCompatImageView {
    public float maxScale = 4f;
    public float marginX;
    public float marginY;
    public float baseScale = 1f;
    public float baseTranslationX;
    public float baseTranslationY;
    public float scaleRatio = 1f;
    public float touchOffsetX;
    public float touchOffsetY;
    public final PointF startPointA = new PointF();
    public final PointF startPointB = new PointF();
    public final PointF startMidPoint = new PointF();
    public PointF midPoint;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A finger went down (or a second one): the gesture starts from here. */
    public void startGesture(MotionEvent event) {
        startPointA.set(event.getX(0), event.getY(0));
        if (event.getPointerCount() > 1) {
            startPointB.set(event.getX(1), event.getY(1));
        } else {
            startPointB.set(startPointA);
        }
        startMidPoint.set((startPointA.x + startPointB.x) / 2f, (startPointA.y + startPointB.y) / 2f);
        midPoint = new PointF(startMidPoint.x, startMidPoint.y);
        touchOffsetX = 0f;
        touchOffsetY = 0f;
        applyMatrix();
    }

    /** Keeps the scale and position reached so far as the base of what follows. */
    public void applyMatrix() {
        baseScale = getScaleX();
        baseTranslationX = getTranslationX();
        baseTranslationY = getTranslationY();
        scaleRatio = 1f;
    }

    /** The last finger is up. */
    public void endGesture(MotionEvent event) {
        touchOffsetX = 0f;
        touchOffsetY = 0f;
    }
}
