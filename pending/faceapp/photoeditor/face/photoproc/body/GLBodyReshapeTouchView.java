/*
 * Draws an adjustable body-reshape overlay on top of a GL-rendered photo and turns single-finger
 * gestures into changes of that overlay's geometry. All geometry lives in one ItemBodyHelper
 * shared by touch handling and drawing. handleTouch hit-tests and mutates its centers, sizes,
 * radii and rotation. onDraw paints the handles and writes back the hit rects that the next
 * ACTION_DOWN tests, so a handle can only be hit after it has been drawn once. An alpha-only mask
 * built from a segmentation bitmap is drawn under the image transform, and updateFitMatrix and
 * onMatrixChanged keep the image-to-view and view-to-image matrices in step with the view size and
 * the incoming pan and zoom matrix.
 */
package faceapp.photoeditor.face.photoproc.body;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;

import unnamed.AnimatorStateListener;
import unnamed.AutoCallback;
import unnamed.BaseTouchView;
import unnamed.BitmapUtils;
import unnamed.BodyReshapeEvent;
import unnamed.DimensionUtils;
import unnamed.EventHub;
import unnamed.GLRenderer;
import unnamed.ItemBodyHelper;
import unnamed.MarkAnimatorUpdateListener;
import unnamed.MathUtils;
import unnamed.OnMarkAnimatorEndListener;
import unnamed.PointUtils;
import unnamed.RatioUtils;
import unnamed.RedrawRunnable;
import unnamed.ResourceBitmaps;

/**
 * Keeps three matrices: fitMatrix maps image pixels into the view at fit size, transformMatrix is
 * fitMatrix followed by the matrix passed to onMatrixChanged, and inverseMatrix maps view points
 * back to image pixels. The overlay handles are kept and hit-tested in plain view coordinates, not
 * through these matrices.
 */
public class GLBodyReshapeTouchView extends BaseTouchView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Filtered paint used when scaling the segmentation copy into alphaMask; its tint color is set
     * in initPaints.
     */
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final ValueAnimator animator;
    /**
     * Main-looper handler used only by scheduleRedraw to post delayed redraws.
     */
    public final Handler handler;
    public final Matrix transformMatrix = new Matrix();
    public final Matrix fitMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public Paint xferPaint;
    public Paint maskPaint;
    public OnMarkAnimatorEndListener markAnimatorEndListener;
    public Canvas maskCanvas;
    /**
     * Mutable ARGB_8888 copy of the bitmap given to setSegBitmap, with ResourceBitmaps.MASK
     * composited onto it; the caller's bitmap is not drawn into.
     */
    public Bitmap segBitmap;
    /**
     * ALPHA_8 bitmap the size of the input segmentation; only alpha survives, and onDraw paints it
     * through transformMatrix.
     */
    public Bitmap alphaMask;
    public ItemBodyHelper bodyHelper;
    /**
     * Size of glView cached by updateFitMatrix; it stays zero until the view is laid out, which
     * makes mapPointToImage retry the fit.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Texture size read from the GL renderer at the last updateFitMatrix that saw a non-zero view;
     * the fit scale is derived from it.
     */
    public int imgWidth;
    public int imgHeight;

    /**
     * The animator must exist before initPaints runs, because initPaints sets its interpolator,
     * repeat behaviour and listeners; both constructors build identical state.
     */
    public GLBodyReshapeTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Counts 0 to 102 over 300 ms. With REVERSE and a repeat count of 5 from initPaints, it
        // plays six legs, forward and back three times, for 1800 ms in all, and ends back at 0.
        animator = ValueAnimator.ofInt(0, 102).setDuration(300L);
        handler = new Handler(Looper.getMainLooper());
        new ArrayList<>();
        new ArrayList<>();
        initPaints();
    }

    public GLBodyReshapeTouchView(Context context) {
        super(context);
        animator = ValueAnimator.ofInt(0, 102).setDuration(300L);
        handler = new Handler(Looper.getMainLooper());
        new ArrayList<>();
        new ArrayList<>();
        initPaints();
    }

    public ItemBodyHelper getItemBodyHelper() {
        return bodyHelper;
    }

    /**
     * Returns the live matrix rather than a copy, so changes made by a caller move where onDraw
     * paints alphaMask until the next updateFitMatrix or onMatrixChanged.
     */
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    public void setAutoCallback(AutoCallback autoCallback) {

    }

    public void setOnMarkAnimatorEndListener(OnMarkAnimatorEndListener markAnimatorEndListener) {
        this.markAnimatorEndListener = markAnimatorEndListener;
    }

    @Override
    public final boolean handleTouch(MotionEvent event) {
        ItemBodyHelper helper = bodyHelper;
        // Without a helper there is nothing to hit-test or draw, so the event is reported
        // unhandled.
        if (helper == null) {
            return false;
        }
        // These are the helper's own PointF objects, so offsetting them below changes the helper's
        // state in place.
        PointF outerPoint = helper.outerPoint;
        PointF ringCenter = helper.ringCenter;
        PointF innerPoint = helper.innerPoint;
        PointF circleCenter = helper.circleCenter;
        int action = event.getActionMasked();
        // Touch coordinates stay in view space (identity mapping).
        PointF touch = new PointF();
        touch.set(event.getX(), event.getY());
        float[] touchPoints = {touch.x, touch.y};
        new Matrix().mapPoints(touchPoints);
        touch.set(touchPoints[0], touchPoints[1]);
        // pointerCount restarts at 1 here. ACTION_POINTER_DOWN raises it and nothing lowers it, so
        // once a second finger lands, MOVE and UP ignore the rest of that gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            helper.pointerCount = 1;
            RectF ringRect = helper.ringRect;
            RectF rotateRect = helper.rotateRect;
            RectF moveRect = helper.moveRect;
            float x = touch.x;
            float y = touch.y;
            // The press point is the reference for the first MOVE delta.
            helper.lastX = x;
            helper.lastY = y;
            boolean hit = true;
            // Pick the handle under the finger for the current mode.
            switch (helper.mode) {
                // Checks run in order and the first match wins. rotateRect and the edge handles
                // therefore take priority over moveRect, which onDraw sets to the whole rectangle.
                case 1:
                    if (helper.hitTest(rotateRect, x, y)) {
                        helper.touchTarget = 38;
                    } else if (helper.hitTest(helper.topRect, x, y)) {
                        helper.touchTarget = 17;
                    } else if (helper.hitTest(helper.bottomRect, x, y)) {
                        helper.touchTarget = 18;
                    } else if (helper.hitTest(helper.rightRect, x, y)) {
                        helper.touchTarget = 19;
                    } else if (helper.hitTest(helper.leftRect, x, y)) {
                        helper.touchTarget = 20;
                    } else if (helper.hitTest(moveRect, x, y)) {
                        helper.touchTarget = 7;
                    } else {
                        hit = false;
                    }
                    break;
                // Circle modes test their icon box with RectF.contains in plain view coordinates
                // and the circle body by distance against its radius; the icon box is checked
                // first, so it wins where the two overlap.
                case 2:
                    if (helper.handleRect.contains(x, y)) {
                        helper.touchTarget = 3;
                    } else if (PointUtils.distance(x, y, circleCenter.x, circleCenter.y) < helper.radius2) {
                        helper.touchTarget = 1;
                    } else {
                        hit = false;
                    }
                    break;
                // Mode 3 has no edge handles, only the arc rotate handle and the body move.
                case 3:
                    if (helper.hitTest(helper.arcRotateRect, x, y)) {
                        helper.touchTarget = 39;
                    } else if (helper.hitTest(moveRect, x, y)) {
                        helper.touchTarget = 5;
                    } else {
                        hit = false;
                    }
                    break;
                case 4:
                    if (ringRect.contains(x, y)) {
                        helper.touchTarget = 22;
                    } else if (PointUtils.distance(x, y, ringCenter.x, ringCenter.y) < helper.radius4) {
                        helper.touchTarget = 21;
                    } else {
                        hit = false;
                    }
                    break;
                case 5:
                    if (helper.hitTest(rotateRect, x, y)) {
                        helper.touchTarget = 38;
                    } else if (helper.hitTest(helper.scaleTopRect, x, y)) {
                        helper.touchTarget = 26;
                    } else if (helper.hitTest(helper.scaleBottomRect, x, y)) {
                        helper.touchTarget = 27;
                    } else if (helper.hitTest(helper.scaleRightRect, x, y)) {
                        helper.touchTarget = 28;
                    } else if (helper.hitTest(helper.scaleLeftRect, x, y)) {
                        helper.touchTarget = 29;
                    } else if (helper.hitTest(moveRect, x, y)) {
                        helper.touchTarget = 24;
                    } else {
                        hit = false;
                    }
                    break;
                case 6:
                    if (ringRect.contains(x, y)) {
                        helper.touchTarget = 31;
                    } else if (PointUtils.distance(x, y, outerPoint.x, outerPoint.y) < helper.radius6) {
                        helper.touchTarget = 30;
                    } else {
                        hit = false;
                    }
                    break;
                case 7:
                    if (ringRect.contains(x, y)) {
                        helper.touchTarget = 10;
                    } else if (PointUtils.distance(x, y, innerPoint.x, innerPoint.y) < helper.radius7) {
                        helper.touchTarget = 9;
                    } else {
                        hit = false;
                    }
                    break;
                case 8:
                    if (helper.hitTest(rotateRect, x, y)) {
                        helper.touchTarget = 38;
                    } else if (helper.hitTest(helper.cornerTopRect, x, y)) {
                        helper.touchTarget = 34;
                    } else if (helper.hitTest(helper.cornerRightRect, x, y)) {
                        helper.touchTarget = 35;
                    } else if (helper.hitTest(helper.cornerBottomRect, x, y)) {
                        helper.touchTarget = 36;
                    } else if (helper.hitTest(helper.cornerLeftRect, x, y)) {
                        helper.touchTarget = 37;
                    } else if (helper.hitTest(moveRect, x, y)) {
                        helper.touchTarget = 32;
                    } else {
                        hit = false;
                    }
                    break;
                default:
                    hit = false;
                    break;
            }
            // A miss still redraws, but the press is reported unhandled and no target is set.
            if (!hit) {
                invalidate();
                return false;
            }
            // touching becomes the return value for this gesture's later events that reach the end
            // of the method.
            helper.touching = true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Deltas are per event: lastX/lastY are overwritten after every MOVE, so dx/dy measure
            // motion since the previous event, not since the press.
            if (helper.pointerCount < 2) {
                PointF arcCenter = helper.arcCenter;
                PointF rectCenter = helper.rectCenter;
                PointF linePoint = helper.linePoint;
                PointF extraPoint = helper.extraPoint;
                float x = touch.x;
                float y = touch.y;
                float dx = x - helper.lastX;
                float dy = y - helper.lastY;
                // Clamping bounds come from the helper's host view, not from this view's own size.
                View hostView = helper.hostView;
                float viewW = hostView.getWidth();
                float viewH = hostView.getHeight();
                // touchTarget was chosen on DOWN. After POINTER_DOWN or UP it is 0, which falls to
                // default and moves nothing.
                byte target = helper.touchTarget;
                boolean moved;
                switch (target) {
                    case 1: {
                        // Move the circle, keeping it inside the view.
                        float px = circleCenter.x;
                        float radius = helper.radius2;
                        // Keeps the circle's bounding square inside the host view. Example: center
                        // x 50, radius 40 and dx -20 give 50 - 40 - 20 = -10 <= 0, so the offset
                        // becomes 40 - 50 = -10 and the left edge lands exactly on 0. Because the
                        // tests use <= and >=, a move that would only touch an edge is also
                        // snapped.
                        float offsetX = px - radius + dx <= 0.0f ? radius - px
                                : px + radius + dx >= viewW ? viewW - radius - px : dx;
                        float py = circleCenter.y;
                        if (py - radius + dy <= 0.0f) {
                            dy = radius - py;
                        } else if (py + radius + dy >= viewH) {
                            dy = viewH - radius - py;
                        }
                        circleCenter.offset(offsetX, dy);
                        moved = true;
                        break;
                    }
                    // Dragging the icon handle is delegated to dragCircleHandle with the current
                    // and previous points; its boolean decides whether this event forces a redraw.
                    case 3:
                        moved = helper.dragCircleHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                circleCenter, helper.radius2, viewW, viewH);
                        break;
                    // size is ringRadius * 5, so the half extents are ringRadius * 2.5 by
                    // ringRadius * 1.25, the same box onDraw builds for mode 3. A ringRadius of 40
                    // gives 100 by 50, matching a 200 by 100 moveRect.
                    case 5: {
                        float size = helper.ringRadius * 5.0f;
                        helper.offsetRectCenter(arcCenter, size / 2.0f, size / 4.0f, dx, dy, viewW, viewH);
                        moved = true;
                        break;
                    }
                    case 6:
                        moved = helper.dragRectHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                arcCenter, helper.ringRadius, viewW, viewH);
                        break;
                    // Moves the mode-1 rectangle by its center, passing half its width and height
                    // as extents.
                    case 7:
                        helper.offsetRectCenter(rectCenter, helper.width1 / 2.0f, helper.height1 / 2.0f, dx, dy,
                                viewW, viewH);
                        moved = true;
                        break;
                    case 8:
                        moved = helper.dragRectHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                rectCenter, helper.handleSize1, viewW, viewH);
                        break;
                    case 9: {
                        // Same edge clamp as target 1, applied to innerPoint with radius7.
                        float px = innerPoint.x;
                        float radius = helper.radius7;
                        float offsetX = px - radius + dx <= 0.0f ? radius - px
                                : px + radius + dx >= viewW ? viewW - radius - px : dx;
                        float py = innerPoint.y;
                        if (py - radius + dy <= 0.0f) {
                            dy = radius - py;
                        } else if (py + radius + dy >= viewH) {
                            dy = viewH - radius - py;
                        }
                        innerPoint.offset(offsetX, dy);
                        moved = true;
                        break;
                    }
                    case 10:
                        moved = helper.dragCircleHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                innerPoint, helper.radius7, viewW, viewH);
                        break;
                    // Edge handles of the three rectangle modes share one routine. Width, height
                    // and center come from the mode: 5 and 8 have their own fields, and every
                    // other mode uses the mode-1 fields and getCurrentCenter.
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 34:
                    case 35:
                    case 36:
                    case 37: {
                        // Left/right handles change the width, top/bottom handles the height,
                        // along the rotated axes of the rectangle.
                        boolean leftEdge = target == 17 || target == 26 || target == 34;
                        boolean rightEdge = target == 19 || target == 28 || target == 36;
                        // Targets 20, 29 and 37 match none of the three flags, so they take the
                        // height branch with an unflipped projection.
                        boolean topEdge = target == 18 || target == 27 || target == 35;
                        double radians = Math.toRadians(helper.rotation);
                        float cos = (float) Math.cos(radians);
                        float sin = (float) Math.sin(radians);
                        int mode = helper.mode;
                        float rectWidth;
                        if (mode != 5) {
                            if (mode != 8) {
                                rectWidth = helper.width1;
                            } else {
                                rectWidth = helper.width8;
                            }
                        } else {
                            rectWidth = helper.width5;
                        }
                        float rectHeight;
                        if (mode != 5) {
                            if (mode != 8) {
                                rectHeight = helper.height1;
                            } else {
                                rectHeight = helper.height8;
                            }
                        } else {
                            rectHeight = helper.height5;
                        }
                        PointF center = helper.getCurrentCenter();
                        if (!leftEdge && !rightEdge) {
                            // Projects the finger delta onto the rectangle's rotated vertical axis
                            // (-sin, cos). Example at rotation 0 with target 18: dy -10 gives
                            // projected -10 and newHeight grows by 10. shift becomes -5 and the
                            // center moves up 5, so the dragged edge follows the finger while the
                            // opposite edge stays put.
                            float projected = dy * cos + -dx * sin;
                            float newHeight = (topEdge ? -projected : projected) + rectHeight;
                            // The lower bound passed to clamp is the larger of minSize * 4 and
                            // room for two icons plus one icon height; the upper bound is maxSize
                            // * 4.
                            float minHeight = helper.minSize * 4;
                            float clampedHeight = ItemBodyHelper.clamp(newHeight,
                                    Math.max(minHeight, helper.iconSize * 2.0f + helper.iconHeight), helper.maxSize * 4);
                            float shift = (clampedHeight - rectHeight) / 2.0f * (topEdge ? -1.0f : 1.0f);
                            // Moving the center by half of the clamped change along the same axis
                            // keeps the opposite edge fixed. Using the clamped value rather than
                            // newHeight stops the rectangle from sliding once a bound is reached.
                            center.offset(-shift * sin, shift * cos);
                            helper.setRectSize(rectWidth, clampedHeight);
                        } else {
                            // Width uses the rotated horizontal axis (cos, sin). For every target
                            // except the rightEdge ones the projection is negated, so dragging
                            // that handle outward grows the width.
                            float projected = dy * sin + dx * cos;
                            float newWidth = (!rightEdge ? -projected : projected) + rectWidth;
                            float minWidth = helper.minSize * 4;
                            float clampedWidth = ItemBodyHelper.clamp(newWidth,
                                    Math.max(minWidth, helper.iconSize * 2.0f + helper.iconWidth), helper.maxSize * 4);
                            // Same half-change shift as the height branch, signed by side so the
                            // edge opposite the dragged handle stays where it was.
                            float shift = (clampedWidth - rectWidth) / 2.0f * (rightEdge ? 1.0f : -1.0f);
                            center.offset(cos * shift, shift * sin);
                            helper.setRectSize(clampedWidth, rectHeight);
                        }
                        moved = true;
                        break;
                    }
                    case 21: {
                        float px = ringCenter.x;
                        float radius = helper.radius4;
                        float offsetX = px - radius + dx <= 0.0f ? radius - px
                                : px + radius + dx >= viewW ? viewW - radius - px : dx;
                        float py = ringCenter.y;
                        if (py - radius + dy <= 0.0f) {
                            dy = radius - py;
                        } else if (py + radius + dy >= viewH) {
                            dy = viewH - radius - py;
                        }
                        ringCenter.offset(offsetX, dy);
                        moved = true;
                        break;
                    }
                    case 22:
                        moved = helper.dragCircleHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                ringCenter, helper.radius4, viewW, viewH);
                        break;
                    case 24:
                        helper.offsetRectCenter(linePoint, helper.width5 / 2.0f, helper.height5 / 2.0f, dx, dy,
                                viewW, viewH);
                        moved = true;
                        break;
                    case 25:
                        moved = helper.dragRectHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                linePoint, helper.handleSize5, viewW, viewH);
                        break;
                    case 30: {
                        float px = outerPoint.x;
                        float radius = helper.radius6;
                        float offsetX = px - radius + dx <= 0.0f ? radius - px
                                : px + radius + dx >= viewW ? viewW - radius - px : dx;
                        float py = outerPoint.y;
                        if (py - radius + dy <= 0.0f) {
                            dy = radius - py;
                        } else if (py + radius + dy >= viewH) {
                            dy = viewH - radius - py;
                        }
                        outerPoint.offset(offsetX, dy);
                        moved = true;
                        break;
                    }
                    case 31:
                        moved = helper.dragCircleHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                outerPoint, helper.radius6, viewW, viewH);
                        break;
                    case 32:
                        helper.offsetRectCenter(extraPoint, helper.width8 / 2.0f, helper.height8 / 2.0f, dx, dy,
                                viewW, viewH);
                        moved = true;
                        break;
                    case 33:
                        moved = helper.dragRectHandle(new PointF(x, y), new PointF(helper.lastX, helper.lastY),
                                extraPoint, helper.handleSize8, viewW, viewH);
                        break;
                    // Targets 38 and 39 rotate by the change in the finger's angle around the
                    // center and scale by the change in its distance, both measured against the
                    // previous event.
                    case 38:
                    case 39: {
                        // Rotate and scale around the current center.
                        PointF center = helper.getCurrentCenter();
                        float centerX = center.x;
                        float centerY = center.y;
                        float lastDx = helper.lastX - centerX;
                        float lastDy = helper.lastY - centerY;
                        double curDx = x - centerX;
                        double curDy = y - centerY;
                        float curDistance = (float) Math.hypot(curDx, curDy);
                        double prevDx = lastDx;
                        double prevDy = lastDy;
                        float lastDistance = (float) Math.hypot(prevDx, prevDy);
                        // A finger exactly on the center has no angle or usable ratio, so rotation
                        // and scale are skipped, though the event still counts as moved.
                        if (curDistance != 0.0f && lastDistance != 0.0f) {
                            float angle = (float) Math.toDegrees(Math.atan2(curDy, curDx) - Math.atan2(prevDy, prevDx));
                            // Wraps the difference into -180..180 so crossing the atan2 seam does
                            // not spin the overlay a full turn. For example, 170 minus -170 is
                            // 340, which becomes -20.
                            if (angle > 180.0f) {
                                angle -= 360.0f;
                            } else if (angle < -180.0f) {
                                angle += 360.0f;
                            }
                            // Adding 360 before the modulo keeps the result in 0..360, since
                            // rotation is at least 0 and angle at least -180 here. Example: (350 +
                            // 20 + 360) % 360 = 10.
                            helper.rotation = (helper.rotation + angle + 360.0f) % 360.0f;
                            // The per-event scale factor is bounded to 0.5..3 before it touches
                            // any size.
                            float scale = ItemBodyHelper.clamp(
                                    RatioUtils.safeRatio(curDistance, lastDistance, 200.0f, 1.0f), 0.5f, 3.0f);
                            int mode = helper.mode;
                            if (mode == 3) {
                                // Mode 3 scales only ringRadius, capped at two fifths of a third
                                // of the shorter side. A 1080 by 1920 host view gives 1080 / 3 * 2
                                // / 5 = 144.
                                float maxRadius = Math.min(viewW, viewH) / 3.0f * 2.0f / 5.0f;
                                helper.ringRadius = ItemBodyHelper.clamp(helper.ringRadius * scale, helper.minSize,
                                        maxRadius);
                            } else {
                                // Other modes scale width and height by the same factor. Each is
                                // bounded below by room for two icons plus one icon dimension and
                                // above by maxSize * 2, a tighter cap than the edge-drag limit of
                                // maxSize * 4.
                                float scaledWidth = (mode != 5 ? mode != 8 ? helper.width1 : helper.width8
                                        : helper.width5) * scale;
                                float newWidth = ItemBodyHelper.clamp(scaledWidth,
                                        helper.iconSize * 2.0f + helper.iconWidth, helper.maxSize * 2);
                                float scaledHeight = (mode != 5 ? mode != 8 ? helper.height1 : helper.height8
                                        : helper.height5) * scale;
                                helper.setRectSize(newWidth, ItemBodyHelper.clamp(scaledHeight,
                                        helper.iconSize * 2.0f + helper.iconHeight, helper.maxSize * 2));
                            }
                        }
                        moved = true;
                        break;
                    }
                    default:
                        moved = false;
                        break;
                }
                // Updated even when nothing moved, so an unmatched target never builds up a stale
                // delta.
                helper.lastX = x;
                helper.lastY = y;
                if (moved) {
                    invalidate();
                    return true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only a single-finger gesture commits. After ACTION_POINTER_DOWN, touchTarget is
            // already 0 and pointerCount stays above 1.
            if (helper.pointerCount < 2) {
                // A press that picked a target commits on release even if no MOVE arrived, since
                // only touchTarget is checked.
                if (helper.touchTarget != 0) {
                    int mode = helper.mode;
                    // Mode 9 shows no adjustment handles.
                    if (mode != 9) {
                        helper.commitAdjustment(mode);
                        EventHub.Companion.getInstance().post(new BodyReshapeEvent(4));
                    }
                }
                // Clearing the reference point and target keeps a MOVE that arrives without a
                // fresh DOWN from applying any delta.
                helper.lastX = 0.0f;
                helper.lastY = 0.0f;
                helper.touchTarget = 0;
            }
            helper.touching = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger drops the target, so its MOVE events change nothing and its release
            // commits nothing.
            helper.pointerCount++;
            helper.touchTarget = 0;
        }
        // MOVE events that changed nothing and POINTER_DOWN end here and report touching; a
        // finished gesture reports false.
        boolean handled = helper.touching;
        invalidate();
        return handled;
    }

    @Override
    public final void onTouchIgnored(MotionEvent event) {
    }

    /**
     * Zero until updateFitMatrix has run on a laid-out view.
     */
    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    /**
     * Builds the overlay mask in two steps. First, a mutable ARGB_8888 copy has
     * ResourceBitmaps.MASK drawn over it with SRC_OUT; where MASK is drawn, this keeps MASK only
     * where the copy was transparent and clears the copy's own pixels. Second, that copy is drawn
     * into a new ALPHA_8 bitmap of the input's size, keeping alpha only.
     */
    public void setSegBitmap(Bitmap segBitmap) {
        // A Canvas needs a mutable bitmap, which copy(..., true) provides; the argument itself is
        // only read.
        this.segBitmap = segBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (BitmapUtils.isValid(this.segBitmap)) {
            Canvas canvas = new Canvas(this.segBitmap);
            canvas.drawBitmap(ResourceBitmaps.MASK, 0.0f, 0.0f, xferPaint);
        }
        // Only the ALPHA_8 allocation and drawing are guarded. If the allocation fails, alphaMask
        // keeps its previous value, and onDraw paints that older mask or none.
        try {
            // Sized from the argument, which has the same dimensions as its copy, so the
            // source-to-destination draw below is 1:1.
            alphaMask = Bitmap.createBitmap(segBitmap.getWidth(), segBitmap.getHeight(), Bitmap.Config.ALPHA_8);
            maskCanvas = new Canvas(alphaMask);
            if (BitmapUtils.isValid(this.segBitmap)) {
                Rect srcRect = new Rect(0, 0, this.segBitmap.getWidth(), this.segBitmap.getHeight());
                RectF destRect = new RectF(0.0f, 0.0f, alphaMask.getWidth(), alphaMask.getHeight());
                maskCanvas.drawBitmap(this.segBitmap, srcRect, destRect, basePaint);
            }
        } catch (OutOfMemoryError ignored) {
            System.gc();
        }
    }

    /**
     * Converts a view point to image pixels through inverseMatrix. A zero cached size triggers
     * updateFitMatrix first. If the view is still unsized, the matrices are unchanged, and the
     * point is mapped by the last stored inverse, which is identity on a fresh view.
     */
    public final float[] mapPointToImage(float x, float y) {
        if (viewWidth == 0 || viewHeight == 0) {
            updateFitMatrix();
        }
        float[] points = new float[]{x, y};
        inverseMatrix.mapPoints(points);
        return points;
    }

    /**
     * Called once from each constructor. Besides the paints, it creates the ItemBodyHelper, so
     * bodyHelper is set as soon as construction ends, and it configures the animator.
     */
    public final void initPaints() {
        int tintColor = getContext().getColor(R.color.color_9aff5e);
        basePaint.setColor(tintColor);
        basePaint.setStyle(Paint.Style.FILL);
        xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // This SRC_OUT paint is what setSegBitmap uses to composite MASK against the segmentation
        // copy.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // maskPaint starts with color 0, and onDraw paints alphaMask with it.
        maskPaint.setColor(0);
        bodyHelper = new ItemBodyHelper(this);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(5);
        animator.addListener(new AnimatorStateListener(this, (byte) 0));
        animator.addUpdateListener(new MarkAnimatorUpdateListener(this, (byte) 9));
    }

    @Override
    public final void scheduleRedraw() {
        if (handler != null) {
            handler.postDelayed(new RedrawRunnable(this, (byte) 5), 300);
        }
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
        transformMatrix.set(fitMatrix);
        transformMatrix.postConcat(matrix);
        transformMatrix.invert(inverseMatrix);
        updateView();
    }

    /**
     * Computes the scale that fits the renderer's texture inside glView with its aspect kept.
     * Example: a 2000 by 1000 texture in a 1000 by 1000 view has aspect 2 > 1, so fitHeight =
     * ceil(1000 * 1000 / 2000) = 500 and scale = min(1000 / 2000, 500 / 1000) = 0.5.
     * transformMatrix is reset to the fit alone, dropping any earlier incoming matrix until the
     * next onMatrixChanged.
     */
    public final void updateFitMatrix() {
        viewWidth = glView.getWidth();
        viewHeight = glView.getHeight();
        // Until glView has a size nothing is recomputed, and the cached zeros make the next
        // mapPointToImage call retry.
        if (viewWidth != 0 && viewHeight != 0) {
            GLRenderer renderer = glView.getGLRenderer();
            imgWidth = renderer.textureWidth;
            imgHeight = renderer.textureHeight;
            float fitWidth = viewWidth;
            float fitHeight = viewHeight;
            if (imgWidth / (float) imgHeight > fitWidth / fitHeight) {
                fitHeight = (float) Math.ceil(imgHeight * fitWidth / imgWidth);
            } else {
                fitWidth = (float) Math.ceil(imgWidth * fitHeight / imgHeight);
            }
            // Taking the smaller ratio keeps the scaled image within both fitted sides even though
            // ceil can round one side up slightly.
            float scale = Math.min(fitWidth / imgWidth, fitHeight / imgHeight);
            fitMatrix.setScale(scale, scale);
            float offsetX = MathUtils.centerOffset(imgWidth, scale, viewWidth, 0.5f);
            float offsetY = MathUtils.centerOffset(imgHeight, scale, viewHeight, 0.5f);
            fitMatrix.postTranslate(offsetX, offsetY);
            fitMatrix.invert(inverseMatrix);
            transformMatrix.setScale(scale, scale);
            transformMatrix.postTranslate(offsetX, offsetY);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BitmapUtils.isValid(alphaMask)) {
            // transformMatrix carries the image-to-view mapping, so the mask follows the photo's
            // fit and zoom while the handles drawn below do not.
            canvas.drawBitmap(alphaMask, transformMatrix, maskPaint);
        }
        ItemBodyHelper helper = bodyHelper;
        RectF ringRect = helper.ringRect;
        RectF rotateRect = helper.rotateRect;
        Paint linePaint = helper.linePaint;
        Matrix iconMatrix = helper.iconMatrix;
        RectF moveRect = helper.moveRect;
        Paint strokePaint = helper.strokePaint;
        if (helper.mode != 9 && helper.visible) {
            // This outer save pairs with the restore after the switch; the rectangle modes add an
            // inner save for their rotation.
            canvas.save();
            float left;
            float top;
            float right;
            float bottom;
            Path path;
            switch (helper.mode) {
                // Rectangle modes rotate the canvas about the center and then lay everything out
                // axis-aligned. moveRect and the edge-handle rects therefore hold unrotated
                // coordinates, and handleTouch checks them with helper.hitTest rather than
                // RectF.contains.
                case 1: {
                    Matrix tmpMatrix = helper.tmpMatrix;
                    canvas.save();
                    canvas.rotate(helper.rotation, helper.rectCenter.x, helper.rectCenter.y);
                    left = helper.rectCenter.x - helper.width1 / 2.0f;
                    top = helper.rectCenter.y - helper.height1 / 2.0f;
                    right = helper.rectCenter.x + helper.width1 / 2.0f;
                    bottom = helper.rectCenter.y + helper.height1 / 2.0f;
                    moveRect.set(left, top, right, bottom);
                    path = new Path();
                    path.moveTo(helper.rectCenter.x, top);
                    path.lineTo(helper.rectCenter.x, bottom);
                    canvas.drawPath(path, linePaint);
                    if (BitmapUtils.isValid(helper.leftIcon)) {
                        // Side icons fill iconSize-wide, full-height strips at the left and right
                        // edges; the int casts truncate the float bounds.
                        Rect leftIconRect = new Rect((int) left, (int) top, (int) (helper.iconSize + left), (int) bottom);
                        canvas.drawBitmap(helper.leftIcon, null, leftIconRect, null);
                    }
                    if (BitmapUtils.isValid(helper.rightIcon)) {
                        Rect rightIconRect = new Rect((int) (right - helper.iconSize), (int) top, (int) right, (int) bottom);
                        canvas.drawBitmap(helper.rightIcon, null, rightIconRect, null);
                    }
                    // strokePaint is shared, so its style goes back to STROKE right after the
                    // filled center dot, because the outlines drawn elsewhere use it as a stroke.
                    strokePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(helper.rectCenter.x, helper.rectCenter.y, helper.circleRadius, strokePaint);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    // The edge-handle rects are written only when centerIcon is valid; otherwise
                    // they keep whatever they held before.
                    if (BitmapUtils.isValid(helper.centerIcon)) {
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(left + helper.iconSize - helper.iconWidth / 2.0f, helper.rectCenter.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postScale(1.0f, 1.0f, left - helper.iconWidth / 2.0f, helper.rectCenter.y - helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        // topRect gets the icon box that sits iconSize inside the left edge,
                        // centered vertically; a hit there is target 17.
                        helper.topRect.set(left + helper.iconSize - helper.iconWidth / 2.0f, helper.rectCenter.y - helper.iconHeight / 2.0f, left + helper.iconSize + helper.iconWidth / 2.0f, helper.rectCenter.y + helper.iconHeight / 2.0f);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(helper.rectCenter.x - helper.iconWidth / 2.0f, top - helper.iconHeight);
                        tmpMatrix.postScale(1.0f, 1.0f, helper.rectCenter.x - helper.iconWidth / 2.0f, top - helper.iconHeight);
                        tmpMatrix.postRotate(90.0f, helper.rectCenter.x, top - helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        // bottomRect is the box just above the top edge, centered horizontally,
                        // which handleTouch maps to target 18.
                        helper.bottomRect.set(helper.rectCenter.x - helper.iconWidth / 2.0f, top - helper.iconHeight, helper.rectCenter.x + helper.iconWidth / 2.0f, top);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(right + helper.iconSize + helper.iconWidth / 2.0f, helper.rectCenter.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postScale(1.0f, 1.0f, right, helper.rectCenter.y - helper.iconHeight / 2.0f);
                        // Rotating 180 degrees about right + iconWidth / 2 brings the translated
                        // icon back to the box iconSize inside the right edge, the same box stored
                        // in rightRect for target 19.
                        tmpMatrix.postRotate(180.0f, right + helper.iconWidth / 2.0f, helper.rectCenter.y);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.rightRect.set(right - helper.iconSize - helper.iconWidth / 2.0f, helper.rectCenter.y - helper.iconHeight / 2.0f, right - helper.iconSize + helper.iconWidth / 2.0f, helper.rectCenter.y + helper.iconHeight / 2.0f);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(helper.rectCenter.x - helper.iconWidth / 2.0f, bottom);
                        tmpMatrix.postScale(1.0f, 1.0f, helper.rectCenter.x - helper.iconWidth / 2.0f, bottom);
                        tmpMatrix.postRotate(-90.0f, helper.rectCenter.x, bottom + helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        // leftRect is the box just below the bottom edge, which handleTouch maps
                        // to target 20.
                        helper.leftRect.set(helper.rectCenter.x - helper.iconWidth / 2.0f, bottom, helper.rectCenter.x + helper.iconWidth / 2.0f, bottom + helper.iconHeight);
                    }
                    // Places the rotate label at the bottom-right corner and hands rotateRect to
                    // drawIcon; handleTouch hit-tests rotateRect for target 38.
                    helper.drawIcon(canvas, right - helper.labelWidth / 2.0f, bottom - helper.labelHeight / 3.0f, rotateRect);
                    canvas.restore();
                    break;
                }
                // The rotate icon sits on the circle's lower-left diagonal, offset radius2 * sin
                // 45 degrees left and down, about 70.7 for a radius of 100, and shifted by half
                // the icon size to center it. handleRect gets the unrotated icon box and is tested
                // with contains.
                case 2: {
                    canvas.drawCircle(helper.circleCenter.x, helper.circleCenter.y, helper.radius2, strokePaint);
                    if (BitmapUtils.isValid(helper.rotateIcon)) {
                        iconMatrix.reset();
                        double dis = Math.toRadians(45.0);
                        float centerX = (float) (helper.circleCenter.x - helper.rotateIconSize / 2.0f - helper.radius2 * Math.sin(dis));
                        float centerY = (float) (helper.circleCenter.y - helper.rotateIconSize / 2.0f + helper.radius2 * Math.sin(dis));
                        iconMatrix.postTranslate(centerX, centerY);
                        iconMatrix.postScale(1.0f, 1.0f, centerX, centerY);
                        iconMatrix.postRotate(45.0f, centerX + helper.rotateIconSize / 2.0f, centerY + helper.rotateIconSize / 2.0f);
                        canvas.drawBitmap(helper.rotateIcon, iconMatrix, strokePaint);
                        helper.handleRect.set(centerX, centerY, centerX + helper.rotateIconSize, centerY + helper.rotateIconSize);
                    }
                    break;
                }
                // With h = ringRadius * 5 / 4, moveRect is 4h wide and 2h tall around arcCenter,
                // and a horizontal line of length 2h crosses its middle. Two 60-degree arcs of a
                // circle of radius 2h are drawn on the left (150 to 210) and right (330 to 30).
                case 3: {
                    canvas.save();
                    canvas.rotate(helper.rotation, helper.arcCenter.x, helper.arcCenter.y);
                    left = helper.arcCenter.x - helper.ringRadius * 5.0f / 4.0f * 2.0f;
                    top = helper.arcCenter.y - helper.ringRadius * 5.0f / 4.0f;
                    right = helper.arcCenter.x + helper.ringRadius * 5.0f / 4.0f * 2.0f;
                    bottom = helper.arcCenter.y + helper.ringRadius * 5.0f / 4.0f;
                    moveRect.set(left, top, right, bottom);
                    canvas.drawLine(helper.arcCenter.x - helper.ringRadius * 5.0f / 4.0f, helper.arcCenter.y, helper.arcCenter.x + helper.ringRadius * 5.0f / 4.0f, helper.arcCenter.y, strokePaint);
                    canvas.drawArc(new RectF(helper.arcCenter.x - helper.ringRadius * 5.0f / 4.0f * 4.0f / 2.0f, helper.arcCenter.y - 2.0f * (helper.ringRadius * 5.0f / 4.0f), helper.arcCenter.x + helper.ringRadius * 5.0f / 4.0f * 4.0f / 2.0f, helper.arcCenter.y + 2.0f * (helper.ringRadius * 5.0f / 4.0f)), 150.0f, 60.0f, false, strokePaint);
                    canvas.drawArc(new RectF(helper.arcCenter.x - 4.0f * (helper.ringRadius * 5.0f / 4.0f) / 2.0f, helper.arcCenter.y - 2.0f * (helper.ringRadius * 5.0f / 4.0f), helper.arcCenter.x + 4.0f * (helper.ringRadius * 5.0f / 4.0f) / 2.0f, helper.arcCenter.y + 2.0f * (helper.ringRadius * 5.0f / 4.0f)), 330.0f, 60.0f, false, strokePaint);
                    // The label sits on that radius-2h circle at 30 degrees, below and to the
                    // right because canvas y grows downward; arcRotateRect goes along for target
                    // 39.
                    double angle = Math.toRadians(30.0);
                    float slope = helper.ringRadius * 5.0f / 2.0f;
                    helper.drawIcon(canvas, helper.arcCenter.x + (float) (slope * Math.cos(angle)) - helper.labelWidth / 2.0f, helper.arcCenter.y + (float) (slope * Math.sin(angle)) - helper.labelHeight / 2.0f, helper.arcRotateRect);
                    canvas.restore();
                    break;
                }
                case 4: {
                    strokePaint.setStyle(Paint.Style.FILL);
                    // A small filled dot of 2.5 dp marks ringCenter before the outline at radius4.
                    float spot = DimensionUtils.dp(helper.context, 2.5f);
                    canvas.drawCircle(helper.ringCenter.x, helper.ringCenter.y, spot, strokePaint);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(helper.ringCenter.x, helper.ringCenter.y, helper.radius4, strokePaint);
                    if (BitmapUtils.isValid(helper.rotateIcon)) {
                        iconMatrix.reset();
                        double dis = Math.toRadians(45.0);
                        // Here the icon goes to the lower-right diagonal, +sin 45 degrees on both
                        // axes, and is turned -45 degrees; ringRect receives its box for target
                        // 22.
                        float centerX = (float) (helper.ringCenter.x - helper.rotateIconSize / 2.0f + helper.radius4 * Math.sin(dis));
                        float centerY = (float) (helper.ringCenter.y - helper.rotateIconSize / 2.0f + helper.radius4 * Math.sin(dis));
                        iconMatrix.postTranslate(centerX, centerY);
                        iconMatrix.postScale(1.0f, 1.0f, centerX, centerY);
                        iconMatrix.postRotate(-45.0f, centerX + helper.rotateIconSize / 2.0f, centerY + helper.rotateIconSize / 2.0f);
                        canvas.drawBitmap(helper.rotateIcon, iconMatrix, strokePaint);
                        ringRect.set(centerX, centerY, centerX + helper.rotateIconSize, centerY + helper.rotateIconSize);
                    }
                    break;
                }
                // Repeats the mode-1 layout around linePoint with width5 and height5, using
                // tmpMatrixB and the scale rects. scaleTopRect is inside the left edge (26),
                // scaleBottomRect above the top (27), scaleRightRect inside the right edge (28)
                // and scaleLeftRect below the bottom (29).
                case 5: {
                    Matrix tmpMatrix = helper.tmpMatrixB;
                    canvas.save();
                    canvas.rotate(helper.rotation, helper.linePoint.x, helper.linePoint.y);
                    left = helper.linePoint.x - helper.width5 / 2.0f;
                    top = helper.linePoint.y - helper.height5 / 2.0f;
                    right = helper.linePoint.x + helper.width5 / 2.0f;
                    bottom = helper.linePoint.y + helper.height5 / 2.0f;
                    moveRect.set(left, top, right, bottom);
                    path = new Path();
                    path.moveTo(helper.linePoint.x, top);
                    path.lineTo(helper.linePoint.x, bottom);
                    canvas.drawPath(path, linePaint);
                    if (BitmapUtils.isValid(helper.leftIcon)) {
                        Rect leftIconRect = new Rect((int) left, (int) top, (int) (helper.iconSize + left), (int) bottom);
                        canvas.drawBitmap(helper.leftIcon, null, leftIconRect, null);
                    }
                    if (BitmapUtils.isValid(helper.rightIcon)) {
                        Rect rightIconRect = new Rect((int) (right - helper.iconSize), (int) top, (int) right, (int) bottom);
                        canvas.drawBitmap(helper.rightIcon, null, rightIconRect, null);
                    }
                    strokePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(helper.linePoint.x, helper.linePoint.y, helper.circleRadius, strokePaint);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    if (BitmapUtils.isValid(helper.centerIcon)) {
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(left + helper.iconSize - helper.iconWidth / 2.0f, helper.linePoint.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postScale(1.0f, 1.0f, left - helper.iconWidth / 2.0f, helper.linePoint.y - helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.scaleTopRect.set(left + helper.iconSize - helper.iconWidth / 2.0f, helper.linePoint.y - helper.iconHeight / 2.0f, left + helper.iconSize + helper.iconWidth / 2.0f, helper.linePoint.y + helper.iconHeight / 2.0f);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(helper.linePoint.x - helper.iconWidth / 2.0f, top - helper.iconHeight);
                        tmpMatrix.postScale(1.0f, 1.0f, helper.linePoint.x - helper.iconWidth / 2.0f, top - helper.iconHeight);
                        tmpMatrix.postRotate(90.0f, helper.linePoint.x, top - helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.scaleBottomRect.set(helper.linePoint.x - helper.iconWidth / 2.0f, top - helper.iconHeight, helper.linePoint.x + helper.iconWidth / 2.0f, top);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(right + helper.iconSize + helper.iconWidth / 2.0f, helper.linePoint.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postScale(1.0f, 1.0f, right, helper.linePoint.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postRotate(180.0f, right + helper.iconWidth / 2.0f, helper.linePoint.y);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.scaleRightRect.set(right - helper.iconSize - helper.iconWidth / 2.0f, helper.linePoint.y - helper.iconHeight / 2.0f, right - helper.iconSize + helper.iconWidth / 2.0f, helper.linePoint.y + helper.iconHeight / 2.0f);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(helper.linePoint.x - helper.iconWidth / 2.0f, bottom);
                        tmpMatrix.postScale(1.0f, 1.0f, helper.linePoint.x - helper.iconWidth / 2.0f, bottom);
                        tmpMatrix.postRotate(-90.0f, helper.linePoint.x, bottom + helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.scaleLeftRect.set(helper.linePoint.x - helper.iconWidth / 2.0f, bottom, helper.linePoint.x + helper.iconWidth / 2.0f, bottom + helper.iconHeight);
                    }
                    helper.drawIcon(canvas, right - helper.labelWidth / 2.0f, bottom - helper.labelHeight / 3.0f, rotateRect);
                    canvas.restore();
                    break;
                }
                case 6: {
                    // Modes 6 and 7 set strokePaint's color to -1 and never restore it, so the
                    // shared paint keeps that color for later draws in every mode.
                    strokePaint.setColor(-1);
                    canvas.drawCircle(helper.outerPoint.x, helper.outerPoint.y, helper.radius6, strokePaint);
                    if ((BitmapUtils.isValid(helper.rotateIcon))) {
                        iconMatrix.reset();
                        double dis = Math.toRadians(45.0);
                        float centerX = (float) (helper.outerPoint.x - helper.rotateIconSize / 2.0f + helper.radius6 * Math.sin(dis));
                        float centerY = (float) (helper.outerPoint.y - helper.rotateIconSize / 2.0f + helper.radius6 * Math.sin(dis));
                        iconMatrix.postTranslate(centerX, centerY);
                        iconMatrix.postScale(1.0f, 1.0f, centerX, centerY);
                        iconMatrix.postRotate(-45.0f, centerX + helper.rotateIconSize / 2.0f, centerY + helper.rotateIconSize / 2.0f);
                        canvas.drawBitmap(helper.rotateIcon, iconMatrix, strokePaint);
                        // ringRect is shared by modes 4, 6 and 7, so the box tested on ACTION_DOWN
                        // is whichever of them was drawn last.
                        ringRect.set(centerX, centerY, centerX + helper.rotateIconSize, centerY + helper.rotateIconSize);
                    }
                    break;
                }
                case 7: {
                    strokePaint.setColor(-1);
                    canvas.drawCircle(helper.innerPoint.x, helper.innerPoint.y, helper.radius7, strokePaint);
                    if ((BitmapUtils.isValid(helper.rotateIcon))) {
                        iconMatrix.reset();
                        double dis = Math.toRadians(45.0);
                        float centerX = (float) (helper.innerPoint.x - helper.rotateIconSize / 2.0f + helper.radius7 * Math.sin(dis));
                        float centerY = (float) (helper.innerPoint.y - helper.rotateIconSize / 2.0f + helper.radius7 * Math.sin(dis));
                        iconMatrix.postTranslate(centerX, centerY);
                        iconMatrix.postScale(1.0f, 1.0f, centerX, centerY);
                        iconMatrix.postRotate(-45.0f, centerX + helper.rotateIconSize / 2.0f, centerY + helper.rotateIconSize / 2.0f);
                        canvas.drawBitmap(helper.rotateIcon, iconMatrix, strokePaint);
                        ringRect.set(centerX, centerY, centerX + helper.rotateIconSize, centerY + helper.rotateIconSize);
                    }
                    break;
                }
                // Same layout around extraPoint with width8, height8 and tmpMatrixC. cornerTopRect
                // is inside the left edge (34), cornerRightRect above the top (35),
                // cornerBottomRect inside the right edge (36) and cornerLeftRect below the bottom
                // (37).
                case 8: {
                    Matrix tmpMatrix = helper.tmpMatrixC;
                    canvas.save();
                    canvas.rotate(helper.rotation, helper.extraPoint.x, helper.extraPoint.y);
                    left = helper.extraPoint.x - helper.width8 / 2.0f;
                    top = helper.extraPoint.y - helper.height8 / 2.0f;
                    right = helper.extraPoint.x + helper.width8 / 2.0f;
                    bottom = helper.extraPoint.y + helper.height8 / 2.0f;
                    moveRect.set(left, top, right, bottom);
                    path = new Path();
                    path.moveTo(helper.extraPoint.x, top);
                    path.lineTo(helper.extraPoint.x, bottom);
                    canvas.drawPath(path, linePaint);
                    if (BitmapUtils.isValid(helper.leftIcon)) {
                        Rect leftIconRect = new Rect((int) left, (int) top, (int) (helper.iconSize + left), (int) bottom);
                        canvas.drawBitmap(helper.leftIcon, null, leftIconRect, null);
                    }
                    if (BitmapUtils.isValid(helper.rightIcon)) {
                        Rect rightIconRect = new Rect((int) (right - helper.iconSize), (int) top, (int) right, (int) bottom);
                        canvas.drawBitmap(helper.rightIcon, null, rightIconRect, null);
                    }
                    strokePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(helper.extraPoint.x, helper.extraPoint.y, helper.circleRadius, strokePaint);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    if (BitmapUtils.isValid(helper.centerIcon)) {
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(left + helper.iconSize - helper.iconWidth / 2.0f, helper.extraPoint.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postScale(1.0f, 1.0f, left - helper.iconWidth / 2.0f, helper.extraPoint.y - helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.cornerTopRect.set(left + helper.iconSize - helper.iconWidth / 2.0f, helper.extraPoint.y - helper.iconHeight / 2.0f, left + helper.iconSize + helper.iconWidth / 2.0f, helper.extraPoint.y + helper.iconHeight / 2.0f);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(helper.extraPoint.x - helper.iconWidth / 2.0f, top - helper.iconHeight);
                        tmpMatrix.postScale(1.0f, 1.0f, helper.extraPoint.x - helper.iconWidth / 2.0f, top - helper.iconHeight);
                        tmpMatrix.postRotate(90.0f, helper.extraPoint.x, top - helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.cornerRightRect.set(helper.extraPoint.x - helper.iconWidth / 2.0f, top - helper.iconHeight, helper.extraPoint.x + helper.iconWidth / 2.0f, top);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(right + helper.iconSize + helper.iconWidth / 2.0f, helper.extraPoint.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postScale(1.0f, 1.0f, right, helper.extraPoint.y - helper.iconHeight / 2.0f);
                        tmpMatrix.postRotate(180.0f, right + helper.iconWidth / 2.0f, helper.extraPoint.y);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.cornerBottomRect.set(right - helper.iconSize - helper.iconWidth / 2.0f, helper.extraPoint.y - helper.iconHeight / 2.0f, right - helper.iconSize + helper.iconWidth / 2.0f, helper.extraPoint.y + helper.iconHeight / 2.0f);
                        tmpMatrix.reset();
                        tmpMatrix.postTranslate(helper.extraPoint.x - helper.iconWidth / 2.0f, bottom);
                        tmpMatrix.postScale(1.0f, 1.0f, helper.extraPoint.x - helper.iconWidth / 2.0f, bottom);
                        tmpMatrix.postRotate(-90.0f, helper.extraPoint.x, bottom + helper.iconHeight / 2.0f);
                        canvas.drawBitmap(helper.centerIcon, tmpMatrix, null);
                        helper.cornerLeftRect.set(helper.extraPoint.x - helper.iconWidth / 2.0f, bottom, helper.extraPoint.x + helper.iconWidth / 2.0f, bottom + helper.iconHeight);
                    }
                    // Like modes 1 and 5, mode 8 writes rotateRect here, which is why target 38
                    // appears in all three rectangle modes.
                    helper.drawIcon(canvas, right - helper.labelWidth / 2.0f, bottom - helper.labelHeight / 3.0f, rotateRect);
                    canvas.restore();
                    break;
                }
                default:
                    break;
            }
            // Closes the outer save; the rectangle modes have already undone their rotation with
            // their own restore.
            canvas.restore();
        }
    }
}
