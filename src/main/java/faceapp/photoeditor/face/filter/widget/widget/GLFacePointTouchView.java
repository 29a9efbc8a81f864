/*
 * Edits a face mask by dragging face landmark points drawn over a zoomable GL image preview. The
 * caller sets the source bitmap, then prepareMasks sizes the mask bitmaps and builds the matrices
 * between mask space, fitted-view space and zoomed view space. After that, setFacePoints loads 49
 * editable points and draws both masks. Touch down picks a point and opens a magnifier popup,
 * touch move drags it, and touch up writes the points back into FacePoints, redraws the mask and
 * records an undo step. onMatrixChanged keeps the zoom matrix and its inverse current for hit
 * tests and drawing.
 */
package faceapp.photoeditor.face.filter.widget.widget;

import app.mask.FaceMaskDrawer;

import app.bitmap.AppUtils;
import app.bitmap.BitmapUtils;
import app.bitmap.FileShareUtils;
import app.lookup.SettingsStore;

import app.filter.BlurFilter;

import app.asset.AssetReader;
import app.contact.ContactMaskDrawer;
import app.face.FacePoints;
import app.magnifier.MagnifierView;
import app.math.MathUtils;
import app.gl2.EffectPipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import java.util.ArrayList;

import app.view.AppContext;

public class GLFacePointTouchView extends AppContext {
    public Bitmap orgBitmap;
    public Bitmap maskBitmap;
    public int viewWidth, viewHeight;
    public Bitmap contactMaskBitmap;
    public final Paint paint;
    public FaceMaskDrawer facePointsHolder;
    public BlurFilter selectedPoint;
    public MaskStateListener maskStateListener;
    /**
     * Each entry is a BlurFilter holding one drag's slot index, start and end positions in
     * fitted-view space; applyStep replays it. Any new drag clears redoList.
     */
    public final ArrayList undoList = new ArrayList<>(32);
    public final ArrayList redoList = new ArrayList<>(32);

    public boolean showMask = false;

    public boolean matrixReady;
    public final RectF scaledImageRect = new RectF();
    /**
     * Maps slot i, stored at filterPoints[2i] and [2i+1], to the FacePoints index it edits. The 49
     * entries fill exactly the 98 floats of each point array.
     */
    public final int[] facePointIndices = new int[]{
            28, 30, 32, 33, 34, 36, 38, 39, 41, 43,
            45, 47, 48, 49, 50, 51, 52, 53, 54,
            57, 60, 61, 62, 63, 64, 65, 66, 69,
            99, 101, 103, 104, 105, 107, 109, 111,
            113, 114, 115, 117, 119, 121, 124, 125, 126,
            129, 132, 133, 134};

    /**
     * The index is the slot, not the face index, so slot 3 writes dst[6] and dst[7]. The flag
     * picks the start position (undo) or the end position (redo or live drag).
     */
    public static void writePointToArray(float[] dst, BlurFilter point, boolean original) {
        int idx = point.index * 2;
        dst[idx + 0] = original ? point.startX : point.endX;
        dst[idx + 1] = original ? point.startY : point.endY;
    }

    /**
     * Maps mask-space pixels (scaledImageRect) onto imageSrcRect, the image's fitted rectangle
     * inside the view before zoom; the inverse takes touches and points back.
     */
    public final Matrix fitMatrix = new Matrix();
    public final Matrix inverseFitMatrix = new Matrix();

    /**
     * Scales and translates the source bitmap into the view; onMatrixChanged composes it with the
     * zoom to get resultMatrix.
     */
    public final Matrix displayMatrix = new Matrix();
    public final RectF imageSrcRect = new RectF();
    public final Matrix resultMatrix = new Matrix();
    public final MagnifierView magnifierView;

    public final PopupWindow magnifierWindow;

    public final Point popupPosition;
    public final int popupOffset;
    public final int magnifierRadius;

    public int statusBarHeight = 0;


    /**
     * The current zoom/pan matrix from fitted-view space to screen space, and its inverse for
     * touches.
     */
    public final Matrix imageViewMatrix = new Matrix();

    public final float[] mapPoint = new float[2];

    /**
     * Called when the zoom changes. Both cached matrices are replaced before the redraw so the
     * next onDraw and touch use the same transform.
     */
    @Override
    public final void onMatrixChanged(Matrix viewImageMatrix) {
        resultMatrix.reset();
        resultMatrix.set(displayMatrix);
        resultMatrix.postConcat(viewImageMatrix);

        imageViewMatrix.set(viewImageMatrix);
        imageViewMatrix.invert(inverseImageViewMatrix);

        // invalidate is only allowed on the main thread, so other threads post the redraw instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public Matrix getResultMatrix() {
        return resultMatrix;
    }


    public GLFacePointTouchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        pointRadius = AppUtils.dpToPx(FileShareUtils.INSTANCE.getAppContext(), 1.6f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1.0f);


        magnifierView = new MagnifierView(getContext());
        magnifierView.setMatrix(new Matrix());
        // For example, at density 3 the radius is 180 px and the offset 45 px, so the popup window
        // is a 360 px square.
        magnifierRadius = (int) (60.0f * AppUtils.getDensity(getContext()));
        popupOffset = (int) (15.0f * AppUtils.getDensity(getContext()));
        magnifierView.setCircleRadius(magnifierRadius);
        magnifierWindow = new PopupWindow(magnifierView, (int) (magnifierRadius * 2),
                (int) (magnifierRadius * 2));
        statusBarHeight = SettingsStore.getInt(SettingsStore.Keys.statusBarHeightKey(), 0);
        // The popup's y stays at status bar height plus offset; only x is moved later.
        popupPosition = new Point(popupOffset, statusBarHeight + popupOffset);
    }


    public final Matrix inverseImageViewMatrix = new Matrix();
    public final RectF mapRect = new RectF();

    /**
     * Point positions in fitted-view space. filterPoints1 and filterPoints2 hold screen-space
     * copies for the magnifier and onDraw, and filterPoints0 holds normalised values.
     */
    public final float[] filterPoints = new float[98];
    public final float[] filterPoints1 = new float[98];
    public final float[] filterPoints2 = new float[98];

    /**
     * Hit-tests a touch against the points in slot order and selects the first one within range.
     * The popup is only shown when a point is hit.
     */
    @Override
    public final void onTouchDown(float x, float y) {
        if (showMask) {
            selectedPoint = null;
            if (viewWidth == 0 || viewHeight == 0) {
                prepareMasks();
            }
            float[] touchPoint = {x, y};
            // Touches arrive in screen space, so they are un-zoomed into the same space as
            // filterPoints.
            inverseImageViewMatrix.mapPoints(touchPoint);
            float mx = touchPoint[0];
            float my = touchPoint[1];
            // Pick the first control point close enough to the touch
            for (int i = 0; i < facePointIndices.length; i++) {
                float x1 = filterPoints[i * 2];
                float y1 = filterPoints[i * 2 + 1];
                double cx = x1 - mx;
                double cy = y1 - my;
                // This takes the square root of the Euclidean distance, so a point counts as hit
                // when that distance is under the square of one dp in pixels. With 1 dp = 3 px, a
                // point 8 units away passes, since its root is about 2.83.
                double distance = Math.sqrt(Math.sqrt(Math.pow(cx, 2) + Math.pow(cy, 2)));
                if (distance < AppUtils.dpToPx(getContext(), 1.0f)) {
                    // The slot index i, not facePointIndices[i], is stored, which matches
                    // writePointToArray.
                    selectedPoint = new BlurFilter(x1 , y1, i);

                    magnifierView.setBitmap(glView.getBitmap());
                    imageViewMatrix.mapPoints(filterPoints1, filterPoints);
                    magnifierView.setPointsArray(filterPoints1);

                    mapRect.set(imageSrcRect);
                    mapPoint[0] = x1;
                    mapPoint[1] = y1;
                    imageViewMatrix.mapPoints(mapPoint);
                    magnifierView.setCenter(mapPoint[0], mapPoint[1]);
                    magnifierView.touchX = x;
                    magnifierView.touchY = y;
                    magnifierView.setImageRect(mapRect);
                    // A touch inside the top-left square the popup would cover (2·radius + offset
                    // on each side) moves the popup to the right edge; any other touch puts it at
                    // the left.
                    if (x < magnifierRadius * 2 + popupOffset && y < magnifierRadius * 2 + popupOffset) {
                        popupPosition.x = this.getWidth() - (int) (magnifierRadius * 2 + popupOffset) + this.getLeft();
                    } else {
                        popupPosition.x = this.getLeft() + popupOffset;
                    }
                    if (magnifierWindow != null) {
                        if (!magnifierWindow.isShowing()) {
                            magnifierWindow.showAtLocation(this, 8388659,popupPosition.x, popupPosition.y);
                        } else {
                            magnifierWindow.update(popupPosition.x, popupPosition.y, -1, -1);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Drags the selected point to the un-zoomed touch position and redraws. The mask itself is
     * only recomputed on touch up.
     */
    @Override
    public final void onTouchMove(float x, float y) {
        if (showMask) {
            if (selectedPoint == null) {
                return;
            }
            if (viewWidth == 0 || viewHeight == 0) {
                prepareMasks();
            }
            float[] touchPoint = {x, y};
            inverseImageViewMatrix.mapPoints(touchPoint);
            float mx = touchPoint[0];
            float my = touchPoint[1];
            selectedPoint.endX = mx;
            selectedPoint.endY = my;
            writePointToArray(filterPoints, selectedPoint, false);
            imageViewMatrix.mapPoints(filterPoints1, filterPoints);
            invalidate();
            // Near the top-left corner the popup jumps right, and near the top-right corner it
            // jumps left. Elsewhere it stays where it was, so it does not flip on every move.
            if (x < magnifierRadius * 2 + popupOffset && y < magnifierRadius * 2 + popupOffset) {
                popupPosition.x = this.getWidth() - (int) (magnifierRadius * 2 + popupOffset) + this.getLeft();
            } else if (x > this.getWidth() - (magnifierRadius * 2 + popupOffset) && y < magnifierRadius * 2 + popupOffset) {
                popupPosition.x = this.getLeft() + popupOffset;
            }
            mapPoint[0] = mx;
            mapPoint[1] = my;
            imageViewMatrix.mapPoints(mapPoint);
            magnifierView.setCenter(mapPoint[0], mapPoint[1]);
            magnifierView.touchX = x;
            magnifierView.touchY = y;
            // Passing -1 for width and height keeps the popup's current size.
            magnifierWindow.update(popupPosition.x, popupPosition.y, -1, -1);
            magnifierView.invalidate();
        }

    }

    @Override
    public final void onTouchUp() {
        if (showMask) {
            if (selectedPoint != null) {
                // Points are committed before the step is recorded, so the listener sees the new
                // mask first and then gets the history state from notifyMaskState.
                commitPoints();
                undoList.add(new BlurFilter(
                        selectedPoint.startX,
                        selectedPoint.startY,
                        selectedPoint.endX,
                        selectedPoint.endY,
                        selectedPoint.index
                ));
                redoList.clear();
            }
            notifyMaskState();
        }
        // Runs even when points are hidden, so a drag never stays selected past its touch up.
        selectedPoint = null;
        if (magnifierWindow != null) {
            magnifierWindow.dismiss();
        }
    }

    public final void recycleBitmaps() {
        if (null != maskBitmap && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (null != contactMaskBitmap && !contactMaskBitmap.isRecycled()) {
            contactMaskBitmap.recycle();
            contactMaskBitmap = null;
        }
    }

    /**
     * Needs orgBitmap set and the GL view laid out; with no view size it returns before anything
     * is built. Each call creates new mask bitmaps and rebuilds all matrices.
     */
    public final void prepareMasks() {
        viewWidth = glView.getWidth();
        viewHeight = glView.getHeight();

        if (viewWidth == 0 || viewHeight == 0) return;

        float scale = AssetReader.getScale(600);
        EffectPipeline openGLRenderer = glView.getGLRenderer();
        // Mask space is the renderer's image size times the asset scale, and the mask bitmaps
        // share this size.
        scaledImageRect.set(0, 0, openGLRenderer.imageWidth * scale, openGLRenderer.imageHeight * scale);

        int maskWidth = (int) scaledImageRect.width();
        int maskHeight = (int) scaledImageRect.height();
        // A zero-sized scaled rect falls back to the view size, so the bitmaps still get created.
        if (maskWidth == 0) {
            maskWidth = viewWidth;
        }
        if (maskHeight == 0) {
            maskHeight = viewHeight;
        }
        if (maskHeight == 0 || maskWidth == 0) return;

        maskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        contactMaskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        int sourceBitmapWidth = orgBitmap.getWidth();
        int sourceBitmapHeight = orgBitmap.getHeight();

        float fitImageWidth = viewWidth;
        float fitImageHeight = viewHeight;
        float sourceBitmapRatio = (float) sourceBitmapWidth / (float) sourceBitmapHeight;
        float targetPreviewRatio = (float) viewWidth / (float) viewHeight;
        // Fits the bitmap inside the view keeping its aspect. For example, a 1000×500 bitmap in a
        // 1080×1920 view is wider (2 > 0.5625), so the height becomes ceil(1080·500/1000) = 540
        // and both scales are 1.08.
        if (sourceBitmapRatio > targetPreviewRatio) {
            //按宽填充
            fitImageHeight = (float) Math.ceil(fitImageWidth * (float) sourceBitmapHeight / (float) sourceBitmapWidth);
        } else {
            //按高填充
            fitImageWidth = (float) Math.ceil(fitImageHeight * (float) sourceBitmapWidth / (float) sourceBitmapHeight);
        }

        //sourceBitmapScale：原始图像的宽 与 原始区域的宽 缩放比例
        float sourceBitmapScaleX = fitImageWidth / (float) sourceBitmapWidth;
        float sourceBitmapScaleY = fitImageHeight / (float) sourceBitmapHeight;

        //缩放后的图像宽
        float imageScaleWidth = sourceBitmapWidth * Math.min(sourceBitmapScaleX, sourceBitmapScaleY);
        float imageScaleHeight = sourceBitmapHeight * Math.min(sourceBitmapScaleX, sourceBitmapScaleY);


        // Centres the fitted image. Here left = 0 and top = (1920−540)/2 = 690, so imageSrcRect
        // becomes (0, 690, 1080, 1230).
        float left = (viewWidth - imageScaleWidth) * 0.5f;
        float top = (viewHeight - imageScaleHeight) * 0.5f;
        fitMatrix.reset();
        imageSrcRect.set(left, top, viewWidth - left, viewHeight - top);
        fitMatrix.setRectToRect(scaledImageRect, imageSrcRect, Matrix.ScaleToFit.CENTER);
        fitMatrix.invert(inverseFitMatrix);
        matrixReady = true;

        // Scale source to bitmap
        float posterScale;
        // When the bitmap is narrower than the renderer image's height, the larger of the two fit
        // scales is used; otherwise MathUtils.max runs over the same two values.
        if (sourceBitmapWidth < openGLRenderer.imageHeight) {
            posterScale = Math.max(sourceBitmapScaleX, sourceBitmapScaleY);
        } else {
            float[] scales = {sourceBitmapScaleX, sourceBitmapScaleY};
            posterScale = scales[0];
            for (int i = 0; i < 2; i++) {
                posterScale = MathUtils.max(posterScale, scales[i]);
            }
        }
        // displayMatrix is reset first, so each call builds the scale and translation afresh.
        displayMatrix.reset();
        displayMatrix.postScale(posterScale, posterScale);
        displayMatrix.postTranslate(left, top);
    }

    public FacePoints getFacePoints() {
        return facePointsHolder.facePoints;
    }

    /**
     * Builds the masks on first use or after they were recycled.
     */
    public Bitmap getMaskBitmap() {
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            prepareMasks();
        }
        return maskBitmap;
    }

    public Bitmap getContactMaskBitmap() {
        if (contactMaskBitmap == null || contactMaskBitmap.isRecycled()) {
            prepareMasks();
        }
        return contactMaskBitmap;
    }

    /**
     * Converts the fitted-view points back to mask pixels, then divides by the mask size to get
     * the 0–1 values FacePoints stores. For example, x = 300 on a 600-wide mask becomes 0.5. It
     * then redraws the mask and passes the mask bitmap to the listener.
     */
    public final void commitPoints() {
        float[] sourcePoints = new float[this.filterPoints.length];
        inverseFitMatrix.mapPoints(sourcePoints, filterPoints);
        float[] xy = new float[2];
        int length = facePointIndices.length;
        float width = scaledImageRect.width();
        float height = scaledImageRect.height();
        FacePoints facePoints = facePointsHolder.facePoints;
        for (int i = 0; i < length; i++) {
            xy[0] = sourcePoints[i * 2] / width;
            xy[1] = sourcePoints[i * 2 + 1] / height;
            facePoints.setPoint(xy, facePointIndices[i]);
        }
        facePointsHolder.drawMask();
        MaskStateListener l = this.maskStateListener;
        if (null != l) {
            l.onMaskChanged(maskBitmap);
        }
    }

    /**
     * Tells the listener whether undo and redo are possible from the sizes of the two lists.
     */
    public final void notifyMaskState() {
        MaskStateListener l = maskStateListener;
        if (null != l) {
            l.onHistoryChanged(undoList.size() > 0, redoList.size() > 0);
        }
    }

    /**
     * Draws each point as a small white dot at its position after the current zoom.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        if (showMask) {
            imageViewMatrix.mapPoints(filterPoints2, filterPoints);
            float[] array = filterPoints2;
            int length = facePointIndices.length;
            for (int i = 0; i < length; i++) {
                float x = array[i * 2];
                float y = array[i * 2 + 1];
                canvas.drawCircle(x, y, pointRadius, paint);
            }
        }
    }

    @Override
    public final void redraw() {
        invalidate();
    }


    public final float pointRadius;
    public final float[] filterPoints0 = new float[98];

    /**
     * Needs a laid-out view, so prepareMasks must have run first; otherwise it only clears
     * matrixReady. It also draws both masks from the new points.
     */
    public void setFacePoints(FacePoints facePoints) {
        if (viewWidth == 0 || viewHeight == 0) {
            matrixReady = false;
            return;
        }
        if (null == facePointsHolder) {
            facePointsHolder = new FaceMaskDrawer(facePoints, maskBitmap);
        } else {
            facePointsHolder.facePoints = facePoints;
            // A reused drawer whose bitmap is no longer valid is pointed at the current mask and
            // rebound, but only while that mask is live.
            if (!BitmapUtils.isBitmapValid(facePointsHolder.bitmap)) {
                facePointsHolder.bitmap = maskBitmap;
                if (null != maskBitmap && !maskBitmap.isRecycled()) {
                    facePointsHolder.bindBitmap();
                }
            }
        }
        facePointsHolder.drawMask();

        ContactMaskDrawer contactMaskTask = new ContactMaskDrawer(facePoints, contactMaskBitmap);
        contactMaskTask.draw();

        float[] xy;
        int length = facePointIndices.length;
        // Slots still in fit space are taken back to mask space before the new values are filled.
        inverseFitMatrix.mapPoints(filterPoints);
        for (int i = 0; i < length; i++) {
            xy = facePoints.getPoint(facePointIndices[i]);
            if (null == xy) continue;
            filterPoints[i * 2] = scaledImageRect.width() * xy[0];
            filterPoints[i * 2 + 1] = scaledImageRect.height() * xy[1];
            filterPoints0[i * 2] = xy[0];
            filterPoints0[i * 2 + 1] = xy[1];
        }

        // All slots now move from mask pixels into fitted-view space, where touches and undo steps
        // work.
        fitMatrix.mapPoints(filterPoints);
    }

    public void setOrgBitmap(Bitmap orgBitmap) {
        this.orgBitmap = orgBitmap;
    }

    /**
     * Clears any pending selection and passes the opposite flag to setSurfaceViewCanMove.
     */
    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
        selectedPoint = null;
        setSurfaceViewCanMove(!showMask);
        invalidate();
    }

    public void setMaskStateListener(MaskStateListener l) {
        maskStateListener = l;
    }

    @Override
    public final void hideMagnifier() {
        if (magnifierWindow != null) {
            magnifierWindow.dismiss();
        }
    }

    @Override
    public final void dismissMagnifier() {
        if (magnifierWindow != null) {
            magnifierWindow.dismiss();
        }
    }

    public interface MaskStateListener {
        void onHistoryChanged(boolean undoAvailable, boolean redoAvailable);

        void onMaskChanged(Bitmap bitmap);
    }


    public RectF getViewImageSrcRect() {
        return imageSrcRect;
    }

    /** The editable points as the face had them when they were last set (normalised, slot order). */
    public float[] getNormalizedPoints() {
        return filterPoints0;
    }

    public Bitmap getCurrentMask() {
        return maskBitmap;
    }

    public boolean getHasMask() {
        return BitmapUtils.isBitmapValid(maskBitmap);
    }

    /** The points' positions that undo and redo steps write into. */
    public float[] getPointStates() {
        return filterPoints;
    }

    /** Puts one undo/redo step's point back at its start (undo) or end (redo) position. */
    public static void applyStep(float[] pointStates, Object step, boolean undo) {
        // The step must be one of the BlurFilter entries from undoList or redoList; updateMask
        // then applies the change to the mask.
        writePointToArray(pointStates, (BlurFilter) step, undo);
    }

    /** Draws the mask again from the points' positions. */
    public final void updateMask() {
        commitPoints();
    }

    /** Drops the point edits' history and hides the points. */
    public final void reset() {
        // setShowMask(false) also clears the selection and redraws.
        undoList.clear();
        redoList.clear();
        setShowMask(false);
    }

    /** Closes the magnifier and frees the masks. */
    public final void release() {
        // The popup is closed before the bitmaps it may show are recycled.
        dismissMagnifier();
        recycleBitmaps();
    }
}
