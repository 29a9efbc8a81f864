/*
 * Lets the user paint or erase a mask over an image by touch, with two-finger pan and zoom, a
 * magnifier popup and a before/after compare display. On touch down the finger position is mapped
 * into image coordinates through the inverse of imageMatrix, a BrushPath is started and the mask
 * is copied into maskSnapshot. Each move adds a point and rebuilds the mask from that snapshot
 * plus the whole stroke in drawCurrentPath; lifting the finger or adding a second one commits the
 * stroke through commitPath. Multi-pointer events reach onScroll and onScale through the gesture
 * detector, and onGestureEnd animates imageMatrix back so the image covers fitRect. onSizeChanged
 * needs imageWidth and imageHeight above zero before it computes fitRect and the starting matrix.
 */
package faceapp.photoeditor.face.photoproc.editview.replace;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BaseEditFragment;
import unnamed.BitmapCopier;
import unnamed.BitmapUtils;
import unnamed.BrushMode;
import unnamed.BrushPath;
import unnamed.DisplayUtils;
import unnamed.FragmentReplaceBinding;
import unnamed.GestureListener;
import unnamed.KeyboardUtils;
import unnamed.MagnifierView;
import unnamed.MatrixAnimator;
import unnamed.MatrixUtils;
import unnamed.ReplaceFragment;
import unnamed.ReplaceHolder;
import unnamed.ReplaceViewActionListener;
import unnamed.ReplaceViewCallback;
import unnamed.StringCodec;
import unnamed.StrokePath;
import unnamed.TaskState;
import unnamed.TouchGestureDetector;
import unnamed.ViewLayoutUtils;
import unnamed.ViewMath;
import unnamed.ViewRunnable;

public final class ReplaceView extends View implements GestureListener {
    public static final String TAG = StringCodec.decode("", "");
    /**
     * Image size in pixels; while either is zero or less, onSizeChanged does no layout and
     * onTouchEvent handles no touches.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Stroke in progress, in image coordinates; set on touch down and cleared to null when the
     * gesture ends.
     */
    public BrushPath currentPath;
    /**
     * Pointers seen in the current gesture: set to 1 on down and raised by each extra pointer;
     * from 2 upward, moves no longer extend the stroke and the brush circle is not drawn.
     */
    public int pointerCount;
    /**
     * True once the stroke has a point added after its first one; commitPath keeps a stroke only
     * when this is set.
     */
    public boolean pathMoved;
    /**
     * View position of the last point added to the stroke; moves closer than 4 px to it on both
     * axes are ignored.
     */
    public float lastX;
    public float lastY;
    /**
     * View position where the gesture started, used on lift to tell whether the finger ended near
     * its start.
     */
    public float downX;
    public float downY;
    /**
     * Latest single-finger view position, used as the magnifier focus.
     */
    public float touchX;
    public float touchY;
    public ReplaceViewActionListener actionListener;
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Bitmap resultBitmap;
    /**
     * When true, onDraw shows only the source image, without result, mask or brush circle.
     */
    public boolean overlayHidden;
    /**
     * ALPHA_8 copy of the mask taken on touch down; each stroke redraw starts from it.
     */
    public Bitmap maskSnapshot;
    public Canvas snapshotCanvas;
    /**
     * Copy of the image shown before the newest result arrived; compare mode draws it as the
     * "before" side.
     */
    public Bitmap previousResult;
    public boolean comparing;
    /**
     * Fraction of the displayed image width over which compare mode reveals the result, from the
     * left edge.
     */
    public float compareProgress;
    public ValueAnimator compareAnimator;
    public int viewWidth;
    public int viewHeight;
    public final Context context;
    /**
     * Matrix handed in through setImageOrgMatrix; getImageOrgMatrix builds its result from it.
     */
    public Matrix orgMatrix;
    /**
     * Maps image pixels to view coordinates; drawing goes through it, and touches are mapped back
     * through its inverse.
     */
    public Matrix imageMatrix;
    /**
     * View position of the brush circle, or -1,-1 when more than one pointer is down.
     */
    public final float[] touchPoint;
    public final PaintFlagsDrawFilter drawFilter;
    public BrushMode brushMode;
    /**
     * Rectangle that a stroke's bounds must come within one stroke width of for commitPath to keep
     * the stroke.
     */
    public final Rect maskRect;
    /**
     * Image rectangle in image space, 0,0 to width,height, set in onSizeChanged.
     */
    public final RectF imageBounds;
    public final RectF mappedBounds;
    /**
     * Rectangle with the image's aspect ratio, fitted and centred in the view; onGestureEnd keeps
     * the image covering it.
     */
    public final RectF fitRect;
    public final RectF displayRect;
    /**
     * View-space rectangle the image is centred and width-matched to in onSizeChanged; defaults to
     * the image bounds.
     */
    public RectF orgRect;
    /**
     * Zoom relative to image pixels; minScale is the ratio at which the whole image fits the view,
     * and initScale is the factor applied in onSizeChanged. Both currentScale and initScale divide
     * the brush width when a stroke starts.
     */
    public float currentScale;
    public float minScale;
    public float initScale;
    /**
     * Strokes kept by commitPath, in the order they were committed.
     */
    public final ArrayList paths;
    public final PorterDuffXfermode clearXfermode;
    public final PorterDuffXfermode srcOverXfermode;
    public final TouchGestureDetector gestureDetector;
    /**
     * Brush diameter in view pixels, 53 dp to start with.
     */
    public float brushWidth;
    public final Paint brushPaint;
    public final Paint circlePaint;
    public final Paint bitmapPaint;
    public final Paint maskPaint;
    public final int magnifierMargin;
    public final Point magnifierAnchor;
    public final int magnifierRadius;
    public final int magnifierCircleRadius;
    public final MagnifierView magnifierView;
    public final PopupWindow magnifierPopup;
    /**
     * Scratch matrix and point reused by onScale so that each scale event allocates less.
     */
    public final Matrix inverseMatrix;
    public final float[] focusPoint;

    public ReplaceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public ReplaceView(Context context) {
        this(context, null, 6);
    }

    /**
     * Bit 2 of the int argument decides whether the attribute set is passed to View: the
     * one-argument constructor passes 6, so the set is dropped, and the two-argument one passes 4,
     * so the set is kept.
     */
    public ReplaceView(Context context, AttributeSet set, int i) {
        super(context, (i & 2) != 0 ? null : set, 0);
        this.context = context;
        this.orgMatrix = new Matrix();
        this.imageMatrix = new Matrix();
        this.touchPoint = new float[2];
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.brushMode = BrushMode.DRAW;
        this.maskRect = new Rect();
        this.imageBounds = new RectF();
        this.mappedBounds = new RectF();
        this.fitRect = new RectF();
        this.displayRect = new RectF();
        this.orgRect = new RectF();
        this.currentScale = 1.0f;
        this.minScale = 1.0f;
        this.initScale = 1.0f;
        this.paths = new ArrayList();
        this.clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        ViewLayoutUtils.attachCallbacks(this, new ReplaceViewCallback(this, (byte) 0), new ReplaceViewCallback(this, (byte) 1));
        this.gestureDetector = ViewMath.createGestureDetector(context, this);
        this.brushWidth = DisplayUtils.dpToPx(context, 53.0f);
        Paint paint = new Paint(7);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(this.brushWidth);
        this.brushPaint = paint;
        Paint paint2 = new Paint(3);
        paint2.setStyle(style);
        paint2.setStrokeWidth(DisplayUtils.dpToPx(context, 2.0f));
        paint2.setColor(context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.white_color));
        this.circlePaint = paint2;
        Paint paint3 = new Paint(7);
        paint3.setAntiAlias(true);
        paint3.setDither(true);
        paint3.setFilterBitmap(true);
        this.bitmapPaint = paint3;
        Paint paint4 = new Paint(7);
        paint4.setAntiAlias(true);
        paint4.setDither(true);
        paint4.setFilterBitmap(true);
        paint4.setColor(-1711647697);
        this.maskPaint = paint4;
        // Magnifier sizes scale with screen density; at density 2 the margin is 30 px, the radius
        // 110 px and the popup square 220 px, twice the radius.
        this.magnifierMargin = (int) (DisplayUtils.density(context) * 15.0f);
        this.magnifierAnchor = new Point(this.magnifierMargin, 0);
        this.magnifierRadius = (int) (DisplayUtils.density(context) * 55.0f);
        this.magnifierCircleRadius = this.magnifierRadius;
        MagnifierView magnifier = new MagnifierView(context);
        magnifier.setClampFocusToImage(true);
        magnifier.setCircleRadius(this.magnifierCircleRadius);
        this.magnifierView = magnifier;
        int popupSize = this.magnifierCircleRadius << 1;
        this.magnifierPopup = new PopupWindow(this.magnifierView, popupSize, popupSize);
        this.inverseMatrix = new Matrix();
        this.focusPoint = new float[2];
    }

    /**
     * Static accessor so that code outside the view can ask where the magnifier popup belongs.
     */
    public static final Point magnifierPositionOf(ReplaceView view) {
        return view.getMagnifierPosition();
    }

    /**
     * Asks the layout helper for the popup position from the anchor x, the circle radius and the
     * popup diameter; onTouchEvent moves the anchor between the two top corners.
     */
    private final Point getMagnifierPosition() {
        Point anchor = this.magnifierAnchor;
        int x = anchor.x;
        int size = this.magnifierRadius << 1;
        return ViewLayoutUtils.magnifierPosition(x, this.magnifierCircleRadius, size, this);
    }

    // Redraws the mask from its snapshot and paints (or erases) the current stroke on top.
    public static void drawCurrentPath(ReplaceView view, Canvas canvas) {
        StrokePath stroke = view.currentPath;
        Paint paint = view.brushPaint;
        if (canvas != null && stroke != null) {
            // Starting from a cleared canvas and the touch-down snapshot means each call draws the
            // whole stroke exactly once, rather than stacking it over earlier redraws; when the
            // snapshot is missing or invalid, the canvas ends up holding only the stroke.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Bitmap bitmap = view.maskSnapshot;
            if (bitmap != null) {
                if (!BitmapUtils.isValid(bitmap)) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                }
            }
            // Stroke width comes from the path, in image units, not from brushWidth, so a later
            // change of brush size does not alter a stroke already started.
            paint.setStrokeWidth(stroke.strokeWidth);
            // A 1 px blur softens the stroke edge; it is cleared after drawing so that the filter
            // does not stay on the shared paint.
            paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
            // The view's current mode, not the path's stored mode, picks between clearing and
            // painting on every redraw; CLEAR zeroes the pixels under the path whatever the paint
            // colour.
            if (view.brushMode == BrushMode.ERASE) {
                paint.setColor(0);
                paint.setXfermode(view.clearXfermode);
                canvas.drawPath(stroke, paint);
            } else {
                paint.setXfermode(view.srcOverXfermode);
                paint.setColor(-16776961);
                canvas.drawPath(stroke, paint);
            }
            paint.setMaskFilter(null);
        }
    }

    @Override
    public final void onScroll(MotionEvent event, float distanceX, float distanceY) {
        if (event.getPointerCount() == 1) {
            return;
        }
        this.imageMatrix.postTranslate(distanceX, distanceY);
    }

    @Override
    public final void onScale(MotionEvent event, float scaleFactor, float focusX, float focusY) {
        if (event.getPointerCount() == 1) {
            return;
        }
        float scale = this.currentScale * scaleFactor;
        float min = this.minScale;
        this.currentScale = scale < min ? min : scale;
        float[] fs = new float[9];
        this.imageMatrix.getValues(fs);
        Matrix matrix = new Matrix();
        matrix.setValues(fs);
        matrix.preScale(scaleFactor, scaleFactor);
        Matrix matrix2 = new Matrix();
        matrix.invert(matrix2);
        matrix2.mapRect(new RectF(), this.mappedBounds);
        // The finger focus is mapped into image coordinates because preScale takes its pivot in
        // the matrix's source space; this keeps the image point under the fingers fixed on screen.
        Matrix inverse = this.inverseMatrix;
        inverse.reset();
        this.imageMatrix.invert(inverse);
        float[] focus = this.focusPoint;
        focus[0] = focusX;
        focus[1] = focusY;
        inverse.mapPoints(focus);
        this.imageMatrix.preScale(scaleFactor, scaleFactor, focus[0], focus[1]);
        invalidate();
    }

    // Animates the image back so that it covers the fit rect.
    @Override
    public final void onGestureEnd() {
        Matrix matrix0 = this.imageMatrix;
        RectF bounds = this.imageBounds;
        RectF mapped = this.mappedBounds;
        matrix0.mapRect(mapped, bounds);
        RectF fit = this.fitRect;
        float scaleX = fit.width() / mapped.width();
        float scaleY = fit.height() / mapped.height();
        // The image is only ever enlarged here, using the larger ratio so that it covers fitRect
        // on both axes: fit 1000x800 and mapped 500x600 give ratios 2 and 1.33, so the scale is 2.
        float scale = 1.0f;
        if (scaleX > 1.0f || scaleY > 1.0f) {
            scale = Math.max(scaleX, scaleY);
        }
        // The mapped rect is scaled about the view origin, as matrix3 will do, so the edge shifts
        // below are measured on the rect as it will end up.
        RectF rectF = new RectF();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.mapRect(rectF, mapped);
        float left = rectF.left;
        float fitLeft = fit.left;
        // A gap at the left edge gives a negative shift; a gap at the right edge gives a positive
        // shift and takes priority. After scaling, the rect is at least as large as fitRect on
        // each axis, so at most one side can show a gap. For example, left 100 against fit left 0
        // gives dx -100.
        float leftShift = left > fitLeft ? fitLeft - left : 0.0f;
        float right = rectF.right;
        float fitRight = fit.right;
        float dx = right < fitRight ? fitRight - right : leftShift;
        float top = rectF.top;
        float fitTop = fit.top;
        // Same rule vertically: a gap at the top pulls the image up, and a gap at the bottom
        // pushes it down.
        float topShift = top > fitTop ? fitTop - top : 0.0f;
        float bottom = rectF.bottom;
        float fitBottom = fit.bottom;
        float dy = bottom < fitBottom ? fitBottom - bottom : topShift;
        float[] fs = new float[9];
        this.imageMatrix.getValues(fs);
        Matrix matrix2 = new Matrix();
        matrix2.setValues(fs);
        Matrix matrix3 = new Matrix();
        matrix3.setScale(scale, scale);
        matrix3.postTranslate(dx, dy);
        // postConcat applies the scale and shift after the current matrix, so both act in view
        // space on the image as it is shown now.
        matrix2.postConcat(matrix3);
        MatrixAnimator.animate(this.imageMatrix, matrix2, new ViewRunnable(this, (byte) 11), 24);
    }

    @Override
    public final void onGestureBegin(MotionEvent event) {
    }

    public final void cancelCompareAnimation() {
        // Cancels the compare animator only while it runs, and drops the reference in either case.
        ValueAnimator valueAnimator = this.compareAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            ValueAnimator valueAnimator2 = this.compareAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }
        }
        this.compareAnimator = null;
    }

    public final void updateScales() {
        // minScale is the smaller of the view-to-image ratios, with a zero ratio (an unmeasured
        // view) replaced by 1. For a 1080x1920 view and a 2160x2880 image the ratios are 0.5 and
        // 0.667, so minScale is 0.5.
        double widthRatio = this.viewWidth * 1.0f / this.imageWidth;
        double heightRatio = this.viewHeight * 1.0f / this.imageHeight;
        this.minScale = (float) Math.min(widthRatio == 0.0d ? 1.0d : widthRatio, heightRatio == 0.0d ? 1.0d : heightRatio);
        RectF rectF = new RectF();
        this.imageMatrix.mapRect(rectF, this.imageBounds);
        // currentScale is read back from how large imageMatrix currently draws the image, again
        // taking the smaller axis ratio.
        double mappedWidthRatio = rectF.width() * 1.0f / this.imageWidth;
        double mappedHeightRatio = rectF.height() * 1.0f / this.imageHeight;
        this.currentScale = (float) Math.min(mappedWidthRatio == 0.0d ? 1.0d : mappedWidthRatio, mappedHeightRatio != 0.0d ? mappedHeightRatio : 1.0d);
    }

    public final RectF getDisplayRect() {
        // Returns a copy so that callers cannot change displayRect, which onDraw and onTouchEvent
        // reuse.
        float width = this.imageWidth;
        float height = this.imageHeight;
        RectF rectF = this.displayRect;
        rectF.set(0.0f, 0.0f, width, height);
        this.imageMatrix.mapRect(rectF);
        return new RectF(rectF);
    }

    public final Matrix getImageOrgMatrix() {
        // Starts from orgMatrix and moves it by the offset between the current image centre and
        // the orgRect centre, then scales it about the current centre by the current drawn width
        // over the orgRect width. An orgRect 500 wide with the image drawn 1000 wide gives scale
        // 2; an orgRect of zero width gives 1.
        RectF rectF = new RectF();
        this.imageMatrix.mapRect(rectF, this.imageBounds);
        RectF org = this.orgRect;
        float scale;
        if (org.width() == 0.0f) {
            scale = 1.0f;
        } else {
            scale = rectF.width() / org.width();
        }
        Matrix result = new Matrix(this.orgMatrix);
        result.postTranslate(rectF.centerX() - org.centerX(), rectF.centerY() - org.centerY());
        result.postScale(scale, scale, rectF.centerX(), rectF.centerY());
        return result;
    }

    public final Bitmap getLatestResultBitmap() {
        return this.resultBitmap;
    }

    public final Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }

    // Keeps the finished stroke if it touches the mask area and draws it into the mask.
    public final void commitPath() {
        // Only strokes that received at least one point after touch down are considered.
        if (this.pathMoved && this.currentPath != null) {
            RectF bounds = new RectF();
            Path path = this.currentPath;
            path.computeBounds(bounds, false);
            StrokePath stroke = this.currentPath;
            float width = stroke.strokeWidth;
            Rect rect = this.maskRect;
            // The path bounds ignore stroke thickness, so the mask rectangle is widened by a full
            // stroke width on each side. With maskRect 0,0,100,100 and width 10, any stroke whose
            // bounds reach into -10,-10,110,110 is kept.
            if (bounds.intersect(rect.left - width, rect.top - width, rect.right + width, rect.bottom + width)) {
                BrushPath brushPath = this.currentPath;
                this.paths.add(brushPath);
                // One more redraw puts the finished stroke, including any point added on lift,
                // into the mask.
                drawCurrentPath(this, this.maskCanvas);
            }
        }
    }

    // Shows the magnifier while the touch lies within brush reach of the image, hides it otherwise.
    public final void updateMagnifier(float x, float y) {
        float width = this.brushWidth;
        Paint paint = this.circlePaint;
        // Reach is the outer radius of the brush circle as drawn, half the brush width plus the
        // ring stroke: a 106 px brush with a 4 px ring gives 55.
        float reach = (width + (paint != null ? paint.getStrokeWidth() : 0.0f)) / 2.0f;
        RectF imageRect = MatrixUtils.mapImageRect(this.imageMatrix, this.imageWidth, this.imageHeight, getWidth(), getHeight());
        boolean empty = imageRect.isEmpty();
        PopupWindow popup = this.magnifierPopup;
        if (!empty) {
            // dx and dy are the distance from the touch to the nearest point of the image rect,
            // zero on an axis where the touch is inside it; a touch at x -30 against left 0 gives
            // dx -30.
            float dx = x - ViewMath.clamp(x, imageRect.left, imageRect.right);
            float dy = y - ViewMath.clamp(y, imageRect.top, imageRect.bottom);
            if (dy * dy + dx * dx <= reach * reach) {
                MagnifierView magnifier = this.magnifierView;
                if (magnifier != null) {
                    magnifier.setFocus(x, y);
                    magnifier.curPressX = x;
                    magnifier.curPressY = y;
                    magnifier.invalidate();
                }
                if (popup == null) {
                    return;
                }
                // A showing popup is moved to the current anchor position, with -1 keeping its
                // size; otherwise it is shown there for the first time.
                if (popup.isShowing()) {
                    popup.update(getMagnifierPosition().x, getMagnifierPosition().y, -1, -1);
                    return;
                }
                popup.showAtLocation(this, 51, getMagnifierPosition().x, getMagnifierPosition().y);
                return;
            }
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    // Draws through a hardware layer so that the mask xfermodes apply.
    @Override
    public final void invalidate() {
        super.invalidate();
        // The layer type is set only when it differs, so later calls just invalidate.
        if (getLayerType() != 2) {
            setLayerType(2, null);
        }
    }

    @Override
    public final void onGestureCancel() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // displayRect is recomputed each frame from the image size and imageMatrix, since the
        // matrix may have changed since the last frame.
        canvas.setDrawFilter(this.drawFilter);
        float width = this.imageWidth;
        float height = this.imageHeight;
        RectF rectF = this.displayRect;
        rectF.set(0.0f, 0.0f, width, height);
        this.imageMatrix.mapRect(rectF);
        boolean compare = this.comparing;
        Paint paint = this.bitmapPaint;
        if (compare) {
            // The "before" side is the previous result, or the source image when there is no valid
            // previous result.
            Bitmap before = this.previousResult;
            if (!BitmapUtils.isValid(before)) {
                before = null;
            }
            if (before == null) {
                before = this.sourceBitmap;
            }
            if (BitmapUtils.isValid(before)) {
                canvas.drawBitmap(before, this.imageMatrix, paint);
            }
            if (BitmapUtils.isValid(this.resultBitmap)) {
                // the result is revealed from the left up to the compare progress
                float clipRight = rectF.width() * this.compareProgress + rectF.left;
                // For example, with the image drawn from x 100 to 900 and progress 0.25, the
                // result shows between x 100 and 300.
                float left = rectF.left;
                float top = rectF.top;
                float bottom = rectF.bottom;
                // The clip is saved and restored in finally so that it cannot affect later
                // drawing, even if drawBitmap throws.
                int save = canvas.save();
                canvas.clipRect(left, top, clipRight, bottom);
                try {
                    Bitmap result = this.resultBitmap;
                    canvas.drawBitmap(result, this.imageMatrix, paint);
                } finally {
                    canvas.restoreToCount(save);
                }
                return;
            }
        } else {
            if (BitmapUtils.isValid(this.sourceBitmap)) {
                Bitmap source = this.sourceBitmap;
                canvas.drawBitmap(source, this.imageMatrix, paint);
            }
            // Layer order is source, then result, then the mask drawn through maskPaint so that it
            // tints what lies beneath.
            if (!this.overlayHidden) {
                if (BitmapUtils.isValid(this.resultBitmap)) {
                    Bitmap result = this.resultBitmap;
                    canvas.drawBitmap(result, this.imageMatrix, paint);
                }
                if (BitmapUtils.isValid(this.maskBitmap)) {
                    Bitmap mask = this.maskBitmap;
                    canvas.drawBitmap(mask, this.imageMatrix, this.maskPaint);
                }
                float[] point = this.touchPoint;
                // The brush circle is drawn at the view touch position only while a stroke is in
                // progress under one pointer.
                if (point.length == 2 && this.pointerCount < 2 && this.currentPath != null) {
                    canvas.drawCircle(point[0], point[1], this.brushWidth / 2.0f, this.circlePaint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        this.viewHeight = size;
        setMeasuredDimension(this.viewWidth, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = this.imageWidth;
        if (width > 0) {
            int height = this.imageHeight;
            if (height > 0) {
                // The image fills the view width when it is relatively wider than the view,
                // otherwise the height. An image 2000x1000 (ratio 2) in a 1000x1500 view gives a
                // fit of 1000x500, from y 500 to 1000.
                float aspect = (float) width / height;
                int viewW = this.viewWidth;
                int viewH = this.viewHeight;
                float fitWidth;
                float fitHeight;
                if (aspect > (float) viewW / viewH) {
                    fitWidth = viewW;
                    fitHeight = fitWidth / aspect;
                } else {
                    fitHeight = viewH;
                    fitWidth = aspect * fitHeight;
                }
                float left = (viewW - fitWidth) / 2.0f;
                float top = (viewH - fitHeight) / 2.0f;
                float right = (viewW + fitWidth) / 2.0f;
                float bottom = (viewH + fitHeight) / 2.0f;
                this.fitRect.set(left, top, right, bottom);
                this.imageBounds.set(0.0f, 0.0f, this.imageWidth, this.imageHeight);
                // updateScales runs before the matrix is changed below, so currentScale reflects
                // the matrix as it was handed in.
                updateScales();
                // orgRect falls back to the image bounds when setOrgRectF has not supplied one.
                if (this.orgRect.isEmpty()) {
                    this.orgRect.set(0.0f, 0.0f, this.imageWidth, this.imageHeight);
                }
                RectF mapped = new RectF();
                this.imageMatrix.mapRect(mapped, this.imageBounds);
                // The image is moved so that its centre sits on the orgRect centre, then scaled
                // about that centre so that its width matches orgRect. A zero scale falls back to
                // 1, and the factor is kept as initScale.
                float scale = this.orgRect.width() / mapped.width();
                this.imageMatrix.postTranslate(this.orgRect.centerX() - mapped.centerX(), this.orgRect.centerY() - mapped.centerY());
                if (scale == 0.0f) {
                    scale = 1.0f;
                }
                this.imageMatrix.postScale(scale, scale, this.orgRect.centerX(), this.orgRect.centerY());
                this.initScale = scale;
                postInvalidate();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches are refused, returning false, when no image is set or while either of the
        // fragment's tasks is active.
        if (this.imageWidth > 0 && this.imageHeight > 0) {
            ReplaceViewActionListener listener = this.actionListener;
            if (listener != null) {
                BaseEditFragment fragment = (ReplaceFragment) listener;
                if (TaskState.isActive(fragment.primaryTask) || TaskState.isActive(fragment.secondaryTask)) {
                    return false;
                }
            }
            int radius = this.magnifierRadius;
            int margin = this.magnifierMargin;
            // The magnifier corner is as wide as the popup plus the margin; a finger inside the
            // corner holding the magnifier moves the anchor to the opposite top corner so that the
            // popup does not cover the finger.
            float cornerWidth = radius * 2 + margin;
            float cornerHeight = ViewLayoutUtils.magnifierBottom(this, this.magnifierCircleRadius, radius << 1);
            float x = event.getX();
            float y = event.getY();
            Point anchor = this.magnifierAnchor;
            // move the magnifier to the other top corner when the finger is under it
            if (x < cornerWidth && y < cornerHeight) {
                anchor.set(getWidth() - (int) cornerWidth, getTop());
            } else if (x > getWidth() - cornerWidth && y < cornerHeight) {
                anchor.set(margin, getTop());
            }
            MagnifierView magnifier = this.magnifierView;
            if (magnifier != null) {
                magnifier.setBrushWidth(this.brushWidth);
            }
            int actionMasked = event.getActionMasked();
            float[] point = this.touchPoint;
            // ACTION_DOWN resets the gesture state and starts a new stroke at the finger position
            // mapped into image coordinates.
            if (actionMasked == 0) {
                this.pointerCount = 1;
                this.pathMoved = false;
                float startX = event.getX();
                this.lastX = startX;
                this.downX = startX;
                this.touchX = startX;
                float startY = event.getY();
                this.lastY = startY;
                this.downY = startY;
                this.touchY = startY;
                if (event.getPointerCount() == 1) {
                    point[0] = event.getX();
                    point[1] = event.getY();
                } else {
                    point[0] = -1.0f;
                    point[1] = -1.0f;
                }
                Matrix matrix = new Matrix();
                this.imageMatrix.invert(matrix);
                float[] fs = {event.getX(), event.getY()};
                matrix.mapPoints(fs);
                BrushPath path = new BrushPath();
                path.addPoint(new PointF(fs[0], fs[1]));
                // The brush width is converted to image units: 106 px at currentScale 1 and
                // initScale 0.5 gives a stroke 212 image pixels wide.
                path.setWidth(this.brushWidth / this.currentScale / this.initScale);
                path.mode = this.brushMode;
                this.currentPath = path;
                Bitmap mask = this.maskBitmap;
                if (mask != null && BitmapUtils.isValid(mask)) {
                    Bitmap snapshot = this.maskSnapshot;
                    // The snapshot bitmap is reused unless it is missing, invalid or a different
                    // size from the mask. If allocation runs out of memory, both snapshot fields
                    // stay null, and drawCurrentPath then draws the stroke on an empty mask.
                    if (snapshot == null || !BitmapUtils.isValid(snapshot) || snapshot.getWidth() != mask.getWidth() || snapshot.getHeight() != mask.getHeight()) {
                        BitmapUtils.recycle(snapshot);
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ALPHA_8);
                            this.maskSnapshot = bitmap;
                            this.snapshotCanvas = new Canvas(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            this.maskSnapshot = null;
                            this.snapshotCanvas = null;
                        }
                    }
                    Canvas canvas = this.snapshotCanvas;
                    if (canvas != null) {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        canvas.drawBitmap(mask, 0.0f, 0.0f, null);
                    }
                }
                float width = this.imageWidth;
                float height = this.imageHeight;
                RectF rectF = this.displayRect;
                rectF.set(0.0f, 0.0f, width, height);
                // The magnifier is set up with the current matrix, drawn image rect, mode,
                // bitmaps, zoom and focus before it is shown.
                if (magnifier != null) {
                    magnifier.path.setWidth(magnifier.pathWidth);
                }
                if (magnifier != null) {
                    magnifier.setMatrix(this.imageMatrix);
                }
                this.imageMatrix.mapRect(rectF);
                if (magnifier != null) {
                    magnifier.setImageRect(rectF);
                }
                if (magnifier != null) {
                    magnifier.setEraser(this.brushMode == BrushMode.ERASE);
                }
                if (magnifier != null) {
                    magnifier.setAIMode(false);
                }
                if (magnifier != null) {
                    magnifier.setBitmap(this.sourceBitmap);
                }
                if (magnifier != null) {
                    magnifier.setOrgBitmap(this.sourceBitmap);
                }
                if (magnifier != null) {
                    magnifier.setMaskBitmap(this.maskBitmap);
                }
                if (magnifier != null) {
                    magnifier.setImageScale(this.currentScale);
                }
                if (magnifier != null) {
                    magnifier.setFocus(this.touchX, this.touchY);
                }
                if (magnifier != null) {
                    float pressX = this.touchX;
                    float pressY = this.touchY;
                    magnifier.curPressX = pressX;
                    magnifier.curPressY = pressY;
                }
                updateMagnifier(event.getX(), event.getY());
            } else if (actionMasked == 2) {
                if (this.pointerCount < 2) {
                    this.touchX = event.getX();
                    float moveY = event.getY();
                    this.touchY = moveY;
                    float moveX = this.touchX;
                    if (this.currentPath != null) {
                        updateMagnifier(moveX, moveY);
                    }
                    float dx = moveX - this.lastX;
                    float dy = moveY - this.lastY;
                    Matrix matrix = new Matrix();
                    this.imageMatrix.invert(matrix);
                    float[] fs = {moveX, moveY};
                    matrix.mapPoints(fs);
                    // Points are added only after the finger has moved at least 4 view pixels on
                    // some axis since the last added point: a move from 100 to 103 on x and 2 on y
                    // is skipped.
                    if (this.currentPath != null && (Math.abs(dx) >= 4.0f || Math.abs(dy) >= 4.0f)) {
                        StrokePath stroke = this.currentPath;
                        stroke.addPoint(new PointF(fs[0], fs[1]));
                        this.lastX = moveX;
                        this.lastY = moveY;
                        this.pathMoved = true;
                        drawCurrentPath(this, this.maskCanvas);
                    }
                    if (event.getPointerCount() == 1) {
                        point[0] = event.getX();
                        point[1] = event.getY();
                    } else {
                        point[0] = -1.0f;
                        point[1] = -1.0f;
                    }
                }
            } else if (actionMasked == 1 || actionMasked == 3) {
                PopupWindow popup = this.magnifierPopup;
                if (popup != null) {
                    popup.dismiss();
                }
                // A stroke that never moved, such as a plain tap, is dropped without touching the
                // mask.
                if (!this.pathMoved) {
                    this.lastX = 0.0f;
                    this.downX = 0.0f;
                    this.lastY = 0.0f;
                    this.downY = 0.0f;
                    this.pathMoved = false;
                    this.currentPath = null;
                } else {
                    float upX = event.getX();
                    float upY = event.getY();
                    if (this.pointerCount < 2 && this.currentPath != null) {
                        // When the finger lifts within 4 px of where it went down, the lift point
                        // is appended before committing. The committed check covers only
                        // single-pointer gestures, because a second pointer already committed the
                        // stroke.
                        if (Math.abs(upX - this.downX) < 4.0f && Math.abs(upY - this.downY) < 4.0f) {
                            Matrix matrix = new Matrix();
                            this.imageMatrix.invert(matrix);
                            float[] fs = {upX, upY};
                            matrix.mapPoints(fs);
                            StrokePath stroke = this.currentPath;
                            stroke.addPoint(new PointF(fs[0], fs[1]));
                            this.pathMoved = true;
                        }
                        commitPath();
                    }
                    this.lastX = 0.0f;
                    this.downX = 0.0f;
                    this.lastY = 0.0f;
                    this.downY = 0.0f;
                    this.pathMoved = false;
                    this.currentPath = null;
                }
                if (magnifier != null) {
                    magnifier.path.reset();
                    magnifier.path = new BrushPath();
                }
                // Only a real lift, not a cancel, updates the fragment: a blank mask clears the
                // prompt, hides the keyboard and disables apply; otherwise apply is enabled and
                // the event is logged once.
                if (event.getActionMasked() == 1) {
                    ReplaceViewActionListener upListener = this.actionListener;
                    if (upListener != null) {
                        ReplaceFragment fragment = (ReplaceFragment) upListener;
                        ReplaceHolder holder = fragment.replaceHolder;
                        if (holder != null && BitmapUtils.isBlank(((ReplaceView) holder.view).maskBitmap)) {
                            Editable text = ((FragmentReplaceBinding) fragment.getBinding()).promptEdit.getText();
                            if (text != null) {
                                text.clear();
                            }
                            KeyboardUtils.hideKeyboard(((FragmentReplaceBinding) fragment.getBinding()).promptEdit);
                            fragment.updateApplyState(false);
                        } else {
                            if (!fragment.removeClickLogged) {
                                Context hostContext = fragment.hostContext;
                                String label = StringCodec.decode("", "");
                                Analytics.logEvent(hostContext, AnalyticsEvent.RemoveClick, label, true);
                                fragment.removeClickLogged = true;
                            }
                            fragment.applyPending = false;
                            fragment.updateApplyState(true);
                        }
                    }
                }
            } else if (actionMasked == 5) {
                PopupWindow popup = this.magnifierPopup;
                if (popup != null) {
                    popup.dismiss();
                }
                this.pointerCount++;
                commitPath();
            }
            // Every handled event goes to the detector, single-pointer ones included; onScroll and
            // onScale ignore those themselves.
            TouchGestureDetector detector = this.gestureDetector;
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            invalidate();
            return true;
        }
        return false;
    }

    public final void setBrushWidth(float width) {
        // Affects strokes started after this call, because each stroke fixes its width on touch
        // down.
        this.brushWidth = width;
        MagnifierView magnifier = this.magnifierView;
        if (magnifier != null) {
            magnifier.setBrushWidth(width);
        }
    }

    public final void setEraserMode(boolean enabled) {
        // Read on the next touch down for the path and the magnifier, and by drawCurrentPath on
        // each redraw.
        this.brushMode = enabled ? BrushMode.ERASE : BrushMode.DRAW;
    }

    public final void setImageOrgMatrix(Matrix matrix) {
        // Both matrices get their own copy, or identity when the argument is null, so later
        // changes to the caller's matrix do not reach this view.
        if (matrix == null) {
            this.imageMatrix = new Matrix();
            this.orgMatrix = new Matrix();
            return;
        }
        this.imageMatrix = new Matrix(matrix);
        this.orgMatrix = new Matrix(matrix);
    }

    public final void setOrgRectF(RectF rectF) {
        // A null rect is ignored. The rect is stored by reference, so later changes the caller
        // makes to it affect onSizeChanged and getImageOrgMatrix.
        if (rectF == null) {
            return;
        }
        this.orgRect = rectF;
    }

    public final void setReplaceViewActionListener(ReplaceViewActionListener listener) {
        this.actionListener = listener;
    }

    public final void setResultBitmap(Bitmap bitmap) {
        // Invalid bitmaps are ignored. Otherwise the shown image (the last result, or the source
        // when there is none) is copied into previousResult before the old result is recycled,
        // which keeps compare mode with a valid "before".
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        BitmapUtils.recycle(this.previousResult);
        Bitmap latest = this.resultBitmap;
        if (latest == null) {
            latest = this.sourceBitmap;
        }
        this.previousResult = latest != null ? BitmapCopier.copy(latest) : null;
        BitmapUtils.recycle(this.resultBitmap);
        this.resultBitmap = bitmap;
        this.overlayHidden = false;
        invalidate();
    }
}
