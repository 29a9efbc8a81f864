/*
 * Shows an image in an AI object-removal editor, with optional removal result and a numbered box
 * over each detected object, and turns touches into pans, pinch zooms and box taps. The view maps
 * image coordinates to the screen through displayMatrix. Layout and measuring build a fit-centre
 * viewport and line the image up with orgRect. Gestures from touchHandler change displayMatrix,
 * and onGestureEnd animates it back so the image covers that viewport. Hosts push the object list
 * with setBeans and removal outcomes with applyResult, and the view reports taps and state changes
 * back through the AiRemoveHost listener.
 */
package faceapp.photoeditor.face.photoproc.editview.airemove;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.ViewConfigHolder;
import unnamed.ViewUtils;
import unnamed.StringUtils;
import unnamed.MathUtils;
import unnamed.DimensionUtils;
import unnamed.LazyValue;
import unnamed.FontLoader;
import unnamed.PropertyKeys;
import unnamed.AiRemoveHost;
import unnamed.AppHolder;
import unnamed.BaseHost;
import unnamed.BitmapLoader;
import unnamed.BitmapUtils;
import unnamed.CollectionUtils;
import unnamed.EditorActionListener;
import unnamed.FileTask;
import unnamed.FileUtils;
import unnamed.GestureHandler;
import unnamed.GestureListener;
import unnamed.Lists;
import unnamed.MatrixAnimator;
import unnamed.MatrixUpdateCallback;
import unnamed.ObjectBean;
import unnamed.RemoveCache;
import unnamed.RemoveResult;
import unnamed.TaskRunner;

public final class AiRemoveEditorView extends View implements GestureListener {
    public static final String KEY = PropertyKeys.decode("", "");

    public final Context context;

    /**
     * Objects drawn as boxes, in image pixel coordinates; the position in this list gives both the
     * 1-based label and the index handed to onBeanClicked.
     */
    public List<ObjectBean> beans;

    public Bitmap baseBitmap;
    public Bitmap resultBitmap;
    public Bitmap previewBitmap;

    /**
     * When set, onDraw shows a before/after comparison instead of boxes, using previewProgress as
     * the fraction from 0 to 1 of the image width revealed.
     */
    public boolean showPreview;
    public float previewProgress;
    public boolean hideResult;
    public boolean hideShapes;

    public Integer themeColor;
    public ValueAnimator animator;
    public EditorActionListener actionListener;

    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;

    public float currentScale = 1.0f;
    public float minScale = 1.0f;

    /**
     * imageOrgMatrix keeps the matrix handed in by setImageOrgMatrix; displayMatrix is the live
     * one changed by gestures and layout.
     */
    public Matrix imageOrgMatrix = new Matrix();
    public Matrix displayMatrix = new Matrix();

    /**
     * Target area for the image's centre and width, set by setOrgRectF or filled with the full
     * image bounds in onSizeChanged when empty.
     */
    public RectF orgRect = new RectF();

    public final RectF baseRect = new RectF();
    public final RectF mappedRect = new RectF();
    /**
     * Fit-centre rectangle of the image inside the view, built in onSizeChanged; onGestureEnd
     * makes the image cover it.
     */
    public final RectF viewRect = new RectF();
    /**
     * Scratch rect reused by onDraw and getDisplayRect, so getDisplayRect returns a copy rather
     * than this object.
     */
    public final RectF tempDisplayRect = new RectF();
    public final RectF tempShapeRect = new RectF();

    public RemoveCache cache;

    public final PaintFlagsDrawFilter drawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final Paint bitmapPaint =
            new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint textPaint;

    public final float shadowRadius;

    /**
     * Black at 0x40 alpha, about 25 percent opacity, used for the outer shadow of box borders.
     */
    public final int shadowColor = 0x40000000;

    public final LazyValue colorWhiteLazy;

    public final LazyValue colorDarkLazy;

    /**
     * Half-transparent white wash painted over selected boxes.
     */
    public final int maskColor = Color.argb(128, 255, 255, 255);

    public final float labelHeight;

    public final Path labelPath = new Path();
    public final RectF labelRect = new RectF();

    /**
     * Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the label's
     * top-right corner is rounded.
     */
    public final float[] cornerRadii;

    public final Matrix inverseMatrix = new Matrix();

    public final float[] tmpPoint = new float[2];

    public final GestureHandler touchHandler;

    /**
     * Tap-detection state kept across the events of one touch sequence by onTouchEvent.
     */
    public int pointerCount;
    public float downX;
    public float downY;
    public boolean moved;

    public AiRemoveEditorView(Context context) {
        // 6 has the value-2 bit set, so this path always passes null attributes to View.
        this(context, null, 6);
    }

    public AiRemoveEditorView(Context context, AttributeSet attrs) {
        // 4 leaves the value-2 bit clear, so attrs reaches the View constructor unchanged.
        this(context, attrs, 4);
    }

    // Bit 2 of defaultsMask set means attrs falls back to null
    public AiRemoveEditorView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        this.context = context;

        // Starts with an empty list so onDraw and handleTap can iterate before setBeans is called.
        beans = Lists.EMPTY;

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.0f));
        this.strokePaint = strokePaint;

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DimensionUtils.spToPx(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontLoader.load(context, faceapp.photoeditor.face.faceedit.faceeditor.R.font.poppins_semibold));
        this.textPaint = textPaint;

        this.shadowRadius = DimensionUtils.dpToPx(context, 4.0f);

        // The two colours resolve lazily on first use in onDraw; the byte picks which colour each
        // holder provides.
        this.colorWhiteLazy = new LazyValue(new ViewConfigHolder(context, (byte) 0));
        this.colorDarkLazy = new LazyValue(new ViewConfigHolder(context, (byte) 1));

        this.labelHeight = DimensionUtils.dpToPx(context, 18.0f);

        float corner = DimensionUtils.dpToPx(context, 8.0f);
        this.cornerRadii = new float[]{0f, 0f, corner, corner, 0f, 0f, 0f, 0f};

        this.touchHandler = MathUtils.createGestureHandler(context, this);
    }

    @Override
    public final void onGestureCancel() {
    }

    @Override
    public final void onDrag(MotionEvent e, float deltaX, float deltaY) {
        displayMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public final void onScale(MotionEvent e, float factor, float focusX, float focusY) {
        // Single-finger scale events are ignored so a drag never zooms.
        if (e.getPointerCount() == 1) return;

        // currentScale is clamped at minScale, but the matrix below still applies the raw factor.
        currentScale *= factor;
        if (currentScale < minScale) {
            currentScale = minScale;
        }

        float[] values = new float[9];
        displayMatrix.getValues(values);

        Matrix currentMatrix = new Matrix();
        currentMatrix.setValues(values);
        currentMatrix.preScale(factor, factor);

        Matrix inverseCurrent = new Matrix();
        currentMatrix.invert(inverseCurrent);

        RectF unused = new RectF();
        inverseCurrent.mapRect(unused, mappedRect);

        Matrix inv = this.inverseMatrix;
        inv.reset();
        displayMatrix.invert(inv);

        // The screen focus point is turned into image coordinates so preScale pivots on the image
        // point under the fingers. With factor 1.25, that point stays fixed on screen while
        // everything else moves away from it by 25 percent.
        float[] p = this.tmpPoint;
        p[0] = focusX;
        p[1] = focusY;
        inv.mapPoints(p);

        displayMatrix.preScale(factor, factor, p[0], p[1]);

        invalidate();
    }

    @Override
    public final void onGestureStart(MotionEvent e) {
    }

    @Override
    public final void onGestureEnd() {
        // Works out a corrective scale and shift, then animates displayMatrix toward them instead
        // of jumping.
        displayMatrix.mapRect(mappedRect, baseRect);

        float viewW = viewRect.width();
        float mappedW = mappedRect.width();
        float widthRatio = viewW / mappedW;

        float viewH = viewRect.height();
        float mappedH = mappedRect.height();
        float heightRatio = viewH / mappedH;

        // If the image is narrower or shorter than the viewport, the larger ratio scales it up
        // until both sides cover it. For example, a viewport 1000 wide with 500 mapped gives 2,
        // and with a height ratio of 1.5 the result is 2. If both ratios are at most 1, the scale
        // stays 1.
        float targetScale = (widthRatio > 1.0f || heightRatio > 1.0f)
                ? Math.max(widthRatio, heightRatio)
                : 1.0f;

        float adjustX = 0f;
        float adjustY = 0f;

        RectF tempRect = new RectF();
        Matrix tmpMatrix = new Matrix();
        tmpMatrix.setScale(targetScale, targetScale);
        tmpMatrix.mapRect(tempRect, mappedRect);

        // Each axis shift closes a gap at one edge. Right and bottom are checked second, so they
        // win when both edges on an axis have gaps.
        if (tempRect.left > viewRect.left) {
            adjustX = viewRect.left - tempRect.left;
        }
        if (tempRect.right < viewRect.right) {
            adjustX = viewRect.right - tempRect.right;
        }
        if (tempRect.top > viewRect.top) {
            adjustY = viewRect.top - tempRect.top;
        }
        if (tempRect.bottom < viewRect.bottom) {
            adjustY = viewRect.bottom - tempRect.bottom;
        }

        float[] values = new float[9];
        displayMatrix.getValues(values);

        Matrix finalMatrix = new Matrix();
        finalMatrix.setValues(values);

        Matrix translateMatrix = new Matrix();
        translateMatrix.setScale(targetScale, targetScale);
        translateMatrix.postTranslate(adjustX, adjustY);

        // The correction is applied after the current matrix, so it works in screen space; 24 is
        // handed to MatrixAnimator as-is.
        finalMatrix.postConcat(translateMatrix);

        MatrixUpdateCallback listener = new MatrixUpdateCallback(this, (byte) 2);
        MatrixAnimator.animate(displayMatrix, finalMatrix, listener, 24);
    }

    public final void setThemeColor(Integer value) {
        if (StringUtils.areEqual(this.themeColor, value)) return;
        this.themeColor = value;
        invalidate();
    }

    public final void setOrgRectF(RectF rect) {
        if (rect == null) return;
        this.orgRect = rect;
    }

    public final Integer getThemeColor() {
        return this.themeColor;
    }

    /**
     * Roughly undoes the alignment done in onSizeChanged. It moves a copy of imageOrgMatrix by the
     * offset from orgRect's centre to the current display centre. It then scales that copy about
     * the display centre by display width over orgRect width, using 1 when orgRect has zero width.
     */
    public final Matrix getImageOrgMatrix() {
        RectF displayRect = new RectF();
        displayMatrix.mapRect(displayRect, baseRect);
        float scale = orgRect.width() == 0f ? 1f : displayRect.width() / orgRect.width();
        Matrix result = new Matrix(imageOrgMatrix);
        result.postTranslate(
                displayRect.centerX() - orgRect.centerX(),
                displayRect.centerY() - orgRect.centerY()
        );
        result.postScale(scale, scale, displayRect.centerX(), displayRect.centerY());
        return result;
    }

    /**
     * Each matrix gets its own copy, so panning displayMatrix never changes imageOrgMatrix or the
     * caller's matrix; null resets both to identity.
     */
    public final void setImageOrgMatrix(Matrix matrix) {
        if (matrix == null) {
            this.displayMatrix = new Matrix();
            this.imageOrgMatrix = new Matrix();
        } else {
            this.displayMatrix = new Matrix(matrix);
            this.imageOrgMatrix = new Matrix(matrix);
        }
    }

    public final Bitmap getResultBitmap() {
        return this.resultBitmap;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without image dimensions there is nothing to hit-test or zoom, so the event is declined.
        if (imageWidth <= 0 || imageHeight <= 0) return false;

        if (actionListener != null) {
            BaseHost aiRemove = (AiRemoveHost) actionListener;
            // While either host view is visible the editor declines touches so they reach other
            // views.
            if (ViewUtils.isVisible(aiRemove.primaryView) || ViewUtils.isVisible(aiRemove.secondaryView)) {
                return false;
            }
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                // A second finger marks the sequence as moved, so a pinch never ends in a tap.
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A 4-pixel slop on either axis separates a tap from a drag.
                if (!moved && (Math.abs(event.getX() - downX) > 4f || Math.abs(event.getY() - downY) > 4f)) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pointerCount == 1 && !moved) {
                    handleTap(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }

        // Every event also goes to the gesture handler, which calls back onDrag, onScale and
        // onGestureEnd.
        if (touchHandler != null) {
            touchHandler.onTouchEvent(event);
            invalidate();
        }
        return true;
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        // setLayerType runs only when the layer is not already hardware, so repeated invalidates
        // don't reset it.
        if (getLayerType() != LAYER_TYPE_HARDWARE) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        RectF dstRect = this.tempDisplayRect;
        dstRect.set(0f, 0f, imageWidth, imageHeight);
        displayMatrix.mapRect(dstRect);

        // Preview mode draws no boxes and returns early.
        if (showPreview) {
            Bitmap src = previewBitmap;
            // Falls back to baseBitmap when the preview bitmap is missing or not valid.
            if (src == null || !BitmapUtils.isValid(src)) src = baseBitmap;
            if (BitmapUtils.isValid(src)) {
                canvas.drawBitmap(src, displayMatrix, bitmapPaint);
            }

            Bitmap result = getResultBitmap();
            if (BitmapUtils.isValid(result)) {
                // Result is revealed from the left up to previewProgress of the image width
                float progress = previewProgress;
                float width = dstRect.width();
                float left = dstRect.left;
                // With dstRect.left 100, width 800 and progress 0.3, the result shows from 100 to
                // 340 and the underlying bitmap shows to the right.
                float clipRight = left + width * progress;
                float clipLeft = dstRect.left;
                float clipTop = dstRect.top;
                float clipBottom = dstRect.bottom;

                int saveCount = canvas.save();
                canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);
                try {
                    Bitmap bitmap = getResultBitmap();
                    canvas.drawBitmap(bitmap, displayMatrix, bitmapPaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
            return;
        }

        Bitmap baseBmp = baseBitmap;
        if (BitmapUtils.isValid(baseBmp)) {
            canvas.drawBitmap(baseBmp, displayMatrix, bitmapPaint);
        }

        Bitmap result = getResultBitmap();
        // The result is drawn over the base at the same matrix, so both must share the image's
        // pixel size.
        if (BitmapUtils.isValid(result) && !hideResult) {
            Bitmap r = getResultBitmap();
            canvas.drawBitmap(r, displayMatrix, bitmapPaint);
        }

        if (hideResult) return;
        if (hideShapes) return;
        if (beans.isEmpty()) return;

        int index = 0;
        for (ObjectBean bean : beans) {
            // num is 1-based and counts skipped beans too, so labels keep matching list positions.
            int num = index + 1;
            if (index < 0) CollectionUtils.throwIndexOverflow();
            index = num;

            ObjectBean b = bean;
            if (b.removed) continue;

            Rect rect = b.rect;
            if (rect.isEmpty()) continue;

            RectF rectToDisplay = this.tempShapeRect;
            rectToDisplay.set(rect);
            this.displayMatrix.mapRect(rectToDisplay);

            // Selected boxes get the white wash, a border and label in the theme colour (or the
            // dark colour) and white text. Unselected boxes get a white border and a white label
            // with dark text.
            if (b.selected) {
                int color = themeColor != null ? themeColor.intValue() : getMColorDark();

                Paint p = this.fillPaint;
                p.setColor(maskColor);
                canvas.drawRect(rectToDisplay, p);

                drawBoxBorder(canvas, rectToDisplay, color);
                drawIndexLabel(canvas, rectToDisplay, num, color, getMColorWhite());
            } else {
                drawBoxBorder(canvas, rectToDisplay, getMColorWhite());
                drawIndexLabel(canvas, rectToDisplay, num, getMColorWhite(), getMColorDark());
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout is skipped until image dimensions are known. The sizes used are viewWidth and
        // viewHeight from onMeasure, not w and h.
        if (imageWidth <= 0 || imageHeight <= 0) return;

        float imgAspect = (float) imageWidth / (float) imageHeight;
        float viewAspect = (float) viewWidth / (float) viewHeight;

        float drawWidth;
        float drawHeight;
        // Fit-centre: a 4000x3000 image (aspect 1.33) in a 1080x1920 view (0.56) takes the full
        // width. That gives a draw height of 810, and vertical centring puts top at 555 and bottom
        // at 1365.
        if (imgAspect > viewAspect) {
            drawWidth = viewWidth;
            drawHeight = drawWidth / imgAspect;
        } else {
            drawHeight = viewHeight;
            drawWidth = drawHeight * imgAspect;
        }

        float left = (viewWidth - drawWidth) / 2f;
        float top = (viewHeight - drawHeight) / 2f;
        float right = (viewWidth + drawWidth) / 2f;
        float bottom = (viewHeight + drawHeight) / 2f;

        viewRect.set(left, top, right, bottom);
        updateScales();

        if (orgRect.isEmpty()) {
            orgRect.set(0f, 0f, imageWidth, imageHeight);
        }

        RectF displayRect = new RectF();
        displayMatrix.mapRect(displayRect, baseRect);

        // Translation comes first, then scaling about orgRect's centre, so that centre stays put.
        // A zero ratio is replaced by 1 so the matrix is not collapsed.
        float scaleRatio = orgRect.width() / displayRect.width();

        displayMatrix.postTranslate(
                orgRect.centerX() - displayRect.centerX(),
                orgRect.centerY() - displayRect.centerY()
        );

        if (scaleRatio == 0.0f) {
            scaleRatio = 1f;
        }

        displayMatrix.postScale(scaleRatio, scaleRatio, orgRect.centerX(), orgRect.centerY());
        postInvalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the spec sizes in every measure mode; layout code reads these fields rather than
        // the arguments to onSizeChanged.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public final void updateScales() {
        // minScale is the fit ratio: a 1080x1920 view over a 4000x3000 image gives 0.27 and 0.64,
        // so 0.27. Zero ratios become 1.
        float widthRatio = (viewWidth * 1.0f) / imageWidth;
        float heightRatio = (viewHeight * 1.0f) / imageHeight;

        double wr = widthRatio == 0.0 ? 1.0 : widthRatio;
        double hr = heightRatio == 0.0 ? 1.0 : heightRatio;
        minScale = (float) Math.min(wr, hr);

        RectF mappedRect = new RectF();
        displayMatrix.mapRect(mappedRect, baseRect);

        // currentScale is recomputed from how large baseRect currently maps, relative to the image
        // size.
        double dwr = (mappedRect.width() * 1.0f) / imageWidth;
        double dhr = (mappedRect.height() * 1.0f) / imageHeight;

        dwr = dwr == 0.0 ? 1.0 : dwr;
        dhr = dhr == 0.0 ? 1.0 : dhr;

        currentScale = (float) Math.min(dwr, dhr);
    }

    public final void setBeans(List<ObjectBean> list) {
        this.beans = list;

        // Before swapping caches, the old one schedules a FileTask on a path under the app base
        // directory and empties its items and records.
        RemoveCache prev = this.cache;
        if (prev != null) {
            String path = FileUtils.resolve(FileUtils.baseDir(AppHolder.getContext()), "", "");
            TaskRunner.run(new FileTask(path, (byte) 0));
            prev.items.clear();
            prev.records.clear();
        }
        this.cache = new RemoveCache((byte) 0);

        invalidate();

        if (actionListener != null) {
            ((AiRemoveHost) actionListener).onStateChanged();
        }
    }

    public final void setActionListener(EditorActionListener listener) {
        this.actionListener = listener;
    }

    public final void applyResult(RemoveResult value) {
        BitmapUtils.recycle(resultBitmap);

        // The old result is recycled first. A cleared result, or one with a null or empty path,
        // leaves no result bitmap; otherwise it is decoded from the required path.
        this.resultBitmap = (value.cleared || value.path == null || value.path.length() == 0)
                ? null
                : BitmapLoader.decode(value.requirePath());

        this.hideResult = false;
        this.hideShapes = value.hideBoxes;

        List<ObjectBean> list = this.beans;
        // Removal comes only from removedIndices, so beans not listed become visible again.
        // Removed beans lose their selection, while others keep it.
        for (int i = 0; i < list.size(); i++) {
            ObjectBean bean = list.get(i);
            boolean isSelected = value.removedIndices.contains(i);
            bean.removed = isSelected;
            if (isSelected) {
                bean.selected = false;
            }
        }

        invalidate();

        if (actionListener != null) {
            ((AiRemoveHost) actionListener).onStateChanged();
        }
    }

    public final void cancelAnimation() {
        if (animator != null) {
            ValueAnimator animatorVal = animator;
            // A running animator is cancelled; the reference is dropped either way.
            if (animatorVal != null && animatorVal.isRunning()) {
                ValueAnimator runningAnimator = animator;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }
            }
            animator = null;
        }
    }

    // Picks the smallest visible box that contains the tapped point
    private final void handleTap(float x, float y) {
        EditorActionListener cb = actionListener;
        if (cb == null) return;
        if (hideShapes) return;
        if (beans.isEmpty()) return;

        Matrix inverse = new Matrix();
        if (!displayMatrix.invert(inverse)) return;

        float[] p = new float[]{x, y};
        inverse.mapPoints(p);
        float imgX = p[0];
        float imgY = p[1];

        int bestIdx = -1;
        float bestArea = Float.MAX_VALUE;

        int size = beans.size();
        for (int i = 0; i < size; i++) {
            ObjectBean bean = beans.get(i);
            if (bean.removed) continue;

            Rect r = bean.rect;
            if (r.isEmpty()) continue;

            if (imgX < r.left || imgX > r.right || imgY < r.top || imgY > r.bottom) continue;

            float area = (float) r.width() * r.height();
            if (area < bestArea) {
                bestArea = area;
                bestIdx = i;
            }
        }

        if (bestIdx >= 0) {
            ((AiRemoveHost) cb).onBeanClicked(bestIdx);
        }
    }

    private final int getMColorWhite() {
        return ((Number) colorWhiteLazy.getValue()).intValue();
    }

    private final int getMColorDark() {
        return ((Number) colorDarkLazy.getValue()).intValue();
    }

    /**
     * Returns the image bounds mapped to the screen as a new rect, since the scratch rect is
     * reused by onDraw.
     */
    public final RectF getDisplayRect() {
        float right = imageWidth;
        float bottom = imageHeight;
        RectF r = tempDisplayRect;
        r.set(0f, 0f, right, bottom);
        this.displayMatrix.mapRect(r);
        return new RectF(r);
    }

    /**
     * The first pass clips out the box interior, so the shadow and the stroke's outer half appear
     * only outside the box. The second pass redraws the whole stroke without a shadow. The shadow
     * is cleared after each use because strokePaint is shared.
     */
    public final void drawBoxBorder(Canvas canvas, RectF r, int color) {
        Paint p = strokePaint;
        p.setColor(color);
        p.setShadowLayer(shadowRadius, 0f, 0f, shadowColor);
        int saveCount = canvas.save();
        canvas.clipOutRect(r);
        canvas.drawRect(r, p);
        canvas.restoreToCount(saveCount);

        p.clearShadowLayer();
        canvas.drawRect(r, p);
    }

    /**
     * The label is a labelHeight square sitting inside the box's bottom-left corner.
     */
    public final void drawIndexLabel(Canvas canvas, RectF dst, int number, int bgColor, int textColor) {
        float labelRight = dst.left + labelHeight;
        RectF labelR = labelRect;
        labelR.set(dst.left, dst.bottom - labelHeight, labelRight, dst.bottom);

        Path path = labelPath;
        path.reset();
        path.addRoundRect(labelR, cornerRadii, Path.Direction.CW);

        Paint fill = fillPaint;
        fill.setColor(bgColor);
        canvas.drawPath(path, fill);

        Paint text = textPaint;
        text.setColor(textColor);
        Paint.FontMetrics fm = text.getFontMetrics();
        // ascent is negative, so subtracting the half-sum of ascent and descent from the centre
        // puts the glyphs' middle on the label's centre line.
        float baseY = labelR.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(number), labelR.centerX(), baseY, text);
    }
}
