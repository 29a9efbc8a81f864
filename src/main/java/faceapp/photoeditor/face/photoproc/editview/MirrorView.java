/*
 * Shows an original bitmap and an edited bitmap side by side, with a gradient divider line at the
 * center. Each bitmap is scaled to cover its half of the view and is clipped to it. setOrgBitmap
 * must come before setBitmap, which ignores the edited bitmap until an original is set. setBitmap
 * then fills the clip and source rects and calls updateMatrices to build orgMatrix and editMatrix,
 * and onSizeChanged reruns that setup. Drag and pinch gestures arrive through GestureHelper and
 * change only editMatrix, so the right half moves while the original stays put.
 */
package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.BitmapUtils;
import unnamed.DimensionUtils;
import unnamed.GestureHelper;
import unnamed.LazyValue;
import unnamed.TransformGestureListener;
import unnamed.MathUtils;

public final class MirrorView extends View implements TransformGestureListener {
    public static final int DEFAULT_MODE = 0;
    public Bitmap orgBitmap;
    public Bitmap editBitmap;
    public int viewWidth;
    public int viewHeight;
    /**
     * Clip for the original's half; the edited bitmap uses clipRightRect.
     */
    public final RectF clipLeftRect = new RectF();
    /**
     * Source bounds of the original in its own pixels, mapped through orgMatrix into leftDrawRect.
     */
    public final RectF orgBitmapRect = new RectF();
    public final Matrix orgMatrix = new Matrix();
    public final RectF editBitmapRect = new RectF();
    public final RectF clipRightRect = new RectF();
    public final Matrix editMatrix = new Matrix();
    /**
     * Where the original is drawn in view coordinates. It is recomputed by updateMatrices and
     * shifted in place by drawMirror.
     */
    public final RectF leftDrawRect = new RectF();
    public final RectF rightDrawRect = new RectF();
    /**
     * A two-float scratch array, created on first use and shared for the life of the view through
     * getPointArray.
     */
    public final LazyValue<float[]> pointsLazy;
    /**
     * When false, touches go to the default View handling and gestures no longer move the edited
     * half.
     */
    public boolean enableEdit;
    public final LazyValue<Paint> paintLazy;
    public final LazyValue<Paint> linePaintLazy;
    public final GestureHelper gestureHelper;
    public boolean ready;

    public MirrorView(Context context, AttributeSet attrs) {
        // 4 & 2 is 0, so the attribute set is kept.
        this(context, attrs, 4);
    }

    public MirrorView(Context context) {
        // 6 & 2 is 2, so attrs is replaced by null, which it already is here.
        this(context, null, 6);
    }

    // Bit 2 set in defStyleAttr means attrs was left out
    public MirrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The third argument only selects attrs; View always receives a default style of 0.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        this.pointsLazy = new LazyValue<>(() -> new float[2]);
        this.enableEdit = true;
        this.paintLazy = new LazyValue<>(() -> new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.linePaintLazy = new LazyValue<>(() -> new Paint(Paint.ANTI_ALIAS_FLAG));
        this.gestureHelper = new GestureHelper(context, this);
        this.ready = true;
    }

    private final float[] getMPoint() {
        return this.pointsLazy.getValue();
    }

    private final Paint getMPaint() {
        return this.paintLazy.getValue();
    }

    private final Paint getMLinePaint() {
        return this.linePaintLazy.getValue();
    }

    /**
     * Draws the same halves as onDraw, but first shifts each draw rect so that its edges meet the
     * half it belongs to. The shifts write into leftDrawRect and rightDrawRect, so they persist
     * into later draws.
     */
    public final void drawMirror(Canvas canvas) {
        RectF rectF = this.rightDrawRect;
        canvas.save();
        canvas.clipRect(this.clipLeftRect);
        if (BitmapUtils.isValid(this.orgBitmap)) {
            // Shift-only snapping keeps the size. A rect of 20 to 520 in a 1080-wide view moves to
            // 0 to 500, then the right-edge check moves it to 40 to 540.
            if (this.leftDrawRect.left >= 0.0f) {
                float f = this.leftDrawRect.left;
                this.leftDrawRect.left -= f;
                this.leftDrawRect.right -= f;
            }
            if (this.leftDrawRect.top >= 0.0f) {
                float f2 = this.leftDrawRect.top;
                this.leftDrawRect.top -= f2;
                this.leftDrawRect.bottom -= f2;
            }
            // When the right edge falls short of the center, the rect shifts right so that edge
            // sits exactly on the center line.
            if (this.leftDrawRect.right <= this.viewWidth / 2.0f) {
                float viewWidth1 = (this.leftDrawRect.right - (this.viewWidth / 2.0f));
                this.leftDrawRect.left -= viewWidth1;
                this.leftDrawRect.right -= viewWidth1;
            }
            // When the bottom edge falls short of the view height, the rect shifts down so that
            // edge sits on the bottom of the view.
            if (this.leftDrawRect.bottom <= this.viewHeight) {
                float viewHeight1 = (this.leftDrawRect.bottom - this.viewHeight);
                this.leftDrawRect.top -= viewHeight1;
                this.leftDrawRect.bottom -= viewHeight1;
            }
            Bitmap bitmap = this.orgBitmap;
            canvas.drawBitmap(bitmap, null, this.leftDrawRect, getMPaint());
        }
        canvas.restore();
        // restoreToCount in finally removes the right-half clip even if drawing throws.
        int restoreToCount = canvas.save();
        canvas.clipRect(this.clipRightRect);
        try {
            if (BitmapUtils.isValid(this.editBitmap)) {
                if (rectF.left >= this.viewWidth / 2.0f) {
                    float f3 = rectF.left;
                    rectF.left -= f3;
                    rectF.right -= f3;
                }
                if (rectF.top >= 0.0f) {
                    float f4 = rectF.top;
                    rectF.top -= f4;
                    rectF.bottom -= f4;
                }
                // When the right edge falls short of the view's width, the rect shifts so that
                // edge sits on the right side of the view.
                if (rectF.right <= this.viewWidth) {
                    float viewWidth1 = (rectF.right - this.viewWidth);
                    rectF.left -= viewWidth1;
                    rectF.right -= viewWidth1;
                }
                if (rectF.bottom <= this.viewHeight) {
                    float f6 = rectF.bottom;
                    float viewHeight1 = (f6 - this.viewHeight);
                    rectF.top -= viewHeight1;
                    rectF.bottom = (f6 - viewHeight1);
                }
                Bitmap bitmap2 = this.editBitmap;
                canvas.drawBitmap(bitmap2, null, rectF, getMPaint());
            }
        } finally {
            canvas.restoreToCount(restoreToCount);
        }
        // Drawn after both restores, so the divider is not clipped by either half.
        canvas.drawLine(this.viewWidth / 2.0f, 0.0f, this.viewWidth / 2.0f, this.viewHeight, getMLinePaint());
    }

    /**
     * Returns early until an edited bitmap exists. It reads orgBitmap without a check, relying on
     * setBitmap storing editBitmap only once orgBitmap is valid.
     */
    public final void updateMatrices() {
        if (!BitmapUtils.isValid(this.editBitmap)) {
            return;
        }
        float viewWidth2 = this.viewWidth / 2.0f;
        // Each half is narrowed by 0.5dp next to the center, leaving a 1dp gap for the divider.
        float lineItemWidth = viewWidth2 - DimensionUtils.dpToPx(getContext(), 0.5f);
        float f2 = this.viewHeight;
        Bitmap bitmap = this.orgBitmap;
        float width = bitmap.getWidth();
        Bitmap bitmap2 = this.orgBitmap;
        float height = bitmap2.getHeight();
        float scale = f2 / height;
        float widthScale = lineItemWidth / width;
        // The larger ratio is used so the bitmap covers the whole half and the excess is clipped.
        // At density 3 on a 1080x1920 view, the half width is 538.5. A 1000x1000 bitmap then gets
        // max(1.92, 0.5385) = 1.92.
        if (scale < widthScale) {
            scale = widthScale;
        }
        this.orgMatrix.reset();
        this.orgMatrix.postScale(scale, scale);
        // Centers the scaled bitmap in its half. In the example above, x is (538.5 - 1920) / 2 =
        // -690.75 and y is 0.
        this.orgMatrix.postTranslate((lineItemWidth - (width * scale)) / 2.0f, (f2 - (height * scale)) / 2.0f);
        this.orgMatrix.mapRect(this.leftDrawRect, this.orgBitmapRect);
        Bitmap bitmap3 = this.editBitmap;
        float width2 = bitmap3.getWidth();
        Bitmap bitmap4 = this.editBitmap;
        float height2 = bitmap4.getHeight();
        float scale1 = f2 / height2;
        float scaleWidth = lineItemWidth / width2;
        if (scale1 < scaleWidth) {
            scale1 = scaleWidth;
        }
        this.editMatrix.reset();
        this.editMatrix.postScale(scale1, scale1);
        // The same centering, then an offset past the center plus the 0.5dp gap (541.5 in the
        // example) moves the edited bitmap into the right half.
        this.editMatrix.postTranslate((lineItemWidth - width2 * scale1) / 2.0f + (viewWidth2 + DimensionUtils.dpToPx(getContext(), 0.5f)), (f2 - (height2 * scale1)) / 2.0f);
        this.editMatrix.mapRect(this.rightDrawRect, this.editBitmapRect);
    }

    /**
     * An invalid bitmap, or a call made before a valid original is set, changes nothing.
     */
    public final void setBitmap(Bitmap bitmap) {
        if (BitmapUtils.isValid(bitmap)) {
            if (BitmapUtils.isValid(this.orgBitmap)) {
                this.editBitmap = bitmap;
                float f = this.viewWidth;
                float f2 = this.viewHeight;
                float dp = f / 2.0f;
                float lineItemWidth = dp - DimensionUtils.dpToPx(getContext(), 0.5f);
                // The clips leave a 1dp gap around the center line, matching the widths used in
                // updateMatrices.
                this.clipLeftRect.set(0.0f, 0.0f, lineItemWidth, f2);
                this.orgBitmapRect.set(0.0f, 0.0f, this.orgBitmap.getWidth(), this.orgBitmap.getHeight());
                float dp1 = dp + DimensionUtils.dpToPx(getContext(), 0.5f);
                this.clipRightRect.set(dp1, 0.0f, f, f2);
                this.editBitmapRect.set(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                updateMatrices();
                invalidate();
            }
        }
    }

    /**
     * Hands out the view's shared scratch array, creating it on first use.
     */
    public static final float[] getPointArray(MirrorView view) {
        return view.getMPoint();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.enableEdit) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            event.getX();
            event.getY();
        }
        this.gestureHelper.onTouchEvent(event);
        return true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        int white = getContext().getColor(R.color.white_color);
        float px = DimensionUtils.dpToPx(getContext(), 2.0f);
        // The divider runs from 2dp below the top to 2dp above the bottom. It fades in from
        // transparent over the first 18% of that length, stays white to 69%, then fades out.
        getMLinePaint().setShader(new LinearGradient(0.0f, px, 0.0f, (this.viewHeight - px), new int[]{0, white, white, 0}, new float[]{0.0f, 0.18f, 0.69f, 1.0f}, Shader.TileMode.CLAMP));
        float lineItemWidth = getWidth() / 2.0f;
        // These clips meet at the center with no gap. setBitmap later narrows each by 0.5dp.
        this.clipLeftRect.set(0.0f, 0.0f, lineItemWidth, this.viewHeight);
        this.clipRightRect.set(lineItemWidth, 0.0f, this.viewWidth, this.viewHeight);
        updateMatrices();
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    /**
     * Sets the divider's stroke width, creating the paint on first use.
     */
    public final void setLineWidth(float lineWidth) {
        getMLinePaint().setStrokeWidth(lineWidth);
    }

    /**
     * Stores the bitmap without redrawing or remapping; setBitmap or a size change does that.
     * Invalid bitmaps are ignored, so a valid original is never cleared here.
     */
    public final void setOrgBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        this.orgBitmap = bitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        try {
            if (BitmapUtils.isValid(this.orgBitmap)) {
                canvas.clipRect(this.clipLeftRect);
                Bitmap bitmap = this.orgBitmap;
                canvas.drawBitmap(bitmap, null, this.leftDrawRect, getMPaint());
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
        int saveCount2 = canvas.save();
        try {
            if (BitmapUtils.isValid(this.editBitmap)) {
                canvas.clipRect(this.clipRightRect);
                Bitmap bitmap2 = this.editBitmap;
                canvas.drawBitmap(bitmap2, null, this.rightDrawRect, getMPaint());
            }
        } finally {
            canvas.restoreToCount(saveCount2);
        }
        canvas.drawLine(this.viewWidth / 2.0f, 0.0f, this.viewWidth / 2.0f, this.viewHeight, getMLinePaint());
    }

    public final boolean getEnableEdit() {
        return this.enableEdit;
    }

    public final void setEnableEdit(boolean z) {
        this.enableEdit = z;
    }

    /** The edited half follows the fingers. */
    @Override
    public final void onDrag(MotionEvent e, float dx, float dy) {
        // postTranslate applies after the current transform, so dx and dy move the bitmap in view
        // pixels whatever the zoom. The draw rect is then remapped from the bitmap's own bounds.
        this.editMatrix.postTranslate(dx, dy);
        this.editMatrix.mapRect(this.rightDrawRect, this.editBitmapRect);
        invalidate();
    }

    @Override
    public final void onScale(MotionEvent e, float scale, float focusX, float focusY) {
        // Scales about the focus point. With scale 2 and focus (800, 500), that point stays put
        // and (900, 500) moves to (1000, 500).
        this.editMatrix.postScale(scale, scale, focusX, focusY);
        this.editMatrix.mapRect(this.rightDrawRect, this.editBitmapRect);
        invalidate();
    }

    @Override
    public final void onGestureEnd() {
        invalidate();
    }
}
