/*
 * Drives the makeup pen's touch and drawing cycle over four image-sized layer bitmaps, with one
 * Canvas bound to each. onDown maps the finger into image space, builds a StrokePath with that
 * layer's paint and snapshots the layer into its *Layer copy. onMove extends the path and onDraw
 * previews it with a blurred paint. On a single-finger onUp, commitPath clears the layer, redraws
 * the snapshot and the whole path, and copies the result into the BlendProperty; syncBlendTarget
 * then asks for a render and saveAndNotify records the layers in PaintHistory. layoutImage must
 * run first, since it sets the image size, the fit matrix and, on reset, the layers and history.
 */
package faceapp.photoeditor.face.photoproc.editview.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.graphics.ColorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BitmapUtils;
import app.media.Logger;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.databinding.LayoutPaintContainerBinding;
import faceapp.photoeditor.face.photoproc.editview.skin.BlendRenderCallback;
import faceapp.photoeditor.face.photoproc.editview.skin.OnSaveCallback;
import unnamed.BlendProperty;
import unnamed.DimensionUtils;
import unnamed.MatrixUtils;
import unnamed.PropertyKeys;
import unnamed.StampInfo;
import unnamed.StrokePath;
import zoom.GestureView;
import unnamed.MathHelper;
import unnamed.ConsentManager;
import unnamed.Logger2;

/**
 * The makeup pen: a touch overlay above the paint page's GL surface. One finger paints a stroke
 * into one of four layers (mPointType 0 glitter/stamp pattern, 1 base, 2 makeup, 3 liner) in image
 * coordinates, or erases from it; two fingers zoom the surface (GestureView). After each stroke the
 * layers are copied into the {@link BlendProperty}, the host renders them again
 * ({@link BlendRenderCallback#onRender()}), the step is recorded in the history and the host is
 * told ({@link OnSaveCallback#onSaveComplete()}). While a color pick runs ({@link #startColorPick})
 * touches move a loupe and the picked color goes to the host when the finger lifts.
 */
public class PaintView extends GestureView {

    /**
     * The paint page. It renders the BlendProperty over the photo in onRender(), and is told
     * about a picked color so the first swatch of that paint type's list can show it.
     */
    public interface Host extends BlendRenderCallback, OnSaveCallback {
        /** The paint view and GL surface of the page. */
        LayoutPaintContainerBinding getPaintBinding();

        /** A color pick ended with color for paint type pointType (0..3). */
        void onColorPicked(int pointType, int color);
    }

    public static final String TAG = PropertyKeys.decode("", "");

    /**
     * The layer a stroke of type 0 is drawn into; the matching *Layer field holds its copy as it
     * was when the stroke began, and the same pairing holds for base, makeup and liner.
     */
    public Bitmap mBmpGlitter;
    public Bitmap mBmpGlitterLayer;
    public Bitmap mBmpBase;
    public Bitmap mBmpBaseLayer;
    public Bitmap mBmpMakeup;
    public Bitmap mBmpMakeupLayer;
    public Bitmap mBmpLiner;
    public Bitmap mBmpLinerLayer;
    /**
     * stampBitmap redrawn at bitmapAlpha by withAlpha; while valid, type 0 strokes are filled by
     * tiling it instead of a solid color.
     */
    public Bitmap tempOverlay;
    public Bitmap stampBitmap;
    /**
     * Colors for types 0..3. A value of 0 makes onTouchEvent refuse strokes for that type, except
     * type 0 while tempOverlay is valid.
     */
    public int mTypeValue0;
    public int mTypeValue1;
    public int mTypeValue2;
    public int mTypeValue3;
    public boolean mEraser;
    public boolean mDrawing;
    /**
     * Non-null only while a color pick runs; holds the loupe centre in view coordinates and sends
     * every touch to sampleColor instead of the gesture code.
     */
    public Point mPickPoint;
    public int mPickedColor;
    public int mInnerRadius;
    public int mOuterRadius;
    public PaintHistory mSelectState;
    public Bitmap mColorSampleBmp;
    public Host mHost;
    public BlendRenderCallback mBlendRenderCallback;
    public BlendProperty mBlendProperty;
    public OnSaveCallback mOnSaveCallback;
    /**
     * Set to 1 by onDown and raised by each extra pointer; onUp commits the stroke only while it
     * is below 2.
     */
    public int mPointerCount;
    public StrokePath mPath;
    public Canvas glitterCanvas;
    public Canvas baseCanvas;
    public Canvas makeupCanvas;
    public Canvas linerCanvas;
    public int mViewWidth;
    public int mViewHeight;
    public int imageWidth;
    public int imageHeight;
    public Bitmap orgBitmap;
    /**
     * Image bounds in image pixels, set by layoutImage.
     */
    public final RectF mImageRect = new RectF();
    public final Rect mViewRect = new Rect();
    public float bitmapAlpha = 1.0F;
    public Rect mBmpSize = new Rect();
    /**
     * The zoom from transform(); baseMatrix then this maps image pixels to view pixels, and
     * mappingMatrix is scratch space for that product.
     */
    public final Matrix transformMatrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix mappingMatrix = new Matrix();
    /**
     * Zoom scale of transformMatrix, used to keep the brush the same size on screen.
     */
    public float matrixScale = 1.0F;
    public boolean mEnableTouch = true;
    /**
     * Layer picked for painting, 0..3; -1 means none, and onTouchEvent then ignores touches.
     */
    public int mPointType = -1;
    /**
     * Preview paint for the stroke in progress; it is only shown on screen and never drawn into a
     * layer.
     */
    public final Paint paint;
    public final Paint circlePaint;
    public final Paint extraPaint;
    /**
     * Brush width in view pixels; paintWidth is the same width in image pixels.
     */
    public float initialPaintWidth;
    /**
     * Paint used to draw a stroke-start snapshot back into its layer in commitPath.
     */
    public Paint mPaintOverlay;
    public float paintWidth;
    /**
     * Fit scale from layoutImage, the image-to-view scale before any zoom.
     */
    public float mBaseScale;
    public final Matrix resultMatrix;

    private Bitmap colorsIcon;

    public PaintView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so the given attributes are kept.
        this(context, attrs, 4);
    }

    public PaintView(Context context) {
        this(context, null, 6);
    }

    // Bit 2 of the mask drops the given attributes.
    public PaintView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        // Round joins and caps keep the preview stroke smooth at corners and ends; its color's
        // alpha byte 0x99 makes it semi-transparent.
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(0x99FA542F);
        paint = strokePaint;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initialPaintWidth = 27.0F;
        mPaintOverlay = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paintWidth = initialPaintWidth;
        mBaseScale = 1.0F;
        resultMatrix = new Matrix();
    }

    /** The zoom listener's new view matrix. */
    @Override
    public void transform(Matrix matrix) {
        transformMatrix.set(matrix);
        // Rebuilt in the same order as layoutImage: fit first, then zoom.
        resultMatrix.set(baseMatrix);
        resultMatrix.postConcat(transformMatrix);
        float currentScale = matrixScale = MatrixUtils.getScale(transformMatrix);
        // Brush width is divided by both scales so it stays constant on screen. Example: 27 / 1.5
        // zoom / 0.5 fit = 36 image pixels.
        paintWidth = initialPaintWidth / currentScale / mBaseScale;
        invalidate();
    }

    @Override
    public void onUp(MotionEvent motionEvent) {
        mDrawing = false;
        invalidate();
        // isTouching is cleared by onZoom or by a move with more than one pointer; the stroke is
        // then dropped without being committed or recorded.
        if (!isTouching) {
            lastX = lastY = -1;
            mPath = null;
            return;
        }
        if (mPointerCount < 2) {
            // An out-of-memory error while drawing is swallowed, so the render request and history
            // record below still run.
            try {
                commitPath();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                System.gc();
            }
            syncBlendTarget();
            saveAndNotify();
        }
    }

    /** Ends a gesture that was not ended by a lifted finger, as lifting it would. */
    public final void onGestureEnd() {
        onUp(null);
    }

    /** A second finger turns the stroke into a zoom: the stroke is dropped. */
    @Override
    public void onZoom() {
        isTouching = false;
        mDrawing = false;
        invalidate();
    }

    /**
     * Maps a view point to image pixels through the inverse of fit-then-zoom. Example: fit scale
     * 0.5 with translate (0, 100) maps view (50, 150) to image (100, 100). If the matrix cannot be
     * inverted, the inverse stays identity and the point comes back unchanged.
     */
    private float[] toImage(float x, float y) {
        Matrix tempMatrix = mappingMatrix;
        tempMatrix.set(baseMatrix);
        tempMatrix.postConcat(transformMatrix);
        Matrix inverseMatrix = new Matrix();
        tempMatrix.invert(inverseMatrix);
        float[] point = new float[]{x, y};
        inverseMatrix.mapPoints(point);
        return point;
    }

    @Override
    public void onDown(float x, float y) {
        // A new stroke always starts the count at one, whatever was left from the last gesture.
        mPointerCount = 1;
        float[] point = toImage(x, y);
        float newX = point[0];
        float newY = point[1];

        mPath = new StrokePath();
        mPath.addPoint(new PointF(newX, newY));

        mPath.setWidth(paintWidth);
        // Liner strokes are drawn at half the brush width.
        if (mPointType == 3) {
            mPath.setStrokeWidth(mPath.width / 2.0F);
        } else {
            mPath.setStrokeWidth(mPath.width);
        }
        // Falls back to the image size when layoutImage has not filled mBmpSize.
        if (mBmpSize.isEmpty()) {
            mBmpSize.set(0, 0, imageWidth, imageHeight);
        }
        // Leaving this block early skips the eraser setup but still configures the preview paint.
        setup:
        {
            try {
                switch (mPointType) {
                    case 0:
                        // The stamp is tiled in both directions so any stroke length is covered.
                        if (BitmapUtils.isValid(tempOverlay)) {
                            mPath.paint.setShader(new BitmapShader(tempOverlay, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        } else {
                            mPath.paint.setShader(null);
                        }
                        if (BitmapUtils.isValid(tempOverlay)) {
                            // An opaque color lets the shader show through at full strength,
                            // because tempOverlay already carries bitmapAlpha; without a stamp the
                            // stroke uses mTypeValue0 with bitmapAlpha as its alpha.
                            mPath.setColor(0xFF000000);
                        } else {
                            mPath.setColor(mTypeValue0);
                            mPath.paint.setAlpha((int) (bitmapAlpha * 255.0F));
                        }
                        // Layers are created lazily. If allocation fails, the eraser setup is
                        // skipped, but the preview paint below is still set up.
                        if (!BitmapUtils.isValid(mBmpGlitter)) {
                            mBmpGlitter = BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
                            if (!BitmapUtils.isValid(mBmpGlitter)) {
                                break setup;
                            }
                        }
                        if (glitterCanvas == null) {
                            glitterCanvas = new Canvas(Objects.requireNonNull(mBmpGlitter));
                        }
                        // Snapshot of the layer before this stroke. commitPath clears the layer
                        // and redraws this copy under the whole path, so the path is applied once
                        // to the pre-stroke state.
                        mBmpGlitterLayer = mBmpGlitter.copy(Bitmap.Config.ARGB_8888, true);
                        break;
                    case 1:
                        mPath.setColor(mTypeValue1);
                        mPath.paint.setAlpha((int) (bitmapAlpha * 255.0F));
                        if (!BitmapUtils.isValid(mBmpBase)) {
                            mBmpBase = BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
                            if (!BitmapUtils.isValid(mBmpBase)) {
                                break setup;
                            }
                        }
                        if (baseCanvas == null) {
                            baseCanvas = new Canvas(Objects.requireNonNull(mBmpBase));
                        }
                        mBmpBaseLayer = mBmpBase.copy(Bitmap.Config.ARGB_8888, true);
                        break;
                    case 2:
                        mPath.setColor(mTypeValue2);
                        mPath.paint.setAlpha((int) (bitmapAlpha * 255.0F));
                        if (!BitmapUtils.isValid(mBmpMakeup)) {
                            mBmpMakeup = BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
                            if (!BitmapUtils.isValid(mBmpMakeup)) {
                                break setup;
                            }
                        }
                        if (makeupCanvas == null) {
                            makeupCanvas = new Canvas(Objects.requireNonNull(mBmpMakeup));
                        }
                        mBmpMakeupLayer = mBmpMakeup.copy(Bitmap.Config.ARGB_8888, true);
                        break;
                    case 3:
                        mPath.setColor(mTypeValue3);
                        mPath.paint.setAlpha((int) (bitmapAlpha * 255.0F));
                        if (!BitmapUtils.isValid(mBmpLiner)) {
                            mBmpLiner = BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
                            if (!BitmapUtils.isValid(mBmpLiner)) {
                                break setup;
                            }
                        }
                        if (linerCanvas == null) {
                            linerCanvas = new Canvas(Objects.requireNonNull(mBmpLiner));
                        }
                        mBmpLinerLayer = mBmpLiner.copy(Bitmap.Config.ARGB_8888, true);
                        break;
                    default:
                        break;
                }
                // The eraser paints a transparent color with MULTIPLY; source alpha 0 makes both
                // the result's alpha and its color 0, so pixels under the stroke are cleared.
                mPath.normal = !mEraser;
                if (!mEraser) {
                    mPath.paint.setXfermode(null);
                } else {
                    mPath.paint.setColor(Color.TRANSPARENT);
                    mPath.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                }
            } catch (OutOfMemoryError error) {
                // An out-of-memory error here leaves the path with whatever setup was done before
                // it was thrown.
                Logger2.log(TAG, PropertyKeys.decode("", ""));
            }
        }
        // The preview width matches the stroke width set above, and the blur radius is twice the
        // brush (half for liner). Example: paintWidth 36 gives radius 72. When the width is 0 or
        // less, the previous mask filter stays on the paint.
        paint.setStrokeWidth(mPath.strokeWidth);
        float blurSize = mPointType == 3 ? paintWidth / 2.0F : paintWidth;
        if (blurSize > 0.0F) {
            paint.setMaskFilter(new BlurMaskFilter(blurSize * 2.0F, BlurMaskFilter.Blur.NORMAL));
        }
        // Turns on the preview in onDraw until onUp or onZoom.
        mDrawing = true;
    }

    @Override
    public void onMove(float x, float y) {
        // Points are added only during a single-finger stroke. Any other case clears isTouching,
        // so onUp discards the stroke.
        if (mPointerCount == 1 && isTouching) {
            float[] point = toImage(x, y);
            if (null != mPath) {
                mPath.addPoint(new PointF(point[0], point[1]));
                // lastX and lastY stay in view coordinates, unlike the path's points, which are in
                // image pixels.
                this.lastX = x;
                this.lastY = y;
            }
            invalidate();
            return;
        }
        isTouching = false;
    }

    @Override
    public void onCancel(MotionEvent event) {
    }

    public final boolean getEnableTouch() {
        return mEnableTouch;
    }

    /**
     * Reports whether the stroke is still live, meaning no zoom or second finger has cancelled it.
     */
    public final boolean getHasMoved() {
        return isTouching;
    }

    public final Canvas getMBaseCanvas() {
        return baseCanvas;
    }

    public final float getMBitmapAlpha() {
        return bitmapAlpha;
    }

    public final Bitmap getMBmpBase() {
        return mBmpBase;
    }

    public final Bitmap getMBmpBaseLayer() {
        return mBmpBaseLayer;
    }

    public final Bitmap getMBmpGlitter() {
        return mBmpGlitter;
    }

    public final Bitmap getMBmpGlitterLayer() {
        return mBmpGlitterLayer;
    }

    public final Bitmap getMBmpLiner() {
        return mBmpLiner;
    }

    public final Bitmap getMBmpLinerLayer() {
        return mBmpLinerLayer;
    }

    public final Bitmap getMBmpMakeup() {
        return mBmpMakeup;
    }

    public final Bitmap getMBmpMakeupLayer() {
        return mBmpMakeupLayer;
    }

    public final Rect getMBmpSize() {
        return mBmpSize;
    }

    public final Canvas getMGlitterCanvas() {
        return glitterCanvas;
    }

    public final int getMImageHeight() {
        return imageHeight;
    }

    public final RectF getMImageRect() {
        return mImageRect;
    }

    public final int getMImageWidth() {
        return imageWidth;
    }

    public final float getMInitialWidth() {
        return initialPaintWidth;
    }

    public final Canvas getMLinerCanvas() {
        return linerCanvas;
    }

    public final Canvas getMMakeupCanvas() {
        return makeupCanvas;
    }

    public final Bitmap getMOrgBitmap() {
        return orgBitmap;
    }

    public final Paint getMPaintOverlay() {
        return mPaintOverlay;
    }

    public final float getMPaintWidth() {
        return paintWidth;
    }

    public final StrokePath getMPath() {
        return mPath;
    }

    public final int getMPointType() {
        return mPointType;
    }

    public final int getMPointerCount() {
        return mPointerCount;
    }

    public final Matrix getMTransformMatrix() {
        return transformMatrix;
    }

    public final int getMViewHeight() {
        return mViewHeight;
    }

    public final int getMViewWidth() {
        return mViewWidth;
    }

    public final Matrix getResultMatrix() {
        return resultMatrix;
    }

    /**
     * Collects the distinct paint types of history records 1 through the cursor, bounded by the
     * record count, in order of first appearance. Index 0 is skipped, and records past the cursor
     * are left out.
     */
    public final List<Integer> getSelectType() {
        ArrayList<Integer> list = new ArrayList<>();
        PaintHistory history = this.mSelectState;
        if (history != null) {
            for (int i = 1; i <= history.cursor && i < history.records.size(); i++) {
                StampInfo stampInfo = history.records.get(i);
                if (!list.contains(stampInfo.pointType)) {
                    list.add(stampInfo.pointType);
                }
            }
        }
        return list;
    }

    @Override
    public void onPointerDown(MotionEvent event) {
        // A second pointer lifts the count to 2, which makes onUp skip the commit.
        mPointerCount++;
    }

    /**
     * Returns the bitmap when it is valid, else a new blank image-sized ARGB_8888 bitmap. Callers
     * check the result, because allocation can fail.
     */
    public final Bitmap ensureBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            if (mBmpSize.isEmpty()) {
                mBmpSize.set(0, 0, imageWidth, imageHeight);
            }
            return BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /**
     * copy() returns a new mutable bitmap, so later strokes into a layer do not change the copy
     * handed to BlendProperty.
     */
    private static Bitmap copyOf(Bitmap bitmap) {
        return bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
    }

    /**
     * Starts a color pick: touches now move a loupe over colorSource (a picture of the edited
     * photo, image sized) and the color under it goes to host when the finger lifts.
     */
    public final void startColorPick(Host host, Bitmap colorSource) {
        mHost = host;
        // An invalid source leaves the previous sample bitmap in place; if there is none,
        // sampleColor does nothing and the color stays as it was.
        if (BitmapUtils.isBitmapValid(colorSource)) {
            mColorSampleBmp = colorSource;
        }
        mPickPoint = new Point();
        // Radii of the loupe's centre dot and ring, taken from dp so they keep the same physical
        // size.
        mInnerRadius = (int) DimensionUtils.dpToPx(getContext(), 2f);
        mOuterRadius = (int) DimensionUtils.dpToPx(getContext(), 8f);
        // Uses the layout size, or the view's own size before layoutImage has run, so the loupe
        // opens at the view centre sampling the image point under it.
        int viewW = mViewWidth > 0 ? mViewWidth : getWidth();
        int viewH = mViewHeight > 0 ? mViewHeight : getHeight();
        float[] point = toImage(viewW / 2f, viewH / 2f);
        sampleColor((int) point[0], (int) point[1], viewW / 2, viewH / 2);
        invalidate();
    }

    /** Ends the color pick: the host and this view's paint type take the picked color. */
    public final void commitStamp() {
        Host host = this.mHost;
        // The picked color is applied only with a host and a paint type in 0..3; the pick state
        // below is cleared in every case.
        if (host != null && mPointType >= 0 && mPointType <= 3) {
            int pickedColor = this.mPickedColor;
            setTypeValue(mPointType, pickedColor);
            if (mPointType == 0) {
                // Picking a color for type 0 drops the stamp, so the next stroke uses the solid
                // color.
                setStampBitmap(null);
            }
            host.onColorPicked(mPointType, pickedColor);
        }
        mHost = null;
        mPickPoint = null;
        mColorSampleBmp = null;
    }

    /**
     * Reads the pixel under an image point and moves the loupe to the given view point.
     * Coordinates are clamped to the bitmap: in a 1080-wide bitmap, x = -5 reads column 0 and x =
     * 2000 reads column 1079.
     */
    public final void sampleColor(int sampleX, int sampleY, int centerX, int centerY) {
        if (BitmapUtils.isValid(mColorSampleBmp)) {
            try {
                mPickPoint.set(centerX, centerY);
                int x = Math.max(0, Math.min(mColorSampleBmp.getWidth() - 1, sampleX));
                int y = Math.max(0, Math.min(mColorSampleBmp.getHeight() - 1, sampleY));
                int color = mPickedColor = mColorSampleBmp.getPixel(x, y);
                // A fully transparent pixel, or having no host, turns the color into white and
                // skips the redraw.
                if (mHost == null || color == Color.TRANSPARENT) {
                    mPickedColor = Color.WHITE;
                    return;
                }
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fits the image (orgBitmap, else the renderer's image) into the view and, when reset, starts
     * empty layers and a new history.
     */
    public final void layoutImage(boolean reset) {
        // The GL surface's size is used when present, since the image is shown on it.
        mViewWidth = surfaceView != null ? surfaceView.getWidth() : getWidth();
        mViewHeight = surfaceView != null ? surfaceView.getHeight() : getHeight();
        // orgBitmap sets the image size when it is valid; otherwise the renderer's image size is
        // used.
        if (BitmapUtils.isValid(orgBitmap)) {
            imageWidth = orgBitmap.getWidth();
            imageHeight = orgBitmap.getHeight();
        } else if (surfaceView != null && surfaceView.getGLRenderer() != null) {
            imageWidth = surfaceView.getGLRenderer().imageWidth;
            imageHeight = surfaceView.getGLRenderer().imageHeight;
        }
        mViewRect.set(0, 0, mViewWidth, mViewHeight);
        mImageRect.set(0.0F, 0.0F, imageWidth, imageHeight);
        mBmpSize.set(0, 0, imageWidth, imageHeight);
        // Reset builds a new history and four blank layers, rebinds the canvases, records the
        // blank state and gives BlendProperty copies of the blank layers.
        if (reset) {
            if (mSelectState != null) {
                mSelectState.clear();
            }
            this.mSelectState = new PaintHistory(new File(getContext().getCacheDir(), "paint_history"));
            mBmpGlitter = ensureBitmap(null);
            mBmpBase = ensureBitmap(null);
            mBmpMakeup = ensureBitmap(null);
            mBmpLiner = ensureBitmap(null);
            resetCanvases();
            mSelectState.setLayers(mBmpGlitter, mBmpBase, mBmpMakeup, mBmpLiner, mPointType);
            if (null != mBlendProperty) {
                mBlendProperty.glitterBitmap = copyOf(mBmpGlitter);
                mBlendProperty.baseBitmap = copyOf(mBmpBase);
                mBlendProperty.makeupBitmap = copyOf(mBmpMakeup);
                mBlendProperty.linerBitmap = copyOf(mBmpLiner);
            }
            syncBlendTarget();
        }
        // Without a size for both the image and the view no fit can be made; the reset above has
        // already run by this point.
        if (imageWidth <= 0 || imageHeight <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        // fit centre
        float scaleFactor = Math.min((float) mViewWidth / imageWidth, (float) mViewHeight / imageHeight);
        float translateX = (mViewWidth - imageWidth * scaleFactor) * 0.5f;
        float translateY = (mViewHeight - imageHeight * scaleFactor) * 0.5f;

        baseMatrix.reset();
        baseMatrix.postScale(scaleFactor, scaleFactor);
        baseMatrix.postTranslate(translateX, translateY);
        resultMatrix.set(baseMatrix);
        resultMatrix.postConcat(transformMatrix);

        mBaseScale = scaleFactor;
        // The brush width follows the new fit scale, as in transform().
        paintWidth = initialPaintWidth / matrixScale / mBaseScale;
    }

    /**
     * commitPath reuses a cached canvas whenever one exists, so each canvas must be rebound after
     * its layer bitmap is replaced, or strokes would go into the old bitmap.
     */
    private void resetCanvases() {
        glitterCanvas = BitmapUtils.isBitmapValid(mBmpGlitter) ? new Canvas(mBmpGlitter) : null;
        baseCanvas = BitmapUtils.isBitmapValid(mBmpBase) ? new Canvas(mBmpBase) : null;
        makeupCanvas = BitmapUtils.isBitmapValid(mBmpMakeup) ? new Canvas(mBmpMakeup) : null;
        linerCanvas = BitmapUtils.isBitmapValid(mBmpLiner) ? new Canvas(mBmpLiner) : null;
    }

    /**
     * Returns a new bitmap holding the source drawn at bitmapAlpha (0.5 gives alpha 127); an
     * invalid source is returned as it is.
     */
    public final Bitmap withAlpha(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha((int) (bitmapAlpha * 255.0F));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, alphaPaint);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The preview path is in image pixels, so the canvas takes fit-then-zoom for the duration
        // of the draw and is restored afterwards.
        if (mDrawing) {
            StrokePath path = this.mPath;
            if (path != null) {
                Matrix tempMatrix = mappingMatrix;
                tempMatrix.set(baseMatrix);
                tempMatrix.postConcat(transformMatrix);
                int tempCanvas = canvas.save();
                try {
                    canvas.concat(tempMatrix);
                    canvas.drawPath(path, paint);
                } finally {
                    canvas.restoreToCount(tempCanvas);
                }
            }
        }
        // Draws the loupe only while a color pick runs; circlePaint is reused, and its filter and
        // style are reset on each draw.
        Paint p = circlePaint;
        Point pickPoint = mPickPoint;
        if (pickPoint == null) {
            return;
        }
        int centerX = pickPoint.x;
        int centerY = pickPoint.y;
        int innerRadius = mInnerRadius;
        int outerRadius = mOuterRadius;
        int restoreCount = canvas.save();
        try {
            // dark outline on light colors, light outline on dark ones
            boolean light = ColorUtils.calculateLuminance(mPickedColor | 0xFF000000) > 0.5;
            int outline = light ? Color.BLACK : Color.WHITE;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            if (colorsIcon == null) {
                colorsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_colors);
            }
            Bitmap icon = colorsIcon;
            if (BitmapUtils.isBitmapValid(icon)) {
                // The icon is drawn slightly enlarged in the outline color and then at normal
                // size, tinted with the picked color, so a rim shows around it. Both sit above the
                // ring, at about twice its radius.
                Bitmap scaledBitmap = BitmapUtils.INSTANCE.scaleBitmap(icon, 1.05f, 1.05f, false);
                if (BitmapUtils.isBitmapValid(scaledBitmap)) {
                    p.setColorFilter(new PorterDuffColorFilter(outline, mode));
                    canvas.drawBitmap(scaledBitmap, (float) (centerX - scaledBitmap.getWidth() / 2),
                            (float) (centerY - scaledBitmap.getHeight()) - (float) outerRadius * 2, p);
                }
                p.setColorFilter(new PorterDuffColorFilter(mPickedColor, mode));
                canvas.drawBitmap(icon, (float) (centerX - icon.getWidth() / 2),
                        (float) ((double) (centerY - icon.getHeight()) - (double) outerRadius * 2.2d), p);
            }
            // The outline color tints both the ring and the centre dot; SRC_IN replaces their
            // color while keeping their shape.
            p.setColorFilter(new PorterDuffColorFilter(outline, mode));
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(3.0f);
            canvas.drawArc(new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius), 0.0f, 360.0f, false, p);
            p.setStyle(Paint.Style.FILL);
            canvas.drawArc(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius), 0.0f, 360.0f, false, p);
        } finally {
            canvas.restoreToCount(restoreCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a pick, each touch samples the image under the finger; lifting or cancelling ends
        // the pick. The event is always consumed.
        if (mPickPoint != null) {
            float[] point = toImage(event.getX(), event.getY());
            sampleColor((int) point[0], (int) point[1], (int) event.getX(), (int) event.getY());
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                commitStamp();
                invalidate();
            }
            return true;
        }
        if (mPointType != -1 && mEnableTouch) {
            // Gestures reach the base class only when the current type has something to paint:
            // type 0 needs a color or a valid stamp, and types 1 to 3 need a non-zero color. All
            // other touches are consumed without effect.
            if ((mPointType != 0 || mTypeValue0 != 0 || BitmapUtils.isBitmapValid(tempOverlay)) && !((mPointType == 1 && mTypeValue1 == 0) || (mPointType == 2 && mTypeValue2 == 0) || (mPointType == 3 && mTypeValue3 == 0))) {
                super.onTouchEvent(event);
            }
        }
        return true;
    }

    /** The host renders the layers (mBlendProperty) over the photo again. */
    public final void syncBlendTarget() {
        // The host renders the layers again and the surface is asked for a new frame; either step
        // is skipped when its target is null.
        BlendRenderCallback callback = this.mBlendRenderCallback;
        if (callback != null) {
            callback.onRender();
        }
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }

    /**
     * Decodes to a mutable ARGB_8888 bitmap, because a Canvas can only wrap mutable bitmaps.
     * Returns null for a null or empty path or a failed decode.
     */
    private static Bitmap loadMutable(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Shows the layers a history record saved. */
    public final void loadLayers(StampInfo stampInfo) {
        // Only layers with a saved path are replaced. The canvas and the BlendProperty copy are
        // updated only when the decode gives a valid bitmap.
        if (stampInfo.glitterPath.length() > 0) {
            mBmpGlitter = loadMutable(stampInfo.glitterPath);
            if (BitmapUtils.isValid(mBmpGlitter)) {
                glitterCanvas = new Canvas(mBmpGlitter);
                if (mBlendProperty != null) {
                    mBlendProperty.glitterBitmap = copyOf(mBmpGlitter);
                }
            }
        }
        if (stampInfo.basePath.length() > 0) {
            mBmpBase = loadMutable(stampInfo.basePath);
            if (BitmapUtils.isValid(mBmpBase)) {
                baseCanvas = new Canvas(mBmpBase);
                if (mBlendProperty != null) {
                    mBlendProperty.baseBitmap = copyOf(mBmpBase);
                }
            }
        }
        if (stampInfo.makeupPath.length() > 0) {
            mBmpMakeup = loadMutable(stampInfo.makeupPath);
            if (BitmapUtils.isValid(mBmpMakeup)) {
                makeupCanvas = new Canvas(mBmpMakeup);
                if (mBlendProperty != null) {
                    mBlendProperty.makeupBitmap = copyOf(mBmpMakeup);
                }
            }
        }
        if (stampInfo.linerPath.length() > 0) {
            mBmpLiner = loadMutable(stampInfo.linerPath);
            if (BitmapUtils.isValid(mBmpLiner)) {
                linerCanvas = new Canvas(mBmpLiner);
                if (mBlendProperty != null) {
                    mBlendProperty.linerBitmap = copyOf(mBmpLiner);
                }
            }
        }
    }

    public final boolean canUndo() {
        return mSelectState != null && mSelectState.canUndo();
    }

    public final boolean canRedo() {
        return mSelectState != null && mSelectState.canRedo();
    }

    /** One step back in the paint history; false when there is none. */
    public final boolean undo() {
        // The history gives the record to show, or null when there is no earlier step; its layers
        // are loaded and rendered.
        StampInfo info = mSelectState != null ? mSelectState.undo() : null;
        if (info == null) {
            return false;
        }
        loadLayers(info);
        syncBlendTarget();
        invalidate();
        return true;
    }

    /** One step forward in the paint history; false when there is none. */
    public final boolean redo() {
        // Same as undo, moving forward through the history.
        StampInfo info = mSelectState != null ? mSelectState.redo() : null;
        if (info == null) {
            return false;
        }
        loadLayers(info);
        syncBlendTarget();
        invalidate();
        return true;
    }

    /** Records the stroke just committed and tells the host. */
    public final void saveAndNotify() {
        // A null path means no stroke was started, so nothing is recorded.
        if (mPath != null) {
            if (mSelectState != null) {
                // All four layers are passed on every save, together with the type painted.
                mSelectState.setLayers(mBmpGlitter, mBmpBase, mBmpMakeup, mBmpLiner, mPointType);
            }
            if (mOnSaveCallback != null) {
                mOnSaveCallback.onSaveComplete();
            }
        }
    }

    public final void setTypeValue(int newPointType, int newPickedColor) {
        // Types outside 0..3 are ignored.
        switch (newPointType) {
            case 0:
                mTypeValue0 = newPickedColor;
                break;
            case 1:
                mTypeValue1 = newPickedColor;
                break;
            case 2:
                mTypeValue2 = newPickedColor;
                break;
            case 3:
                mTypeValue3 = newPickedColor;
                break;
        }
    }

    public final void setBlendProperty(BlendProperty blendProperty) {
        mBlendProperty = blendProperty;
    }

    public final void setBlendRenderCallback(BlendRenderCallback blendRenderCallback) {
        mBlendRenderCallback = blendRenderCallback;
    }

    public final void setBrushWidth(float brushWidth) {
        this.initialPaintWidth = brushWidth;
        // Guards against dividing by a zoom scale of 0. Example: width 27 at zoom 1 and fit 0.54
        // gives 50 image pixels.
        if (matrixScale == 0) {
            matrixScale = 1;
        }
        paintWidth = brushWidth / matrixScale / mBaseScale;
    }

    public final void setCurAlpha(float alpha) {
        bitmapAlpha = alpha;
        // Rebuilds tempOverlay so the stamp picks up the new alpha.
        setStampBitmap(stampBitmap);
    }

    public final void setEnableTouch(boolean mEnableTouch) {
        this.mEnableTouch = mEnableTouch;
    }

    public final void setEraser(boolean mEraser) {
        this.mEraser = mEraser;
    }

    public final void setMBaseCanvas(Canvas canvas) {
        this.baseCanvas = canvas;
    }

    public final void setMBitmapAlpha(float alpha) {
        // Unlike setCurAlpha, this leaves tempOverlay as it was built with the old alpha.
        this.bitmapAlpha = alpha;
    }

    public final void setMBmpBase(Bitmap bitmap) {
        mBmpBase = bitmap;
    }

    public final void setMBmpBaseLayer(Bitmap bitmap) {
        mBmpBaseLayer = bitmap;
    }

    public final void setMBmpGlitter(Bitmap bitmap) {
        mBmpGlitter = bitmap;
    }

    public final void setMBmpGlitterLayer(Bitmap bitmap) {
        mBmpGlitterLayer = bitmap;
    }

    public final void setMBmpLiner(Bitmap bitmap) {
        mBmpLiner = bitmap;
    }

    public final void setMBmpLinerLayer(Bitmap bitmap) {
        mBmpLinerLayer = bitmap;
    }

    public final void setMBmpMakeup(Bitmap bitmap) {
        mBmpMakeup = bitmap;
    }

    public final void setMBmpMakeupLayer(Bitmap bitmap) {
        mBmpMakeupLayer = bitmap;
    }

    public final void setMBmpSize(Rect bmpSize) {
        // Replaces the rect object itself, so any reference kept from getMBmpSize no longer tracks
        // this view.
        this.mBmpSize = bmpSize;
    }

    public final void setMGlitterCanvas(Canvas canvas) {
        this.glitterCanvas = canvas;
    }

    public final void setMImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public final void setMImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public final void setMInitialWidth(float initialWidth) {
        this.initialPaintWidth = initialWidth;
    }

    public final void setMLinerCanvas(Canvas canvas) {
        this.linerCanvas = canvas;
    }

    public final void setMMakeupCanvas(Canvas canvas) {
        this.makeupCanvas = canvas;
    }

    public final void setMOrgBitmap(Bitmap orgBitmap) {
        this.orgBitmap = orgBitmap;
    }

    public final void setMPaintOverlay(Paint paintOverlay) {
        this.mPaintOverlay = paintOverlay;
    }

    public final void setMPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
    }

    public final void setMPath(StrokePath path) {
        this.mPath = path;
    }

    public final void setMPointType(int pointType) {
        mPointType = pointType;
    }

    public final void setMPointerCount(int pointerCount) {
        this.mPointerCount = pointerCount;
    }

    public final void setMViewHeight(int viewHeight) {
        this.mViewHeight = viewHeight;
    }

    public final void setMViewWidth(int viewWidth) {
        this.mViewWidth = viewWidth;
    }

    public final void setOnSaveCallback(OnSaveCallback mOnSaveCallback) {
        this.mOnSaveCallback = mOnSaveCallback;
    }

    public final void setOrgBitmap(Bitmap orgBitmap) {
        this.orgBitmap = orgBitmap;
    }

    public final void setStampBitmap(Bitmap stampBitmap) {
        this.stampBitmap = stampBitmap;
        // A null stamp gives a null tempOverlay, and type 0 then paints with the solid color.
        tempOverlay = withAlpha(this.stampBitmap);
    }

    /**
     * Applies the finished stroke to the current type's layer: the layer is cleared, the
     * stroke-start snapshot is redrawn, and the path is drawn with its own paint, so eraser
     * strokes clear pixels. If no snapshot was taken, only the path remains. The result is copied
     * into BlendProperty, and a layer that cannot be allocated stops the method.
     */
    public final void commitPath() {
        switch (mPointType) {
            case 0: {
                mBmpGlitter = ensureBitmap(mBmpGlitter);
                if (!BitmapUtils.isValid(mBmpGlitter)) return;
                Canvas canvas = glitterCanvas != null ? glitterCanvas : (glitterCanvas = new Canvas(Objects.requireNonNull(mBmpGlitter)));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isValid(mBmpGlitterLayer)) {
                    canvas.drawBitmap(mBmpGlitterLayer, 0, 0, mPaintOverlay);
                }
                canvas.save();
                if (mPath != null) {
                    canvas.drawPath(mPath, mPath.paint);
                }
                canvas.restore();
                if (mBlendProperty != null) {
                    mBlendProperty.glitterBitmap = copyOf(mBmpGlitter);
                }
                break;
            }
            case 1: {
                mBmpBase = ensureBitmap(mBmpBase);
                if (!BitmapUtils.isValid(mBmpBase)) return;
                Canvas canvas = baseCanvas != null ? baseCanvas : (baseCanvas = new Canvas(Objects.requireNonNull(mBmpBase)));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isValid(mBmpBaseLayer)) {
                    canvas.drawBitmap(mBmpBaseLayer, 0, 0, mPaintOverlay);
                }
                if (mPath != null) {
                    canvas.drawPath(mPath, mPath.paint);
                }
                if (mBlendProperty != null) {
                    mBlendProperty.baseBitmap = copyOf(mBmpBase);
                }
                break;
            }
            case 2: {
                mBmpMakeup = ensureBitmap(mBmpMakeup);
                if (!BitmapUtils.isValid(mBmpMakeup)) return;
                Canvas canvas = makeupCanvas != null ? makeupCanvas : (makeupCanvas = new Canvas(Objects.requireNonNull(mBmpMakeup)));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isValid(mBmpMakeupLayer)) {
                    canvas.drawBitmap(mBmpMakeupLayer, 0, 0, mPaintOverlay);
                }
                if (mPath != null) {
                    canvas.drawPath(mPath, mPath.paint);
                }
                if (mBlendProperty != null) {
                    mBlendProperty.makeupBitmap = copyOf(mBmpMakeup);
                }
                break;
            }
            case 3: {
                mBmpLiner = ensureBitmap(mBmpLiner);
                if (!BitmapUtils.isValid(mBmpLiner)) return;
                Canvas canvas = linerCanvas != null ? linerCanvas : (linerCanvas = new Canvas(Objects.requireNonNull(mBmpLiner)));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isValid(mBmpLinerLayer)) {
                    canvas.drawBitmap(mBmpLinerLayer, 0, 0, mPaintOverlay);
                }
                if (mPath != null) {
                    canvas.drawPath(mPath, mPath.paint);
                }
                if (mBlendProperty != null) {
                    mBlendProperty.linerBitmap = copyOf(mBmpLiner);
                }
                break;
            }
            default:
                break;
        }
    }
}
