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

import unnamed.BitmapCopier;
import unnamed.BitmapUtils;
import unnamed.BasePath;
import unnamed.BaseEditView;
import unnamed.BlendCallback;
import unnamed.BrushPath;
import unnamed.ColorLayer;
import unnamed.EditFragment;
import unnamed.GlRenderer;
import unnamed.ImageStack;
import unnamed.LazyValue;
import unnamed.Logger2;
import unnamed.MathHelper;
import unnamed.MatrixUtils;
import unnamed.PropertyKeys;
import unnamed.SaveCallback;
import unnamed.SaveHolder;
import unnamed.SkinFragment;
import unnamed.StackEntry;
import unnamed.StackUtils;
import unnamed.ValueFactory;
import unnamed.ViewRef;

public final class SkinView extends BaseEditView {

    public static final String logTag = PropertyKeys.get("", "");

    public int bitmapHeight;
    public final Rect bitmapRect;
    public BlendCallback blendCallback;
    public float brushWidth;
    public int bitmapWidth;
    public final Matrix baseMatrix;
    public float baseScale;
    public final Matrix drawMatrix;
    public Bitmap eraserBitmap;
    public Bitmap eraserCopy;
    public Canvas eraserCanvas;
    public boolean enableTouch;
    public boolean eraseMode;
    public boolean glListener;
    public final LazyValue imgStacksHolder;
    public final RectF imageRect;
    public int pointerCount;
    public float matrixScale;
    public BrushPath currentPath;
    public Bitmap orgBitmap;
    public final LazyValue paintOverlayHolder;
    public final Matrix resultMatrix;
    public Bitmap segmentBmp;
    public float scaledBrushWidth;
    public SaveCallback saveCallback;
    public final Matrix tempMatrix;
    public int viewHeight;
    public final Rect viewRect;
    public int viewWidth;

    public SkinView(Context context) {
        this(context, null, 6);
    }

    public SkinView(Context ctx, AttributeSet attrs, int mask) {
        // bit 2 of the mask drops the attribute set
        super(ctx, (mask & 2) == 0 ? attrs : null, 0);
        this.imgStacksHolder = new LazyValue(new ValueFactory((byte) 2));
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

        paintOverlayHolder = new LazyValue(new ValueFactory((byte) 3));
    }

    private final ImageStack getMImgStacks() {
        return (ImageStack) this.imgStacksHolder.getValue();
    }

    private final Paint getMPaintOverlay() {
        return (Paint) this.paintOverlayHolder.getValue();
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        this.drawMatrix.set(matrix);
        this.resultMatrix.set(this.baseMatrix);
        this.resultMatrix.postConcat(matrix);
        this.matrixScale = MatrixUtils.getScale(this.drawMatrix);
        this.scaledBrushWidth = (this.brushWidth / this.matrixScale) / this.baseScale;
        invalidate();
    }

    public final boolean canRedo() {
        ImageStack mImgStacks = getMImgStacks();
        return mImgStacks.index < mImgStacks.top;
    }

    public final boolean canUndo() {
        return getMImgStacks().index > 0;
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

    @Override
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
    public final void onTouchCancel(MotionEvent event) {
    }

    @Override
    public final void onTouchDown(float x, float y) {
        if (!this.glListener) {
            this.pointerCount = 1;
            this.tempMatrix.set(this.baseMatrix);
            this.tempMatrix.postConcat(this.drawMatrix);
            Matrix inv = new Matrix();
            this.tempMatrix.invert(inv);
            float[] pts = new float[]{x, y};
            inv.mapPoints(pts);
            float imageX = pts[0];
            float imageY = pts[1];

            this.currentPath = new BrushPath();
            this.currentPath.addPoint(new PointF(imageX, imageY));
            BrushPath brushPath = this.currentPath;
            BasePath basePath = this.currentPath;
            brushPath.setSize(this.scaledBrushWidth);
            BrushPath brushPath2 = this.currentPath;
            brushPath2.applySize(basePath.size);

            try {
                if (!BitmapUtils.isValid(this.eraserBitmap)) {
                    this.eraserBitmap = this.ensureSizedBitmap(this.eraserBitmap);
                }
                if (this.eraserCanvas == null && BitmapUtils.isValid(this.eraserBitmap)) {
                    this.eraserCanvas = new Canvas(Objects.requireNonNull(this.eraserBitmap));
                }

                Bitmap bitmapCopy = this.eraserBitmap;
                this.eraserCopy = bitmapCopy != null ? BitmapCopier.copy(bitmapCopy) : null;

                BasePath basePath2 = this.currentPath;
                if (basePath2 != null) {
                    boolean erase = this.eraseMode;
                    basePath2.eraser = erase;
                    Paint p = basePath2.paint;

                    if (erase) {
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                        p.setColor(-1);
                    } else {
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
    public final void onTouchMove(float x, float y) {
        if (this.glListener) {
            return;
        }
        if (this.pointerCount == 1 && isTouching) {
            this.tempMatrix.set(this.baseMatrix);
            this.tempMatrix.postConcat(this.drawMatrix);
            Matrix inv = new Matrix();
            this.tempMatrix.invert(inv);
            float[] pts = new float[]{x, y};
            inv.mapPoints(pts);
            float imageX = pts[0];
            float imageY = pts[1];

            BasePath currentPath = this.currentPath;
            if (currentPath != null) {
                currentPath.addPoint(new PointF(imageX, imageY));
                this.lastX = x;
                this.lastY = y;
            }

            this.eraserBitmap = this.ensureSizedBitmap(this.eraserBitmap);

            if (BitmapUtils.isValid(this.eraserBitmap)) {
                Canvas canvas = this.eraserCanvas;
                if (canvas == null) {
                    Bitmap eraserBitmap = this.eraserBitmap;
                    canvas = new Canvas(Objects.requireNonNull(eraserBitmap));
                    this.eraserCanvas = canvas;
                }

                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (BitmapUtils.isValid(this.eraserCopy)) {
                    Bitmap copy = this.eraserCopy;
                    canvas.drawBitmap(copy, 0.0f, 0.0f, this.getMPaintOverlay());
                }

                BrushPath brushPath = this.currentPath;
                if (brushPath != null) {
                    canvas.drawPath(brushPath, brushPath.paint);
                }

                this.invalidate();
            }

            this.invalidate();
            this.syncRenderer();
        } else {
            this.isTouching = false;
        }
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
        if (this.glListener) {
            return;
        }

        if (textureView.getGestureListener() != null) {
            textureView.getGestureListener().active = false;
        }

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

    @Override
    public final void onTouchReset() {
        if (this.glListener) {
            return;
        }

        String s = PropertyKeys.get("", "");
        Logger2.log(logTag, s);

        if (textureView.getGestureListener() != null) {
            textureView.getGestureListener().active = false;
        }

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
        ImageStack imageStack = this.getMImgStacks();
        ArrayList entries = imageStack.entries;
        if (imageStack.index > 0) {
            imageStack.currentItem = ((StackEntry) entries.get(0)).item;

            Bitmap bitmap = StackUtils.load(imageStack.peek());
            if (bitmap != null) {
                imageStack.index = 0;
                // drop every entry above the first one
                while (imageStack.index < imageStack.top) {
                    entries.remove(imageStack.top);
                    imageStack.top--;
                    imageStack.currentItem = ((StackEntry) entries.get(imageStack.top)).item;
                }
            }
        }
        this.refreshEraserCanvas();
        this.syncRenderer();
    }

    public final void refreshEraserCanvas() {
        this.eraserBitmap = StackUtils.load(this.getMImgStacks().peek());
        if (BitmapUtils.isValid(this.eraserBitmap)) {
            this.eraserCanvas = new Canvas(Objects.requireNonNull(this.eraserBitmap));
        }
    }

    public final boolean redo() {
        ImageStack imageStack = this.getMImgStacks();
        if (imageStack.index < imageStack.top) {
            imageStack.currentItem = ((StackEntry) imageStack.entries.get(imageStack.index + 1)).item;

            Bitmap bitmap = StackUtils.load(imageStack.peek());
            if (bitmap == null) {
                return false;
            }

            imageStack.index++;
            this.refreshEraserCanvas();
            this.syncRenderer();
            return true;
        }
        return false;
    }

    public final void syncRenderer() {
        BlendCallback listener = this.blendCallback;
        if (listener != null) {
            SkinFragment skinFragment = (SkinFragment) listener;

            Context ctx = skinFragment.appContext;
            ColorLayer currentLayer = (ColorLayer) skinFragment.getColorAdapter()
                    .getItem(skinFragment.getColorAdapter().selectedIndex);

            if (currentLayer != null) {
                if (skinFragment.binding != null) {
                    Bitmap bitmap = ((SkinView) skinFragment.binding.skinView).getEraserBitmap();
                    if (bitmap != null) {
                        skinFragment.getSkinParams().init(ctx);

                        float aspectRatio = (float) skinFragment.imageWidth / skinFragment.imageHeight;

                        skinFragment.getSkinParams().maskBitmap = BitmapCopier.copy(bitmap);
                        skinFragment.getSkinParams().ratioX = aspectRatio;
                        skinFragment.getSkinParams().ratioY = aspectRatio;
                        skinFragment.getSkinParams().blendMode = 5;

                        ColorDrawable drawable = new ColorDrawable(currentLayer.color);
                        Bitmap filledBitmap = BitmapUtils.fromDrawable(drawable, skinFragment.imageWidth, skinFragment.imageHeight);

                        skinFragment.getSkinParams().setColorBitmap(ctx, filledBitmap);
                        skinFragment.getSkinParams().intensity = currentLayer.opacity / 100.0F;

                        if (skinFragment.binding != null) {
                            SkinTextureView textureView = (SkinTextureView) skinFragment.binding.textureView;
                            textureView.setParamsChange(skinFragment.getSkinParams());
                        }
                    }
                }
            }
        }
    }

    public final void commitStroke() {
        if (currentPath != null) {
            Bitmap bitmap = this.eraserBitmap;
            this.getMImgStacks().push(bitmap);

            this.refreshEraserCanvas();

            SaveCallback listener = this.saveCallback;
            if (listener != null) {
                EditFragment fragment = (EditFragment) ((SaveHolder) listener).target;

                fragment.onStrokeSaved();
                fragment.updateButtons();
            }
        }
    }

    public final boolean undo() {
        ImageStack imageStack = this.getMImgStacks();
        if (imageStack.index > 0) {
            imageStack.currentItem = ((StackEntry) imageStack.entries.get(imageStack.index - 1)).item;

            Bitmap bitmap = StackUtils.load(imageStack.peek());
            if (bitmap == null) {
                return false;
            }

            imageStack.index--;
            this.refreshEraserCanvas();
            this.syncRenderer();
            return true;
        }
        return false;
    }

    public final void setBlendRenderCallback(BlendCallback callback) {
        this.blendCallback = callback;
    }

    public final void setBrushWidth(float width) {
        this.brushWidth = width;
        this.scaledBrushWidth = (width / this.matrixScale) / this.baseScale;
    }

    public final void setEraser(boolean eraserMode) {
        this.eraseMode = eraserMode;
    }

    public final void setGlListener(boolean glListener) {
        this.glListener = glListener;
    }

    public final void setOnSaveCallback(SaveCallback callback) {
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
        this.viewWidth = this.textureView.getWidth();
        this.viewHeight = this.textureView.getHeight();
        GlRenderer renderer = this.textureView.getGLRenderer();

        int width;
        int height;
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

        if (BitmapUtils.isValid(this.segmentBmp)) {
            Canvas canvas = this.eraserCanvas;
            if (canvas != null) {
                Bitmap bitmap2 = this.segmentBmp;
                canvas.drawBitmap(bitmap2, 0.0F, 0.0F, this.getMPaintOverlay());
            }
        }

        if (BitmapUtils.isValid(eraserBitmap)) {
            this.getMImgStacks().push(eraserBitmap);
        }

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

        if (imageW / imageH > sX / sY) {
            sY = (float) Math.ceil(sX * imageW / imageH);
        } else {
            sX = (float) Math.ceil(sY * imageW / imageH);
        }

        float scale;
        scale = width < height ?
                (float) Math.max(sX / imageW, sY / imageH) :
                (float) Math.min(sX / imageW, sY / imageH);

        float transX = MathHelper.centerOffset(imageW, scale, (float) this.viewWidth, 0.5F);
        float transY = MathHelper.centerOffset(imageH, scale, (float) this.viewHeight, 0.5F);

        this.baseMatrix.postScale(scale, scale);
        this.baseMatrix.postTranslate(transX, transY);

        this.resultMatrix.setScale(scale, scale);
        this.resultMatrix.postTranslate(transX, transY);

        this.baseScale = scale;
    }

    public SkinView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }
}
