/*
 * Shows a bitmap scaled to fit the view, dims everything outside a crop frame, and turns that
 * frame into a normalized crop. onSizeChanged sizes the frame and prepares originalRect and
 * imageRect from sourceWidth and sourceHeight. fitImageToView then builds imageMatrix, and
 * updateDisplayRect uses it to place the image and recount the faces that fall inside it.
 * setMRatioName later reshapes the frame to a fixed aspect ratio. Touches reach the crop gesture
 * handler only while cropEnabled is set, and getCropFilter inverts imageMatrix to express the
 * frame as fractions of the current bitmap.
 */
package faceapp.photoeditor.face.photoproc.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AvatarTouchCallback;
import unnamed.BitmapUtils;
import unnamed.ChangeListener;
import unnamed.CropFilter;
import unnamed.CropGestureHandler;
import unnamed.CropStateListener;
import unnamed.DimensionUtils;
import unnamed.DispatchRunnable;
import unnamed.LazyValue;
import unnamed.RectUtils;
import unnamed.ScaleDragDetector;
import unnamed.StringDecoder;
import unnamed.ViewConfigHolder;
import unnamed.VoidCallback;

public final class AvatarEditorView extends View {
    public final Paint borderPaint;
    public final Paint guidePaint;
    /**
     * Drawn through imageMatrix in onDraw and used by getCropFilter to normalize the crop; may be
     * null.
     */
    public Bitmap currentBitmap;
    /**
     * Recomputed by updateFaceState, so a value given to the setter lasts only until the next
     * recount.
     */
    public int faceCount;
    public VoidCallback onChangeLocalListener;
    /**
     * Gate for onTouchEvent; starts false, so the view ignores touches until it is set.
     */
    public boolean cropEnabled;
    public boolean showGuideLines;
    public String ratioName;
    /**
     * Set true whenever setMRatioName runs.
     */
    public boolean setRatio;
    /**
     * Size of the source image; must be set before layout, because onSizeChanged builds
     * originalRect and imageRect from these two values.
     */
    public int sourceWidth;
    public int sourceHeight;
    public String styleName;
    public RectF faceOriginRect;
    public int viewWidth;
    public int viewHeight;
    public static final int NO_MODE = 0;
    /**
     * Face state written by updateFaceState: 1 for exactly one face, 4 for none, 5 for several.
     */
    public int state;
    /**
     * Crop frame in view pixels; drawn by onDraw and mapped back to image space by getCropFilter.
     */
    public final RectF cropRect;
    public final RectF imageRect;
    /**
     * Maps originalRect (source pixels from 0,0) to view pixels.
     */
    public final Matrix imageMatrix;
    public final Paint bitmapPaint;
    public final RectF originalRect;
    public final RectF displayRect;
    public final RectF displayBounds;
    public final int maskColor;
    /**
     * Face boxes in view coordinates; transformFaceRects moves them along with imageMatrix.
     */
    public final ArrayList<RectF> faceRects;
    /**
     * Image matrix that faceRects were last aligned to; transformFaceRects inverts it to undo the
     * old placement.
     */
    public final Matrix savedMatrix;
    public final Matrix inverseMatrix;
    public final Matrix cropMatrix;
    public final float[] matrixValues;
    /**
     * Scratch rect overwritten by each intersection test in updateFaceState.
     */
    public final RectF intersectRect;
    public final Rect scratchRect;
    public final Rect scratchBounds;
    public final LazyValue guideLineColorLazy;
    public final float[] pointBuffer;
    public final Matrix tempMatrix;
    public final CropGestureHandler cropGestureHandler;
    public final RectF backgroundRect;

    public AvatarEditorView(Context context, AttributeSet attrs) {
        // Mask 4 leaves the 2 bit clear, so attrs reach the superclass.
        this(context, attrs, 4);
    }

    public AvatarEditorView(Context ctx) {
        // Mask 6 sets the 2 bit; attrs is null here anyway.
        this(ctx, null, 6);
    }

    public AvatarEditorView(Context context, AttributeSet attrs, int defaultsMask) {
        // Bit 2 of the mask drops the attribute set.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        this.cropRect = new RectF();
        this.matrixValues = new float[9];
        this.intersectRect = new RectF();
        this.faceRects = new ArrayList<>();
        this.savedMatrix = new Matrix();
        this.inverseMatrix = new Matrix();
        this.cropMatrix = new Matrix();
        this.displayRect = new RectF();
        this.faceOriginRect = new RectF();
        this.imageRect = new RectF();
        this.scratchRect = new Rect();
        this.scratchBounds = new Rect();
        this.originalRect = new RectF();
        this.displayBounds = new RectF();
        new RectF();
        this.imageMatrix = new Matrix();
        new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The guide line colour is resolved lazily through this holder and read again on every
        // draw via getGuideLineColor.
        ViewConfigHolder holder = new ViewConfigHolder(context, (byte) 2);
        guideLineColorLazy = new LazyValue(holder);
        ratioName = StringDecoder.decode("", "");
        DimensionUtils.dpToPx(context, 25.0F);
        cropEnabled = false;
        styleName = StringDecoder.decode("", "");
        this.pointBuffer = new float[2];
        this.tempMatrix = new Matrix();

        float thicknessPx = DimensionUtils.dpToPx(context, 1.5F);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(context.getColor(R.color.white_color_a50));
        this.borderPaint.setStrokeWidth(thicknessPx);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.guidePaint.setStrokeWidth(DimensionUtils.dpToPx(context, 0.5F));
        this.guidePaint.setColor(context.getColor(R.color.white_color_a50));
        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.maskColor = context.getColor(R.color.colorCropMask);

        // The callback receives this view, so gestures handled by cropGestureHandler can act on
        // its state; onTouchEvent feeds the handler.
        AvatarTouchCallback callback = new AvatarTouchCallback(this);
        this.cropGestureHandler = new CropGestureHandler(context, callback);
        this.setBackgroundColor(context.getColor(R.color.colorCropBg));
        this.backgroundRect = new RectF();
    }


    public final VoidCallback getOnChangeLocalListener() {
        return this.onChangeLocalListener;
    }

    public final void setOnChangeLocalListener(VoidCallback listener) {
        this.onChangeLocalListener = listener;
    }

    private final int getGuideLineColor() {
        return ((Number) this.guideLineColorLazy.getValue()).intValue();
    }

    public final void setCropStateListener(CropStateListener listener) {
    }

    public final Bitmap getMBmpCur() {
        return this.currentBitmap;
    }


    public final void setMBmpCur(Bitmap bmkCur) {
        this.currentBitmap = bmkCur;
    }

    public final void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public final int getFaceCount() {
        return this.faceCount;
    }


    public final String getMRatioName() {
        return this.ratioName;
    }

    /**
     * Reshapes the crop frame to the named aspect ratio, centred in the view. It reads viewWidth
     * and viewHeight, so it needs a measured view; before that the insets make the available space
     * negative.
     */
    public final void setMRatioName(String ratioName) {
        this.ratioName = ratioName;
        this.setRatio = true;

        // Available space is the view minus 8dp at top and bottom and 10dp at each side.
        float dynamicHeight = (float) this.viewHeight - DimensionUtils.dpToPx(this.getContext(), 16.0F);
        float dynamicWidth = (float) this.viewWidth - DimensionUtils.dpToPx(this.getContext(), 20.0F);

        float fittedWidth;
        // The hash code picks a branch and equals confirms it; a string with a matching hash but
        // different text falls to 9:16, the same as the default.
        switch (ratioName.hashCode()) {
            case 48936:
                if (ratioName.equals(StringDecoder.decode("", ""))) {
                    // 1:1 case: the largest square that fits in the available space.
                    fittedWidth = dynamicHeight * 1.0F / 1.0F;
                    if (fittedWidth > dynamicWidth) {
                        dynamicHeight = dynamicWidth * 1.0F / 1.0F;
                    } else {
                        dynamicWidth = fittedWidth;
                    }
                } else {
                    fittedWidth = dynamicHeight * (float) 9 / (float) 16;
                    if (fittedWidth > dynamicWidth) {
                        dynamicHeight = (float) 16 * dynamicWidth / (float) 9;
                    } else {
                        dynamicWidth = fittedWidth;
                    }
                }
                break;
            case 50861:
                if (ratioName.equals(StringDecoder.decode("", ""))) {
                    // 3:4 case: width comes from height; if that is too wide, height is derived
                    // from width instead. For available 1000×1800, 1800·3/4 = 1350 > 1000, so
                    // height becomes 4·1000/3 ≈ 1333.
                    fittedWidth = dynamicHeight * (float) 3 / (float) 4;
                    if (fittedWidth > dynamicWidth) {
                        dynamicHeight = (float) 4 * dynamicWidth / (float) 3;
                    } else {
                        dynamicWidth = fittedWidth;
                    }
                } else {
                    fittedWidth = dynamicHeight * (float) 9 / (float) 16;
                    if (fittedWidth > dynamicWidth) {
                        dynamicHeight = (float) 16 * dynamicWidth / (float) 9;
                    } else {
                        dynamicWidth = fittedWidth;
                    }
                }
                break;
            case 51823:
                if (ratioName.equals(StringDecoder.decode("", ""))) {
                    // 4:5 case, same method: for 1000×1800, 1440 is too wide, giving a 1000×1250
                    // frame.
                    fittedWidth = dynamicHeight * (float) 4 / (float) 5;
                    if (fittedWidth > dynamicWidth) {
                        dynamicHeight = (float) 5 * dynamicWidth / (float) 4;
                    } else {
                        dynamicWidth = fittedWidth;
                    }
                } else {
                    fittedWidth = dynamicHeight * (float) 9 / (float) 16;
                    if (fittedWidth > dynamicWidth) {
                        dynamicHeight = (float) 16 * dynamicWidth / (float) 9;
                    } else {
                        dynamicWidth = fittedWidth;
                    }
                }
                break;
            default:
                // Any other name gets a 9:16 frame.
                fittedWidth = dynamicHeight * (float) 9 / (float) 16;
                if (fittedWidth > dynamicWidth) {
                    dynamicHeight = (float) 16 * dynamicWidth / (float) 9;
                } else {
                    dynamicWidth = fittedWidth;
                }
        }

        // The frame is centred: for a 1080-wide view and a 1000-wide frame, left = 540 − 500 = 40.
        float centerY = (float) viewHeight / 2.0F;
        float halfHeight = dynamicHeight / 2.0F;
        float centerX = (float) viewWidth / 2.0F;
        float halfWidth = dynamicWidth / 2.0F;
        this.cropRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        // viewBounds shares the view centre, so backgroundRect and displayRect end up equal to
        // cropRect.
        RectF viewBounds = new RectF();
        viewBounds.set(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight);
        float left = viewBounds.centerX() - halfWidth;
        float top = viewBounds.centerY() - halfHeight;
        float right = viewBounds.centerX() + halfWidth;
        float bottom = viewBounds.centerY() + halfHeight;
        this.backgroundRect.set(left, top, right, bottom);
        this.displayRect.set(this.backgroundRect);
        // Posted rather than run inline, so the follow-up runs later on the UI thread after this
        // call returns.
        this.post(new DispatchRunnable(this, (byte) 11));
    }

    public final RectF getMFaceOriginRectF() {
        return this.faceOriginRect;
    }

    public final void setMFaceOriginRectF(RectF faceOriginRect) {
        this.faceOriginRect = faceOriginRect;
    }

    public final String getStyleName() {
        return this.styleName;
    }

    public final void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public final int getMState() {
        return this.state;
    }

    public final void setMState(int state) {
        this.state = state;
    }


    public final void setOriginal(boolean isOriginal) {
    }

    public final void setSetRatio(boolean setRatio) {
        this.setRatio = setRatio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken as they are whatever the mode, so the view claims all the space it
        // is offered.
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        this.backgroundRect.set(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight);
        this.originalRect.set(0.0F, 0.0F, (float) this.sourceWidth, (float) this.sourceHeight);
        float left = DimensionUtils.dpToPx(this.getContext(), 10.0F);
        float top = DimensionUtils.dpToPx(this.getContext(), 8.0F);
        float right = (float) this.viewWidth - DimensionUtils.dpToPx(this.getContext(), 10.0F);
        float bottom = (float) this.viewHeight - DimensionUtils.dpToPx(this.getContext(), 8.0F);
        // Resizing resets the frame to the view inset by 10dp and 8dp, discarding any ratio frame
        // set earlier.
        this.cropRect.set(left, top, right, bottom);
        float displayWidth;
        float displayHeight;
        // Compares aspect ratios to letterbox the source. For a 4000×3000 source in a 1000×1500
        // view, 1.33 > 0.67, so imageRect is 1000×750 with its top at 375. A zero sourceHeight
        // makes these ratios non-finite.
        if ((float) this.sourceWidth / (float) this.sourceHeight > (float) this.viewWidth / (float) this.viewHeight) {
            displayWidth = (float) this.viewWidth;
            displayHeight = displayWidth / ((float) this.sourceWidth / (float) this.sourceHeight);
        } else {
            displayHeight = (float) this.viewHeight;
            displayWidth = ((float) this.sourceWidth / (float) this.sourceHeight) * displayHeight;
        }

        left = ((float) this.viewWidth - displayWidth) / (float) 2;
        top = ((float) this.viewHeight - displayHeight) / (float) 2;
        right = ((float) this.viewWidth + displayWidth) / (float) 2;
        bottom = ((float) this.viewHeight + displayHeight) / (float) 2;
        this.imageRect.set(left, top, right, bottom);
        // The matrix is reset first so it stays the identity when fitImageToView skips.
        this.imageMatrix.reset();
        this.fitImageToView();
        this.updateDisplayRect();
        this.invalidate();
    }

    /**
     * Builds imageMatrix as uniform fit-inside scaling plus centring. The smaller of the two
     * scales wins: 4000×3000 in 1000×1500 gives 0.25 and 0.5, so 0.25, with dx 0 and dy (1500 −
     * 750) / 2 = 375. Does nothing while the view has no size or originalRect is empty.
     */
    public final void fitImageToView() {
        if (this.viewWidth != 0 && this.viewHeight != 0 && !this.originalRect.isEmpty()) {
            float scale = (float) this.viewWidth / this.originalRect.width();
            float heightScale = (float) this.viewHeight / this.originalRect.height();
            if (scale > heightScale) {
                scale = heightScale;
            }

            Matrix matrix = this.imageMatrix;
            matrix.reset();
            matrix.setScale(scale, scale);
            float dx = ((float) this.viewWidth - this.originalRect.width() * scale) / (float) 2;
            float dy = ((float) this.viewHeight - this.originalRect.height() * scale) / (float) 2;
            matrix.postTranslate(dx, dy);
        }
    }

    /**
     * Maps the source bounds through imageMatrix into displayRect, copies the result to
     * displayBounds, then recounts faces against the new area.
     */
    public final void updateDisplayRect() {
        RectF originRectF = new RectF(0.0f, 0.0f, originalRect.width(), originalRect.height());
        imageMatrix.mapRect(displayRect, originRectF);
        displayBounds.set(displayRect);
        updateFaceState();
    }

    // Counts the faces that lie mostly (over 70% of their area) inside the display rect.
    public final void updateFaceState() {
        Iterator<RectF> iterator = faceRects.iterator();

        int faceCount = 0;
        while (iterator.hasNext()) {
            RectF rect = iterator.next();
            rect.height();
            rect.width();
            RectF displayRect = this.displayRect;
            displayRect.height();
            displayRect.width();

            RectF intersect = this.intersectRect;
            // setIntersect returns false when the rects don't overlap, so that face is skipped; a
            // face whose overlap equals the whole display rect is also not counted.
            if (intersect.setIntersect(displayRect, rect) && !RectUtils.isSameRect(intersect, displayRect)) {
                float intersectArea = intersect.height() * intersect.width();
                // Strictly over 70%: a 100×100 face with 80×100 inside (0.8) counts, but with
                // 70×100 inside (0.7) it does not.
                if (intersectArea / (rect.width() * rect.height()) > 0.7F) {
                    faceCount++;
                }
            }
        }

        this.faceCount = faceCount;
        this.imageMatrix.getValues(this.matrixValues);
        int state;
        if (faceCount > 1) {
            state = 5;
        } else if (faceCount == 0) {
            state = 4;
        } else {
            state = 1;
        }

        this.state = state;
    }


    /**
     * Keeps faceRects on the image after imageMatrix changes. Each rect goes back through the
     * inverse of savedMatrix, then forward through the current matrix. savedMatrix is updated only
     * afterwards, so the next call applies just the new change. If savedMatrix can't be inverted,
     * inverseMatrix keeps its previous contents.
     */
    public final void transformFaceRects() {
        Matrix savedMatrix = this.savedMatrix;
        savedMatrix.invert(this.inverseMatrix);
        Iterator<RectF> iterator = this.faceRects.iterator();

        while (iterator.hasNext()) {
            RectF rect = iterator.next();
            this.inverseMatrix.mapRect(rect);
            this.imageMatrix.mapRect(rect);
        }

        savedMatrix.set(this.imageMatrix);
        // Unlike updateDisplayRect, this refreshes only displayBounds, not displayRect, and does
        // not recount faces.
        this.imageMatrix.mapRect(this.displayBounds, this.originalRect);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With cropping off the event is declined, so it can reach other views.
        if (this.cropEnabled) {
            CropGestureHandler handler = this.cropGestureHandler;
            ((ScaleDragDetector) handler.gestureDetector).onTouchEvent(event);
            // On finger lift a flagged change is cleared before the listener fires, so each lift
            // notifies once.
            if (event.getAction() == MotionEvent.ACTION_UP && handler.pendingChange) {
                handler.pendingChange = false;
                ((ChangeListener) handler.changeListener).onChange();
            }
            // Every event is consumed while cropping, including ones the detector ignores.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (BitmapUtils.isValid(this.currentBitmap)) {
            canvas.drawBitmap(this.currentBitmap, this.imageMatrix, this.bitmapPaint);
        }

        // The clip excludes the frame, so the mask colour darkens only the outside; save and
        // restore keep the clip from affecting the guides and border.
        canvas.save();
        canvas.clipRect(this.cropRect, Region.Op.DIFFERENCE);
        canvas.drawColor(this.maskColor);
        canvas.restore();
        if (this.showGuideLines) {
            float cellWidth = this.cropRect.width() / (float) 3;
            float cellHeight = this.cropRect.height() / (float) 3;
            int guideColor = this.getGuideLineColor();
            this.guidePaint.setColor(guideColor);

            // Indices 1 and 2 divide the frame into thirds: a 900px-wide frame gets verticals at
            // left + 300 and left + 600.
            for (int line = 1; line < 3; ++line) {
                float x = this.cropRect.left + (float) line * cellWidth;
                canvas.drawLine(x, this.cropRect.top, x, this.cropRect.bottom, this.guidePaint);
                float y = (float) line * cellHeight + this.cropRect.top;
                canvas.drawLine(this.cropRect.left, y, this.cropRect.right, y, this.guidePaint);
            }
        }

        // The border is drawn last so it sits above the mask and guides.
        canvas.drawRect(this.cropRect, this.borderPaint);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Converts the frame to fractions of the current bitmap: cropRect is mapped through the
     * inverse of imageMatrix and rounded to whole pixels. An empty result returns a default
     * CropFilter.
     */
    public final CropFilter getCropFilter() {
        RectF cropRectInImage = new RectF();
        this.cropMatrix.reset();
        imageMatrix.invert(this.cropMatrix);
        this.cropMatrix.mapRect(cropRectInImage, cropRect);
        if (cropRectInImage.isEmpty()) {
            return new CropFilter();
        } else {
            Rect rect = new Rect();
            cropRectInImage.round(rect);

            float width;
            // Without a bitmap the divisor is 0, so the fractions below are not finite before
            // clamping.
            if (this.currentBitmap != null) {
                width = (float) this.currentBitmap.getWidth();
            } else {
                width = 0.0F;
            }

            float height;
            if (this.currentBitmap != null) {
                height = (float) this.currentBitmap.getHeight();
            } else {
                height = 0.0F;
            }

            // Each fraction is clamped to 0..1, then the origin is pulled back so the crop ends
            // inside the image: with width 1000, a left of 900 and a width of 200 give x 0.9 and w
            // 0.2, so x becomes 0.8.
            float x = Math.max(0.0F, Math.min(1.0F, (float) rect.left / width));
            float y = Math.max(0.0F, Math.min(1.0F, (float) rect.top / height));
            float cropWidth = Math.max(0.0F, Math.min(1.0F, (float) rect.width() / width));
            float cropHeight = Math.max(0.0F, Math.min(1.0F, (float) rect.height() / height));
            if (x + cropWidth > 1.0F) {
                x = 1.0F - cropWidth;
            }

            if (y + cropHeight > 1.0F) {
                y = 1.0F - cropHeight;
            }

            // Aspect ratio of the rounded pixel rect, passed along with ratioName.
            float ratio = (float) rect.width() / (float) rect.height();
            return new CropFilter(x, y, cropWidth, cropHeight, ratio, ratioName);
        }
    }

}
