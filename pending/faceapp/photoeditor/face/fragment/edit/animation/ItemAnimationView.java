/*
 * Draws one bitmap that moves and scales from a start rectangle to an end rectangle, clipped to a
 * moving bounds rectangle. prepareReveal stores the bitmap and rectangles, hides the given source
 * view, and builds a start pose in imageMatrix and an end pose in targetMatrix. startAnimator then
 * runs a ValueAnimator that interpolates between the two poses through a MatrixEvaluator. onDraw
 * paints with drawMatrix, clipped to animatedBounds. A reveal started while another is running
 * continues from the current drawMatrix and bounds instead of jumping back to the start.
 */
package faceapp.photoeditor.face.fragment.edit.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import unnamed.BitmapChecks;
import unnamed.MatrixEvaluator;
import unnamed.AnimationEndListener;
import unnamed.RevealTask;
import unnamed.PropertyKeys;
import unnamed.AnimatorCallbacks;
import unnamed.LayoutMath;
import unnamed.UpdateListenerDispatcher;
import unnamed.Rounding;

public final class ItemAnimationView extends View {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Bound to the main looper, so a posted pendingRunnable runs on the UI thread that draws this
     * view.
     */
    public final Handler mainHandler;
    public Bitmap bitmap;
    public AnimationEndListener onAnimationEndListener;
    /**
     * Start pose of the animation: the first value given to the evaluator, and copied into
     * drawMatrix at the start of a fresh reveal.
     */
    public final Matrix imageMatrix;
    /**
     * The matrix onDraw actually uses; an interrupted reveal copies it into imageMatrix so the
     * next run starts from what is on screen.
     */
    public final Matrix drawMatrix;
    /**
     * End pose of the animation, the second value given to the evaluator.
     */
    public final Matrix targetMatrix;
    public final Paint paint;
    public final Rect startBounds;
    public final Rect endBounds;
    /**
     * Clip rectangle for onDraw; a fresh reveal resets it to the start rectangle, and an
     * interrupted one turns it into startBounds.
     */
    public final RectF animatedBounds;

    public float bitmapWidth;
    public float bitmapHeight;

    public long animationEndDelay;
    public long startDelay;
    public long animationDuration;
    public final AnimatorCallbacks animatorListener;
    public PropertyValuesHolder matrixValues;
    public final UpdateListenerDispatcher updateListener;
    public boolean clipToRectFromList;
    public LinearLayout layout;
    public ValueAnimator animator;
    /**
     * When set, prepareReveal does not start the animator; it clears this flag and sets
     * animationPending instead.
     */
    public boolean hasPendingStart;
    public boolean layoutPending;
    public View view;
    public RevealTask pendingRunnable;
    public boolean animationPending;
    public Runnable onBeforeRevealListener;

    public ItemAnimationView(Context context) {
        this(context, null, 6);
    }

    public ItemAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * The third argument is a flag mask, not a style: bit 2 discards attrs, and super always gets
     * 0 as defStyleAttr. The one-argument constructor passes 6 (bit 2 set) and the two-argument
     * one passes 4 (bit 2 clear), so only the latter keeps its attributes.
     */
    public ItemAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, (defStyle & 2) != 0 ? null : attrs, 0);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.imageMatrix = new Matrix();
        this.drawMatrix = new Matrix();
        this.targetMatrix = new Matrix();
        // Flag value 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), so the bitmap is
        // smoothed as it is scaled.
        this.paint = new Paint(3);
        // Default delays in milliseconds; setAnimationEndDelays replaces only animationEndDelay.
        this.animationEndDelay = 500;
        this.startDelay = 150;
        this.startBounds = new Rect();
        this.endBounds = new Rect();
        this.animatedBounds = new RectF();
        this.animatorListener = new AnimatorCallbacks(this, (byte) 4);
        this.updateListener = new UpdateListenerDispatcher(this, (byte) 18);
    }

    /**
     * Fills matrix with an aspect-preserving fit of the bitmap into rect, shifted right by half of
     * how much unionWidth exceeds rect's width. The matrix stays reset to identity when the bitmap
     * size, or the rect's width or height, is zero or negative.
     */
    public final void computeFitMatrix(Matrix matrix, Rect rect, int unionWidth) {
        matrix.reset();
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
        } else if (rect.width() <= 0 || rect.height() <= 0) {
        } else {
            // Example: a 200x100 bitmap in a 100x100 rect gives min(0.5, 1.0) = 0.5, so it is
            // drawn at 100x50. rect.width() is an int but bitmapWidth is a float, so the division
            // is not truncated.
            float scale = Math.min(rect.width() / bitmapWidth, rect.height() / bitmapHeight);
            float scaledWidth = bitmapWidth * scale;
            float scaledHeight = bitmapHeight * scale;

            // centre inside the rect, then shift by half of the extra width of the wider rect
            float unionOffset = (unionWidth - rect.width()) / 2.0F;
            // Continuing the example with rect.left 0 and unionWidth 300: (100 - 100) / 2 + 0 +
            // (300 - 100) / 2 = 100.
            float offsetX = (rect.width() - scaledWidth) / 2.0F + rect.left + unionOffset;
            float offsetY = LayoutMath.centered(rect.height(), scaledHeight, 2.0F, rect.top);

            // The scale is applied before the translation, so the offsets are in view pixels and
            // are not scaled themselves.
            matrix.postScale(scale, scale);
            matrix.postTranslate(offsetX, offsetY);
        }
    }

    /**
     * Runs onBeforeRevealListener once, then clears it, but only when a pending runnable was
     * actually removed; with nothing pending the listener is left in place.
     */
    public final void cancelPendingRunnable() {
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
            if (onBeforeRevealListener != null) {
                onBeforeRevealListener.run();
            }
            onBeforeRevealListener = null;
        }
    }

    /**
     * Each call strips both listeners and adds them back, so repeated starts never stack duplicate
     * callbacks on the reused animator.
     */
    public final void startAnimator() {
        ValueAnimator objectAnimator = this.animator;
        Matrix targetMatrix = this.targetMatrix;
        Matrix drawMatrix = this.imageMatrix;
        if (objectAnimator == null) {
            this.animator = new ValueAnimator();
            // Created only once; later calls reuse this holder and refresh its two endpoints
            // below.
            this.matrixValues = PropertyValuesHolder.ofObject(PropertyKeys.get("", ""), new MatrixEvaluator(), drawMatrix, targetMatrix);
            this.animator.setObjectValues(matrixValues);
        }
        objectAnimator = this.animator;
        objectAnimator.removeAllListeners();
        objectAnimator.removeAllUpdateListeners();
        objectAnimator.addUpdateListener(this.updateListener);
        objectAnimator.addListener(this.animatorListener);
        // Setting the endpoints again picks up the matrices as they are now: imageMatrix first,
        // targetMatrix second.
        matrixValues.setObjectValues(drawMatrix, targetMatrix);
        long j = this.animationDuration;
        // A duration of zero or less falls back to 500 ms.
        if (j <= 0) j = 500;
        objectAnimator.setDuration(j);
        objectAnimator.setValues(matrixValues);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Starts a reveal of bitmap from startRect to endRect. A null startMatrix or endMatrix means
     * that pose comes from computeFitMatrix. A supplied matrix is taken as relative to its rect
     * and shifted by the rect's left and top. An invalid bitmap returns early, after only the
     * duration has been stored.
     */
    public final void prepareReveal(Bitmap bitmap, Rect startRect, Rect endRect, Matrix startMatrix, Matrix endMatrix, boolean clipToRect, View view, long animationDuration) {
        this.animationDuration = animationDuration;
        if (!BitmapChecks.isValid(bitmap)) return;

        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        clipToRectFromList = clipToRect;
        this.view = view;
        // This view shows the bitmap while the source view is hidden, so the image does not appear
        // twice.
        setVisibility(View.VISIBLE);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

        // Dropping a queued reveal also fires the before-reveal callback.
        cancelPendingRunnable();
        layout = null;
        layoutPending = false;
        boolean builtInStartMatrix = startMatrix == null;
        boolean builtInEndMatrix = endMatrix == null;

        ValueAnimator objectAnimator = this.animator;
        Matrix drawMatrix = this.drawMatrix;
        Rect endBounds = this.endBounds;
        Matrix targetMatrix = this.targetMatrix;
        Matrix imageMatrix = this.imageMatrix;
        Rect startBounds = this.startBounds;
        RectF animatedBounds = this.animatedBounds;
        // Interrupting a running reveal: its listeners are removed before cancel, so its cancel
        // and end callbacks never reach AnimatorCallbacks.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            cancelPendingRunnable();
            if (objectAnimator != null) {
                objectAnimator.removeAllListeners();
                objectAnimator.removeAllUpdateListeners();
                objectAnimator.cancel();
            }
            // The new start is the clip rectangle as it was last animated, converted to whole
            // pixels through Rounding.roundToInt.
            startBounds.set(Rounding.roundToInt(animatedBounds.left), Rounding.roundToInt(animatedBounds.top), Rounding.roundToInt(animatedBounds.right), Rounding.roundToInt(animatedBounds.bottom));
            endBounds.set(endRect);

            // startMatrix is ignored on this path; the new animation starts from the pose
            // currently drawn.
            imageMatrix.set(drawMatrix);
            if (builtInEndMatrix) {
                // Here the union width uses the interrupted bounds' width, not startRect's width.
                computeFitMatrix(targetMatrix, endRect, Math.max(startBounds.width(), endRect.width()));
            } else {
                targetMatrix.reset();
                // postConcat on a matrix that was just reset copies endMatrix; the translation
                // then moves it to endRect's corner.
                targetMatrix.postConcat(endMatrix);
                targetMatrix.postTranslate(endRect.left, endRect.top);
            }
        } else {
            startBounds.set(startRect);
            endBounds.set(endRect);
            animatedBounds.set(startRect.left, startRect.top, startRect.right, startRect.bottom);

            // Both poses share the wider of the two widths, so the narrower rect's image shifts
            // right by half the difference. With rects 100 and 300 wide, the start image moves 100
            // px.
            int width = Math.max(startRect.width(), endRect.width());
            if (builtInStartMatrix) {
                computeFitMatrix(imageMatrix, startRect, width);
            } else {
                imageMatrix.reset();
                imageMatrix.postConcat(startMatrix);
                imageMatrix.postTranslate(startRect.left, startRect.top);
            }
            if (builtInEndMatrix) {
                computeFitMatrix(targetMatrix, endRect, width);
            } else {
                targetMatrix.reset();
                targetMatrix.postConcat(endMatrix);
                targetMatrix.postTranslate(endRect.left, endRect.top);
            }

            // Draws the start pose right away, so the frame shown before the animator first ticks
            // is already correct.
            drawMatrix.set(imageMatrix);
            invalidate();
        }
        // Either start now, or record that a start is still owed.
        if (!hasPendingStart) {
            startAnimator();
        } else {
            hasPendingStart = false;
            animationPending = true;
        }
    }

    /**
     * Only animationEndDelay changes; startDelay is read and written back unchanged.
     */
    public final void setAnimationEndDelays(long defaultDelay) {
        long responseDelay = startDelay;
        animationEndDelay = defaultDelay;
        startDelay = responseDelay;
    }

    public final AnimationEndListener getOnAnimationEndListener() {
        return this.onAnimationEndListener;
    }

    public final void setOnAnimationEndListener(AnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    public final Runnable getOnBeforeRevealListener() {
        return this.onBeforeRevealListener;
    }

    public final void setOnBeforeRevealListener(Runnable listener) {
        this.onBeforeRevealListener = listener;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A reveal still queued on the main handler is dropped once the view leaves the window.
        cancelPendingRunnable();
        layout = null;
        layoutPending = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until prepareReveal has stored a valid bitmap.
        if (!BitmapChecks.isValid(bitmap)) return;
        int save = canvas.save();
        canvas.clipRect(this.animatedBounds);
        try {
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        } finally {
            // Restoring in finally keeps the clip from leaking into later drawing, even if
            // drawBitmap throws.
            canvas.restoreToCount(save);
        }
    }

    public final void setBgColor(int color) {
    }
}
