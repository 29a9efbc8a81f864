/*
 * Shows a photo with editable smoothing layers over it and turns touches into brush strokes, pans,
 * zooms and an on-screen loupe. A single-finger gesture in paint or erase mode builds a
 * BrushStroke in image coordinates. On release, updateBlurView renders the stroke into the layers
 * and saveRecord pushes a history entry. Drawing stacks the origin photo, then the base and draw
 * layers at drawAlpha percent, then the manual layer at manualAlpha. Every touch is also passed to
 * the gesture helper, so two fingers zoom and pan in any mode; onGestureEnd snaps the photo back
 * over the fitted area. setOriginBitmap must come first: onTouchEvent ignores touches until the
 * image size is known.
 */
package faceapp.photoeditor.face.photoproc.editview.smooth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import unnamed.BitmapUtils;
import app.bitmap.ViewAnimations;
import unnamed.BrushStroke;
import unnamed.DimensionUtils;
import unnamed.GestureHelper;
import unnamed.LazyValue;
import unnamed.PropertyKeys;
import unnamed.SmoothListener;
import unnamed.StrokeMode;
import unnamed.TransformGestureListener;
import unnamed.DecorViewHolder;
import unnamed.MathUtils;
import unnamed.ViewUtils;

/**
 * The smooth (skin) brush view: the photo with the smoothing layers over it. Model 1 paints the
 * smoothing in with a finger, model 2 erases it, model 0 moves and zooms the photo (two fingers
 * zoom in every model). A loupe follows the painting finger; each stroke is a history step.
 */
public final class SmoothView extends View implements TransformGestureListener {

    /**
     * Receives touch-start, stroke-end and history-change callbacks; each call site checks it for
     * null, so it may stay unset.
     */
    public SmoothListener listener;
    public final GestureHelper touchDetector;
    public int curModel; // 0 = move image, 1 = smooth, 2 = erase
    public Canvas drawCanvas;
    public Canvas strokeCanvas;
    public Canvas dstOutCanvas;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    /**
     * The stroke being drawn, in image pixel coordinates; created on ACTION_DOWN and cleared on
     * the final ACTION_UP or ACTION_CANCEL.
     */
    public BrushStroke currentPath;
    public Bitmap drawBitmap;
    /**
     * Copy of drawBitmap taken on ACTION_DOWN; erase strokes cut the path out of this snapshot
     * rather than out of the live layer, and it is dropped on release.
     */
    public Bitmap undoBitmap;
    /**
     * Opacity of the base and draw layers as a percentage, 0 to 100, turned into 0 to 255 when
     * painted; the default 50 gives 127.
     */
    public int drawAlpha;
    /**
     * Opacity of the manual layer on the 0 to 255 scale, set from a 0 to 1 fraction by
     * setManualAlpha.
     */
    public int manualAlpha;

    public Bitmap faceBitmap;
    public float brushWidth;
    public float circleWidth;
    public boolean showCircle;
    /**
     * When 0, each ACTION_DOWN raises drawAlpha to 100; it is also stored with every history
     * entry.
     */
    public int maskType;
    public boolean showOrg;
    public Bitmap smoothBitmap;
    public float downX;
    public float downY;
    public Bitmap baseBitmap;
    public Bitmap manualBitmap;
    public Bitmap overlayBitmap;
    public Bitmap manualSmoothBitmap;
    public BlurPreviewView blurView;
    public Bitmap originBitmap;
    public final Rect tmpRect;
    public PopupWindow magnifierPopup;
    public RectF orgRectF;
    /**
     * The image's own bounds, 0,0 to imageWidth,imageHeight, used as the destination rect whenever
     * a layer is drawn in image space.
     */
    public final RectF imageRect;
    /**
     * The area the fitted photo fills on screen; clampMatrix pushes the zoomed photo back until it
     * covers this rect.
     */
    public final RectF viewRect;
    public final RectF drawRect;
    /**
     * Scratch rect that clampMatrix fills with the photo's current on-screen bounds; onScale also
     * reads it.
     */
    public final RectF cropRect;
    /**
     * Clears no flags and sets flags 3 (anti-alias plus bitmap filtering), so every bitmap drawn
     * in onDraw is smoothed.
     */
    public final PaintFlagsDrawFilter drawFilter;
    /**
     * True between ACTION_DOWN and release or a second finger; while set, onDraw paints the live
     * stroke preview.
     */
    public boolean drawingPath;
    public final Paint paintPaths;
    /**
     * Running on-screen scale of the photo; stroke widths are divided by it so a stroke looks
     * brushWidth wide at any zoom.
     */
    public float imageScale;
    /**
     * The fit scale, used as the lower bound for imageScale while zooming.
     */
    public float minScale;
    public Matrix imageMatrix;
    /**
     * Matrix from the last fit or from setImageOrgMatrix, kept so getImageOrgMatrix can rebuild
     * the current pan and zoom from it.
     */
    public Matrix orgMatrix;
    public Bitmap dstOutBitmap;
    /**
     * Half the loupe's side in pixels; the popup is twice this size square.
     */
    public int magnifierSize;
    /**
     * Reused by onScale to hold the inverse image matrix, so no new Matrix is allocated per event.
     */
    public final Matrix tempMatrix;
    public final float[] tempPoint;
    private final float brushSize = 30.0f;

    public static final String KEY = PropertyKeys.decode("", "");

    public final LazyValue paintPath$delegate;
    public final LazyValue paintDraw$delegate;
    public final LazyValue acnePaint$delegate;
    public final LazyValue paintDstOut$delegate;
    public final LazyValue paintOverlay$delegate;
    public final LazyValue recordLazy;
    /**
     * Image-sized scratch bitmap and canvas where erase strokes are composed before being copied
     * into drawBitmap.
     */
    public final LazyValue cacheMaskBitmap$delegate;
    public final LazyValue cacheMaskCanvas$delegate;

    public SmoothView(Context context) {
        this(context, null, 6);
    }

    public SmoothView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * Bit 2 of mask drops attrs: the one-argument constructor passes 6 and loses attrs, the
     * two-argument one passes 4 and keeps them.
     */
    public SmoothView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        this.paintOverlay$delegate = new LazyValue<Paint>(() -> new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.paintDstOut$delegate = new LazyValue<Paint>(() -> new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.tmpRect = new Rect();
        this.orgRectF = new RectF();
        this.imageRect = new RectF();
        this.viewRect = new RectF();
        this.drawRect = new RectF();
        this.cropRect = new RectF();
        this.imageScale = 1.0f;
        this.minScale = 1.0f;
        this.imageMatrix = new Matrix();
        this.orgMatrix = new Matrix();
        this.drawAlpha = 50;
        this.manualAlpha = 255;
        this.paintPaths = new Paint(1);
        // History is created on first use; getMRecord is its only accessor.
        this.recordLazy = new LazyValue<SmoothRecord>(SmoothRecord::new);
        this.curModel = 1;
        this.acnePaint$delegate = new LazyValue<Paint>(() -> {
            // the brush circle under the finger
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.WHITE);
            p.setStrokeWidth(DimensionUtils.dpToPx(context, 2f));
            return p;
        });
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.paintDraw$delegate = new LazyValue<Paint>(() -> new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.paintPath$delegate = new LazyValue<Paint>(() -> {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeCap(Paint.Cap.ROUND);
            return p;
        });
        this.paintPaths.setStyle(Paint.Style.STROKE);
        this.paintPaths.setStrokeJoin(Paint.Join.ROUND);
        this.paintPaths.setStrokeCap(Paint.Cap.ROUND);
        this.paintPaths.setColor(-1711647697);
        // Both brush widths start as 30 dp in pixels; with density 3 that is 90 px on screen.
        this.brushWidth = DimensionUtils.dpToPx(this.getContext(), this.brushSize);
        this.circleWidth = DimensionUtils.dpToPx(context, this.brushSize);
        // Loupe size 55 dp, edge margin 15 dp and loupe top 70 dp, all from density; at density 2
        // these are 110, 30 and 140 px.
        this.magnifierSize = (int) (DimensionUtils.density(context) * 55.0f);
        this.edgeMargin = (int) (DimensionUtils.density(context) * 15.0f);
        this.magnifierY = (int) (DimensionUtils.density(this.getContext()) * 70.0f);
        this.magnifierPosition = new Point(this.edgeMargin, 0);
        // Posted with a 100 ms delay on ACTION_DOWN over the photo, so a quick tap does not flash
        // the loupe; dismissRunnable hides it.
        this.longPressRunnable = () -> showMagnifier(this, getContext());
        this.dismissRunnable = () -> {
            if (magnifierPopup != null) {
                magnifierPopup.dismiss();
            }
        };
        // Sized from the image at first use, with a 1 px floor because Bitmap.createBitmap rejects
        // a zero size; it does not follow a later image change.
        this.cacheMaskBitmap$delegate = new LazyValue<Bitmap>(() -> Bitmap.createBitmap(Math.max(1, imageWidth), Math.max(1, imageHeight), Bitmap.Config.ARGB_8888));
        this.cacheMaskCanvas$delegate = new LazyValue<Canvas>(() -> createMaskCanvas(this));
        this.tempMatrix = new Matrix();
        this.tempPoint = new float[2];
        this.touchDetector = MathUtils.createGestureHelper(this.getContext(), this);
    }

    public final int getMCurModel() {
        return this.curModel;
    }

    private final Paint getPaintPath() {
        return (Paint) this.paintPath$delegate.getValue();
    }

    public final Bitmap getDrawBitmap() {

        return this.drawBitmap;
    }

    private final Paint getPaintOverlay() {

        return (Paint) this.paintOverlay$delegate.getValue();
    }

    private final Paint getPaintDraw() {

        return (Paint) this.paintDraw$delegate.getValue();
    }

    private final Paint getPaintDstOut() {

        return (Paint) this.paintDstOut$delegate.getValue();
    }

    /**
     * Moves the stored fit matrix so the fitted rect's centre lands on the photo's current centre,
     * then scales by the width ratio. Example: fitted width 500 and current width 1000 give a
     * scale of 2 about the current centre. An empty fitted width keeps scale 1.
     */
    public final Matrix getImageOrgMatrix() {
        RectF mappedRect = new RectF();
        this.imageMatrix.mapRect(mappedRect, this.imageRect);
        RectF orgRect = this.orgRectF;
        float scaleX = 1.0f;
        if (orgRect.width() != 0.0f) {
            scaleX = mappedRect.width() / orgRect.width();
        }
        Matrix result = new Matrix(this.orgMatrix);
        result.postTranslate(mappedRect.centerX() - orgRect.centerX(), mappedRect.centerY() - orgRect.centerY());
        result.postScale(scaleX, scaleX, mappedRect.centerX(), mappedRect.centerY());
        return result;
    }

    /**
     * Applies the finished stroke: overlayBitmap is wiped and the stroke is drawn into it as a
     * mask. For paint strokes that mask then stamps manualSmoothBitmap's pixels into manualBitmap.
     * Finally the loupe gets the new layers. It does nothing while currentPath is null, and an
     * OutOfMemoryError is caught so a failed allocation leaves the layers as they were.
     */
    public final void updateBlurView() {
        try {
            if (currentPath != null) {

                // Clearing first keeps the overlay holding only this stroke; otherwise earlier
                // strokes would be stamped again.
                Canvas resultCanvas = drawCanvas;
                if (resultCanvas != null) {
                    resultCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                }
                resultCanvas = drawCanvas;
                drawCurrentPath(resultCanvas);

                // Erase strokes change drawBitmap inside drawCurrentPath and leave the manual
                // layer untouched.
                if (currentPath.mode != StrokeMode.ERASE) {
                    if (!BitmapUtils.isValid(manualBitmap)) {
                        manualBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = strokeCanvas;
                    if (canvas == null) {
                        canvas = new Canvas(manualBitmap);
                        strokeCanvas = canvas;
                    }
                    canvas = strokeCanvas;
                    drawOverlay(canvas);
                }

                // The loupe exists only after showMagnifier has run, hence each null check.
                if (blurView != null) {
                    blurView.setBitmapBlur(drawBitmap);
                }
                BlurPreviewView preview = blurView;
                if (preview != null) {
                    preview.bitmapOrg = baseBitmap;
                }
                if (preview != null) {
                    preview.setSmoothBitmap(manualBitmap);
                }

            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            System.gc();
        }
    }

    public final int getMType() {

        return this.maskType;
    }

    public final SmoothRecord getMRecord() {
        return (SmoothRecord) this.recordLazy.getValue();
    }

    /**
     * Sets the photo: the smoothing layers start empty and the history starts with this state.
     */
    public final void setOriginBitmap(Bitmap bitmap) {
        // An invalid bitmap is ignored and the current photo and layers stay.
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        this.originBitmap = bitmap;
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        this.imageRect.set(0f, 0f, imageWidth, imageHeight);
        // Fresh transparent manual and overlay layers at the photo's size, each with its own
        // canvas for updateBlurView.
        this.manualBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        this.strokeCanvas = new Canvas(this.manualBitmap);
        this.overlayBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        this.drawCanvas = new Canvas(this.overlayBitmap);
        // History is emptied and then holds a single entry for this starting state, so undo cannot
        // go back past the new photo.
        getMRecord().clear();
        saveRecord();
        // Before the first measure the view size is 0; onSizeChanged does the fit later, because
        // orgRectF is still empty then.
        if (viewWidth > 0 && viewHeight > 0) {
            fitImage();
        }
        postInvalidate();
    }

    /** Fits the photo into the view, centred. */
    public final void fitImage() {
        // Needs both an image and a measured view; otherwise the matrix is left as it is.
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: image 2000x1000 in a 1000x1000 view gives scale min(0.5, 1) = 0.5 and a
        // 1000x500 photo shifted down by (1000 - 500) / 2 = 250.
        float scale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f);
        // Stores the fitted state as the reference for getImageOrgMatrix, the zoom floor and the
        // cover area for clampMatrix.
        orgMatrix.set(imageMatrix);
        imageScale = scale;
        minScale = scale;
        RectF fitted = new RectF();
        imageMatrix.mapRect(fitted, imageRect);
        viewRect.set(fitted);
        orgRectF.set(fitted);
    }

    public final boolean canUndo() {
        return getMRecord().canUndo();
    }

    public final boolean canRedo() {
        return getMRecord().canRedo();
    }

    /** One step back; false when there is none. */
    public final boolean undo() {
        // The record returns null when there is nothing to step to; layers are then left
        // unchanged.
        SmoothRecord.Entry entry = getMRecord().undo();
        if (entry == null) {
            return false;
        }
        restore(entry);
        return true;
    }

    /** One step forward; false when there is none. */
    public final boolean redo() {
        SmoothRecord.Entry entry = getMRecord().redo();
        if (entry == null) {
            return false;
        }
        restore(entry);
        return true;
    }

    private void restore(SmoothRecord.Entry entry) {
        // Working copies are restored, so later strokes do not paint into the bitmaps held by
        // history.
        this.baseBitmap = copyOf(entry.baseBitmap);
        this.drawBitmap = copyOf(entry.drawBitmap);
        this.manualBitmap = copyOf(entry.manualBitmap);
        if (this.manualBitmap != null) {
            // The stroke canvas must point at the new manual bitmap, or painting would go into the
            // replaced one.
            this.strokeCanvas = new Canvas(this.manualBitmap);
        }
        // The smooth source is taken by reference, not copied.
        this.smoothBitmap = entry.smoothBitmap;
        this.drawAlpha = entry.drawAlpha;
        if (listener != null) {
            listener.onHistoryChanged(getMRecord().state());
        }
        postInvalidate();
    }

    private static Bitmap copyOf(Bitmap bitmap) {
        // Null or recycled gives null; otherwise a mutable ARGB_8888 copy.
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }


    /** Composites the current layers into a new bitmap; optionally keeps a copy as the new base layer. */
    public final Bitmap createResultBitmap(boolean keepAsBase) {
        // Composites in the same order and with the same opacities as onDraw, so the result
        // matches what the user sees.
        if (imageWidth > 0 && imageHeight > 0) {
            Bitmap result = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            if (BitmapUtils.isValid(originBitmap)) {
                canvas.drawBitmap(originBitmap, null, imageRect, null);
            }
            if (BitmapUtils.isValid(baseBitmap)) {
                canvas.drawBitmap(baseBitmap, null, imageRect, null);
            }
            // Percent to 0 to 255; drawAlpha 50 gives 127, and this opacity applies to both base
            // and draw layers.
            getPaintDraw().setAlpha((int) ((float) drawAlpha / 100.0f * 255.0f));
            if (BitmapUtils.isValid(drawBitmap)) {
                canvas.drawBitmap(drawBitmap, null, imageRect, getPaintDraw());
            }
            if (BitmapUtils.isValid(manualBitmap)) {
                getPaintDraw().setAlpha(manualAlpha);
                canvas.drawBitmap(manualBitmap, null, imageRect, getPaintDraw());
            }
            getPaintDraw().setAlpha(255);
            // A copy is kept, so the returned bitmap can be handed off without affecting the base
            // layer.
            if (keepAsBase) {
                baseBitmap = copyOf(result);
            }
            return result;
        }
        // Without an image a blank 1x1 bitmap is returned instead of null.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public final void commitSmooth() {
        // The target bitmap and its canvas are made once and reused; each call paints over the
        // same bitmap.
        if (!BitmapUtils.isValid(dstOutBitmap)) {
            dstOutBitmap = BitmapUtils.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = dstOutCanvas;
        if (canvas == null) {
            canvas = new Canvas(dstOutBitmap);
            dstOutCanvas = canvas;
        }
        // Builds the face-limited smoothing: white fill, cut to the face mask with DST_IN, filled
        // with smoothBitmap via SRC_IN, then the photo slid underneath with DST_OVER.
        if (BitmapUtils.isValid(smoothBitmap)) {
            getPaintDstOut().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // -1 is opaque white, so the following DST_IN keeps exactly the face mask's alpha.
            canvas.drawColor(-1);
            if (BitmapUtils.isValid(faceBitmap)) {
                canvas.drawBitmap(faceBitmap, null, imageRect, getPaintDstOut());
            }

            getPaintDstOut().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN takes the smooth pixels only where the face mask left alpha.
            canvas.drawBitmap(smoothBitmap, null, imageRect, getPaintDstOut());
            getPaintDstOut().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            if (BitmapUtils.isValid(originBitmap)) {
                // DST_OVER fills the areas outside the face with the original photo.
                canvas.drawBitmap(originBitmap, null, imageRect, getPaintDstOut());
            }

            getPaintDstOut().setXfermode(null);
        }
        // Even with no valid smoothBitmap, the reused bitmap becomes the draw layer and a history
        // entry is pushed.
        setDrawBitmap(dstOutBitmap);
        saveRecord();
    }

    public final void drawCurrentPath(Canvas canvas) {
        // Nothing is drawn until a move passes the 4 px threshold, so a tap leaves the layers
        // alone.
        if (moving) {
            BrushStroke path;
            if ((path = currentPath) == null) {
                return;
            }
            getPaintPath().setStrokeWidth(path.width);
            // Erase clears along a blurred path, so the edge of the cut fades over half the stroke
            // width.
            if (path.mode == StrokeMode.ERASE) {
                getPaintPath().setMaskFilter(new BlurMaskFilter(path.width / 2f, BlurMaskFilter.Blur.NORMAL));
                getPaintPath().setColor(Color.TRANSPARENT);
                getPaintPath().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, getPaintPath());
                // The mask bitmap is rebuilt from the press-time snapshot, and the whole stroke is
                // cleared out of it in one pass.
                getCacheMaskCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isBitmapValid(undoBitmap)) {
                    getCacheMaskCanvas().drawBitmap(undoBitmap, null, imageRect, null);
                }
                getCacheMaskCanvas().drawPath(currentPath, getPaintPath());

                // A copy of the cut snapshot replaces the draw layer; the scratch bitmap stays
                // reusable.
                drawBitmap = copyOf(getCacheMaskBitmap());
            } else {
                // A zero width would give BlurMaskFilter a zero radius, so the blur is skipped
                // then.
                if (path.width > 0f) {
                    getPaintPath().setMaskFilter(new BlurMaskFilter(path.width / 2f, BlurMaskFilter.Blur.NORMAL));
                }
                getPaintPath().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                getPaintPath().setColor(Color.BLUE);
                canvas.drawPath(path, getPaintPath());

            }
        }
    }

    public final void drawOverlay(Canvas canvas) {
        if (BitmapUtils.isValid(overlayBitmap)) {
            // Works in an offscreen layer so the mode mixing cannot touch pixels already on the
            // target; restoring merges the result with normal blending.
            int saveCount = canvas.saveLayer(null, null);
            getPaintOverlay().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Solid fill that DST_IN then cuts down to the stroke's shape from overlayBitmap.
            canvas.drawColor(Color.BLUE);

            canvas.drawBitmap(overlayBitmap, null, imageRect, getPaintOverlay());

            if (BitmapUtils.isValid(manualSmoothBitmap)) {
                getPaintOverlay().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // Within that shape, SRC_IN swaps the fill for the smoothed pixels; without
                // manualSmoothBitmap the blue shape stays.
                canvas.drawBitmap(manualSmoothBitmap, null, imageRect, getPaintOverlay());
            }

            getPaintOverlay().setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    private final Bitmap getCacheMaskBitmap() {

        return (Bitmap) this.cacheMaskBitmap$delegate.getValue();
    }

    private final Canvas getCacheMaskCanvas() {

        return (Canvas) this.cacheMaskCanvas$delegate.getValue();
    }

    public final void setMCurModel(int model) {
        this.curModel = model;
    }

    public final void setMType(int type) {
        this.maskType = type;
    }

    public final void setShowOrg(boolean show) {
        this.showOrg = show;
        this.postInvalidate();
    }

    public final void setBrushWidth(float width) {
        // The circle and stroke width change together; an open loupe gets the new width too.
        this.circleWidth = width;
        this.brushWidth = width;
        if (this.blurView != null) {
            this.blurView.setBrushWidth(width);
        }

        if (this.blurView != null) {
            this.blurView.setCircleWidth(circleWidth);
        }
    }

    public final void setDrawAlpha(int alpha) {
        this.drawAlpha = alpha;
        this.postInvalidate();
    }

    public final void setDrawBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        } else {
            this.drawBitmap = bitmap;
            this.postInvalidate();
        }
    }

    public final void setFaceBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        } else {
            this.faceBitmap = bitmap;
        }
    }

    public final void setListener(SmoothListener listener) {
        this.listener = listener;
    }

    public final void setImageOrgMatrix(Matrix matrix) {
        // Both matrices get their own copies; null resets both to identity.
        if (matrix == null) {
            this.imageMatrix = new Matrix();
            this.orgMatrix = new Matrix();
        } else {
            this.imageMatrix = new Matrix(matrix);
            this.orgMatrix = new Matrix(matrix);
        }

    }

    public final void setOrgRectF(RectF rect) {
        if (rect == null) {
            return;
        } else {
            // Keeps the caller's RectF object itself, so later changes by the caller show up here.
            this.orgRectF = rect;
        }

    }

    public final void setSmoothBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            return;
        } else {
            this.smoothBitmap = bitmap;
        }

    }

    public final void setMoving(boolean moving) {
        this.moving = moving;
    }

    public final void setManualAlpha(float alpha) {
        // Fraction to 0 to 255: 0.5 gives 127, 1 gives 255.
        this.manualAlpha = (int) (255f * alpha);
    }

    public final void setSmoothManualBitmap(Bitmap bitmap) {
        this.manualSmoothBitmap = bitmap;
    }

    /** Where the loupe popup goes, in window coordinates (top-left corner of the popup). */
    private final Point getMagnifierPosition() {
        // The view's window location plus the chosen left offset and the fixed loupe top; the y of
        // magnifierPosition is not read here.
        int[] location = new int[2];
        getLocationInWindow(location);
        return new Point(location[0] + this.magnifierPosition.x, location[1] + this.magnifierY);
    }

    private final Paint getAcnePaint() {

        return (Paint) this.acnePaint$delegate.getValue();
    }


    public final int edgeMargin;
    public final Point magnifierPosition;
    public final Runnable longPressRunnable;
    public final Runnable dismissRunnable;
    /**
     * 1 after ACTION_DOWN, increased by each extra finger; strokes grow and commit only while it
     * is 1.
     */
    public int touchPhase;
    /**
     * Set once a move passes 4 px; release commits a stroke only when it is set.
     */
    public boolean moving;

    public final int magnifierY;
    /**
     * Whether the finger is on or within brush reach of the visible photo; its change on move
     * decides whether the loupe opens or closes.
     */
    public boolean longPressActive;
    public float touchX;
    public float touchY;

    public static final Canvas createMaskCanvas(SmoothView view) {
        return new Canvas(view.getCacheMaskBitmap());
    }

    public static final Point magnifierPositionOf(SmoothView view) {
        return view.getMagnifierPosition();
    }

    public static final void showMagnifier(SmoothView view, Context context) {
        // The loupe view and its popup are created once and reused; the popup is square, twice
        // magnifierSize on a side.
        if (view.magnifierPopup == null) {
            view.blurView = new BlurPreviewView(context, view.magnifierSize);
            view.blurView.bitmapOrg = view.originBitmap;
            view.blurView.setBrushWidth(view.brushWidth);
            view.blurView.setCircleWidth(view.circleWidth);
            int size = view.magnifierSize << 1;
            view.magnifierPopup = new PopupWindow(view.blurView, size, size);
        }
        // A popup cannot be shown before the view is attached to a window.
        if (view.magnifierPopup != null && view.getWindowToken() != null) {
            view.blurView.removeCallbacks(view.dismissRunnable);
            view.blurView.showCircle = true;
            view.blurView.postInvalidate();
            if (view.magnifierPopup.isShowing()) {
                view.magnifierPopup.update(
                        view.getMagnifierPosition().x,
                        view.getMagnifierPosition().y,
                        -1,
                        -1
                );
            } else {
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }

                // A non-Activity context skips the lifecycle check and the popup is shown.
                if ((activity == null || !activity.isFinishing()) && (activity == null || !activity.isDestroyed())) {
                    view.magnifierPopup.showAtLocation(
                            view,
                            Gravity.TOP | Gravity.LEFT,
                            view.getMagnifierPosition().x,
                            view.getMagnifierPosition().y
                    );
                }
            }
        }
    }

    @Override
    public void onDrag(MotionEvent event, float dx, float dy) {
        // With one finger, panning happens only in model 0; with two fingers the photo pans in
        // every model.
        if (event.getPointerCount() == 1 && this.curModel != 0) {
            return;
        } else {
            this.imageMatrix.postTranslate(dx, dy);
        }
    }

    @Override
    public void onScale(MotionEvent event, float scale, float focusX, float focusY) {
        if (event.getPointerCount() == 1) {
            return;
        } else {
            // Tracks the cumulative zoom with a floor at minScale; the matrix itself is not
            // clamped here, and clampMatrix corrects it when the gesture ends.
            this.imageScale = this.imageScale * scale;
            float newScale = this.imageScale;
            float lowest = this.minScale;
            if (newScale < lowest) {
                this.imageScale = lowest;
            }

            float[] values = new float[9];
            this.imageMatrix.getValues(values);
            Matrix scaled = new Matrix();
            scaled.setValues(values);
            scaled.preScale(scale, scale);
            Matrix inverse = new Matrix();
            scaled.invert(inverse);
            RectF unusedRect = new RectF();
            RectF crop = this.cropRect;
            inverse.mapRect(unusedRect, crop);
            this.tempMatrix.reset();
            // The focus point is mapped into image coordinates so preScale about it keeps that
            // screen point fixed.
            this.imageMatrix.invert(this.tempMatrix);
            this.tempPoint[0] = focusX;
            this.tempPoint[1] = focusY;
            this.tempMatrix.mapPoints(this.tempPoint);
            Matrix matrix = this.imageMatrix;
            float pivotX = this.tempPoint[0];
            float pivotY = this.tempPoint[1];
            matrix.preScale(scale, scale, pivotX, pivotY);
            this.postInvalidate();
        }
    }

    /** The fingers are up: the photo is brought back to cover at least the fitted area. */
    @Override
    public void onGestureEnd() {
        clampMatrix();
    }

    public void clampMatrix() {
        // Scales the photo up when it is smaller than the fitted area, then shifts it so no edge
        // of the fitted area is left uncovered. Example: fitted 0 to 1000 wide and the photo at
        // 100 to 1100 gives scale 1 and dx = -100. The result is animated, with a redraw on each
        // frame.
        this.imageMatrix.mapRect(this.cropRect, this.imageRect);
        float scale = 1.0F;
        // A ratio above 1 means the photo is smaller than the fitted area in that direction; the
        // larger ratio is used so both directions are covered.
        float scaleX = this.viewRect.width() / this.cropRect.width();
        float scaleY = this.viewRect.height() / this.cropRect.height();
        if (scaleX > 1.0F || scaleY > 1.0F) {
            scale = Math.max(scaleX, scaleY);
        }
        RectF scaledRect = new RectF();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        // The scale is about the origin, matching the adjustment matrix below, so the gap values
        // fit the real result.
        scaleMatrix.mapRect(scaledRect, this.cropRect);


        float dx = 0.0F;
        if (scaledRect.left > this.viewRect.left) {
            dx = this.viewRect.left - scaledRect.left;
        }

        // The right edge check runs after the left one, so when both fail the right edge wins.
        if (scaledRect.right < this.viewRect.right) {
            dx = this.viewRect.right - scaledRect.right;
        }

        float dy = 0.0F;
        if (scaledRect.top > this.viewRect.top) {
            dy = this.viewRect.top - scaledRect.top;
        }

        if (scaledRect.bottom < this.viewRect.bottom) {
            dy = this.viewRect.bottom - scaledRect.bottom;
        }

        float[] currentValues = new float[9];
        this.imageMatrix.getValues(currentValues);
        Matrix finalMatrix = new Matrix();
        finalMatrix.setValues(currentValues);
        Matrix adjustmentMatrix = new Matrix();
        adjustmentMatrix.setScale(scale, scale); // Chỉ áp dụng scale
        adjustmentMatrix.postTranslate(dx, dy);

        // The adjustment is applied after the current transform, in screen space.
        finalMatrix.postConcat(adjustmentMatrix);
        ViewAnimations.animateMatrix(this.imageMatrix, finalMatrix, new ViewAnimations.AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationUpdate() {
                postInvalidate();
            }

            @Override
            public void onAnimationEnd() {
            }
        });
    }

    @Override
    public final void postInvalidate() {
        super.postInvalidate();
        // Layer type 2 is LAYER_TYPE_HARDWARE; each redraw request switches the view to it if it
        // is not already.
        if (this.getLayerType() != 2) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        if (this.getLayerType() != 2) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public final boolean isTouchingBrush(float x, float y) {
        float brushWidth = this.brushWidth;
        // Reach is half the brush width plus half the circle's stroke. Example: brush 90 and
        // stroke 6 give 48, so a finger 40 px outside the photo counts and one 50 px outside does
        // not.
        float brushRadius = (this.getAcnePaint().getStrokeWidth() + brushWidth) / 2.0f;
        RectF bounds = new RectF(0f, 0f, this.imageWidth, this.imageHeight);
        // Only the part of the photo inside the view counts; with none visible the check is false.
        this.imageMatrix.mapRect(bounds);
        if (!bounds.intersect(0f, 0f, this.getWidth(), this.getHeight())) {
            bounds.setEmpty();
        }
        if (!bounds.isEmpty()) {
            // Distance from the finger to the nearest point of that rect; a finger inside gives 0.
            float distX = x - Math.max(bounds.left, Math.min(bounds.right, x));
            float distY = y - Math.max(bounds.top, Math.min(bounds.bottom, y));
            return distY * distY + distX * distX <= brushRadius * brushRadius;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused until a photo is set, so the view does not take the gesture.
        if (this.imageWidth > 0 && this.imageHeight > 0) {
            if (this.listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.listener.onTouchStart();
            }

            // In move mode every event goes to the gesture helper, with no stroke or loupe.
            if (this.curModel == 0) {
                if (this.touchDetector != null) {
                    this.touchDetector.onTouchEvent(event);
                } else {
                    return false;
                }

                this.postInvalidate();
                return true;
            }

            // If the finger enters the top corner where the loupe sits, the loupe jumps to the
            // other side. At density 2 the zone is 250 px wide and reaches 360 px down.
            float cornerSize = (float) (this.magnifierSize * 2 + this.edgeMargin);
            float magnifierBottom = (float) (this.magnifierY + (this.magnifierSize << 1));
            boolean isLeftSide = event.getX() < cornerSize
                    && event.getY() < magnifierBottom;
            boolean isRightSide = event.getX() > (float) this.viewWidth - cornerSize
                    && event.getY() < magnifierBottom;
            if (isLeftSide) {
                this.magnifierPosition.set(
                        this.viewWidth - this.magnifierSize * 2 - this.edgeMargin,
                        this.getTop()
                );
            } else if (isRightSide) {
                this.magnifierPosition.set(
                        this.edgeMargin,
                        this.getTop()
                );
            }

            // This first pass only handles the loupe; the second switch below handles the stroke.
            switch (event.getActionMasked()) {
                // Codes are MotionEvent actions: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer
                // down.
                case 0:
                    if (this.blurView != null) {
                        this.blurView.setMatrix(this.imageMatrix);
                    }

                    if (this.blurView != null) {
                        this.blurView.setSmoothBitmap(this.manualSmoothBitmap);
                    }

                    this.drawRect.set(0.0F, 0.0F, (float) this.imageWidth, (float) this.imageHeight);
                    this.imageMatrix.mapRect(this.drawRect);
                    if (this.blurView != null) {
                        this.blurView.setImageRect(this.drawRect);
                    }

                    if (this.blurView != null) {
                        this.blurView.viewWidth = this.viewWidth;
                        this.blurView.viewHeight = this.viewHeight;
                    }

                    if (this.blurView != null) {
                        this.blurView.setImageScale(this.imageScale);
                    }

                    if (this.blurView != null) {
                        this.blurView.setCircleWidth(this.circleWidth);
                    }

                    if (this.blurView != null) {
                        this.blurView.setTouchPosition(event.getX(), event.getY());
                    }

                    if (this.blurView != null) {
                        this.blurView.touchX = event.getX();
                        this.blurView.touchY = event.getY();
                    }

                    if (this.blurView != null) {
                        this.blurView.invalidate();
                    }

                    // Any pending show from an earlier press is cancelled before deciding again.
                    this.removeCallbacks(this.longPressRunnable);
                    this.longPressActive = isTouchingBrush(event.getX(), event.getY());
                    if (this.longPressActive) {
                        this.postDelayed(this.longPressRunnable, 100L);
                    } else if (this.magnifierPopup != null) {
                        this.magnifierPopup.dismiss();
                    }
                    break;

                // Up and cancel hide the loupe by posting the dismiss through the loupe view.
                case 1:
                case 3:
                    this.longPressActive = false;
                    this.removeCallbacks(this.longPressRunnable);
                    if (this.blurView != null) {
                        this.blurView.showCircle = false;
                        this.blurView.post(this.dismissRunnable);
                    }

                    this.showCircle = false;
                    break;

                // Only a single-finger move that began with ACTION_DOWN affects the loupe.
                case 2:
                    if (this.touchPhase == 1 && event.getPointerCount() == 1) {
                        // When the finger comes onto the photo during a move, the loupe opens at
                        // once, with no 100 ms delay.
                        boolean prevLong = this.longPressActive;
                        this.longPressActive = isTouchingBrush(event.getX(), event.getY());
                        if (this.longPressActive) {
                            if (this.blurView != null) {
                                this.blurView.setBitmapPath(this.currentPath);
                            }

                            if (this.blurView != null) {
                                this.blurView.setTouchPosition(event.getX(), event.getY());
                            }

                            if (this.blurView != null) {
                                this.blurView.touchX = event.getX();
                                this.blurView.touchY = event.getY();
                            }

                            if (this.blurView != null) {
                                this.blurView.invalidate();
                            }

                            if (!prevLong) {
                                this.longPressRunnable.run();
                            } else if (this.magnifierPopup != null) {
                                this.magnifierPopup.update(
                                        this.getMagnifierPosition().x,
                                        this.getMagnifierPosition().y,
                                        -1,
                                        -1
                                );
                            }
                        } else {
                            this.removeCallbacks(this.longPressRunnable);
                            if (this.magnifierPopup != null) {
                                this.magnifierPopup.dismiss();
                            }
                        }
                    }
                    break;

                // A second finger means zooming, so the loupe closes.
                case 5:
                    this.longPressActive = false;
                    this.removeCallbacks(this.longPressRunnable);
                    if (this.magnifierPopup != null) {
                        this.magnifierPopup.dismiss();
                    }
                    break;
            }

            switch (event.getActionMasked()) {
                case 0:
                    this.touchX = event.getX();
                    this.touchY = event.getY();
                    // Type 0 starts each press with the draw layers at full opacity.
                    if (this.maskType == 0) {
                        this.drawAlpha = 100;
                    }

                    this.touchPhase = 1;
                    float downX = event.getX();
                    float downY = event.getY();
                    this.downX = downX;
                    this.downY = downY;
                    this.moving = false;

                    // The press point is turned from view pixels into image pixels so the stroke
                    // stays on the photo at any zoom.
                    Matrix current = new Matrix(this.imageMatrix);
                    Matrix invertMatrix = new Matrix();
                    current.invert(invertMatrix);
                    float[] pts = new float[]{downX, downY};
                    invertMatrix.mapPoints(pts);
                    downX = pts[0];
                    downY = pts[1];
                    this.currentPath = new BrushStroke();

                    this.currentPath.addPoint(new PointF(downX, downY));
                    // Example: brush 90 px at imageScale 0.5 is 180 image pixels, which shows as
                    // 90 px on screen.
                    this.currentPath.setWidth(this.brushWidth / this.imageScale);
                    this.currentPath.enabled = true;
                    this.currentPath.paint.setXfermode(null);


                    // Model 2 erases; every other model paints.
                    this.currentPath.mode = this.curModel == 2 ? StrokeMode.ERASE : StrokeMode.DRAW;
                    this.moving = false;

                    // Snapshot for an erase stroke, so the cut is redrawn from the press-time
                    // state on each update.
                    if (BitmapUtils.isValid(this.drawBitmap)) {
                        this.undoBitmap = copyOf(this.drawBitmap);
                    }
                    this.paintPaths.setStrokeWidth(this.brushWidth);

                    float radius = this.brushWidth / 2.0f;
                    if (radius > 0f) {
                        this.paintPaths.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
                    }
                    this.drawingPath = true;
                    break;

                case 1:
                case 3:
                    this.drawingPath = false;
                    this.postInvalidate();
                    // A second finger raised touchPhase, so a zoom gesture does not reach this
                    // commit.
                    if (this.touchPhase < 2 && this.currentPath != null) {
                        float upX = event.getX();
                        float upY = event.getY();
                        // The 4 px is measured from the press point; a shorter drag is treated as
                        // a tap and nothing is saved.
                        if (this.moving && (Math.abs(upX - this.downX) >= 4.0
                                || Math.abs(upY - this.downY) >= 4.0)) {

                            this.updateBlurView();
                            this.saveRecord();

                            if (this.listener != null) {
                                this.listener.onStrokeEnd();
                            }
                        }

                        if (this.currentPath != null) {
                            currentPath = null;
                        }
                    }

                    // Per-press state is reset, so the next press starts clean.
                    this.undoBitmap = null;
                    this.downX = 0.0F;
                    this.downY = 0.0F;
                    this.moving = false;
                    this.showCircle = false;
                    break;

                case 2:
                    if (this.touchPhase == 1 && event.getPointerCount() == 1) {
                        float moveX = event.getX();
                        float moveY = event.getY();
                        this.touchX = moveX;
                        this.touchY = moveY;
                        this.showCircle = true;
                        if (this.touchPhase <= 1) {
                            float currentX = event.getX();
                            float currentY = event.getY();
                            float startX = this.downX;
                            float startY = this.downY;
                            float deltaX = (float) Math.abs(startX - currentX);
                            float deltaY = (float) Math.abs(startY - currentY);
                            // Points are added only once the finger is at least 4 px from the
                            // press point, in either axis; each added point is converted to image
                            // coordinates.
                            if (this.currentPath != null && (deltaX >= 4.0F || deltaY >= 4.0F)) {
                                Matrix copy = new Matrix(this.imageMatrix);
                                Matrix inverse = new Matrix();
                                copy.invert(inverse);
                                float[] points = new float[]{currentX, currentY};
                                inverse.mapPoints(points);
                                this.currentPath.addPoint(new PointF(points[0], points[1]));
                                this.moving = true;
                                this.postInvalidate();
                            }
                        }
                    }
                    break;

                // A second finger ends the stroke; a stroke already past the threshold is rendered
                // into the layers here, without a history entry.
                case 5:
                    this.showCircle = false;
                    ++this.touchPhase;
                    this.drawingPath = false;
                    if (this.moving && this.currentPath != null) {
                        this.updateBlurView();
                    }
                    break;
            }

            this.postInvalidate();
            // The gesture helper also sees every event in paint and erase modes, so two-finger
            // zoom works there.
            if (this.touchDetector != null) {
                this.touchDetector.onTouchEvent(event);
                this.invalidate();
            }

            return true;
        } else {
            return false;
        }
    }


    public final void saveRecord() {
        // Pushes the current layers, opacities and modes as a new history step and tells the
        // listener the new state.
        SmoothRecord.push(getMRecord(), baseBitmap, drawBitmap, manualBitmap, smoothBitmap, drawAlpha, curModel, maskType);
        if (listener != null) {
            listener.onHistoryChanged(getMRecord().state());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes come from onMeasure's fields rather than w and h; without an image nothing
        // changes.
        if (this.imageWidth <= 0 || this.imageHeight <= 0 || this.viewWidth <= 0 || this.viewHeight <= 0) {
            return;
        }
        if (this.orgRectF.isEmpty()) {
            // first layout with a photo: fit it
            fitImage();
            postInvalidate();
            return;
        }

        // Refits viewRect and minScale for the new size, then moves and scales the current matrix
        // so the photo's centre and width match orgRectF.
        float imageRatio = (float) this.imageWidth / (float) this.imageHeight;
        float viewRatio = (float) this.viewWidth / (float) this.viewHeight;
        float newWidth;
        float newHeight;

        // Example: image 2000x1000 in a 1000x800 view: ratio 2 is above 1.25, so the fit is
        // 1000x500 and viewRect is 0,150 to 1000,650.
        if (imageRatio > viewRatio) {
            newWidth = (float) this.viewWidth;
            newHeight = newWidth / imageRatio;
        } else {
            newHeight = (float) this.viewHeight;
            newWidth = newHeight * imageRatio;
        }


        float left = ((float) this.viewWidth - newWidth) / 2.0F;
        float top = ((float) this.viewHeight - newHeight) / 2.0F;
        float right = ((float) this.viewWidth + newWidth) / 2.0F;
        float bottom = ((float) this.viewHeight + newHeight) / 2.0F;
        this.viewRect.set(left, top, right, bottom);
        double fitScaleX = (double) ((float) this.viewWidth * 1.0F / (float) this.imageWidth);
        double fitScaleY = (double) ((float) this.viewHeight * 1.0F / (float) this.imageHeight);
        // A zero fit scale is replaced by 1; for that example minScale is min(0.5, 0.8) = 0.5.
        this.minScale = (float) Math.min(fitScaleX == 0.0 ? 1.0 : fitScaleX, fitScaleY == 0.0 ? 1.0 : fitScaleY);
        RectF mappedRect = new RectF();
        this.imageMatrix.mapRect(mappedRect, this.imageRect);
        double curScaleX = (double) (mappedRect.width() * 1.0F / (float) this.imageWidth);
        double curScaleY = (double) (mappedRect.height() * 1.0F / (float) this.imageHeight);
        this.imageScale = (float) Math.min(curScaleX == 0.0 ? 1.0 : curScaleX, curScaleY == 0.0 ? 1.0 : curScaleY);

        // Ratio of the fitted width to the current width; it is computed before the translate,
        // which does not change widths.
        float orgScale = this.orgRectF.width() / mappedRect.width();
        this.imageMatrix.postTranslate(this.orgRectF.centerX() - mappedRect.centerX(), this.orgRectF.centerY() - mappedRect.centerY());
        if (orgScale == 0.0f) {
            orgScale = 1.0f;
        }

        // The scale is about orgRectF's centre, where the translate has just moved the photo's
        // centre.
        this.imageMatrix.postScale(orgScale, orgScale, this.orgRectF.centerX(), this.orgRectF.centerY());
        this.postInvalidate();
    }

    @Override
    public void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        // The full spec size is taken whatever the measure mode, so the view fills what its parent
        // offers.
        this.viewWidth = MeasureSpec.getSize(w);
        this.viewHeight = MeasureSpec.getSize(h);
        this.setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    public void onDraw(Canvas canvas) {
        this.drawRect.set(0.0F, 0.0F, (float) this.imageWidth, (float) this.imageHeight);
        this.imageMatrix.mapRect(this.drawRect);
        canvas.setDrawFilter(this.drawFilter);
        // Compare mode: only the untouched photo is drawn.
        if (this.showOrg) {
            if (BitmapUtils.isValid(this.originBitmap)) {
                canvas.drawBitmap(this.originBitmap, this.imageMatrix, null);
            }
            return;
        }

        // Layers stack as photo, base, draw, manual; base and draw share the drawAlpha opacity.
        Matrix originalMatrix = this.imageMatrix;
        if (BitmapUtils.isValid(this.originBitmap)) {
            canvas.drawBitmap(this.originBitmap, originalMatrix, null);
        }

        int saveCount = canvas.save();

        try {
            // Percent to 0 to 255; drawAlpha 100 gives 255.
            getPaintDraw().setAlpha((int) ((float) this.drawAlpha / 100.0f * 255.0f));
            if (BitmapUtils.isValid(this.baseBitmap)) {
                canvas.drawBitmap(baseBitmap, imageMatrix, getPaintDraw());
            }

            if (BitmapUtils.isValid(this.drawBitmap)) {
                canvas.drawBitmap(drawBitmap, imageMatrix, getPaintDraw());
            }

            // The paint's alpha is reset to 255 afterwards, so the shared paint does not carry the
            // manual opacity into later draws.
            if (BitmapUtils.isValid(this.manualBitmap)) {
                getPaintDraw().setAlpha(this.manualAlpha);
                canvas.drawBitmap(manualBitmap, imageMatrix, getPaintDraw());
            }

            getPaintDraw().setAlpha(255);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        // The live stroke is drawn in image space through the matrix, with the blurred paint set
        // up on ACTION_DOWN.
        if (this.drawingPath && this.currentPath != null) {
            saveCount = canvas.save();

            try {
                canvas.concat(this.imageMatrix);
                canvas.drawPath(this.currentPath, this.paintPaths);
            } finally {
                canvas.restoreToCount(saveCount);
            }

        }

        // The brush circle is drawn in view coordinates at the finger, at the on-screen brush
        // size, whatever the zoom.
        if (this.showCircle) {
            canvas.drawCircle(this.touchX, this.touchY, this.brushWidth / 2.0f, this.getAcnePaint());
        }

    }
}
