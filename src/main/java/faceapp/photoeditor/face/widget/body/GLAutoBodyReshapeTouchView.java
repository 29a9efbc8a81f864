/*
 * Shows a body-reshape overlay on top of an image: a tinted segmentation mask, plus outlines and
 * drag handles for whichever shape the shared EditState currently selects. setSegBitmap builds the
 * mask, and onDraw paints it with the shape overlay. On each draw, onDraw also writes into the
 * state the hit rectangles and band offsets that onInterceptTouch reads on the next event. Each
 * single-finger move becomes a clamped change to one shape's center, radius, width or height, and
 * lifting the finger applies the edit through applyChange. Edit history is a list of Segment
 * steps, each holding its own copy of a 126 x 126 warp grid; a separate redo list is emptied
 * whenever recordHistory adds a step.
 */
package faceapp.photoeditor.face.widget.body;

import app.support.AppHelper;

import app.image.EditState;

import app.bitmap.AppUtils;
import app.bitmap.BitmapUtils;

import androidx.core.content.ContextCompat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import mesh.MeshTemplate;

import mesh.Segment;
import mesh.SegmentSource;

import zoom.TouchZoomView;

import java.util.ArrayList;

import app.dialog2.ProgressAnimationListener;

import assets.AssetReader;

/**
 * All touch handling happens in onInterceptTouch. The base class's gesture callbacks further down
 * do nothing or only redraw.
 */
public class GLAutoBodyReshapeTouchView extends TouchZoomView {
    public static final int NONE = 0;

    public final String tag = AppHelper.decodeString("F0wKbyV5F2UeaChwI1RfdS5oPWkBdw==", "l6PHAEUV");

    /**
     * A mutable ARGB_8888 copy of the bitmap given to setSegBitmap. The overlay is composited into
     * this copy, so the caller's bitmap is left unchanged.
     */
    public Bitmap segBitmap;
    /**
     * Fill paint whose colour comes from a resource in the constructor. Drawing an ALPHA_8 bitmap
     * takes its colour from the paint, so this paint tints the mask wherever the mask has alpha.
     */
    public final Paint maskPaint;

    /**
     * Canvas bound to maskBitmap. It is replaced each time setSegBitmap allocates a new mask.
     */
    public Canvas maskCanvas;
    /**
     * Alpha-only copy of segBitmap at the same pixel size. Only the alpha of each pixel survives
     * the draw into it, so it carries coverage, not colour.
     */
    public Bitmap maskBitmap;
    /**
     * White anti-aliased stroke, 2 dp wide in pixels.
     */
    public final Paint strokePaint;
    public final Paint clearPaint;
    /**
     * Paint in SRC_OUT mode: the result keeps the source scaled by one minus the destination's
     * alpha and discards the destination. setSegBitmap uses it to invert the coverage of the
     * segmentation image.
     */
    public final Paint erasePaint;
    /** The marks' colour; the mark animation fades its alpha in and out. */
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    /**
     * Edit history of Segment steps, oldest first. The constructor appends the start step, so the
     * list is non-empty afterwards unless copying the grid ran out of memory.
     */
    public final ArrayList segments;
    public final ArrayList marks;

    /**
     * Uniform scale that maps segBitmap pixels onto the view. setSegBitmap rebuilds it, and onDraw
     * draws the mask through it.
     */
    public final Matrix maskMatrix;

    /**
     * Shared edit state: the shape type, the active touch mode, every shape's geometry and the hit
     * rectangles. Both onDraw and onInterceptTouch read and write it, so its hit rectangles and
     * band offsets only match the current geometry after a draw.
     */
    public final EditState itemBodyHelper;
    /**
     * Notified after each appended history step. When null, steps are added silently.
     */
    public ReshapeCallback callback;

    /**
     * The start step added in the constructor comes before any callback can be set, so that step
     * is never reported.
     */
    public void setCallback(ReshapeCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the two ints stored in the new step: progress and index when called from
     * recordHistory, cols and rows when called from addSegment.
     */
    public interface ReshapeCallback {
        void onSegmentAdded(int cols, int rows);
    }

    public void setOnMarkAnimatorEndListener(MarkAnimatorEndListener listener) {
    }

    public interface MarkAnimatorEndListener {
    }

    /**
     * Precondition: segBitmap is not null, since it is copied before any check. The view should
     * already be laid out: a zero width or height gives a zero scale, and the mask then draws at
     * no size.
     */
    public void setSegBitmap(Bitmap segBitmap) {
        this.segBitmap = segBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (BitmapUtils.isBitmapValid(this.segBitmap)) {
            float x = 1.0f * getWidth() / this.segBitmap.getWidth();
            float y = 1.0f * getHeight() / this.segBitmap.getHeight();
            // Taking the smaller ratio makes the whole bitmap fit the view. A 1080 x 1920 view
            // with a 540 x 1200 bitmap gives ratios 2.0 and 1.6, so 1.6 is used and the mask spans
            // 864 x 1920.
            float maxScale = Math.min(x, y);
            maskMatrix.reset();
            // The scale is about the origin, so the mask is pinned to the view's top-left corner
            // and any slack falls on the right or bottom.
            maskMatrix.postScale(maxScale, maxScale);
            Canvas canvas = new Canvas(this.segBitmap);
            // With an overlay bitmap, its pixels are drawn at the origin in SRC_OUT mode. Without
            // one, the whole bitmap is filled with black at alpha 0x66 (102 of 255, about 40
            // percent). Either way, opaque pixels of segBitmap turn transparent and transparent
            // ones take the new colour.
            if (AssetReader.segmentOverlay != null) {
                canvas.drawBitmap(AssetReader.segmentOverlay, 0, 0, erasePaint);
            } else {
                // This colour stays set on the shared erasePaint for any later draw with it.
                erasePaint.setColor(0x66000000);
                canvas.drawPaint(erasePaint);
            }
        }

        try {
            // ALPHA_8 uses one byte per pixel, a quarter of ARGB_8888, and keeps only the alpha of
            // whatever is drawn into it.
            maskBitmap = Bitmap.createBitmap(this.segBitmap.getWidth(), this.segBitmap.getHeight(), Bitmap.Config.ALPHA_8);
            maskCanvas = new Canvas(maskBitmap);
            if (BitmapUtils.isBitmapValid(this.segBitmap)) {
                // Source and destination rectangles have the same size, so this copies segBitmap's
                // alpha pixel for pixel.
                maskCanvas.drawBitmap(this.segBitmap, new Rect(0, 0, this.segBitmap.getWidth(), this.segBitmap.getHeight())
                        , new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), maskPaint);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    // Copies a 126 x 126 grid of 2D points; a null source yields a zero-filled grid.
    public static float[][][] copyGrid(float[][][] grid) {
        // The size is fixed rather than read from the source. A non-null grid therefore needs at
        // least 126 rows and columns with two floats per cell, or an index exception is thrown.
        // Each cell is copied into a new array, so later changes to the source grid don't alter a
        // stored step.
        int size = 126;
        float[][][] copy = new float[size][size][2];
        if (grid != null) {
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    System.arraycopy(grid[row][col], 0, copy[row][col], 0, 2);
                }
            }
        }
        return copy;
    }

    /**
     * The start history step is added before itemBodyHelper exists, while callback is still null.
     */
    public GLAutoBodyReshapeTouchView(Context c, AttributeSet attrs) {
        super(c, attrs);
        touchEnabled = true;

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.segments = new ArrayList();
        this.marks = new ArrayList();
        this.maskMatrix = new Matrix();
        // Two density-independent pixels converted to pixels; at density 3.0 this is a 6 px
        // stroke.
        float strokeWidth = AppUtils.getDensity(getContext()) * 2.0f;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setColor(Color.TRANSPARENT);

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        AppUtils.getScreenWidth(getContext());

        // Seeds the history with a step built from a copy of MeshTemplate.defaultGrid, with a null
        // source and zeros for both ints.
        addSegment(null, 0, 0);
        itemBodyHelper = new EditState(this);
        // The tint comes from a colour resource. FILL style makes every mask pixel with non-zero
        // alpha take this colour.
        this.maskPaint.setColor(ContextCompat.getColor(getContext(), 2131100438));
        this.maskPaint.setStyle(Paint.Style.FILL);
        // Counts 0 to 102 over 12000 / 30 = 400 ms. In REVERSE mode with a repeat count of 3 it
        // runs four legs (up, down, up, down), 1600 ms in all, and ends back at 0.
        ValueAnimator markAnimator = ValueAnimator.ofInt(0, 102)
                .setDuration(12000L / 30);
        markAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        markAnimator.setRepeatMode(ValueAnimator.REVERSE);
        markAnimator.setRepeatCount(3);
        markAnimator.addListener(new ReshapeAnimatorListener(this));
        markAnimator.addUpdateListener(new ProgressAnimationListener(this, 2));
    }

    public EditState getItemBodyHelper() {
        return itemBodyHelper;
    }

    /** Steps undone by the page (redo takes them back). */
    public final ArrayList<Segment> redoStack = new ArrayList<>();

    /** The history of body edits, oldest first (the first is the start). */
    @SuppressWarnings("unchecked")
    public ArrayList<Segment> getHistoryStack() {
        // Returns the live list, not a copy, so a caller that adds or removes entries changes this
        // view's own history. The unchecked cast holds because both recording methods add only
        // Segment objects.
        return (ArrayList<Segment>) segments;
    }

    /** Records a history step: the settings, the current warp grid, the slider value and the part. */
    @SuppressWarnings("unchecked")
    public void recordHistory(SegmentSource params, int progress, int index) {
        // The grid is copied at the moment of recording, so the step keeps the warp as it is now
        // even if MeshTemplate.currentGrid changes later.
        segments.add(new Segment(params, copyGrid(MeshTemplate.currentGrid), progress, index));
        // A newly recorded step makes any undone steps unreachable, so redo is emptied. addSegment
        // does not do this.
        redoStack.clear();
        if (callback != null) {
            callback.onSegmentAdded(progress, index);
        }
    }

    /**
     * Always false, so the view reports that it cannot be zoomed.
     */
    @Override
    public final boolean canZoom() {
        return false;
    }

    /**
     * Returns true only for a single-finger move whose handler changed some shape. Down,
     * second-finger, up and cancel events return false, as does any event when itemBodyHelper is
     * null. Every handled event ends with invalidate, so the overlay redraws and refreshes its hit
     * rectangles after each step.
     */
    @Override
    public final boolean onInterceptTouch(MotionEvent event) {
        if (itemBodyHelper != null) {
            int action = event.getActionMasked();
            boolean isTouchView = false;
            PointF imgPnt = new PointF();
            imgPnt.set(event.getX(), event.getY());

            float[] v = {imgPnt.x, imgPnt.y};
            Matrix matrix = new Matrix();
            matrix.mapPoints(v);
            imgPnt.set(v[0], v[1]);

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // This is the only place pointerCount is lowered. Once a second finger has
                    // gone down, later moves and the lift are ignored until the next first-finger
                    // down.
                    itemBodyHelper.pointerCount = 1;
                    // The hit test only selects a handle; the down event is never consumed here.
                    itemBodyHelper.touchDown(imgPnt);
                }
                break;
                // A second finger drops the grabbed handle by setting touchMode to 0.
                // ACTION_POINTER_UP is not handled, so lifting back to one finger does not resume
                // the drag.
                case MotionEvent.ACTION_POINTER_DOWN:
                    itemBodyHelper.pointerCount++;
                    itemBodyHelper.touchMode = 0;
                    isTouchView = false;
                    break;
                // Cancel is treated like a lift, so an interrupted drag is still applied if its
                // shape was edited.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // Skipped when two or more fingers went down in this gesture. lastX and lastY
                    // then keep their values until the next single-finger move.
                    if (itemBodyHelper.pointerCount < 2) {
                        int edit = itemBodyHelper.touchMode;
                        // Touch mode 0 means no handle is held, so nothing is applied.
                        if (edit != 0) {
                            boolean lock = true;
                            boolean edited = false;
                            // The flag checked depends on the shape shown, not on the handle
                            // dragged. Shape types 1 to 10 each map to one flag; any other type
                            // leaves edited false, so nothing is applied.
                            switch (itemBodyHelper.shapeType) {
                                case 1:
                                    edited = itemBodyHelper.firstRectEdited;
                                    break;
                                case 2:
                                    edited = itemBodyHelper.pairEdited;
                                    break;
                                case 3:
                                    edited = itemBodyHelper.arcEdited;
                                    break;
                                case 4:
                                    edited = itemBodyHelper.dotEdited;
                                    break;
                                case 5:
                                    edited = itemBodyHelper.secondRectEdited;
                                    break;
                                case 6:
                                    edited = itemBodyHelper.secondCircleEdited;
                                    break;
                                case 7:
                                    edited = itemBodyHelper.verticalBandEdited;
                                    break;
                                case 8:
                                    edited = itemBodyHelper.firstCircleEdited;
                                    break;
                                case 9:
                                    edited = itemBodyHelper.horizontalBandEdited;
                                    break;
                                case 10:
                                    edited = itemBodyHelper.thirdRectEdited;
                                    break;
                            }
                            if (edited) {
                                // Only modes 11 and 14, which move a whole band without resizing
                                // it, apply with locked false; every other handle applies with
                                // locked true. locked is reset to true right after, so the
                                // unlocked value lasts for just this one applyChange call.
                                if (edit == 11 || edit == 14)
                                    lock = false;
                                itemBodyHelper.locked = lock;
                                itemBodyHelper.applyChange(0.0F, false, true);
                                itemBodyHelper.locked = true;
                            }
                        }
                        // Clearing the anchor stops the next gesture from measuring its travel
                        // from this drag's last point.
                        itemBodyHelper.lastX = 0.0F;
                        itemBodyHelper.lastY = 0.0F;
                        itemBodyHelper.touchMode = 0;
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // offsetX and offsetY measure travel since the previous move event, not since
                    // the down. Each handler therefore applies and clamps one small step at a
                    // time.
                    if (itemBodyHelper.pointerCount < 2) {
                        int edit = itemBodyHelper.touchMode;

                        float offsetX = imgPnt.x - itemBodyHelper.lastX;
                        float offsetY = imgPnt.y - itemBodyHelper.lastY;

                        boolean shouldMirror = false;

                        // The view's width and height are the bounds every handler clamps against.
                        View view = itemBodyHelper.view;
                        float width = view.getWidth();
                        float height = view.getHeight();

                        // These rectangles and centers are references to objects in
                        // itemBodyHelper. Calling offset on a center below changes the state
                        // itself, and the rectangles hold whatever the last onDraw stored.
                        RectF startHandle = itemBodyHelper.startHandleRect;
                        RectF endHandle = itemBodyHelper.endHandleRect;
                        PointF horizontalPosition = itemBodyHelper.horizontalBandPosition;
                        PointF verticalPosition = itemBodyHelper.verticalBandPosition;
                        RectF leftArrow = itemBodyHelper.firstRectLeftArrow;
                        RectF rightArrow = itemBodyHelper.firstRectRightArrow;
                        RectF bottomArrow = itemBodyHelper.firstRectBottomArrow;
                        PointF horizontalCenter = itemBodyHelper.horizontalBandCenter;
                        PointF verticalCenter = itemBodyHelper.verticalBandCenter;
                        PointF firstCenter = itemBodyHelper.firstRectCenter;
                        PointF secondCenter = itemBodyHelper.secondRectCenter;
                        PointF thirdCenter = itemBodyHelper.thirdRectCenter;

                        switch (edit) {
                            // Modes 1 and 2 move the left and right circles of the pair. Handlers
                            // that move a whole shape always count as a change.
                            case 1:
                                itemBodyHelper.movePairLeft(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 2:
                                itemBodyHelper.movePairRight(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 3:
                                // Modes 3 and 4 resize the left and right circles of the pair.
                                // resizeCircle receives the current and previous finger points
                                // with the circle's center and radius, and its return value
                                // decides whether the event counts as a change.
                                shouldMirror = itemBodyHelper.resizeCircle(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        itemBodyHelper.pairLeftCenter,
                                        itemBodyHelper.pairLeftRadius,
                                        width, height);
                                break;
                            case 4:
                                shouldMirror = itemBodyHelper.resizeCircle(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        itemBodyHelper.pairRightCenter,
                                        itemBodyHelper.pairRightRadius,
                                        width, height);
                                break;
                            case 5:
                                // Modes 5 and 6 move and resize the arc shape. The resize goes
                                // through resizeShape, which also reports whether anything
                                // changed.
                                itemBodyHelper.moveArc(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 6:
                                shouldMirror = itemBodyHelper.resizeShape(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        itemBodyHelper.arcCenter,
                                        itemBodyHelper.arcRadius,
                                        width, height);
                                break;
                            case 7:
                                // Modes 7 and 8 move and resize the first rectangle as a whole;
                                // mode 8 uses firstRectRadius with its center.
                                itemBodyHelper.moveFirstRect(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 8:
                                shouldMirror = itemBodyHelper.resizeShape(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        firstCenter,
                                        itemBodyHelper.firstRectRadius,
                                        width, height);
                                break;
                            case 9:
                                // Modes 9 and 10 move and resize the first circle.
                                itemBodyHelper.moveFirstCircle(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 10:
                                shouldMirror = itemBodyHelper.resizeCircle(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        itemBodyHelper.firstCircleCenter,
                                        itemBodyHelper.firstCircleRadius,
                                        width, height);
                                break;
                            case 11:
                                // Moves the horizontal band up or down without resizing it. start
                                // is where the drawn top edge would land: model top plus
                                // bandTopOffset from the last draw plus the travel. Example:
                                // center.y 300, bandHalfHeight 100, bandTopOffset 0, handleSize 40
                                // and offsetY -190 give start 10, which is at most 20, so offsetY
                                // becomes 100 - 300 - 0 + 20 = -180 and the top edge stops at 20.
                                float start = horizontalCenter.y - itemBodyHelper.bandHalfHeight + itemBodyHelper.bandTopOffset + offsetY;
                                float halfHandle = itemBodyHelper.handleSize / 2.0F;
                                if (start <= halfHandle) {
                                    offsetY = itemBodyHelper.bandHalfHeight - horizontalCenter.y - itemBodyHelper.bandTopOffset + halfHandle;
                                } else {
                                    // Otherwise the drawn bottom edge, including bandBottomOffset,
                                    // is held half a handle inside the view height. offsetY is cut
                                    // so that edge lands exactly there.
                                    float extra = itemBodyHelper.bandBottomOffset;
                                    if (horizontalCenter.y + itemBodyHelper.bandHalfHeight + extra + offsetY >= height - halfHandle) {
                                        offsetY = height - itemBodyHelper.bandHalfHeight - horizontalCenter.y - extra - halfHandle;
                                    }
                                }

                                horizontalCenter.offset(0.0F, offsetY);
                                // The position copy follows the center, so the two are equal after
                                // every band change.
                                horizontalPosition.set(horizontalCenter);
                                shouldMirror = true;
                                break;
                            case 12:
                                // Top handle of the horizontal band. It acts only while the finger
                                // is at least minSize above the center and no more than half a
                                // handle above the view top.
                                if (imgPnt.y <= horizontalCenter.y - itemBodyHelper.minSize
                                        && imgPnt.y >= -startHandle.height() / 2.0F) {
                                    // Clamped so the new half-height stays between minSize and
                                    // maxSize. Example: half 100, minSize 50 and offsetY 120 give
                                    // 100 - 60 = 40, which is too small, so offsetY becomes 2 *
                                    // (100 - 50) = 100 and the half-height ends at exactly 50.
                                    if (itemBodyHelper.bandHalfHeight - offsetY / 2.0F <= itemBodyHelper.minSize) {
                                        offsetY = 2.0F * (itemBodyHelper.bandHalfHeight - itemBodyHelper.minSize);
                                    } else if (itemBodyHelper.bandHalfHeight - offsetY / 2.0F >= itemBodyHelper.maxSize) {
                                        offsetY = 2.0F * (itemBodyHelper.bandHalfHeight - itemBodyHelper.maxSize);
                                    }
                                    // Rearranged, this tests whether the new drawn top edge
                                    // (center - half + offsetY + bandTopOffset) would be at or
                                    // above half a handle. If so, offsetY is reset so that edge
                                    // lands exactly at half a handle.
                                    float edge = horizontalCenter.y + itemBodyHelper.bandTopOffset + offsetY / 2.0F;
                                    float limit = itemBodyHelper.bandHalfHeight - offsetY / 2.0F + itemBodyHelper.handleSize
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetY = itemBodyHelper.bandHalfHeight - horizontalCenter.y
                                                - itemBodyHelper.bandTopOffset + itemBodyHelper.handleSize / 2.0F;
                                    }
                                    // Half the travel moves the center and the same half shrinks
                                    // the half-height, so the bottom edge (center plus
                                    // half-height) stays put. Example: center 300 and half 100
                                    // with offsetY -40 give center 280 and half 120, and the
                                    // bottom stays at 400.
                                    offsetY /= 2.0F;
                                    horizontalCenter.offset(0.0F, offsetY);
                                    itemBodyHelper.bandHalfHeight = (itemBodyHelper.bandHalfHeight - offsetY);
                                    horizontalPosition.set(horizontalCenter);
                                    shouldMirror = true;
                                }
                                break;
                            case 13:
                                // Bottom handle, the mirror of the top one. The center moves by
                                // half the travel and the half-height grows by the same half, so
                                // the top edge stays fixed.
                                if (imgPnt.y >= horizontalCenter.y + itemBodyHelper.minSize
                                        && imgPnt.y <= endHandle.height() / 2.0F + height) {
                                    // Example for the upper limit: half 100, maxSize 150 and
                                    // offsetY 140 give 100 + 70 = 170, which is too large, so
                                    // offsetY becomes 2 * (150 - 100) = 100 and the half-height
                                    // ends at 150.
                                    if (itemBodyHelper.bandHalfHeight + offsetY / 2.0F <= itemBodyHelper.minSize) {
                                        offsetY = 2.0F * (itemBodyHelper.minSize - itemBodyHelper.bandHalfHeight);
                                    } else if (itemBodyHelper.bandHalfHeight + offsetY / 2.0F >= itemBodyHelper.maxSize) {
                                        offsetY = 2.0F * (itemBodyHelper.maxSize - itemBodyHelper.bandHalfHeight);
                                    }
                                    // edge is the new drawn bottom: center + half + the full
                                    // travel + bandBottomOffset. If it reaches half a handle from
                                    // the view bottom, offsetY is cut so the edge lands exactly
                                    // there.
                                    float edge = horizontalCenter.y + offsetY / 2.0F + itemBodyHelper.bandHalfHeight + offsetY / 2.0F + itemBodyHelper.bandBottomOffset;
                                    float limit = height - itemBodyHelper.handleSize / 2.0F;
                                    if (edge >= limit) {
                                        offsetY = height - horizontalCenter.y
                                                - itemBodyHelper.bandHalfHeight - itemBodyHelper.bandBottomOffset - itemBodyHelper.handleSize / 2.0F;
                                    }
                                    offsetY /= 2.0F;
                                    horizontalCenter.offset(0.0F, offsetY);
                                    itemBodyHelper.bandHalfHeight = (itemBodyHelper.bandHalfHeight + offsetY);
                                    horizontalPosition.set(horizontalCenter);
                                    shouldMirror = true;
                                }
                                break;
                            case 14:
                                // Same as mode 11, but on the x axis for the vertical band, using
                                // bandLeftOffset, bandRightOffset and the view width. start and
                                // halfHandle were declared in mode 11's case; a switch body is one
                                // scope, and both get fresh values here before use.
                                start = verticalCenter.x - itemBodyHelper.bandHalfWidth + itemBodyHelper.bandLeftOffset + offsetX;
                                halfHandle = itemBodyHelper.handleSize / 2.0F;
                                if (start <= halfHandle) {
                                    offsetX = itemBodyHelper.bandHalfWidth - verticalCenter.x - itemBodyHelper.bandLeftOffset + halfHandle;
                                } else {
                                    float extra = itemBodyHelper.bandRightOffset;
                                    if (verticalCenter.x + itemBodyHelper.bandHalfWidth + extra + offsetX >= width - halfHandle) {
                                        offsetX = width - itemBodyHelper.bandHalfWidth - verticalCenter.x - extra - halfHandle;
                                    }
                                }

                                verticalCenter.offset(offsetX, 0.0F);
                                verticalPosition.set(verticalCenter);
                                shouldMirror = true;
                                break;
                            case 15:
                                // Left handle of the vertical band. The right edge stays fixed
                                // while the left edge follows the finger, with the half-width kept
                                // between minSize and maxSize and the drawn left edge kept half a
                                // handle from the view's left side.
                                if (imgPnt.x <= verticalCenter.x - itemBodyHelper.minSize
                                        && imgPnt.x >= -startHandle.width() / 2.0F) {
                                    if (itemBodyHelper.bandHalfWidth - offsetX / 2.0F <= itemBodyHelper.minSize) {
                                        offsetX = 2.0F * (itemBodyHelper.bandHalfWidth - itemBodyHelper.minSize);
                                    } else if (itemBodyHelper.bandHalfWidth - offsetX / 2.0F >= itemBodyHelper.maxSize) {
                                        offsetX = 2.0F * (itemBodyHelper.bandHalfWidth - itemBodyHelper.maxSize);
                                    }
                                    float edge = verticalCenter.x + itemBodyHelper.bandLeftOffset + offsetX / 2.0F;
                                    float limit = itemBodyHelper.bandHalfWidth - offsetX / 2.0F + itemBodyHelper.handleSize
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetX = itemBodyHelper.bandHalfWidth - verticalCenter.x
                                                - itemBodyHelper.bandLeftOffset + itemBodyHelper.handleSize / 2.0F;
                                    }
                                    offsetX /= 2.0F;
                                    verticalCenter.offset(offsetX, 0.0F);
                                    itemBodyHelper.bandHalfWidth = (itemBodyHelper.bandHalfWidth - offsetX);
                                    verticalPosition.set(verticalCenter);
                                    shouldMirror = true;
                                }
                                break;
                            case 16:
                                // Right handle of the vertical band. The left edge stays fixed,
                                // and the drawn right edge, including bandRightOffset, is held
                                // half a handle inside the view width.
                                if (imgPnt.x >= verticalCenter.x + itemBodyHelper.minSize
                                        && imgPnt.x <= endHandle.width() / 2.0F + width) {
                                    if (itemBodyHelper.bandHalfWidth + offsetX / 2.0F <= itemBodyHelper.minSize) {
                                        offsetX = 2.0F * (itemBodyHelper.minSize - itemBodyHelper.bandHalfWidth);
                                    } else if (itemBodyHelper.bandHalfWidth + offsetX / 2.0F >= itemBodyHelper.maxSize) {
                                        offsetX = 2.0F * (itemBodyHelper.maxSize - itemBodyHelper.bandHalfWidth);
                                    }
                                    float edge = verticalCenter.x + offsetX / 2.0F + itemBodyHelper.bandHalfWidth + offsetX / 2.0F + itemBodyHelper.bandRightOffset;
                                    float limit = width - itemBodyHelper.handleSize / 2.0F;
                                    if (edge >= limit) {
                                        offsetX = width - verticalCenter.x
                                                - itemBodyHelper.bandHalfWidth - itemBodyHelper.bandRightOffset - itemBodyHelper.handleSize / 2.0F;
                                    }
                                    offsetX /= 2.0F;
                                    verticalCenter.offset(offsetX, 0.0F);
                                    itemBodyHelper.bandHalfWidth = (itemBodyHelper.bandHalfWidth + offsetX);
                                    verticalPosition.set(verticalCenter);
                                    shouldMirror = true;
                                }
                                break;
                            case 17:
                                // Left arrow of the first rectangle. Width and height here are
                                // full sizes, not halves: the width takes the whole travel with
                                // opposite sign and the center moves half of it, so the right edge
                                // stays fixed. The finger must be at least 2 * minSize left of the
                                // center, and the width is kept between 4 * minSize and 4 *
                                // maxSize.
                                if (imgPnt.x <= firstCenter.x - itemBodyHelper.minSize * 2
                                        && imgPnt.x >= -leftArrow.width() / 2.0F) {
                                    // Example: width 200, minSize 30 and offsetX 100 give 100,
                                    // below the minimum of 120, so offsetX becomes 80. The width
                                    // ends at 120 and the center moves 40 to the right.
                                    if (itemBodyHelper.firstRectWidth - offsetX <= itemBodyHelper.minSize * 4) {
                                        offsetX = itemBodyHelper.firstRectWidth - itemBodyHelper.minSize * 4;
                                    } else if (itemBodyHelper.firstRectWidth - offsetX >= itemBodyHelper.maxSize * 4) {
                                        offsetX = itemBodyHelper.firstRectWidth - itemBodyHelper.maxSize * 4;
                                    }
                                    // Rearranged, this tests whether the new left edge (center -
                                    // width/2 + offsetX) would be at or left of half an arrow
                                    // width. If so, offsetX is set so that edge sits exactly at
                                    // arrowWidth / 2.
                                    float edge = firstCenter.x + offsetX / 2.0F;
                                    float limit = itemBodyHelper.firstRectWidth / 2.0F - offsetX / 2.0F + itemBodyHelper.arrowWidth
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetX = itemBodyHelper.firstRectWidth / 2.0F - firstCenter.x + itemBodyHelper.arrowWidth / 2.0F;
                                    }
                                    itemBodyHelper.firstRectWidth = (itemBodyHelper.firstRectWidth - offsetX);
                                    firstCenter.offset(offsetX / 2.0F, 0.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 18:
                                // Top arrow: the same rules as mode 17 on the y axis, using the
                                // height. The bottom edge stays fixed and the top edge stays at
                                // least half an arrow height below the view top.
                                if (imgPnt.y <= firstCenter.y - itemBodyHelper.minSize * 2
                                        && imgPnt.y >= -itemBodyHelper.firstRectTopArrow.height() / 2.0F) {
                                    if (itemBodyHelper.firstRectHeight - offsetY <= itemBodyHelper.minSize * 4) {
                                        offsetY = itemBodyHelper.firstRectHeight - itemBodyHelper.minSize * 4;
                                    } else if (itemBodyHelper.firstRectHeight - offsetY >= itemBodyHelper.maxSize * 4) {
                                        offsetY = itemBodyHelper.firstRectHeight - itemBodyHelper.maxSize * 4;
                                    }
                                    float edge = firstCenter.y + offsetY / 2.0F;
                                    float limit = itemBodyHelper.firstRectHeight / 2.0F - offsetY / 2.0F + itemBodyHelper.arrowHeight
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetY = itemBodyHelper.firstRectHeight / 2.0F - firstCenter.y + itemBodyHelper.arrowHeight / 2.0F;
                                    }
                                    itemBodyHelper.firstRectHeight = (itemBodyHelper.firstRectHeight - offsetY);
                                    firstCenter.offset(0.0F, offsetY / 2.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 19:
                                // Right arrow: the width grows by the travel and the center moves
                                // half of it, so the left edge stays fixed. Example: width 200,
                                // minSize 30 and offsetX -100 give 100, below 120, so offsetX
                                // becomes -80, the width 120 and the center moves 40 to the left.
                                if (imgPnt.x >= firstCenter.x + itemBodyHelper.minSize * 2
                                        && imgPnt.x <= rightArrow.width() / 2.0F + width) {
                                    if (itemBodyHelper.firstRectWidth + offsetX <= itemBodyHelper.minSize * 4) {
                                        offsetX = itemBodyHelper.minSize * 4 - itemBodyHelper.firstRectWidth;
                                    } else if (itemBodyHelper.firstRectWidth + offsetX >= itemBodyHelper.maxSize * 4) {
                                        offsetX = itemBodyHelper.maxSize * 4 - itemBodyHelper.firstRectWidth;
                                    }
                                    // edge is the new right edge: center + width/2 + the full
                                    // travel. It is held half an arrow width inside the view.
                                    float edge = firstCenter.x + offsetX / 2.0F + itemBodyHelper.firstRectWidth / 2.0F + offsetX / 2.0F;
                                    float limit = width - itemBodyHelper.arrowWidth / 2.0F;
                                    if (edge >= limit) {
                                        offsetX = width - firstCenter.x - itemBodyHelper.firstRectWidth / 2.0F - itemBodyHelper.arrowWidth
                                                / 2.0F;
                                    }
                                    itemBodyHelper.firstRectWidth = (itemBodyHelper.firstRectWidth + offsetX);
                                    firstCenter.offset(offsetX / 2.0F, 0.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 20:
                                // Bottom arrow: the same rules as mode 19 on the y axis. The top
                                // edge stays fixed and the bottom edge stays half an arrow height
                                // above the view bottom.
                                if (imgPnt.y >= firstCenter.y + itemBodyHelper.minSize * 2
                                        && imgPnt.y <= bottomArrow.height() / 2.0F + height) {
                                    if (itemBodyHelper.firstRectHeight + offsetY <= itemBodyHelper.minSize * 4) {
                                        offsetY = itemBodyHelper.minSize * 4 - itemBodyHelper.firstRectHeight;
                                    } else if (itemBodyHelper.firstRectHeight + offsetY >= itemBodyHelper.maxSize * 4) {
                                        offsetY = itemBodyHelper.maxSize * 4 - itemBodyHelper.firstRectHeight;
                                    }
                                    float edge = firstCenter.y + offsetY / 2.0F + itemBodyHelper.firstRectHeight / 2.0F + offsetY / 2.0F;
                                    float limit = height - itemBodyHelper.arrowHeight / 2.0F;
                                    if (edge >= limit) {
                                        offsetY = height - firstCenter.y - itemBodyHelper.firstRectHeight / 2.0F - itemBodyHelper.arrowHeight
                                                / 2.0F;
                                    }
                                    itemBodyHelper.firstRectHeight = (itemBodyHelper.firstRectHeight + offsetY);
                                    firstCenter.offset(0.0F, offsetY / 2.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 21:
                                // Modes 21 and 22 move and resize the dot's circle. Any mode not
                                // listed in this switch, such as 0, changes nothing, and the event
                                // then returns false.
                                itemBodyHelper.moveDot(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 22:
                                shouldMirror = itemBodyHelper.resizeCircle(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        itemBodyHelper.dotCenter,
                                        itemBodyHelper.dotRadius,
                                        width, height);
                                break;
                            case 24:
                                // Modes 24 and 25 move and resize the second rectangle as a whole.
                                itemBodyHelper.moveSecondRect(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 25:
                                shouldMirror = itemBodyHelper.resizeShape(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        secondCenter,
                                        itemBodyHelper.secondRectRadius,
                                        width, height);
                                break;
                            case 26:
                                // Modes 26 to 29 resize the second rectangle by its left, top,
                                // right and bottom arrows, with the same limits and fixed opposite
                                // edge as modes 17 to 20.
                                if (imgPnt.x <= secondCenter.x - itemBodyHelper.minSize * 2
                                        && imgPnt.x >= -leftArrow.width() / 2.0F) {
                                    if (itemBodyHelper.secondRectWidth - offsetX <= itemBodyHelper.minSize * 4) {
                                        offsetX = itemBodyHelper.secondRectWidth - itemBodyHelper.minSize * 4;
                                    } else if (itemBodyHelper.secondRectWidth - offsetX >= itemBodyHelper.maxSize * 4) {
                                        offsetX = itemBodyHelper.secondRectWidth - itemBodyHelper.maxSize * 4;
                                    }
                                    float edge = secondCenter.x + offsetX / 2.0F;
                                    float limit = itemBodyHelper.secondRectWidth / 2.0F - offsetX / 2.0F + itemBodyHelper.arrowWidth
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetX = itemBodyHelper.secondRectWidth / 2.0F - secondCenter.x + itemBodyHelper.arrowWidth / 2.0F;
                                    }
                                    itemBodyHelper.secondRectWidth = (itemBodyHelper.secondRectWidth - offsetX);
                                    secondCenter.offset(offsetX / 2.0F, 0.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 27:
                                if (imgPnt.y <= secondCenter.y - itemBodyHelper.minSize * 2
                                        && imgPnt.y >= -itemBodyHelper.secondRectTopArrow.height() / 2.0F) {
                                    if (itemBodyHelper.secondRectHeight - offsetY <= itemBodyHelper.minSize * 4) {
                                        offsetY = itemBodyHelper.secondRectHeight - itemBodyHelper.minSize * 4;
                                    } else if (itemBodyHelper.secondRectHeight - offsetY >= itemBodyHelper.maxSize * 4) {
                                        offsetY = itemBodyHelper.secondRectHeight - itemBodyHelper.maxSize * 4;
                                    }
                                    float edge = secondCenter.y + offsetY / 2.0F;
                                    float limit = itemBodyHelper.secondRectHeight / 2.0F - offsetY / 2.0F + itemBodyHelper.arrowHeight
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetY = itemBodyHelper.secondRectHeight / 2.0F - secondCenter.y + itemBodyHelper.arrowHeight / 2.0F;
                                    }
                                    itemBodyHelper.secondRectHeight = (itemBodyHelper.secondRectHeight - offsetY);
                                    secondCenter.offset(0.0F, offsetY / 2.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 28:
                                if (imgPnt.x >= secondCenter.x + itemBodyHelper.minSize * 2
                                        && imgPnt.x <= rightArrow.width() / 2.0F + width) {
                                    if (itemBodyHelper.secondRectWidth + offsetX <= itemBodyHelper.minSize * 4) {
                                        offsetX = itemBodyHelper.minSize * 4 - itemBodyHelper.secondRectWidth;
                                    } else if (itemBodyHelper.secondRectWidth + offsetX >= itemBodyHelper.maxSize * 4) {
                                        offsetX = itemBodyHelper.maxSize * 4 - itemBodyHelper.secondRectWidth;
                                    }
                                    float edge = secondCenter.x + offsetX / 2.0F + itemBodyHelper.secondRectWidth / 2.0F + offsetX / 2.0F;
                                    float limit = width - itemBodyHelper.arrowWidth / 2.0F;
                                    if (edge >= limit) {
                                        offsetX = width - secondCenter.x - itemBodyHelper.secondRectWidth / 2.0F - itemBodyHelper.arrowWidth
                                                / 2.0F;
                                    }
                                    itemBodyHelper.secondRectWidth = (itemBodyHelper.secondRectWidth + offsetX);
                                    secondCenter.offset(offsetX / 2.0F, 0.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 29:
                                if (imgPnt.y >= secondCenter.y + itemBodyHelper.minSize * 2
                                        && imgPnt.y <= bottomArrow.height() / 2.0F + height) {
                                    if (itemBodyHelper.secondRectHeight + offsetY <= itemBodyHelper.minSize * 4) {
                                        offsetY = itemBodyHelper.minSize * 4 - itemBodyHelper.secondRectHeight;
                                    } else if (itemBodyHelper.secondRectHeight + offsetY >= itemBodyHelper.maxSize * 4) {
                                        offsetY = itemBodyHelper.maxSize * 4 - itemBodyHelper.secondRectHeight;
                                    }
                                    float edge = secondCenter.y + offsetY / 2.0F + itemBodyHelper.secondRectHeight / 2.0F + offsetY / 2.0F;
                                    float limit = height - itemBodyHelper.arrowHeight / 2.0F;
                                    if (edge >= limit) {
                                        offsetY = height - secondCenter.y - itemBodyHelper.secondRectHeight / 2.0F - itemBodyHelper.arrowHeight
                                                / 2.0F;
                                    }
                                    itemBodyHelper.secondRectHeight = (itemBodyHelper.secondRectHeight + offsetY);
                                    secondCenter.offset(0.0F, offsetY / 2.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 30:
                                // Modes 30 and 31 move and resize the second circle.
                                itemBodyHelper.moveSecondCircle(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 31:
                                shouldMirror = itemBodyHelper.resizeCircle(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        itemBodyHelper.secondCircleCenter,
                                        itemBodyHelper.secondCircleRadius,
                                        width, height);
                                break;
                            case 32:
                                // Modes 32 and 33 move and resize the third rectangle as a whole.
                                itemBodyHelper.moveThirdRect(offsetX, offsetY, width, height);
                                shouldMirror = true;
                                break;
                            case 33:
                                shouldMirror = itemBodyHelper.resizeShape(new PointF(imgPnt.x, imgPnt.y),
                                        new PointF(itemBodyHelper.lastX, itemBodyHelper.lastY),
                                        thirdCenter,
                                        itemBodyHelper.thirdRectRadius,
                                        width, height);
                                break;
                            case 34:
                                // Modes 34 to 37 resize the third rectangle by its arrows,
                                // following the same pattern as modes 17 to 20.
                                if (imgPnt.x <= thirdCenter.x - itemBodyHelper.minSize * 2
                                        && imgPnt.x >= -leftArrow.width() / 2.0F) {
                                    if (itemBodyHelper.thirdRectWidth - offsetX <= itemBodyHelper.minSize * 4) {
                                        offsetX = itemBodyHelper.thirdRectWidth - itemBodyHelper.minSize * 4;
                                    } else if (itemBodyHelper.thirdRectWidth - offsetX >= itemBodyHelper.maxSize * 4) {
                                        offsetX = itemBodyHelper.thirdRectWidth - itemBodyHelper.maxSize * 4;
                                    }
                                    float edge = thirdCenter.x + offsetX / 2.0F;
                                    float limit = itemBodyHelper.thirdRectWidth / 2.0F - offsetX / 2.0F + itemBodyHelper.arrowWidth
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetX = itemBodyHelper.thirdRectWidth / 2.0F - thirdCenter.x + itemBodyHelper.arrowWidth / 2.0F;
                                    }
                                    itemBodyHelper.thirdRectWidth = (itemBodyHelper.thirdRectWidth - offsetX);
                                    thirdCenter.offset(offsetX / 2.0F, 0.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 35:
                                if (imgPnt.y <= thirdCenter.y - itemBodyHelper.minSize * 2
                                        && imgPnt.y >= -itemBodyHelper.thirdRectTopArrow.height() / 2.0F) {
                                    if (itemBodyHelper.thirdRectHeight - offsetY <= itemBodyHelper.minSize * 4) {
                                        offsetY = itemBodyHelper.thirdRectHeight - itemBodyHelper.minSize * 4;
                                    } else if (itemBodyHelper.thirdRectHeight - offsetY >= itemBodyHelper.maxSize * 4) {
                                        offsetY = itemBodyHelper.thirdRectHeight - itemBodyHelper.maxSize * 4;
                                    }
                                    float edge = thirdCenter.y + offsetY / 2.0F;
                                    float limit = itemBodyHelper.thirdRectHeight / 2.0F - offsetY / 2.0F + itemBodyHelper.arrowHeight
                                            / 2.0F;
                                    if (edge <= limit) {
                                        offsetY = itemBodyHelper.thirdRectHeight / 2.0F - thirdCenter.y + itemBodyHelper.arrowHeight / 2.0F;
                                    }
                                    itemBodyHelper.thirdRectHeight = (itemBodyHelper.thirdRectHeight - offsetY);
                                    thirdCenter.offset(0.0F, offsetY / 2.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 36:
                                if (imgPnt.x >= thirdCenter.x + itemBodyHelper.minSize * 2
                                        && imgPnt.x <= rightArrow.width() / 2.0F + width) {
                                    if (itemBodyHelper.thirdRectWidth + offsetX <= itemBodyHelper.minSize * 4) {
                                        offsetX = itemBodyHelper.minSize * 4 - itemBodyHelper.thirdRectWidth;
                                    } else if (itemBodyHelper.thirdRectWidth + offsetX >= itemBodyHelper.maxSize * 4) {
                                        offsetX = itemBodyHelper.maxSize * 4 - itemBodyHelper.thirdRectWidth;
                                    }
                                    float edge = thirdCenter.x + offsetX / 2.0F + itemBodyHelper.thirdRectWidth / 2.0F + offsetX / 2.0F;
                                    float limit = width - itemBodyHelper.arrowWidth / 2.0F;
                                    if (edge >= limit) {
                                        offsetX = width - thirdCenter.x - itemBodyHelper.thirdRectWidth / 2.0F - itemBodyHelper.arrowWidth
                                                / 2.0F;
                                    }
                                    itemBodyHelper.thirdRectWidth = (itemBodyHelper.thirdRectWidth + offsetX);
                                    thirdCenter.offset(offsetX / 2.0F, 0.0F);
                                    shouldMirror = true;
                                }
                                break;
                            case 37:
                                if (imgPnt.y >= thirdCenter.y + itemBodyHelper.minSize * 2
                                        && imgPnt.y <= bottomArrow.height() / 2.0F + height) {
                                    if (itemBodyHelper.thirdRectHeight + offsetY <= itemBodyHelper.minSize * 4) {
                                        offsetY = itemBodyHelper.minSize * 4 - itemBodyHelper.thirdRectHeight;
                                    } else if (itemBodyHelper.thirdRectHeight + offsetY >= itemBodyHelper.maxSize * 4) {
                                        offsetY = itemBodyHelper.maxSize * 4 - itemBodyHelper.thirdRectHeight;
                                    }
                                    float edge = thirdCenter.y + offsetY / 2.0F + itemBodyHelper.thirdRectHeight / 2.0F + offsetY / 2.0F;
                                    float limit = height - itemBodyHelper.arrowHeight / 2.0F;
                                    if (edge >= limit) {
                                        offsetY = height - thirdCenter.y - itemBodyHelper.thirdRectHeight / 2.0F - itemBodyHelper.arrowHeight
                                                / 2.0F;
                                    }
                                    itemBodyHelper.thirdRectHeight = (itemBodyHelper.thirdRectHeight + offsetY);
                                    thirdCenter.offset(0.0F, offsetY / 2.0F);
                                    shouldMirror = true;
                                }
                                break;
                        }
                        // The anchor advances on every single-finger move, whether or not a
                        // handler acted, so travel never accumulates across events.
                        itemBodyHelper.lastX = imgPnt.x;
                        itemBodyHelper.lastY = imgPnt.y;
                        // Only a handler that reports a change makes the event count as consumed.
                        if (shouldMirror) {
                            isTouchView = true;
                        }
                    }
                }
                break;
            }
            // Redraws after every event; the redraw also refreshes the hit rectangles and band
            // offsets that the next move reads.
            this.invalidate();
            return isTouchView;
        } else {
            return false;
        }
    }

    @Override
    public final void onGestureCancel() {
        this.invalidate();
    }

    /**
     * The gesture callbacks from here down are empty, because editing is driven entirely from
     * onInterceptTouch.
     */
    @Override
    public final void onGestureEnd(MotionEvent event) {
    }

    @Override
    public final void onGestureDown(float x, float y) {
    }

    @Override
    public final void onDragMove(float dx, float dy) {
    }

    @Override
    public final void onSecondPointerDown() {
    }

    @Override
    public final void onOffsetChanged() {
    }

    /**
     * Appends a step built from a copy of the default grid, not the current one. Unlike
     * recordHistory, it leaves the redo list alone.
     */
    public final void addSegment(SegmentSource src, int cols, int rows) {
        try {
            // Inserting at index size() appends to the end, so the list stays oldest first.
            this.segments.add(this.segments.size(), new Segment(src, copyGrid(MeshTemplate.defaultGrid), cols, rows));
            if (callback != null) {
                callback.onSegmentAdded(cols, rows);
            }
        } catch (OutOfMemoryError e) {
            AppHelper.decodeString("HnUXID1mVk03bQ1yPyBzcjlvcg==", "3WsDAzap");
            System.gc();
        }
    }

    /**
     * Draws two layers. First comes the tinted mask through maskMatrix. Then, only while the shape
     * type is neither 0 nor 11 and the state reports the overlay visible and a touch in progress,
     * comes the chosen shape's outline and handles. Drawing also stores shapeBounds, the handle
     * and arrow rectangles and the band edge offsets, so a geometry change reaches hit testing
     * only after the next draw.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BitmapUtils.isBitmapValid(maskBitmap)) {
            // Drawing the ALPHA_8 mask fills each covered pixel with maskPaint's colour, weighted
            // by the mask's alpha.
            canvas.drawBitmap(maskBitmap, maskMatrix, this.maskPaint);
        }
        if (itemBodyHelper != null) {
            int shapeType = itemBodyHelper.shapeType;
            if (shapeType != 0 && shapeType != 11 && itemBodyHelper.overlayVisible && itemBodyHelper.isTouching) {
                // The save and restore pair brackets the overlay. The handles themselves are
                // placed with matrices passed to drawBitmap rather than with canvas transforms.
                int saveCount = canvas.save();
                Paint paint = itemBodyHelper.linePaint;
                RectF startHandle = itemBodyHelper.startHandleRect;
                RectF endHandle = itemBodyHelper.endHandleRect;
                RectF bounds = itemBodyHelper.shapeBounds;
                Matrix m = itemBodyHelper.handleMatrix;
                Paint p = itemBodyHelper.handlePaint;
                Context context = itemBodyHelper.context;
                View view = itemBodyHelper.view;
                float centerDotRadius = itemBodyHelper.centerDotRadius;

                // Each handle and arrow bitmap is scaled by 1 / scale about a pivot near its
                // placement, so a scale of 2 draws them at half their bitmap size.
                float scale = itemBodyHelper.scale;
                float l;
                float r;
                float t;
                float farEdge;
                float b;
                switch (shapeType) {
                    case 1:
                        // First rectangle: the box is centered on firstRectCenter with its full
                        // width and height. A vertical line through the center uses linePaint,
                        // edge bitmaps edgeBitmapWidth wide are stretched down both sides, and a
                        // filled dot marks the center. Example: center (500, 400), width 200 and
                        // height 300 give bounds 400, 250, 600, 550.
                        PointF firstCenter = itemBodyHelper.firstRectCenter;
                        l = firstCenter.x - itemBodyHelper.firstRectWidth / 2.0F;
                        t = firstCenter.y - itemBodyHelper.firstRectHeight / 2.0F;
                        r = firstCenter.x + itemBodyHelper.firstRectWidth / 2.0F;
                        farEdge = firstCenter.y + itemBodyHelper.firstRectHeight / 2.0F;
                        bounds.set(l, t, r, farEdge);
                        Path path = new Path();
                        path.moveTo(firstCenter.x, t);
                        path.lineTo(firstCenter.x, farEdge);
                        canvas.drawPath(path, paint);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.leftEdgeBitmap)) {
                            // Casting to int truncates toward zero, so the edge bitmaps can sit up
                            // to a pixel off the float bounds.
                            Rect firstLeftEdge = new Rect((int) l, (int) t, (int) (l + itemBodyHelper.edgeBitmapWidth), (int) farEdge);
                            canvas.drawBitmap(itemBodyHelper.leftEdgeBitmap, null, firstLeftEdge, null);
                        }

                        if (BitmapUtils.isBitmapValid(itemBodyHelper.rightEdgeBitmap)) {
                            Rect firstRightEdge = new Rect((int) (r - itemBodyHelper.edgeBitmapWidth), (int) t, (int) r, (int) farEdge);
                            canvas.drawBitmap(itemBodyHelper.rightEdgeBitmap, null, firstRightEdge, null);
                        }

                        // The handle paint switches to fill for the center dot and back to stroke,
                        // so later circles draw as rings.
                        p.setStyle(Style.FILL);
                        canvas.drawCircle(firstCenter.x, firstCenter.y, centerDotRadius, p);
                        p.setStyle(Style.STROKE);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.arrowBitmap)) {
                            // Each arrow is translated, then scaled by 1 / scale, then rotated: 0
                            // degrees for left, 90 for top, 180 for right and -90 for bottom, all
                            // from one arrow bitmap. Each draw also stores that arrow's touch
                            // rectangle, which modes 17 to 20 read in their range checks.
                            m = itemBodyHelper.firstRectArrowMatrix;
                            m.reset();
                            m.postTranslate(l + itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, firstCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postScale(1.0F / scale, 1.0F / scale, l - itemBodyHelper.arrowWidth / 2.0F, firstCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            // The left arrow's rectangle is one arrow wide and high, centered on
                            // the inner side of the left edge bitmap at mid-height.
                            itemBodyHelper.firstRectLeftArrow.set(l + itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, firstCenter.y - itemBodyHelper.arrowHeight / 2.0F, l + itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, firstCenter.y + itemBodyHelper.arrowHeight / 2.0F);
                            m.reset();
                            m.postTranslate(firstCenter.x, t - itemBodyHelper.arrowHeight);
                            m.postScale(1.0F / scale, 1.0F / scale, firstCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight);
                            m.postRotate(90.0F, firstCenter.x, t - itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            // This top rectangle spans two arrow heights, from one above the top
                            // edge to one below it.
                            itemBodyHelper.firstRectTopArrow.set(firstCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight, firstCenter.x + itemBodyHelper.arrowWidth / 2.0F, t + itemBodyHelper.arrowHeight);
                            m.reset();
                            m.postTranslate(r + itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, firstCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postScale(1.0F / scale, 1.0F / scale, r, firstCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postRotate(180.0F, r + itemBodyHelper.arrowWidth / 2.0F, firstCenter.y);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            // The right arrow's rectangle is centered on the point edgeBitmapWidth
                            // inside the right edge, at mid-height.
                            itemBodyHelper.firstRectRightArrow.set(r - itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, firstCenter.y - itemBodyHelper.arrowHeight / 2.0F, r - itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, firstCenter.y + itemBodyHelper.arrowHeight / 2.0F);
                            m.reset();
                            m.postTranslate(firstCenter.x, farEdge);
                            m.postScale(1.0F / scale, 1.0F / scale, firstCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge);
                            m.postRotate(-90.0F, firstCenter.x, farEdge + itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            // The bottom rectangle spans one arrow height on either side of the
                            // bottom edge.
                            itemBodyHelper.firstRectBottomArrow.set(firstCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge - itemBodyHelper.arrowHeight, firstCenter.x + itemBodyHelper.arrowWidth / 2.0F, farEdge + itemBodyHelper.arrowHeight);
                        }
                        break;
                    case 2:
                        // Pair of circles drawn as rings with the handle paint. The handle goes at
                        // the lower left of the left circle, rotated 45 degrees, and at the lower
                        // right of the right circle, rotated -45 degrees. Each is centered one
                        // radius sideways and one radius down from its circle's center and becomes
                        // the start or end handle.
                        PointF leftCenter = itemBodyHelper.pairLeftCenter;
                        canvas.drawCircle(leftCenter.x, leftCenter.y, itemBodyHelper.pairLeftRadius, p);
                        PointF rightCenter = itemBodyHelper.pairRightCenter;
                        canvas.drawCircle(rightCenter.x, rightCenter.y, itemBodyHelper.pairRightRadius, p);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            m.reset();
                            l = leftCenter.x - itemBodyHelper.pairLeftRadius - itemBodyHelper.handleSize / 2.0F;
                            t = leftCenter.y + itemBodyHelper.pairLeftRadius - itemBodyHelper.handleSize / 2.0F;
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(45.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            startHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                            m.reset();
                            l = rightCenter.x + itemBodyHelper.pairRightRadius - itemBodyHelper.handleSize / 2.0F;
                            t = rightCenter.y + itemBodyHelper.pairRightRadius - itemBodyHelper.handleSize / 2.0F;
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(-45.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            endHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                        }
                        break;
                    case 3:
                        PointF arcCenter = itemBodyHelper.arcCenter;
                        float v = 5.0F * itemBodyHelper.arcRadius / 4.0F;
                        l = arcCenter.x - 2.0F * v;
                        t = arcCenter.y - v;
                        farEdge = arcCenter.x + 2.0F * v;
                        b = arcCenter.y + v;
                        bounds.set(l, t, farEdge, b);
                        canvas.drawLine(arcCenter.x - v, arcCenter.y, arcCenter.x + v, arcCenter.y, p);
                        l = arcCenter.x - 1.5F * v;
                        t = arcCenter.y - 2.0F * v;
                        farEdge = arcCenter.x + 2.5F * v;
                        b = arcCenter.y + 2.0F * v;
                        RectF rect1 = new RectF(l, t, farEdge, b);
                        // Two 60-degree arcs. One spans 150 to 210 degrees, the left side, in an
                        // oval 4v wide that runs from 1.5v left to 2.5v right of center. The other
                        // spans 330 to 30 degrees, the right side, in a centered oval 3v wide.
                        canvas.drawArc(rect1, 150.0F, 60.0F, false, p);
                        l = arcCenter.x - 1.5F * v;
                        t = arcCenter.y - 2.0F * v;
                        farEdge = arcCenter.x + 1.5F * v;
                        b = arcCenter.y + 2.0F * v;
                        RectF rect2 = new RectF(l, t, farEdge, b);
                        canvas.drawArc(rect2, 330.0F, 60.0F, false, p);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            m.reset();
                            // The single handle sits 1.5v right of center less a fifth of a
                            // handle, and one arc radius down. It becomes the start handle.
                            l = arcCenter.x + 1.5F * v - itemBodyHelper.handleSize / 5.0F;
                            t = arcCenter.y + itemBodyHelper.arcRadius - itemBodyHelper.handleSize / 2.0F;
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(-45.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            startHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                        }
                        break;
                    case 4:
                        // The center dot is 2.5 dp divided by scale, so it shrinks as scale grows.
                        // The ring around it uses dotRadius, and its lower-right handle becomes
                        // the end handle.
                        p.setStyle(Style.FILL);
                        PointF dotCenter = itemBodyHelper.dotCenter;
                        canvas.drawCircle(dotCenter.x, dotCenter.y, AppUtils.dpToPx(context, 2.5f) / scale, p);
                        p.setStyle(Style.STROKE);
                        canvas.drawCircle(dotCenter.x, dotCenter.y, itemBodyHelper.dotRadius, p);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            m.reset();
                            l = dotCenter.x + itemBodyHelper.dotRadius - itemBodyHelper.handleSize / 2.0F;
                            t = dotCenter.y + itemBodyHelper.dotRadius - itemBodyHelper.handleSize / 2.0F;
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(-45.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            endHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                        }
                        break;
                    case 5:
                        // Second rectangle, drawn like the first. Its top and bottom arrows are
                        // shifted half an arrow width left before rotating, and their rectangles
                        // span only one arrow height outside the top and bottom edges.
                        PointF secondCenter = itemBodyHelper.secondRectCenter;
                        l = secondCenter.x - itemBodyHelper.secondRectWidth / 2.0F;
                        t = secondCenter.y - itemBodyHelper.secondRectHeight / 2.0F;
                        r = secondCenter.x + itemBodyHelper.secondRectWidth / 2.0F;
                        farEdge = secondCenter.y + itemBodyHelper.secondRectHeight / 2.0F;
                        bounds.set(l, t, r, farEdge);
                        Path path1 = new Path();
                        path1.moveTo(secondCenter.x, t);
                        path1.lineTo(secondCenter.x, farEdge);
                        canvas.drawPath(path1, paint);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.leftEdgeBitmap)) {
                            Rect secondLeftEdge = new Rect((int) l, (int) t, (int) (l + itemBodyHelper.edgeBitmapWidth), (int) farEdge);
                            canvas.drawBitmap(itemBodyHelper.leftEdgeBitmap, null, secondLeftEdge, null);
                        }

                        if (BitmapUtils.isBitmapValid(itemBodyHelper.rightEdgeBitmap)) {
                            Rect secondRightEdge = new Rect((int) (r - itemBodyHelper.edgeBitmapWidth), (int) t, (int) r, (int) farEdge);
                            canvas.drawBitmap(itemBodyHelper.rightEdgeBitmap, null, secondRightEdge, null);
                        }

                        p.setStyle(Style.FILL);
                        canvas.drawCircle(secondCenter.x, secondCenter.y, centerDotRadius, p);
                        p.setStyle(Style.STROKE);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.arrowBitmap)) {
                            m = itemBodyHelper.secondRectArrowMatrix;
                            m.reset();
                            m.postTranslate(l + itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, secondCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postScale(1.0F / scale, 1.0F / scale, l - itemBodyHelper.arrowWidth / 2.0F, secondCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.secondRectLeftArrow.set(l + itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, secondCenter.y - itemBodyHelper.arrowHeight / 2.0F, l + itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, secondCenter.y + itemBodyHelper.arrowHeight / 2.0F);
                            m.reset();
                            m.postTranslate(secondCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight);
                            m.postScale(1.0F / scale, 1.0F / scale, secondCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight);
                            m.postRotate(90.0F, secondCenter.x, t - itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.secondRectTopArrow.set(secondCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight, secondCenter.x + itemBodyHelper.arrowWidth / 2.0F, t);
                            m.reset();
                            m.postTranslate(r + itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, secondCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postScale(1.0F / scale, 1.0F / scale, r, secondCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postRotate(180.0F, r + itemBodyHelper.arrowWidth / 2.0F, secondCenter.y);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.secondRectRightArrow.set(r - itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, secondCenter.y - itemBodyHelper.arrowHeight / 2.0F, r - itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, secondCenter.y + itemBodyHelper.arrowHeight / 2.0F);
                            m.reset();
                            m.postTranslate(secondCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge);
                            m.postScale(1.0F / scale, 1.0F / scale, secondCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge);
                            m.postRotate(-90.0F, secondCenter.x, farEdge + itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.secondRectBottomArrow.set(secondCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge, secondCenter.x + itemBodyHelper.arrowWidth / 2.0F, farEdge + itemBodyHelper.arrowHeight);
                        }
                        break;
                    case 6:
                        // Ring for the second circle. Its handle starts a full handle size up and
                        // left of the point one radius right and down, so it sits inside that
                        // corner; it becomes the end handle.
                        PointF secondCircleCenter = itemBodyHelper.secondCircleCenter;
                        canvas.drawCircle(secondCircleCenter.x, secondCircleCenter.y, itemBodyHelper.secondCircleRadius, p);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            m.reset();
                            l = secondCircleCenter.x + itemBodyHelper.secondCircleRadius - itemBodyHelper.handleSize;
                            t = secondCircleCenter.y + itemBodyHelper.secondCircleRadius - itemBodyHelper.handleSize;
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(-45.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            endHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                        }
                        break;
                    case 7:
                        // Vertical band: the model's left and right edges are divided by
                        // verticalBandRatio and multiplied by the view height over scale, with
                        // verticalBandExtra added to the right edge only. The gaps between the
                        // drawn and model edges are saved as bandLeftOffset and bandRightOffset,
                        // which modes 14 to 16 add back when clamping.
                        float viewWidth = (float) view.getWidth() / scale;
                        float viewHeight = (float) view.getHeight() / scale;
                        PointF verticalCenter = itemBodyHelper.verticalBandCenter;
                        // Example: center x 400, half-width 100, ratio 1000 and view height 1500
                        // at scale 1 map the model left edge 300 to 450, so bandLeftOffset becomes
                        // 150.
                        t = (verticalCenter.x - itemBodyHelper.bandHalfWidth) / itemBodyHelper.verticalBandRatio * viewHeight;
                        itemBodyHelper.bandLeftOffset = t - (verticalCenter.x - itemBodyHelper.bandHalfWidth);
                        // The clamp to the view comes after the offset is saved, so bandLeftOffset
                        // reflects the unclamped mapping. The same holds for the right edge below.
                        t = Math.max(t, 0.0F);
                        farEdge = (verticalCenter.x + itemBodyHelper.bandHalfWidth) / itemBodyHelper.verticalBandRatio * viewHeight + itemBodyHelper.verticalBandExtra;
                        itemBodyHelper.bandRightOffset = farEdge - (verticalCenter.x + itemBodyHelper.bandHalfWidth);
                        farEdge = Math.min(farEdge, viewWidth);
                        // Translucent green fill at alpha 76 of 255, about 30 percent. The paint
                        // then goes back to white stroke for the edge lines and keeps that state
                        // afterwards.
                        p.setColor(Color.argb(76, 154, 255, 94));
                        p.setStyle(Style.FILL);
                        canvas.drawRect(t, 0.0F, farEdge, viewHeight, p);
                        p.setColor(Color.WHITE);
                        p.setStyle(Style.STROKE);
                        canvas.drawLine(t, 0.0F, t, viewHeight, p);
                        canvas.drawLine(farEdge, 0.0F, farEdge, viewHeight, p);
                        bounds.set(t, 0.0F, farEdge, viewHeight);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            // Both handles are drawn at mid-height, rotated 90 degrees. The second
                            // reuses the first matrix shifted right so it centers on the right
                            // edge.
                            l = t - itemBodyHelper.handleSize / 2.0F;
                            t = viewHeight / 2.0F;
                            m.reset();
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(90.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);

                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            startHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                            m.postTranslate(farEdge - itemBodyHelper.handleSize / 2.0F - l, 0.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            endHandle.set(farEdge - itemBodyHelper.handleSize / 2.0F, t, farEdge + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize);
                        }
                        break;
                    case 8:
                        PointF firstCircleCenter = itemBodyHelper.firstCircleCenter;
                        canvas.drawCircle(firstCircleCenter.x, firstCircleCenter.y, itemBodyHelper.firstCircleRadius, p);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            m.reset();
                            l = firstCircleCenter.x + itemBodyHelper.firstCircleRadius - itemBodyHelper.handleSize / 2.0F;
                            t = firstCircleCenter.y + itemBodyHelper.firstCircleRadius - itemBodyHelper.handleSize / 2.0F;
                            m.postTranslate(l, t);
                            m.postScale(1.0F / scale, 1.0F / scale, l, t);
                            m.postRotate(-45.0F, l + itemBodyHelper.handleSize / 2.0F, t + itemBodyHelper.handleSize / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            endHandle.set(l, t, l + itemBodyHelper.handleSize, t + itemBodyHelper.handleSize);
                        }
                        break;
                    case 9:
                        // Horizontal band: like the vertical one but on the y axis, scaled by the
                        // view width over scale through horizontalBandRatio, with
                        // horizontalBandExtra added inside the bottom mapping. Here the clamp
                        // comes first, so bandTopOffset and bandBottomOffset include any clamping.
                        float canvasWidth = (float)view.getWidth() / scale;
                        float canvasHeight = (float)view.getHeight() / scale;
                        PointF horizontalCenter = itemBodyHelper.horizontalBandCenter;

                        t = Math.max((horizontalCenter.y - itemBodyHelper.bandHalfHeight) / itemBodyHelper.horizontalBandRatio * canvasWidth, 0.0F);
                        itemBodyHelper.bandTopOffset = t - (horizontalCenter.y - itemBodyHelper.bandHalfHeight);
                        farEdge = Math.min((horizontalCenter.y + itemBodyHelper.bandHalfHeight + itemBodyHelper.horizontalBandExtra) / itemBodyHelper.horizontalBandRatio * canvasWidth, canvasHeight);
                        itemBodyHelper.bandBottomOffset = farEdge - (horizontalCenter.y + itemBodyHelper.bandHalfHeight);

                        p.setColor(Color.argb(76, 154, 255, 94));
                        p.setStyle(Style.FILL);

                        canvas.drawRect(0.0F, t, canvasWidth, farEdge, p);
                        p.setColor(Color.WHITE);
                        p.setStyle(Style.STROKE);
                        canvas.drawLine(0.0F, t, canvasWidth, t, p);
                        canvas.drawLine(0.0F, farEdge, canvasWidth, farEdge, p);

                        bounds.set(0.0F, t, canvasWidth, farEdge);

                        if (BitmapUtils.isBitmapValid(itemBodyHelper.handleBitmap)) {
                            // Both handles sit at the right, one handle size in from the view
                            // edge, unrotated. The second is the first shifted down to center on
                            // the bottom edge.
                            l = canvasWidth - itemBodyHelper.handleSize;
                            b = t - itemBodyHelper.handleSize / 2.0F;
                            m.reset();
                            m.postTranslate(l, b);
                            m.postScale(1.0F / scale, 1.0F / scale, l, b);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            startHandle.set(l, b, l + itemBodyHelper.handleSize, b + itemBodyHelper.handleSize);

                            m.postTranslate(0.0F, farEdge - itemBodyHelper.handleSize / 2.0F - b);
                            canvas.drawBitmap(itemBodyHelper.handleBitmap, m, p);
                            endHandle.set(l, farEdge - itemBodyHelper.handleSize / 2.0F, l + itemBodyHelper.handleSize, farEdge + itemBodyHelper.handleSize / 2.0F);
                        }

                        // Two string resources are drawn as labels, starting 4 margins from the
                        // left: one 2 margins above the top line and one 3.5 margins below the
                        // bottom line.
                        l = itemBodyHelper.textMargin;
                        canvas.drawText(context.getString(2131755083), 4.0F * l, t - 2.0F * l, itemBodyHelper.textPaint);
                        l = itemBodyHelper.textMargin;
                        canvas.drawText(context.getString(2131755077), 4.0F * l, farEdge + 3.5F * l, itemBodyHelper.textPaint);
                        break;
                    case 10:
                        // Third rectangle, drawn like the second. Its arrow rectangles go into the
                        // thirdRect fields that modes 34 to 37 check.
                        PointF thirdCenter = itemBodyHelper.thirdRectCenter;
                        l = thirdCenter.x - itemBodyHelper.thirdRectWidth / 2.0F;
                        t = thirdCenter.y - itemBodyHelper.thirdRectHeight / 2.0F;
                        r = thirdCenter.x + itemBodyHelper.thirdRectWidth / 2.0F;
                        farEdge = thirdCenter.y + itemBodyHelper.thirdRectHeight / 2.0F;
                        bounds.set(l, t, r, farEdge);
                        Path path2 = new Path();
                        path2.moveTo(thirdCenter.x, t);
                        path2.lineTo(thirdCenter.x, farEdge);
                        canvas.drawPath(path2, paint);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.leftEdgeBitmap)) {
                            Rect thirdLeftEdge = new Rect((int) l, (int) t, (int) (l + itemBodyHelper.edgeBitmapWidth), (int) farEdge);
                            canvas.drawBitmap(itemBodyHelper.leftEdgeBitmap, null, thirdLeftEdge, null);
                        }

                        if (BitmapUtils.isBitmapValid(itemBodyHelper.rightEdgeBitmap)) {
                            Rect thirdRightEdge = new Rect((int) (r - itemBodyHelper.edgeBitmapWidth), (int) t, (int) r, (int) farEdge);
                            canvas.drawBitmap(itemBodyHelper.rightEdgeBitmap, null, thirdRightEdge, null);
                        }

                        p.setStyle(Style.FILL);
                        canvas.drawCircle(thirdCenter.x, thirdCenter.y, centerDotRadius, p);
                        p.setStyle(Style.STROKE);
                        if (BitmapUtils.isBitmapValid(itemBodyHelper.arrowBitmap)) {
                            m = itemBodyHelper.thirdRectArrowMatrix;
                            m.reset();
                            m.postTranslate(l + itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postScale(1.0F / scale, 1.0F / scale, l - itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.thirdRectLeftArrow.set(l + itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y - itemBodyHelper.arrowHeight / 2.0F, l + itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y + itemBodyHelper.arrowHeight / 2.0F);
                            m.reset();
                            m.postTranslate(thirdCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight);
                            m.postScale(1.0F / scale, 1.0F / scale, thirdCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight);
                            m.postRotate(90.0F, thirdCenter.x, t - itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.thirdRectTopArrow.set(thirdCenter.x - itemBodyHelper.arrowWidth / 2.0F, t - itemBodyHelper.arrowHeight, thirdCenter.x + itemBodyHelper.arrowWidth / 2.0F, t);
                            m.reset();
                            m.postTranslate(r + itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postScale(1.0F / scale, 1.0F / scale, r, thirdCenter.y - itemBodyHelper.arrowHeight / 2.0F);
                            m.postRotate(180.0F, r + itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.thirdRectRightArrow.set(r - itemBodyHelper.edgeBitmapWidth - itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y - itemBodyHelper.arrowHeight / 2.0F, r - itemBodyHelper.edgeBitmapWidth + itemBodyHelper.arrowWidth / 2.0F, thirdCenter.y + itemBodyHelper.arrowHeight / 2.0F);
                            m.reset();
                            m.postTranslate(thirdCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge);
                            m.postScale(1.0F / scale, 1.0F / scale, thirdCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge);
                            m.postRotate(-90.0F, thirdCenter.x, farEdge + itemBodyHelper.arrowHeight / 2.0F);
                            canvas.drawBitmap(itemBodyHelper.arrowBitmap, m, null);
                            itemBodyHelper.thirdRectBottomArrow.set(thirdCenter.x - itemBodyHelper.arrowWidth / 2.0F, farEdge, thirdCenter.x + itemBodyHelper.arrowWidth / 2.0F, farEdge + itemBodyHelper.arrowHeight);
                        }
                }

                // Restores the canvas to the state saved before the overlay was drawn.
                canvas.restoreToCount(saveCount);
            }
        }
    }

}
