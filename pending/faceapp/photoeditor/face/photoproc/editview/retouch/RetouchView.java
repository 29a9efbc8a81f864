/*
 * Drives a touch-painted retouch overlay on top of a GL beauty preview. Touches are mapped through
 * the inverse of imageMatrix followed by transformMatrix into bitmap coordinates and collected
 * into a Stroke. The stroke is painted into a per-tab mask bitmap (smooth or teeth), or, in eraser
 * mode (currentModel == -1), erased from the accumulated result bitmap. updateEditor hands copies
 * of the masks plus the init and last bitmaps to the BeautyEditorSurfaceView found through the
 * BlendRenderCallback. saveRecord and applyUndoState push and restore snapshots in the
 * UndoHistory. A popup magnifier follows the finger while drawing, and onDraw shows the brush
 * outline and mask or result overlays.
 */
package faceapp.photoeditor.face.photoproc.editview.retouch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import faceapp.photoeditor.face.photoproc.editview.BeautyEditorSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Interpolation;
import unnamed.ViewGeometry;
import unnamed.BitmapUtils;
import unnamed.ViewUtils;
import unnamed.GlRenderer;
import unnamed.MathUtils;
import unnamed.StrokeType;
import unnamed.BitmapCodec;
import unnamed.EditListener;
import unnamed.RenderHost;
import unnamed.Initializer;
import unnamed.DimensionUtils;
import unnamed.RetouchHandler;
import unnamed.Stroke;
import faceapp.photoeditor.face.photoproc.editview.skin.BlendRenderCallback;
import unnamed.LazyValue;
import unnamed.RetouchListener;
import unnamed.PathStroke;
import unnamed.MagnifierView;
import unnamed.ListUtils;
import unnamed.IterableUtils;
import unnamed.BaseEditView;
import unnamed.AnimatorCallback;
import unnamed.BooleanCallback;
import unnamed.Checks;
import unnamed.ViewPair;
import unnamed.AlphaUpdateListener;
import unnamed.UndoEntry;
import unnamed.IntCallback;
import unnamed.ViewConfigHolder;
import unnamed.UndoHistory;

public final class RetouchView extends BaseEditView {

    /**
     * Mode within the tab. The value -1 selects eraser behaviour throughout: strokes become
     * erasers, result previews are drawn, and commits pass applyEffects true.
     */
    public int currentModel = -2;
    /**
     * Selected tab. -2 means no tab, and touches are then ignored. Tabs 12 to 15 paint into the
     * smooth mask and 16 into the teeth mask. Tab 15 outside eraser mode uses a single blurred dot
     * instead of a path.
     */
    public int tabModel = -2;
    /**
     * While true, shouldIgnoreTouch rejects all touch input, just as when no tab is selected.
     */
    public boolean isAuto = true;
    public boolean isAnimationStarted;
    public boolean isDrawing;
    /**
     * Set by setMCurModel and checked by onDraw, which draws the result overlay in eraser mode
     * only while this is true.
     */
    public boolean isPreviewShown;
    public BlendRenderCallback blendRenderCallback;
    /**
     * Undo history, created lazily on first getMRecord call. It holds the entries pushed by
     * saveRecord and read back by applyUndoState and getUndoValue.
     */
    public final LazyValue recordLazy = new LazyValue(
            new Initializer((byte) 28));

    public Bitmap sourceBitmap;
    public Bitmap initBitmap;
    /**
     * Mask bitmaps are sized to maskWidth by maskHeight in bitmap pixels. drawStroke clears them
     * before each paint, so they hold only the stroke in progress.
     */
    public Bitmap smoothMaskBitmap;
    public Bitmap teethMaskBitmap;

    public Canvas smoothCanvas;
    public Canvas teethCanvas;

    /**
     * Accumulated result for each mask group. saveRecord composites the live mask into it, eraser
     * strokes cut it, and undo entries store and restore it.
     */
    public Bitmap skinResultBitmap;
    public Bitmap teethResultBitmap;

    public Bitmap lastBitmap;

    public RetouchListener listener;
    public final int magnifierRadius;
    public final int magnifierMargin;
    public final Point magnifierPosition;
    public final MagnifierView magnifierView;
    public final PopupWindow magnifierPopup;
    /**
     * transformMatrix holds the user's zoom and pan, and imageMatrix holds the fit of the bitmap
     * into the view. resultMatrix is imageMatrix followed by transformMatrix, and combinedMatrix
     * is scratch space for the same product while mapping touches.
     */
    public final Matrix transformMatrix = new Matrix();
    public final Matrix imageMatrix = new Matrix();
    public final Matrix combinedMatrix = new Matrix();
    public Stroke currentPath;
    /**
     * baseScale is the fit scale from setupBitmaps and viewScale the scale of transformMatrix.
     * Brush radius and outline width are divided by both so they keep a constant on-screen size at
     * any zoom.
     */
    public float baseScale = 1.0f;
    public float viewScale = 1.0f;
    /**
     * True when a touch-down comes less than doubleTapTimeout (200 ms) after the previous one.
     * Such taps are not committed on touch-up, except in eraser mode through finishStroke.
     */
    public boolean isQuickTap;
    public long lastTouchTime;
    public final short doubleTapTimeout = 200;
    /**
     * Fingers in the current gesture. Set to 1 on down and incremented by onPointerDown. Moves are
     * handled only at exactly 1, and commits need fewer than 2.
     */
    public int touchCount;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Last touch position in bitmap coordinates, where onDraw centres the brush outline circle.
     */
    public float touchX;
    public float touchY;
    public final LazyValue acnePaintLazy;
    public final LazyValue drawPaintLazy;
    public final LazyValue paintDrawLazy;

    public int maskWidth;
    public int maskHeight;
    public final PaintFlagsDrawFilter drawFilter;
    public ValueAnimator animator;
    public float brushWidth;

    public final Matrix resultMatrix;

    public RetouchView(Context context) {
        this(context, null, 6);
    }


    public RetouchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    /**
     * Bit 2 of i decides whether the attributes are dropped. The one-argument constructor passes
     * 6, so attrs become null, while the two-argument one passes 4 and keeps them. Magnifier
     * radius and margin are 55 and 15 times the display density; at density 3 that gives 165 and
     * 45 px and a 330 by 330 popup.
     */
    public RetouchView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        this.magnifierRadius = (int) (DimensionUtils.density(context) * 55.0f);
        this.magnifierMargin = (int) (DimensionUtils.density(context) * 15.0f);
        // The magnifier starts at the left margin. updateMagnifierSide may later move it to the
        // right edge.
        this.magnifierPosition = new Point(this.magnifierMargin, 0);
        this.magnifierView = new MagnifierView(context);
        this.magnifierView.setCircleRadius(this.magnifierRadius);
        this.magnifierView.setClampFocusToImage(true);
        this.magnifierPopup = new PopupWindow(this.magnifierView, this.magnifierRadius * 2, this.magnifierRadius * 2);
        this.acnePaintLazy = new LazyValue(new ViewConfigHolder(context, (byte) 21));
        this.drawPaintLazy = new LazyValue(new Initializer((byte) 29));
        this.paintDrawLazy = new LazyValue(new RetouchHandler(this, (byte) 0));
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ViewGeometry.registerCallbacks(this, new RetouchHandler(this, (byte) 1), new RetouchHandler(this, (byte) 2));
        DimensionUtils dimension = DimensionUtils.INSTANCE;
        Context context1 = getContext();
        context1.getClass();
        dimension.getClass();
        // Default brush diameter in view pixels. onTouchDown converts it into an image-space
        // stroke radius.
        this.brushWidth = DimensionUtils.dpToPx(context1, 33.0f);
        resultMatrix = new Matrix();

    }

    /**
     * On the teeth tab the magnifier shows the teeth mask; on every other tab it shows the smooth
     * mask.
     */
    private Bitmap getCurrentMagnifierMask() {
        if (tabModel == 16) {
            return teethMaskBitmap;
        }
        return smoothMaskBitmap;
    }

    /**
     * Returns the bitmap bounds mapped into view coordinates by resultMatrix, which is the image
     * rectangle as currently displayed.
     */
    private RectF getMagnifierImageRect() {
        RectF currentImgRect = new RectF(0f, 0f, bitmapWidth, bitmapHeight);
        resultMatrix.mapRect(currentImgRect);
        return currentImgRect;
    }

    private Paint getMAcnePaint() {
        return (Paint) acnePaintLazy.getValue();
    }

    private Paint getMDrawPaint() {
        return (Paint) drawPaintLazy.getValue();
    }

    /**
     * Computes the popup window location from the stored horizontal position and the magnifier
     * size.
     */
    private Point getMagnifierPosition() {
        int x = magnifierPosition.x;
        int radius = magnifierRadius;
        return ViewGeometry.popupPosition(x, radius, radius * 2, this);
    }

    private Paint getMPaintDraw() {
        return (Paint) paintDrawLazy.getValue();
    }


    /**
     * Restores the state saved in the newest undo entry. Both masks are cleared first. Each bitmap
     * is decoded from its stored path, and an empty path yields null. On OutOfMemoryError the
     * bitmaps decoded before the failure stay assigned, the rest keep their old values, and a GC
     * is requested. The undo state passed to the listener becomes 3 when more steps remain in the
     * chosen direction, and newModel otherwise. The model is then reported, and the preview is
     * refreshed with resetFilter true.
     */
    public final void applyUndoState(int newModel, boolean isUndo) {
        clearCanvases();
        UndoEntry entry = getMRecord().last();
        if (entry != null) {
            try {
                lastBitmap = entry.lastPath.length() > 0 ? BitmapCodec.decode(entry.lastPath) : null;
                initBitmap = entry.initPath.length() > 0 ? BitmapCodec.decode(entry.initPath) : null;
                skinResultBitmap = entry.skinResultPath.length() > 0 ? BitmapCodec.decode(entry.skinResultPath) : null;
                teethResultBitmap = entry.teethResultPath.length() > 0 ? BitmapCodec.decode(entry.teethResultPath) : null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }
        }
        postInvalidate();
        int updateModel = newModel;
        // For an undo, "more remain" means the history still reports hasUndo. For a redo, it means
        // the redo list is not empty.
        if (isUndo ? getMRecord().hasUndo() : !getMRecord().redoList.isEmpty()) {
            updateModel = 3;
        }
        RetouchListener listener = this.listener;
        if (listener != null) {
            ((EditListener) listener).updateUndoState(updateModel);

        }
        RetouchListener retouchListener = this.listener;
        if (retouchListener != null) {
            int model = currentModel;
            IntCallback cateMode = ((EditListener) retouchListener).onModelChanged;
            if (cateMode != null) {
                cateMode.invoke(model);
            }
        }
        updateEditor(true, false);
    }

    // Paints the given stroke into the mask canvas of the current tab.
    public static void drawStroke(RetouchView retouchView, Stroke stroke) {
        // The mask canvas is picked by tab. Any tab outside 12 to 16 leaves canvas null, and
        // nothing is drawn.
        Canvas canvas = null;
        switch (retouchView.tabModel) {
            case 12:
            case 13:
            case 14:
            case 15:
                canvas = retouchView.smoothCanvas;
                break;
            case 16:
                canvas = retouchView.teethCanvas;
                break;
        }

        if (canvas != null) {
            // Clearing first means the mask shows the whole current stroke path, redrawn from
            // scratch, rather than layering repeated draws of the same path.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            int saveCount = canvas.save();

            try {
                if (retouchView.isSmoothTab()) {
                    // On the smooth tab only the latest point is stamped, as a filled circle of
                    // the stroke radius with a blur of a quarter of that radius. For example,
                    // radius 40 gives blur 10. The paint is set back to STROKE afterwards for
                    // later use.
                    PointF center = stroke.lastPoint;
                    if (center != null) {
                        retouchView.getMPaintDraw().setColor(-371665);
                        retouchView.getMPaintDraw().setStyle(Paint.Style.FILL);
                        retouchView.getMPaintDraw().setMaskFilter(
                                new BlurMaskFilter(stroke.radius / 4f, BlurMaskFilter.Blur.NORMAL));
                        canvas.drawCircle(center.x, center.y, stroke.radius, retouchView.getMPaintDraw());
                        retouchView.getMPaintDraw().setStyle(Paint.Style.STROKE);
                    }

                } else {
                    // In eraser mode the stroke is first drawn with eraser paint into the current
                    // tab's result bitmap, cutting what saveRecord accumulated. The eraser flag is
                    // then cleared so the same path paints visibly into the mask. Within this
                    // class every caller passes currentPath, so these flag changes apply to the
                    // stroke being drawn. The getClass calls throw if currentPath is null.
                    if (retouchView.currentModel == -1) {
                        Stroke path = retouchView.currentPath;
                        path.getClass();
                        path.setEraser(true);
                        Bitmap reuslt = null;
                        if (retouchView.tabModel == 16) {
                            reuslt = retouchView.teethResultBitmap;
                        } else {
                            reuslt = retouchView.skinResultBitmap;
                        }
                        if (BitmapUtils.isValid(reuslt)) {
                            new Canvas(reuslt).drawPath(stroke, stroke.paint);
                        }
                    }
                    Stroke path = retouchView.currentPath;
                    path.getClass();
                    path.setEraser(false);
                    stroke.setColor(-371665);
                    canvas.drawPath(stroke, stroke.paint);
                }

            } finally {
                // Restores the save taken before drawing, even if drawing throws.
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public static final Paint drawPaintOf(RetouchView retouchView) {
        return retouchView.getMDrawPaint();
    }


    public static final Point magnifierPositionOf(RetouchView retouchView) {
        return retouchView.getMagnifierPosition();
    }

    /**
     * Applies the animator's current int value as the alpha of the shared draw paint used for
     * every overlay in onDraw, then redraws.
     */
    public static final void onAlphaAnimationUpdate(RetouchView retouchView, ValueAnimator valueAnimator) {
        int intValue = (Integer) Checks.getAnimatedValue(valueAnimator);
        retouchView.getMDrawPaint().setAlpha(intValue);
        retouchView.invalidate();
    }

    /**
     * Keeps a copy of the new transform and rebuilds resultMatrix as imageMatrix followed by that
     * transform. This is the same product onTouchDown uses for touch mapping. viewScale is then
     * taken from the transform alone.
     */
    @Override
    public final void onTransformChanged(Matrix matrix) {
        transformMatrix.set(matrix);
        Matrix sourceMatrix = imageMatrix, result = resultMatrix;
        result.set(sourceMatrix);
        result.postConcat(transformMatrix);
        viewScale = ViewGeometry.getScale(transformMatrix);
    }

    /**
     * Touch handling is skipped when no tab is chosen or auto mode is on. Every touch callback
     * here checks this first.
     */
    @Override
    public final boolean shouldIgnoreTouch() {
        return tabModel == -2 || isAuto;
    }

    /**
     * Ends a gesture. The magnifier is hidden and drawing is stopped before the ignore check, so
     * they reset even when touches are ignored. Eraser mode hands off to finishStroke. Otherwise
     * drag state is reset and controls are restored. A stroke is committed only for a
     * single-finger, non-quick-tap gesture.
     */
    @Override
    public final void onTouchUp(MotionEvent ev) {
        magnifierPopup.dismiss();
        isDrawing = false;
        postInvalidate();

        if (shouldIgnoreTouch()) {
            return;
        }

        // Marks the editor's gesture listener inactive, if one exists, once this view has finished
        // with the touch.
        if (editorView.getGestureListener() != null) {
            editorView.getGestureListener().isActive = false;
        }

        if (currentModel == -1) {
            finishStroke();
            return;
        }

        boolean wasDragging = isDragging;
        if (isDragging) {
            dragStartX = -1f;
            dragStartY = -1f;

            isDragging = false;
        }

        RetouchListener retouchListener = listener;
        if (retouchListener != null) {
            EditListener editListener = (EditListener) retouchListener;
            editListener.restoreControls();
            BooleanCallback startTipp = editListener.onTouchStateChanged;
            if (startTipp != null) {
                startTipp.invoke(false);
            }

        }

        // At this point currentModel is never -1, because that case returned above, so the preview
        // is refreshed with applyEffects false. The smooth tab is not redrawn here, since its dot
        // was already stamped during the touch.
        if (touchCount < 2 && currentPath != null && !isQuickTap) {
            if (!isSmoothTab()) {
                Stroke path = currentPath;
                path.getClass();
                drawStroke(this, path);
            }
            updateEditor(false, currentModel == -1);
            touchCount = 0;
            postInvalidate();
        }
        // The stroke is dropped only if the gesture was a drag. A tap leaves currentPath set until
        // the next touch-down replaces it.
        if (wasDragging) {
            currentPath = null;
        }
    }

    /**
     * Starts a stroke. If the history is still empty, the state before any stroke is saved first,
     * so the first undo returns to it. The touch is mapped into bitmap coordinates with the
     * inverse of imageMatrix followed by transformMatrix.
     */
    @Override
    public final void onTouchDown(float x, float y) {
        if (shouldIgnoreTouch()) return;

        if (tabModel != -2 && getMRecord().undoList.isEmpty()) {
            saveRecord(null);
        }
        isDrawing = true;

        long now = System.currentTimeMillis();
        // With a 200 ms timeout, a second down 150 ms after the last counts as a quick tap, while
        // one 250 ms later does not.
        isQuickTap = (now - lastTouchTime) < doubleTapTimeout;
        lastTouchTime = now;
        if (tabModel != -2) {
            RetouchListener listener = this.listener;
            if (listener != null) {
                EditListener editListener = (EditListener) listener;

                ViewUtils.setVisible(editListener.actionsView, false);
                ViewUtils.setVisible(editListener.tipsView, false);

                BooleanCallback leftCall = editListener.onTouchStateChanged;
                if (leftCall != null) {
                    leftCall.invoke(true);
                }
            }

        }

        touchCount = 1;

        Matrix currentMatrix = combinedMatrix;
        currentMatrix.set(imageMatrix);
        currentMatrix.postConcat(transformMatrix);

        Matrix inverseMatrix = new Matrix();
        currentMatrix.invert(inverseMatrix);

        float[] points = new float[]{x, y};
        inverseMatrix.mapPoints(points);
        float imageX = points[0];
        float imageY = points[1];


        Stroke stroke = new Stroke();

        // Converts the view-pixel brush into bitmap pixels. For example, brushWidth 99, baseScale
        // 0.54 and viewScale 1 give radius 99 / 2 / 0.54 / 1, about 91.7, and a feather of radius
        // / 8, about 11.5.
        stroke.setRadius(brushWidth / 2.0f / baseScale / viewScale);

        stroke.setFeather(stroke.radius / 8f);

        stroke.setEraser(currentModel == -1);
        stroke.type = currentModel == -1 ? StrokeType.ERASE : StrokeType.DRAW;

        currentPath = stroke;

        touchX = imageX;
        touchY = imageY;
        // The start point is added twice, so the stroke holds two points before any move.
        stroke.addPoint(new PointF(imageX, imageY));
        stroke.addPoint(new PointF(imageX, imageY));

        // Only eraser mode and the smooth tab paint on touch-down. Other tabs wait for movement or
        // touch-up. Eraser mode also pushes the masks to the preview at once.
        if (currentModel == -1 || tabModel == 15) {
            drawStroke(this, stroke);
            if (currentModel == -1) {
                updateEditor(true, true);
            }
            invalidate();
        }

        updateMagnifier(x, y);
    }

    /**
     * Extends the active stroke while exactly one finger is down. Until isDragging is set, only
     * the magnifier follows the finger. A move that maps to the same bitmap point as the last
     * stored one adds nothing and only updates the magnifier.
     */
    @Override
    public final void onTouchMove(float x, float y) {


        if (shouldIgnoreTouch() || touchCount != 1) {
            return;
        }

        if (!isDragging) {
            updateMagnifier(x, y);
            return;
        }

        postInvalidate();
        if (currentPath != null) {
            Matrix currentMatrix = imageMatrix, combinedMatrix = this.combinedMatrix;
            combinedMatrix.set(currentMatrix);
            combinedMatrix.postConcat(transformMatrix);
            Matrix m = new Matrix();
            combinedMatrix.invert(m);
            float[] points = new float[]{x, y};
            m.mapPoints(points);

            isDrawing = true;
            touchX = points[0];
            touchY = points[1];
            PathStroke point = currentPath;
            point.getClass();
            PointF point1 = point.lastPoint;
            Float floatValue = null;
            if (point1 != null) {
                floatValue = Float.valueOf(point1.x);
            }
            if (floatValue != null && floatValue.floatValue() == touchX && point1.y == touchY) {
                updateMagnifier(x, y);
                return;
            }
            PathStroke point2 = currentPath;
            point2.getClass();
            // Each new point is appended, and the whole path is repainted into the cleared mask by
            // drawStroke.
            point2.addPoint(new PointF(touchX, touchY));
            isDragging = true;
            Stroke path = currentPath;
            path.getClass();
            drawStroke(this, path);
            if (currentModel == -1) {
                updateEditor(true, true);
            }
            invalidate();
        }

        updateMagnifier(x, y);
    }

    @Override
    public final void onSingleTap(MotionEvent ev) {

    }

    /**
     * A second finger cancels drawing. In eraser mode the stroke so far is committed to the
     * preview and dropped. The raised touchCount then makes onTouchMove ignore moves and stops
     * onTouchUp from committing.
     */
    @Override
    public final void onPointerDown(MotionEvent ev) {
        if (shouldIgnoreTouch()) {
            return;
        }
        if (currentModel == -1 && currentPath != null) {
            updateEditor(false, true);
            currentPath = null;
            RetouchListener retouchListener = listener;
            if (retouchListener != null) {
                EditListener editListener = (EditListener) retouchListener;
                editListener.restoreControls();
                BooleanCallback touchState = editListener.onTouchStateChanged;
                if (touchState != null) {
                    touchState.invoke(false);
                }
            }
        }
        touchCount++;
        magnifierPopup.dismiss();
    }

    /**
     * Every invalidate also makes sure the view uses layer type 2, switching only when it is not
     * already set.
     */
    @Override
    public final void invalidate() {

        super.invalidate();
        if (getLayerType() != 2) {
            setLayerType(2, null);
        }
    }

    /**
     * Returns the brush radius used for the outline circle and the magnifier. On the smooth tab
     * this is the stroke radius in bitmap pixels, or the current brush converted the same way as
     * in onTouchDown when no stroke exists. Other tabs use half the stroke paint's width, or, with
     * no stroke, half of dpToPx applied to that radius.
     */
    public final float getStrokeRadius(Stroke stroke) {
        float radius = stroke != null ? (float) stroke.radius : ((brushWidth / 2.0f) / baseScale) / viewScale;
        if (!isSmoothTab()) {
            float lineWidth = stroke != null ? stroke.paint.getStrokeWidth() : DimensionUtils.dpToPx(getContext(), radius);
            radius = lineWidth / 2.0f;
        }
        return radius;
    }

    /**
     * True only on tab 15 outside eraser mode. It selects dot stamping in drawStroke and skips the
     * redraw on commit.
     */
    public final boolean isSmoothTab() {
        return (tabModel == 15) && currentModel != -1;
    }

    /**
     * Draws overlays in view space through resultMatrix. Outside eraser mode, the smooth mask
     * appears while dragging, or while drawing on tab 15, and the teeth mask while dragging. In
     * eraser mode with the preview on, the current tab's result bitmap is drawn. Last comes the
     * brush outline in bitmap space.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        if (currentModel != -1) {
            Matrix matrix = this.resultMatrix;
            if (BitmapUtils.isValid(smoothMaskBitmap) && (isDragging
                    || (isDrawing && tabModel == 15))) {

                Bitmap skinMask = smoothMaskBitmap;
                skinMask.getClass();
                canvas.drawBitmap(skinMask, matrix, getMDrawPaint());
            }
            if (BitmapUtils.isValid(teethMaskBitmap) && isDragging) {
                Bitmap teethMask = teethMaskBitmap;
                teethMask.getClass();
                canvas.drawBitmap(teethMask, matrix, getMDrawPaint());
            }
        }

        if (currentModel == -1 && isPreviewShown) {
            Matrix matrix = this.resultMatrix;
            if(tabModel == 16) {
                if (BitmapUtils.isValid(teethResultBitmap)) {
                    Bitmap resultTeeth = teethResultBitmap;
                    resultTeeth.getClass();
                    canvas.drawBitmap(resultTeeth,  matrix, getMDrawPaint());
                }
            } else {
                if (BitmapUtils.isValid(skinResultBitmap)) {
                    Bitmap resultSkin = skinResultBitmap;
                    resultSkin.getClass();
                    canvas.drawBitmap(resultSkin,  matrix, getMDrawPaint());
                }
            }

            // The first eraser-preview frame starts a single animator from 153 to 0 over 1000 ms,
            // cancelling any earlier one. isAnimationStarted keeps later frames from restarting
            // it.
            if (!isAnimationStarted) {
                if (animator != null) {
                    ValueAnimator animator1 = animator;
                    animator1.cancel();
                }

                ValueAnimator alphaAnim = ValueAnimator.ofInt(153, 0);
                alphaAnim.setDuration(1000);
                isAnimationStarted = true;
                alphaAnim.addUpdateListener(
                        new AlphaUpdateListener(RetouchView.this, (byte) 24));
                alphaAnim.addListener(
                        new AnimatorCallback(RetouchView.this, (byte) 5));
                alphaAnim.start();
                animator = alphaAnim;
            }
        }

        int count = canvas.save();
        canvas.concat(resultMatrix);

        try {
            if (isDrawing) {
                Paint acnePaint = getMAcnePaint();
                Context context = getContext();
                context.getClass();
                // The canvas is scaled by resultMatrix, so the width is divided by both scales.
                // The outline then stays about 2 density-pixels wide on screen; at density 3 with
                // total scale 0.54 that is 6 / 0.54, about 11.1 bitmap px.
                acnePaint.setStrokeWidth(((DimensionUtils.density(context) * 2.0f) / viewScale) / baseScale);
                canvas.drawCircle(touchX, touchY, getStrokeRadius(currentPath), getMAcnePaint());
            }

        } finally {
            canvas.restoreToCount(count);
        }
    }

    /**
     * Same layer-type rule as invalidate, for redraws posted from other threads.
     */
    @Override
    public final void postInvalidate() {
        super.postInvalidate();
        if (getLayerType() != 2) {
            setLayerType(2, null);
        }
    }

    /**
     * Fits the image into the editor view and rebuilds imageMatrix and resultMatrix without the
     * user transform, until onTransformChanged recombines them. The size comes from sourceBitmap
     * when valid and from the GL renderer otherwise. The masks are recreated at bitmap size only
     * when result is true.
     */
    public final void setupBitmaps(boolean result) {
        int viewWidth = editorView.getWidth();
        int viewHeight = editorView.getHeight();
        GlRenderer glRenderer = editorView.getGLRenderer();
        glRenderer.getClass();
        int imageHeight;
        if (BitmapUtils.isValid(this.sourceBitmap)) {
            Bitmap bitmap = this.sourceBitmap;
            bitmap.getClass();
            bitmapWidth = bitmap.getWidth();
            Bitmap source = this.sourceBitmap;
            source.getClass();
            imageHeight = source.getHeight();
            bitmapHeight = imageHeight;
        } else {
            bitmapWidth = glRenderer.imageWidth;
            imageHeight = glRenderer.imageHeight;
            bitmapHeight = imageHeight;
        }
        int imageWidth = bitmapWidth;
        float viewWidthF = viewWidth;
        float viewHeightF = viewHeight;
        float imageWidthF = imageWidth;
        float imageHeightF = imageHeight;
        float scaledHeight;
        float scaledWidth;
        // Wide image: 2000x1000 in a 1080x1920 view takes this branch, with scaledWidth 1080 and
        // scaledHeight 2160. min(0.54, 2.16) gives scale 0.54, and offsetY = (1920 - 540) * 0.5 =
        // 690. Tall image: 1000x2000 in the same view takes the else branch, with scaledWidth 960
        // and scaledHeight 1920. max(0.96, 0.96) gives 0.96 and offsetY 0.
        if (imageWidthF / imageHeightF > viewWidthF / viewHeightF) {
            scaledHeight = (float) Math.ceil(viewWidthF * imageWidthF / imageHeightF);
            scaledWidth = viewWidthF;
        } else {
            scaledWidth = (float) Math.ceil(viewHeightF * imageWidthF / imageHeightF);
            scaledHeight = viewHeightF;
        }
        float scaleRatio = (float) (imageWidth < imageHeight ? Math.max((double) (scaledWidth / imageWidthF), (double) (scaledHeight / imageHeightF))
                : Math.min((double) (scaledWidth / imageWidthF), (double) (scaledHeight / imageHeightF)));
        float offsetX = Interpolation.centerOffset(imageWidthF, scaleRatio, viewWidthF, 0.5f);
        float offsetY = (viewHeightF - imageHeightF * scaleRatio) * 0.5f;
        Matrix matrix      = imageMatrix;
        matrix.reset();
        matrix.postScale(scaleRatio, scaleRatio);
        matrix.postTranslate(offsetX, offsetY);

        Matrix rsultMatrix = resultMatrix;
        rsultMatrix.setScale(scaleRatio, scaleRatio);
        rsultMatrix.postTranslate(offsetX, offsetY);

        // baseScale feeds the brush radius and outline calculations. The masks match the bitmap's
        // pixel size, so strokes in bitmap coordinates need no extra scaling.
        baseScale = scaleRatio;
        maskWidth = bitmapWidth;
        maskHeight = bitmapHeight;

        if (!result) {
            return;
        }

        smoothMaskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        smoothCanvas = new Canvas(Objects.requireNonNull(smoothMaskBitmap));
        smoothCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        teethMaskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        teethCanvas = new Canvas(Objects.requireNonNull(teethMaskBitmap));
        teethCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    /**
     * Sends the current masks and bitmaps to the beauty preview named in the render host's view
     * pair. The values are read from the RetouchView in that pair, with the masks as fresh copies.
     * On the teeth tab with applyEffects, the teeth mask also fills the smooth slot. When
     * resetFilter is false, the host's pendingRender flag is set before the same setBitmaps call.
     */
    public final void updateEditor(boolean resetFilter, boolean applyEffects) {
        BlendRenderCallback blendCallback = blendRenderCallback;
        if (blendCallback != null) {
            RenderHost renderHost = (RenderHost) blendCallback;
            ViewPair editorViews = renderHost.editorViews;
            if (editorViews != null) {

                BeautyEditorSurfaceView beautyPreviewView = (BeautyEditorSurfaceView) editorViews.first;
                RetouchView retouchEditor = (RetouchView) editorViews.second;

                Bitmap smoothMaskBitmap = retouchEditor.getSmoothMaskBitmap();
                Bitmap teethMaskBitmap = retouchEditor.getTeethMaskBitmap();
                Bitmap initialBitmap = retouchEditor.getInitBitmap();
                Bitmap currentBitmap = retouchEditor.getLastBitmap();
                if (retouchEditor.getMTabModel() == 16 && applyEffects) {
                    smoothMaskBitmap = teethMaskBitmap;
                }

                if (resetFilter) {
                    beautyPreviewView.setBitmaps(smoothMaskBitmap, currentBitmap, initialBitmap, teethMaskBitmap, applyEffects);

                } else {
                    renderHost.pendingRender = true;
                    beautyPreviewView.setBitmaps(smoothMaskBitmap, currentBitmap, initialBitmap, teethMaskBitmap, applyEffects);
                }
            }
        }
    }

    /**
     * Shows, moves or hides the magnifier popup. It is shown only while drawing on a tab, when the
     * finger lies inside the visible image rectangle or within the brush radius plus one
     * density-pixel of it. The distance is measured from the touch to its clamped point on the
     * rectangle, so it is 0 inside. Otherwise, or when the image is fully off screen, the popup is
     * dismissed.
     */
    public final void updateMagnifier(float x, float y) {
        float strokeRadius = getStrokeRadius(currentPath);
        Matrix currentMatrix = this.resultMatrix;
        float radiusInImage = currentMatrix.mapRadius(strokeRadius);

        Context context = getContext();
        context.getClass();
        float totalRadius = radiusInImage + DimensionUtils.density(context);

        if (tabModel != -2 && isDrawing) {
            RectF imageRect = getMagnifierImageRect();
            if (!imageRect.intersect(0f, 0f, getWidth(), getHeight())) {
                imageRect.setEmpty();
            }

            if (!imageRect.isEmpty()) {
                float distanceX = x - MathUtils.clamp(x, imageRect.left, imageRect.right);
                float distanceY = y - MathUtils.clamp(y, imageRect.top, imageRect.bottom);
                float distanceSquared = distanceX * distanceX + distanceY * distanceY;
                float radiusSquared = totalRadius * totalRadius;

                if (distanceSquared <= radiusSquared) {
                    // The first show fully configures the magnifier: matrix, image rectangle, both
                    // bitmaps, mask, brush width in view pixels, scale and focus. Later calls
                    // refresh only what changes during a drag and then move the popup.
                    if (!magnifierPopup.isShowing()) {
                        magnifierView.focusState.reset(magnifierView.initialState);
                        magnifierView.setMatrix(currentMatrix);
                        magnifierView.setImageRect(getMagnifierImageRect());
                        magnifierView.setEraser(currentModel == -1);
                        magnifierView.setAIMode(false);
                        magnifierView.setBitmap(sourceBitmap);
                        magnifierView.setOrgBitmap(sourceBitmap);
                        magnifierView.setMaskBitmap(getCurrentMagnifierMask());
                        magnifierView.setBrushWidth(currentMatrix.mapRadius(getStrokeRadius(currentPath)) * 2f);
                        magnifierView.getWidth();
                        magnifierView.getHeight();
                        magnifierView.setImageScale(baseScale * viewScale);
                        magnifierView.moveFocus(x, y);
                        magnifierView.focusX = x;
                        magnifierView.focusY = y;
                        updateMagnifierSide(x, y);
                        
                        int top = getMagnifierPosition().y;
                        magnifierPopup.showAtLocation(this, 51, getMagnifierPosition().x, top);
                        return;
                    }

                    magnifierView.setMatrix(currentMatrix);
                    magnifierView.setImageRect(getMagnifierImageRect());
                    magnifierView.setMaskBitmap(getCurrentMagnifierMask());
                    magnifierView.setBrushWidth(currentMatrix.mapRadius(getStrokeRadius(currentPath)) * 2f);
                    magnifierView.moveFocus(x, y);
                    magnifierView.focusX = x;
                    magnifierView.focusY = y;
                    magnifierView.invalidate();
                    updateMagnifierSide(x, y);
                    magnifierPopup.update(getMagnifierPosition().x, getMagnifierPosition().y, -1, -1);
                    return;
                }
            }
        }

        magnifierPopup.dismiss();
    }

    // Moves the magnifier to the right edge when the touch point lies under its default position.
    public final void updateMagnifierSide(float x, float y) {
        // At density 3 the radius is 165 and the margin 45, giving a threshold of 375. A touch
        // with x below 375 and y above the popup's bottom moves it to getWidth() - 375, which is
        // 705 on a 1080-wide view. Any other touch puts it back at x = 45.
        float horizontalThreshold = magnifierRadius * 2 + magnifierMargin;
        float verticalThreshold = ViewGeometry.popupBottom(this, magnifierRadius, magnifierRadius * 2);
        
        int newX = magnifierMargin;
        if (x < horizontalThreshold && y < verticalThreshold) {
            newX = getWidth() - (int) horizontalThreshold;
        } else if (x > getWidth() - horizontalThreshold) {
            int side = y < verticalThreshold ? -1 : y == verticalThreshold ? 0 : 1;
        }
        magnifierPosition.x = newX;
    }

    public final UndoHistory getMRecord() {
        return (UndoHistory) recordLazy.getValue();
    }

    /**
     * Wipes both live masks to transparent. A mask whose canvas is not yet created is skipped.
     */
    public final void clearCanvases() {
        Canvas smooth = smoothCanvas;
        if (smooth != null) {
            smooth.drawColor(0, PorterDuff.Mode.CLEAR);
        }

        Canvas teeth = teethCanvas;
        if (teeth != null) {
            teeth.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Shared end-of-stroke path, used directly by onTouchUp in eraser mode. Unlike the plain
     * touch-up path, a quick tap is still committed in eraser mode. The stroke, drag state and
     * finger count are cleared only when a stroke exists.
     */
    @Override
    public final void finishStroke() {
        magnifierPopup.dismiss();
        isDrawing = false;
        if (currentPath != null) {

            RetouchListener retouchListener = listener;
            if (retouchListener != null) {
                EditListener editListener = (EditListener) retouchListener;
                editListener.restoreControls();
                BooleanCallback Sta = editListener.onTouchStateChanged;
                if (Sta != null) {
                    Sta.invoke(false);
                }
            }
            if (touchCount < 2 && (!isQuickTap || currentModel == -1)) {
                if (!isSmoothTab()) {
                    Stroke path = currentPath;
                    path.getClass();
                    drawStroke(this, path);
                }
                updateEditor(false, currentModel == -1);
            }

            if (isDragging) {
                dragStartX = -1f;
                dragStartY = -1f;
                isDragging = false;
            }
            currentPath = null;
            touchCount = 0;
            postInvalidate();
        }
    }

    public final Bitmap getInitBitmap() {
        return initBitmap;
    }

    public final Bitmap getLastBitmap() {
        return lastBitmap;
    }

    public final int getMCurModel() {
        return currentModel;
    }

    public final int getMTabModel() {
        return tabModel;
    }

    public final Matrix getResultMatrix() {
        return resultMatrix;
    }

    /**
     * Returns a mutable copy in the mask's own config, so the receiver keeps a snapshot while
     * later strokes keep painting the live mask. Returns null when the mask is not valid.
     */
    public final Bitmap getSmoothMaskBitmap() {
        if (BitmapUtils.isValid(smoothMaskBitmap)) {
            Bitmap mask = smoothMaskBitmap;
            mask.getClass();
            BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
            Bitmap source = smoothMaskBitmap;
            bitmapUtils.getClass();
            return mask.copy(BitmapUtils.configOf(source), true);
        }
        return null;
    }

    public final Bitmap getTeethMaskBitmap() {
        if (BitmapUtils.isValid(teethMaskBitmap)) {
            Bitmap mask = teethMaskBitmap;
            mask.getClass();
            BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
            Bitmap source = teethMaskBitmap;
            bitmapUtils.getClass();
            return mask.copy(BitmapUtils.configOf(source), true);
        }
        return null;
    }

    public final UndoEntry getUndoLast() {
        return getMRecord().last();
    }

    /**
     * Lists the model stored in each undo entry, in history order. The list is sized from the
     * entry collection or from 10.
     */
    public final List<Integer> getUndoValue() {
        ArrayList<UndoEntry> entries = getMRecord().undoList;
        ArrayList<Integer> arrayList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(entries, 10));

        int size = entries.size();
        int index = 0;
        while (index < size) {
            UndoEntry entry = entries.get(index);
            index++;
            arrayList.add(Integer.valueOf(entry.model));
        }
        return ListUtils.toList(arrayList);
    }


    /**
     * Records a history step. Outside eraser mode the current tab's live mask is composited onto
     * its accumulated result bitmap, which is created at mask size if missing. The entry stores
     * the init bitmap, the given result, both result bitmaps, and the tab and model. The listener
     * then hears the model and undo state 1. A null result clears lastBitmap, as the initial save
     * in onTouchDown does.
     */
    public final void saveRecord(Bitmap result) {

        this.lastBitmap = result;
        if (this.currentModel != -1) {
            switch (this.tabModel) {
                case 12:
                case 13:
                case 14:
                case 15:
                    if (!BitmapUtils.isValid(this.skinResultBitmap)) {
                        this.skinResultBitmap = Bitmap.createBitmap(this.maskWidth, this.maskHeight, Bitmap.Config.ARGB_8888);
                    }
                    Canvas skinCanvas = new Canvas(Objects.requireNonNull(this.skinResultBitmap));
                    if (BitmapUtils.isValid(this.smoothMaskBitmap)) {
                        Bitmap bitmap = this.smoothMaskBitmap;
                        bitmap.getClass();
                        skinCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    }
                    break;
                case 16:
                    if (!BitmapUtils.isValid(this.teethResultBitmap)) {
                        this.teethResultBitmap = Bitmap.createBitmap(this.maskWidth, this.maskHeight, Bitmap.Config.ARGB_8888);
                    }
                    Canvas teethCanvas = new Canvas(Objects.requireNonNull(this.teethResultBitmap));
                    if (BitmapUtils.isValid(this.teethMaskBitmap)) {
                        Bitmap bitmap = this.teethMaskBitmap;
                        bitmap.getClass();
                        teethCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    }
                    break;
            }
        }

        UndoHistory record = getMRecord();
        record.push(this.initBitmap, result,
                this.skinResultBitmap, this.teethResultBitmap,
                this.tabModel, this.currentModel);
        RetouchListener retouchListener = this.listener;
        if (retouchListener != null) {
            int mCurModel = this.currentModel;
            IntCallback tCallback = ((EditListener) retouchListener).onModelChanged;
            if (tCallback != null) {
                tCallback.invoke(mCurModel);
            }
        }

        RetouchListener retouchListener2 = this.listener;
        if (retouchListener2 != null) {
            ((EditListener) retouchListener2).updateUndoState(1);
        }
    }

    public final void setAuto(boolean z) {
        isAuto = z;
    }
    public final void setBlendRenderCallback(BlendRenderCallback callback) {
        this.blendRenderCallback = callback;
    }
    /**
     * The brush outline uses brushWidth only when no stroke exists, so an immediate redraw is
     * requested only while drawing.
     */
    public final void setBrushWidth(float f) {
        this.brushWidth = f;
        if (this.isDrawing) {
            invalidate();
        }
    }

    public final void setInitBitmap(Bitmap bitmap, boolean z) {
        initBitmap = bitmap;
        UndoHistory mRecord = getMRecord();
        if (mRecord.undoList.size() <= 1) {
            mRecord.redoList.isEmpty();
        }
    }

    public final void setLastBitmap(Bitmap bitmap) {
        this.lastBitmap = bitmap;
    }

    public final void setListener(RetouchListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the model also turns on the result preview, which onDraw shows in eraser mode.
     */
    public final void setMCurModel(int i) {
        currentModel = i;
        this.isPreviewShown = true;
        invalidate();
    }

    public final void setMTabModel(int i) {
        tabModel = i;
    }

    public final void setTouchCancel(boolean z) {
    }


    public static final int DEFAULT_MODE = 0;
}
