/*
 * Lets the user paint or erase a mask bitmap with a brush. Each finished stroke goes into an
 * undo/redo bitmap history, and a host callback is asked to re-render the skin blend when the mask
 * changes. fitToView must run before drawing: it sizes the mask from the original bitmap or the GL
 * renderer, seeds it with the segment bitmap, pushes that as the first history entry and builds
 * baseMatrix to fit the image in the view. Touch points are mapped through the inverse of
 * baseMatrix followed by the gesture matrix into image pixels. A stroke runs onDown, onMove, then
 * onUp or onTouchReset, which commit it; these handlers do nothing while glListener is true, and
 * it starts true.
 */
package faceapp.photoeditor.face.photoproc.editview.skin;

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
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import faceapp.photoeditor.face.photoproc.editview.SkinTextureView;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.BitmapUtils;
import app.editor.render.BlurBrushPath;
import app.editor.render.EditorCallback;
import app.gl2.EffectPipeline;
import app.image.history.BitmapStack;
import app.media.Logger;
import unnamed.LazyValue;
import unnamed.MatrixUtils;
import unnamed.PropertyKeys;
import zoom.GestureView;
import unnamed.BrushPath;
import unnamed.Logger2;
import unnamed.MathHelper;

/**
 * Works in two coordinate spaces: screen pixels from touch events and image pixels for the mask,
 * with resultMatrix converting image to screen.
 */
public final class SkinView extends GestureView {

    public static final String logTag = PropertyKeys.get("", "");

    public int bitmapHeight;
    /**
     * Size used for newly created masks; it is filled from bitmapWidth and bitmapHeight only while
     * empty, so the first non-empty size stays.
     */
    public final Rect bitmapRect;
    public BlendRenderCallback blendCallback;
    public float brushWidth;
    public int bitmapWidth;
    /**
     * Image-to-view fit (scale plus centring translation) computed by fitToView.
     */
    public final Matrix baseMatrix;
    public float baseScale;
    /**
     * Latest gesture matrix, applied after baseMatrix.
     */
    public final Matrix drawMatrix;
    /**
     * The mask being edited, in image pixels; history snapshots are taken from it and it is
     * replaced by the history top after undo, redo and commit.
     */
    public Bitmap eraserBitmap;
    /**
     * Mask as it was when the current stroke began, redrawn under the growing path on every move.
     */
    public Bitmap eraserCopy;
    public Canvas eraserCanvas;
    public boolean enableTouch;
    public boolean eraseMode;
    public boolean glListener;
    public final LazyValue<BitmapStack> imgStacksHolder;
    public final RectF imageRect;
    /**
     * Fingers down in the current gesture; a stroke is drawn and committed only while it stays
     * below 2.
     */
    public int pointerCount;
    public float matrixScale;
    public BlurBrushPath currentPath;
    public Bitmap orgBitmap;
    public final LazyValue<Paint> paintOverlayHolder;
    public final Matrix resultMatrix;
    public Bitmap segmentBmp;
    /**
     * Brush width in image pixels, chosen so the stroke keeps brushWidth on screen.
     */
    public float scaledBrushWidth;
    public OnSaveCallback saveCallback;
    /**
     * Scratch matrix, rebuilt as baseMatrix then drawMatrix before each inversion.
     */
    public final Matrix tempMatrix;
    public int viewHeight;
    public final Rect viewRect;
    public int viewWidth;

    public SkinView(Context context) {
        this(context, null, 6);
    }

    /**
     * Bit 2 of the mask is clear for the two-argument constructor (4), so attrs is kept, and set
     * for the one-argument one (6), which passes null anyway.
     */
    public SkinView(Context ctx, AttributeSet attrs, int mask) {
        // bit 2 of the mask drops the attribute set
        super(ctx, (mask & 2) == 0 ? attrs : null, 0);
        this.imgStacksHolder = new LazyValue<>(BitmapStack::new);
        this.imageRect = new RectF();
        this.viewRect = new Rect();
        this.bitmapRect = new Rect();
        this.drawMatrix = new Matrix();
        this.resultMatrix = new Matrix();
        this.baseMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.baseScale = 1.0f;
        this.matrixScale = 1.0f;
        this.enableTouch = true;
        this.brushWidth = 27.0f;
        new Paint(1);
        this.glListener = true;

        paintOverlayHolder = new LazyValue<>(() -> new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    private final BitmapStack getMImgStacks() {
        return this.imgStacksHolder.getValue();
    }

    private final Paint getMPaintOverlay() {
        return this.paintOverlayHolder.getValue();
    }

    @Override
    public final void transform(Matrix matrix) {
        // resultMatrix maps image pixels to the screen: the fit first, then the gesture.
        this.drawMatrix.set(matrix);
        this.resultMatrix.set(this.baseMatrix);
        this.resultMatrix.postConcat(matrix);
        this.matrixScale = MatrixUtils.getScale(this.drawMatrix);
        // Dividing by both scales keeps the on-screen width fixed: brushWidth 27, baseScale 0.5
        // and matrixScale 2 give 27 / 2 / 0.5 = 27 image pixels, which show as 27 × 0.5 × 2 = 27
        // screen pixels.
        this.scaledBrushWidth = (this.brushWidth / this.matrixScale) / this.baseScale;
        invalidate();
    }

    public final boolean canRedo() {
        return getMImgStacks().canRedo();
    }

    public final boolean canUndo() {
        return getMImgStacks().canUndo();
    }

    public final boolean getEnableTouch() {
        return this.enableTouch;
    }

    public final void setEnableTouch(boolean z) {
        this.enableTouch = z;
    }

    public final Bitmap getEraserBitmap() {
        return this.eraserBitmap;
    }

    public final Matrix getResultMatrix() {
        return this.resultMatrix;
    }

    public final boolean isGlListener() {
        return this.glListener;
    }

    @Override
    public final void onPointerDown(MotionEvent event) {
        if (!this.glListener) {
            this.pointerCount++;
        }
    }

    @Override
    public final void onCancel(MotionEvent event) {
    }

    /**
     * Starts a stroke: maps the touch into image pixels, creates the path at the current scaled
     * width and snapshots the mask so moves can redraw from it.
     */
    @Override
    public final void onDown(float x, float y) {
        if (!this.glListener) {
            this.pointerCount = 1;
            this.tempMatrix.set(this.baseMatrix);
            this.tempMatrix.postConcat(this.drawMatrix);
            Matrix inv = new Matrix();
            // Inverting base then draw turns a screen point back into a mask pixel.
            this.tempMatrix.invert(inv);
            float[] pts = new float[]{x, y};
            inv.mapPoints(pts);
            float imageX = pts[0];
            float imageY = pts[1];

            this.currentPath = new BlurBrushPath();
            this.currentPath.addPoint(new PointF(imageX, imageY));
            this.currentPath.setStrokeWidth(this.scaledBrushWidth);

            try {
                if (!BitmapUtils.isValid(this.eraserBitmap)) {
                    // A replaced mask needs a new canvas, so the old one is dropped here and
                    // rebuilt just below.
                    this.eraserBitmap = this.ensureSizedBitmap(this.eraserBitmap);
                    this.eraserCanvas = null;
                }
                if (this.eraserCanvas == null && BitmapUtils.isValid(this.eraserBitmap)) {
                    this.eraserCanvas = new Canvas(Objects.requireNonNull(this.eraserBitmap));
                }

                Bitmap bitmapCopy = this.eraserBitmap;
                // Copy with the same config, mutable, so the stroke start state is not changed by
                // drawing on the mask.
                this.eraserCopy = bitmapCopy != null ? bitmapCopy.copy(bitmapCopy.getConfig(), true) : null;

                BlurBrushPath basePath2 = this.currentPath;
                if (basePath2 != null) {
                    boolean erase = this.eraseMode;
                    basePath2.callback = erase ? EditorCallback.ERASE : EditorCallback.DRAW;
                    Paint p = basePath2.paint;

                    if (erase) {
                        // Erase draws opaque white with DST_ATOP.
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                        p.setColor(-1);
                    } else {
                        // Draw mode uses colour 0 with MULTIPLY.
                        p.setColor(0);
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    }
                }
            } catch (OutOfMemoryError error) {
                String s = PropertyKeys.get("", "");
                Logger2.log(logTag, s);
            }
        }
    }

    @Override
    public final void onMove(float x, float y) {
        if (this.glListener) {
            return;
        }
        // A second finger, or a touch the base class no longer tracks, stops drawing for the rest
        // of the gesture by clearing isTouching.
        if (this.pointerCount == 1 && isTouching) {
            this.tempMatrix.set(this.baseMatrix);
            this.tempMatrix.postConcat(this.drawMatrix);
            Matrix inv = new Matrix();
            this.tempMatrix.invert(inv);
            float[] pts = new float[]{x, y};
            inv.mapPoints(pts);
            float imageX = pts[0];
            float imageY = pts[1];

            BlurBrushPath currentPath = this.currentPath;
            if (currentPath != null) {
                currentPath.addPoint(new PointF(imageX, imageY));
                this.lastX = x;
                this.lastY = y;
            }

            Bitmap previousBitmap = this.eraserBitmap;
            this.eraserBitmap = this.ensureSizedBitmap(this.eraserBitmap);

            if (BitmapUtils.isValid(this.eraserBitmap)) {
                Canvas canvas = this.eraserCanvas;
                // The canvas must be rebuilt whenever ensureSizedBitmap handed back a different
                // bitmap, or drawing would go to the old one.
                if (canvas == null || this.eraserBitmap != previousBitmap) {
                    Bitmap eraserBitmap = this.eraserBitmap;
                    canvas = new Canvas(Objects.requireNonNull(eraserBitmap));
                    this.eraserCanvas = canvas;
                }

                // Clearing and redrawing the start snapshot plus the whole path each move means
                // the path is drawn once in total rather than stacked over earlier segments.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isValid(this.eraserCopy)) {
                    Bitmap copy = this.eraserCopy;
                    canvas.drawBitmap(copy, 0.0f, 0.0f, this.getMPaintOverlay());
                }

                BlurBrushPath brushPath = this.currentPath;
                if (brushPath != null) {
                    canvas.drawPath(brushPath, brushPath.paint);
                }

                this.invalidate();
            }

            this.invalidate();
            // The host re-renders from the mask on every move, so the blend follows the finger
            // live.
            this.syncRenderer();
        } else {
            this.isTouching = false;
        }
    }

    @Override
    public final void onUp(MotionEvent event) {
        if (this.glListener) {
            return;
        }

        // A gesture that stopped drawing (for example after a second finger) is discarded: its
        // path is dropped and nothing is committed.
        if (!isTouching) {
            lastX = -1;
            lastY = -1;
            isTouching = false;
            currentPath = null;
            return;
        }

        // Multi-finger gestures that were still marked as touching are neither committed nor reset
        // here.
        if (pointerCount < 2) {
            this.commitStroke();
        }
    }

    /**
     * Same ending logic as onUp, for a touch that ends without an up event, plus a log line.
     */
    public final void onTouchReset() {
        if (this.glListener) {
            return;
        }

        String s = PropertyKeys.get("", "");
        Logger2.log(logTag, s);

        if (!isTouching) {
            lastX = -1;
            lastY = -1;
            isTouching = false;
            currentPath = null;
            return;
        }

        if (pointerCount < 2) {
            this.commitStroke();
        }
    }

    /**
     * Returns the given bitmap untouched when valid, otherwise a new ARGB_8888 bitmap sized from
     * bitmapRect.
     */
    public final Bitmap ensureSizedBitmap(Bitmap bitmap) {
        if (BitmapUtils.isValid(bitmap)) {
            return bitmap;
        } else {
            Rect rect = this.bitmapRect;
            if (rect.isEmpty()) {
                rect.set(0, 0, this.bitmapWidth, this.bitmapHeight);
            }
            return BitmapUtils.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        }
    }

    public final void undoAll() {
        BitmapStack imageStack = this.getMImgStacks();
        // back to the first snapshot, dropping every entry above it
        while (imageStack.canUndo() && imageStack.undo()) {
        }
        while (imageStack.end > imageStack.cursor) {
            imageStack.entries.remove(imageStack.end);
            imageStack.end--;
        }
        // The mask becomes the first snapshot again and the host redraws it.
        this.refreshEraserCanvas();
        this.syncRenderer();
    }

    public final void refreshEraserCanvas() {
        // The mask now refers to the history top; the canvas is rebuilt only when that bitmap is
        // valid, otherwise the previous canvas stays.
        this.eraserBitmap = this.getMImgStacks().peek();
        if (BitmapUtils.isValid(this.eraserBitmap)) {
            this.eraserCanvas = new Canvas(Objects.requireNonNull(this.eraserBitmap));
        }
    }

    /**
     * Returns true only when the history moved forward, after reloading the mask and re-rendering.
     */
    public final boolean redo() {
        if (this.getMImgStacks().redo()) {
            this.refreshEraserCanvas();
            this.syncRenderer();
            return true;
        }
        return false;
    }

    /** The host renders the skin blend again from the current mask (getEraserBitmap()). */
    public final void syncRenderer() {
        BlendRenderCallback listener = this.blendCallback;
        if (listener != null) {
            listener.onRender();
        }
    }

    /**
     * Saves the finished stroke as a history entry, only when a path exists, then reloads the mask
     * from the history top and tells the save listener; rendering already happened during the
     * moves.
     */
    public final void commitStroke() {
        if (currentPath != null) {
            Bitmap bitmap = this.eraserBitmap;
            this.getMImgStacks().push(bitmap, false);

            this.refreshEraserCanvas();

            OnSaveCallback listener = this.saveCallback;
            if (listener != null) {
                listener.onSaveComplete();
            }
        }
    }

    /**
     * Returns true only when the history stepped back, after reloading the mask and re-rendering.
     */
    public final boolean undo() {
        if (this.getMImgStacks().undo()) {
            this.refreshEraserCanvas();
            this.syncRenderer();
            return true;
        }
        return false;
    }

    public final void setBlendRenderCallback(BlendRenderCallback callback) {
        this.blendCallback = callback;
    }

    public final void setBrushWidth(float width) {
        this.brushWidth = width;
        // Uses the same formula as transform so a new width applies at the current zoom.
        this.scaledBrushWidth = (width / this.matrixScale) / this.baseScale;
    }

    public final void setEraser(boolean eraserMode) {
        this.eraseMode = eraserMode;
    }

    public final void setGlListener(boolean glListener) {
        this.glListener = glListener;
    }

    public final void setOnSaveCallback(OnSaveCallback callback) {
        this.saveCallback = callback;
    }

    public final void setOrgBitmap(Bitmap bitmap) {
        this.orgBitmap = bitmap;
        invalidate();
    }

    public final void setSegmentBmp(Bitmap bitmap) {
        this.segmentBmp = bitmap;
    }

    public final void fitToView() {
        // Needs the surface view already laid out; a zero width or height leads to division by
        // zero in the fit below.
        this.viewWidth = this.surfaceView.getWidth();
        this.viewHeight = this.surfaceView.getHeight();
        EffectPipeline renderer = this.surfaceView.getGLRenderer();

        int width;
        int height;
        // The original bitmap sets the mask size; without it the renderer's image size is used.
        if (BitmapUtils.isValid(this.orgBitmap)) {
            Bitmap orgBitmap = this.orgBitmap;
            this.bitmapWidth = orgBitmap.getWidth();
            Bitmap orgBitmap2 = this.orgBitmap;
            this.bitmapHeight = orgBitmap2.getHeight();
        } else {
            this.bitmapWidth = renderer.imageWidth;
            this.bitmapHeight = renderer.imageHeight;
        }

        this.viewRect.set(0, 0, this.viewWidth, this.viewHeight);
        this.imageRect.set(0.0F, 0.0F, bitmapWidth, bitmapHeight);

        this.eraserBitmap = this.ensureSizedBitmap(this.eraserBitmap);
        Bitmap bmp = eraserBitmap;
        if (BitmapUtils.isValid(bmp)) {
            this.eraserCanvas = new Canvas(Objects.requireNonNull(bmp));
        }

        // The segment bitmap becomes the starting mask, drawn at the origin, so it should match
        // the image size.
        if (BitmapUtils.isValid(this.segmentBmp)) {
            Canvas canvas = this.eraserCanvas;
            if (canvas != null) {
                Bitmap bitmap2 = this.segmentBmp;
                canvas.drawBitmap(bitmap2, 0.0F, 0.0F, this.getMPaintOverlay());
            }
        }

        if (BitmapUtils.isValid(eraserBitmap)) {
            // This first snapshot is the floor that undo and undoAll return to; each call pushes
            // another.
            this.getMImgStacks().push(eraserBitmap, false);
        }

        // Gives the same values as bitmapWidth and bitmapHeight set above.
        if (BitmapUtils.isValid(this.orgBitmap)) {
            Bitmap orgBitmap = this.orgBitmap;
            width = orgBitmap.getWidth();
            Bitmap orgBitmap2 = this.orgBitmap;
            height = orgBitmap2.getHeight();
        } else {
            width = this.bitmapWidth;
            height = this.bitmapHeight;
        }

        float sX = (float) this.viewWidth;
        float sY = (float) this.viewHeight;
        float imageW = (float) width;
        float imageH = (float) height;

        // One target side is replaced by a length from the image aspect. View 1080×1920 with a
        // 500×1000 image: 0.5 is not above 0.5625, so sX = ceil(1920 × 0.5) = 960.
        if (imageW / imageH > sX / sY) {
            sY = (float) Math.ceil(sX * imageW / imageH);
        } else {
            sX = (float) Math.ceil(sY * imageW / imageH);
        }

        float scale;
        // Portrait images take the larger ratio, others the smaller. Continuing: max(960/500,
        // 1920/1000) = 1.92. For a 1000×500 image, sY = 2160 and min(1.08, 4.32) = 1.08 fits the
        // width.
        scale = width < height ?
                (float) Math.max(sX / imageW, sY / imageH) :
                (float) Math.min(sX / imageW, sY / imageH);

        // Centres the scaled image: 500×1000 at 1.92 gives transX = (1080 − 960)/2 = 60 and transY
        // = 0.
        float transX = (this.viewWidth - imageW * scale) * 0.5F;
        float transY = (this.viewHeight - imageH * scale) * 0.5F;

        this.baseMatrix.setScale(scale, scale);
        this.baseMatrix.postTranslate(transX, transY);

        // resultMatrix ignores any earlier gesture until the next transform call.
        this.resultMatrix.setScale(scale, scale);
        this.resultMatrix.postTranslate(transX, transY);

        this.baseScale = scale;
    }

    public SkinView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }
}
