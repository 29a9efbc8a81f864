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

import faceapp.photoeditor.face.activity.cutout.CutoutEditActivity;
import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityCutoutEditBinding;
import unnamed.ActivityRunnable;
import unnamed.BitmapUtils;
import unnamed.BrushPath;
import unnamed.BrushUtils;
import unnamed.CallbackAnimatorListener;
import unnamed.CutoutEditListener;
import unnamed.CutoutScanListener;
import unnamed.CutoutUpdateListener;
import unnamed.DimensionUtils;
import unnamed.DispatchRunnable;
import unnamed.EditHistory;
import unnamed.EditMode;
import unnamed.EditorAction;
import unnamed.FitTransform;
import unnamed.FitUpdateListener;
import unnamed.GestureHelper;
import unnamed.HistoryState;
import unnamed.ImageUtils;
import unnamed.Logger2;
import unnamed.MagnifierView;
import unnamed.MainThread;
import unnamed.MathUtils;
import unnamed.MatrixUtils;
import unnamed.PathMode;
import unnamed.PropertyKeys;
import unnamed.RangeUpdateListener;
import unnamed.TransformGestureListener;
import unnamed.ViewAnimatorListener;
import unnamed.ViewCallback;
import unnamed.ViewUtils;

public final class CutoutEditorView extends View implements TransformGestureListener {
    public static final String TAG = PropertyKeys.get("", "");
    public final short animDuration;
    public Bitmap orgBitmap;
    public Bitmap segBitmap;
    public Bitmap scaledBitmap;
    public Bitmap eraserLayer;
    public final PorterDuffXfermode srcInXfermode;
    public final PorterDuffXfermode multiplyXfermode;
    public final PorterDuffXfermode srcOverXfermode;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean modified;
    public boolean hasEdits;
    public boolean scanMode;
    public boolean segmented;
    public boolean scanStarted;
    public float scanLineY;
    public float splitY = -1f;
    public boolean showOrg = true;
    public boolean animEnabled;
    public FitTransform animParams;
    public final Matrix imageMatrix;
    public final RectF imageBounds;
    public final Paint bitmapPaint;
    public RectF drawRect;
    public float scale;
    public float baseScale;
    public EditMode editMode;
    public float brushSize;
    public final Paint layerPaint;
    public final Paint strokePaint;
    public boolean touchEnabled;
    public float feather;
    public Bitmap undoBitmap;
    public final PointF touchPoint;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public BrushPath currentStroke;
    public final EditHistory history;
    public boolean strokeMoved;
    public final Paint brushPaint;
    public int touchCount;
    public boolean isTouching;
    public float touchX;
    public float touchY;
    public MagnifierView magnifier;
    public PopupWindow magnifierPopup;
    public final Point popupPosition;
    public int magnifierSize;
    public final int popupOffsetY;
    public final int popupOffsetX;
    public final Paint backgroundPaint;
    public RectF customRect;
    public int measuredWidth;
    public int measuredHeight;
    public int fitHeight;
    public boolean inMagnifierArea;
    public CutoutScanListener scanListener;
    public CutoutEditListener editListener;
    public CutoutUpdateListener updateListener;
    public ValueAnimator zoomAnimator;
    public ValueAnimator scanAnimator;
    public boolean orgOnly;
    public ValueAnimator fadeAnimator;
    public final GestureHelper gestureHelper;
    public final Bitmap scanLineBitmap;
    public final ArrayList strokes;
    public final DispatchRunnable magnifierRunnable;
    public final EditorAction touchCallback;

    // Bit 2 of defaultsMask replaces attrs with null; the default style attribute is always 0.
    public CutoutEditorView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        this.srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        this.imageMatrix = new Matrix();
        this.imageBounds = new RectF();
        this.bitmapPaint = new Paint(1);
        this.drawRect = new RectF();
        this.scale = 1f;
        this.baseScale = 1f;
        this.animDuration = 250;
        this.editMode = EditMode.a;
        this.brushSize = DimensionUtils.dpToPx(context, 24f);
        this.layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.strokePaint = new Paint(7);
        this.touchPoint = new PointF();
        this.history = new EditHistory((byte) 0);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, 2f));
        paint.setColor(context.getColor(R.color.color_f2f2f2));
        this.brushPaint = paint;
        this.gestureHelper = MathUtils.createGestureHelper(context, this);
        this.scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_cutout_scan);
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_cutout_scan_star);
        this.backgroundPaint = BitmapUtils.createBackgroundPaint(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(20f));
        strokePaint.setStrokeWidth(brushSize);
        this.magnifierSize = (int) (DimensionUtils.getDensity(getContext()) * 55f);
        this.popupOffsetY = (int) DimensionUtils.dpToPx(context, 10f);
        this.popupOffsetX = (int) (DimensionUtils.getDensity(context) * 15f);
        this.popupPosition = new Point(popupOffsetX, 0);
        this.fitHeight = measuredHeight;
        this.strokes = new ArrayList();
        this.magnifierRunnable = new DispatchRunnable(this, context, (byte) 24);
        this.touchCallback = new EditorAction(this, (byte) 0);
    }

    public CutoutEditorView(Context context) {
        this(context, null, 6);
    }

    public CutoutEditorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public final RectF getDrawRect() {
        return this.drawRect;
    }

    public final Matrix getImageDisplayMatrix() {
        return new Matrix(this.imageMatrix);
    }

    @Override
    public final void onDrag(MotionEvent e, float dx, float dy) {
        if (this.touchEnabled && e.getPointerCount() == 1) {
            return;
        }
        this.imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public final void onScale(MotionEvent e, float scale, float focusX, float focusY) {
        if (e.getPointerCount() == 1) {
            return;
        }
        float newScale = scale * this.scale;
        // zoom is limited to 0.3x .. 5x of the fitted scale
        if (!(newScale < this.baseScale * 0.3f) && !(newScale > this.baseScale * 5f)) {
            this.imageMatrix.postScale(scale, scale, focusX, focusY);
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
        float v = MatrixUtils.getScale(this.imageMatrix);
        return v > 0f ? v : 1f;
    }

    public final boolean mapToImage(float screenX, float screenY, PointF outPoint) {
        Matrix inverse = new Matrix();
        if (!this.imageMatrix.invert(inverse)) return false;
        float[] values = {screenX, screenY};
        inverse.mapPoints(values);
        outPoint.set(values[0], values[1]);
        return true;
    }

    public final boolean isNearRect(RectF rect, float x, float y) {
        RectF intersection = new RectF(rect);
        if (!intersection.intersect(0f, 0f, (float) getWidth(), (float) getHeight())) return false;
        float radius = (brushSize + brushPaint.getStrokeWidth()) / 2f;
        if (intersection.isEmpty()) return false;
        float nearestX = MathUtils.clamp(x, intersection.left, intersection.right);
        float nearestY = MathUtils.clamp(y, intersection.top, intersection.bottom);
        float dx = x - nearestX;
        float dy = y - nearestY;
        return (dx * dx + dy * dy) <= radius * radius;
    }

    public final RectF getVisibleRect() {
        if (this.touchEnabled) {
            RectF rect = this.customRect != null ? this.customRect : this.drawRect;
            RectF temp = new RectF();
            temp.set(rect);
            temp.inset(-0.5f, -0.5f);
            return temp;
        } else {
            return this.customRect == null ? this.drawRect : this.customRect;
        }
    }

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

    public final void syncHistory() {
        EditHistory history = this.history;
        ArrayList undoStates = (ArrayList) history.undoStates;
        undoStates.clear();
        ((ArrayList) history.redoStates).clear();
        undoStates.addAll((ArrayList) history.savedStates);
        if (history.canUndo()) {
            HistoryState state = history.peekState();
            if (state != null) {
                this.strokes.clear();
                this.strokes.addAll(state.strokes);
                rebuildStrokes();
            }
            int canUndo = history.canUndo() ? 1 : 0;
            CutoutUpdateListener listener = this.updateListener;
            if (listener != null) {
                ((CutoutEditActivity) listener).updateUndoRedoState(canUndo);
            }
            invalidate();
        } else {
            resetEdits();
        }
    }

    public final void setOrgBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) return;
        this.orgBitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        this.updateScaledBitmap();
        this.scanStarted = false;
        this.segmented = false;
        this.modified = false;
        if (this.hasEdits) {
            this.hasEdits = false;
            CutoutEditListener listener = this.editListener;
            if (listener != null) {
                ViewUtils.setEnabled(((ActivityCutoutEditBinding) ((CutoutEditActivity) listener).getVb()).btnReset, false);
            }
        }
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
        this.eraserLayer = bitmap;
    }

    public final Bitmap getMBmpEraserLayer() {
        return this.eraserLayer;
    }

    public final void setSegBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            this.segBitmap = null;
            this.scaledBitmap = null;
            return;
        }
        Bitmap segCopy = ImageUtils.copy(bitmap);
        if (segCopy == null) return;
        Bitmap eraserCopy = ImageUtils.copy(bitmap);
        if (eraserCopy == null) return;
        BitmapUtils.recycleAll(this.eraserLayer, this.segBitmap);
        this.segBitmap = segCopy;
        this.eraserLayer = eraserCopy;
        this.undoBitmap = ImageUtils.copy(this.eraserLayer);
        this.updateScaledBitmap();
        this.magnifierSize = (int) (DimensionUtils.getDensity(getContext()) * 55f);
        this.magnifier = new MagnifierView(Objects.requireNonNull(getContext()));
        this.magnifier.setCircleRadius(this.magnifierSize);
        if (this.magnifier != null) {
            this.magnifier.setBitmap(this.orgBitmap);
        }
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
        this.editMode = erase ? EditMode.a : EditMode.b;
    }

    public final void setBrushSizePxInView(float size) {
        this.brushSize = Math.max(1f, size);
    }

    public final void setBrushFeatherPxInView(float feather) {
        this.feather = Math.max(0f, feather);
        float radius = BrushUtils.featherRadius(this.brushSize, 2f, this.feather, 250f);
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
        this.touchEnabled = enable;
    }

    public final void resetEdits() {
        Bitmap seg = this.segBitmap;
        if (BitmapUtils.isValid(seg)) {
            Bitmap segCopy = seg.copy(Bitmap.Config.ARGB_8888, true);
            if (BitmapUtils.isValid(segCopy)) {
                BitmapUtils.recycle(this.eraserLayer);
                this.eraserLayer = segCopy;
                this.updateScaledBitmap();
                this.invalidate();
            }
        }
        EditHistory history = this.history;
        synchronized (EditHistory.class) {
            ((ArrayList) history.undoStates).clear();
            ((ArrayList) history.redoStates).clear();
            ((ArrayList) history.savedRedoStates).clear();
            ((ArrayList) history.savedStates).clear();
        }
        // the first undo entry is always an empty state
        HistoryState initialState = new HistoryState();
        ArrayList undoStates = (ArrayList) history.undoStates;
        if (undoStates.isEmpty()) {
            undoStates.add(initialState);
        } else {
            undoStates.set(0, initialState);
        }
        this.strokes.clear();
        CutoutUpdateListener listener = this.updateListener;
        if (listener != null) {
            ((CutoutEditActivity) listener).updateUndoRedoState(0);
        }
        if (this.hasEdits) {
            this.hasEdits = false;
            CutoutEditListener editListener = this.editListener;
            if (editListener != null) {
                ViewUtils.setEnabled(((ActivityCutoutEditBinding) ((CutoutEditActivity) editListener).getVb()).btnReset, false);
            }
        }
    }

    public final void fitImageToView() {
        Bitmap bitmap = this.orgBitmap;
        if (bitmap == null) return;
        float viewWidth = getWidth() > 0 ? getWidth() : this.measuredWidth;
        float viewHeight = this.fitHeight > 0 ? this.fitHeight : this.measuredHeight;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        RectF bounds = this.imageBounds;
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

    public final void animateFit(int height) {
        this.fitHeight = height;
        FitTransform targetParams;
        ValueAnimator activeAnimator = this.zoomAnimator;
        if (activeAnimator != null) {
            activeAnimator.cancel();
        }
        this.zoomAnimator = null;
        RectF oldDrawRect = new RectF(this.drawRect);
        Matrix oldMatrix = new Matrix(this.imageMatrix);
        Bitmap targetBitmap = this.orgBitmap;
        if (this.animEnabled && BitmapUtils.isValid(targetBitmap) && !oldDrawRect.isEmpty()) {
            Matrix tempOldMatrix = new Matrix();
            if (targetBitmap.getWidth() > 0 && targetBitmap.getHeight() > 0 && !oldDrawRect.isEmpty()) {
                tempOldMatrix.setScale(oldDrawRect.width() / targetBitmap.getWidth(), oldDrawRect.height() / targetBitmap.getHeight());
                tempOldMatrix.postTranslate(oldDrawRect.left, oldDrawRect.top);
            }
            float oldScale = MatrixUtils.getScale(tempOldMatrix);
            float targetScale = MatrixUtils.getScale(oldMatrix);
            if (oldScale <= 0f || targetScale <= 0f) {
                targetParams = null;
            } else {
                PointF oldCenterPoint = getBitmapCenter(targetBitmap, tempOldMatrix);
                PointF targetCenterPoint = getBitmapCenter(targetBitmap, oldMatrix);
                float[] targetMatrixValues = new float[9];
                oldMatrix.getValues(targetMatrixValues);
                float targetRotationDegrees = (float) Math.toDegrees((float) Math.atan2(targetMatrixValues[3], targetMatrixValues[0]));
                float[] oldMatrixValues = new float[9];
                tempOldMatrix.getValues(oldMatrixValues);
                float rotationDelta = (targetRotationDegrees - (float) Math.toDegrees((float) Math.atan2(oldMatrixValues[3], oldMatrixValues[0]))) % 360f;
                if (rotationDelta > 180f) rotationDelta -= 360f;
                if (rotationDelta < -180f) rotationDelta += 360f;
                targetParams = new FitTransform(targetScale / oldScale, rotationDelta, targetCenterPoint.x - oldCenterPoint.x, targetCenterPoint.y - oldCenterPoint.y, oldScale);
            }
        } else {
            targetParams = null;
        }
        if (BitmapUtils.isValid(targetBitmap) && !oldDrawRect.isEmpty()) {
            this.fitBitmapTo(targetBitmap, oldDrawRect);
        }
        this.fitImageToView();
        this.animParams = targetParams;
        RectF newDrawRect = new RectF(this.drawRect);
        ViewCallback animationEndCallback = new ViewCallback(this, (byte) 1);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(this.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new FitUpdateListener(this, oldDrawRect, newDrawRect));
        animator.addListener(new CallbackAnimatorListener(this, animationEndCallback, (byte) 0));
        this.zoomAnimator = animator;
        animator.start();
    }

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
                        float bitmapHeight = DimensionUtils.dpToPx(this.getContext(), 3f);
                        canvas.drawBitmap(scanLine, null, new RectF(visible.left, currentY - bitmapHeight / 2f, visible.right, this.scanLineY + bitmapHeight / 2f), this.bitmapPaint);
                    }
                }
            }
        }
        if (this.isTouching && this.touchEnabled && BitmapUtils.isValid(this.segBitmap) && !this.scanMode) {
            canvas.drawCircle(this.touchX, this.touchY, this.brushSize / 2f, this.brushPaint);
        }
    }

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
        if (!BitmapUtils.isValid(this.segBitmap)) return super.onTouchEvent(event);
        RectF visible = this.getVisibleRect();
        if (visible.isEmpty()) return super.onTouchEvent(event);
        boolean shouldInvalidate = false;
        if (!this.touchEnabled) {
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
                if (dispatched || event.getActionMasked() == 0) {
                    return true;
                }
            }
            return false;
        } else {
            float eventX = event.getX();
            float eventY = event.getY();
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
                    stroke.setWidth(this.brushSize / this.getCurrentScale());
                    stroke.blurRadius = stroke.width * this.feather / 250f;
                    if (stroke.blurRadius > 0f) {
                        stroke.paint.setMaskFilter(new BlurMaskFilter(stroke.blurRadius, BlurMaskFilter.Blur.NORMAL));
                    }
                    stroke.mode = this.editMode == EditMode.a ? PathMode.b : PathMode.a;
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
                    if (this.touchCount < 2 && this.currentStroke != null
                            && (Math.abs(upX - this.downX) > 4f || Math.abs(upY - this.downY) > 4f)
                            && this.strokeMoved && this.currentStroke != null) {
                        if (this.editMode == EditMode.a) {
                            this.commitStroke();
                        } else {
                            this.rebuildLayer();
                        }
                        ArrayList strokes = this.strokes;
                        strokes.add(this.currentStroke);
                        EditHistory history = this.history;
                        synchronized (EditHistory.class) {
                            ArrayList snapshot = new ArrayList<>();
                            snapshot.addAll(strokes);
                            HistoryState state = new HistoryState();
                            state.strokes = snapshot;
                            ((ArrayList) history.undoStates).add(state);
                            // keep at most 21 undo states
                            while (((ArrayList) history.undoStates).size() > 21) {
                                ((ArrayList) history.undoStates).remove(0);
                            }
                            ((ArrayList) history.redoStates).clear();
                        }
                        CutoutUpdateListener listener = this.updateListener;
                        if (listener != null) {
                            ((CutoutEditActivity) listener).updateUndoRedoState(1);
                        }
                        shouldInvalidate = true;
                    }
                    this.lastX = 0f;
                    this.downX = 0f;
                    this.lastY = 0f;
                    this.downY = 0f;
                    this.removeCallbacks(this.magnifierRunnable);
                    MagnifierView mag = this.magnifier;
                    if (mag != null) {
                        EditorAction hideAction = new EditorAction(this, (byte) 1);
                        MainThread.post(new DispatchRunnable(mag, hideAction, (byte) 25));
                    }
                    break;
                }
                case 2: {
                    if (this.touchCount < 2) {
                        if (!this.mapToImage(eventX, eventY, this.touchPoint)) {
                            return super.onTouchEvent(event);
                        }
                        if (this.isTouching) {
                            this.touchX = eventX;
                            this.touchY = eventY;
                        }
                        boolean wasInMagnifierArea = this.inMagnifierArea;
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
                    this.touchCount += 1;
                    this.isTouching = false;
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
            if (this.strokeMoved && this.currentStroke != null) {
                if (this.editMode == EditMode.a) {
                    this.commitStroke();
                } else {
                    this.rebuildLayer();
                }
                if (event.getActionMasked() != 0) {
                    MagnifierView mag = this.magnifier;
                    if (mag != null) {
                        mag.setSegBitmap(this.eraserLayer);
                    }
                    if (this.magnifier != null) {
                        this.magnifier.invalidate();
                    }
                }
                if (!this.hasEdits) {
                    this.hasEdits = true;
                    CutoutEditListener listener = this.editListener;
                    if (listener != null) {
                        ViewUtils.setEnabled(((ActivityCutoutEditBinding) ((CutoutEditActivity) listener).getVb()).btnReset, true);
                    }
                }
            }
            if (shouldInvalidate) {
                this.postInvalidateOnAnimation();
            }
            GestureHelper helper = this.gestureHelper;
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
                CutoutEditActivity cutoutEditActivity = (CutoutEditActivity) listener;
                ViewUtils.setVisible(((ActivityCutoutEditBinding) cutoutEditActivity.getVb()).tvScanTip, true);
                ((ActivityCutoutEditBinding) cutoutEditActivity.getVb()).tvScanTip.setText((CharSequence) cutoutEditActivity.getString(R.string.cd_cutout_scanning));
                ((ActivityCutoutEditBinding) cutoutEditActivity.getVb()).imageContainer.post(new ActivityRunnable(cutoutEditActivity, (byte) 6));
            }
        }

        float top = this.drawRect.top;
        float bottom = this.drawRect.bottom;
        long duration = durationFor(this.drawRect.height());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 2.0f);
        animator.setDuration(duration * 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RangeUpdateListener(this, top, bottom, (byte) 1));
        animator.addListener(new ViewAnimatorListener(this, (byte) 9));
        this.scanAnimator = animator;
        animator.start();
    }

    public final void updateScaledBitmap() {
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
                if (previous != null && previous != org && previous != bitmap && !previous.isRecycled()) {
                    previous.recycle();
                }
                this.scaledBitmap = bitmap;
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
        }
    }

    public final void drawStroke(Canvas canvas, BrushPath stroke) {
        Paint paint = this.strokePaint;
        int saveCount = canvas.save();
        try {
            paint.setStrokeWidth(stroke.width);
            if (stroke.blurRadius > 0f) {
                paint.setMaskFilter(new BlurMaskFilter(stroke.blurRadius, BlurMaskFilter.Blur.NORMAL));
            }
            if (stroke.mode == PathMode.b) {
                paint.setColor(0);
                paint.setXfermode(this.multiplyXfermode);
                canvas.drawPath(stroke, paint);
            } else {
                paint.setXfermode(this.srcOverXfermode);
                paint.setColor(-16776961);
                canvas.drawPath(stroke, paint);
                paint.setXfermode(this.srcInXfermode);
                paint.setMaskFilter(null);
                Bitmap originalBitmap = this.orgBitmap;
                canvas.drawBitmap(originalBitmap, 0f, 0f, paint);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    public final void rebuildStrokes() {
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

            ArrayList strokes = this.strokes;
            int size = strokes.size();
            int i = 0;
            while (i < size) {
                Object stroke = strokes.get(i);
                i++;
                this.drawStroke(canvas, (BrushPath) stroke);
            }
        }
    }

    public final void commitStroke() {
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
