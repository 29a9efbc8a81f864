/*
 * Shows a photo and an editable cutout layer through one shared image matrix, each clipped to the
 * visible rect over a background paint. The expected order is setOrgBitmap, then setSegBitmap,
 * then startScan: setSegBitmap keeps a private copy of the segmentation and a second copy as the
 * edited layer, builds the loupe from the photo, and reads the photo size set earlier. In edit
 * mode each one-finger stroke is kept in image pixels and redrawn onto a snapshot of the layer
 * taken at finger down. Each finished stroke pushes a copy of the whole stroke list to
 * EditHistory, and undo or redo rebuilds the layer by replaying a list onto the segmentation.
 * Two-finger gestures go through GestureHelper into onDrag and onScale, which change only the
 * matrix.
 */
package faceapp.photoeditor.face.photoproc.cutout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.BitmapUtils;
import app.media.Logger;
import unnamed.BrushPath;
import unnamed.CutoutEditListener;
import unnamed.CutoutScanListener;
import unnamed.CutoutUpdateListener;
import unnamed.DimensionUtils;
import unnamed.EditHistory;
import unnamed.EditMode;
import unnamed.GestureHelper;
import unnamed.HistoryEntry;
import unnamed.MatrixUtils;
import unnamed.PathMode;
import unnamed.PropertyKeys;
import unnamed.TransformGestureListener;
import unnamed.Logger2;
import unnamed.MathUtils;
import unnamed.ViewUtils;

/**
 * The cutout page's editor: shows the photo, the scanning animation while the subject is found,
 * then the cutout over the transparency grid. With touch enabled one finger erases the cutout or
 * brings the photo back (a loupe follows the finger) and every stroke is a history step; two
 * fingers move and zoom the image (0.3x to 5x of the fitted size).
 */
public final class CutoutEditorView extends View implements TransformGestureListener {
    public static final String TAG = PropertyKeys.get("", "");
    /**
     * Length in milliseconds of the animated fit in animateFit.
     */
    public final short animDuration;
    /**
     * The photo. Restore strokes paint its pixels back, and its size sets the size of every
     * rebuilt layer.
     */
    public Bitmap orgBitmap;
    /**
     * Private copy of the segmentation. Edits never touch it; rebuildStrokes and resetEdits start
     * again from it.
     */
    public Bitmap segBitmap;
    /**
     * The photo resized to the segmentation's size, or the photo itself when the sizes already
     * match.
     */
    public Bitmap scaledBitmap;
    /**
     * The edited cutout that onDraw shows. It is replaced by a new bitmap on every stroke redraw
     * and every rebuild.
     */
    public Bitmap eraserLayer;
    public final PorterDuffXfermode srcInXfermode;
    public final PorterDuffXfermode multiplyXfermode;
    public final PorterDuffXfermode srcOverXfermode;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean modified;
    /**
     * Changed only through setHasEdits, so the edit listener hears each change once.
     */
    public boolean hasEdits;
    /**
     * True while the scan animation runs. onDraw then shows the layer only above splitY.
     */
    public boolean scanMode;
    /**
     * Set only when a scan animation ends without being cancelled.
     */
    public boolean segmented;
    /**
     * Makes onScanStarted fire once per photo; setOrgBitmap clears it.
     */
    public boolean scanStarted;
    public float scanLineY;
    /**
     * Bottom of the area where the scan reveals the cutout. It stays -1 until the first scan
     * frame.
     */
    public float splitY = -1f;
    /**
     * When true, the photo is drawn under the layer outside scan mode; startScan clears it.
     */
    public boolean showOrg = true;
    /**
     * One-shot switch for animateFit. The end of each fit animation clears it again.
     */
    public boolean animEnabled;
    /**
     * Maps image pixels to view pixels. Drawing, touch mapping and the loupe all read this one
     * matrix.
     */
    public final Matrix imageMatrix;
    public final RectF imageBounds;
    public final Paint bitmapPaint;
    /**
     * Where the fitted image sits in view pixels; animateFit moves it frame by frame.
     */
    public RectF drawRect;
    /**
     * Current matrix scale; baseScale is the scale of the latest fit and anchors the zoom limits.
     */
    public float scale;
    public float baseScale;
    public EditMode editMode;
    /**
     * Brush diameter in view pixels, used for the cursor circle and, divided by the zoom, for new
     * strokes.
     */
    public float brushSize;
    public final Paint layerPaint;
    public final Paint strokePaint;
    public boolean touchEnabled;
    /**
     * Feather amount. Blur radii are derived from it as a fraction of 250.
     */
    public float feather;
    /**
     * Snapshot of the layer taken at finger down. Each redraw starts from it and paints the whole
     * current stroke, so a stroke never piles up on itself.
     */
    public Bitmap undoBitmap;
    /**
     * Reused output of mapToImage, holding the touch in image pixels.
     */
    public final PointF touchPoint;
    /**
     * downX/downY hold the stroke's first point and lastX/lastY its latest kept point, both in
     * image pixels.
     */
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public BrushPath currentStroke;
    public final EditHistory history;
    /**
     * Set once the current stroke has gained a point after its first; it gates every layer redraw
     * and the commit.
     */
    public boolean strokeMoved;
    public final Paint brushPaint;
    /**
     * Fingers seen since the last down. Two or more stops stroke handling until the next down.
     */
    public int touchCount;
    public boolean isTouching;
    public float touchX;
    public float touchY;
    public MagnifierView magnifier;
    public PopupWindow magnifierPopup;
    /**
     * Loupe popup position: x comes from here, and y uses popupOffsetY.
     */
    public final Point popupPosition;
    /**
     * Loupe circle radius in pixels; the popup is a square twice this size.
     */
    public int magnifierSize;
    public final int popupOffsetY;
    public final int popupOffsetX;
    public final Paint backgroundPaint;
    /**
     * When non-null, it replaces drawRect as the visible rect.
     */
    public RectF customRect;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Height the image is fitted into; 0 or less falls back to the measured height.
     */
    public int fitHeight;
    /**
     * True while the finger is within brush reach of the visible rect. Only then may the loupe
     * show.
     */
    public boolean inMagnifierArea;
    public CutoutScanListener scanListener;
    public CutoutEditListener editListener;
    public CutoutUpdateListener updateListener;
    public ValueAnimator zoomAnimator;
    public ValueAnimator scanAnimator;
    /**
     * When true, onDraw shows only the photo, with no layer, scan line or cursor.
     */
    public boolean orgOnly;
    public ValueAnimator fadeAnimator;
    public final GestureHelper gestureHelper;
    public final Bitmap scanLineBitmap;
    /**
     * Committed strokes of the shown state, in drawing order; history entries hold copies of this
     * list.
     */
    public final ArrayList<BrushPath> strokes;
    /**
     * Shows the loupe. It is posted 100 ms after a down near the image, and removed on up, cancel
     * and second finger.
     */
    public final Runnable magnifierRunnable;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Bit 2 of defaultsMask replaces attrs with null; the default style attribute is always 0.
    public CutoutEditorView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        this.srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        this.imageMatrix = new Matrix();
        this.imageBounds = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.bitmapPaint = new Paint(1);
        this.drawRect = new RectF();
        this.scale = 1f;
        this.baseScale = 1f;
        this.animDuration = 250;
        this.editMode = EditMode.ERASE;
        this.brushSize = DimensionUtils.dpToPx(context, 24f);
        this.layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Flags 7 combine anti-aliasing, bitmap filtering and dithering. drawStroke resets width,
        // mask and transfer mode on this paint for every stroke.
        this.strokePaint = new Paint(7);
        this.touchPoint = new PointF();
        this.history = new EditHistory();
        this.history.reset();
        // Paint for the cursor circle drawn at the finger; setBrushFeatherPxInView gives it a blur
        // mask.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, 2f));
        paint.setColor(context.getColor(R.color.color_f2f2f2));
        this.brushPaint = paint;
        // Gesture callbacks from the helper come back to this view's onDrag and onScale.
        this.gestureHelper = MathUtils.createGestureHelper(context, this);
        this.scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_cutout_scan);
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_cutout_scan_star);
        this.backgroundPaint = BitmapUtils.createBackgroundPaint(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners between the stroke's sampled points.
        strokePaint.setPathEffect(new CornerPathEffect(20f));
        strokePaint.setStrokeWidth(brushSize);
        // Loupe radius of 55 dp.
        this.magnifierSize = (int) (DimensionUtils.getDensity(getContext()) * 55f);
        this.popupOffsetY = (int) DimensionUtils.dpToPx(context, 10f);
        this.popupOffsetX = (int) (DimensionUtils.getDensity(context) * 15f);
        // The loupe starts at the top-left, popupOffsetX from the left edge.
        this.popupPosition = new Point(popupOffsetX, 0);
        this.fitHeight = measuredHeight;
        this.strokes = new ArrayList<>();
        // Method reference, so the same Runnable can be both posted and removed.
        this.magnifierRunnable = this::showMagnifier;
    }

    public CutoutEditorView(Context context) {
        // 6 has bit 2 set, so attributes are dropped (they are null here anyway).
        this(context, null, 6);
    }

    public CutoutEditorView(Context context, AttributeSet attributeSet) {
        // 4 lacks bit 2, so the XML attributes are kept.
        this(context, attributeSet, 4);
    }

    public final RectF getDrawRect() {
        return this.drawRect;
    }

    public final Matrix getImageDisplayMatrix() {
        // Returns a copy, so callers cannot move the image by changing it.
        return new Matrix(this.imageMatrix);
    }

    @Override
    public final void onDrag(MotionEvent e, float dx, float dy) {
        // In edit mode one finger draws, so only multi-finger drags pan; with touch disabled any
        // drag pans.
        if (this.touchEnabled && e.getPointerCount() == 1) {
            return;
        }
        this.imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public final void onScale(MotionEvent e, float scale, float focusX, float focusY) {
        // A single pointer cannot zoom, so scale events from it are dropped.
        if (e.getPointerCount() == 1) {
            return;
        }
        // The proposed scale is the gesture factor times the current scale. Example: baseScale
        // 0.5, scale 2.4 and factor 1.1 give 2.64, which is over 2.5, so the whole step is skipped
        // rather than clamped.
        float newScale = scale * this.scale;
        // zoom is limited to 0.3x .. 5x of the fitted scale
        if (!(newScale < this.baseScale * 0.3f) && !(newScale > this.baseScale * 5f)) {
            this.imageMatrix.postScale(scale, scale, focusX, focusY);
            // Read back from the matrix so scale stays equal to what is drawn.
            this.scale = getCurrentScale();
        }
    }

    @Override
    public final void onGestureEvent(MotionEvent e) {
    }

    @Override
    public final void onGestureEnd() {
    }

    @Override
    public final void onScaleBegin() {
    }

    public final float getCurrentScale() {
        // Falls back to 1 for a non-positive scale, because callers divide by this value (the
        // stroke width in onTouchEvent).
        float v = MatrixUtils.getScale(this.imageMatrix);
        return v > 0f ? v : 1f;
    }

    /**
     * Maps a view point to image pixels through the inverse matrix, so strokes stay put when the
     * zoom changes. It returns false, leaving outPoint unchanged, when the matrix cannot be
     * inverted.
     */
    public final boolean mapToImage(float screenX, float screenY, PointF outPoint) {
        Matrix inverse = new Matrix();
        if (!this.imageMatrix.invert(inverse)) return false;
        float[] values = {screenX, screenY};
        inverse.mapPoints(values);
        outPoint.set(values[0], values[1]);
        return true;
    }

    /**
     * Tells whether a point lies within brush reach of the part of rect inside the view. Reach is
     * half the brush plus the cursor outline: with a 48 px brush and a 4 px outline it is 26, so a
     * point 20 px left of the rect counts (400 ≤ 676).
     */
    public final boolean isNearRect(RectF rect, float x, float y) {
        RectF intersection = new RectF(rect);
        // intersect returns false and leaves the copy unchanged when the rect misses the view
        // entirely.
        if (!intersection.intersect(0f, 0f, (float) getWidth(), (float) getHeight())) return false;
        float radius = (brushSize + brushPaint.getStrokeWidth()) / 2f;
        if (intersection.isEmpty()) return false;
        // Nearest point of the clipped rect to the touch; it equals the touch itself when the
        // touch is inside.
        float nearestX = MathUtils.clamp(x, intersection.left, intersection.right);
        float nearestY = MathUtils.clamp(y, intersection.top, intersection.bottom);
        float dx = x - nearestX;
        float dy = y - nearestY;
        return (dx * dx + dy * dy) <= radius * radius;
    }

    public final RectF getVisibleRect() {
        // Edit mode gets a fresh rect grown by half a pixel on each side, so the clip covers the
        // image's anti-aliased edge.
        if (this.touchEnabled) {
            RectF rect = this.customRect != null ? this.customRect : this.drawRect;
            RectF temp = new RectF();
            temp.set(rect);
            temp.inset(-0.5f, -0.5f);
            return temp;
        } else {
            // Outside edit mode the field itself is returned, so callers must not change it.
            return this.customRect == null ? this.drawRect : this.customRect;
        }
    }

    /**
     * Maps the whole bitmap onto rect, with scaleX and scaleY taken separately. It also resets
     * baseScale, so the zoom limits follow the latest fit. An empty rect or bitmap leaves the
     * identity matrix.
     */
    public final void fitBitmapTo(Bitmap bitmap, RectF rect) {
        if (rect.isEmpty() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            this.imageMatrix.reset();
            return;
        }
        float scaleX = rect.width() / bitmap.getWidth();
        float scaleY = rect.height() / bitmap.getHeight();
        this.imageMatrix.reset();
        this.imageMatrix.setScale(scaleX, scaleY);
        this.imageMatrix.postTranslate(rect.left, rect.top);
        this.scale = getCurrentScale();
        this.baseScale = this.scale;
    }

    /** Goes back to the history saved when the erase panel opened (the panel was cancelled). */
    public final void syncHistory() {
        // After restoring the saved history, an empty undo stack gets one empty entry so later
        // undo and redo calls have a base. With something to undo, the current entry's strokes are
        // replayed. Otherwise resetEdits puts back the plain segmentation and a fresh history.
        EditHistory history = this.history;
        history.restoreSaved();
        if (history.undoStack.isEmpty()) {
            history.undoStack.add(new HistoryEntry());
        }
        if (history.canUndo()) {
            HistoryEntry state = history.current();
            if (state != null) {
                this.strokes.clear();
                this.strokes.addAll(state.strokes);
                rebuildStrokes();
            }
            notifyHistory();
            invalidate();
        } else {
            resetEdits();
        }
    }

    /** Tells the update listener what can be undone and redone now. */
    public final void notifyHistory() {
        CutoutUpdateListener listener = this.updateListener;
        if (listener != null) {
            // Bit 1 means undo is possible and bit 2 means redo is; 3 means both.
            listener.updateUndoRedoState((history.canUndo() ? 1 : 0) | (history.canRedo() ? 2 : 0));
        }
    }

    private void setHasEdits(boolean edited) {
        if (this.hasEdits != edited) {
            this.hasEdits = edited;
            CutoutEditListener listener = this.editListener;
            if (listener != null) {
                listener.onCutoutEdited(edited);
            }
        }
    }

    /** Shows the history entry's strokes over the segmentation. */
    private void showEntry(HistoryEntry entry) {
        // The strokes are copied out of the entry and replayed onto the segmentation, so the layer
        // matches that state exactly. A null entry leaves only the segmentation.
        this.strokes.clear();
        if (entry != null) {
            this.strokes.addAll(entry.strokes);
        }
        rebuildStrokes();
        notifyHistory();
        invalidate();
    }

    /** One brush step back; false when there is none. */
    public final boolean undo() {
        // The history returns the entry that should now be shown, or null at its start.
        HistoryEntry entry = history.undo();
        if (entry == null) {
            return false;
        }
        showEntry(entry);
        return true;
    }

    /** One brush step forward; false when there is none. */
    public final boolean redo() {
        HistoryEntry entry = history.redo();
        if (entry == null) {
            return false;
        }
        showEntry(entry);
        return true;
    }

    /** Stops the animations and the loupe before the cutout is read for export. */
    public final void prepareExport() {
        // Cancelling a running animator also runs its end listener. For the scan that clears
        // scanMode, but onScanFinished is not called.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        scanMode = false;
        isTouching = false;
        removeCallbacks(magnifierRunnable);
        if (magnifierPopup != null) {
            magnifierPopup.dismiss();
        }
    }

    private void showMagnifier() {
        PopupWindow popup = this.magnifierPopup;
        // The popup needs a window token, and the finger must still be near the image when the
        // delayed run comes.
        if (popup == null || !this.inMagnifierArea || getWindowToken() == null) {
            return;
        }
        try {
            if (popup.isShowing()) {
                // Moves the popup that is already showing; -1 keeps its current size.
                popup.update(this.popupPosition.x, this.popupOffsetY, -1, -1);
            } else {
                popup.showAtLocation(this, android.view.Gravity.LEFT | android.view.Gravity.TOP, this.popupPosition.x, this.popupOffsetY);
            }
        } catch (RuntimeException e) {
            Logger.INSTANCE.log(TAG, String.valueOf(e));
        }
    }

    private void hideMagnifier() {
        PopupWindow popup = this.magnifierPopup;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public final void setOrgBitmap(Bitmap bitmap) {
        // Invalid bitmaps are ignored, leaving everything as it was.
        if (!BitmapUtils.isValid(bitmap)) return;
        this.orgBitmap = bitmap;
        // These sizes become the size of every layer that rebuildStrokes, commitStroke and
        // rebuildLayer create.
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        // Needs segBitmap to be set already; before that this does nothing.
        this.updateScaledBitmap();
        // A new photo means a new scan and no edits. The segmentation and layer are left as they
        // are.
        this.scanStarted = false;
        this.segmented = false;
        this.modified = false;
        setHasEdits(false);
        // The photo is placed before any animated refit, so animateFit has a starting rect.
        this.fitImageToView();
        this.invalidate();
    }

    public final Bitmap getMOrgBitmap() {
        return this.orgBitmap;
    }

    public final void setMOrgBitmap(Bitmap bitmap) {
        this.orgBitmap = bitmap;
    }

    public final void setMBmpEraserLayer(Bitmap bitmap) {
        // The caller's bitmap becomes the layer as it is; the previous layer is not recycled here.
        this.eraserLayer = bitmap;
    }

    public final Bitmap getMBmpEraserLayer() {
        return this.eraserLayer;
    }

    public final void setSegBitmap(Bitmap bitmap) {
        // An invalid input clears the segmentation and the scaled photo but keeps the current
        // layer and loupe.
        if (!BitmapUtils.isValid(bitmap)) {
            this.segBitmap = null;
            this.scaledBitmap = null;
            return;
        }
        // Two independent copies: segBitmap stays the untouched base and eraserLayer takes the
        // edits. If either copy fails, the method returns with nothing replaced.
        Bitmap segCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (segCopy == null) return;
        Bitmap eraserCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (eraserCopy == null) return;
        BitmapUtils.recycleAll(this.eraserLayer, this.segBitmap);
        this.segBitmap = segCopy;
        this.eraserLayer = eraserCopy;
        // First undo snapshot; every touch down replaces it.
        this.undoBitmap = this.eraserLayer.copy(Bitmap.Config.ARGB_8888, true);
        this.updateScaledBitmap();
        this.magnifierSize = (int) (DimensionUtils.getDensity(getContext()) * 55f);
        // A new loupe and popup are built on every call. The loupe magnifies the photo, so
        // setOrgBitmap must come first.
        this.magnifier = new MagnifierView(Objects.requireNonNull(getContext()));
        this.magnifier.setCircleRadius(this.magnifierSize);
        if (this.magnifier != null) {
            this.magnifier.setBitmap(this.orgBitmap);
        }
        // Popup side is twice the radius: 55 dp gives 110 dp.
        int popupSize = this.magnifierSize << 1;
        this.magnifierPopup = new PopupWindow(this.magnifier, popupSize, popupSize);
        PopupWindow popup = this.magnifierPopup;
        popup.setAnimationStyle(R.style.magnifier_anim);
        this.invalidate();
    }

    public final void setDrawRect(RectF rect) {
        this.drawRect = rect;
    }

    public final void setEraser(boolean erase) {
        // Each stroke stores its mode at touch down, so this affects only later strokes.
        this.editMode = erase ? EditMode.ERASE : EditMode.RESTORE;
    }

    public final void setBrushSizePxInView(float size) {
        // Sizes below 1 px become 1. Existing strokes keep the width they were made with.
        this.brushSize = Math.max(1f, size);
    }

    public final void setBrushFeatherPxInView(float feather) {
        // The cursor blur uses the brush size at call time, so the size must be set before the
        // feather. Example: brush 48 and feather 125 give radius 48 / 2 × 125 / 250 = 12.
        this.feather = Math.max(0f, feather);
        // feather 0..250 blurs up to the brush radius
        float radius = this.brushSize / 2f * this.feather / 250f;
        Paint paint = this.brushPaint;
        if (radius <= 0f) {
            paint.setMaskFilter(null);
        } else {
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }
    }

    public final void setDrawOrgOnly(boolean orgOnly) {
        this.orgOnly = orgOnly;
        this.invalidate();
    }

    public final void setTouchEnable(boolean enable) {
        // With touch disabled, single-finger events pan instead of drawing.
        this.touchEnabled = enable;
    }

    public final void resetEdits() {
        Bitmap seg = this.segBitmap;
        // The layer goes back to a fresh copy of the segmentation only if one exists. History and
        // strokes are cleared in every case.
        if (BitmapUtils.isValid(seg)) {
            Bitmap segCopy = seg.copy(Bitmap.Config.ARGB_8888, true);
            if (BitmapUtils.isValid(segCopy)) {
                BitmapUtils.recycle(this.eraserLayer);
                this.eraserLayer = segCopy;
                this.updateScaledBitmap();
                this.invalidate();
            }
        }
        // the first undo entry is always an empty state
        this.history.reset();
        this.strokes.clear();
        notifyHistory();
        setHasEdits(false);
    }

    /**
     * Fits the photo, aspect kept, centered in the view width and fitHeight (or the measured size
     * before layout). Any user pan or zoom is dropped. Example: 1080 wide, fitHeight 1200 and a
     * 2000×1500 photo give scale min(0.54, 0.8) = 0.54, a 1080×810 image, left 0 and top 195.
     */
    public final void fitImageToView() {
        Bitmap bitmap = this.orgBitmap;
        if (bitmap == null) return;
        float viewWidth = getWidth() > 0 ? getWidth() : this.measuredWidth;
        float viewHeight = this.fitHeight > 0 ? this.fitHeight : this.measuredHeight;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        RectF bounds = this.imageBounds;
        // With no size yet, both rects become empty and the matrix becomes identity; nothing
        // useful is drawn until a later fit.
        if (viewWidth <= 0f || viewHeight <= 0f || bitmapWidth <= 0f || bitmapHeight <= 0f) {
            this.drawRect.setEmpty();
            this.imageMatrix.reset();
            bounds.setEmpty();
            return;
        }
        float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
        float scaledWidth = bitmapWidth * scale;
        float scaledHeight = bitmapHeight * scale;
        float left = (viewWidth - scaledWidth) / 2f;
        float top = (viewHeight - scaledHeight) / 2f;
        this.drawRect.set(left, top, left + scaledWidth, top + scaledHeight);
        bounds.set(0f, 0f, bitmapWidth, bitmapHeight);
        this.fitBitmapTo(bitmap, this.drawRect);
    }

    /**
     * Fits the image into the top `height` pixels of the view (the rest is covered by a panel);
     * with animEnabled the image glides there from where it is.
     */
    public final void animateFit(int height) {
        // Kept, so later fits also use this height.
        this.fitHeight = height;
        ValueAnimator activeAnimator = this.zoomAnimator;
        if (activeAnimator != null) {
            // A running fit's end listener runs on cancel: it snaps to that fit's target and
            // clears animEnabled, so this call then moves without animating.
            activeAnimator.cancel();
        }
        this.zoomAnimator = null;
        // Taken before fitImageToView overwrites drawRect; it is the animation's start.
        final RectF oldDrawRect = new RectF(this.drawRect);
        final Bitmap targetBitmap = this.orgBitmap;
        this.fitImageToView();
        final RectF newDrawRect = new RectF(this.drawRect);
        // Without the flag, a valid photo or both rects, the new fit is simply shown.
        if (!this.animEnabled || !BitmapUtils.isBitmapValid(targetBitmap) || oldDrawRect.isEmpty() || newDrawRect.isEmpty()) {
            invalidate();
            return;
        }
        // Jumps back to the old placement, so the first frame starts where the image was.
        this.fitBitmapTo(targetBitmap, oldDrawRect);
        this.drawRect.set(oldDrawRect);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(this.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Each edge moves linearly. Example: old bottom 1600, new bottom 800 and f = 0.5 give
            // 1200. Both rects share the photo's aspect, so every frame keeps it and fitBitmapTo
            // scales evenly.
            float f = (float) animation.getAnimatedValue();
            RectF r = new RectF(
                    oldDrawRect.left + (newDrawRect.left - oldDrawRect.left) * f,
                    oldDrawRect.top + (newDrawRect.top - oldDrawRect.top) * f,
                    oldDrawRect.right + (newDrawRect.right - oldDrawRect.right) * f,
                    oldDrawRect.bottom + (newDrawRect.bottom - oldDrawRect.bottom) * f);
            this.drawRect.set(r);
            this.fitBitmapTo(targetBitmap, r);
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends exactly on the target, whether the animation finished or was cancelled.
                drawRect.set(newDrawRect);
                fitBitmapTo(targetBitmap, newDrawRect);
                animEnabled = false;
                invalidate();
            }
        });
        this.zoomAnimator = animator;
        animator.start();
    }

    /**
     * Returns the bitmap's center after mapping through matrix, in the matrix's target
     * coordinates.
     */
    public static PointF getBitmapCenter(Bitmap bitmap, Matrix matrix) {
        float[] values = new float[]{bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(values);
        return new PointF(values[0], values[1]);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator activeAnimator1 = this.zoomAnimator;
        if (activeAnimator1 != null) {
            activeAnimator1.cancel();
        }
        this.zoomAnimator = null;
        this.scanMode = false;
        // Cancelling the scan runs its end listener with cancelled set, so onScanFinished is not
        // called after detach.
        ValueAnimator activeAnimator = this.scanAnimator;
        if (activeAnimator != null) {
            activeAnimator.cancel();
        }
        this.scanAnimator = null;
        this.scanMode = false;
        ValueAnimator activeAnimator2 = this.fadeAnimator;
        if (activeAnimator2 != null) {
            activeAnimator2.cancel();
        }
        this.fadeAnimator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float currentY;
        RectF visible = getVisibleRect();
        int layerCount;
        Bitmap bitmap;
        int saveCount;
        // orgOnly returns early, so no scan line or cursor is drawn.
        if (this.orgOnly) {
            if (BitmapUtils.isValid(this.orgBitmap)) {
                layerCount = canvas.save();
                canvas.clipRect(visible);
                try {
                    if (this.backgroundPaint != null) {
                        canvas.drawRect(visible, this.backgroundPaint);
                    }
                    bitmap = this.orgBitmap;
                    canvas.drawBitmap(bitmap, this.imageMatrix, this.bitmapPaint);
                } finally {
                    canvas.restoreToCount(layerCount);
                }
            }
            return;
        }
        if (this.scanMode) {
            if (BitmapUtils.isValid(this.orgBitmap)) {
                layerCount = canvas.save();
                try {
                    canvas.clipRect(visible);
                    bitmap = this.orgBitmap;
                    canvas.drawBitmap(bitmap, this.imageMatrix, this.bitmapPaint);
                } finally {
                    canvas.restoreToCount(layerCount);
                }
            }
            // the cutout is revealed above the scan split line
            if (BitmapUtils.isValid(this.eraserLayer) && this.splitY >= visible.top) {
                saveCount = canvas.save();
                // Clipping from the top down to splitY reveals the cutout only where the line has
                // passed; a splitY equal to the top gives an empty clip.
                canvas.clipRect(visible.left, visible.top, visible.right, this.splitY);
                try {
                    if (this.backgroundPaint != null) {
                        canvas.drawRect(visible, this.backgroundPaint);
                    }
                    bitmap = this.eraserLayer;
                    canvas.drawBitmap(bitmap, this.imageMatrix, this.bitmapPaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
        } else {
            // startScan clears showOrg, so after a scan the photo is not drawn under the cutout.
            if (this.showOrg) {
                if (BitmapUtils.isValid(this.orgBitmap)) {
                    saveCount = canvas.save();
                    canvas.clipRect(visible);
                    try {
                        bitmap = this.orgBitmap;
                        canvas.drawBitmap(bitmap, this.imageMatrix, this.bitmapPaint);
                    } finally {
                        canvas.restoreToCount(saveCount);
                    }
                }
            }
            if (BitmapUtils.isValid(this.eraserLayer)) {
                saveCount = canvas.save();
                canvas.clipRect(visible);
                try {
                    if (this.backgroundPaint != null) {
                        canvas.drawRect(visible, this.backgroundPaint);
                    }
                    bitmap = this.eraserLayer;
                    canvas.drawBitmap(bitmap, this.imageMatrix, this.bitmapPaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
        }
        if (this.scanMode) {
            Bitmap scanLine = this.scanLineBitmap;
            if (BitmapUtils.isValid(scanLine)) {
                float tempY = this.scanLineY;
                if (!(tempY < visible.top)) {
                    currentY = this.scanLineY;
                    if (!(currentY > visible.bottom) && scanLine != null) {
                        // The line bitmap is stretched to the visible width and 3 dp tall,
                        // centered on scanLineY. It is drawn only while that y lies within the
                        // visible rect.
                        float bitmapHeight = DimensionUtils.dpToPx(this.getContext(), 3f);
                        canvas.drawBitmap(scanLine, null, new RectF(visible.left, currentY - bitmapHeight / 2f, visible.right, this.scanLineY + bitmapHeight / 2f), this.bitmapPaint);
                    }
                }
            }
        }
        if (this.isTouching && this.touchEnabled && BitmapUtils.isValid(this.segBitmap) && !this.scanMode) {
            // Cursor in view pixels at the last touch, drawn only in edit mode after segmentation
            // and outside a scan.
            canvas.drawCircle(this.touchX, this.touchY, this.brushSize / 2f, this.brushPaint);
        }
    }

    /**
     * Scan pass duration grows with distance at 1500 ms per 1608 px, with a floor of 300 ms; a
     * non-positive distance gives 1500 ms. Example: 804 px gives 750 ms and 200 px gives 186,
     * raised to 300.
     */
    public static long durationFor(float distance) {
        if (distance <= 0f) return 1500L;
        long duration = (long) (distance / 1608f * 1500f);
        if (duration < 300L) {
            duration = 300L;
        }
        return duration;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode; fitImageToView uses them before the view has its
        // own size.
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Before segmentation, touches get the default View handling.
        if (!BitmapUtils.isValid(this.segBitmap)) return super.onTouchEvent(event);
        RectF visible = this.getVisibleRect();
        if (visible.isEmpty()) return super.onTouchEvent(event);
        boolean shouldInvalidate = false;
        if (!this.touchEnabled) {
            // Action 0 is ACTION_DOWN: a gesture must start inside the image, but later events of
            // it always reach the helper.
            if (event.getActionMasked() != 0 || visible.contains(event.getX(), event.getY())) {
                GestureHelper helper = this.gestureHelper;
                boolean dispatched;
                if (helper != null) {
                    helper.onTouchEvent(event);
                    dispatched = true;
                } else {
                    dispatched = false;
                }
                if (dispatched) {
                    this.postInvalidateOnAnimation();
                }
                // A down inside the image is consumed even with no helper, so the gesture's later
                // events still arrive.
                if (dispatched || event.getActionMasked() == 0) {
                    return true;
                }
            }
            return false;
        } else {
            float eventX = event.getX();
            float eventY = event.getY();
            // Area the loupe covers: its diameter plus the x offset, with the y offset added to
            // the height. At density 3 that is 330 + 45 = 375 wide and 405 tall.
            float magnifierWidth = (float) (this.magnifierSize * 2 + this.popupOffsetX);
            float magnifierHeight = (float) this.popupOffsetY + magnifierWidth;
            // move the magnifier to the opposite corner when the finger reaches it
            if (eventX < magnifierWidth && eventY < magnifierHeight) {
                this.popupPosition.set(this.getLeft() + (this.getWidth() - (int) magnifierWidth), this.getTop());
            } else if (eventX > (float) this.getWidth() - magnifierWidth && eventY < magnifierHeight) {
                this.popupPosition.set(this.getLeft() + this.popupOffsetX, this.getTop());
            }
            switch (event.getActionMasked()) {
                case 0: {
                    // A down that cannot be mapped to the image gets default handling and starts
                    // no stroke.
                    if (!this.mapToImage(eventX, eventY, this.touchPoint)) {
                        return super.onTouchEvent(event);
                    }
                    this.isTouching = true;
                    this.touchX = eventX;
                    this.touchY = eventY;
                    this.touchCount = 1;
                    this.strokeMoved = false;
                    float pointX = this.touchPoint.x;
                    this.lastX = pointX;
                    this.downX = pointX;
                    float pointY = this.touchPoint.y;
                    this.lastY = pointY;
                    this.downY = pointY;
                    BrushPath stroke = new BrushPath();
                    this.currentStroke = stroke;
                    stroke.addPoint(new PointF(pointX, pointY));
                    // Stroke width is kept in image pixels, so it matches the cursor on screen at
                    // the current zoom: a 48 px brush at scale 2 gives 24.
                    stroke.setWidth(this.brushSize / this.getCurrentScale());
                    // The stroke blur is a fraction of the full width, unlike the cursor's half.
                    // Example: width 24 and feather 125 give 12.
                    stroke.blurRadius = stroke.width * this.feather / 250f;
                    if (stroke.blurRadius > 0f) {
                        stroke.paint.setMaskFilter(new BlurMaskFilter(stroke.blurRadius, BlurMaskFilter.Blur.NORMAL));
                    }
                    stroke.mode = this.editMode == EditMode.ERASE ? PathMode.ERASE : PathMode.RESTORE;
                    // The old snapshot is recycled and a fresh one taken from the layer, so this
                    // stroke redraws from the layer as it was at this down.
                    Bitmap oldUndoBitmap = this.undoBitmap;
                    if (oldUndoBitmap != null) {
                        oldUndoBitmap.recycle();
                    }
                    try {
                        if (BitmapUtils.isValid(this.eraserLayer)) {
                            Bitmap eraserLayer = this.eraserLayer;
                            this.undoBitmap = eraserLayer.copy(Bitmap.Config.ARGB_8888, true);
                        }
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        Logger2.error(TAG, PropertyKeys.get("", ""));
                        return false;
                    }
                    MagnifierView mag = this.magnifier;
                    if (mag != null) {
                        RectF imageRect = this.getVisibleRect();
                        // The loupe gets the current placement, brush and the pre-stroke snapshot,
                        // so it can show the area under the finger.
                        mag.setMatrix(this.imageMatrix);
                        mag.setImageRect(imageRect);
                        mag.setImageScale(MatrixUtils.getScale(this.imageMatrix));
                        mag.viewWidth = this.measuredWidth;
                        mag.viewHeight = this.measuredHeight;
                        mag.setCircleWidth(this.brushSize);
                        mag.setPathFeather(this.feather);
                        mag.updatePosition(eventX, eventY);
                        mag.touchX = eventX;
                        mag.touchY = eventY;
                        mag.setSegBitmap(this.undoBitmap);
                        mag.invalidate();
                    }
                    this.removeCallbacks(this.magnifierRunnable);
                    // The loupe appears only near the image, and only 100 ms after the down, so
                    // quick taps never show it.
                    this.inMagnifierArea = isNearRect(visible, eventX, eventY);
                    if (this.inMagnifierArea) {
                        this.postDelayed(this.magnifierRunnable, 100L);
                    } else {
                        PopupWindow popupWindow = this.magnifierPopup;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                    break;
                }
                case 1:
                case 3: {
                    this.inMagnifierArea = false;
                    this.isTouching = false;
                    float upX = event.getX();
                    float upY = event.getY();
                    // A stroke is kept only if one finger was used, strokeMoved is set and the up
                    // event is more than 4 px from downX or downY on either axis.
                    if (this.touchCount < 2 && this.currentStroke != null
                            && (Math.abs(upX - this.downX) > 4f || Math.abs(upY - this.downY) > 4f)
                            && this.strokeMoved && this.currentStroke != null) {
                        if (this.editMode == EditMode.ERASE) {
                            // Both branches draw the full stroke onto a fresh copy of the
                            // snapshot.
                            this.commitStroke();
                        } else {
                            this.rebuildLayer();
                        }
                        this.strokes.add(this.currentStroke);
                        // The entry gets its own copy of the list, so later strokes don't change
                        // it.
                        this.history.push(new HistoryEntry(new ArrayList<>(this.strokes)));
                        notifyHistory();
                        shouldInvalidate = true;
                    }
                    // Cleared so stale points cannot mix with the next gesture.
                    this.lastX = 0f;
                    this.downX = 0f;
                    this.lastY = 0f;
                    this.downY = 0f;
                    this.removeCallbacks(this.magnifierRunnable);
                    if (this.magnifier != null) {
                        // Posted to the main thread, so the hide runs after this event has been
                        // handled.
                        mainHandler.post(this::hideMagnifier);
                    }
                    break;
                }
                case 2: {
                    // Once a second finger came down, the remaining moves only feed the zoom
                    // gesture.
                    if (this.touchCount < 2) {
                        if (!this.mapToImage(eventX, eventY, this.touchPoint)) {
                            return super.onTouchEvent(event);
                        }
                        if (this.isTouching) {
                            this.touchX = eventX;
                            this.touchY = eventY;
                        }
                        boolean wasInMagnifierArea = this.inMagnifierArea;
                        // Leaving brush reach of the image hides the loupe at once. Entering shows
                        // it right away, and staying moves it with the finger.
                        this.inMagnifierArea = isNearRect(visible, event.getX(), event.getY());
                        if (!this.inMagnifierArea) {
                            this.removeCallbacks(this.magnifierRunnable);
                            PopupWindow popupWindow = this.magnifierPopup;
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        } else {
                            MagnifierView mag = this.magnifier;
                            if (mag != null) {
                                mag.updatePosition(event.getX(), event.getY());
                                mag.touchX = event.getX();
                                mag.touchY = event.getY();
                                mag.invalidate();
                            }
                            if (!wasInMagnifierArea) {
                                this.magnifierRunnable.run();
                            } else {
                                PopupWindow popupWindow = this.magnifierPopup;
                                if (popupWindow != null) {
                                    popupWindow.update(this.popupPosition.x, this.popupOffsetY, -1, -1);
                                }
                            }
                        }
                        float pointX = this.touchPoint.x;
                        float pointY = this.touchPoint.y;
                        float moveX = pointX - this.lastX;
                        float moveY = pointY - this.lastY;
                        // only extend the stroke after moving at least 4 image pixels
                        if (this.currentStroke != null && (Math.abs(moveX) >= 4f || Math.abs(moveY) >= 4f)) {
                            BrushPath stroke = this.currentStroke;
                            stroke.addPoint(new PointF(pointX, pointY));
                            this.lastX = pointX;
                            this.lastY = pointY;
                            this.strokeMoved = true;
                        }
                        shouldInvalidate = true;
                    }
                    break;
                }
                case 5: {
                    this.inMagnifierArea = false;
                    // touchCount stays at 2 or more until the next down, so the remaining moves
                    // and the up draw or commit nothing.
                    this.touchCount += 1;
                    this.isTouching = false;
                    // a second finger makes this a zoom: the partial stroke comes off the layer
                    if (this.strokeMoved) {
                        this.strokeMoved = false;
                        // The partial stroke is not in strokes yet, so replaying the committed
                        // list from the segmentation removes it.
                        this.rebuildStrokes();
                        shouldInvalidate = true;
                    }
                    this.removeCallbacks(this.magnifierRunnable);
                    PopupWindow popupWindow = this.magnifierPopup;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                }
                default:
                    break;
            }
            // After any event that leaves a moved stroke, including the up, the layer is redrawn
            // from the snapshot with the whole stroke so far.
            if (this.strokeMoved && this.currentStroke != null) {
                if (this.editMode == EditMode.ERASE) {
                    this.commitStroke();
                } else {
                    this.rebuildLayer();
                }
                if (event.getActionMasked() != 0) {
                    MagnifierView mag = this.magnifier;
                    if (mag != null) {
                        // After the first move the loupe shows the live layer instead of the
                        // snapshot.
                        mag.setSegBitmap(this.eraserLayer);
                    }
                    if (this.magnifier != null) {
                        this.magnifier.invalidate();
                    }
                }
                setHasEdits(true);
            }
            if (shouldInvalidate) {
                this.postInvalidateOnAnimation();
            }
            GestureHelper helper = this.gestureHelper;
            // The helper sees every event in edit mode too; onDrag and onScale drop the
            // single-finger ones.
            if (helper != null) {
                helper.onTouchEvent(event);
                this.postInvalidateOnAnimation();
            }
            return true;
        }
    }

    public final void setCutoutUpdateListener(CutoutUpdateListener listener) {
        this.updateListener = listener;
    }

    public final void setCutoutEditListener(CutoutEditListener listener) {
        this.editListener = listener;
    }

    public final void setCutoutScanListener(CutoutScanListener listener) {
        this.scanListener = listener;
    }

    public final void startScan() {
        // Cancelling the old scan runs its end listener, which clears scanMode and scanAnimator,
        // so scanMode is set true only after the cancel.
        this.scanMode = false;
        ValueAnimator previousAnimator = this.scanAnimator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        this.scanAnimator = null;
        this.scanMode = true;
        this.showOrg = false;
        if (!this.scanStarted) {
            this.scanStarted = true;
            CutoutScanListener listener = this.scanListener;
            if (listener != null) {
                listener.onScanStarted();
            }
        }

        // Edges are captured now, so a later fit does not move this scan's line.
        float top = this.drawRect.top;
        float bottom = this.drawRect.bottom;
        // Each pass takes durationFor the image height, and there are two passes. Example: a 1608
        // px image gives 1500 ms down plus 1500 ms up.
        long duration = durationFor(this.drawRect.height());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 2.0f);
        animator.setDuration(duration * 2);
        animator.setInterpolator(new LinearInterpolator());
        // 0..1: the line goes down and the cutout shows above it; 1..2: it goes back up
        animator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            if (v <= 1f) {
                scanLineY = top + (bottom - top) * v;
                splitY = scanLineY;
            } else {
                scanLineY = bottom - (bottom - top) * (v - 1f);
                // On the way back up, the whole cutout stays revealed.
                splitY = bottom;
            }
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Set only on cancel, so the finish callback is left out for scans stopped by a
                // restart, prepareExport or detach.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scanMode = false;
                scanAnimator = null;
                if (!cancelled) {
                    segmented = true;
                    CutoutScanListener listener = scanListener;
                    if (listener != null) {
                        listener.onScanFinished();
                    }
                }
                invalidate();
            }
        });
        this.scanAnimator = animator;
        animator.start();
    }

    public final void updateScaledBitmap() {
        // Needs both photo and segmentation; otherwise the current scaled photo stays.
        Bitmap org = this.orgBitmap;
        if (org != null) {
            Bitmap seg = this.segBitmap;
            if (seg != null) {
                Bitmap previous = this.scaledBitmap;
                Bitmap bitmap;
                if (org.getWidth() == seg.getWidth() && org.getHeight() == seg.getHeight()) {
                    bitmap = org;
                } else {
                    bitmap = Bitmap.createScaledBitmap(org, seg.getWidth(), seg.getHeight(), true);
                }
                // The old bitmap is recycled only if it is neither the photo nor the new result,
                // so the photo itself is never recycled here.
                if (previous != null && previous != org && previous != bitmap && !previous.isRecycled()) {
                    previous.recycle();
                }
                this.scaledBitmap = bitmap;
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
        }
    }

    /**
     * Paints one stroke onto a layer canvas in image pixels, with the stroke's own width and blur.
     * save and restore keep the canvas state unchanged for the next stroke.
     */
    public final void drawStroke(Canvas canvas, BrushPath stroke) {
        Paint paint = this.strokePaint;
        int saveCount = canvas.save();
        try {
            paint.setStrokeWidth(stroke.width);
            if (stroke.blurRadius > 0f) {
                paint.setMaskFilter(new BlurMaskFilter(stroke.blurRadius, BlurMaskFilter.Blur.NORMAL));
            } else {
                paint.setMaskFilter(null);
            }
            if (stroke.mode == PathMode.ERASE) {
                // MULTIPLY gives alpha Sa·Da and color Sc·Dc. A fully transparent source therefore
                // clears the covered pixels, and a blurred edge clears them only partly.
                paint.setColor(0);
                paint.setXfermode(this.multiplyXfermode);
                canvas.drawPath(stroke, paint);
            } else {
                // The path first gets solid alpha. SRC_IN then gives every pixel that has alpha,
                // both the stroke and what the layer already held, the photo's color at that
                // alpha.
                paint.setXfermode(this.srcOverXfermode);
                paint.setColor(-16776961);
                canvas.drawPath(stroke, paint);
                paint.setXfermode(this.srcInXfermode);
                // The blur is dropped so the photo itself is drawn sharp; the softness comes from
                // the path's alpha.
                paint.setMaskFilter(null);
                Bitmap originalBitmap = this.orgBitmap;
                // Drawn unscaled at the origin, which lines up because the layer has the photo's
                // size.
                canvas.drawBitmap(originalBitmap, 0f, 0f, paint);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    public final void rebuildStrokes() {
        // Builds the layer from scratch: a blank bitmap of the photo's size, the segmentation,
        // then every committed stroke in order. If the allocation fails, the error is logged and
        // nothing is drawn.
        BitmapUtils.recycle(this.eraserLayer);

        try {
            this.eraserLayer = BitmapUtils.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            System.gc();
            String message = PropertyKeys.get("", "");
            Logger2.error(TAG, message);
        }

        if (BitmapUtils.isValid(this.eraserLayer)) {
            Canvas canvas = new Canvas(Objects.requireNonNull(this.eraserLayer));
            if (BitmapUtils.isValid(this.segBitmap)) {
                Bitmap segBitmap = this.segBitmap;
                canvas.drawBitmap(segBitmap, 0f, 0f, this.layerPaint);
            }

            for (BrushPath stroke : this.strokes) {
                this.drawStroke(canvas, stroke);
            }
        }
    }

    public final void commitStroke() {
        // Without a snapshot nothing changes. Otherwise the layer becomes the snapshot plus the
        // current stroke, so repeating this during one stroke gives the same result as drawing the
        // whole stroke once.
        if (BitmapUtils.isValid(this.undoBitmap)) {
            Bitmap eraserLayer = this.eraserLayer;
            if (eraserLayer != null) {
                eraserLayer.recycle();
            }

            try {
                this.eraserLayer = BitmapUtils.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                System.gc();
                String message = PropertyKeys.get("", "");
                Logger2.error(TAG, message);
            }

            if (BitmapUtils.isValid(this.eraserLayer)) {
                Canvas canvas = new Canvas(Objects.requireNonNull(this.eraserLayer));
                Bitmap undoBitmap = this.undoBitmap;
                canvas.drawBitmap(undoBitmap, 0f, 0f, this.layerPaint);
                BrushPath stroke = this.currentStroke;
                this.drawStroke(canvas, stroke);
            }
        }
    }

    public final void rebuildLayer() {
        // Same steps as commitStroke; onTouchEvent calls it for restore strokes.
        if (BitmapUtils.isValid(this.undoBitmap)) {
            Bitmap eraserLayer = this.eraserLayer;
            if (eraserLayer != null) {
                eraserLayer.recycle();
            }

            try {
                this.eraserLayer = BitmapUtils.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                System.gc();
                String message = PropertyKeys.get("", "");
                Logger2.error(TAG, message);
            }

            if (BitmapUtils.isValid(this.eraserLayer)) {
                Canvas canvas = new Canvas(Objects.requireNonNull(this.eraserLayer));
                Bitmap undoBitmap = this.undoBitmap;
                canvas.drawBitmap(undoBitmap, 0f, 0f, this.layerPaint);
                BrushPath stroke = this.currentStroke;
                this.drawStroke(canvas, stroke);
            }
        }
    }
}
