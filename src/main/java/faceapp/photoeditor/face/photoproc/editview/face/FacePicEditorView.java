/*
 * Shows a face photo in a View and places it with one Matrix, mCurMatrix, which maps bitmap pixels
 * to screen pixels and is rewritten by fitting, by two-finger gestures, by animations and by
 * setters. initBitmap stores the bitmap, its size, the outline rect and the fit matrix
 * (mBaseMatrix), loads the watermark and turns touch on; replaceBitmap and replaceBitmapSimple
 * then swap in edited bitmaps while keeping the on-screen rect. onDraw stacks bitmaps according to
 * state flags: a left-to-right reveal, a faded layer over the original, an optional filter bitmap,
 * and a watermark near the image bottom. updateWatermarkLayout repositions that watermark after
 * matrix changes, face rects follow the matrix through mLastMatrix, and fitToView zooms onto a
 * face.
 */
package faceapp.photoeditor.face.photoproc.editview.face;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;


import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BitmapUtils;
import app.bitmap.ViewAnimations;
import app.lookup.SettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.AppState;
import unnamed.CropStateListener;
import unnamed.DimensionUtils;
import unnamed.FaceInfo;
import unnamed.GestureHelper;
import unnamed.MatrixUtils;
import unnamed.PropertyKeys;
import unnamed.ScaleEndListener;
import unnamed.TransformGestureListener;
import unnamed.NumberUtils;
import unnamed.VoidCallback;

public final class FacePicEditorView extends View implements TransformGestureListener {
    public static final int DEFAULT_STATE = 0;
    public int imageHeight;
    public Bitmap displayBitmap;
    public Bitmap originalBitmap;
    public Bitmap mBmpCur;
    public Bitmap mFilterBitmap;
    public Bitmap watermarkBitmap;
    public ValueAnimator mRevealAnimator;
    /**
     * Fraction from 0 to 1 of the image width that shows mBmpCur during a reveal; onDraw reads it
     * only while mRevealing is set.
     */
    public float mRevealProgress;
    public boolean mRevealing;
    public boolean mNeedWatermark;
    public boolean mDemo;
    public boolean mOneFace;
    /**
     * When set, onDraw draws originalBitmap and then mFilterBitmap over the current bitmap, inside
     * the same alpha layer, so a fade also covers them.
     */
    public boolean mUpdateAlpha;
    public ValueAnimator mShowAnimator;
    public boolean mFadeOut;
    public Function1<Boolean, Unit> onWatermarkDrawn;
    public ValueAnimator mFadeAnimator;
    public Function0<Boolean> watermarkSuppressed;
    /**
     * When set, onDraw puts originalBitmap instead of displayBitmap under the current bitmap.
     * fadeAlpha sets it and the end of a fadeIn clears it.
     */
    public boolean mShowPrev;
    /**
     * Offset of the image centre from the outline centre on the X axis. mTransY holds the Y
     * offset; both are recomputed by updateWatermarkLayout and setMCurMatrix.
     */
    public float mTransX;
    public CropStateListener cropStateListener;
    public float mTransY;
    public ScaleEndListener onScaleEndListener;
    public int viewWidth;
    public int viewHeight;
    public int imageWidth;
    /**
     * Opacity, from 0 to 255, of the layer that holds mBmpCur. Any value below 255 sends onDraw
     * down the fading path, and 0 leaves only the underlying bitmap.
     */
    public int mAlpha = 255;
    /**
     * Matrix scale taken as zoom 1 by getMScale; initBitmap and fitToView set it from the current
     * matrix.
     */
    public float mBaseScale = 1.0F;
    public final float[] mMatrixValues = new float[9];
    /**
     * Face rectangles in screen coordinates. setFaceList fills them, and updateFaceRects remaps
     * them whenever mCurMatrix changes.
     */
    public final ArrayList mFaceRects = new ArrayList<>();
    /**
     * Matrix that mFaceRects were last mapped with; updateFaceRects undoes it before applying the
     * current one.
     */
    public final Matrix mLastMatrix = new Matrix();
    public final Matrix mInverseMatrix = new Matrix();
    /**
     * Fit-inside matrix saved by resetToFit. It is the reference for the pinch limits, for the
     * spring-back on release and for watermark size.
     */
    public final Matrix mBaseMatrix = new Matrix();
    /**
     * Screen rect that fitToView animates toward mViewRect; updateDisplayRect and fitInsets
     * overwrite it.
     */
    public final RectF mMappedRect = new RectF();
    public RectF mFaceOriginRectF = new RectF();
    /**
     * Rect with the image's aspect ratio, centred and fitted in the view. mTransX and mTransY are
     * measured from its centre.
     */
    public final RectF mOutlineRectF = new RectF();
    public final RectF mImgOrgRect = new RectF();
    public final Rect mIntBounds = new Rect();
    public final Rect mTmpRect = new Rect();
    public final RectF mImgBounds = new RectF();
    public final RectF mCurRectF = new RectF();
    public final RectF mCurrentDisplayRect = new RectF();
    public Matrix mCurMatrix = new Matrix();
    public final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mFadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mFilterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mWatermarkRect = new RectF();
    public final Matrix mWatermarkMatrix = new Matrix();
    /**
     * Gap between the watermark and the image bottom at zoom 1, 20 dp converted to pixels.
     */
    public final float mWatermarkMargin;
    public float mFilterAlpha;
    public boolean mDrawWatermark;
    public final Matrix mTempMatrix;
    public int mActivePointerId;
    public boolean mEnableTouch;
    public final float[] mTouchPoint;
    public final Matrix mTouchMatrix;
    public final GestureHelper mGestureDetector;
    public final RectF mViewRect;

    public FacePicEditorView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 4);
    }

    public FacePicEditorView(Context ctx) {
        this(ctx, null, 6);
    }

    // Bit 2 of mask drops the attribute set
    public FacePicEditorView(Context ctx, AttributeSet attrs, int mask) {
        super(ctx, (mask & 2) != 0 ? null : attrs, 0);
        mWatermarkMargin = DimensionUtils.dp2px(ctx, 20.0F);
        mFilterAlpha = 1.0F;
        // First value of the watermark flag; init() recomputes it from all the conditions.
        mDrawWatermark = AppState.watermarkEnabled;
        mTempMatrix = new Matrix();
        mActivePointerId = Integer.MIN_VALUE;
        mEnableTouch = false;
        mTouchPoint = new float[2];
        mTouchMatrix = new Matrix();
        // The helper receives this view as its TransformGestureListener.
        mGestureDetector = new GestureHelper(ctx, this);
        this.setBackgroundColor(ctx.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.colorCropBg));
        mViewRect = new RectF();
        // Runs last because it reads fields set above. viewWidth is still 0 here, so the watermark
        // rect ends up empty until a later layout.
        this.init();
    }
    
    /**
     * Draws the watermark only if the global flag or mNeedWatermark is on, the SettingsStore flag
     * is off and the user is not premium. postInvalidate lets this run from a non-UI thread.
     */
    private final void setMDrawWatermark(boolean needWatermark) {
        mDrawWatermark = (AppState.watermarkEnabled || mNeedWatermark) && !SettingsStore.INSTANCE.isEnabled() && !AppState.premium;
        postInvalidate();
    }
    
    /**
     * Scales the image uniformly to fit inside target, centres it there, then shifts it by half of
     * (unionWidth − target width). For a 2000×1000 image and target (40,100,1040,1400): scale =
     * min(1000/2000, 1300/1000) = 0.5, size 1000×500, left = 40, top = (1300−500)/2 + 100 = 500.
     * An empty image or target leaves the matrix reset to identity.
     */
    public final void computeFitMatrix(Matrix matrix, Rect target, int unionWidth) {
        matrix.reset();
        if (this.imageWidth > 0
                && this.imageHeight > 0
                && target.width() > 0
                && target.height() > 0) {
            float min = Math.min((float) target.width() / imageWidth, (float) target.height() / imageHeight);
            float scaledWidth = this.imageWidth * min;
            float scaledHeight = this.imageHeight * min;
            // The last term is zero when unionWidth equals the target width, as in fitInsets.
            float left = (target.width() - scaledWidth) / 2.0f + target.left + ((unionWidth - target.width()) / 2.0f);
            float top = (target.height() - scaledHeight) / 2.0f + target.top;
            matrix.postScale(min, min);
            matrix.postTranslate(left, top);
        }
    }

    /**
     * Cancelling also runs the animator's end listener, which clears mRevealing.
     */
    public final void cancelRevealAnimation() {
        if (this.mRevealAnimator != null && this.mRevealAnimator.isRunning()) {
            this.mRevealAnimator.cancel();
        }
    }
    
    /**
     * Returns a shifted copy of mCurMatrix and leaves the view unchanged. If the image fits the
     * view height, it is recentred vertically at height/2 (centre 960, height 1200 gives a shift
     * of −360). Otherwise it moves up by viewHeight − height.
     */
    public final Matrix getTranslatedMatrix(int height) {
        Matrix matrix = new Matrix(mCurMatrix);
        RectF rect = new RectF();
        mCurMatrix.mapRect(rect, mImgOrgRect);
        if (rect.height() <= this.viewHeight) {
            matrix.postTranslate(0.0f, (height / 2.0f) - rect.centerY());
        } else {
            matrix.postTranslate(0.0f, -(float) (this.viewHeight - height));
        }
        return matrix;
    }
    
    /**
     * Draws mBmpCur from the top-left, scaled uniformly to the canvas width (canvas 1080 wide,
     * bitmap 2160 gives scale 0.5). Returns 0 after drawing and a nonzero code when there is no
     * usable bitmap.
     */
    public final int drawCurrentBitmap(Canvas canvas) {
        Bitmap bitmap = this.mBmpCur;
        if (bitmap == null || bitmap.isRecycled()) {
            return 263;
        }
        Matrix matrix = new Matrix();
        Bitmap bitmap2 = this.mBmpCur;
        if (canvas.getWidth() != bitmap2.getWidth()) {
            Bitmap bitmap3 = this.mBmpCur;
            float width = canvas.getWidth() / (float) bitmap3.getWidth();
            matrix.postScale(width, width);
        }
        Bitmap bitmap4 = this.mBmpCur;
        canvas.drawBitmap(bitmap4, matrix, this.mBitmapPaint);
        return 0;
    }
    
    /**
     * Refits the image inside the view minus the insets. The box runs from sideInset to viewWidth
     * − sideInset horizontally and from topInset to height − bottomInset vertically, then face
     * rects and the watermark are redrawn for the new matrix.
     */
    public final void fitInsets(int height, int sideInset, int topInset, int bottomInset) {
        this.mTempMatrix.reset();
        // Keeps the matrix from before the fit so callers can read it through getTempMatrix.
        this.mTempMatrix.set(this.mCurMatrix);
        
        Rect rect = new Rect();
        int right = this.viewWidth - sideInset;
        rect.set(sideInset, topInset, right, height - bottomInset);
        Matrix matrix = new Matrix();
        computeFitMatrix(matrix, rect, right - sideInset);
        this.mCurMatrix.set(matrix);
        // Sets the mapped rect to the whole view, the end state fitToView would animate to.
        this.mMappedRect.set(this.mViewRect);
        this.updateFaceRects();
        this.updateWatermarkLayout();
        this.invalidate();
        // Touch starts working only once a fit has placed the image.
        this.mEnableTouch = true;
    }
    
    /** While compare is on, only the original bitmap is drawn. */
    public final void setCompare(boolean compare) {
        this.mAlpha = compare ? 0 : 255;
        invalidate();
    }

    /**
     * Invalid bitmaps are ignored, and the previous original stays.
     */
    public final void setOriginalBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        this.originalBitmap = bitmap;
    }

    // Bit 2 of mask selects the original bitmap as the displayed one
    public static boolean replaceBitmap$default(FacePicEditorView view, Bitmap bitmap, int mask) {
        return view.replaceBitmap(bitmap, (mask & 2) != 0, true);
    }
    
    /**
     * Makes bitmap the current one. When resize is true and its pixel size differs, the matrix is
     * rebuilt so the new bitmap fills exactly the screen rect the old one had. When useOriginal is
     * true, the original is shown underneath and the new bitmap fades in over it.
     */
    public final boolean replaceBitmap(Bitmap bitmap, boolean useOriginal, boolean resize) {
        if (!BitmapUtils.isValid(bitmap)) {
            return false;
        }
        if (useOriginal) {
            // Writes the rounded image bounds into mTmpRect.
            mImgBounds.roundOut(this.mTmpRect);
            this.displayBitmap = this.originalBitmap;
        } else {
            this.displayBitmap = bitmap;
        }
        this.mBmpCur = bitmap;
        if (resize
                && (bitmap.getWidth() != this.imageWidth || bitmap.getHeight() != this.imageHeight)) {
            // Screen rect of the old image, captured before the sizes and matrix change.
            RectF imgRect = new RectF();
            mCurMatrix.mapRect(imgRect, mImgBounds);
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
            mImgOrgRect.set(0.0f, 0.0f, this.imageWidth, this.imageHeight);
            mImgBounds.set(0.0f, 0.0f, this.imageWidth, this.imageHeight);
            resetToFit(false, false);
            
            RectF newRectF = new RectF();
            this.mCurMatrix.mapRect(newRectF, mImgBounds);
            // Empty rects, such as the first load, keep the plain fit. Otherwise X and Y are
            // scaled separately, so a new aspect ratio is stretched into the old rect. Example: a
            // new fit of 1080×1080 against an old rect of 540×540 with the same centre gives
            // postScale(0.5, 0.5) and no translation.
            if (!imgRect.isEmpty() && !newRectF.isEmpty()) {
                float width = imgRect.width() / newRectF.width();
                float height = imgRect.height() / newRectF.height();
                this.mCurMatrix.postScale(width, height, newRectF.centerX(), newRectF.centerY());
                this.mCurMatrix.postTranslate(imgRect.centerX() - newRectF.centerX(), imgRect.centerY() - newRectF.centerY());
            }
            updateDisplayRect();
            updateWatermarkLayout();
        }
        // The fade animates mFadePaint, which onDraw uses for mBmpCur, from 0 to 255.
        if (useOriginal) {
            fadeIn(false);
            return true;
        }
        invalidate();
        return true;
    }
    
    public final float getBaseScale() {
        return this.mBaseScale;
    }
    
    /**
     * Returns a new rect on each call, so callers may change it.
     */
    public final RectF getDisplayRectF() {
        RectF imgRect = new RectF();
        this.mCurMatrix.mapRect(imgRect, mImgBounds);
        return imgRect;
    }
    
    public final boolean getEnableTouch() {
        return this.mEnableTouch;
    }
    
    public final float getFilterAlpha() {
        return this.mFilterAlpha;
    }
    
    public final Bitmap getMBmpCur() {
        return this.mBmpCur;
    }
    
    public final Matrix getMCurMatrix() {
        return this.mCurMatrix;
    }
    
    public final RectF getMCurRectF() {
        return this.mCurRectF;
    }
    
    public final RectF getMCurrentDisplayRect() {
        return this.mCurrentDisplayRect;
    }
    
    public final RectF getMFaceOriginRectF() {
        return this.mFaceOriginRectF;
    }
    
    public final Bitmap getMFilterBitmap() {
        return this.mFilterBitmap;
    }
    
    public final RectF getMImgOrgRect() {
        return this.mImgOrgRect;
    }
    
    public final boolean getMNeedWatermark() {
        return this.mNeedWatermark;
    }
    
    public final RectF getMOutlineRectF() {
        return this.mOutlineRectF;
    }
    
    /**
     * Zoom relative to mBaseScale; a matrix scale of 1.2 with a base of 0.6 gives 2.
     */
    public final float getMScale() {
        return MatrixUtils.scaleOf(this.mCurMatrix) / this.mBaseScale;
    }
    
    public final Function1<Boolean, Unit> getOnWatermarkDrawn$app() {
        return this.onWatermarkDrawn;
    }
    
    public final Matrix getTempMatrix() {
        return this.mTempMatrix;
    }
    
    public final float getTransX() {
        return this.mTransX;
    }
    
    public final float getTransY() {
        return this.mTransY;
    }
    
    /**
     * Same as replaceBitmap with resize always on, except that useOriginal keeps the previous
     * current bitmap underneath, so the new one fades in over the old edit rather than over the
     * original.
     */
    public final boolean replaceBitmapSimple(Bitmap bitmap, boolean useOriginal) {
        if (!BitmapUtils.isValid(bitmap)) {
            return false;
        }
        if (useOriginal) {
            mImgBounds.roundOut(this.mTmpRect);
            this.displayBitmap = mBmpCur;
        } else {
            this.displayBitmap = bitmap;
        }
        mBmpCur = bitmap;
        if (bitmap.getWidth() != this.imageWidth || bitmap.getHeight() != this.imageHeight) {
            RectF imgRect = new RectF();
            this.mCurMatrix.mapRect(imgRect, mImgBounds);
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
            mImgOrgRect.set(0.0f, 0.0f, imageWidth, imageHeight);
            mImgBounds.set(0.0f, 0.0f, this.imageWidth, this.imageHeight);
            resetToFit(false, false);
            RectF newRect = new RectF();
            this.mCurMatrix.mapRect(newRect, mImgBounds);
            if (!imgRect.isEmpty() && !newRect.isEmpty()) {
                float width = imgRect.width() / newRect.width();
                float height = imgRect.height() / newRect.height();
                this.mCurMatrix.postScale(width, height, newRect.centerX(), newRect.centerY());
                this.mCurMatrix.postTranslate(imgRect.centerX() - newRect.centerX(), imgRect.centerY() - newRect.centerY());
            }
            updateDisplayRect();
            updateWatermarkLayout();
        }
        if (useOriginal) {
            fadeIn(false);
            return true;
        }
        invalidate();
        return true;
    }
    
    /**
     * Animates mAlpha to 0 (fadeOut) or 255 over 200 ms. A running show or fade is stopped first
     * so only one animator writes the alpha values. mShowPrev stays set until a fadeIn ends, so
     * originalBitmap remains underneath.
     */
    public final void fadeAlpha(boolean fadeOut) {
        if (this.mShowAnimator != null) {
            this.mShowAnimator.cancel();
        }
        if (this.mFadeAnimator != null) {
            this.mFadeAnimator.cancel();
        }
        this.mFadeOut = fadeOut;
        this.mShowPrev = true;
        this.mFadePaint.setAlpha(255);
        // Starting from the current mAlpha lets a reversed fade continue from where it stopped
        // instead of jumping.
        ValueAnimator ofInt = ValueAnimator.ofInt(this.mAlpha, fadeOut ? 0 : 255);
        ofInt.setDuration(200);
        
        ofInt.addUpdateListener(animation -> {
            mAlpha = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        this.mFadeAnimator = ofInt;
        ofInt.start();
        invalidate();
    }
    
    /**
     * Fades mBmpCur in by animating mFadePaint from 0 to 255 over 200 ms, after a 100 ms delay
     * when asked. mAlpha is left as it is.
     */
    public final void fadeIn(boolean delayed) {
        if (this.mShowAnimator != null && this.mShowAnimator.isRunning()) {
            this.mShowAnimator.cancel();
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 255);
        ofInt.setDuration(200);
        ofInt.setStartDelay(delayed ? 100 : 0);

        ofInt.addUpdateListener(animation -> {
            mFadePaint.setAlpha((Integer) animation.getAnimatedValue());
            invalidate();
        });
        ofInt.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Once the new picture is in, the previous one is no longer drawn under it.
                mShowPrev = false;
                invalidate();
            }
        });
        this.mShowAnimator = ofInt;
        ofInt.start();
    }
    
    /**
     * Builds the fit-inside matrix for the current view and image size, centres the image and
     * saves it as mBaseMatrix. Unless skipFit is set, fitToView then runs. Nothing happens before
     * the view has a size or the image has bounds.
     */
    public final void resetToFit(boolean skipFit, boolean animate) {
        float scale;
        if (this.viewWidth == 0 || this.viewHeight == 0 || mImgBounds.isEmpty()) {
            return;
        }
        float width = this.viewWidth / mImgBounds.width();
        float height = this.viewHeight / mImgBounds.height();
        // Takes the smaller ratio so the whole image fits. For a 1080×1920 view and a 2000×1000
        // image the scale is 0.54 and the image sits 690 px from the top.
        if (!(width > height)) {
            scale = width;
        } else {
            scale = height;
        }
        this.mCurMatrix.reset();
        this.mCurMatrix.setScale(scale, scale);
        this.mCurMatrix.postTranslate((this.viewWidth - (mImgBounds.width() * scale)) / 2.0f, (this.viewHeight - (mImgBounds.height() * scale)) / 2.0f);
        this.mBaseMatrix.set(this.mCurMatrix);
        if (!skipFit) {
            // Mask 1 does not set the forcing bit, so animate passes through unchanged.
            fitToView(this, animate, 1);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the fade, show and reveal animators so their listeners stop redrawing a view that
        // has left the window.
        if (this.mShowAnimator != null && this.mShowAnimator.isRunning()) {
            this.mShowAnimator.cancel();
        }
        if (this.mFadeAnimator != null) {
            this.mFadeAnimator.cancel();
        }
        cancelRevealAnimation();
        super.onDetachedFromWindow();
    }
    
    /**
     * Maps the image into mCurRectF first, because every bitmap below is stretched into that rect.
     * Without a fade, a running reveal draws the original and then mBmpCur clipped to a growing
     * left part. Otherwise the base bitmap is drawn, then mBmpCur (with filter extras) in an
     * optional alpha layer, then the watermark, which is skipped during fades.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        mCurMatrix.mapRect(mCurRectF, mImgOrgRect);
    
        // The watermark is drawn only if it is enabled and not suppressed
        boolean isDrawWatermark = mDrawWatermark
                && !(watermarkSuppressed != null && watermarkSuppressed.invoke());
        // Tells the listener the watermark is not shown this frame, whether it is disabled,
        // suppressed or in demo mode.
        if (!isDrawWatermark || mDemo) {
            Function1<Boolean, Unit> onWatermarkDrawn = this.onWatermarkDrawn;
            if (onWatermarkDrawn != null) {
                onWatermarkDrawn.invoke(Boolean.FALSE);
            }
        }
        
        // Determine fade mode
        boolean isFading = mFadeOut || mAlpha < 255;
    
        // A fade takes priority over the reveal, because the reveal runs only when isFading is
        // false.
        if (!isFading && mRevealing) {
            if (BitmapUtils.isValid(originalBitmap)) {
                canvas.drawBitmap(originalBitmap, null, mCurRectF, mBitmapPaint);
            }
            if (BitmapUtils.isValid(mBmpCur)) {
                float fromX = mCurRectF.left;
                // With a rect 1000 px wide starting at x = 40 and progress 0.3, the new bitmap is
                // visible from x = 40 to 340.
                float toX = fromX + (mCurRectF.width() * mRevealProgress);
                float clipY1 = mCurRectF.top;
                float clipY2 = mCurRectF.bottom;
                int saveCount = canvas.save();
                canvas.clipRect(fromX, clipY1, toX, clipY2);
                try {
                    canvas.drawBitmap(mBmpCur, null, mCurRectF, mBitmapPaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
        } else {
            // Draw the bitmap underneath the current one
            if (!isFading && !mShowPrev) {
                if (BitmapUtils.isValid(displayBitmap)) {
                    canvas.drawBitmap(displayBitmap, null, mCurRectF, mBitmapPaint);
                }
            } else if (BitmapUtils.isValid(originalBitmap)) {
                canvas.drawBitmap(originalBitmap, null, mCurRectF, mBitmapPaint);
            }
            
            // Nothing more to draw once fully faded out
            if (isFading && mAlpha == 0) {
                return;
            }
    
            // Apply transparency layer while drawing the current bitmap
            Integer saveCount = null;
            // One layer applies mAlpha to everything drawn until the restore, so the current
            // bitmap and the filter extras fade together over the base bitmap.
            if (isFading && (mAlpha < 255)) {
                saveCount = canvas.saveLayerAlpha(mCurRectF, mAlpha);
            }
    
            if (BitmapUtils.isValid(mBmpCur)) {
                // mFadePaint carries the fadeIn alpha, separate from the mAlpha layer.
                canvas.drawBitmap(mBmpCur, null, mCurRectF, mFadePaint);
            }
    
            // If alpha update is enabled, draw additional elements
            if (mUpdateAlpha) {
                // The original is drawn over the current bitmap, and the filter bitmap is blended
                // on top of it.
                if (BitmapUtils.isValid(originalBitmap)) {
                    canvas.drawBitmap(originalBitmap, null, mCurRectF, mBitmapPaint);
                }
                if (BitmapUtils.isValid(mFilterBitmap)) {
                    // mFilterAlpha 0.4 gives paint alpha 102.
                    int alphaValue = (int) (255.0f * mFilterAlpha);
                    mFilterPaint.setAlpha(alphaValue);
                    canvas.drawBitmap(mFilterBitmap, null, mCurRectF, mFilterPaint);
                }
            }
    
            // Restore the saved layer
            if (saveCount != null) {
                canvas.restoreToCount(saveCount);
            }
    
            // Draw watermark if applicable
            if (!isFading
                    && BitmapUtils.isValid(watermarkBitmap)
                    && isDrawWatermark
                    && !mDemo
                    && !mWatermarkRect.isEmpty()) {
                // mWatermarkMatrix, built in updateWatermarkLayout, scales and moves the watermark
                // into mWatermarkRect.
                canvas.drawBitmap(watermarkBitmap, mWatermarkMatrix, mBitmapPaint);
    
                // If the watermark is visible, trigger the callback
                if (this.isShown() && mWatermarkRect.intersects(0f, 0f, (float) getWidth(), (float) getHeight())) {
                    // Reports true only when the view is shown and the watermark rect overlaps the
                    // view's own bounds.
                    Function1<Boolean, Unit> onWatermarkDrawn = this.onWatermarkDrawn;
                    if (onWatermarkDrawn != null) {
                        onWatermarkDrawn.invoke(Boolean.TRUE);
                    }
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the mode, so the view uses all the space it
        // is offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredHeight;
        // Refreshes the view rect and the outline rect for the new size. The watermark is relaid
        // out only when the width changes.
        viewWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        viewHeight = measuredHeight;
        mViewRect.set(0.0f, 0.0f, viewWidth, measuredHeight);
        float aspect = this.imageWidth / (float) imageHeight;
        float viewWidthf = this.viewWidth;
        float viewHeightf = this.viewHeight;
        float maxHeight;
        float maxWidth;
        // The outline fits the image aspect inside the view. For a 1080×1920 view and a 2:1 image
        // it is 1080×540 at (0, 690, 1080, 1230). initBitmap recomputes it once a bitmap is set.
        if (aspect > viewWidthf / viewHeightf) {
            maxWidth = viewWidthf;
            maxHeight = maxWidth / aspect;
        } else {
            maxWidth = aspect * viewHeightf;
            maxHeight = viewHeightf;
        }
        this.mOutlineRectF.set((viewWidthf - maxWidth) / 2f, (viewHeightf - maxHeight) / 2f, (viewWidthf + maxWidth) / 2f, (viewHeightf + maxHeight) / 2f);
        if (w != oldw) {
            // A width change alters the watermark's base width, which is why only this case
            // triggers a relayout.
            if (BitmapUtils.isValid(watermarkBitmap)) {
                updateWatermarkLayout();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches are refused while touch is off and while a fadeIn runs.
        if (!this.mEnableTouch) {
            return false;
        }
        if (this.mShowAnimator == null || !this.mShowAnimator.isRunning()) {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Only the first finger going down is tested against the watermark, and only while
                // it is drawn and not suppressed.
                if (this.mWatermarkRect.contains(x, y) && this.mDrawWatermark) {
                    Function0<Boolean> suppressor = this.watermarkSuppressed;
                    if (suppressor == null || !suppressor.invoke()) {
                        // A tap on the watermark is handled by the edit screen
                        CropStateListener cropStateListener = this.cropStateListener;
                        if (cropStateListener != null) {
                            cropStateListener.onWatermarkClick();
                            // Returning false on ACTION_DOWN means the rest of this gesture is not
                            // delivered to the view, so the tap does not also move the photo.
                            return false;
                        }
                    }
                }
            }
            // All other events go to the gesture helper and are consumed.
            this.mGestureDetector.onTouchEvent(motionEvent);
            return true;
        }
        return false;
    }
    
    /** Two fingers move the photo. */
    @Override
    public final void onDrag(MotionEvent e, float dx, float dy) {
        // One-finger moves are ignored.
        if (e.getPointerCount() < 2) {
            return;
        }
        mCurMatrix.postTranslate(dx, dy);
        updateFaceRects();
        invalidate();
    }

    /** A pinch zooms the photo about the fingers, from half to five times its fitted size. */
    @Override
    public final void onScale(MotionEvent e, float scale, float focusX, float focusY) {
        // A step that would leave the range from 0.5 to 5 times the fit scale is dropped whole,
        // not clamped. Example: base 0.5, current 2.4 and step 1.1 give 2.64, which is above 2.5,
        // so the matrix is unchanged. With no fit scale yet (base 0), there is no limit.
        float next = MatrixUtils.scaleOf(mCurMatrix) * scale;
        float base = MatrixUtils.scaleOf(mBaseMatrix);
        if (base > 0f && (next < base * 0.5f || next > base * 5f)) {
            return;
        }
        mCurMatrix.postScale(scale, scale, focusX, focusY);
        updateFaceRects();
        invalidate();
    }

    /** When the fingers lift, a photo zoomed out below its fitted size springs back. */
    @Override
    public final void onGestureEnd() {
        // Only a zoom below the fit scale animates back to mBaseMatrix, and the face rects and
        // watermark are refreshed when that animation ends. Otherwise they are refreshed at once.
        if (MatrixUtils.scaleOf(mCurMatrix) < MatrixUtils.scaleOf(mBaseMatrix)) {
            Matrix target = new Matrix(mBaseMatrix);
            ViewAnimations.animateMatrix(mCurMatrix, target, new ViewAnimations.AnimationCallback() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationUpdate() {
                    invalidate();
                }

                @Override
                public void onAnimationEnd() {
                    updateFaceRects();
                    updateWatermarkLayout();
                }
            });
        } else {
            updateDisplayRect();
            updateWatermarkLayout();
        }
    }

    public final void updateDisplayRect() {
        // Maps the image bounds from the origin, writing the result into mMappedRect and copying
        // it into mCurrentDisplayRect.
        RectF rectF2 = new RectF(0.0f, 0.0f, this.mImgBounds.width(), this.mImgBounds.height());
        this.mCurMatrix.mapRect(this.mMappedRect, rectF2);
        mCurrentDisplayRect.set(this.mMappedRect);
    }
        
    public final void init() {
        // Lays out the watermark, then works out whether it is drawn at all.
        updateWatermarkLayout();
        setMDrawWatermark(mNeedWatermark);
    }

    
    public final void setBaseScale(float baseScale) {
        this.mBaseScale = baseScale;
    }
    
    public final void setCropStateListener(CropStateListener cropStateListener) {
        this.cropStateListener = cropStateListener;
    }

    public final void setDemo(boolean demo) {
        this.mDemo = demo;
    }
    
    /** While the body page is open its reshape view takes the touches, not this view. */
    public final void setBodyMode(boolean bodyMode) {
        setEnableTouch(!bodyMode);
    }

    public final void setEnableTouch(boolean enableTouch) {
        this.mEnableTouch = enableTouch;
    }
    
    public final void setFaceList(SparseArray<FaceInfo> faceData) {
        // Remembers the matrix used now, so updateFaceRects can later undo it.
        this.mLastMatrix.set(this.mCurMatrix);
        this.mFaceRects.clear();
        int size = faceData.size();
        int i = 0;
        while (i < size) {
            faceData.keyAt(i);
            Rect rect = faceData.valueAt(i).faceRect;
            // Face rects are given in bitmap pixels and converted to floats here.
            this.mFaceRects.add(new RectF(rect.left, rect.top, rect.right, rect.bottom));
            i++;
        }
        Iterator it = this.mFaceRects.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Maps each rect to screen coordinates in place.
            this.mCurMatrix.mapRect((RectF) next);
        }
    }
    
    /**
     * Expected range is 0 to 1; onDraw scales it to a paint alpha.
     */
    public final void setFilterAlpha(float filterAlpha) {
        this.mFilterAlpha = filterAlpha;
        invalidate();
    }
    
    public final void setMBmpCur(Bitmap bitmap) {
        this.mBmpCur = bitmap;
    }
    
    public final void setMCurMatrix(Matrix matrix) {
        // Stores the given object itself, so later changes the caller makes to it move the image
        // too. Example: image centre (600, 960) against outline centre (540, 960) gives mTransX 60
        // and mTransY 0.
        this.mCurMatrix = matrix;
        matrix.mapRect(this.mCurrentDisplayRect, this.mImgBounds);
        RectF rectF = new RectF();
        matrix.mapRect(rectF, this.mImgBounds);
        this.mTransX = rectF.centerX() - this.mOutlineRectF.centerX();
        this.mTransY = rectF.centerY() - this.mOutlineRectF.centerY();
        updateWatermarkLayout();
        invalidate();
    }
    
    public final void setMFaceOriginRectF(RectF rectF) {
        this.mFaceOriginRectF = rectF;
    }
    
    public final void setMFilterBitmap(Bitmap bitmap) {
        this.mFilterBitmap = bitmap;
    }
    
    public final void setMNeedWatermark(boolean needWatermark) {
        this.mNeedWatermark = needWatermark;
        setMDrawWatermark(needWatermark);
    }

    /** Draws the photo again (after a change of the watermark or the matrix). */
    public final void refreshPreview() {
        invalidate();
    }
    
    public final void setMScale(float scale) {
    }
    
    public final void setOnScaleEndListener(ScaleEndListener listener) {
        this.onScaleEndListener = listener;
    }
    
    public final void setOnWatermarkDrawn$app(Function1<Boolean, Unit> callback) {
        this.onWatermarkDrawn = callback;
    }
    
    public final void setOneFace(FaceInfo faceInfo) {
        // Marks the single-face mode, which makes fitToView zoom on this face even on tablets.
        this.mOneFace = true;
        this.mFaceOriginRectF.set(faceInfo.faceRect);
        this.mMappedRect.set(faceInfo.faceRect);
        // Mask 3 includes the forcing bit, so the zoom is always animated.
        fitToView(this, false, 3);
    }
    
    public final void setTransX(float transX) {
        this.mTransX = transX;
    }
    
    public final void setTransY(float transY) {
        this.mTransY = transY;
    }
    
    public final void setUpdateAlpha(boolean updateAlpha) {
        // Skips the redraw when the value is unchanged.
        if (mUpdateAlpha == updateAlpha) {
            return;
        }
        mUpdateAlpha = updateAlpha;
        invalidate();
    }
    
    public final void setWatermarkSuppressed$app(Function0<Boolean> voidCallback) {
        this.watermarkSuppressed = voidCallback;
    }
    
    public final void updateFaceRects() {
        // Takes each face rect back to bitmap coordinates with the inverse of the previous matrix,
        // then forward with the current one. Storing the current matrix afterwards makes the next
        // call start from here.
        this.mLastMatrix.invert(this.mInverseMatrix);
        Iterator it = this.mFaceRects.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            RectF rectF = (RectF) next;
            // Mapping a RectF keeps it axis-aligned, so these rects stay bounding boxes.
            this.mInverseMatrix.mapRect(rectF);
            this.mCurMatrix.mapRect(rectF);
        }
        this.mLastMatrix.set(this.mCurMatrix);
        this.mCurMatrix.mapRect(this.mCurrentDisplayRect, this.mImgBounds);
    }

    public final void updateWatermarkLayout() {
        // Recomputes the watermark rect and matrix from the image's on-screen rect. It then
        // updates mTransX and mTransY and reports the display rect to the scale-end listener.
        // Without a watermark bitmap, a view width, an image rect or a fit scale, the rect stays
        // empty and onDraw skips the watermark.
        RectF rect = new RectF();
        this.mCurMatrix.mapRect(rect, this.mImgBounds);
        mWatermarkRect.setEmpty();
        Bitmap watermark = watermarkBitmap;
        if (BitmapUtils.isValid(watermark) && viewWidth > 0 && !rect.isEmpty() && !mImgBounds.isEmpty()) {
            float scale = MatrixUtils.scaleOf(this.mBaseMatrix);
            if (scale > 0.0f) {
                // Place the watermark centred near the bottom of the displayed image
                float fitWidth = mImgBounds.width() * scale;
                // zoom compares the current width with the fitted width, so the watermark grows
                // and moves with the image. At a zoom of 2 it is twice its fitted size.
                float zoom = rect.width() / fitWidth;
                float maxHeight = Math.min(mImgBounds.height() * scale, rect.height() / zoom);
                float baseWidth = Math.min(this.viewWidth * 0.27222222f, fitWidth);
                float baseHeight = watermark.getHeight() * baseWidth / watermark.getWidth();
                float margin = this.mWatermarkMargin;
                // The mark shrinks only when the fitted image is too short for the mark plus its
                // margin. Example: base height 70, margin 60 and fitted height 100 give factor
                // 100/130 ≈ 0.77, times zoom.
                float factor = Math.min(1.0f, maxHeight / (baseHeight + margin)) * zoom;
                float markWidth = baseWidth * factor;
                float markBottom = rect.bottom - (margin * factor);
                float centerX = rect.centerX() - (markWidth / 2.0f);
                this.mWatermarkRect.set(centerX, markBottom - (baseHeight * factor), centerX + markWidth, markBottom);
                float markScale = markWidth / watermark.getWidth();
                this.mWatermarkMatrix.setScale(markScale, markScale);
                this.mWatermarkMatrix.postTranslate(centerX, this.mWatermarkRect.top);
            }
        }
        // Recomputed on every call, even when no watermark is laid out.
        this.mTransX = rect.centerX() - this.mOutlineRectF.centerX();
        this.mTransY = rect.centerY() - this.mOutlineRectF.centerY();
        // The listener always gets a freshly mapped copy of the display rect.
        ScaleEndListener scaleEndListener = this.onScaleEndListener;
        if (scaleEndListener != null) {
            RectF displayRectF = getDisplayRectF();
            getMScale();
            scaleEndListener.onScaleEnd(displayRectF);
        }
    }
    
    // Bit 2 of mask forces the animated transition
    public static void fitToView(FacePicEditorView facePicEditorView, boolean animate, int mask) {
        // Zooms the view onto mFaceOriginRectF or returns to the fit matrix. The move is either
        // instant or animated together with the mapped rect.
        if ((mask & 2) != 0) {
            animate = true;
        }
        Matrix baseMatrix = facePicEditorView.mBaseMatrix;
        RectF viewRect = facePicEditorView.mViewRect;
        // The base scale is taken from the matrix before it changes.
        facePicEditorView.mBaseScale = MatrixUtils.scaleOf(facePicEditorView.mCurMatrix);
        RectF mappedRect = facePicEditorView.mMappedRect;
        // Maps the mapped rect through the current matrix in place, which gives the animation
        // below its starting rect.
        facePicEditorView.mCurMatrix.mapRect(mappedRect);
        // Before the first onSizeChanged the view rect is empty and nothing is fitted.
        if (viewRect.isEmpty()) {
            return;
        }
        Matrix matrix = new Matrix();
        // Keep the base matrix when there is no face to focus on, or on tablets unless a single face is set
        boolean useBase = !baseMatrix.isIdentity()
                && (facePicEditorView.mFaceOriginRectF.isEmpty()
                || (!facePicEditorView.mOneFace && DimensionUtils.isTablet(facePicEditorView.getContext())));
        if (useBase) {
            matrix.set(baseMatrix);
        } else {
            Rect rect = new Rect(0, 0, facePicEditorView.viewWidth, facePicEditorView.viewHeight);
            RectF faceRect = facePicEditorView.mFaceOriginRectF;
            Rect faceBounds = new Rect((int) faceRect.left, (int) faceRect.top, (int) faceRect.right, (int) faceRect.bottom);
            matrix.reset();
            if (facePicEditorView.imageWidth > 0 && facePicEditorView.imageHeight > 0 && rect.width() > 0 && rect.height() > 0) {
                // Fill the view and centre the face, without leaving empty borders
                float scale = Math.max((float) rect.width() / facePicEditorView.imageWidth, (float) rect.height() / facePicEditorView.imageHeight);
                // Scale is the larger ratio, so the image covers the whole view.
                float scaledWidth = facePicEditorView.imageWidth * scale;
                float scaledHeight = facePicEditorView.imageHeight * scale;
                float faceCenterX = faceBounds.centerX() * scale;
                float faceCenterY = faceBounds.centerY() * scale;
                // Places the scaled face centre at the view centre. Example: view 1080×1920, image
                // 2000×1000, scale 1.92, face centre (1500, 500) → (2880, 960), so left = −2340
                // and top = 0.
                float left = rect.centerX() - faceCenterX;
                float top = rect.centerY() - faceCenterY;
                float viewLeft = rect.left;
                if (left > viewLeft) {
                    left = viewLeft;
                }
                float viewTop = rect.top;
                if (top > viewTop) {
                    top = viewTop;
                }
                float right = rect.right;
                // Left and top are capped at the view edge above, and here pulled back so the
                // right and bottom edges still reach the view. The example keeps (−2340, 0)
                // because 3840 − 2340 ≥ 1080.
                float translateX = left + scaledWidth < right ? right - scaledWidth : left;
                float bottom = rect.bottom;
                float translateY = top + scaledHeight < bottom ? bottom - scaledHeight : top;
                matrix.postScale(scale, scale);
                matrix.postTranslate(translateX, translateY);
            }
        }
        // Copies the target matrix's nine values into mMatrixValues.
        matrix.getValues(facePicEditorView.mMatrixValues);
        
        // The instant path only sets the matrix and redraws; face rects and the watermark are not
        // refreshed here.
        if (!animate) { 
            facePicEditorView.mCurMatrix.set(matrix); 
            facePicEditorView.invalidate(); 
            return;
        }
        // The matrix animation refreshes face rects and the watermark only when it ends.
        ViewAnimations.animateMatrix(facePicEditorView.mCurMatrix, matrix, new ViewAnimations.AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationUpdate() {
                facePicEditorView.invalidate();
            }

            @Override
            public void onAnimationEnd() {
                facePicEditorView.updateFaceRects();
                facePicEditorView.updateWatermarkLayout();
            }
        });
        // Each animator runs from one edge of the mapped rect to the same edge of the view rect.
        // The last one redraws on each frame, and all four run together for 350 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mappedRect, PropertyKeys.getKey("", ""), mappedRect.left, viewRect.left);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(mappedRect, PropertyKeys.getKey("", ""), mappedRect.right, viewRect.right);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(mappedRect, PropertyKeys.getKey("", ""), mappedRect.top, viewRect.top);
        ValueAnimator ofFloat4 = ObjectAnimator.ofFloat(mappedRect, PropertyKeys.getKey("", ""), mappedRect.bottom, viewRect.bottom);
        ofFloat4.addUpdateListener(animation -> facePicEditorView.invalidate());
        AnimatorSet animatorSet = new AnimatorSet(); 
        animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3, ofFloat4); 
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator()); 
        animatorSet.setDuration(350); 
        animatorSet.start(); 
        // Touch turns back on and the display rect is synced once the rect animation finishes.
        animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                facePicEditorView.mEnableTouch = true;
                facePicEditorView.updateDisplayRect();
            }
        });
    }

    // Bit 8 of mask keeps the current base scale
    public static void initBitmap(FacePicEditorView view, Bitmap bitmap, boolean animate, int mask) {
        // Loads a new photo. It sets all three bitmap fields, the image size and rects and the
        // outline, refits, loads the watermark if needed, optionally records the base scale,
        // relays out the watermark and turns touch on.
        boolean updateBaseScale = (mask & 8) == 0;
        Rect rect = view.mTmpRect;
        RectF displayRect = view.mCurrentDisplayRect;
        RectF mappedRect = view.mMappedRect;
        RectF imgBounds = view.mImgBounds;
        // Assigned before the validity check, so an invalid bitmap still replaces originalBitmap
        // while everything else stays as it was.
        view.originalBitmap = bitmap; 
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        mappedRect.width();
        displayRect.width();
        mappedRect.height();
        displayRect.height();

        view.displayBitmap = bitmap;
        view.mBmpCur = bitmap; 
        view.imageWidth = bitmap.getWidth(); 
        int height = bitmap.getHeight();
        view.imageHeight = height; 
        view.mImgOrgRect.set(0.0F, 0.0F, (float) view.imageWidth, (float) height);
        imgBounds.set(0.0F, 0.0F, (float) view.imageWidth, (float) view.imageHeight);
        imgBounds.roundOut(rect); 
        float aspect = (float) view.imageWidth / view.imageHeight;
        float viewWidth = (float) view.viewWidth;
        float viewHeight = (float) view.viewHeight; 
        
        // The same outline rule as onSizeChanged: the full width when the image is relatively
        // wider than the view, otherwise the full height.
        final float outlineWidth = aspect > viewWidth / viewHeight ? viewWidth : aspect * viewHeight;
        final float outlineHeight = aspect > viewWidth / viewHeight ? viewWidth / aspect : viewHeight;
        float outlineLeft = (viewWidth - outlineWidth) / 2f;
        float outlineTop = (viewHeight - outlineHeight) / 2f;
        
        view.mOutlineRectF.set(outlineLeft, outlineTop, (viewWidth + outlineWidth) / 2.0F, (viewHeight + outlineHeight) / 2f);
        // The first argument is passed on as skipFit, so an animated call only builds the fit
        // matrix and does not run fitToView.
        view.resetToFit(animate, true);
        view.updateDisplayRect();
        // The watermark is decoded once and reused; after a failed decode the next call tries
        // again.
        if (!BitmapUtils.isValid(view.watermarkBitmap)) { 
            Resources rs = view.getContext().getResources(); 
            view.watermarkBitmap = getWatermarkDrawable(rs);
        } 
        if (updateBaseScale) { 
            // Taken after resetToFit, so zoom 1 means the fitted size.
            view.mBaseScale = MatrixUtils.scaleOf(view.mCurMatrix); 
        } 
        view.updateWatermarkLayout(); 
        view.invalidate(); 
        view.mEnableTouch = true; 
        // Integer size of the image, rounded to the nearest pixel.
        view.mIntBounds.set(0, 0, Math.round(imgBounds.width()), Math.round(imgBounds.height()));
    }

    /**
     * Any failure while decoding, including running out of memory, is printed and gives null,
     * which disables the watermark until a later retry.
     */
    private static Bitmap getWatermarkDrawable(Resources rs) {
        try { 
            return BitmapFactory.decodeResource(rs, faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.ic_splash_name); 
        } catch (Throwable th) { 
            th.printStackTrace(); 
            return null;
        } 
    }
    
    public static void startRevealAnimation(FacePicEditorView view) {
        // Must come before setting mRevealing, because cancelling the old animator runs its end
        // listener, which clears mRevealing.
        view.cancelRevealAnimation(); 
        view.mRevealing = true; 
        view.mRevealProgress = 0.0f;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Progress moves from 0 to 1 over 2 s with ease-in-out; at the end mRevealing is cleared
        // and onDraw returns to the normal path.
        ofFloat.setDuration(2000);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.addUpdateListener(animation -> {
            view.mRevealProgress = (Float) animation.getAnimatedValue();
            view.invalidate();
        });
        ofFloat.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                view.mRevealing = false;
                view.invalidate();
            }
        });
        view.mRevealAnimator = ofFloat;
        ofFloat.start();
    }
}
