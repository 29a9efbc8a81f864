/*
 * Shows a photo with its wrinkle-smoothing result and lets the user paint a soft brush mask over
 * it, building the final picture on the CPU. Touch callbacks map screen points through the inverse
 * of imageMatrix followed by viewMatrix into bitmap pixels, collect them in a BlurBrushPath, and
 * drawStroke repaints smoothMaskBitmap (and, in eraser mode, eraserBitmap) with the stroke so far.
 * When a stroke ends, notifyBlendCallback runs the blend callback, which initImage sets to
 * keepStroke: it merges the stroke into brushMask, pushes an undo step and calls compose. compose
 * rebuilds resultBitmap from the photo, the auto result (whole or through part masks) and a
 * blurred copy shown through brushMask. onDraw draws that result with resultMatrix, then the live
 * stroke, the eraser preview and the brush cursor; compose draws nothing until initImage has given
 * it a valid photo.
 */
package faceapp.photoeditor.face.photoproc.editview.wrinkle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Objects;

import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;

import unnamed.BitmapUtils;
import app.editor.render.BlurBrushPath;
import app.editor.render.EditorCallback;
import app.gl2.EffectPipeline;
import faceapp.photoeditor.face.photoproc.editview.skin.BlendRenderCallback;
import unnamed.DimensionUtils;
import unnamed.LazyValue;
import unnamed.MatrixUtils;
import unnamed.RecordSnapshot;
import unnamed.RecordStack;
import zoom.GestureView;
import unnamed.MathUtils;
import unnamed.StrokeMode;
import unnamed.ViewUtils;

/**
 * Gesture callbacks (onDown, onMove, onUp, onPointerDown, onPointerUp, transform) are overrides of
 * GestureView; transform receives the matrix it keeps in viewMatrix.
 */
public final class WrinkleEditorView extends GestureView {
    public static final int MODE_NONE = 0;

    public EditListener listener;

    /**
     * While true, onDown, onPointerDown, onMove and onUp return early, so no stroke can start or
     * grow.
     */
    public boolean autoMode = true;

    /**
     * The matrix last passed to transform; it is applied after imageMatrix when mapping bitmap
     * pixels to the screen.
     */
    public final Matrix viewMatrix;

    /**
     * The default of 1 makes fitImage skip fitting until initImage or fitToView sets the real
     * size.
     */
    public int bitmapWidth = 1;

    public int bitmapHeight = 1;

    /**
     * Maps bitmap pixels into the view before viewMatrix; set by fitImage, fitToView or
     * setImageOrgMatrix.
     */
    public final Matrix imageMatrix;

    /**
     * Scratch matrix reused by onDown and onMove to hold imageMatrix then viewMatrix before it is
     * inverted.
     */
    public final Matrix combinedMatrix;

    /**
     * Brush width and cursor ring are divided by imageScale and viewScale so they keep their
     * screen size: brushWidth 30, viewScale 1.5, imageScale 0.5 gives 30 / 1.5 / 0.5 = 40 bitmap
     * pixels, shown as 30 screen pixels.
     */
    public float imageScale;

    public float viewScale;

    /**
     * In screen pixels; the constructor sets it to 15 dp.
     */
    public float brushWidth;

    /**
     * Holds only the stroke in progress: drawStroke clears and repaints it on each call, and
     * keepStroke merges it into brushMask and then clears it.
     */
    public Bitmap smoothMaskBitmap;

    /**
     * Flag value 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, added to everything onDraw draws.
     */
    public final PaintFlagsDrawFilter drawFilter;

    /**
     * Draws into smoothMaskBitmap; null until initImage or fitToView(true) creates it, and
     * drawStroke does nothing while it is null.
     */
    public Canvas maskCanvas;

    public Bitmap sourceBitmap;
    /**
     * lastBitmap and initBitmap are what pushRecord stores and restoreRecord decodes back from a
     * record snapshot.
     */
    public Bitmap lastBitmap;
    public Bitmap initBitmap;

    /**
     * The brush cursor is drawn only while true; onDown sets it and onUp, onGestureEnd and
     * setAutoMode clear it.
     */
    public boolean touching;

    /**
     * Last touch point in bitmap pixels, used as the cursor centre under resultMatrix.
     */
    public float touchX;
    public float touchY;

    /**
     * In eraser mode drawStroke also paints strokes here; onDraw fades it in as a preview after
     * the mode changes.
     */
    public Bitmap eraserBitmap;

    public boolean eraserMode;

    public boolean fadeStarted;

    /**
     * The running fade of the eraser preview, kept so a new fade can cancel it.
     */
    public ValueAnimator fadeAnimator;

    /** The eraser preview's paint: its fade leaves the shared draw paint (result, mask) opaque. */
    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Set by setMEraserMode and cleared when the fade ends; the eraser preview is drawn only while
     * it is true.
     */
    public boolean eraserDirty;

    /**
     * Fingers in the current gesture: onDown sets 1 and onPointerDown adds one, and strokes grow
     * only at 1 and are drawn at the end only below 2.
     */
    public int touchCount;

    /**
     * The stroke in progress, in bitmap pixels; onDown creates it.
     */
    public BlurBrushPath currentStroke;

    /**
     * White stroke paint for the cursor ring, created on first use.
     */
    public final LazyValue<Paint> acnePaint;

    /**
     * Shared by drawResult and the live stroke mask; the eraser preview has its own fadePaint so
     * the fade never changes this alpha.
     */
    public final LazyValue<Paint> drawPaint;

    public BlendRenderCallback blendRenderCallback;
    /**
     * Bitmap pixels to screen, as imageMatrix then viewMatrix; onDraw, getImageOrgMatrix and the
     * fitting code keep it up to date.
     */
    public final Matrix resultMatrix;
    /**
     * The undo/redo stack, created on first use through getMRecord.
     */
    public final LazyValue<RecordStack> recordHolder;

    public WrinkleEditorView(Context context) {
        this(context, null, 6);
    }

    public WrinkleEditorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public WrinkleEditorView(Context context, AttributeSet attributeSet, int flags) {
        // Bit value 2 of flags drops the attribute set: the one-argument constructor passes 6 (6 &
        // 2 = 2), the two-argument one passes 4 (4 & 2 = 0) and keeps its attributes.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.recordHolder = new LazyValue<>(RecordStack::new);
        this.viewMatrix = new Matrix();
        this.imageMatrix = new Matrix();
        this.combinedMatrix = new Matrix();
        this.imageScale = 1.0f;
        this.viewScale = 1.0f;
        this.acnePaint = new LazyValue<>(() -> {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-1);
            return paint;
        });
        this.drawPaint = new LazyValue<>(() -> new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Converts the 15 dp default brush size to screen pixels for this display.
        this.brushWidth = DimensionUtils.dpToPx(context, 15.0f);
        new RectF();
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.resultMatrix = new Matrix();
    }

    /**
     * Static access to the lazily created shared draw paint.
     */
    public static final Paint paintOf(WrinkleEditorView wrinkleEditorView) {
        return wrinkleEditorView.getMDrawPaint();
    }

    public final void setBrushWidth(float brushWidth) {
        this.brushWidth = brushWidth;
    }

    public final void setListener(EditListener editListener) {
        this.listener = editListener;
    }

    public final Bitmap getInitBitmap() {
        return this.initBitmap;
    }

    public final void setBlendRenderCallback(BlendRenderCallback blendRenderCallback) {
        this.blendRenderCallback = blendRenderCallback;
    }

    public final Matrix getResultMatrix() {
        return this.resultMatrix;
    }

    public final Bitmap getLastBitmap() {
        return this.lastBitmap;
    }

    public final boolean canUndo() {
        return getMRecord().canUndo();
    }

    /**
     * Stores the value in autoApplied, which compose reads to choose the auto result; autoMode,
     * the touch gate, is not changed here.
     */
    public final void setAuto(boolean autoMode) {
        this.autoApplied = autoMode;
        compose();
    }

    /**
     * Returns a mutable copy, so changes by the caller never reach the mask drawStroke paints;
     * null when no mask exists.
     */
    public final Bitmap getSmoothMaskBitmap() {
        Bitmap bitmap = this.smoothMaskBitmap;
        if (bitmap != null) {
            return bitmap.copy(bitmap.getConfig(), true);
        }
        return null;
    }

    public final boolean getMEraserMode() {
        return this.eraserMode;
    }

    /**
     * Called inside onDraw after resultMatrix is concatenated, so both the 2 dp ring width and the
     * brushWidth radius are divided by both scales to appear at their screen size.
     */
    public final void drawBrushCursor(Canvas canvas) {
        if (this.touching) {
            Paint acnePaint = getMAcnePaint();
            acnePaint.setStrokeWidth((DimensionUtils.getDensity(getContext()) * 2.0f) / this.viewScale / this.imageScale);
            canvas.drawCircle(this.touchX, this.touchY, (this.brushWidth / this.viewScale) / this.imageScale, getMAcnePaint());
        }
    }

    private final Paint getMAcnePaint() {
        return this.acnePaint.getValue();
    }

    private final Paint getMDrawPaint() {
        return this.drawPaint.getValue();
    }

    /** The host blends the current masks again (getSmoothMaskBitmap, getInitBitmap, getLastBitmap, getMEraserMode). */
    public final void notifyBlendCallback(boolean restored, boolean eraser) {
        BlendRenderCallback blendRenderCallback = this.blendRenderCallback;
        if (blendRenderCallback != null) {
            blendRenderCallback.onRender();
        }
    }

    /**
     * Makes bitmap the new lastBitmap and records it with initBitmap and eraserBitmap as one undo
     * step, then tells the listener to hide loading and refresh undo/redo with state 1.
     */
    public final void pushRecord(Bitmap bitmap) {
        this.lastBitmap = bitmap;
        if (!this.eraserMode) {
            // Outside eraser mode the eraser layer is created at bitmap size if needed, so later
            // erasing starts from a layer that holds the current mask.
            if (!BitmapUtils.isValid(this.eraserBitmap)) {
                Bitmap eraserBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
                this.eraserBitmap = eraserBitmap;
            }
            // Seed the eraser layer with the current smoothing mask
            Canvas canvas = new Canvas(Objects.requireNonNull(this.eraserBitmap));
            if (BitmapUtils.isValid(this.smoothMaskBitmap)) {
                Bitmap smoothMaskBitmap = this.smoothMaskBitmap;
                canvas.drawBitmap(smoothMaskBitmap, 0.0f, 0.0f, (Paint) null);
            }
        }
        // The last argument is 1 for a drawing step and 0 for an eraser step.
        this.getMRecord().push(this.initBitmap, bitmap, this.eraserBitmap, null, -2, !this.eraserMode ? 1 : 0);
        EditListener editListener = this.listener;
        if (editListener != null) {
            editListener.hideLoading();
            editListener.updateUndoRedo(1);
        }
    }

    /**
     * Clears the live stroke mask, pops a snapshot and decodes its three files; a path of length 0
     * sets the matching bitmap to null, and an OutOfMemoryError is caught, keeping any bitmaps
     * already reassigned.
     */
    public final void restoreRecord(int state, boolean checkUndo) {
        Canvas canvas = this.maskCanvas;
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        RecordSnapshot snapshot = this.getMRecord().pop();
        if (snapshot != null) {
            try {
                this.lastBitmap = snapshot.lastPath.length() > 0 ? BitmapFactory.decodeFile(snapshot.lastPath) : null;
                this.initBitmap = snapshot.initPath.length() > 0 ? BitmapFactory.decodeFile(snapshot.initPath) : null;
                this.eraserBitmap = snapshot.maskPath.length() > 0 ? BitmapFactory.decodeFile(snapshot.maskPath) : null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }
        }
        postInvalidate();
        // The caller's state is replaced by 3 when checkUndo is true and getMRecord().canUndo()
        // holds, or when checkUndo is false and the redo list is not empty; restoreRecord(2, true)
        // with undo steps left sends 3.
        if (checkUndo ? this.getMRecord().canUndo() : !this.getMRecord().redoList.isEmpty()) {
            state = 3;
        }
        EditListener editListener = this.listener;
        if (editListener != null) {
            editListener.updateUndoRedo(state);
            editListener.hideLoading();
        }
        this.notifyBlendCallback(true, false);
    }

    public final boolean isAuto() {
        return this.autoMode;
    }

    /**
     * Called from onTouchEvent when the finger lifts outside auto mode.
     */
    public final void onGestureEnd() {
        this.touching = false;
        BlurBrushPath stroke = this.currentStroke;
        if (stroke != null) {
            // Only a one-finger gesture that moved repaints the stroke and runs the blend
            // callback, which keeps it.
            if (this.touchCount < 2 && this.moved) {
                drawStroke(this, stroke);
                this.notifyBlendCallback(false, this.eraserMode);
            }
            // After movement the stroke is dropped and lastX/lastY reset to -1; a gesture without
            // movement leaves currentStroke set.
            if (this.moved) {
                lastX = -1.0f;
                lastY = -1.0f;
                this.moved = false;
                this.currentStroke = null;
            }
            this.postInvalidate();
        }
    }

    @Override
    public final void onDown(float x, float y) {
        // In auto mode touching stays false and currentStroke is left as it was.
        if (this.autoMode) {
            return;
        }
        this.touching = true;
        this.touchCount = 1;
        // Screen point to bitmap pixel: with imageMatrix scale 0.5 and translate (100, 0) and an
        // identity viewMatrix, screen (300, 200) maps to ((300 - 100) / 0.5, 200 / 0.5) = (400,
        // 400). If the matrix cannot be inverted, inverseMatrix stays identity and the screen
        // point is used as is.
        Matrix combinedMatrix = this.combinedMatrix;
        combinedMatrix.set(this.imageMatrix);
        combinedMatrix.postConcat(this.viewMatrix);
        Matrix inverseMatrix = new Matrix();
        combinedMatrix.invert(inverseMatrix);
        float[] floatPoint = {x, y};
        inverseMatrix.mapPoints(floatPoint);
        float px = floatPoint[0];
        float py = floatPoint[1];
        this.currentStroke = new BlurBrushPath();
        PointF startPoint = new PointF(px, py);
        this.currentStroke.addPoint(startPoint);
        this.touchX = px;
        this.touchY = py;
        BlurBrushPath stroke = this.currentStroke;
        // In bitmap pixels, so the stroke looks brushWidth wide on screen; a 40-pixel stroke then
        // gets a blur radius of 5 on the next line.
        stroke.setStrokeWidth(((this.brushWidth / this.viewScale) / this.imageScale));
        // soft edge: an eighth of the brush size
        stroke.paint.setMaskFilter(new BlurMaskFilter(stroke.strokeWidth / 8.0f, BlurMaskFilter.Blur.NORMAL));
        // Chooses erase or draw from the mode at touch-down.
        stroke.callback = this.eraserMode ? EditorCallback.ERASE : EditorCallback.DRAW;
    }

    @Override
    public final void onPointerUp(MotionEvent motionEvent) {
    }

    /**
     * The record is reset only when resetRecord is set, the undo list holds at most one step and
     * nothing can be redone; a single step is cleared first and a step with a null lastBitmap is
     * pushed.
     */
    public final void setInitBitmap(Bitmap bitmap, boolean resetRecord) {
        this.initBitmap = bitmap;
        RecordStack record = this.getMRecord();
        if (record.undoList.size() <= 1 && record.redoList.isEmpty() && resetRecord) {
            if (this.getMRecord().undoList.size() == 1) {
                this.getMRecord().clear();
            }
            this.pushRecord(null);
        }
    }

    @Override
    public final void onPointerDown(MotionEvent motionEvent) {
        // A second finger raises touchCount above 1, which stops onMove adding points and keeps
        // the stroke from being drawn at the end.
        if (this.autoMode) {
            return;
        }
        this.touchCount++;
    }

    @Override
    public final void onUp(MotionEvent motionEvent) {
        this.touching = false;
        postInvalidate();
        if (!this.autoMode) {
            // A moved gesture only resets its stroke state here.
            if (this.moved) {
                lastX = -1.0f;
                lastY = -1.0f;
                this.moved = false;
                this.currentStroke = null;
                return;
            }
            // Reached only when the gesture did not move: a one-finger touch paints its one-point
            // stroke into the mask and redraws.
            if (this.touchCount < 2) {
                BlurBrushPath stroke = this.currentStroke;
                if (stroke != null) {
                    drawStroke(this, stroke);
                    boolean moved = this.moved;
                    if ((!moved || this.eraserMode) && moved) {
                        this.notifyBlendCallback(false, this.eraserMode);
                    }
                    this.postInvalidate();
                }
            }
        }
    }

    @Override
    public final void onMove(float x, float y) {
        // Points are added only with one finger, outside auto mode, and only while moved is
        // already set.
        if (!this.autoMode && this.touchCount == 1) {
            if (this.moved) {
                this.postInvalidate();
                double abs_x = Math.abs((double) (0.0f - x));
                float df = (float) abs_x;
                abs_x = Math.abs((double) (0.0f - y));
                float sy = (float) abs_x;
                if (this.currentStroke != null && (df >= 10.0f || sy >= 10.0f)) {
                    Matrix combinedMatrix = this.combinedMatrix;
                    combinedMatrix.set(this.imageMatrix);
                    combinedMatrix.postConcat(this.viewMatrix);
                    Matrix inverseMatrix = new Matrix();
                    combinedMatrix.invert(inverseMatrix);
                    float[] floatPoint = {x, y};
                    inverseMatrix.mapPoints(floatPoint);
                    BlurBrushPath strokeState = this.currentStroke;
                    PointF endPoint = new PointF(floatPoint[0], floatPoint[1]);
                    // Each new point is added in bitmap pixels and drawStroke repaints the whole
                    // path, so the mask always holds the stroke so far.
                    strokeState.addPoint(endPoint);
                    float px = floatPoint[0];
                    float py = floatPoint[1];
                    this.touchX = px;
                    this.touchY = py;
                    this.moved = true;
                    BlurBrushPath stroke = this.currentStroke;
                    drawStroke(this, stroke);
                    this.invalidate();
                    return;
                }
            }
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        if (this.getLayerType() != 2) {
            this.setLayerType(2, null);
        }
    }

    public final RecordStack getMRecord() {
        return this.recordHolder.getValue();
    }

    /**
     * Fits the image, taken from sourceBitmap or else the GL renderer's image size, into the
     * surface view and centres it. For a 1080x1920 view and a 3000x2000 image: 1.5 > 0.5625, so
     * fitWidth 1080 and fitHeight 1620; the image is not taller than wide, so scale = min(0.36,
     * 0.81) = 0.36, dx = (1080 - 1080) / 2 = 0 and dy = (1920 - 720) / 2 = 600.
     */
    public final void fitToView(boolean createMask) {
        int viewWidth = this.surfaceView.getWidth();
        int viewHeight = this.surfaceView.getHeight();
        EffectPipeline glRenderer = this.surfaceView.getGLRenderer();
        int height;
        if (BitmapUtils.isValid(this.sourceBitmap)) {
            Bitmap bitmap = this.sourceBitmap;
            this.bitmapWidth = bitmap.getWidth();
            Bitmap bitmap2 = this.sourceBitmap;
            height = bitmap2.getHeight();
            this.bitmapHeight = height;
        } else {
            this.bitmapWidth = glRenderer.imageWidth;
            height = glRenderer.imageHeight;
            this.bitmapHeight = height;
        }
        int width = this.bitmapWidth;
        float viewW = viewWidth;
        float viewH = viewHeight;
        float imageW = width;
        float imageH = height;
        float fitHeight;
        float fitWidth;
        if (imageW / imageH > viewW / viewH) {
            fitHeight = (float) Math.ceil(viewW * imageW / imageH);
            fitWidth = viewW;
        } else {
            fitWidth = (float) Math.ceil(viewH * imageW / imageH);
            fitHeight = viewH;
        }
        float scale = (float) (width < height ? Math.max((double) (fitWidth / imageW), (double) (fitHeight / imageH))
                : Math.min((double) (fitWidth / imageW), (double) (fitHeight / imageH)));
        float dx = (viewW - imageW * scale) * 0.5f;
        float dy = (viewH - imageH * scale) * 0.5f;
        Matrix imageMatrix = this.imageMatrix;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);
        Matrix resultMatrix = this.resultMatrix;
        resultMatrix.setScale(scale, scale);
        resultMatrix.postTranslate(dx, dy);
        this.imageScale = scale;
        // Replaces the stroke mask and its canvas with a blank bitmap at the image size.
        if (createMask) {
            this.smoothMaskBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            this.maskCanvas = new Canvas(Objects.requireNonNull(this.smoothMaskBitmap));
            Canvas canvas = this.maskCanvas;
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    @Override
    public final void transform(Matrix matrix) {
        Matrix matrix2 = this.viewMatrix;
        matrix2.set(matrix);
        Matrix resultMatrix = this.resultMatrix;
        resultMatrix.set(this.imageMatrix);
        resultMatrix.postConcat(matrix2);
        this.viewScale = MatrixUtils.getScale(matrix2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.setDrawFilter(this.drawFilter);
        drawResult(canvas);
        Matrix resultMatrix = this.resultMatrix;
        if (!this.eraserMode) {
            if (BitmapUtils.isValid(this.smoothMaskBitmap) && this.moved) {
                Bitmap smoothMaskBitmap = this.smoothMaskBitmap;
                canvas.drawBitmap(smoothMaskBitmap, resultMatrix, this.getMDrawPaint());
            }
        }
        if (this.eraserMode && this.eraserDirty) {
            if (BitmapUtils.isValid(this.eraserBitmap)) {
                Bitmap eraserBitmap = this.eraserBitmap;
                canvas.drawBitmap(eraserBitmap, resultMatrix, this.fadePaint);
            }
            // Fade the eraser preview out once after entering eraser mode
            if (!this.fadeStarted) {
                ValueAnimator valueAnimator = this.fadeAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Fades the preview alpha from 153 of 255 to 0 over 1000 ms.
                final ValueAnimator fadeOut = ValueAnimator.ofInt(153, 0);
                fadeOut.setDuration(1000L);
                this.fadeStarted = true;
                fadeOut.addUpdateListener(animation -> onFadeUpdate(this, animation));
                fadeOut.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        // the eraser preview has faded: stop drawing it until the mode changes again
                        eraserDirty = false;
                        invalidate();
                    }
                });
                fadeOut.start();
                this.fadeAnimator = fadeOut;
            }
        }
        // Saving and restoring keeps the concatenated resultMatrix from affecting later drawing on
        // this canvas.
        final int save = canvas.save();
        canvas.concat(resultMatrix);
        try {
            this.drawBrushCursor(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    /**
     * Each animation frame sets the preview paint's alpha and asks for a redraw.
     */
    public static final void onFadeUpdate(WrinkleEditorView wrinkleEditorView, ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        wrinkleEditorView.fadePaint.setAlpha(intValue);
        wrinkleEditorView.invalidate();
    }

    /**
     * Marks the eraser layer for preview so onDraw shows it on the next frame.
     */
    public final void setMEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
        this.eraserDirty = true;
        this.invalidate();
    }

    /**
     * Clears the stroke mask and repaints the whole path in it; in eraser mode the path is also
     * painted onto eraserBitmap, created at bitmap size if needed.
     */
    public static void drawStroke(WrinkleEditorView view, BlurBrushPath stroke) {
        Canvas maskCanvas = view.maskCanvas;
        if (maskCanvas != null) {
            maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            int save = maskCanvas.save();
            try {
                if (view.eraserMode) {
                    view.currentStroke.callback = EditorCallback.ERASE;
                    if (!BitmapUtils.isValid(view.eraserBitmap)) {
                        view.eraserBitmap = Bitmap.createBitmap(view.bitmapWidth, view.bitmapHeight, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(Objects.requireNonNull(view.eraserBitmap));
                    canvas.drawPath(stroke, stroke.paint);
                }
                view.currentStroke.callback = EditorCallback.DRAW;
                stroke.paint.setColor(-371665);
                maskCanvas.drawPath(stroke, stroke.paint);
            } finally {
                maskCanvas.restoreToCount(save);
            }
        }
    }

    // ---- The wrinkle page's view: the photo, the auto (cloud) result laid over it whole or through the
    // four part masks (all, forehead, under-eye, smile line) at their strengths, and the brush strokes
    // that smooth (blur) the picture where they were drawn. Everything is drawn here on the CPU.

    /** The wrinkle page: the tip hides when the user touches; a brush stroke was kept. */
    public interface WrinkleEditorListener {
        void onTipDismiss();

        void onWrinkleReady();
    }

    public WrinkleEditorListener wrinkleListener;
    /** The auto result is shown (setAuto). */
    public boolean autoApplied;
    /** The auto result is shown only through the part masks. */
    public boolean autoPart;
    /** The auto result (or a copy of the photo when auto is off). */
    public Bitmap autoImage;
    /**
     * Blurred copy of the photo at bitmap size; compose shows it through brushMask.
     */
    public Bitmap blurBitmap;
    /** What the strokes smooth (alpha), kept over strokes; the undo list holds its steps. */
    public Bitmap brushMask;
    /**
     * The composed picture at bitmap size, created once and redrawn in place by compose.
     */
    public Bitmap resultBitmap;
    /**
     * Part masks by index 0 to 3, as set by setMaskBitmap, drawn in this order.
     */
    public Bitmap firstPartMask, secondPartMask, thirdPartMask, fourthPartMask;
    /** Part strengths in percent. */
    public int firstPartStrength, secondPartStrength, thirdPartStrength, fourthPartStrength;
    /**
     * Target rectangle for fitImage when it is not empty.
     */
    public RectF orgRect;
    /**
     * While true, fitImage leaves imageMatrix as setImageOrgMatrix gave it.
     */
    public boolean hasOrgMatrix;
    public boolean showOrigin;
    /**
     * maskPaint's alpha is set per drawMasked call; srcInPaint and dstOutPaint get their SRC_IN
     * and DST_OUT modes in initImage.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint srcInPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint dstOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final void setOnWrinkleEditorListener(WrinkleEditorListener listener) {
        this.wrinkleListener = listener;
    }

    /** The photo to work on (a copy the view may keep). */
    public final void initImage(Bitmap bitmap) {
        // An invalid bitmap is ignored and the view keeps its previous state.
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        this.sourceBitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        // Both masks match the photo size, so drawing them at (0, 0) lines up pixel for pixel.
        this.smoothMaskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.smoothMaskBitmap);
        this.brushMask = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Bitmap blur = app.bitmap.BitmapUtils.INSTANCE.blurBitmapWithFallback(bitmap, 5);
        // The blur is scaled back to the photo size; if no blur is produced, blurBitmap is null
        // and compose leaves the strokes out.
        this.blurBitmap = blur == null ? null : Bitmap.createScaledBitmap(blur, bitmapWidth, bitmapHeight, true);
        srcInPaint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        dstOutPaint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // A stroke is kept (added to, or with the eraser taken from, the brush mask) when it ends.
        this.blendRenderCallback = this::keepStroke;
        // The record starts over with one step for the blank brush mask.
        getMRecord().clear();
        getMRecord().push(null, brushMask, null, null, -2, 1);
        fitImage();
        compose();
    }

    /** Where the editor showed the photo, so this view starts at the same place. */
    public final void setOrgRectF(RectF rectF) {
        this.orgRect = rectF;
        fitImage();
    }

    /**
     * A null matrix only clears hasOrgMatrix; a non-null one is copied into imageMatrix and
     * resultMatrix is rebuilt through transform.
     */
    public final void setImageOrgMatrix(Matrix matrix) {
        this.hasOrgMatrix = matrix != null;
        if (matrix != null) {
            this.imageMatrix.set(matrix);
            this.imageScale = MatrixUtils.getScale(matrix);
            transform(this.viewMatrix);
        }
    }

    /** The matrix the photo is shown with now, for the editor to take over. */
    public final Matrix getImageOrgMatrix() {
        return new Matrix(this.resultMatrix);
    }

    private void fitImage() {
        // Skipped for a pinned matrix, while no image is loaded (width still 1) or before the view
        // has a size.
        if (hasOrgMatrix || bitmapWidth <= 1 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Centres the bitmap in orgRect or the whole view: a 2000x1000 bitmap in a 1000x1000 view
        // gets scale 0.5 and sits at y 250.
        RectF dst = orgRect != null && !orgRect.isEmpty() ? orgRect : new RectF(0f, 0f, getWidth(), getHeight());
        imageMatrix.setRectToRect(new RectF(0f, 0f, bitmapWidth, bitmapHeight), dst, Matrix.ScaleToFit.CENTER);
        imageScale = MatrixUtils.getScale(imageMatrix);
        transform(viewMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch-down dismisses the tip, in either mode.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && wrinkleListener != null) {
            wrinkleListener.onTipDismiss();
        }
        // The stroke ends when the finger lifts (the GL host that ended it for the brush is not used here).
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !autoMode) {
            onGestureEnd();
        }
        return super.onTouchEvent(event);
    }

    /** The auto tab (no brush) or the manual tab (brush and eraser). */
    public final void setAutoMode(boolean autoMode) {
        // Clearing touching hides the cursor on the next draw.
        this.autoMode = autoMode;
        this.touching = false;
        invalidate();
    }

    public final boolean isAutoApplied() {
        return autoApplied;
    }

    public final void setAutoPart(boolean autoPart) {
        this.autoPart = autoPart;
        compose();
    }

    public final boolean isAutoPart() {
        return autoPart;
    }

    /**
     * A null or invalid bitmap makes compose show the photo instead.
     */
    public final void setImage(Bitmap bitmap) {
        this.autoImage = bitmap;
        compose();
    }

    public final void setEraserMode(boolean eraserMode) {
        setMEraserMode(eraserMode);
    }

    /**
     * A part outside 0 to 3 is ignored without recomposing.
     */
    public final void setMaskBitmap(Bitmap mask, int part) {
        switch (part) {
            case 0: firstPartMask = mask; break;
            case 1: secondPartMask = mask; break;
            case 2: thirdPartMask = mask; break;
            case 3: fourthPartMask = mask; break;
            default: return;
        }
        compose();
    }

    /** Strength 0..1 of a part. */
    public final void setStrength(float strength, int part) {
        // Rounded to whole percent: 0.456 gives 46; values outside 0 to 1 are kept, and drawMasked
        // clamps the resulting alpha to 0 to 255.
        int percent = Math.round(strength * 100f);
        switch (part) {
            case 0: firstPartStrength = percent; break;
            case 1: secondPartStrength = percent; break;
            case 2: thirdPartStrength = percent; break;
            case 3: fourthPartStrength = percent; break;
            default: return;
        }
        compose();
    }

    public final void setPartStrength(float strength, int part) {
        setStrength(strength, part);
    }

    /** Some part has its mask. */
    public final boolean getMaskState() {
        // True as soon as any one of the four part masks is a valid bitmap.
        return BitmapUtils.isValid(firstPartMask) || BitmapUtils.isValid(secondPartMask)
                || BitmapUtils.isValid(thirdPartMask) || BitmapUtils.isValid(fourthPartMask);
    }

    public final Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public final boolean canRedo() {
        return !getMRecord().redoList.isEmpty();
    }

    /**
     * Loads the brush mask from the popped snapshot's file; a null snapshot changes nothing.
     */
    public final void undo() {
        RecordSnapshot snapshot = getMRecord().pop();
        if (snapshot != null) {
            loadBrushMask(snapshot.lastPath);
        }
    }

    public final void redo() {
        RecordStack record = getMRecord();
        if (record.redoList.isEmpty()) {
            return;
        }
        // Moves the newest redo step back onto the undo list and shows its mask.
        RecordSnapshot snapshot = record.redoList.remove(record.redoList.size() - 1);
        record.undoList.add(snapshot);
        loadBrushMask(snapshot.lastPath);
    }

    /** Shows the photo as it was while held (compare). */
    public final void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
        invalidate();
    }

    /**
     * Clears the brush mask, then draws the decoded file at (0, 0); an empty path or failed decode
     * leaves it blank. With no valid brush mask nothing happens and compose is not called.
     */
    private void loadBrushMask(String path) {
        if (!BitmapUtils.isValid(brushMask)) {
            return;
        }
        brushMask.eraseColor(0);
        Bitmap saved = path.length() > 0 ? BitmapFactory.decodeFile(path) : null;
        if (saved != null) {
            new Canvas(brushMask).drawBitmap(saved, 0f, 0f, null);
        }
        compose();
    }

    /**
     * Merges the finished stroke into brushMask: drawn normally it adds coverage, with DST_OUT it
     * removes it, e.g. brushMask alpha 200 under an eraser pixel of alpha 128 becomes about 200 *
     * (1 - 128/255) = 100. The stroke mask is then cleared, a step pushed, the result rebuilt and
     * the listener told.
     */
    private void keepStroke() {
        if (!BitmapUtils.isValid(brushMask) || !BitmapUtils.isValid(smoothMaskBitmap)) {
            return;
        }
        new Canvas(brushMask).drawBitmap(smoothMaskBitmap, 0f, 0f, eraserMode ? dstOutPaint : null);
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        getMRecord().push(null, brushMask, null, null, -2, eraserMode ? 0 : 1);
        compose();
        if (wrinkleListener != null) {
            wrinkleListener.onWrinkleReady();
        }
    }

    /** Lays the picture over the canvas through the mask's alpha, at strength percent. */
    private void drawMasked(Canvas canvas, Bitmap picture, Bitmap mask, int strength) {
        int layer = canvas.saveLayer(null, null);
        maskPaint.setAlpha(Math.max(0, Math.min(255, strength * 255 / 100)));
        canvas.drawBitmap(mask, 0f, 0f, maskPaint);
        canvas.drawBitmap(picture, 0f, 0f, srcInPaint);
        canvas.restoreToCount(layer);
    }

    /** Builds the result: photo or auto result (whole or by parts), then the smoothed strokes. */
    public final void compose() {
        // Nothing is built until initImage has set a valid photo.
        if (!BitmapUtils.isValid(sourceBitmap)) {
            return;
        }
        if (!BitmapUtils.isValid(resultBitmap)) {
            resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        boolean hasAuto = BitmapUtils.isValid(autoImage);
        // Part mode needs autoApplied, autoPart and a valid auto image; otherwise the whole auto
        // image, or the photo when none is valid, is drawn.
        if (autoApplied && autoPart && hasAuto) {
            canvas.drawBitmap(sourceBitmap, 0f, 0f, null);
            Bitmap[] masks = {firstPartMask, secondPartMask, thirdPartMask, fourthPartMask};
            int[] strengths = {firstPartStrength, secondPartStrength, thirdPartStrength, fourthPartStrength};
            for (int i = 0; i < masks.length; i++) {
                // Parts with no valid mask or a strength of 0 are left out.
                if (BitmapUtils.isValid(masks[i]) && strengths[i] > 0) {
                    drawMasked(canvas, autoImage, masks[i], strengths[i]);
                }
            }
        } else {
            canvas.drawBitmap(hasAuto ? autoImage : sourceBitmap, 0f, 0f, null);
        }
        // Strokes are applied last at full strength, so they smooth the auto result as well as the
        // photo.
        if (BitmapUtils.isValid(brushMask) && BitmapUtils.isValid(blurBitmap)) {
            drawMasked(canvas, blurBitmap, brushMask, 100);
        }
        invalidate();
    }

    private void drawResult(Canvas canvas) {
        // While comparing, the photo is shown instead of the result.
        Bitmap shown = showOrigin ? sourceBitmap : resultBitmap;
        if (BitmapUtils.isValid(shown)) {
            canvas.drawBitmap(shown, resultMatrix, getMDrawPaint());
        }
    }

    /** Draws the result at the canvas's size (the renderer saves it); 263 when there is none. */
    public final int drawToCanvas(Canvas canvas) {
        if (!BitmapUtils.isValid(resultBitmap)) {
            return 263;
        }
        Matrix matrix = new Matrix();
        matrix.setScale((float) canvas.getWidth() / bitmapWidth, (float) canvas.getHeight() / bitmapHeight);
        canvas.drawBitmap(resultBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return 0;
    }

    /** The brush host: it hides its loading state and shows whether undo/redo are possible (state). */
    public interface EditListener {
        void hideLoading();

        void updateUndoRedo(int state);
    }
}
