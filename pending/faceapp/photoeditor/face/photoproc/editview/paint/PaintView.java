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
import android.view.GestureDetector;
import android.view.MotionEvent;

import faceapp.photoeditor.face.photoproc.editview.MakeupPaintGLSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.MathHelper;
import unnamed.MatrixHelper;
import unnamed.ConsentManager;
import unnamed.BitmapUtils;
import unnamed.BlendRenderCallback;
import unnamed.OnSaveCallback;
import unnamed.GlRenderer;
import unnamed.GlBlendRenderer;
import unnamed.BitmapLoader;
import unnamed.TouchGestureListener;
import unnamed.RefreshEvent;
import unnamed.DimensionUtils;
import unnamed.Logger2;
import unnamed.StrokePath;
import unnamed.BlendProperty;
import unnamed.ColorHelper;
import unnamed.StampItem;
import unnamed.AppEventBus;
import unnamed.CollectionHelper;
import unnamed.BaseTouchView;
import unnamed.PropertyKeys;
import unnamed.StampInfo;
import unnamed.MakeupFragment;
import unnamed.PaintHost;
import unnamed.AdapterItem;
import unnamed.RenderProgram;

public class PaintView extends BaseTouchView {
    public static final String TAG = PropertyKeys.decode("", "");
    public Bitmap mBmpGlitter;
    public Bitmap mBmpGlitterLayer;
    public Bitmap mBmpBase;
    public Bitmap mBmpBaseLayer;
    public Bitmap mBmpMakeup;
    public Bitmap mBmpMakeupLayer;
    public Bitmap mBmpLiner;
    public Bitmap mBmpLinerLayer;
    public Bitmap tempOverlay;
    public Bitmap stampBitmap;
    public int mTypeValue0;
    public int mTypeValue1;
    public int mTypeValue2;
    public int mTypeValue3;
    public boolean mEraser;
    public boolean mDrawing;
    public Point mPickPoint;
    public int mPickedColor;
    public int mInnerRadius;
    public int mOuterRadius;
    public ConsentManager mSelectState;
    public Bitmap mColorSampleBmp;
    public MakeupFragment mHost;
    public BlendRenderCallback mBlendRenderCallback;
    public BlendProperty mBlendProperty;
    public OnSaveCallback mOnSaveCallback;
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
    public final RectF mImageRect = new RectF();
    public final Rect mViewRect = new Rect();
    public float bitmapAlpha = 1.0F;
    public Rect mBmpSize = new Rect();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix mappingMatrix = new Matrix();
    public float matrixScale = 1.0F;
    public boolean mEnableTouch = true;
    public int mPointType = -1;
    public final Paint paint;
    public final Paint circlePaint;
    public final Paint extraPaint;
    public float initialPaintWidth;
    public Paint mPaintOverlay;
    public float paintWidth;
    public float mBaseScale;
    public final Matrix resultMatrix;

    public PaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public PaintView(Context context) {
        this(context, null, 6);
    }

    // Bit 2 of the mask drops the given attributes.
    public PaintView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(0x99FA542F);
        paint = strokePaint;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TouchGestureListener gestureListener = new TouchGestureListener((byte) 1);
        initialPaintWidth = 27.0F;
        mPaintOverlay = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        DimensionUtils.dpToPx(context, 5.0F);
        new GestureDetector(context, gestureListener, null);
        paintWidth = initialPaintWidth;
        mBaseScale = 1.0F;
        resultMatrix = new Matrix();
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
        transformMatrix.set(matrix);
        resultMatrix.set(baseMatrix);
        resultMatrix.postConcat(transformMatrix);
        float currentScale = matrixScale = MatrixHelper.getScale(transformMatrix);
        paintWidth = initialPaintWidth / currentScale / mBaseScale;
    }

    @Override
    public final void onTouchUp(MotionEvent motionEvent) {
        mDrawing = false;
        invalidate();

        if (null != this.glSurface.getGestureListener()) {
            this.glSurface.getGestureListener().handled = false;
        }
        if (!hasMoved) {
            lastX = lastY = -1;
            hasMoved = false;
            mPath = null;
            return;
        }
        if (mPointerCount < 2) {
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

    @Override
    public final void onTouchDown(float x, float y) {
        mPointerCount = 1;
        Matrix tempMatrix = mappingMatrix;
        tempMatrix.set(baseMatrix);
        tempMatrix.postConcat(transformMatrix);
        Matrix inverseMatrix = new Matrix();
        tempMatrix.invert(inverseMatrix);
        float[] point = new float[]{x, y};
        inverseMatrix.mapPoints(point);
        float newX = point[0];
        float newY = point[1];

        mPath = new StrokePath();
        mPath.addPoint(new PointF(newX, newY));

        mPath.setWidth(paintWidth);
        if (mPointType == 3) {
            mPath.setStrokeWidth(mPath.width / 2.0F);
        } else {
            mPath.setStrokeWidth(mPath.width);
        }
        // Leaving this block early skips the eraser setup but still configures the preview paint.
        setup:
        {
            try {
                switch (mPointType) {
                    case 0:
                        if (BitmapUtils.isValid(tempOverlay)) {
                            mPath.paint.setShader(new BitmapShader(tempOverlay, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        } else {
                            mPath.paint.setShader(null);
                        }
                        if (BitmapUtils.isValid(tempOverlay)) {
                            mPath.setColor(0xFF000000);
                        } else {
                            mPath.setColor(mTypeValue0);
                            mPath.paint.setAlpha((int) (bitmapAlpha * 255.0F));
                        }
                        if (!BitmapUtils.isValid(mBmpGlitter)) {
                            mBmpGlitter = BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
                            if (!BitmapUtils.isValid(mBmpGlitter)) {
                                break setup;
                            }
                        }
                        if (glitterCanvas == null) {
                            glitterCanvas = new Canvas(Objects.requireNonNull(mBmpGlitter));
                        }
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
                mPath.normal = !mEraser;
                if (!mEraser) {
                    mPath.paint.setXfermode(null);
                } else {
                    mPath.paint.setColor(Color.TRANSPARENT);
                    mPath.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                }
            } catch (OutOfMemoryError error) {
                Logger2.log(TAG, PropertyKeys.decode("", ""));
            }
        }
        Context context = getContext();
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, paintWidth));
        float blurSize = mPointType == 3 ? paintWidth / 2.0F : paintWidth;
        if (blurSize > 0.0F) {
            paint.setMaskFilter(new BlurMaskFilter(blurSize * 2.0F, BlurMaskFilter.Blur.NORMAL));
        }
        mDrawing = true;
    }

    @Override
    public final void onTouchMove(float x, float y) {
        if (mPointerCount == 1 && hasMoved) {
            Matrix tempMatrix = mappingMatrix;
            tempMatrix.set(baseMatrix);
            tempMatrix.postConcat(transformMatrix);
            Matrix inverseMatrix = new Matrix();
            tempMatrix.invert(inverseMatrix);
            float[] point = new float[]{x, y};
            inverseMatrix.mapPoints(point);
            float newX = point[0];
            float newY = point[1];
            if (null != mPath) {
                mPath.addPoint(new PointF(newX, newY));
                this.lastX = x;
                this.lastY = y;
            }
            invalidate();
            return;
        }
        hasMoved = false;
    }

    @Override
    public final void onTouchCancel(MotionEvent event) {
    }

    public final boolean getEnableTouch() {
        return mEnableTouch;
    }

    public final boolean getHasMoved() {
        return hasMoved;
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

    public final List<Integer> getSelectType() {
        ConsentManager selectState = this.mSelectState;
        if (selectState != null) {
            ArrayList<Integer> list = new ArrayList<>();
            ArrayList records = (ArrayList) selectState.records;
            int size = records.size();
            int i = 0;
            while (i < size) {
                Object record = records.get(i);
                i++;
                StampInfo stampInfo = (StampInfo) record;
                if (!list.contains(stampInfo.pointType)) {
                    list.add(Integer.valueOf(stampInfo.pointType));
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public final void onPointerDown(MotionEvent event) {
        mPointerCount++;
    }

    @Override
    public final void onGestureEnd() {
        mDrawing = false;
        invalidate();

        if (null != this.glSurface.getGestureListener()) {
            this.glSurface.getGestureListener().handled = false;
        }
        if (!hasMoved) {
            lastX = lastY = -1;
            hasMoved = false;
            mPath = null;
            return;
        }
        if (mPointerCount < 2) {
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

    public final Bitmap ensureBitmap(Bitmap bitmap) {
        if (!BitmapUtils.isValid(bitmap)) {
            if (mBmpSize.isEmpty()) {
                mBmpSize.set(0, 0, imageWidth, imageHeight);
            }
            return BitmapUtils.createBitmap(mBmpSize.width(), mBmpSize.height(), Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    public final void commitStamp() {
        MakeupFragment host = this.mHost;
        if (host != null) {
            int pickedColor = this.mPickedColor;
            PaintHost paintHost = host.paintHost;
            Integer hostPointType;
            if (paintHost != null) {
                hostPointType = ((PaintView) paintHost.paintView).getMPointType();
            } else {
                hostPointType = null;
            }
            if (hostPointType != null && hostPointType.intValue() == 0) {
                StampItem item = (StampItem) host.getStampAdapter().getItem(0);
                if (item != null) {
                    item.color = pickedColor;
                    host.getStampAdapter().notifyItemChanged(0);
                    PaintHost typeHost = host.paintHost;
                    if (typeHost != null) {
                        ((PaintView) typeHost.paintView).setTypeValue(0, pickedColor);
                    }
                    PaintHost stampHost = host.paintHost;
                    if (stampHost != null) {
                        ((PaintView) stampHost.paintView).setStampBitmap(null);
                    }
                }
            } else if (hostPointType != null && hostPointType.intValue() == 1) {
                AdapterItem baseItem = (AdapterItem) host.getBaseAdapter().getItem(0);
                if (baseItem != null) {
                    baseItem.value = pickedColor;
                    host.getBaseAdapter().notifyItemChanged(0);
                    PaintHost typeHost = host.paintHost;
                    if (typeHost != null) {
                        ((PaintView) typeHost.paintView).setTypeValue(1, pickedColor);
                    }
                }
            } else if (hostPointType != null && hostPointType.intValue() == 2) {
                AdapterItem makeupItem = (AdapterItem) host.getMakeupAdapter().getItem(0);
                if (makeupItem != null) {
                    makeupItem.value = pickedColor;
                    host.getMakeupAdapter().notifyItemChanged(0);
                    PaintHost typeHost = host.paintHost;
                    if (typeHost != null) {
                        ((PaintView) typeHost.paintView).setTypeValue(2, pickedColor);
                    }
                }
            } else if (hostPointType != null && hostPointType.intValue() == 3) {
                AdapterItem linerItem = (AdapterItem) host.getLinerAdapter().getItem(0);
                if (linerItem != null) {
                    linerItem.value = pickedColor;
                    host.getLinerAdapter().notifyItemChanged(0);
                    PaintHost typeHost = host.paintHost;
                    if (typeHost != null) {
                        ((PaintView) typeHost.paintView).setTypeValue(3, pickedColor);
                    }
                }
            }
        }
        mHost = null;
        mPickPoint = null;
        BitmapUtils.recycle(mColorSampleBmp);
    }

    public final void sampleColor(int sampleX, int sampleY, int centerX, int centerY) {
        if (BitmapUtils.isValid(mColorSampleBmp)) {
            try {
                mPickPoint.set(centerX, centerY);
                int color = mPickedColor = mColorSampleBmp.getPixel(sampleX, sampleY);
                MakeupFragment host = mHost;
                if (host == null || color == Color.TRANSPARENT) {
                    mPickedColor = Color.WHITE;
                    return;
                }
                PaintHost paintHost = host.paintHost;
                if (paintHost != null) {
                    ((PaintView) paintHost.paintView).invalidate();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void layoutImage(boolean reset) {
        mViewWidth = glSurface.getWidth();
        mViewHeight = glSurface.getHeight();
        GlRenderer glRenderer = glSurface.getGLRenderer();
        if (BitmapUtils.isValid(orgBitmap)) {
            imageWidth = orgBitmap.getWidth();
            imageHeight = orgBitmap.getHeight();
        } else {
            imageWidth = glRenderer.width;
            imageHeight = glRenderer.height;
        }
        mViewRect.set(0, 0, mViewWidth, mViewHeight);
        mImageRect.set(0.0F, 0.0F, imageWidth, imageHeight);
        if (reset) {
            this.mSelectState = new ConsentManager((byte) 0);
            mBmpGlitter = ensureBitmap(mBmpGlitter);
            mBmpBase = ensureBitmap(mBmpBase);
            mBmpMakeup = ensureBitmap(mBmpMakeup);
            mBmpLiner = ensureBitmap(mBmpLiner);
            if (null != mSelectState) {
                mSelectState.setLayers(mBmpGlitter != null ? mBmpGlitter.copy(Bitmap.Config.ARGB_8888, true) : null, mBmpBase != null ? mBmpBase.copy(Bitmap.Config.ARGB_8888, true) : null, mBmpMakeup != null ? mBmpMakeup.copy(Bitmap.Config.ARGB_8888, true) : null, mBmpLiner != null ? mBmpLiner.copy(Bitmap.Config.ARGB_8888, true) : null, mPointType);
            }
            if (null != mBlendProperty) {
                mBlendProperty.glitterBitmap = mBmpGlitter != null ? mBmpGlitter.copy(Bitmap.Config.ARGB_8888, true) : null;
            }
            if (null != mBlendProperty) {
                mBlendProperty.baseBitmap = mBmpBase != null ? mBmpBase.copy(Bitmap.Config.ARGB_8888, true) : null;
            }
            if (null != mBlendProperty) {
                mBlendProperty.makeupBitmap = mBmpMakeup != null ? mBmpMakeup.copy(Bitmap.Config.ARGB_8888, true) : null;
            }
            if (null != mBlendProperty) {
                mBlendProperty.linerBitmap = mBmpLiner != null ? mBmpLiner.copy(Bitmap.Config.ARGB_8888, true) : null;
            }

            syncBlendTarget();
        }
        int bitmapWidth = BitmapUtils.isValid(orgBitmap) ? orgBitmap.getWidth() : imageWidth;
        int bitmapHeight = BitmapUtils.isValid(orgBitmap) ? orgBitmap.getHeight() : imageHeight;
        float displayWidth = mViewWidth;
        float displayHeight = mViewHeight;
        float bitmapRatio = (float) bitmapWidth / bitmapHeight;
        float displayRatio = displayWidth / displayHeight;
        if (bitmapRatio > displayRatio) {
            displayHeight = (float) Math.ceil(displayWidth * bitmapWidth / bitmapHeight);
        } else {
            displayWidth = (float) Math.ceil(displayHeight * bitmapWidth / bitmapHeight);
        }

        float scaleFactor = bitmapWidth < bitmapHeight ? (float) Math.max(displayWidth / bitmapWidth, displayHeight / bitmapHeight) : (float) Math.min(displayWidth / bitmapWidth, displayHeight / bitmapHeight);
        float translateX = MathHelper.interpolate(bitmapWidth, scaleFactor, mViewWidth, 0.5f);
        float translateY = (mViewHeight - (float) bitmapHeight * scaleFactor) * 0.5f;

        baseMatrix.reset();
        baseMatrix.postScale(scaleFactor, scaleFactor);
        baseMatrix.postTranslate(translateX, translateY);
        resultMatrix.setScale(scaleFactor, scaleFactor);
        resultMatrix.postTranslate(translateX, translateY);

        mBaseScale = scaleFactor;
    }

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
    public final void onDraw(Canvas canvas) {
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
            double luminance = ColorHelper.luminance(mPickedColor);
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            p.setColorFilter(new PorterDuffColorFilter(luminance == 1.0 ? Color.BLACK : Color.WHITE, mode));
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.ic_colors, (BitmapFactory.Options) null);
            float scale = 1.05f;
            Bitmap scaledBitmap = BitmapUtils.scale(bmp, scale, scale, true);
            if (!BitmapUtils.isValid(scaledBitmap)) {
                scaledBitmap = BitmapUtils.scale(bmp, scale, scale, true);
            }
            if (!BitmapUtils.isValid(scaledBitmap)) {
                return;
            }
            int bitmapHeight = scaledBitmap.getHeight();
            canvas.drawBitmap(scaledBitmap, (float) (centerX - (scaledBitmap.getWidth() / 2)), (float) ((centerY) - bitmapHeight) - (float) outerRadius * 2, p);
            PorterDuffColorFilter pickedColorFilter = new PorterDuffColorFilter(mPickedColor, mode);
            p.setColorFilter(pickedColorFilter);
            Bitmap bmp2 = BitmapFactory.decodeResource(getResources(),
                    faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.ic_colors, (BitmapFactory.Options) null);
            int bitmapHeight2 = bmp2.getHeight();
            canvas.drawBitmap(bmp2, (float) (centerX - (bmp2.getWidth() / 2)), (float) ((double) (centerY - bitmapHeight2) - (double) outerRadius * 2.2d), p);
            int strokeColor = luminance == 1.0 ? Color.BLACK : Color.WHITE;
            p.setColorFilter(new PorterDuffColorFilter(strokeColor, mode));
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
    public final boolean onTouchEvent(MotionEvent event) {
        if (mPointType != -1 && mEnableTouch) {
            if (mPickPoint != null) {
                Matrix tempMatrix = mappingMatrix;
                tempMatrix.set(baseMatrix);
                tempMatrix.postConcat(transformMatrix);
                Matrix inverseMatrix = new Matrix();
                tempMatrix.invert(inverseMatrix);
                float[] point = new float[]{event.getX(), event.getY()};
                inverseMatrix.mapPoints(point);
                int newX = (int) point[0];
                int newY = (int) point[1];
                sampleColor(newX, newY, (int) event.getX(), (int) event.getY());
                if (CollectionHelper.listOf(new Integer[]{MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP}).contains(event.getAction())) {
                    commitStamp();
                    invalidate();
                    return true;
                }
            } else if ((mPointType != 0 || mTypeValue0 != 0 || BitmapUtils.isValid(tempOverlay)) && !((mPointType == 1 && mTypeValue1 == 0) || (mPointType == 2 && mTypeValue2 == 0) || (mPointType == 3 && mTypeValue3 == 0))) {
                super.onTouchEvent(event);
            }
        }
        return true;
    }

    public final void syncBlendTarget() {
        BlendRenderCallback callback = this.mBlendRenderCallback;
        if (callback != null) {
            MakeupFragment fragment = (MakeupFragment) callback;
            if (fragment.getBlendProperty().renderSource == null) {
                fragment.getBlendProperty().initSource(fragment.getRenderSource());
            }
            PaintHost paintHost = fragment.paintHost;
            if (paintHost != null) {
                MakeupPaintGLSurfaceView surfaceView = (MakeupPaintGLSurfaceView) paintHost.glSurfaceView;
                BlendProperty blendProperty = fragment.getBlendProperty();
                GlRenderer renderer = surfaceView.renderer;
                if (renderer != null) {
                    RenderProgram program = renderer.program;
                    if (program instanceof GlBlendRenderer) {
                        ((GlBlendRenderer) program).blendProperty = blendProperty;
                    }
                }
                surfaceView.refresh();
            }
        }
    }

    public final void loadLayers(StampInfo stampInfo) {
        if (stampInfo.glitterPath.length() > 0) {
            mBmpGlitter = BitmapLoader.loadBitmap(stampInfo.glitterPath);
            if (BitmapUtils.isValid(mBmpGlitter)) {
                glitterCanvas = new Canvas(mBmpGlitter);
                if (mBlendProperty != null) {
                    mBlendProperty.glitterBitmap = mBmpGlitter != null ? mBmpGlitter.copy(Bitmap.Config.ARGB_8888, true) : null;
                }
            }
        }
        if (stampInfo.basePath.length() > 0) {
            mBmpBase = BitmapLoader.loadBitmap(stampInfo.basePath);
            if (BitmapUtils.isValid(mBmpBase)) {
                baseCanvas = new Canvas(mBmpBase);
                if (mBlendProperty != null) {
                    mBlendProperty.baseBitmap = mBmpBase != null ? mBmpBase.copy(Bitmap.Config.ARGB_8888, true) : null;
                }
            }
        }
        if (stampInfo.makeupPath.length() > 0) {
            mBmpMakeup = BitmapLoader.loadBitmap(stampInfo.makeupPath);
            if (BitmapUtils.isValid(mBmpMakeup)) {
                makeupCanvas = new Canvas(mBmpMakeup);
                if (mBlendProperty != null) {
                    mBlendProperty.makeupBitmap = mBmpMakeup != null ? mBmpMakeup.copy(Bitmap.Config.ARGB_8888, true) : null;
                }
            }
        }
        if (stampInfo.linerPath.length() > 0) {
            mBmpLiner = BitmapLoader.loadBitmap(stampInfo.linerPath);
            if (BitmapUtils.isValid(mBmpLiner)) {
                linerCanvas = new Canvas(mBmpLiner);
                if (mBlendProperty != null) {
                    mBlendProperty.linerBitmap = mBmpLiner != null ? mBmpLiner.copy(Bitmap.Config.ARGB_8888, true) : null;
                }
            }
        }
    }

    public final void saveAndNotify() {
        if (mPath != null) {
            if (mSelectState != null) {
                mSelectState.setLayers(mBmpGlitter, mBmpBase, mBmpMakeup, mBmpLiner, mPointType);
            }
            if (mOnSaveCallback != null) {
                ((MakeupFragment) mOnSaveCallback).onSaveComplete();
            }
            AppEventBus.Companion.getInstance().post(new RefreshEvent(1));
        }
    }

    public final void setTypeValue(int newPointType, int newPickedColor) {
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
        if (matrixScale == 0) {
            matrixScale = 1;
        }
        paintWidth = brushWidth / matrixScale / mBaseScale;
    }

    public final void setCurAlpha(float alpha) {
        bitmapAlpha = alpha;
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
        tempOverlay = withAlpha(this.stampBitmap);
    }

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
                mBlendProperty.glitterBitmap = mBmpGlitter != null ? mBmpGlitter.copy(Bitmap.Config.ARGB_8888, true) : null;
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
                mBlendProperty.baseBitmap = mBmpBase != null ? mBmpBase.copy(Bitmap.Config.ARGB_8888, true) : null;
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
                mBlendProperty.makeupBitmap = mBmpMakeup != null ? mBmpMakeup.copy(Bitmap.Config.ARGB_8888, true) : null;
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
                mBlendProperty.linerBitmap = mBmpLiner != null ? mBmpLiner.copy(Bitmap.Config.ARGB_8888, true) : null;
                break;
            }
            default:
                break;
        }
    }
}
