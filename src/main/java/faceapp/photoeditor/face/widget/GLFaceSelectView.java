package faceapp.photoeditor.face.widget;

import app.frame.FrameInfo;
import app.support.AppHelper;
import zoom.TouchZoomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class GLFaceSelectView extends TouchZoomView {

    /**
     * index of the touched face
     */
    public int touchedIndex = 0;
    public SparseArray<FrameInfo> faceList;

    public final RectF faceRect = new RectF();

    /**
     * image bounds on screen
     */
    public final RectF dstRect = new RectF();
    public final RectF srcRect = new RectF();
    public final Matrix drawMatrix = new Matrix();


    public GLFaceSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setColor(Color.parseColor("#FFFFFFFF")); // the hidden colour string is lost
        dragEnabled = true;
        touchedIndex = -1;
    }

    @Override
    public final void onOffsetChanged() {
        invalidate();
    }

    @Override
    public final boolean canZoom() {
        return true;
    }

    @Override
    public final void onGestureDown(float x, float y) {
        if (faceList != null && faceList.size() > 0) {
            // check if pressed inside a face
            final RectF tmpRect = new RectF();
            for (int i = 0; i < faceList.size(); i++) {
                tmpRect.set(faceList.get(i).rect);
                drawMatrix.mapRect(tmpRect);
                if (tmpRect.contains(x, y)) {
                    touchedIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public final void onGestureEnd(MotionEvent e) {
        if (faceList != null && faceList.size() > 0) {
            for (int i = 0; i < faceList.size(); i++) {
                final FrameInfo fd = faceList.get(i);
            }
        }

        if (onTouchUpListener != null) {
            final float upX = e.getX();
            final float upY = e.getY();
            if (faceList != null && faceList.size() > 0) {
                RectF tmpRect = new RectF();
                for (int i = 0; i < faceList.size(); i++) {

                    tmpRect.set(faceList.get(i).rect);
                    drawMatrix.mapRect(tmpRect);

                    if (tmpRect.contains(upX, upY)) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouch(MotionEvent e) {
        return false;
    }

    @Override
    public final void onGestureCancel() {

    }

    @Override
    public final void onDragMove(float dx, float dy) {
        invalidate();
    }

    @Override
    public final void onSecondPointerDown() {
        this.touchedIndex = touchedIndex;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (faceList != null && faceList.size() > 0) {
            final float x = this.getWidth() * 0.5f + imageView.getTranslationX();
            final float y = this.getHeight() * 0.5f + imageView.getTranslationY();
            dstRect.set(
                    x - (this.getWidth() * 0.5f) * imageView.getScaleX() + imageView.offsetX * imageView.getScaleX(),
                    y - (this.getHeight() * 0.5f) * imageView.getScaleX() + imageView.offsetY * imageView.getScaleX(),
                    x + (this.getWidth() * 0.5f) * imageView.getScaleX() - imageView.offsetX * imageView.getScaleX(),
                    y + (this.getHeight() * 0.5f) * imageView.getScaleX() - imageView.offsetY * imageView.getScaleX()
            );
            drawMatrix.reset();
            drawMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
            drawMatrix.preConcat(fitMatrix);

            canvas.concat(drawMatrix);
            for (int i = 0; i < faceList.size(); i++) {
                final FrameInfo si = faceList.get(i);

                faceRect.set(si.rect);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A list set before layout is fitted once the view has its size.
        if (faceList != null && faceList.size() > 0) {
            setFaceList(faceList);
        }
    }

    public void setFaceList(SparseArray<FrameInfo> faceList) {
        this.faceList = faceList;
        FrameInfo fd = faceList.get(0);
        int height = getHeight();
        int width = getWidth();
        if (width == 0 || height == 0) {
            return;
        }
        int faceWidth = fd.width;
        int faceHeight = fd.height;
        float aspectRatioFaceBox = (float) faceWidth / (float) faceHeight;
        float aspectRatio = (float) width / (float) height;
        float fitWidth;
        float fitHeight;
        if (aspectRatioFaceBox > aspectRatio) {
            fitHeight = (float) Math.ceil((float) width * (float) faceHeight / (float) faceWidth);
            fitWidth = width;
        } else {
            fitWidth = (float) Math.ceil((float) height * (float) faceWidth / (float) faceHeight);
            fitHeight = height;
        }
        float scale = Math.min(fitWidth / (float) faceWidth, fitHeight / (float) faceHeight);
        fitMatrix.reset();
        fitMatrix.postScale(scale, scale);
        fitMatrix.postTranslate(((float) width - (float) faceWidth * scale) / 2F,
                ((float) height - (float) faceHeight * scale) / 2F);
    }

    public final Matrix fitMatrix = new Matrix();

    public OnTouchUpListener onTouchUpListener;

    public void setTouchedIndex(int touchedIndex) {
        this.touchedIndex = touchedIndex;
    }

    public void setOnTouchUpEvent(OnTouchUpListener onTouchUpListener) {
        this.onTouchUpListener = onTouchUpListener;
    }

    public interface OnTouchUpListener {
    }

    /** A page that picks the face to edit. */
    public interface FaceSelectListener extends OnTouchUpListener {
    }
}
