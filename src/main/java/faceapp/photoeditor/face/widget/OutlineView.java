/*
 * Draws rounded corner brackets around face boxes laid over a fitted picture, and picks a face
 * when it is tapped. setRealFaces turns frames into FaceInfo entries and asks for a fit; the next
 * onDraw that sees a non-zero view size builds displayMatrix, which scales the image size of the
 * face at key 0 into the view and centres it, unless setDisplayMatrix supplied a matrix first.
 * Faces whose index is in editedFaces or ignoredFaces are neither drawn nor hit-tested. On a touch
 * up, the point saved at touch down is tested against each box mapped through displayMatrix; on a
 * hit, selectedIndex changes, touchUpListener is told and the view redraws.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.FaceInfo;
import unnamed.OnTouchUpListener;
import unnamed.PropertyKeys;
import unnamed.MathUtils;

public final class OutlineView extends View {
    /**
     * Reused for each face in onDraw so drawing allocates no rectangle per box.
     */
    public final RectF tempRect = new RectF();
    /**
     * Strokes the brackets; onDraw sets its colour before each face is drawn.
     */
    public final Paint outlinePaint;
    /**
     * Only its stroke width is read, to size the bracket inset in drawCorners.
     */
    public final Paint accentPaint;
    public final Path cornerPath;

    /**
     * Face boxes in image coordinates; loops look them up by key 0 to size - 1. Null or empty
     * means nothing is drawn and no tap can hit.
     */
    public SparseArray faceInfos;
    /**
     * Set by setRealFaces; cleared once onDraw has built a fit matrix or setDisplayMatrix has
     * supplied one.
     */
    public boolean needsFit;
    public boolean matrixSet;

    /**
     * Maps image coordinates to view coordinates, both for the canvas in onDraw and for
     * hit-testing in onTouchEvent.
     */
    public final Matrix displayMatrix = new Matrix();

    /**
     * Position saved at ACTION_DOWN; the hit test on ACTION_UP uses this point, not where the
     * finger lifted.
     */
    public float touchX;
    public float touchY;

    /**
     * Index of the face drawn in the accent colour; a tap that misses every box sets it to -1.
     */
    public int selectedIndex;

    /**
     * Face indices as Integer values, compared by contains in onDraw and onTouchEvent.
     */
    public final ArrayList editedFaces = new ArrayList();
    public final ArrayList ignoredFaces = new ArrayList();

    public OutlineView(Context context) {
        this(context, null, 6);
    }

    public OutlineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of flags drops the attribute set.
    public OutlineView(Context context, AttributeSet attributeSet, int flags) {
        // The one-argument constructor passes 6 (6 & 2 = 2, attributes dropped) and the
        // two-argument one passes 4 (4 & 2 = 0, attributes kept).
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFFFF")); // the hidden colour string is lost
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.accentPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        // -1 is 0xFFFFFFFF, opaque white.
        paint2.setColor(-1);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint = paint2;
        this.cornerPath = new Path();
        ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
    }

    // Horizontal scale of the display matrix, or 1 when it is not positive.
    public final float getScale() {
        // values[0] is the matrix's X scale entry; falling back to 1 lets drawCorners and
        // updateStrokeWidth divide by it without a zero or a sign flip.
        float[] values = new float[9];
        this.displayMatrix.getValues(values);
        Float scale = Float.valueOf(values[0]);
        if (scale.floatValue() > 0.0f) {
            return scale.floatValue();
        }
        return 1.0f;
    }

    // Draws four rounded corner brackets inside the given rectangle.
    public final void drawCorners(Canvas canvas, RectF rectF) {
        // The canvas already carries displayMatrix, so each dp size below is divided by the scale
        // to keep it about the same size on screen whatever the zoom.
        float width = rectF.width();
        float height = rectF.height();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // A 200 x 100 box gives 0.18 * 100 = 18 image units, then clamped between dpToPx(5) /
        // scale and dpToPx(36) / scale.
        float cornerLength = 0.18f * Math.min(width, height);
        float minLength = DimensionUtils.dpToPx(5.0f) / getScale();
        if (cornerLength < minLength) {
            cornerLength = minLength;
        }
        float maxLength = DimensionUtils.dpToPx(36.0f) / getScale();
        if (cornerLength > maxLength) {
            cornerLength = maxLength;
        }
        // Pulls the brackets inward by 1.5 stroke widths, at least 2 dp, so the rounded stroke
        // stays inside the box.
        float inset = this.accentPaint.getStrokeWidth() * 1.5f;
        float minInset = DimensionUtils.dpToPx(2.0f) / getScale();
        if (inset < minInset) {
            inset = minInset;
        }
        float left = rectF.left + inset;
        float top = rectF.top + inset;
        float right = rectF.right - inset;
        float bottom = rectF.bottom - inset;
        // The 60 % cap is applied after the 3 dp minimum, so on very short arms the cap wins and
        // the curve never runs past the arm.
        float radius = 0.35f * cornerLength;
        float minRadius = DimensionUtils.dpToPx(3.0f) / getScale();
        if (radius < minRadius) {
            radius = minRadius;
        }
        float maxRadius = 0.6f * cornerLength;
        if (radius > maxRadius) {
            radius = maxRadius;
        }
        // Each corner is its own subpath: moveTo the end of the horizontal arm, a line to where
        // the curve starts, a quadratic curve with its control point on the exact corner, then the
        // vertical arm; the bottom corners curve upward.
        Path path = this.cornerPath;
        path.reset();
        path.moveTo(left + cornerLength, top);
        path.lineTo(left + radius, top);
        float topCurveEnd = top + radius;
        path.quadTo(left, top, left, topCurveEnd);
        path.lineTo(left, top + cornerLength);
        path.moveTo(right - cornerLength, top);
        path.lineTo(right - radius, top);
        path.quadTo(right, top, right, topCurveEnd);
        path.lineTo(right, top + cornerLength);
        path.moveTo(left + cornerLength, bottom);
        path.lineTo(left + radius, bottom);
        float bottomCurveEnd = bottom - radius;
        path.quadTo(left, bottom, left, bottomCurveEnd);
        path.lineTo(left, bottom - cornerLength);
        path.moveTo(right - cornerLength, bottom);
        path.lineTo(right - radius, bottom);
        path.quadTo(right, bottom, right, bottomCurveEnd);
        path.lineTo(right, bottom - cornerLength);
        canvas.drawPath(path, this.outlinePaint);
    }

    public final void setDisplayMatrix(Matrix matrix) {
        if (matrix == null) {
            return;
        }
        // The values are copied into this view's own matrix, and clearing needsFit keeps the next
        // onDraw from replacing them with a fit.
        this.displayMatrix.reset();
        this.displayMatrix.set(matrix);
        this.matrixSet = true;
        this.needsFit = false;
        updateStrokeWidth(getScale());
        invalidate();
    }

    public final void updateStrokeWidth(float scale) {
        Float valueOf = Float.valueOf(scale);
        // The negated test also catches NaN, so any non-positive or NaN scale is treated as 1.
        if (!(valueOf.floatValue() > 0.0f)) {
            valueOf = Float.valueOf(1.0f);
        }
        float floatValue = valueOf.floatValue();
        // Both strokes are 2 dp divided by the scale, so after the canvas is scaled they appear
        // about 2 dp wide.
        float accentWidth = DimensionUtils.dpToPx(2.0f) / floatValue;
        this.accentPaint.setStrokeWidth(accentWidth);
        float outlineWidth = DimensionUtils.dpToPx(2.0f) / floatValue;
        this.outlinePaint.setStrokeWidth(outlineWidth);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        int color;
        super.onDraw(canvas);
        SparseArray faces = this.faceInfos;
        if (faces == null || faces.size() == 0) {
            return;
        }
        // The fit waits until the view has a size; while width or height is 0, needsFit stays set
        // and this frame draws with the current matrix.
        if (this.needsFit) {
            FaceInfo faceInfo = (FaceInfo) this.faceInfos.get(0);
            int height = getHeight();
            int width = getWidth();
            if (width != 0 && height != 0) {
                // Fit the image into the view, keeping its aspect ratio, and center it.
                int imageWidth = faceInfo.imageWidth;
                int imageHeight = faceInfo.imageHeight;
                float viewWidth = width;
                float viewHeight = height;
                float srcWidth = imageWidth;
                float srcHeight = imageHeight;
                float fitHeight;
                float fitWidth;
                // Image 1000 x 500 in a 400 x 400 view: 2 > 1, so fitHeight = ceil(400 * 500 /
                // 1000) = 200 and fitWidth = 400.
                if (srcWidth / srcHeight > viewWidth / viewHeight) {
                    fitHeight = (float) Math.ceil(viewWidth * srcHeight / srcWidth);
                    fitWidth = viewWidth;
                } else {
                    fitWidth = (float) Math.ceil(viewHeight * srcWidth / srcHeight);
                    fitHeight = viewHeight;
                }
                // The smaller ratio is taken because ceil can make one side a little larger; for
                // 1000 x 500 both are 0.4, and the translate is ((400 - 400) / 2, (400 - 200) / 2)
                // = (0, 100).
                float scale = fitWidth / srcWidth;
                float scaleY = fitHeight / srcHeight;
                if (scale > scaleY) {
                    scale = scaleY;
                }
                this.displayMatrix.reset();
                this.displayMatrix.postScale(scale, scale);
                this.displayMatrix.postTranslate((viewWidth - srcWidth * scale) / 2.0f,
                        (viewHeight - srcHeight * scale) / 2.0f);
                updateStrokeWidth(scale);
                this.needsFit = false;
            }
        }
        // Restoring in finally keeps displayMatrix from leaking into later drawing on this canvas,
        // even when drawing a face throws.
        int save = canvas.save();
        try {
            canvas.concat(this.displayMatrix);
            int size = this.faceInfos.size();
            for (int index = 0; index < size; index++) {
                if (!this.editedFaces.contains(Integer.valueOf(index))) {
                    if (!this.ignoredFaces.contains(Integer.valueOf(index))) {
                        this.tempRect.set(((FaceInfo) this.faceInfos.get(index)).faceRect);
                        Paint paint = this.outlinePaint;
                        // The selected face uses the color_fa7f64 resource and the rest are white.
                        if (this.selectedIndex == index) {
                            color = getContext().getColor(R.color.color_fa7f64);
                        } else {
                            color = -1;
                        }
                        paint.setColor(color);
                        drawCorners(canvas, this.tempRect);
                    }
                }
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action is ignored but still
        // consumed.
        int action = event.getActionMasked();
        if (action != 0) {
            int hitIndex = -1;
            if (action == 1) {
                float x = this.touchX;
                float y = this.touchY;
                SparseArray faces = this.faceInfos;
                if (faces != null) {
                    if (faces.size() != 0) {
                        // Boxes are mapped into view space to match the touch coordinates; where
                        // boxes overlap, the lowest index wins because the loop stops at the first
                        // hit.
                        RectF rectF = new RectF();
                        int size = this.faceInfos.size();
                        int index = 0;
                        while (true) {
                            if (index < size) {
                                if (!this.editedFaces.contains(Integer.valueOf(index))) {
                                    if (!this.ignoredFaces.contains(Integer.valueOf(index))) {
                                        FaceInfo faceInfo = (FaceInfo) this.faceInfos.get(index);
                                        rectF.set(faceInfo.faceRect);
                                        this.displayMatrix.mapRect(rectF);
                                        if (rectF.contains(x, y)) {
                                            hitIndex = index;
                                            break;
                                        }
                                    }
                                }
                                index++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                // A miss leaves selectedIndex at -1 but neither calls the listener nor redraws.
                this.selectedIndex = hitIndex;
                if (hitIndex != -1) {
                    SparseArray currentFaces = this.faceInfos;
                    if (currentFaces != null) {
                        if (currentFaces.size() != 0) {
                            int count = this.faceInfos.size();
                            for (int index = 0; index < count; index++) {
                                if (!this.editedFaces.contains(Integer.valueOf(index))) {
                                    FaceInfo face = (FaceInfo) this.faceInfos.get(index);
                                }
                            }
                        }
                    }
                    // Clearing the saved point means a later ACTION_UP without a new ACTION_DOWN
                    // tests (0, 0).
                    this.touchX = 0.0f;
                    this.touchY = 0.0f;
                    OnTouchUpListener onTouchUpListener = this.touchUpListener;
                    if (onTouchUpListener != null) {
                        onTouchUpListener.onTouchUp(this.selectedIndex);
                    }
                    invalidate();
                }
            }
        } else {
            this.touchX = event.getX();
            this.touchY = event.getY();
        }
        // Returning true for every action keeps the rest of each gesture coming to this view.
        return true;
    }

    /** The faces to outline (the picture's face boxes by face index) and the one picked. */
    public final void setRealFaces(SparseArray<app.frame.FrameInfo> frames, int selected) {
        // Keys from frames are kept as they are, and each FaceInfo gets a copy of the frame's
        // rectangle and image size.
        SparseArray<FaceInfo> faces = new SparseArray<>();
        for (int i = 0; i < frames.size(); i++) {
            app.frame.FrameInfo frame = frames.valueAt(i);
            FaceInfo face = new FaceInfo();
            face.faceRect.set(frame.rect);
            face.imageWidth = frame.width;
            face.imageHeight = frame.height;
            faces.put(frames.keyAt(i), face);
        }
        this.faceInfos = faces;
        this.selectedIndex = selected;
        // A new face set always asks for a fresh fit, replacing any matrix given earlier through
        // setDisplayMatrix.
        this.needsFit = true;
        invalidate();
    }

    /**
     * Replaces the whole list without invalidating, so the change shows on the next redraw.
     */
    public final void setEditedFaceList(List<Integer> list) {
        this.editedFaces.clear();
        this.editedFaces.addAll(list);
    }

    /**
     * Replaces the whole list without invalidating, so the change shows on the next redraw.
     */
    public final void setIgnoreFace(List<Integer> list) {
        this.ignoredFaces.clear();
        this.ignoredFaces.addAll(list);
    }

    public OnTouchUpListener touchUpListener;

    /**
     * Only one listener is held; a new one replaces the old, and null stops the callback.
     */
    public final void setOnTouchUpEvent(OnTouchUpListener onTouchUpListener) {
        this.touchUpListener = onTouchUpListener;
    }
}
