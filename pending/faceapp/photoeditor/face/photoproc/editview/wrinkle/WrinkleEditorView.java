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

import unnamed.AnimatorUtils;
import unnamed.BaseEditorView;
import unnamed.BitmapCodec;
import unnamed.BitmapUtils;
import unnamed.BlendRenderCallback;
import unnamed.DimensionUtils;
import unnamed.EditFragment;
import unnamed.EditListener;
import unnamed.FadeListener;
import unnamed.FadeUpdateListener;
import unnamed.FragmentHolder;
import unnamed.GLRenderer;
import unnamed.LazyValue;
import unnamed.MathUtils;
import unnamed.MatrixUtils;
import unnamed.RecordSnapshot;
import unnamed.RecordStack;
import unnamed.Stroke;
import unnamed.StrokeMode;
import unnamed.StrokeState;
import unnamed.ValueFactory;
import unnamed.ViewConfigHolder;
import unnamed.ViewUtils;

public final class WrinkleEditorView extends BaseEditorView {
    public static final int MODE_NONE = 0;

    public EditListener listener;

    public boolean autoMode = true;

    public final Matrix viewMatrix;

    public int bitmapWidth = 1;

    public int bitmapHeight = 1;

    public final Matrix imageMatrix;

    public final Matrix combinedMatrix;

    public float imageScale;

    public float viewScale;

    public float brushWidth;

    public Bitmap smoothMaskBitmap;

    public final PaintFlagsDrawFilter drawFilter;

    public Canvas maskCanvas;

    public Bitmap sourceBitmap;
    public Bitmap lastBitmap;
    public Bitmap initBitmap;

    public boolean touching;

    public float touchX;
    public float touchY;

    public Bitmap eraserBitmap;

    public boolean eraserMode;

    public boolean fadeStarted;

    public ValueAnimator fadeAnimator;

    public boolean eraserDirty;

    public int touchCount;

    public Stroke currentStroke;

    public final LazyValue acnePaint;

    public final LazyValue drawPaint;

    public BlendRenderCallback blendRenderCallback;
    public final Matrix resultMatrix;
    public final LazyValue recordHolder;

    public WrinkleEditorView(Context context) {
        this(context, null, 6);
    }

    public WrinkleEditorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public WrinkleEditorView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.recordHolder = new LazyValue(new ValueFactory((byte) 24));
        this.viewMatrix = new Matrix();
        this.imageMatrix = new Matrix();
        this.combinedMatrix = new Matrix();
        this.imageScale = 1.0f;
        this.viewScale = 1.0f;
        this.acnePaint = new LazyValue(new ViewConfigHolder(context, (byte) 24));
        this.drawPaint = new LazyValue(new ValueFactory((byte) 25));
        this.brushWidth = DimensionUtils.dpToPx(context, 15.0f);
        new RectF();
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.resultMatrix = new Matrix();
    }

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

    public final void setAuto(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public final Bitmap getSmoothMaskBitmap() {
        Bitmap bitmap = this.smoothMaskBitmap;
        if (bitmap != null) {
            return bitmap.copy(BitmapUtils.getConfig(bitmap), true);
        }
        return null;
    }

    public final boolean getMEraserMode() {
        return this.eraserMode;
    }

    public final void drawBrushCursor(Canvas canvas) {
        if (this.touching) {
            Paint acnePaint = getMAcnePaint();
            acnePaint.setStrokeWidth((DimensionUtils.getDensity(getContext()) * 2.0f) / this.viewScale / this.imageScale);
            canvas.drawCircle(this.touchX, this.touchY, (this.brushWidth / this.viewScale) / this.imageScale, getMAcnePaint());
        }
    }

    private final Paint getMAcnePaint() {
        return (Paint) this.acnePaint.getValue();
    }

    private final Paint getMDrawPaint() {
        return (Paint) this.drawPaint.getValue();
    }

    public final void notifyBlendCallback(boolean restored, boolean eraser) {
        BlendRenderCallback blendRenderCallback = this.blendRenderCallback;
        if (blendRenderCallback != null) {
            EditFragment fragment = (EditFragment) blendRenderCallback;
            FragmentHolder holder = fragment.holder;
            if (holder != null) {
                WrinkleEditorView editorView = (WrinkleEditorView) holder.editorView;
                fragment.getBlendState().smoothMask = editorView.getSmoothMaskBitmap();
                fragment.getBlendState().initBitmap = editorView.getInitBitmap();
                fragment.getBlendState().lastBitmap = editorView.getLastBitmap();
                fragment.getBlendState().eraserMode = eraser;
                if (!restored) {
                    fragment.maskChanged = true;
                }
                fragment.requestBlend();
            }
        }
    }

    public final void pushRecord(Bitmap bitmap) {
        this.lastBitmap = bitmap;
        if (!this.eraserMode) {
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
        this.getMRecord().push(this.initBitmap, bitmap, this.eraserBitmap, null, -2, !this.eraserMode ? 1 : 0);
        EditListener editListener = this.listener;
        if (editListener != null) {
            ViewUtils.setVisible(((EditFragment) editListener).loadingView, false);
        }
        EditListener editListener2 = this.listener;
        if (editListener2 != null) {
            ((EditFragment) editListener2).updateUndoRedo(1);
        }
    }

    public final void restoreRecord(int state, boolean checkUndo) {
        Canvas canvas = this.maskCanvas;
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        RecordSnapshot snapshot = this.getMRecord().pop();
        if (snapshot != null) {
            try {
                this.lastBitmap = snapshot.lastPath.length() > 0 ? BitmapCodec.decode(snapshot.lastPath) : null;
                this.initBitmap = snapshot.initPath.length() > 0 ? BitmapCodec.decode(snapshot.initPath) : null;
                this.eraserBitmap = snapshot.maskPath.length() > 0 ? BitmapCodec.decode(snapshot.maskPath) : null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }
        }
        postInvalidate();
        if (checkUndo ? this.getMRecord().canUndo() : !this.getMRecord().redoList.isEmpty()) {
            state = 3;
        }
        EditListener editListener = this.listener;
        if (editListener != null) {
            ((EditFragment) editListener).updateUndoRedo(state);
        }
        EditListener editListener2 = this.listener;
        if (editListener2 != null) {
            ViewUtils.setVisible(((EditFragment) editListener2).loadingView, false);
        }
        this.notifyBlendCallback(true, false);
    }

    @Override
    public final boolean isAuto() {
        return this.autoMode;
    }

    @Override
    public final void onGestureEnd() {
        this.touching = false;
        Stroke stroke = this.currentStroke;
        if (stroke != null) {
            if (this.touchCount < 2 && this.moved) {
                drawStroke(this, stroke);
                this.notifyBlendCallback(false, this.eraserMode);
            }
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
        if (this.autoMode) {
            return;
        }
        this.touching = true;
        this.touchCount = 1;
        Matrix combinedMatrix = this.combinedMatrix;
        combinedMatrix.set(this.imageMatrix);
        combinedMatrix.postConcat(this.viewMatrix);
        Matrix inverseMatrix = new Matrix();
        combinedMatrix.invert(inverseMatrix);
        float[] floatPoint = {x, y};
        inverseMatrix.mapPoints(floatPoint);
        float px = floatPoint[0];
        float py = floatPoint[1];
        this.currentStroke = new Stroke();
        PointF startPoint = new PointF(px, py);
        this.currentStroke.addPoint(startPoint);
        this.touchX = px;
        this.touchY = py;
        Stroke stroke = this.currentStroke;
        stroke.setSize(((this.brushWidth / this.viewScale) / this.imageScale));
        Stroke stroke2 = this.currentStroke;
        StrokeState strokeState = this.currentStroke;
        stroke2.setFeather(strokeState.size / 8.0f);
        Stroke stroke3 = this.currentStroke;
        stroke3.setEraser(this.eraserMode);
        StrokeState strokeState2 = this.currentStroke;
        strokeState2.mode = this.eraserMode ? StrokeMode.ERASE : StrokeMode.DRAW;
    }

    @Override
    public final void onPointerUp(MotionEvent motionEvent) {
    }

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
            if (this.glView.getGestureListener() != null) {
                glView.getGestureListener().active = false;
            }
            if (this.moved) {
                lastX = -1.0f;
                lastY = -1.0f;
                this.moved = false;
                this.currentStroke = null;
                return;
            }
            if (this.touchCount < 2) {
                Stroke stroke = this.currentStroke;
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
                    StrokeState strokeState = this.currentStroke;
                    PointF endPoint = new PointF(floatPoint[0], floatPoint[1]);
                    strokeState.addPoint(endPoint);
                    float px = floatPoint[0];
                    float py = floatPoint[1];
                    this.touchX = px;
                    this.touchY = py;
                    this.moved = true;
                    Stroke stroke = this.currentStroke;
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
        return (RecordStack) this.recordHolder.getValue();
    }

    public final void fitToView(boolean createMask) {
        int viewWidth = this.glView.getWidth();
        int viewHeight = this.glView.getHeight();
        GLRenderer glRenderer = this.glView.getGLRenderer();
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
        float dx = MathUtils.centerOffset(imageW, scale, viewW, 0.5f);
        float dy = (viewH - imageH * scale) * 0.5f;
        Matrix imageMatrix = this.imageMatrix;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);
        Matrix resultMatrix = this.resultMatrix;
        resultMatrix.setScale(scale, scale);
        resultMatrix.postTranslate(dx, dy);
        this.imageScale = scale;
        if (createMask) {
            this.smoothMaskBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            this.maskCanvas = new Canvas(Objects.requireNonNull(this.smoothMaskBitmap));
            Canvas canvas = this.maskCanvas;
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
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
                canvas.drawBitmap(eraserBitmap, resultMatrix, this.getMDrawPaint());
            }
            // Fade the eraser preview out once after entering eraser mode
            if (!this.fadeStarted) {
                ValueAnimator valueAnimator = this.fadeAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                final ValueAnimator fadeOut = ValueAnimator.ofInt(153, 0);
                fadeOut.setDuration(1000L);
                this.fadeStarted = true;
                fadeOut.addUpdateListener(new FadeUpdateListener(this, (byte) 25));
                fadeOut.addListener(new FadeListener(this, (byte) 6));
                fadeOut.start();
                this.fadeAnimator = fadeOut;
            }
        }
        final int save = canvas.save();
        canvas.concat(resultMatrix);
        try {
            this.drawBrushCursor(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public static final void onFadeUpdate(WrinkleEditorView wrinkleEditorView, ValueAnimator valueAnimator) {
        int intValue = (Integer) AnimatorUtils.getAnimatedValue(valueAnimator);
        wrinkleEditorView.getMDrawPaint().setAlpha(intValue);
        wrinkleEditorView.invalidate();
    }

    public final void setMEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
        this.eraserDirty = true;
        this.invalidate();
    }

    public static void drawStroke(WrinkleEditorView view, Stroke stroke) {
        Canvas maskCanvas = view.maskCanvas;
        if (maskCanvas != null) {
            maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            int save = maskCanvas.save();
            try {
                if (view.eraserMode) {
                    Stroke currentStroke = view.currentStroke;
                    currentStroke.setEraser(true);
                    if (!BitmapUtils.isValid(view.eraserBitmap)) {
                        view.eraserBitmap = Bitmap.createBitmap(view.bitmapWidth, view.bitmapHeight, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(Objects.requireNonNull(view.eraserBitmap));
                    canvas.drawPath(stroke, stroke.paint);
                }
                Stroke currentStroke2 = view.currentStroke;
                currentStroke2.setEraser(false);
                stroke.setColor(-371665);
                maskCanvas.drawPath(stroke, stroke.paint);
            } finally {
                maskCanvas.restoreToCount(save);
            }
        }
    }
}
