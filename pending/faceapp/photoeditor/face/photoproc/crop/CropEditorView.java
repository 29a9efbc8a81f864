/*
 * A custom Android view that shows a bitmap under a movable crop frame with a dimmed mask, an
 * optional grid and a size label, and lets the user drag, pinch, flip, rotate and tilt the image
 * behind that frame. The image-to-view mapping lives in cropMatrix; applyBaseTransform combines it
 * with the camera-built tiltMatrix into drawMatrix, and onDraw paints through viewMatrix, which
 * holds the display scale. onLayout (while overlayAlignBounds is still empty), setBitmap and
 * setOverlayAlignBounds refit the image through resetMatrices. initView must follow, because it
 * records the base crop rect and the bitmap corners and creates the drag, scale and gesture
 * helpers that onTouchEvent routes to according to touchState. Size changes reach the host through
 * notifyCropChanged, and fitToBounds solves for a scale and shift that keep the tilted image
 * covering the crop rect.
 */
package faceapp.photoeditor.face.photoproc.crop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.CollectionUtils;
import unnamed.ConsentReporter;
import unnamed.CoroutineUtils;
import unnamed.CropAnimatorListener;
import unnamed.CropBinding;
import unnamed.CropFilter;
import unnamed.CropFragment;
import unnamed.CropFrameDrawer;
import unnamed.CropGestureListener;
import unnamed.CropUpdateListener;
import unnamed.CropViewHolder;
import unnamed.CropViewListener;
import unnamed.CropViewModel;
import unnamed.DelayedRunnable;
import unnamed.DimensionUtils;
import unnamed.DragHelper;
import unnamed.ErrorUtils;
import unnamed.FitResult;
import unnamed.FitSolver;
import unnamed.FragmentRunnable;
import unnamed.GestureHelper;
import unnamed.HalfPlane;
import unnamed.IndexIterator;
import unnamed.IndexProgression;
import unnamed.IndexRange;
import unnamed.InscribedRectUtils;
import unnamed.LerpUtils;
import unnamed.Logger2;
import unnamed.MathExt;
import unnamed.MathUtils;
import unnamed.MatrixEvaluator;
import unnamed.MatrixUtils;
import unnamed.OnCropAreaChangeListener;
import unnamed.OnRatioClickListener;
import unnamed.OnScaledListener;
import unnamed.OverlayAnimatorListener;
import unnamed.ProgressionIterator;
import unnamed.PropertyKeys;
import unnamed.RatioAction;
import unnamed.RectFEvaluator;
import unnamed.ScaleCallback;
import unnamed.ScaleHelper;
import unnamed.StringUtils;
import unnamed.SuspendAction;
import unnamed.ToastUtils;
import unnamed.TouchState;
import unnamed.TransformListener;
import unnamed.Vec2;
import unnamed.ViewRunnable;

public final class CropEditorView extends View {

    // ── Constants ─────────────────────────────────────────────────────────────
    public static int[] touchStateMap;
    public static final String TAG = PropertyKeys.decode("", "");
    /**
     * Property names given to the PropertyValuesHolders built in animateMatrix, animateRotate,
     * animateScale values and animateRect.
     */
    public static final String PROPERTY_MATRIX = PropertyKeys.decode("", "");
    public static final String PROPERTY_ROTATE = PropertyKeys.decode("", "");
    public static final String PROPERTY_SCALE = PropertyKeys.decode("", "");
    public static final String PROPERTY_RECT = PropertyKeys.decode("", "");
    public static final ConsentReporter COMPANION = new ConsentReporter((byte) 10);
    /**
     * Indexed by gridMode, so gridMode must stay within 0..3. Each entry is the number of cells
     * per side: 0 draws no grid, 3 gives lines at thirds, 9 gives eight lines per axis of which
     * only the third and sixth are drawn at full alpha.
     */
    public static final int[] GRID_STEP_COUNTS = {0, 3, 6, 9};

    /**
     * Distance by which initView grows overlayAlignBounds outward to form touchZone, so a touch
     * slightly outside the frame still starts a gesture.
     */
    public final int cornerSize;
    public final int touchSlop;
    /**
     * Outset from cropRect to frameRect, used by the frame drawer and by the size label layout.
     */
    public final int strokeOffset;
    /**
     * These three insets are applied only in onLayout, to derive overlayAlignBounds from the
     * layout bounds.
     */
    public final int horizontalInset;
    public final int topInset;
    public final int bottomInset;
    public final float shadowRadius;
    public final Drawable editIcon;
    /**
     * Filled over the whole overlay layer before the crop rect is cleared out of it.
     */
    public final int maskColor;

    // Aspect ratio / crop bounds
    public int aspectX;
    public int aspectY;
    /**
     * setCropMinSize accepts only values above 5.
     */
    public int minCropSize = 100;

    /**
     * Zero means not yet computed. It is set once, by updateTiltMatrix or applyBaseTransform, to
     * the smaller of bitmap width over baseCropRect width and bitmap height over baseCropRect
     * height.
     */
    public float minScale;
    /**
     * Passed to the frame drawer; updateSmoothScale sets it from a comparison of selectedRatio
     * with a fixed key.
     */
    public boolean smoothScale = true;

    // ── Overlay / drawing ─────────────────────────────────────────────────────
    public final CropFrameDrawer overlayDrawer;
    /**
     * Alpha of the whole mask, grid and label layer, from 0 to 1; drawContent turns it into 0..255
     * for saveLayerAlpha, so 0.4 becomes 102.
     */
    public float overlayAlpha = 1f;
    public boolean showRatioOverlay = true;
    public boolean showRatioText = true;
    public final Paint overlayPaint;

    // ── Matrices ──────────────────────────────────────────────────────────────
    public Matrix baseMatrix;
    /**
     * Reused scratch space for animateRotate and applyTransform; its contents are not kept between
     * calls.
     */
    public final Matrix scratchMatrix = new Matrix();
    /**
     * Rewritten with the inverse of cropMatrix whenever a view rect has to be mapped back into
     * image coordinates.
     */
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Concatenated first in drawContent and first in getResultMatrix.
     */
    public final Matrix preMatrix = new Matrix();
    public final Matrix viewMatrix = new Matrix();          // display transform of the whole view
    /**
     * Inverse of viewMatrix, refreshed by updateTouchMatrix; dispatchTouchEvent maps events
     * through it.
     */
    public final Matrix inverseTouchMatrix = new Matrix();
    /**
     * Set only by setCanvasDisplayScale.
     */
    public final Matrix scaleMatrix = new Matrix();
    /**
     * Blend fraction used by updateTouchMatrix between the scaled crop rect and imageBounds;
     * resetCrop puts it back to 1.
     */
    public float displayScale = 1f;
    public final Matrix cropMatrix = new Matrix();          // image-to-view transform
    public final Matrix tiltMatrix = new Matrix();          // horizontal/vertical tilt
    public final Matrix drawMatrix = new Matrix();          // combined drawing matrix
    /**
     * The plain fit of the image into overlayAlignBounds; its scale is the 1x reference for the
     * zoom ratio in notifyCropChanged and for the 2.5x limit in fitToBounds.
     */
    public final Matrix initialMatrix = new Matrix();
    /**
     * Snapshot of cropMatrix taken by resetMatrices and initView; getCropFilter compares against
     * it to detect an untouched crop.
     */
    public final Matrix savedMatrix = new Matrix();
    /**
     * Snapshot of the first tilt matrix built in initView, compared in getCropFilter.
     */
    public final Matrix tiltSavedMatrix = new Matrix();

    // ── Rects ─────────────────────────────────────────────────────────────────
    public final RectF initialBounds = new RectF();
    public final RectF baseCropRect;      // crop rect at initialization
    public final RectF cropRect;          // current crop rect
    public final RectF lastCropRect;      // crop rect at the last reset
    /**
     * notifyCropChanged also reuses this rect to hold the crop size in bitmap pixels as (0, 0,
     * width, height), so its meaning depends on the last writer.
     */
    public final RectF freeBoundsRect;    // crop rect in image space
    /**
     * Crop rect turned by 90 degrees about its centre, measured in animateRotate.
     */
    public final RectF rotatedBounds = new RectF();
    public final Rect layoutBounds = new Rect();
    /**
     * Spans (0, 0, bitmap width, bitmap height), or is empty when no bitmap is set.
     */
    public final RectF imageRect = new RectF();
    /**
     * Integer crop rect grown by strokeOffset; it is recomputed only while the ratio overlay is
     * drawn, and the label layout uses its last value.
     */
    public final Rect frameRect = new Rect();
    /**
     * Area the image and the crop rect are fitted into; filled once by onLayout while empty, or
     * set by setOverlayAlignBounds.
     */
    public final RectF overlayAlignBounds = new RectF();
    /**
     * A touch down outside this rect puts touchState to NONE, so the gesture is ignored.
     */
    public final RectF touchZone;
    public final RectF tempRect = new RectF();
    public final RectF workRect = new RectF();
    /**
     * Target rect for updateTouchMatrix; while null, viewMatrix simply equals scaleMatrix.
     */
    public RectF imageBounds;

    // ── Transform state ───────────────────────────────────────────────────────
    public float rotateDegree;
    public int extraRotation;
    /**
     * Subtracted from a requested angle before baseMatrix is rotated, so the same degree value
     * maps to different turns depending on this offset.
     */
    public float rotationOffset;
    /**
     * Tilt angles in degrees, fed to the camera by updateTiltMatrix; any nonzero value makes
     * isTransformed true.
     */
    public float transformH;
    public float transformV;
    /**
     * Consumed and cleared by applyPendingUpdate or scheduleReset, whichever runs first.
     */
    public boolean dirty;

    // ── Ratio text ────────────────────────────────────────────────────────────
    public String mSizeText = PropertyKeys.decode("", "");
    /**
     * Rewritten on every draw with the union of the label and icon boxes; onTouchEvent hit-tests
     * it to detect a tap on the label.
     */
    public final RectF ratioTextBounds;
    /**
     * Copied into each CropFilter and compared by updateSmoothScale.
     */
    public String selectedRatio = PropertyKeys.decode("", "");
    /**
     * Set when a touch down lands on the label; the tap only fires if the matching up or cancel
     * also lands there.
     */
    public boolean clickArmed;

    // ── Drawing objects ───────────────────────────────────────────────────────
    public final Camera camera;
    /**
     * Flags 7 combine anti-alias, bitmap filtering and dither; 3 below is anti-alias plus
     * filtering, and 1 is anti-alias only.
     */
    public final Paint bitmapPaint;
    public final Paint maskPaint;
    public final Paint gridPaint;

    public final Paint textPaint;

    // ── Touch state ───────────────────────────────────────────────────────────
    public TouchState touchState;
    public final PointF tempPoint;
    /**
     * True from a touch down until the matching up or cancel, and cleared early when a down is
     * ignored.
     */
    public boolean pointTouch;
    public DragHelper dragHelper;
    public ScaleHelper scaleHelper;
    public GestureHelper gestureHelper;

    // ── Animation ─────────────────────────────────────────────────────────────
    public ValueAnimator matrixAnimator;
    public ValueAnimator rectAnimator;
    public ValueAnimator rotateAnimator;
    /**
     * Created once from the first pair passed to playAnimators; later calls rely on those same
     * animator objects being reused.
     */
    public AnimatorSet animatorSet;
    /**
     * Cancelled without callbacks by resetCrop.
     */
    public ValueAnimator cropAnimator;
    /**
     * The fade currently running; animateOverlay replaces it and resetOverlay stops it.
     */
    public ValueAnimator overlayAnimator;

    public PropertyValuesHolder matrixValues;
    public PropertyValuesHolder rectValues;
    public PropertyValuesHolder rotateValues;
    public PropertyValuesHolder scaleValues;

    // ── Porter-Duff ───────────────────────────────────────────────────────────
    public final PorterDuffXfermode clearXfermode;
    /**
     * Output of mapping cornerPoints through the camera tilt, in the same x,y order.
     */
    public final float[] mappedPoints = new float[8];
    /**
     * Bitmap corners centred on the origin as x,y pairs in the order top-left, top-right,
     * bottom-right, bottom-left; filled by initView.
     */
    public final float[] cornerPoints;
    /**
     * Filled by InscribedRectUtils.compute from the tilted corners and fitted into baseCropRect.
     */
    public final RectF tiltBounds = new RectF();
    public final Matrix tiltFitMatrix = new Matrix();

    // ── State ─────────────────────────────────────────────────────────────────
    public Bitmap bitmap;
    /**
     * The last runnable posted by scheduleCallback; kept so a newer call or a touch can remove it
     * before it runs.
     */
    public DelayedRunnable pendingRunnable;
    public OnCropAreaChangeListener cropAreaListener;
    public OnScaledListener scaledListener;
    public OnRatioClickListener clickRatioListener;
    /**
     * Index into GRID_STEP_COUNTS; value 3 also swaps the corner frame for a thin rectangle.
     */
    public int gridMode = 1;
    /**
     * Only read in grid mode 3, where false hides every line except those at the thirds.
     */
    public boolean gridAlways = true;
    /**
     * Read and cleared by finishTouch, which then notifies the scaled listener once.
     */
    public boolean pendingCommit;
    public boolean showGrid = true;
    /**
     * The target visibility of the overlay; animateOverlay sets it at the start of a fade, not at
     * its end.
     */
    public boolean overlayVisible = true;

    // ── Listeners ─────────────────────────────────────────────────────────────
    public final CropAnimatorListener scaleEndListener;
    /**
     * Registered once on the rotate animator when animateRotate first creates it.
     */
    public final CropAnimatorListener rotateEndListener;

    /**
     * The update listeners are registered once, when their animator is first created.
     */
    public final CropUpdateListener matrixUpdateListener;
    public final CropUpdateListener rotateUpdateListener;
    public final CropUpdateListener rectUpdateListener;
    /**
     * Multiplied by -16 to place the camera for the tilt projection.
     */
    public final float cameraDepth;
    /**
     * Margin kept between the label and each side of frameRect.
     */
    public final float horizontalPadding;

    // ── Gesture listener ──────────────────────────────────────────────────────
    public final CropGestureListener gestureListener;

    // ── Constructor ───────────────────────────────────────────────────────────

    public CropEditorView(Context context) {
        // The mask 6 has bit 2 set, so this constructor passes no attributes to the view.
        this(context, null, 6);
    }

    /**
     * Bit 2 of {@code defaultsMask} drops the given attributes.
     */
    public CropEditorView(Context context, AttributeSet attrs, int defaultsMask) {
        // Example: the two-argument constructor passes 4, and 4 & 2 is 0, so its attributes are
        // kept; 6 gives 2, so they are dropped.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        new Rect();
        this.baseCropRect = new RectF();
        this.cropRect = new RectF();
        this.lastCropRect = new RectF();
        this.freeBoundsRect = new RectF();
        this.touchZone = new RectF();
        this.ratioTextBounds = new RectF();
        // All fixed sizes are turned from dp into pixels once here, for the current display
        // density.
        this.cornerSize = (int) DimensionUtils.dpToPx(context, 25f);
        this.touchSlop = (int) DimensionUtils.dpToPx(context, 40f);
        int strokeWidth = (int) DimensionUtils.dpToPx(context, 0.5f);
        this.strokeOffset = (int) DimensionUtils.dpToPx(context, 3.5f);
        this.horizontalInset = (int) DimensionUtils.dpToPx(context, 4f);
        this.topInset = (int) DimensionUtils.dpToPx(context, 51f);
        this.bottomInset = (int) DimensionUtils.dpToPx(context, 50f);
        this.shadowRadius = DimensionUtils.dpToPx(context, 3f);
        this.camera = new Camera();
        this.overlayDrawer = new CropFrameDrawer(context);
        this.bitmapPaint = new Paint(7);
        this.maskPaint = new Paint(3);
        this.gridPaint = new Paint(3);

        this.textPaint = new Paint(1);
        // Starts in DEFAULT so a first gesture is routed to both drag and scale handling.
        this.touchState = TouchState.DEFAULT;
        this.tempPoint = new PointF();
        // CLEAR sets every pixel it covers to transparent, which drawContent uses to cut the crop
        // window out of the mask layer.
        this.clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.cornerPoints = new float[8];
        this.scaleEndListener = new CropAnimatorListener(this, (byte) 1);
        this.rotateEndListener = new CropAnimatorListener(this, (byte) 2);
        this.matrixUpdateListener = new CropUpdateListener(this, (byte) 1);
        this.rotateUpdateListener = new CropUpdateListener(this, (byte) 2);
        this.rectUpdateListener = new CropUpdateListener(this, (byte) 3);
        this.cameraDepth = 1.0F;
        this.horizontalPadding = DimensionUtils.dpToPx(context, 4f);
        this.gestureListener = new CropGestureListener((byte) 0);

        this.gridPaint.setStrokeWidth((float) strokeWidth);
        // -1 is opaque white in ARGB; the same value is used for the text below.
        this.gridPaint.setColor(-1);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextSize(DimensionUtils.dpToPx(context, 16f));
        this.textPaint.setColor(-1);
        // No background drawable is drawn, so only onDraw paints this view.
        setBackground(null);

        // Filled over imageRect beneath the bitmap in drawContent, so transparent bitmap areas
        // show this paint.
        this.overlayPaint = BitmapUtils.createBackgroundPaint(context);
        this.maskColor = context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.crop_color_mask);
        this.editIcon = context.getDrawable(faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.icon_crop_edit);
    }

    // ── Public API ────────────────────────────────────────────────────────────
    // Flip / rotate

    /**
     * Flips the crop matrix around the crop rect center, animated.
     * vertical = true  → flip vertically   (mirror top-bottom)
     * vertical = false → flip horizontally (mirror left-right)
     */
    public final void flip(boolean vertical) {
        // Both matrices are copies, so cropMatrix itself changes only as the animation runs.
        Matrix from = new Matrix(this.cropMatrix);
        Matrix to = new Matrix(this.cropMatrix);
        // Example: vertical gives a scale of (1, -1), mirroring top to bottom; using the crop
        // centre as pivot keeps the crop centre on the same image point.
        float sx = vertical ? 1f : -1f;
        float sy = vertical ? -1f : 1f;
        to.postScale(sx, sy, this.cropRect.centerX(), this.cropRect.centerY());

        // Passing true attaches scaleEndListener, so the same end handling as after a fit runs
        // once the flip settles.
        this.animateMatrix(from, to, true);
        ValueAnimator animator = this.matrixAnimator;
        if (animator != null) {
            animator.start();
        }
    }

    public final CropFilter getCropFilter() {
        // An untouched crop returns an empty filter: both matrices equal their snapshots and every
        // crop edge is within 1 pixel of initialBounds, e.g. left 10.4 against 10.0.
        if (StringUtils.areEqual(cropMatrix, savedMatrix) && StringUtils.areEqual(tiltMatrix, tiltSavedMatrix)) {
            float left = cropRect.left;
            RectF initial = initialBounds;
            if (Math.abs(left - initial.left) < 1.0F && Math.abs(cropRect.top - initial.top) < 1.0F && Math.abs(cropRect.right - initial.right) < 1.0F && Math.abs(cropRect.bottom - initial.bottom) < 1.0F) {
                return new CropFilter();
            }
        }

        Matrix inverse = inverseMatrix;
        // The crop rect is mapped back through the inverse of cropMatrix, which gives its bounds
        // in bitmap pixels without the tilt.
        cropMatrix.invert(inverse);
        RectF imageCrop = freeBoundsRect;
        inverse.mapRect(imageCrop, this.cropRect);
        // An empty image-space rect yields null, so callers must handle a missing filter.
        if (imageCrop.isEmpty()) {
            return null;
        } else {
            imageCrop.round(new Rect());
            this.imageRect.width();
            this.imageRect.height();
            // The filter gets the view-space crop rect, image rect, base rect, both tilt angles
            // and a copy of cropMatrix, rather than the image-space rect computed above.
            CropFilter filter = new CropFilter(selectedRatio);
            filter.cropRect.set(this.cropRect);
            filter.imageRect.set(this.imageRect);
            filter.baseRect.set(baseCropRect);
            filter.transformV = transformV;
            filter.transformH = transformH;
            filter.matrix.set(cropMatrix);
            return filter;
        }
    }

    public final Matrix getResultMatrix() {
        // Points are mapped through preMatrix first and then drawMatrix, which holds whatever the
        // last applyBaseTransform call built.
        Matrix matrix = new Matrix();
        matrix.postConcat(preMatrix);
        matrix.postConcat(drawMatrix);
        return matrix;
    }

    public final RectF getCroppedSize() {
        // Returns the live rect, so a caller that changes it also moves the crop frame.
        return cropRect;
    }

    public final RectF getSampleSize() {
        // Bounds of the whole image in view coordinates through cropMatrix alone, ignoring the
        // tilt.
        RectF bounds = new RectF(this.imageRect);
        cropMatrix.mapRect(bounds);
        return bounds;
    }

    public final float getRotateDegree() {
        return rotateDegree + extraRotation;
    }

    public final void setRotateDegree(float degree) {
        if (baseMatrix == null) {
            ErrorUtils.throwIllegalState(PropertyKeys.decode("", ""));
        } else {
            // Restarting from baseMatrix means repeated calls do not accumulate; each call
            // produces the rotation for the given angle alone.
            this.cropMatrix.set(baseMatrix);
            Matrix rotated = cropMatrix;
            float delta = degree - rotationOffset;
            // The turn is about the crop centre, so the crop window stays in place while the image
            // rotates under it.
            rotated.postRotate(delta, cropRect.centerX(), cropRect.centerY());
            rotateDegree = degree;

            cropMatrix.invert(inverseMatrix);

            // The crop rect in image coordinates shows where the turned crop now sticks out of the
            // bitmap.
            inverseMatrix.mapRect(freeBoundsRect, cropRect);

            // Grow the image just enough that the crop rect stays inside it
            float scale = 1f;
            // Each overflowing side asks for a scale that brings half the crop extent within the
            // distance from its centre to that edge. Example: centre x 50, width 120 and left -10
            // give 60 / 50 = 1.2.
            if (freeBoundsRect.left < 0f) {
                scale = Math.max(1f, freeBoundsRect.width() / 2f / freeBoundsRect.centerX());
            }
            if (freeBoundsRect.right > imageRect.right) {
                scale = Math.max(scale, freeBoundsRect.width() / 2f / (imageRect.right - freeBoundsRect.centerX()));
            }
            if (freeBoundsRect.top < 0f) {
                scale = Math.max(scale, freeBoundsRect.height() / 2f / freeBoundsRect.centerY());
            }
            if (freeBoundsRect.bottom > imageRect.bottom) {
                scale = Math.max(scale, freeBoundsRect.height() / 2f / (imageRect.bottom - freeBoundsRect.centerY()));
            }

            // preScale works in image coordinates, so growing the image by 1.2 about that centre
            // shrinks the crop's image-space half-width from 60 to 50, putting its left edge at 0.
            cropMatrix.preScale(scale, scale, freeBoundsRect.centerX(), freeBoundsRect.centerY());
            notifyCropChanged();
            invalidate();
        }
    }

    public final void setTransformH(float degree) {
        this.transformH = degree;
        // The tilt matrix is rebuilt from both angles each time, so H and V can be set in any
        // order.
        updateTiltMatrix();
        invalidate();
    }

    public final void setTransformV(float degree) {
        this.transformV = degree;
        updateTiltMatrix();
        invalidate();
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves imageRect empty, and resetMatrices then fits an empty rect.
        if (bitmap == null) {
            imageRect.right = 0f;
            imageRect.bottom = 0f;
        } else {
            imageRect.right = (float) bitmap.getWidth();
            imageRect.bottom = (float) bitmap.getHeight();
            BitmapUtils.scaleBitmap(bitmap, 1.5f, 1.5f, false);
        }
        // Any bitmap change refits the image and discards the previous crop, rotation fit and
        // tilt.
        resetMatrices();
        invalidate();
    }

    public final void setCropMinSize(int minSize) {
        // Values of 5 or less are ignored and the previous minimum stays.
        if (minSize > 5) {
            this.minCropSize = minSize;
        }

    }

    public final float getHorizontalPadding() {
        return this.horizontalPadding;
    }

    public final void setSelectedRatio(String ratio) {
        selectedRatio = ratio;
    }

    public final void setOnCropAreaChangeListener(OnCropAreaChangeListener listener) {
        this.cropAreaListener = listener;
    }

    public final String getMSizeText() {
        return mSizeText;
    }

    public final void setMSizeText(String text) {
        mSizeText = text;
        invalidate();
    }

    public final RectF getRatioTextBounds() {
        return ratioTextBounds;
    }

    public final void setShowRatioOverly(boolean show) {
        this.showRatioOverlay = show;
    }

    public final void setShowRatioText(boolean show) {
        this.showRatioText = show;
    }

    public final void setOverlayAlignBounds(RectF bounds) {
        overlayAlignBounds.set(bounds);
        // The image is refitted at once to the new bounds, which discards the current crop.
        resetMatrices();

        invalidate();
    }

    public final void setClickRatioListener(OnRatioClickListener listener) {
        this.clickRatioListener = listener;
    }

    public final void setScaledListener(OnScaledListener listener) {
        this.scaledListener = listener;
    }

    public final void setCanvasDisplayScale(float scale) {
        // Example: a scale of 0.5 on a 1080-pixel-wide view pivots on (540, 0), so x 0 maps to 270
        // and the content shrinks toward the top centre; the lower bound keeps the matrix
        // invertible.
        float clamped = MathUtils.clamp(scale, 0.01f, 1f);
        this.scaleMatrix.setScale(clamped, clamped, this.getWidth() / 2f, 0f);
        updateTouchMatrix();
        invalidate();
    }

    public final void initView() {
        // Needs layout and bitmap first: the crop rect becomes the fitted image and the snapshots
        // used by getCropFilter and notifyCropChanged are taken from it.
        this.cropMatrix.mapRect(cropRect, this.imageRect);
        savedMatrix.set(cropMatrix);
        this.baseCropRect.set(this.cropRect);
        this.initialBounds.set(this.cropRect);
        if (BitmapUtils.isValid(bitmap)) {
            // Example: a 1000x800 bitmap gives corners (-500,-400), (500,-400), (500,400) and
            // (-500,400).
            float halfW = (float) bitmap.getWidth() / 2f;
            float halfH = (float) bitmap.getHeight() / 2f;
            this.cornerPoints[0] = -halfW;
            this.cornerPoints[1] = -halfH;
            this.cornerPoints[2] = halfW;
            this.cornerPoints[3] = -halfH;
            this.cornerPoints[4] = halfW;
            this.cornerPoints[5] = halfH;
            this.cornerPoints[6] = -halfW;
            this.cornerPoints[7] = halfH;
            // The tilt is built only while it is still identity, so a tilt set before initView is
            // kept.
            if (this.tiltMatrix.isIdentity()) {
                this.updateTiltMatrix();
                tiltSavedMatrix.set(tiltMatrix);
            }
        }

        // The helpers are created here, so onTouchEvent does no drag or scale handling before
        // initView runs.
        this.scaleHelper = MathUtils.createScaleHelper(this.getContext(), new ScaleCallback(this, (byte) 17));
        this.gestureHelper = new GestureHelper(this.getContext(), this.gestureListener);
        DragHelper helper = new DragHelper();
        helper.view = this;
        helper.bounds = new RectF();
        helper.point = new PointF();
        this.dragHelper = helper;

        this.touchZone.set(this.overlayAlignBounds);
        // A negative inset grows the rect, here by cornerSize on every side.
        float expand = -(float) this.cornerSize;
        this.touchZone.inset(expand, expand);
        this.postInvalidate();
    }

    public final void resetMatrices() {
        // Example: a 2000x1000 image fitted CENTER into a 1000x1500 area is scaled by 0.5 and
        // becomes 1000x500, centred vertically.
        cropMatrix.setRectToRect(imageRect, overlayAlignBounds, Matrix.ScaleToFit.CENTER);
        tiltMatrix.reset();
        initialMatrix.setRectToRect(imageRect, overlayAlignBounds, Matrix.ScaleToFit.CENTER);
        // The crop starts as the whole fitted image, and lastCropRect and savedMatrix record that
        // state.
        cropMatrix.mapRect(cropRect, imageRect);
        lastCropRect.set(cropRect);
        savedMatrix.set(cropMatrix);
    }

    public final void updateSmoothScale() {
        // Recomputed from selectedRatio and redrawn; call after setSelectedRatio for the frame
        // style to follow.
        this.smoothScale = StringUtils.areEqual(this.selectedRatio, PropertyKeys.decode("", ""));
        this.invalidate();
    }

    public final void notifyCropChanged() {
        float imageScale = 1f;
        if (!this.imageRect.isEmpty() && !this.baseCropRect.isEmpty()) {
            // Bitmap pixels per view unit at the initial fit; it stays 1 while either rect is
            // empty.
            imageScale = this.imageRect.width() / this.baseCropRect.width();
        }

        float initialScale = MatrixUtils.getScale(this.initialMatrix);
        float currentRatio = 1f;
        if (initialScale != 0f) {
            // The current zoom relative to the initial fit; it stays 1 if the initial matrix has
            // no scale.
            currentRatio = MatrixUtils.getScale(this.cropMatrix) / initialScale;
        }

        // Example: a 2000-pixel bitmap on a 1000-unit base crop gives 2, at 2x zoom an 800-unit
        // crop maps to 800 / 2 * 2 = 800 bitmap pixels.
        float width = this.cropRect.width() / currentRatio * imageScale;
        float height = this.cropRect.height() / currentRatio * imageScale;
        this.freeBoundsRect.set(0f, 0f, width, height);

        OnCropAreaChangeListener listener = this.cropAreaListener;
        if (listener != null) {
            // The listener is cast to CropFragment, so a listener of any other type fails here
            // with a ClassCastException.
            CropFragment host = (CropFragment) listener;
            // The crop is marked changed only while the host is ready, not busy and not closing,
            // but the size below is updated in every state.
            if (host.isReady && !host.isBusy && !host.isClosing) {
                host.cropChanged = true;
            }

            // Sizes below 100 pixels are reported as 100, then rounded to whole pixels.
            host.cropWidth = MathExt.roundToInt(Math.max(100f, freeBoundsRect.width()));
            host.cropHeight = MathExt.roundToInt(Math.max(100f, freeBoundsRect.height()));
            host.updateSizeText();
            CropViewModel viewModel = host.getCropViewModel();
            CoroutineUtils.launch(viewModel, new SuspendAction(2, null, (byte) 9));
        }
    }

    /**
     * Debounces: each call removes the runnable still waiting and posts a new one 30 ms later, so
     * a burst of calls runs only the last.
     */
    public final void scheduleCallback(boolean immediate) {
        DelayedRunnable runnable = this.pendingRunnable;
        if (runnable != null) {
            this.removeCallbacks(runnable);
        }

        runnable = new DelayedRunnable(this, immediate, (byte) 2);
        this.pendingRunnable = runnable;
        this.postDelayed(runnable, 30L);
    }

    public final void applyPendingUpdate() {
        // Notifies only when something marked the crop dirty, then clears the flag so the next
        // call is a no-op.
        if (this.dirty) {
            this.notifyCropChanged();
            this.dirty = false;
        }

    }

    public final void scheduleReset() {
        if (this.dirty) {
            // The follow-up runs 400 ms later; the flag is cleared now, so applyPendingUpdate will
            // not notify for the same change.
            this.postDelayed(new ViewRunnable(this, (byte) 5), 400L);
            this.dirty = false;

        }
    }

    public final void resetCrop() {
        // Listeners are removed before cancelling so the cancel does not fire the end handling.
        ValueAnimator animator = this.cropAnimator;
        if (animator != null) {
            animator.removeAllListeners();
        }

        animator = this.cropAnimator;
        if (animator != null) {
            animator.cancel();
        }

        this.cropAnimator = null;
        this.imageBounds = null;
        // With imageBounds null and the scale back at 1, updateTouchMatrix makes viewMatrix equal
        // to scaleMatrix again.
        this.displayScale = 1.0F;
        this.updateTouchMatrix();
    }

    public final void updateTiltMatrix() {
        Camera camera = this.camera;
        camera.save();
        float depth = this.cameraDepth;
        // Android's Camera sits at z = -8 by default; with a depth of 1 this places it twice as
        // far away, giving a milder perspective.
        camera.setLocation(0f, 0f, depth * -16f);
        // The vertical angle turns about the x axis and the horizontal angle about the y axis,
        // both with the sign flipped.
        camera.rotate(-this.transformV, -this.transformH, 0F);
        Matrix tilt = this.tiltMatrix;
        camera.getMatrix(tilt);
        camera.restore();
        // Without a valid bitmap the tilt is only the camera projection, with no fit.
        if (BitmapUtils.isValid(this.bitmap)) {
            // The bitmap aspect is given to InscribedRectUtils.compute so the fitted rect keeps
            // the bitmap's proportions.
            float aspect = (float) this.bitmap.getWidth() / (float) this.bitmap.getHeight();
            if (this.minScale == 0f) {
                this.minScale = Math.min((float) this.bitmap.getWidth() / this.baseCropRect.width(), (float) this.bitmap.getHeight() / this.baseCropRect.height());
            }

            float[] source = this.cornerPoints;
            float[] mapped = this.mappedPoints;
            // The bitmap corners, centred on the origin, are projected through the camera.
            tilt.mapPoints(mapped, source);
            // Keep each corner on its own side of the center
            if (mapped[0] > 0f) {
                mapped[0] = -mapped[0];
            }

            if (mapped[1] > 0f) {
                mapped[1] = -mapped[1];
            }

            if (mapped[2] < 0f) {
                mapped[2] = -mapped[2];
            }

            if (mapped[3] > 0f) {
                mapped[3] = -mapped[3];
            }

            if (mapped[4] < 0f) {
                mapped[4] = -mapped[4];
            }

            if (mapped[5] < 0f) {
                mapped[5] = -mapped[5];
            }

            if (mapped[6] > 0F) {
                mapped[6] = -mapped[6];
            }

            if (mapped[7] < 0F) {
                mapped[7] = -mapped[7];
            }

            RectF bounds = this.tiltBounds;
            InscribedRectUtils.compute(bounds, mapped, aspect);
            Matrix fit = this.tiltFitMatrix;
            // The inscribed rect of the tilted quad is fitted into baseCropRect, so the tilted
            // image is zoomed to cover the crop area.
            fit.setRectToRect(bounds, this.baseCropRect, Matrix.ScaleToFit.CENTER);
            tilt.postConcat(fit);
            // Moving baseCropRect's corner to the origin and scaling by minScale brings the result
            // back to bitmap pixel units, which cropMatrix then maps to the view.
            tilt.postTranslate(-this.baseCropRect.left, -this.baseCropRect.top);
            float scale = this.minScale;
            tilt.postScale(scale, scale);
        }
    }

    public final void drawContent(Canvas canvas) {
        // preMatrix comes first, and drawMatrix is rebuilt from the current cropMatrix on every
        // draw, so it never lags behind a change to cropMatrix or the tilt.
        canvas.concat(preMatrix);
        applyBaseTransform(cropMatrix);

        // The under-paint and the bitmap are drawn in image coordinates through drawMatrix, each
        // in its own save and restore so the mask below is drawn in view coordinates.
        int saveCount = canvas.save();
        canvas.concat(this.drawMatrix);
        try {
            if (this.overlayPaint != null) {
                canvas.drawRect(this.imageRect, this.overlayPaint);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }

        saveCount = canvas.save();
        canvas.concat(this.drawMatrix);
        try {
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, this.bitmapPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        // The layer extends a full view size beyond each edge, so the mask still reaches past the
        // view edges when viewMatrix shrinks the content; its alpha comes from overlayAlpha.
        int layerCount = canvas.saveLayerAlpha(-(float) this.getWidth(), -(float) this.getHeight(), this.getWidth() * 2, this.getHeight() * 2, MathExt.roundToInt(255F * overlayAlpha));
        if (showRatioOverlay) {
            maskPaint.setXfermode(null);
            canvas.drawColor(maskColor);

            // Under CLEAR the colour has no effect; the rect becomes transparent and the bitmap
            // shows through the crop window.
            maskPaint.setColor(-16777216);
            maskPaint.setXfermode(clearXfermode);
            canvas.drawRect(cropRect, maskPaint);

            if (showGrid) {
                // Example: gridMode 1 gives 3 cells, so lines at i = 1 and 2 split a 600-unit crop
                // at 200 and 400.
                int stepCount = GRID_STEP_COUNTS[gridMode];
                if (stepCount != 0) {
                    float cellWidth = (cropRect.right - cropRect.left) / (float) stepCount;
                    float cellHeight = (cropRect.bottom - cropRect.top) / (float) stepCount;

                    int i = 1;
                    while (i < stepCount) {
                        // In mode 3 with 9 cells, i = 3 and 6 are drawn at alpha 255, and the
                        // other lines only when gridAlways is set, at alpha 102.
                        if (gridMode != 3 || gridAlways || i % 3 == 0) {
                            int alpha = gridMode == 3 && i % 3 != 0 ? 102 : 255;
                            gridPaint.setAlpha(alpha);

                            float y = (float) i * cellHeight + cropRect.top;
                            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);

                            float x = (float) i * cellWidth + cropRect.left;
                            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
                        }
                        i++;
                    }
                    // Alpha is restored because gridPaint also draws the plain frame in mode 3 and
                    // is reused on the next draw.
                    gridPaint.setAlpha(255);
                }
            }

            // Rounding the outset rect to whole pixels keeps the frame edges sharp.
            frameRect.set(MathExt.roundToInt(cropRect.left - (float) strokeOffset),
                    MathExt.roundToInt(cropRect.top - (float) strokeOffset),
                    MathExt.roundToInt(cropRect.right + (float) strokeOffset),
                    MathExt.roundToInt(cropRect.bottom + (float) strokeOffset));

            // Mode 3 draws a thin rectangle on the crop edge instead of the corner frame.
            if (gridMode != 3) {
                overlayDrawer.draw(canvas, frameRect, smoothScale);
            } else {
                canvas.drawRect(cropRect, gridPaint);
            }
        }

        if (showRatioText) {
            String text = this.mSizeText;
            // The paint still holds the base size here, because the end of this block restores any
            // shrinking.
            float textSize = this.textPaint.getTextSize();
            float maxWidth = (float) this.frameRect.width() - this.horizontalPadding * 2.0F;
            int maxHeight = this.frameRect.height();
            float iconGap = DimensionUtils.dpToPx(this.getContext(), 4.0F);
            Drawable icon = this.editIcon;
            int iconWidth;
            int iconHeight;
            if (icon != null) {
                iconWidth = icon.getIntrinsicWidth();
                iconHeight = icon.getIntrinsicHeight();
            } else {
                iconHeight = 0;
                iconWidth = 0;
            }

            this.textPaint.setTextSize(textSize);
            float textWidth = this.textPaint.measureText(text);
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            float iconDrawHeight = (float) iconHeight;
            // Shrink text and icon together when they do not fit into the frame
            float fitScale = Math.min(maxWidth / (iconWidth > 0 ? textWidth + iconGap + iconWidth : textWidth),
                    (float) maxHeight / Math.max(textHeight, iconDrawHeight));
            float iconDrawWidth = (float) iconWidth;
            if (fitScale < 1.0F) {
                this.textPaint.setTextSize(textSize * fitScale);
                textWidth = this.textPaint.measureText(text);
                fontMetrics = this.textPaint.getFontMetrics();
                iconDrawWidth *= fitScale;
                iconDrawHeight *= fitScale;
                iconGap *= fitScale;
            }

            float contentWidth;
            if (iconWidth > 0) {
                contentWidth = textWidth + iconGap + iconDrawWidth;
            } else {
                contentWidth = textWidth;
            }

            float centerX = this.frameRect.exactCenterX();
            float centerY = this.frameRect.exactCenterY();
            float minX = (float) this.frameRect.left + this.horizontalPadding;
            float maxX = (float) this.frameRect.right - this.horizontalPadding;
            // The content is centred, then clamped to [minX, maxX - contentWidth]; when it is
            // still too wide the right limit wins.
            float textX = Math.max(centerX - contentWidth / 2.0F, minX);
            float limitX = maxX - contentWidth;
            if (textX > limitX) {
                textX = limitX;
            }

            float metricsTop = fontMetrics.top;
            float metricsBottom = fontMetrics.bottom;
            // Setting the baseline this way centres the font box, not the glyphs, on the frame
            // centre.
            float baseline = centerY - (metricsTop + metricsBottom) / 2.0F;
            float textTop = metricsTop + baseline;
            float textBottom = metricsBottom + baseline;
            float textRight = textX + textWidth;
            int shadowColor = Color.argb(114, 0, 0, 0);
            float iconLeft = 0.0F;
            // Only the text gets the shadow; it is cleared before the icon is drawn.
            this.textPaint.setShadowLayer(this.shadowRadius, 0.0F, 0.0F, shadowColor);

            canvas.drawText(text, textX, baseline, this.textPaint);
            this.textPaint.clearShadowLayer();
            float iconTop;
            float iconRight;
            float iconBottom;
            if (icon != null && iconWidth > 0) {
                // The icon is centred vertically and placed a gap to the right of the text.
                iconTop = centerY - iconDrawHeight / 2.0F;
                iconLeft = textRight + iconGap;
                iconRight = iconLeft + iconDrawWidth;
                iconBottom = iconTop + iconDrawHeight;
                icon.setBounds((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconBottom);
                icon.draw(canvas);
            } else {
                iconTop = 0F;
                iconRight = 0F;
                iconBottom = 0F;
            }

            // The hit area is the union of the text and icon boxes, so a tap on either opens the
            // ratio panel.
            if (iconWidth > 0) {
                this.ratioTextBounds.left = Math.min(textX, iconLeft);
                this.ratioTextBounds.top = Math.min(textTop, iconTop);
                this.ratioTextBounds.right = Math.max(textRight, iconRight);
                this.ratioTextBounds.bottom = Math.max(textBottom, iconBottom);
            } else {
                this.ratioTextBounds.left = textX;
                this.ratioTextBounds.top = textTop;
                this.ratioTextBounds.right = textRight;
                this.ratioTextBounds.bottom = textBottom;
            }

            // Restoring the base size keeps a shrink from compounding across frames.
            this.textPaint.setTextSize(textSize);
        }
        // Restoring the layer composites the mask, grid, frame and label at overlayAlpha in one
        // step.
        canvas.restoreToCount(layerCount);
    }

    public final void applyBaseTransform(Matrix matrix) {
        // Points go through the pre-translate first, then the tilt, then the given matrix; this
        // overwrites the shared drawMatrix.
        drawMatrix.set(matrix);
        drawMatrix.preConcat(tiltMatrix);

        if (minScale == 0.0F && BitmapUtils.isValid(bitmap)) {
            minScale = Math.min((float) bitmap.getWidth() / baseCropRect.width(), (float) bitmap.getHeight() / baseCropRect.height());
        }

        float scale = minScale;
        // Example: a 2000x1000 bitmap on a 1000x500 base crop gives minScale 2 and a shift of
        // (-1000, -500), centring the bitmap on the origin where the tilt corners were taken.
        drawMatrix.preTranslate(-baseCropRect.width() / 2.0F * scale, -baseCropRect.height() / 2.0F * scale);
    }

    public final void resetOverlay() {
        // Listeners come off before the cancel so the fade's end handling does not run; the
        // overlay then snaps to fully shown.
        ValueAnimator animator = overlayAnimator;
        if (animator != null) {
            animator.removeAllListeners();
        }

        animator = overlayAnimator;
        if (animator != null) {
            animator.cancel();
        }

        overlayAnimator = null;
        overlayAlpha = 1f;
        overlayVisible = true;
    }

    public final void animateMatrix(Matrix from, Matrix to, boolean withEndListener) {
        // The animator and its evaluator are created once and reused; later calls only swap in new
        // endpoints.
        if (matrixAnimator == null) {
            matrixAnimator = new ValueAnimator();
            MatrixEvaluator evaluator = new MatrixEvaluator();
            matrixValues = PropertyValuesHolder.ofObject(PROPERTY_MATRIX, evaluator, new Object[]{from, to});

            ValueAnimator animator = matrixAnimator;
            if (animator != null) {
                animator.setObjectValues(matrixValues);
            }

            animator = matrixAnimator;
            if (animator != null) {
                animator.addUpdateListener(matrixUpdateListener);
            }
        }

        Animator animator = matrixAnimator;
        // Removing before adding keeps scaleEndListener registered at most once; false drops all
        // animator listeners, though update listeners stay.
        if (withEndListener) {
            if (animator != null) {
                animator.removeListener(scaleEndListener);
                animator.addListener(scaleEndListener);
            }
        } else if (animator != null) {
            animator.removeAllListeners();
        }

        if (matrixValues != null) {
            matrixValues.setObjectValues(from, to);
        }

        if (matrixAnimator != null) {
            // The caller starts the animation; this method only configures it at 200 ms.
            matrixAnimator.setDuration(200L);
        }

        if (matrixAnimator != null) {
            matrixAnimator.setValues(matrixValues);
        }
    }

    public final void animateRect(RectF from, RectF to) {
        // Created once with its update listener; it is not started here but played together with
        // the matrix animator by playAnimators.
        if (rectAnimator == null) {
            rectAnimator = new ValueAnimator();
            RectFEvaluator evaluator = new RectFEvaluator();
            rectValues = PropertyValuesHolder.ofObject(PROPERTY_RECT, evaluator, new Object[]{from, to});

            ValueAnimator animator = rectAnimator;
            if (animator != null) {
                animator.addUpdateListener(rectUpdateListener);
            }
        }

        ValueAnimator animator = rectAnimator;
        if (animator != null) {
            animator.setDuration(200L);
        }

        PropertyValuesHolder values = rectValues;
        if (values != null) {
            values.setObjectValues(from, to);
        }

        animator = rectAnimator;
        if (animator != null) {
            animator.setValues(rectValues);
        }
    }

    public final void animateRotate(boolean clockwise) {
        // Example: a crop of 800x400 turned by 90 degrees has bounds of 400x800; inside a
        // 1000x1200 area the scale is min(2.5, 1.5) = 1.5.
        float rotateTo = clockwise ? 90.0F : -90.0F;
        float cx = this.cropRect.centerX();
        float cy = this.cropRect.centerY();
        Matrix rotateMatrix = scratchMatrix;

        rotateMatrix.setRotate(rotateTo, cx, cy);
        rotateMatrix.mapRect(rotatedBounds, cropRect);
        float scaleTo = Math.min(overlayAlignBounds.width() / this.rotatedBounds.width(), overlayAlignBounds.height() / rotatedBounds.height());
        // Created once, animating two values together: the angle from 0 to ±90 and the scale from
        // 1 to the computed fit.
        if (rotateAnimator == null) {
            this.rotateAnimator = new ValueAnimator();
            rotateValues = PropertyValuesHolder.ofFloat(PROPERTY_ROTATE, 0.0F, 0.0F);
            scaleValues = PropertyValuesHolder.ofFloat(PROPERTY_SCALE, 0.0F, 0.0F);

            ValueAnimator animator = rotateAnimator;
            if (animator != null) {
                animator.addUpdateListener(rotateUpdateListener);
            }

            animator = rotateAnimator;
            if (animator != null) {
                animator.addListener(rotateEndListener);
            }
        }

        ValueAnimator animator = rotateAnimator;
        if (animator != null) {
            // The turn runs in 100 ms and is started right here, unlike the matrix and rect
            // animators.
            animator.setDuration(100L);
        }

        PropertyValuesHolder values = rotateValues;
        if (values != null) {
            values.setFloatValues(0.0F, rotateTo);
        }

        values = scaleValues;
        if (values != null) {
            values.setFloatValues(1.0F, scaleTo);
        }
        StringBuilder message = new StringBuilder(
            PropertyKeys.decode("", "")
        );
        message.append(scaleTo);
        Logger2.debug(TAG, message.toString());
        animator = rotateAnimator;
        if (animator != null) {
            animator.setValues(rotateValues, scaleValues);
        }

        animator = rotateAnimator;
        if (animator != null) {
            animator.start();
        }

    }

    public final void playAnimators(ValueAnimator matrixAnim, ValueAnimator rectAnim, TransformListener listener) {
        // The set is bound to the animators passed on the first call, which works because
        // animateMatrix and animateRect reuse the same objects.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();

            animatorSet.playTogether(new Animator[]{matrixAnim, rectAnim});
        }

        if (animatorSet != null) {
            // The set's 200 ms overrides each child's duration, and removing all listeners leaves
            // only the newly passed listener attached.
            animatorSet.setDuration(200L);
            animatorSet.removeAllListeners();
        }

        if (listener != null) {
            if (this.animatorSet != null) {
                this.animatorSet.addListener(listener);
            }
        }

    }

    public final void setDebugView(AppCompatImageView debugImageView) {
    }


    public static void cancelIfStarted(Animator animator) {
        // cancel stops at the current value, while endIfStarted below jumps to the final value;
        // both do nothing for an animator that has not started.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }

    }

    public static void endIfStarted(Animator animator) {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }

    }

    public final void setOverlayVisibleAnimated(boolean visible) {
        // Repeated calls with the same target are ignored, so they do not restart a running fade.
        if (this.overlayVisible == visible) {
            return;
        }

        this.animateOverlay(250L, visible);
    }

    public final int getAspectY() {
        // Example: with aspectY 0 and a crop 812.7 units high, the result is 812; an empty crop
        // gives 100.
        return this.aspectY != 0 ? this.aspectY : (this.cropRect.height() == 0F ? 100 : (int) this.cropRect.height());
    }

    public final int getAspectX() {
        return this.aspectX != 0 ? this.aspectX : (this.cropRect.width() == 0F ? 100 : (int) this.cropRect.width());
    }

    public final double getAspectRatio() {
        int x = this.aspectX;
        // Example: 4:3 gives 1.333; without a set ratio the crop width over height is used, and
        // 1.0 when either side is zero.
        return x != 0 && this.aspectY != 0 ? (double) x / (double) this.aspectY : (!(this.cropRect.width() == 0F) && !(this.cropRect.height() == 0F) ? (double) this.cropRect.width() / (double) this.cropRect.height() : 1.0D);
    }

    public final void setPointTouch(boolean touch) {
        this.pointTouch = touch;
    }

    /**
     * Finds the scale and offset that make the image quad cover the crop rect again.
     */
    public final void fitToBounds(boolean animated) {
        float currentScale = MatrixUtils.getScale(this.cropMatrix);
        float initialScale = MatrixUtils.getScale(this.initialMatrix);
        // Example: an initial scale of 0.5 and a current one of 1.5 give a ratio of 3, above 2.5,
        // so a delayed follow-up is scheduled instead of a fit.
        if (initialScale > 0.0F && currentScale / initialScale > 2.5F) {
            this.scheduleReset();
            return;
        }

        Matrix from = new Matrix(this.cropMatrix);
        Matrix to = new Matrix(this.cropMatrix);
        // The candidate is built from a copy of cropMatrix, but applyBaseTransform writes it into
        // the shared drawMatrix before the image corners are mapped into view coordinates.
        this.applyBaseTransform(to);
        float[] corners = new float[]{0F, 0F, this.imageRect.width(), 0F, this.imageRect.width(), this.imageRect.height(), 0F, this.imageRect.height()};
        this.drawMatrix.mapPoints(corners);
        RectF crop = this.cropRect;
        float left = crop.left;
        float top = crop.top;
        float right = crop.right;
        float bottom = crop.bottom;
        FitResult fit = null;
        compute:
        {
            for (int i = 0; i < 8; i++) {
                // abs(x) <= MAX_VALUE is false for both NaN and infinity, so any non-finite corner
                // leaves the block with no fit.
                if (!(Math.abs(corners[i]) <= Float.MAX_VALUE)) {
                    break compute;
                }
            }

            List edges = CollectionUtils.listOf(new Float[]{left, top, right, bottom});
            if (!edges.isEmpty()) {
                Iterator edgeValues = edges.iterator();
                while (edgeValues.hasNext()) {
                    if (!(Math.abs(((Number) edgeValues.next()).floatValue()) <= Float.MAX_VALUE)) {
                        break compute;
                    }
                }
            }

            double cropRight = right;
            double cropLeft = left;
            double cropWidth = cropRight - cropLeft;
            double cropBottom = bottom;
            double cropTop = top;
            double cropHeight = cropBottom - cropTop;
            // An empty or inverted crop rect cannot be fitted.
            if (cropWidth <= 0.0 || cropHeight <= 0.0) {
                break compute;
            }

            Iterator xIterator = new IndexRange(0, 3, 1).iterator();
            double sumX = 0.0;
            while (((ProgressionIterator) xIterator).hasNextItem) {
                sumX += (double) corners[((IndexIterator) xIterator).nextInt() * 2];
            }
            // Centroid of the mapped corners; every later point, plane and target is measured from
            // it.
            double centerX = sumX / 4.0;

            Iterator yIterator = new IndexRange(0, 3, 1).iterator();
            double sumY = 0.0;
            while (((ProgressionIterator) yIterator).hasNextItem) {
                sumY += (double) corners[((IndexIterator) yIterator).nextInt() * 2 + 1];
            }
            double centerY = sumY / 4.0;

            IndexProgression pointRange = new IndexRange(0, 3, 1);
            ArrayList points = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(pointRange, 10));
            Iterator pointIterator = pointRange.iterator();
            while (((ProgressionIterator) pointIterator).hasNextItem) {
                int index = ((IndexIterator) pointIterator).nextInt() * 2;
                float pointX = corners[index];
                float pointY = corners[index + 1];
                points.add(new Vec2(pointX - centerX, pointY - centerY));
            }

            // Signed area gives the winding direction of the quad
            Iterator areaIterator = CollectionUtils.indices(points).iterator();
            double area = 0.0;
            while (((ProgressionIterator) areaIterator).hasNextItem) {
                int index = ((IndexIterator) areaIterator).nextInt();
                Vec2 current = (Vec2) points.get(index);
                Vec2 next = (Vec2) points.get((index + 1) % 4);
                area = current.x * next.y - current.y * next.x + area;
            }
            if (Math.abs(area) <= 1e-08) {
                break compute;
            }

            // The sign of the area tells the winding, so the normals below are flipped to point
            // inward for either direction.
            double orientation = area > 0.0 ? 1.0 : -1.0;
            IndexProgression edgeRange = CollectionUtils.indices(points);
            ArrayList planes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(edgeRange, 10));
            Iterator edgeIterator = edgeRange.iterator();
            while (((ProgressionIterator) edgeIterator).hasNextItem) {
                int index = ((IndexIterator) edgeIterator).nextInt();
                Vec2 start = (Vec2) points.get(index);
                int nextIndex = (index + 1) % 4;
                Vec2 end = (Vec2) points.get(nextIndex);
                double endX = end.x;
                double endY = end.y;
                double startX = start.x;
                double startY = start.y;
                double length = Math.hypot(endX - startX, endY - startY);
                if (length <= 1e-08) {
                    break compute;
                }

                // Unit inward normal of the edge; distance is how far the centroid lies inside
                // that edge line, and a centroid on or outside the line aborts the fit.
                double normalX = (startY - endY) * orientation / length;
                double normalY = (end.x - startX) * orientation / length;
                double distance = -(normalY * startY + normalX * startX);
                if (distance <= 1e-08) {
                    break compute;
                }

                IndexProgression others = CollectionUtils.indices(points);
                if (!(others instanceof Collection) || !((Collection) others).isEmpty()) {
                    Iterator otherIterator = others.iterator();
                    while (((ProgressionIterator) otherIterator).hasNextItem) {
                        int other = ((IndexIterator) otherIterator).nextInt();
                        // The two corners not on this edge must lie strictly inside it, which
                        // rejects quads that are not convex.
                        if (other != index && other != nextIndex) {
                            double projection = (((Vec2) points.get(other)).x - startX) * normalX;
                            if ((((Vec2) points.get(other)).y - startY) * normalY + projection <= 1e-08) {
                                break compute;
                            }
                        }
                    }
                }

                // Half the crop rect's extent along the normal. Example: a normal of (1, 0) and a
                // 600-unit-wide crop give 300.
                double projectedWidth = Math.abs(normalX) * cropWidth;
                double halfExtent = (Math.abs(normalY) * cropHeight + projectedWidth) / 2.0;
                planes.add(new HalfPlane(normalX, normalY, distance, halfExtent));
            }

            // The crop centre relative to the centroid is the point the solver works from.
            Vec2 target = new Vec2((cropLeft + cropRight) / 2.0 - centerX, (cropTop + cropBottom) / 2.0 - centerY);
            // FitSolver.solve gets the planes, the target and a scale; a null result means no
            // placement was found at that scale.
            Vec2 solution = FitSolver.solve(planes, target, 1.0);
            double scale;
            if (solution == null) {
                Iterator planeIterator = planes.iterator();
                if (!planeIterator.hasNext()) {
                    ErrorUtils.throwNoSuchElement();
                    return;
                }

                HalfPlane plane = (HalfPlane) planeIterator.next();
                // The largest halfExtent over distance across the planes is the upper bound for
                // the search, but never below 1.
                double maxRatio = plane.halfExtent / plane.distance;
                while (planeIterator.hasNext()) {
                    HalfPlane nextPlane = (HalfPlane) planeIterator.next();
                    maxRatio = Math.max(maxRatio, nextPlane.halfExtent / nextPlane.distance);
                }

                // Binary search for the smallest scale that still has a solution
                double low = 1.0;
                double high = Math.max(1.0, maxRatio);
                // Forty halvings narrow the interval to about a trillionth of its start; high only
                // moves down to values that passed the solver.
                for (int step = 0; step < 40; step++) {
                    double mid = (low + high) / 2.0;
                    if (FitSolver.solve(planes, target, mid) == null) {
                        low = mid;
                    } else {
                        high = mid;
                    }
                }

                // A small margin above the found boundary keeps rounding from making the final
                // solve fail.
                scale = high * 1.000001;
                solution = FitSolver.solve(planes, target, scale);
                if (solution == null) {
                    break compute;
                }
            } else {
                scale = 1.0;
            }

            float fitScale = (float) scale;
            float pivotX = (float) centerX;
            float pivotY = (float) centerY;
            // The image is scaled about the quad's centroid and then shifted by target minus
            // solution.
            float translateX = (float) (target.x - solution.x);
            float translateY = (float) (target.y - solution.y);
            FitResult candidate = new FitResult(fitScale, pivotX, pivotY, translateX, translateY);
            // A fit with any non-finite value is dropped as if none were found.
            if (Math.abs(fitScale) <= Float.MAX_VALUE && Math.abs(pivotX) <= Float.MAX_VALUE
                    && Math.abs(pivotY) <= Float.MAX_VALUE && Math.abs(translateX) <= Float.MAX_VALUE
                    && Math.abs(translateY) <= Float.MAX_VALUE) {
                fit = candidate;
            }
        }

        if (fit == null) {
            // With no fit the matrix is left alone, and only a pending crop change is reported.
            this.applyPendingUpdate();
            return;
        }

        float fitScale = fit.scale;
        to.postScale(fitScale, fitScale, fit.pivotX, fit.pivotY);
        to.postTranslate(fit.translateX, fit.translateY);
        if (animated) {
            // The animated path lets the animator move cropMatrix; the direct path below sets it
            // and reports at once.
            this.animateMatrix(from, to, true);
            ValueAnimator animator = this.matrixAnimator;
            if (animator != null) {
                animator.start();
            }
            return;
        }

        this.cropMatrix.set(to);
        this.applyPendingUpdate();
        this.invalidate();
    }

    public final RectF getInitialFreeBounds() {
        // Null without a valid bitmap or before the fit area is known; otherwise it is the image
        // placed by the initial fit.
        if (BitmapUtils.isValid(this.bitmap) && !this.overlayAlignBounds.isEmpty()) {
            RectF bounds = new RectF();
            this.initialMatrix.mapRect(bounds, this.imageRect);
            return bounds;
        } else {
            return null;
        }
    }

    public final Matrix buildMatrixForSize(int width, int height) {
        if (width > 0 && height > 0 && !this.cropRect.isEmpty()) {
            Matrix matrix = new Matrix();

            RectF source = new RectF(0.0f, 0.0f, (float) width, (float) height);
            // Example: 100x50 fitted CENTER into a 400x400 crop is scaled by 4 to 400x200 and
            // shifted down by 100; viewMatrix then applies the display scale.
            matrix.setRectToRect(source, this.cropRect, Matrix.ScaleToFit.CENTER);
            matrix.postConcat(this.viewMatrix);
            return matrix;
        }
        return null;
    }

    public final void updateTouchMatrix() {
        RectF target = this.imageBounds;
        Matrix scale = this.scaleMatrix;
        Matrix view = this.viewMatrix;
        RectF crop;
        if (target != null && !(crop = this.cropRect).isEmpty()) {
            RectF scaled = new RectF(crop);
            scale.mapRect(scaled);
            RectF result = new RectF();
            float fraction = this.displayScale;
            // Each edge is blended by LerpUtils.lerp between the scaled crop edge and the matching
            // imageBounds edge, using displayScale.
            result.set(LerpUtils.lerp(scaled.left, target.left, fraction, target.left),
                    LerpUtils.lerp(scaled.top, target.top, fraction, target.top),
                    LerpUtils.lerp(scaled.right, target.right, fraction, target.right),
                    LerpUtils.lerp(scaled.bottom, target.bottom, fraction, target.bottom));
            // FILL may stretch each axis differently, so the crop rect lands exactly on the
            // blended rect.
            view.setRectToRect(crop, result, Matrix.ScaleToFit.FILL);
        } else {
            view.set(scale);
        }

        // The inverse is refreshed on every path, so touches always match the latest display
        // transform.
        view.invert(this.inverseTouchMatrix);
    }

    public final void applyTransform(TransformListener listener, boolean withEndListener) {
        Matrix from = new Matrix(this.cropMatrix);
        Matrix to = new Matrix(this.cropMatrix);
        RectF fromRect = new RectF(this.cropRect);
        RectF toRect = new RectF();
        Matrix temp = this.scratchMatrix;
        // Example: a 400x300 crop fitted into a 1000x1200 area is scaled by 2.5 to 1000x750 and
        // centred; appending the same fit to cropMatrix keeps the image aligned with the crop.
        temp.setRectToRect(this.cropRect, this.overlayAlignBounds, Matrix.ScaleToFit.CENTER);
        temp.mapRect(toRect, this.cropRect);
        to.postConcat(temp);
        this.animateMatrix(from, to, withEndListener);
        this.animateRect(fromRect, toRect);
        // The matrix and rect move together over 200 ms, and the listener is the only one left on
        // the set.
        this.playAnimators(this.matrixAnimator, this.rectAnimator, listener);
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.start();
        }

    }

    public final void animateOverlay(long durationMs, boolean isVisible) {
        // The previous fade is stopped silently, so its end handling cannot overwrite the new
        // target.
        ValueAnimator current = this.overlayAnimator;
        if (current != null) {
            current.removeAllListeners();
        }

        current = this.overlayAnimator;
        if (current != null) {
            current.cancel();
        }

        this.overlayVisible = isVisible;
        if (isVisible) {
            // Showing turns both the mask and the label back on, so a fade-in is visible even if
            // they were switched off.
            this.showRatioOverlay = true;
            this.showRatioText = true;
        }

        // Starting from the current alpha lets an interrupted fade continue smoothly instead of
        // jumping.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{overlayAlpha, isVisible ? 1f : 0f});
        animator.setDuration(durationMs);
        animator.addUpdateListener(new CropUpdateListener(this, (byte) 0));
        animator.addListener(new OverlayAnimatorListener(isVisible, this));

        animator.start();
        this.overlayAnimator = animator;
        this.invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int padding = this.getPaddingLeft() + this.getPaddingRight();
        int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
        int w = padding;
        int h = verticalPadding;

        // The wanted size is the bitmap plus padding, resolved against the parent's constraints.
        if (BitmapUtils.isValid(bitmap)) {
            w = padding + bitmap.getWidth();
            h = verticalPadding + bitmap.getHeight();

        }

        int measuredW = View.resolveSizeAndState(Math.max(w, this.getSuggestedMinimumWidth()), widthMeasureSpec, 0);
        this.setMeasuredDimension(measuredW, View.resolveSizeAndState(Math.max(h, this.getSuggestedMinimumHeight()), heightMeasureSpec, 0));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only while the fit area is unset, so later layouts do not refit the image or lose
        // the crop.
        if (this.overlayAlignBounds.isEmpty()) {
            this.layoutBounds.left = left;
            this.layoutBounds.top = top;
            this.layoutBounds.right = right;
            this.layoutBounds.bottom = bottom;

            // Example: bounds (0, 0, 1080, 1800) shrink by 4dp at the sides, 51dp at the top and
            // 50dp at the bottom.
            this.overlayAlignBounds.left = (float) left + this.horizontalInset;
            this.overlayAlignBounds.top = (float) top + this.topInset;
            this.overlayAlignBounds.right = (float) right - this.horizontalInset;
            this.overlayAlignBounds.bottom = (float) bottom - this.bottomInset;

            this.resetMatrices();
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without a valid bitmap; otherwise the whole content goes through the
        // display transform.
        if (BitmapUtils.isValid(bitmap)) {
            int checkpoint = canvas.save();
            canvas.concat(viewMatrix);

            try {
                drawContent(canvas);
            } finally {
                canvas.restoreToCount(checkpoint);
            }

        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the pending callback and both animators without their callbacks, so none can touch
        // the view once detached.
        DelayedRunnable runnable = this.pendingRunnable;
        if (runnable != null) {
            this.removeCallbacks(runnable);
        }

        this.pendingRunnable = null;
        this.resetCrop();
        this.resetOverlay();

        super.onDetachedFromWindow();
    }

    public CropEditorView(Context context, AttributeSet attrs) {
        // 4 & 2 is 0, so these attributes are passed to the view.
        this(context, attrs, 4);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // With the identity matrix the event goes through unchanged and no copy is made.
        if (this.viewMatrix.isIdentity()) {
            return super.dispatchTouchEvent(event);
        } else {
            // Map the event back from display space into view space
            MotionEvent mappedEvent = MotionEvent.obtain(event);
            try {
                mappedEvent.transform(this.inverseTouchMatrix);
                return super.dispatchTouchEvent(mappedEvent);
            } finally {
                mappedEvent.recycle();
            }
        }
    }

    public final void finishTouch() {
        // The commit is delivered at most once per flag; the listener must be a CropViewListener,
        // whose fragment gets a runnable posted on its content view.
        if (pendingCommit) {
            pendingCommit = false;
            OnScaledListener listener = this.scaledListener;
            if (listener != null) {
                CropFragment fragment = ((CropViewListener) listener).fragment;
                ((CropBinding) fragment.getBinding()).contentView.post(
                        new FragmentRunnable(fragment, (byte) 2)
                );
            }
        }

        // A callback is scheduled whether or not a commit was pending, and the state then moves to
        // NONE until the next touch down.
        scheduleCallback(true);
        this.touchState = TouchState.NONE;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN; each new gesture starts in DEFAULT unless it begins outside
        // touchZone.
        if (event.getAction() == 0) {
            pointTouch = true;
            this.touchState = TouchState.DEFAULT;
            if (!this.touchZone.contains(event.getX(), event.getY())) {
                this.touchState = TouchState.NONE;
            }

            // The label only arms a tap while it is shown and the overlay is visible.
            if (this.ratioTextBounds.contains(event.getX(), event.getY()) && this.showRatioText && this.overlayVisible) {
                this.clickArmed = true;
            }
        } else if (CollectionUtils.listOf(new Integer[]{1, 3}).contains(event.getAction())) {
            // Actions 1 and 3 are up and cancel; the tap fires only if it was armed and still ends
            // on the label.
            if (this.ratioTextBounds.contains(event.getX(), event.getY()) && this.showRatioText && this.overlayVisible && this.clickArmed) {
                OnRatioClickListener listener = this.clickRatioListener;
                if (listener != null) {
                    CropFragment host = ((CropViewListener) listener).fragment;
                    // The host must be idle: ready, not busy, not closing, with no ratio panel,
                    // animation or loading in progress.
                    if (host.isReady && !host.isBusy && !host.isClosing && !host.ratioPanelShown && !host.isAnimating && !host.isLoading()) {
                        CropViewHolder holder = host.cropHolder;
                        if (holder != null) {
                            CropEditorView cropView = (CropEditorView) holder.cropView;
                            // A rotation off a multiple of 90 degrees or any tilt shows a message
                            // instead of opening the ratio panel.
                            if (cropView.isTransformed()) {
                                String message = host.getString(2131886322);
                                ToastUtils.show(0, message);
                            } else {
                                host.ratioPanelShown = true;
                                // The root view is grown to the screen height only once, and its
                                // old height is saved first.
                                if (!host.layoutExpanded) {
                                    host.layoutExpanded = true;
                                    View rootView = host.view;
                                    if (rootView != null) {
                                        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                                        if (layoutParams == null) {
                                            ErrorUtils.throwNullPointer(PropertyKeys.decode("", ""));
                                            return false;
                                        }

                                        host.savedViewHeight = layoutParams.height;

                                        layoutParams.height = DimensionUtils.getScreenHeight(host.context);
                                        rootView.setLayoutParams(layoutParams);
                                    }
                                }

                                CropViewModel viewModel = host.getCropViewModel();
                                int cropWidth = host.cropWidth;
                                int cropHeight = host.cropHeight;
                                int ratioX = cropView.getAspectX();
                                int ratioY = cropView.getAspectY();
                                // The view model gets the current crop size and aspect values,
                                // with the aspect falling back to the crop size when unset.
                                CoroutineUtils.launch(viewModel, new RatioAction(cropWidth, cropHeight, ratioX, ratioY, null));
                            }
                        }
                    }
                }
            }

            this.clickArmed = false;
            this.pointTouch = false;
        }

        // The gesture detector sees every event, including those the switch below rejects.
        GestureHelper helper = gestureHelper;
        if (helper != null) {
            ((GestureDetector) helper.detector).onTouchEvent(event);
        }

        int[] mapping = CropEditorView.touchStateMap;
        if (mapping == null) {
            mapping = new int[TouchState.ENTRIES.getSize()];
            mapping[TouchState.LOCKED.ordinal()] = 1;
            mapping[TouchState.DEFAULT.ordinal()] = 2;
            mapping[TouchState.DRAG.ordinal()] = 3;
            mapping[TouchState.SCALE.ordinal()] = 4;
            mapping[TouchState.NONE.ordinal()] = 5;
            CropEditorView.touchStateMap = mapping;
        }

        // The state picks the handler: LOCKED consumes events doing nothing, DEFAULT feeds both
        // helpers, DRAG only drag, SCALE only scale, and NONE falls to the default branch.
        switch (mapping[touchState.ordinal()]) {
            case 1:
                break;
            case 2: {
                // A new gesture in DEFAULT cancels the pending callback and any running matrix
                // animation, so neither fights the finger.
                DelayedRunnable runnable = this.pendingRunnable;
                if (runnable != null) {
                    this.removeCallbacks(runnable);
                }
                this.pendingRunnable = null;
                cancelIfStarted(matrixAnimator);
                DragHelper drag = this.dragHelper;
                if (drag != null) {
                    drag.onTouchEvent(event);
                }
                ScaleHelper scale = this.scaleHelper;
                if (scale != null) {
                    scale.onTouchEvent(event);
                }
                break;
            }
            case 3: {
                DragHelper drag = this.dragHelper;
                if (drag != null) {
                    drag.onTouchEvent(event);
                }
                break;
            }
            case 4: {
                ScaleHelper scale = this.scaleHelper;
                if (scale != null) {
                    scale.onTouchEvent(event);
                }
                break;
            }
            default:
                // Returning false for a down means this view receives no further events of that
                // gesture, so the tap and touch flags are cleared here.
                if (event.getAction() == 0) {
                    pointTouch = false;
                    this.clickArmed = false;
                }
                return false;
        }

        // getActionMasked ignores pointer bits, so an up or cancel during a scale ends the gesture
        // through finishTouch.
        if ((event.getActionMasked() == 1 || event.getActionMasked() == 3) && touchState == TouchState.SCALE) {
            finishTouch();
        }

        return true;
    }

    // ── Boolean expression helpers ────────────────────────────────────────────
    public final boolean isTransformed() {
        // Example: 180 leaves remainder 0 and counts as untransformed, while 15 does;
        // extraRotation is not checked.
        return rotateDegree % 90f != 0f || transformH != 0f || transformV != 0f;
    }

    public static void calculateOffset(RectF bounds, RectF rect, PointF out) {
        // Offsets are zero when rect fits inside bounds; otherwise each axis reports how far rect
        // sticks out, negative past the top or left. Example: bounds 0..100 and a rect top of -20
        // give dy = -20.
        if (bounds.contains(rect)) {
            out.x = 0.0F;
            out.y = 0.0F;
            return;
        }

        float dy;
        if (rect.top < bounds.top) {
            dy = rect.top - bounds.top;
        } else if (rect.bottom > bounds.bottom) {
            dy = rect.bottom - bounds.bottom;
        } else {
            dy = 0.0F;
        }

        float dx = rect.left < bounds.left ? rect.left - bounds.left : (rect.right > bounds.right ? rect.right - bounds.right : 0.0F);
        out.x = dx;
        out.y = dy;
    }

    public static float calculateScale(RectF bounds, RectF rect) {
        float scale;
        // Example: bounds 500 wide and a 600-wide rect give 1.2.
        if (rect.width() > bounds.width()) {
            scale = rect.width() / bounds.width();
        } else {
            scale = 1.0F;
        }

        // A width under 100 overrides the first result, e.g. 80 gives 0.8.
        if (rect.width() < 100f) {
            scale = rect.width() / 100f;
        }

        // Height over bounds raises the result with max, and height under 100 lowers it with min;
        // e.g. 80x60 in large bounds gives min(0.8, 0.6) = 0.6.
        if (rect.height() > bounds.height()) {
            scale = Math.max(scale, rect.height() / bounds.height());
        } else if (rect.height() < 100f) {
            scale = Math.min(scale, rect.height() / 100f);
        }

        return scale;
    }
}
