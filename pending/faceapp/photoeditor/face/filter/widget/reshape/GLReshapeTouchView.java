/*
 * Turns one- and two-finger touches into edits of the shared static mesh grid in MeshWarp and
 * draws a brush circle or a segmentation mask preview on top of the GL image. Each touch is mapped
 * from view pixels to normalized image coordinates through inverseMatrix, which combines
 * baseMatrix (the fit of the image into the view) with the gesture matrix passed to
 * onMatrixChanged. A stroke runs onTouchDown, then onTouchMove, which pushes or restores nearby
 * mesh points, then onTouchUp, which snapshots the mesh onto undoStack only if it changed. A
 * second finger or a cancel rolls an unsaved stroke back to the top snapshot, and with
 * reshapeIndex 2 a pinch is passed to the presenter as a scale.
 */
package faceapp.photoeditor.face.filter.widget.reshape;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseTouchView;
import unnamed.BitmapUtils;
import unnamed.ViewUtils;
import unnamed.GLRenderer;
import unnamed.DimensionUtils;
import unnamed.EditPanelBinding;
import unnamed.Logger2;
import unnamed.GLView;
import unnamed.MeshWarp;
import unnamed.PropertyKeys;
import unnamed.ReshapeCallback;
import unnamed.ReshapePresenter;
import unnamed.PointUtils;
import unnamed.MathUtils;
import unnamed.MeshHistoryItem;
import unnamed.ListUtils;
import unnamed.OnMarkAnimatorEndListener;
import unnamed.MarkAnimatorEndListener;
import unnamed.MarkAnimatorUpdateListener;
import unnamed.BitmapResources;

public class GLReshapeTouchView extends BaseTouchView {
    /**
     * gestureState holds one of these values: NONE from touch-down until the finger passes the
     * touch slop, DRAG after that, and MULTITOUCH once a second pointer arrives, which stops
     * single-finger edits until the next touch-down.
     */
    public static final int STATE_NONE = 0;
    static final int STATE_DRAG = 1;
    static final int STATE_MULTITOUCH = 2;

    /**
     * Recomputed on each onDraw from the GL quad, so the mask preview follows the rendered image.
     */
    public final RectF previewRect;
    public Paint previewPaint;
    public Paint circlePaint;
    public PointF touchPoint;
    public boolean showCircle;
    public ReshapeCallback callback;
    /**
     * Brush size from the slider, default 50; it sets both the warp strength (divided by 10, then
     * by 10 again) and the circle radius in onDraw.
     */
    public float manualSize;
    public int viewWidth;
    public int viewHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * transformMatrix is baseMatrix followed by the gesture matrix; inverseMatrix maps view pixels
     * back to bitmap pixels and is the inverse of baseMatrix alone until the first
     * onMatrixChanged.
     */
    public final Matrix transformMatrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Paint fillPaint;
    /**
     * Counts from 0 to 102 over 400 ms; initView sets its repeat and interpolation.
     */
    public final ValueAnimator markAnimator;
    public OnMarkAnimatorEndListener markAnimatorEndListener;
    /**
     * Only the value 2 turns on pinch scaling in onPointerDown and onMultiTouchMove.
     */
    public int reshapeIndex = 0;
    public Bitmap argbBitmap;
    public Paint xferPaint;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    /**
     * Stored as a byte, so it is compared against the int constants above.
     */
    public byte gestureState = GLReshapeTouchView.STATE_NONE;
    public int touchSlop;
    /**
     * Half the squared normalized distance between the two fingers at pointer-down, passed
     * unchanged to scaleReshape during the pinch.
     */
    public float pinchBase;
    public float lastPinchDistance;
    /**
     * True once the current stroke has moved the mesh; cleared at touch-down, and then either
     * committed by onTouchUp or rolled back by applyCurrentState.
     */
    public boolean hasChanges;
    /**
     * Holds MeshHistoryItem snapshots; the first entry is the mesh at initView, so the stack is
     * never empty after construction.
     */
    public final ArrayList undoStack = new ArrayList();
    public final ArrayList redoStack = new ArrayList();
    /**
     * Both points are in normalized image coordinates with y flipped, as returned by
     * mapTouchPoint.
     */
    public final PointF lastMeshPoint = new PointF();
    public final PointF currentMeshPoint = new PointF();
    public final PointF pinchCenter = new PointF();
    public GLFreezeTouchView freezeView;

    public GLReshapeTouchView(Context context) {
        super(context);
        this.manualSize = 50.0f;
        this.previewRect = new RectF();
        // Both constructors create these final fields before calling initView, because initView
        // configures markAnimator and fillPaint; Paint(3) sets the anti-alias and bitmap-filter
        // flags.
        this.markAnimator = ValueAnimator.ofInt(0, 102).setDuration(400L);
        this.fillPaint = new Paint(3);
        this.initView();
    }

    public GLReshapeTouchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.manualSize = 50.0f;
        this.previewRect = new RectF();
        this.markAnimator = ValueAnimator.ofInt(0, 102).setDuration(400L);
        this.fillPaint = new Paint(3);
        initView();
    }

    /**
     * Builds the preview mask: the overlay is drawn over a mutable ARGB copy of the segmentation
     * with SRC_OUT, which keeps overlay pixels only where the copy is transparent, and the
     * result's alpha is then copied into an ALPHA_8 bitmap of the same size.
     */
    public void setSegBitmap(Bitmap bitmap) {
        try {
            Bitmap argbTemp = bitmap;
            if (BitmapUtils.isValid(argbTemp)) {
                this.argbBitmap = argbTemp.copy(Bitmap.Config.ARGB_8888, true);
                Canvas argbCanvas = new Canvas(this.argbBitmap);
                argbCanvas.drawBitmap(BitmapResources.overlayBitmap, 0.0f, 0.0f, this.xferPaint);
            }
            // The mask always takes the input bitmap's size, so the draw below maps argbBitmap
            // onto it one to one.
            this.maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
            this.maskCanvas = new Canvas(this.maskBitmap);
            if (BitmapUtils.isValid(this.argbBitmap)) {
                this.maskCanvas.drawBitmap(this.argbBitmap,
                        new Rect(0, 0, argbBitmap.getWidth(), argbBitmap.getHeight()),
                        new RectF(0.0F, 0.0F, (float) maskBitmap.getWidth(), (float) maskBitmap.getHeight()),
                        this.fillPaint);
            }
        } catch (OutOfMemoryError e) {
            // On out-of-memory, garbage collection is requested and the fields stay as they were
            // when the allocation failed.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(ReshapeCallback reshapeCallback) {
        this.callback = reshapeCallback;
    }

    public void setGLFreezeTouchView(GLFreezeTouchView freezeView) {
        this.freezeView = freezeView;
    }

    public void setReshapeIndex(int reshapeIndex) {
        this.reshapeIndex = reshapeIndex;
    }

    public void setOnMarkAnimatorEndListener(OnMarkAnimatorEndListener markAnimatorEndListener) {
        this.markAnimatorEndListener = markAnimatorEndListener;
    }

    public void setManualSize(float manualSize) {
        this.manualSize = manualSize;
    }

    public Matrix getTransformMatrix() {
        return this.transformMatrix;
    }

    /**
     * Sets paints, slop and animator and pushes the baseline mesh snapshot; callback and
     * freezeView are still null at this point, so the snapshot has no freeze mask and no render is
     * requested.
     */
    public final void initView() {
        this.reshapeIndex = 0;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.circlePaint = new Paint(1);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        // -1 is opaque white; the stroke width below is 2 dp converted with the screen density.
        this.circlePaint.setColor(-1);
        this.circlePaint.setStrokeWidth(DimensionUtils.getDensity(this.getContext()) * 2.0F);
        this.previewPaint = new Paint(3);
        // Colour 0 gives alpha 0, so onDraw hides the mask preview until that alpha is raised
        // above zero.
        this.previewPaint.setColor(0);
        this.xferPaint = new Paint(3);
        this.xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        this.fillPaint.setColor(this.getContext().getColor(R.color.color_fa7f64));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.showCircle = false;
        this.touchPoint = new PointF();
        DimensionUtils.getScreenWidth(this.getContext());
        this.pushHistory();
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        this.markAnimator.setInterpolator(interpolator);
        // Mode 2 is REVERSE and three repeats give four passes, 0 to 102 to 0 to 102 to 0, about
        // 1.6 s in total.
        this.markAnimator.setRepeatMode(2);
        this.markAnimator.setRepeatCount(3);
        this.markAnimator.addListener(new MarkAnimatorEndListener(this, (byte) 1));
        this.markAnimator.addUpdateListener(new MarkAnimatorUpdateListener(this, (byte) 10));
    }

    /**
     * Fits the image inside the GL view. Example: view 1080x1920 and image 2000x1000 has aspect 2
     * > 0.5625, so h = ceil(1000*1080/2000) = 540, w = 1080, and scale = min(0.54, 0.54) = 0.54.
     */
    public final void computeDisplayMatrix() {
        this.viewWidth = this.glView.getWidth();
        this.viewHeight = this.glView.getHeight();
        // A view that is not laid out yet leaves viewWidth or viewHeight at 0, so mapTouchPoint
        // calls this again on the next touch.
        if (this.viewWidth != 0 && this.viewHeight != 0) {
            GLRenderer renderer = this.glView.getGLRenderer();
            this.bitmapWidth = renderer.imageWidth;
            this.bitmapHeight = renderer.imageHeight;
            float w = (float) this.viewWidth;
            float h = (float) this.viewHeight;
            if ((float) this.bitmapWidth / (float) this.bitmapHeight > w / h) {
                h = (float) Math.ceil((double) ((float) this.bitmapHeight * w / (float) this.bitmapWidth));
            } else {
                w = (float) Math.ceil((double) ((float) this.bitmapWidth * h / (float) this.bitmapHeight));
            }

            float scale = Math.min(w / (float) this.bitmapWidth, h / (float) this.bitmapHeight);
            this.baseMatrix.setScale(scale, scale);
            float tx = MathUtils.centerOffset((float) this.bitmapWidth, scale, (float) this.viewWidth, 0.5F);
            float ty = MathUtils.centerOffset((float) this.bitmapHeight, scale, (float) this.viewHeight, 0.5F);
            this.baseMatrix.postTranslate(tx, ty);
            // Only baseMatrix is inverted here; any zoom or pan arrives through onMatrixChanged.
            this.baseMatrix.invert(this.inverseMatrix);
            this.transformMatrix.setScale(scale, scale);
            this.transformMatrix.postTranslate(tx, ty);
        }

    }

    /**
     * Applies the same gesture matrix to this view and to the freeze view so both map touches
     * identically; freezeView must be set before the first matrix change, and its scale takes
     * element 0, the x scale.
     */
    @Override
    public final void onMatrixChanged(Matrix matrix) {
        this.transformMatrix.set(this.baseMatrix);
        this.transformMatrix.postConcat(matrix);
        this.transformMatrix.invert(this.inverseMatrix);
        GLFreezeTouchView freeze = this.freezeView;
        float[] values = freeze.matrixValues;
        matrix.getValues(values);
        freeze.scale = values[0];
        freeze.transformMatrix.set(freeze.baseMatrix);
        freeze.transformMatrix.postConcat(matrix);
        freeze.transformMatrix.invert(freeze.inverseMatrix);
        freeze.refresh();
        this.refresh();
    }

    /**
     * Callback is cast to ReshapePresenter, so it must be one; its controls stay disabled until
     * onTouchUp or onTouchCancel.
     */
    @Override
    public final void onTouchDown(float x, float y) {
        this.hasChanges = false;
        if (this.callback != null) {
            ((ReshapePresenter) this.callback).setControlsEnabled(false);
        }

        float[] meshPoint = this.mapTouchPoint(x, y);
        this.lastMeshPoint.set(meshPoint[0], meshPoint[1]);
        // A new stroke must pass the touch slop again before it edits the mesh.
        this.gestureState = STATE_NONE;
    }

    /**
     * Moves below the threshold do not update lastX and lastY, so small movements add up until
     * they pass it. With a slop of 24 px, a 10 px move is ignored; once dragging, any 1 px move
     * applies.
     */
    @Override
    public final void onTouchMove(float x, float y) {
        if (this.gestureState == STATE_MULTITOUCH) {
            this.hasMoved = false;
        } else {
            this.showCircle = true;
            this.touchPoint.set(x, y);
            float deltaX = x - this.lastX;
            float deltaY = y - this.lastY;
            int threshold = this.gestureState == STATE_DRAG ? 1 : this.touchSlop;
            if (Math.abs(deltaX) >= (float) threshold || Math.abs(deltaY) >= (float) threshold) {
                this.gestureState = STATE_DRAG;
                this.lastX = x;
                this.lastY = y;
                this.invalidate();

                float[] meshPoint = this.mapTouchPoint(x, y);
                this.currentMeshPoint.set(meshPoint[0], meshPoint[1]);
                // Outside the unit square the mesh is left alone, but lastMeshPoint is still
                // updated below so the next in-image step does not jump.
                if (this.currentMeshPoint.x >= 0.0F && this.currentMeshPoint.x <= 1.0F &&
                        this.currentMeshPoint.y >= 0.0F && this.currentMeshPoint.y <= 1.0F) {

                    boolean changed = this.hasChanges;
                    ReshapeCallback cb = this.callback;
                    // Size 50 gives 5, size 100 gives 10 and is capped at 9, and the later
                    // division by 10 turns these into strengths 0.5 and 0.9, with a floor of 0.1.
                    float manualValue = this.manualSize / 10.0F;
                    ReshapePresenter presenter = (ReshapePresenter) cb;
                    PointF lastPoint = this.lastMeshPoint;
                    ViewUtils.setVisible(((EditPanelBinding) presenter.getBinding()).hintView, false);
                    if (manualValue == 10.0F) {
                        manualValue = 9.0F;
                    }

                    if (presenter.editController != null) {
                        GLView glView = presenter.editController.glView;

                        // Warp is chosen if btnWarp is selected, otherwise restore if btnRestore
                        // is selected, otherwise nothing changes.
                        if (((EditPanelBinding) presenter.getBinding()).btnWarp.isSelected()) {
                            // The warp runs only when the previous mesh point is at least 0.08
                            // from x = 0 and at least 0.08 from y = 1.
                            if (!(Math.abs((double) lastPoint.x) >= 0.07999999821186066D) ||
                                    !(Math.abs((double) (lastPoint.y - 1.0F)) >= 0.07999999821186066D)) {
                                changed = false;
                            } else {
                                // Push nearby mesh points along the drag direction
                                float scale = glView.getGestureListener().matrixState.values[0] * 4.0F;
                                short ref = MeshWarp.meshTag;
                                manualValue /= 10.0F;
                                float strength = manualValue < 0.1F ? 0.1F : manualValue;
                                float radius = 0.03F / scale;
                                float deltaMeshX = this.currentMeshPoint.x - lastPoint.x;
                                float deltaMeshY = this.currentMeshPoint.y - lastPoint.y;

                                int row;
                                int col;
                                // Indices 0 and 125 are skipped, so the mesh border never moves.
                                for (row = 1; row < 125; ++row) {
                                    for (col = 1; col < 125; ++col) {
                                        if (MeshWarp.meshPoints != null) {
                                            PointF current = this.currentMeshPoint;
                                            float[] meshVal = MeshWarp.meshPoints[row][col];
                                            float distance = MeshWarp.distance(current, new PointF(meshVal[0], meshVal[1]));
                                            if (distance < radius) {
                                                float[] mesh = MeshWarp.meshPoints[row][col];
                                                float meshX = mesh[0];
                                                float meshY = mesh[1];
                                                if (MeshWarp.isInBounds(meshX, meshY)) {
                                                    float falloffBase = 0.3F * strength;
                                                    // This equals 0.3 * strength * (1 - d/r)^2: 0.3 *
                                                    // strength at the touch point and 0 at the radius.
                                                    // Example: strength 0.5 and d = r/2 give 0.15 * 0.25
                                                    // = 0.0375, so the point moves 3.75% of the drag
                                                    // step.
                                                    distance = falloffBase / (radius * radius) * distance * distance -
                                                            0.6F * strength / radius * distance + falloffBase;
                                                    float newX = meshX + distance * deltaMeshX;
                                                    float newY = meshY + distance * deltaMeshY;
                                                    // A move that would leave the bounds is dropped
                                                    // whole, so x and y never split.
                                                    if (MeshWarp.isInBounds(newX, newY)) {
                                                        float[] meshItem = MeshWarp.meshPoints[row][col];
                                                        meshItem[0] = newX;
                                                        meshItem[1] = newY;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The mesh is rebuilt once after all points have moved, not per
                                // point.
                                MeshWarp.updateMesh();
                                changed = true;
                            }
                        } else if (!((EditPanelBinding) presenter.getBinding()).btnRestore.isSelected()) {
                            changed = false;
                        } else {
                            // Pull nearby mesh points back toward their original positions
                            float scale = glView.getGestureListener().matrixState.values[0] * 4.0F;
                            short ref = MeshWarp.meshTag;
                            manualValue /= 10.0F;
                            float strength = manualValue < 0.1F ? 0.1F : manualValue;
                            // Example: gesture scale 1 and strength 0.5 give 0.2 / 4 * 0.5 =
                            // 0.025.
                            float radius = 0.2F / scale * strength;
                            float maxShiftX = Math.abs(this.currentMeshPoint.x - lastPoint.x);
                            float maxShiftY = Math.abs(this.currentMeshPoint.y - lastPoint.y);

                            int rowx;
                            int colx;
                            for (rowx = 1; rowx < 125; ++rowx) {
                                for (colx = 1; colx < 125; ++colx) {
                                    if (MeshWarp.meshPoints != null) {
                                        PointF current = this.currentMeshPoint;
                                        float[] meshVal = MeshWarp.meshPoints[rowx][colx];
                                        float pointDistance = MeshWarp.distance(current, new PointF(meshVal[0], meshVal[1]));
                                        if (pointDistance < radius) {
                                            // The weight grows toward the touch point and falls to
                                            // 0 at the radius.
                                            float distance = radius - pointDistance;
                                            float[] mesh = MeshWarp.meshPoints[rowx][colx];
                                            if (MeshWarp.isInBounds(mesh[0], mesh[1])) {
                                                mesh = MeshWarp.meshPoints[rowx][colx];
                                                float offsetX = mesh[0] - MeshWarp.originalMeshPoints[rowx][colx][0];
                                                float offsetY = mesh[1] - MeshWarp.originalMeshPoints[rowx][colx][1];
                                                // Each axis moves toward its original position by
                                                // the smaller of its offset and the drag step on
                                                // that axis, times the weight. Example: offset 0.01,
                                                // step 0.004, weight 0.02 give a move of -0.00008.
                                                float newX = mesh[0] + (offsetX < 0.0F ? 1.0F : -1.0F) * Math.min(Math.abs(offsetX), maxShiftX) * distance;
                                                float newY = MeshWarp.meshPoints[rowx][colx][1] + (offsetY < 0.0F ? 1.0F : -1.0F) * Math.min(Math.abs(offsetY), maxShiftY) * distance;
                                                if (MeshWarp.isInBounds(newX, newY)) {
                                                    float[] meshItemx = MeshWarp.meshPoints[rowx][colx];
                                                    meshItemx[0] = newX;
                                                    meshItemx[1] = newY;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            MeshWarp.updateMesh();
                            changed = true;
                        }

                        // A render is requested whenever a presenter controller exists, even if no
                        // branch changed the mesh.
                        presenter.requestRender();
                    }

                    // OR-ed so that one changed move marks the whole stroke as changed.
                    this.hasChanges = changed | this.hasChanges;
                }

                this.lastMeshPoint.set(this.currentMeshPoint);
                this.hasMoved = true;
            }
        }

    }

    /**
     * The scale is the ratio of the current finger distance to the previous one, so each call
     * passes only the change since the last event: 0.20 to 0.22 gives 1.1; lastPinchDistance comes
     * from onPointerDown.
     */
    @Override
    public final void onMultiTouchMove(MotionEvent event) {
        try {
            this.gestureState = STATE_MULTITOUCH;
            if (this.reshapeIndex == 2) {
                float[] pointOne = this.mapTouchPoint(event.getX(0), event.getY(0));
                float[] pointTwo = this.mapTouchPoint(event.getX(1), event.getY(1));
                float distance = (float) Math.sqrt(
                        (pointOne[0] - pointTwo[0]) * (pointOne[0] - pointTwo[0]) +
                                (pointOne[1] - pointTwo[1]) * (pointOne[1] - pointTwo[1])
                );
                float scale = distance / this.lastPinchDistance;
                this.lastPinchDistance = distance;
                ((ReshapePresenter) this.callback).scaleReshape(scale, this.pinchBase, this.pinchCenter);
                this.hasMoved = true;
                this.hasChanges = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPointerDown(MotionEvent event) {
        // Only the first switch to two pointers rolls back the unsaved single-finger stroke.
        if (event.getPointerCount() == 2 && this.gestureState != STATE_MULTITOUCH) {
            this.gestureState = STATE_MULTITOUCH;
            this.applyCurrentState();
        }

        try {
            this.showCircle = false;
            this.invalidate();
            if (this.reshapeIndex == 2) {
                float centerX = (event.getX(0) + event.getX(1)) / 2.0F;
                float centerY = (event.getY(0) + event.getY(1)) / 2.0F;
                float[] center = this.mapTouchPoint(centerX, centerY);
                this.pinchCenter.set(center[0], center[1]);

                float[] pointA = this.mapTouchPoint(event.getX(0), event.getY(0));
                float[] pointB = this.mapTouchPoint(event.getX(1), event.getY(1));
                this.lastPinchDistance = PointUtils.distance(pointA, pointB);
                // Example: a starting distance of 0.2 gives pinchBase 0.02.
                this.pinchBase = this.lastPinchDistance * this.lastPinchDistance / 2.0F;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike onTouchUp, a cancel rolls the stroke back to the last snapshot instead of saving it.
     */
    @Override
    public final void onTouchCancel(MotionEvent event) {
        if (this.callback != null) {
            ((ReshapePresenter) this.callback).setControlsEnabled(true);
        }

        this.gestureState = STATE_NONE;
        this.applyCurrentState();
        this.showCircle = false;
        this.invalidate();
        this.lastX = 0.0F;
        this.lastY = 0.0F;
    }

    /**
     * An unchanged stroke adds no history, and a changed stroke is saved only if its mesh differs
     * from the snapshot at the end of undoStack, which keeps duplicate entries off the stack.
     */
    @Override
    public final void onTouchUp() {
        if (this.callback != null) {
            ((ReshapePresenter) this.callback).setControlsEnabled(true);
        }

        this.gestureState = STATE_NONE;
        this.showCircle = false;
        if (this.hasChanges) {
            this.hasChanges = false;
            if (this.undoStack.isEmpty() || !Arrays.deepEquals(((MeshHistoryItem) ListUtils.getFromEnd(1, this.undoStack)).meshPoints, MeshWarp.meshPoints)) {
                this.pushHistory();
            }
        }

        this.invalidate();
        this.lastX = 0.0F;
        this.lastY = 0.0F;
    }

    /**
     * The deep copy keeps later in-place edits of MeshWarp.meshPoints out of the snapshot; a new
     * snapshot clears redoStack, so an older redo can no longer be applied.
     */
    public final void pushHistory() {
        float[][][] meshCopy = copyMeshArray(MeshWarp.meshPoints);
        boolean hasFreezeMask = this.freezeView != null && this.freezeView.hasFreezeMask;

        MeshHistoryItem historyItem = new MeshHistoryItem();
        historyItem.meshPoints = meshCopy;
        historyItem.hasFreezeMask = hasFreezeMask;
        this.undoStack.add(historyItem);
        this.redoStack.clear();

        if (this.callback != null) {
            ReshapePresenter presenter = (ReshapePresenter) this.callback;
            presenter.requestRender();
            presenter.updateHistoryButtons();
        }
    }

    /**
     * More than one entry is needed because the first is the baseline mesh.
     */
    public final boolean canUndo() {
        return this.undoStack.size() > 1;
    }

    /**
     * Rolls back only an unsaved stroke; the copy keeps the stored snapshot from being changed by
     * later edits to the live mesh.
     */
    public final void applyCurrentState() {
        if (this.hasChanges) {
            this.hasChanges = false;
            if (!this.undoStack.isEmpty()) {
                MeshWarp.meshPoints = copyMeshArray(((MeshHistoryItem) ListUtils.getFromEnd(1, this.undoStack)).meshPoints);
                MeshWarp.updateMesh();
                if (this.callback != null) {
                    ((ReshapePresenter) this.callback).requestRender();
                }

            }
        }
    }

    /**
     * Brush circle and mask preview are never drawn together; the circle is drawn for one frame
     * and shown again only when the next move sets showCircle.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.showCircle) {
            Context context = this.getContext();
            // Size 0 gives 20 dp, size 50 gives 30 dp, size 100 gives 40 dp.
            float radius = DimensionUtils.dpToPx(context, this.manualSize / 100.0F * 20.0F + 20.0F);
            canvas.drawCircle(this.touchPoint.x, this.touchPoint.y, radius, this.circlePaint);
            this.showCircle = false;
        } else if (this.previewPaint.getAlpha() > 0 && BitmapUtils.isValid(this.maskBitmap) &&
                this.glView != null) {
            GLRenderer glRenderer = this.glView.getGLRenderer();
            if (glRenderer != null) {
                int width = glRenderer.surfaceWidth;
                int height = glRenderer.surfaceHeight;
                // The preview is drawn only when the GL surface matches this view's size, so
                // converted pixels line up.
                if (width > 0 && height > 0 && width == this.getWidth() && height == this.getHeight()) {
                    float[] vertexCoords = glRenderer.vertexCoords;
                    float[] mvpMatrix = glRenderer.program.mvpMatrix;
                    // Quad vertices are scaled and translated by MVP elements 0, 5, 12 and 13 to
                    // give clip-space x and y.
                    float startX = vertexCoords[4] * mvpMatrix[0] + mvpMatrix[12];
                    float startY = vertexCoords[5] * mvpMatrix[5] + mvpMatrix[13];
                    float endX = vertexCoords[2] * mvpMatrix[0] + mvpMatrix[12];
                    float endY = vertexCoords[3] * mvpMatrix[5] + mvpMatrix[13];
                    // Clip space becomes view pixels with y flipped: x = -0.5 on a width of 1080
                    // gives (0.5 * 1080) / 2 = 270.
                    this.previewRect.set((startX + 1.0F) * (float) width / 2.0F,
                            (1.0F - startY) * (float) height / 2.0F,
                            (endX + 1.0F) * (float) width / 2.0F,
                            (1.0F - endY) * (float) height / 2.0F);
                    canvas.drawBitmap(this.maskBitmap, null, this.previewRect, this.previewPaint);
                }
            }
        }

    }

    /**
     * Maps view pixels to bitmap pixels, then divides by the bitmap size with y flipped so 0 is
     * the bottom edge. Example: bitmap 2000x1000 and mapped pixel (500, 250) give (0.25, 0.75).
     */
    public final float[] mapTouchPoint(float x, float y) {
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            this.computeDisplayMatrix();
        }

        float[] point = new float[]{x, y};
        this.inverseMatrix.mapPoints(point);

        point[0] /= (float) this.bitmapWidth;
        point[1] = 1.0F - point[1] / (float) this.bitmapHeight;

        return point;
    }

    /**
     * Always returns new 126x126x2 arrays, so the source must be at least that large, and only the
     * first two values of each point are copied.
     */
    public static float[][][] copyMeshArray(float[][][] source) {
        float[][][] destination = new float[126][126][2];

        for (int x = 0; x < 126; ++x) {
            for (int y = 0; y < 126; ++y) {
                try {
                    System.arraycopy(source[x][y], 0, destination[x][y], 0, 2);
                } catch (OutOfMemoryError e) {
                    Logger2.error(PropertyKeys.get("", ""), PropertyKeys.get("", ""));
                }
            }
        }

        return destination;
    }
}
