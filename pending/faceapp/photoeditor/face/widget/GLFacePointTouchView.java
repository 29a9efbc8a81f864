package faceapp.photoeditor.face.widget;

import app.bitmap.AppUtils;
import app.bitmap.BitmapUtils;
import app.bitmap.FileShareUtils;
import app.graphics.ShadowDrawerImpl;
import app.graphics2.BlurMaskRenderer;
import app.lookup.SettingsStore;
import app.magnifier.MagnifierView;
import app.makeup.FacePoint;
import app.point.PointSource;
import zoom.TouchZoomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class GLFacePointTouchView extends TouchZoomView {
    public final float pointRadius;
    public final Paint pointPaint;
    public final RectF viewImageSrcRect;
    public final RectF viewRect;
    public final RectF imageRect;
    public boolean pointDragged;
    public boolean showMask;
    /**
     * indices of the face points that can be moved
     */
    public final int[] faceIndices;
    /**
     * mapping from image coordinate to view coordinate
     */
    public final Matrix imageToViewMatrix;
    /**
     * mapping from view coordinate to image coordinate
     */
    public final Matrix viewToImageMatrix;

    // points with __image coordinate system__
    public final float[] pointsImage;
    // points with __view coordinate system__
    public final float[] pointsView;
    // points with __view coordinate system__
    public final float[] pointsDraw;
    public FacePoint selectedPoint;
    public int imageWidth;
    public int imageHeight;
    public int retryCount;
    public Bitmap maskBitmap;
    public Bitmap contactMaskBitmap;
    public ShadowDrawerImpl faceEditor;

    // undo/redo
    public final ArrayList<FacePoint> undoList = new ArrayList<>(32);
    public final ArrayList<FacePoint> redoList = new ArrayList<>(32);

    public GLFacePointTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pointRadius = AppUtils.dpToPx(FileShareUtils.appContext, 2);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        viewImageSrcRect = new RectF();
        viewRect = new RectF();
        imageRect = new RectF();
        pointDragged = false;
        showMask = false;
        faceIndices = new int[]{
                28, 30, 32, 33, 34, 36, 38, 39,
                41, 43, 45, 47, 48, 49, 50, 51,
                52, 53, 54, 57, 60,
                61, 62, 63, 64, 65, 66, 69,
                99, 101, 103, 104, 105, 107, 109,
                111, 113, 114, 115, 117, 119,
                121, 124, 125, 126,
                129, 132, 133, 134,
        };
        imageToViewMatrix = new Matrix();
        viewToImageMatrix = new Matrix();

        pointsImage = new float[98];
        pointsView = new float[98];
        pointsDraw = new float[98];
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setStrokeWidth(1);

        dragEnabled = true;
        // face magnifier
        magnifierView = new MagnifierView(getContext());
        magnifierRadius = (int) (70 * (AppUtils.getDensity(getContext())));
        magnifierMargin = (int) (15 * (AppUtils.getDensity(getContext())));
        magnifierView.setCircleRadius(magnifierRadius);
        magnifierPopup = new PopupWindow(
                magnifierView,
                magnifierRadius << 1,
                magnifierRadius << 1
        );
        popupYOffset = SettingsStore.getInt(SettingsStore.Keys.getPopupOffsetKey(), 0);
        popupPosition = new Point(magnifierMargin, magnifierRadius + popupYOffset);
    }

    @Override
    public final boolean canZoom() {
        if (pointerReleased) {
            pointDragged = true;
        }

        return true;
    }

    @Override
    public final void onOffsetChanged() {
        invalidate();
    }

    @Override
    public final void onGestureDown(float x, float y) {
        if (showMask) {
            selectedPoint = null;

            // check if pressed on a face point
            final float[] p = toImageCoords(x, y);
            final float touchX = p[0];
            final float touchY = p[1];

            int i;
            for (i = 0; i < faceIndices.length; i++) {
                final int offset = i << 1;
                final double distance = Math.sqrt(Math.sqrt(
                        Math.pow(pointsView[offset] - touchX, 2)
                      + Math.pow(pointsView[offset + 1] - touchY, 2)
                ));
                if (distance < AppUtils.dpToPx(getContext(), 1f)) {
                    break;
                }
            }
            if (i >= faceIndices.length) {
                i = -1;
            }

            if (i != -1) {
                float facePointX = pointsView[2 * i];
                float facePointY = pointsView[2 * i + 1];

                // specify a face point
                selectedPoint = new FacePoint(facePointX, facePointY, i);
                // set image & points to magnifier view
                magnifierView.setBitmap(imageView.getBitmap());
                magnifierView.setPointsArray(pointsView);
                // make/set new image coordinate transformation matrix
                imageMatrix.reset();
                imageMatrix.setScale(imageView.getViewScale(), imageView.getViewScale());
                imageMatrix.postTranslate(imageView.offsetX, imageView.offsetY);
                magnifierView.setMatrix(imageMatrix);
                tmpRect.set(
                        imageView.offsetX,
                        imageView.offsetY,
                        imageWidth - (imageView.offsetX),
                        imageHeight - (imageView.offsetY)
                );
                imageMatrix.mapRect(tmpRect);

                tmpPoint[0] = facePointX;
                tmpPoint[1] = facePointY;
                imageMatrix.mapPoints(tmpPoint);

                magnifierView.setTouchPoint(tmpPoint[0], tmpPoint[1]);
                magnifierView.pressedX = x;
                magnifierView.pressedY = y;
                magnifierView.setImageRect(tmpRect);

                if (x >= magnifierRadius * 2 + magnifierMargin
                        || y >= magnifierRadius * 2 + magnifierMargin) {
                    popupPosition.x = magnifierMargin + getLeft();
                } else {
                    popupPosition.x = getWidth() - (magnifierRadius * 2 + magnifierMargin) + getLeft();
                }

                if (magnifierPopup != null) {
                    if (magnifierPopup.isShowing()) {
                        magnifierPopup.update(
                                popupPosition.x,
                                popupPosition.y,
                                -1, -1);
                    } else {
                        magnifierPopup.showAtLocation(
                                this,
                                Gravity.TOP | Gravity.START,
                                popupPosition.x,
                                popupPosition.y
                        );
                    }
                }
            }
        }
    }

    @Override
    public final void onDragMove(float x, float y) {
        if (!multiTouch && showMask && !pointDragged && this.selectedPoint != null) {
            // move the selected face point
            final float[] p = toImageCoords(x, y);
            final float pointX = p[0];
            final float pointY = p[1];
            selectedPoint.x = pointX;
            selectedPoint.y = pointY;
            final int offset = selectedPoint.index << 1;
            pointsView[offset] = pointX;
            pointsView[offset + 1] = pointY;
            invalidate();

            // keep the magnifier away from the finger
            final int cornerSize = magnifierRadius * 2 + magnifierMargin;
            if (x < cornerSize && y < cornerSize) {
                popupPosition.x = getWidth() - cornerSize + getLeft();
            } else if (x > getWidth() - cornerSize && y < cornerSize) {
                popupPosition.x = magnifierMargin + getLeft();
            }

            tmpPoint[0] = pointX;
            tmpPoint[1] = pointY;
            imageMatrix.mapPoints(tmpPoint);
            magnifierView.setTouchPoint(tmpPoint[0], tmpPoint[1]);
            magnifierView.pressedX = x;
            magnifierView.pressedY = y;
            magnifierPopup.update(popupPosition.x, popupPosition.y, -1, -1);
            magnifierView.invalidate();
        }
    }

    @Override
    public final void onGestureEnd(MotionEvent e) {
        if (showMask && this.selectedPoint != null) {
            // write the moved points back to the face data
            final float[] coords = new float[pointsView.length];

            viewToImageMatrix.mapPoints(coords, pointsView);

            final int[] indices = faceIndices;
            final int length = indices.length;

            final float imageWidth = this.imageRect.width();
            final float imageHeight = this.imageRect.height();
            final PointSource faceList = this.faceEditor.source;
            float[] p = new float[2];
            for (int i = 0; i < length; ++i) {
                int offset = i << 1;
                p[0] = coords[offset] / imageWidth;
                p[1] = coords[offset + 1] / imageHeight;
                faceList.setPoint(p, indices[i]);
            }

            faceEditor.drawFull();

            // record history
            undoList.add(new FacePoint(
                    selectedPoint.originX, selectedPoint.originY,
                    selectedPoint.x, selectedPoint.y,
                    selectedPoint.index
            ));
            redoList.clear();
        }
        selectedPoint = null;
        pointDragged = false;
        if (magnifierPopup != null) {
            magnifierPopup.dismiss();
        }
    }

    @Override
    public final void onGestureCancel() {
        if (magnifierPopup != null) {
            magnifierPopup.dismiss();
        }
    }

    @Override
    public final void onSecondPointerDown() {
        if (magnifierPopup != null) {
            magnifierPopup.dismiss();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (showMask) {
            final float x = this.getWidth() * 0.5f + imageView.getTranslationX();
            final float y = this.getHeight() * 0.5f + imageView.getTranslationY();
            viewRect.set(
                    x - (imageWidth * 0.5f) * imageView.getScaleX() + imageView.offsetX * imageView.getScaleX(),
                    y - (imageHeight * 0.5f) * imageView.getScaleX() + imageView.offsetY * imageView.getScaleX(),
                    x + (imageWidth * 0.5f) * imageView.getScaleX() - imageView.offsetX * imageView.getScaleX(),
                    y + (imageHeight * 0.5f) * imageView.getScaleX() - imageView.offsetY * imageView.getScaleX()
            );

            matrix.reset();
            matrix.setRectToRect(viewImageSrcRect, viewRect, Matrix.ScaleToFit.CENTER);
            matrix.mapPoints(pointsDraw, pointsView);

            final float[] pts = pointsDraw;
            for (int i = 0, chunksCount = faceIndices.length; i < chunksCount; ++i) {
                int offset = i << 1;
                float cx = pts[offset], cy = pts[offset + 1];
                canvas.drawCircle(cx, cy, pointRadius, pointPaint);
            }
        }
    }

    public void setFacePoints(PointSource faceList) {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }

        if (faceEditor == null) {
            faceEditor = new ShadowDrawerImpl(faceList, maskBitmap);
        } else {
            faceEditor.source = faceList;
            if (!BitmapUtils.isBitmapValid(faceEditor.bitmap)) {
                faceEditor.bitmap = maskBitmap;
                if (faceEditor.bitmap != null && !faceEditor.bitmap.isRecycled()) {
                    faceEditor.init();
                }
            }
        }
        faceEditor.drawFull();
        new BlurMaskRenderer(faceList, contactMaskBitmap).render();

        // init point coordinates
        for (int i = 0, chunksCount = faceIndices.length; i < chunksCount; ++i) {
            final float[] point = faceList.getPoint(faceIndices[i]);
            if (point != null) {
                int offset = i << 1;
                pointsView[offset] = point[0] * imageRect.width();
                pointsView[offset + 1] = point[1] * imageRect.height();
                pointsImage[offset] = point[0];
                pointsImage[offset + 1] = point[1];
            }
        }
        imageToViewMatrix.mapPoints(pointsView);
    }

    // magnifier
    public final MagnifierView magnifierView;
    public final int magnifierRadius;
    public final int magnifierMargin;
    public final PopupWindow magnifierPopup;
    public int popupYOffset;
    public final Point popupPosition;
    public final Matrix imageMatrix = new Matrix();
    public final float[] tmpPoint = new float[2];

    public void setShowMask(boolean show) {
        this.showMask = show;
        // disable drag
        this.dragEnabled = !show;
        this.selectedPoint = null;
        this.invalidate();
    }

    public PointSource getFacePoints() {
        return this.faceEditor.source;
    }

    public RectF getViewImageSrcRect() {
        return viewImageSrcRect;
    }

    public void setMaskStateListener(MaskStateListener maskStateListener) {
    }

    public final RectF tmpRect = new RectF();

    public Bitmap getMaskBitmap() {
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            ensureBitmaps();
        }
        return maskBitmap;
    }

    public Bitmap getContactMaskBitmap() {
        if (contactMaskBitmap == null || contactMaskBitmap.isRecycled()) {
            ensureBitmaps();
        }
        return contactMaskBitmap;
    }

    public final float[] toImageCoords(float touchX, float touchY) {
        if (imageWidth == 0 || imageHeight == 0) {
            ensureBitmaps();
        }
        float nx = imageView.getWidth() * 0.5f;
        float ny = imageView.getHeight() * 0.5f;
        float x = (touchX - nx - imageView.getX()) / imageView.getScaleX() + nx;
        float y = (touchY - ny - imageView.getY()) / imageView.getScaleX() + ny;
        float[] result = new float[2];
        result[0] = x;
        result[1] = y;
        return result;
    }

    public final void ensureBitmaps() {
        try {
            // size of the image view
            imageWidth = imageView.getWidth();
            imageHeight = imageView.getHeight();

            if (imageWidth == 0 || imageHeight == 0) {
                return;
            }

            if (!imageView.surfaceReady) {
                return;
            }

            imageRect.set(
                    0,
                    0,
                    imageView.bitmapWidth * imageView.initialScale,
                    imageView.bitmapHeight * imageView.initialScale
            );
            maskBitmap = Bitmap.createBitmap(
                    (int) imageRect.width(),
                    (int) imageRect.height(),
                    Bitmap.Config.ARGB_8888
            );
            contactMaskBitmap = Bitmap.createBitmap(
                    (int) imageRect.width(),
                    (int) imageRect.height(),
                    Bitmap.Config.ARGB_8888
            );
            // _mapping from image coordinate to view coordinate_
            imageToViewMatrix.reset();
            viewImageSrcRect.set(
                    imageView.offsetX,
                    imageView.offsetY,
                    imageWidth - (imageView.offsetX),
                    imageHeight - (imageView.offsetY)
            );
            imageToViewMatrix.setRectToRect(
                    imageRect,
                    viewImageSrcRect,
                    Matrix.ScaleToFit.CENTER
            );
            // compute the inverse mapping
            imageToViewMatrix.invert(viewToImageMatrix);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            FileShareUtils.recordError(e);
            System.gc();
            if (retryCount < 3) {
                ++retryCount;
                ensureBitmaps();
            }
        }
    }

    public void setForbiddenTouch(boolean forbiddenTouch) {
        this.forbiddenTouch = forbiddenTouch;
    }

    public interface MaskStateListener {
    }
}
