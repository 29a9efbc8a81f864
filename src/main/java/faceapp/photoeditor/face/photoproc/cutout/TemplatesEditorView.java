/*
 * Places a cutout bitmap (baseBitmap) inside a template and lets the user move, zoom and rotate
 * it, then renders the same layers at any output size. setTemplate stores the cutout and template
 * and turns the template's margins into percentages. It then loads the background and foreground
 * (loadBitmaps), fits them to the view (updateDisplayMatrix sets bgRect and bgMatrix), fills the
 * slots with cropped copies of the cutout (layoutTemplateItems), and fits the cutout
 * (updateBaseMatrix and the fit-scale step). Those steps need a measured view, so onSizeChanged
 * runs the layout part again in the same order. onDraw and drawTemplate read the shared state:
 * displayMatrix for the cutout, bgMatrix for background and foreground, and the synchronized items
 * list for stickers. onTouchEvent works through tap, rotate and sticker flags, then passes each
 * event it does not return early on to GestureHelper, which calls back onDrag and onScale.
 */
package faceapp.photoeditor.face.photoproc.cutout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.AppState;
import unnamed.CutoutTemplate;
import unnamed.DimensionUtils;
import unnamed.GestureHelper;
import unnamed.MatrixUtils;
import unnamed.PropertyKeys;
import unnamed.StickerItem;
import unnamed.TemplateSlot;
import unnamed.TemplateSticker;
import unnamed.TransformGestureListener;
import unnamed.MathUtils;
import unnamed.PermissionHelper;
import unnamed.ViewActionListener;

/**
 * The template step of the cutout page: the cutout (baseBitmap) over a template's background and
 * under its foreground, with copies of it in the template's slots as stickers. One finger drags
 * the cutout (a tap shows its frame, the frame's corner handle rotates it about the template
 * centre) or a selected sticker (handles delete and rotate/scale it); two fingers move and zoom.
 * Guides show when the cutout is centred. drawTemplate renders the result at any size.
 */
public class TemplatesEditorView extends View implements TransformGestureListener {
    /**
     * Log tag for setTemplate's debug messages.
     */
    public static final String TAG = PropertyKeys.decode("", "");
    /**
     * View-space area of the fitted background, set by updateDisplayMatrix. It is the clip for
     * stickers and cutout, the centre for guides and the pivot for frame rotation; while empty,
     * the view's own bounds or centre are used instead.
     */
    public final RectF bgRect = new RectF();
    public final Paint checkerPaint;

    /**
     * Clears no flags and sets flags 3 (anti-alias and bitmap filtering) on every paint drawn
     * through the canvas.
     */
    public final PaintFlagsDrawFilter drawFilter;

    /**
     * Maps background and foreground pixels to view coordinates; drawTemplate appends its output
     * scale to a copy of it.
     */
    public final Matrix bgMatrix;

    /**
     * Fitted placement of the cutout before any user edit; updateBaseMatrix rebuilds it and copies
     * it into displayMatrix.
     */
    public final Matrix baseMatrix;

    /**
     * Current placement of the cutout in view coordinates; drags, zooms and frame rotations are
     * post-applied to it.
     */
    public final Matrix displayMatrix;

    public final RectF imageBounds;
    /**
     * Opaque bounds of the cutout (alpha above 127) in bitmap coordinates; the frame is drawn
     * around it, and mapped through displayMatrix it becomes transformedRect.
     */
    public final RectF templateRect;
    /**
     * Running estimate of the cutout zoom; onScale multiplies it by each step and accepts the step
     * only within 0.3 to 5 times baseScale.
     */
    public float imageScale;
    /**
     * Reference zoom for onScale's limits, set by updateBaseMatrix and setTemplate.
     */
    public float baseScale;
    /**
     * Set when ACTION_DOWN lands on the frame's rotate handle; until up or cancel, onTouchEvent
     * then routes every event to the rotate branch.
     */
    public boolean rotateMode;
    /**
     * Becomes true once the finger in rotateMode has moved beyond touch slop; the cutout turns
     * only after that.
     */
    public boolean rotateItemMode;
    /**
     * Rotation pivot for rotateMode, taken from the centre of bgRect (or of the view) at
     * touch-down.
     */
    public float pivotX;
    public float pivotY;
    /**
     * Touch-down point for rotateMode, used to measure the slop distance.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Angle in degrees of the last finger position around the pivot, in atan2's range of -180 to
     * 180.
     */
    public float prevRotateAngle;
    /**
     * Whether drawCropOverlay draws the frame and rotate handle; while false, rotateFrameRect is
     * empty and cannot be hit.
     */
    public boolean showCropFrame;
    /**
     * True when the frame was shown by a drag (startDragging) rather than by a tap, so gesture end
     * hides it again.
     */
    public boolean cropTapPending;
    /**
     * Set when a touch goes down on the cutout; cleared by cancel or by moving beyond slop, and on
     * up within slop it toggles the frame.
     */
    public boolean tapPending;
    public float tapDownX;
    public float tapDownY;
    public final Paint guidePaint;
    /**
     * Distance of 2 dp within which the cutout's centre counts as centred on an axis and shows
     * that axis's guide line.
     */
    public final float guideThreshold;
    public final Paint cropFramePaint;
    /**
     * On-screen size of the frame's rotate handle; drawCropOverlay divides it by the matrix scale
     * because the handle is drawn in bitmap coordinates.
     */
    public final float handleSize;
    /**
     * Scratch array for Matrix.getValues.
     */
    public final float[] matrixValues;
    /**
     * Rotate handle rect in bitmap coordinates, drawn under the concatenated displayMatrix.
     */
    public final RectF tmpHandleRect;
    /**
     * Rotate handle in view coordinates, hit-tested on ACTION_DOWN.
     */
    public final RectF rotateFrameRect;
    /**
     * templateRect mapped by displayMatrix into view coordinates; it is the tap area of the cutout
     * and the source of its centre for the guides.
     */
    public final RectF transformedRect;
    public final int touchSlop;
    public final PointF tmpPointA;
    public final PointF tmpPointB;
    /**
     * Source rect of the watermark bitmap, filled with its full size on first use.
     */
    public final RectF watermarkRect;
    /**
     * Watermark area in view coordinates after watermarkMatrix.
     */
    public final RectF watermarkDstRect;
    public final Matrix watermarkMatrix;
    /**
     * Stickers in draw order: onDraw paints from first to last and the touch hit test runs from
     * last to first, so the last item is the topmost one.
     */
    public final List items;
    /**
     * Per-frame scratch list, rebuilt in every onDraw from the visible, shown TemplateSticker
     * items.
     */
    public final ArrayList stickerItems;
    public final ArrayList bottomStickers;
    public final ArrayList topStickers;
    /**
     * Index into items of the selected sticker, -1 for none; getSelectedItem also requires the
     * item's selected flag.
     */
    public int selectedIndex;
    /**
     * Finger-to-centre distance at the previous move while dragging a sticker's rotate handle; set
     * to 0 on handle touch-down, so the first move only records a distance.
     */
    public float lastPinchDistance;
    /**
     * Constant true; onTouchEvent compares dragFromSelection against it to decide whether a move
     * drags the selected sticker.
     */
    public final boolean selectEnabled;
    /**
     * Last finger position used for dragging a selected sticker; (-1, -1) means none.
     */
    public final PointF lastTouchPoint;
    /**
     * Screen rects of the selected sticker's delete and rotate icons, refreshed in onDraw and
     * hit-tested on the next ACTION_DOWN.
     */
    public final RectF deleteHandleRect;
    public final RectF rotateHandleRect;
    public final boolean touchEnabled;
    /**
     * Detector that receives the events onTouchEvent passes on and reports two-finger moves and
     * zooms through onDrag and onScale.
     */
    public final GestureHelper scaleDetector;
    public final Bitmap closeIcon;
    public final Bitmap rotateIcon;
    public final Bitmap ratioIcon;
    public final Paint bitmapPaint;
    /**
     * Background decoded from template.backgroundPath; setTemplate recycles the old one before
     * loadBitmaps runs.
     */
    public Bitmap bgBitmap;
    public Bitmap fgBitmap;
    public String cloudPackageCacheDir;
    /**
     * The cutout; setTemplate stores it, and reset drops the reference without recycling it.
     */
    public Bitmap baseBitmap;
    /**
     * Measured view size, zero until onSizeChanged; setTemplate lays out nothing while either is
     * zero.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Size of the background bitmap, or of the cutout for the plain-cutout profile, that
     * updateDisplayMatrix fits into the view; zero means not known yet.
     */
    public float contentWidth;
    public float contentHeight;
    /**
     * Cached cutout size; setTemplate compares old and new values to decide whether to refit.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Template margins in percent of the template's size, set by setTemplate; scalePercent holds
     * the right edge, so scalePercent minus offsetXPercent is the slot width in percent.
     */
    public float offsetYPercent;
    public float offsetXPercent;
    public float scalePercent;
    /**
     * Whether onDraw paints the watermark; premium always turns it off.
     */
    public boolean drawWatermark;
    /**
     * Watermark image, decoded once by setTemplate and kept across templates.
     */
    public Bitmap watermarkBitmap;
    public CutoutTemplate template;

    /** The id of the background in use ("" for none), as the cut-out screen reads it. */
    public String templateKey = "";

    /** Drops the background (the cut-out screen is closing). */
    public final void resetState() {
        // Only clears these references and redraws; unlike reset it neither recycles the bitmaps
        // nor touches the matrices or the cutout.
        this.template = null;
        this.templateKey = "";
        this.bgBitmap = null;
        this.fgBitmap = null;
        invalidate();
    }
    /**
     * Compared in onDraw, drawTemplate, updateBaseMatrix and setTemplate with a fixed key from
     * PropertyKeys to choose the plain-cutout path (what drawTemplate calls isBase); setTemplate
     * copies it from the template's name.
     */
    public String profileName;
    /**
     * Placement to apply to displayMatrix once the view has a size and a cutout;
     * applyPendingMatrix uses it once and clears it.
     */
    public Matrix pendingMatrix;
    /**
     * Non-null while a sticker's rotate handle is being dragged; up and cancel clear it.
     */
    public PointF dragStartPoint;
    public float currentAngle;
    public float startAngle;
    /**
     * Set to selectEnabled when a touch-down selects a sticker and to false otherwise; a
     * single-finger move drags the sticker only when it equals selectEnabled.
     */
    public boolean dragFromSelection;
    /**
     * Set while the cutout is dragged, zoomed or rotated and cleared at gesture end; a guide is
     * drawn only if the cutout's centre is also within guideThreshold.
     */
    public boolean showGuides;

    public boolean needWatermark;

    public TemplatesEditorView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so the attributes are passed on to View.
        this(context, attrs, 4);
    }

    public TemplatesEditorView(Context context) {
        // Mask 6 has bit 2 set, so the three-argument constructor passes null attributes.
        this(context, null, 6);
    }

    public TemplatesEditorView(Context context, AttributeSet attrs, int defaultsMask) {
        // Bit 2 of defaultsMask replaces attrs with null; no other bit is read.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        this.checkerPaint = BitmapUtils.createCheckerboardPaint(context);
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.bgMatrix = new Matrix();
        this.baseMatrix = new Matrix();
        this.displayMatrix = new Matrix();
        this.imageBounds = new RectF();
        this.templateRect = new RectF();
        this.imageScale = 1.0F;
        this.baseScale = 1.0F;
        Paint guide = new Paint(1);
        guide.setColor(context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.text_color_light));
        Paint.Style style = Paint.Style.STROKE;
        guide.setStyle(style);
        guide.setStrokeWidth(DimensionUtils.dpToPx(context, 0.5F));
        this.guidePaint = guide;
        // Guides are 0.5 dp lines and snap within 2 dp; the frame below is a 1 dp line.
        this.guideThreshold = DimensionUtils.dpToPx(context, 2.0F);
        Paint frame = new Paint(1);
        frame.setColor(context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.text_color_light));
        frame.setStyle(style);
        frame.setStrokeWidth(DimensionUtils.dpToPx(context, 1.0F));
        this.cropFramePaint = frame;
        this.handleSize = DimensionUtils.dpToPx(context, 20.0F);
        this.matrixValues = new float[9];
        this.tmpHandleRect = new RectF();
        this.rotateFrameRect = new RectF();
        this.transformedRect = new RectF();
        // System touch slop in pixels; separates taps from drags and starts rotation in
        // rotateMode.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.tmpPointA = new PointF();
        this.tmpPointB = new PointF();
        this.watermarkRect = new RectF();
        this.watermarkDstRect = new RectF();
        this.watermarkMatrix = new Matrix();
        // The wrapper makes each single add, remove or get call synchronized.
        List synchronizedItems = Collections.synchronizedList(new ArrayList<>());
        this.items = synchronizedItems;
        this.stickerItems = new ArrayList<>();
        this.bottomStickers = new ArrayList<>();
        this.topStickers = new ArrayList<>();
        // No selection at start.
        this.selectedIndex = -1;
        this.lastPinchDistance = 1.0F;
        this.selectEnabled = true;
        // (-1, -1) marks that no sticker drag has started.
        this.lastTouchPoint = new PointF(-1.0F, -1.0F);
        this.cloudPackageCacheDir = "";
        this.deleteHandleRect = new RectF();
        this.rotateHandleRect = new RectF();
        // Overwritten a few lines below by setMDrawWatermark, which also applies the premium
        // check.
        this.drawWatermark = AppState.watermarkEnabled;

        this.touchEnabled = true;
        // two-finger move and zoom of the cutout or the selected sticker (onDrag/onScale)
        this.scaleDetector = new GestureHelper(context, this);
        new Paint(3).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 加载资源文件
        this.closeIcon = BitmapUtils.loadResourceBitmap(context, faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.icon_close_bg);
        this.rotateIcon = BitmapUtils.loadResourceBitmap(context, faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.handle_rotate);
        this.ratioIcon = BitmapUtils.loadResourceBitmap(context, faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.icon_cutout_ratio);
        this.bitmapPaint = new Paint(3);
        // needWatermark is still false at this point, so this resolves to watermarkEnabled and not
        // premium.
        this.setMDrawWatermark(this.needWatermark);
        this.profileName = PropertyKeys.decode("", "");
    }

    /**
     * Static access to the selection for code outside the class.
     */
    public static final StickerItem selectedItemOf(TemplatesEditorView view) {
        return view.getSelectedItem();
    }

    /**
     * Returns null for index -1, for an index beyond the list (for example index 2 after a delete
     * leaves two items), or when the item at the index is not flagged selected.
     */
    private final StickerItem getSelectedItem() {
        int i = this.selectedIndex;
        return !(i == -1) && i >= 0 && i < this.items.size() && ((StickerItem) this.items.get(this.selectedIndex)).selected ? (StickerItem) this.items.get(this.selectedIndex) : null;
    }

    /**
     * Aspect-fits the cutout into bgRect (or the whole view) and centres it. Example: rect
     * 1000x500 and bitmap 400x400 give scale min(2.5, 1.25) = 1.25, a 500x500 rect from x 250 to
     * 750. The result is always a new RectF, so callers never alter bgRect.
     */
    private final RectF getCheckerboardRect() {
        RectF rect = this.bgRect;
        if (rect.isEmpty()) {
            rect = new RectF((float) 0, (float) 0, (float) this.viewWidth, (float) this.viewHeight);
        }

        Bitmap bitmap = this.baseBitmap;
        if (!BitmapUtils.isValid(bitmap)) {
            return new RectF(rect);
        } else {
            float bw = (float) bitmap.getWidth();
            float bh = (float) bitmap.getHeight();
            if (!(bw <= (float) 0) && !(bh <= (float) 0) && !(rect.width() <= (float) 0) && !(rect.height() <= (float) 0)) {
                float scale = Math.min(rect.width() / bw, rect.height() / bh);
                float dw = bw * scale;
                float dh = bh * scale;
                float left = rect.centerX() - dw / 2.0F;
                float top = rect.centerY() - dh / 2.0F;
                return new RectF(left, top, left + dw, top + dh);
            } else {
                return new RectF(rect);
            }
        }
    }

    /**
     * The watermark shows when it is enabled globally or requested for this view, and never for
     * premium.
     */
    private final void setMDrawWatermark(boolean needWatermark) {
        this.drawWatermark = (AppState.watermarkEnabled || needWatermark) && !AppState.premium;
        this.invalidate();
    }

    @Override
    public final void onDrag(MotionEvent event, float dx, float dy) {
        if (this.hasSelectedItem()) {
            if (event.getPointerCount() != 1) {
                StickerItem selectedItem = this.getSelectedItem();
                if (selectedItem != null && selectedItem.transformEnabled) {
                    selectedItem.matrix.postTranslate(dx, dy);
                    selectedItem.matrix.mapPoints(selectedItem.dstPoints, selectedItem.srcPoints);
                }
            }
            return;
        }
        this.showGuides = true;
        this.startDragging();
        this.displayMatrix.postTranslate(dx, dy);
    }

    @Override
    public final void onScale(MotionEvent event, float scale, float focusX, float focusY) {
        if (event.getPointerCount() != 1) {
            if (this.hasSelectedItem()) {
                StickerItem selectedItem = this.getSelectedItem();
                if (selectedItem != null && selectedItem.transformEnabled) {
                    selectedItem.postScale(scale, focusX, focusY);
                }
            } else {
                this.showGuides = true;
                this.startDragging();
                float newScale = this.imageScale * scale;
                float limit = this.baseScale;
                if (!(newScale < 0.3F * limit) && !(newScale > limit * 5.0F)) {
                    this.imageScale = newScale;
                    this.displayMatrix.postScale(scale, scale, focusX, focusY);
                }
            }
        }
    }

    @Override
    public final void onGestureEnd() {
    }

    /** The angle in degrees of the line from pivot to point. */
    private static float angleOf(PointF point, PointF pivot) {
        // atan2 gives -180 to 180 degrees, so callers unwrap steps larger than 300 degrees that
        // come from crossing the ±180 line.
        return (float) Math.toDegrees(Math.atan2(point.y - pivot.y, point.x - pivot.x));
    }

    /**
     * Draws the current composition into a canvas of any size. The view-space layout is scaled
     * until it covers the canvas and is centred, so the overflow on one axis is cropped. Returns 0
     * on success and 263 when a background or foreground named by the template did not load, or
     * when no valid cutout exists.
     */
    public final int drawTemplate(Canvas canvas) {
        canvas.setDrawFilter(this.drawFilter);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        boolean isBase = TextUtils.equals(this.profileName, PropertyKeys.decode("", ""));
        float viewRatio = (float) this.viewWidth / (float) this.viewHeight;
        float canvasRatio = (float) width / (float) height;
        float scale;
        float tx;
        float ty;
        // A wider canvas matches widths and crops height. Example: view 1080x1920 (ratio 0.5625)
        // into 2160x2160 gives scale 2 and ty = -(3840 - 2160) / 2 = -840, so 840 pixels of scaled
        // height are lost above and below.
        if (canvasRatio > viewRatio) {
            scale = (float) width / (float) this.viewWidth;
            ty = (-((float) width / viewRatio - (float) height)) / 2.0F;
            tx = 0.0F;
        } else {
            scale = (float) height / (float) this.viewHeight;
            tx = (-((float) height * viewRatio - (float) width)) / 2.0F;
            ty = 0.0F;
        }

        // Maps view coordinates to canvas coordinates; every view-space matrix below gets it
        // appended.
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale, 0.0F, 0.0F);
        scaleMatrix.postTranslate(tx, ty);
        // Works on a copy so the on-screen placement stays untouched.
        Matrix displayMatrix = new Matrix(this.displayMatrix);
        displayMatrix.postConcat(scaleMatrix);
        // The plain-cutout profile draws the cutout alone, with no background, stickers or
        // foreground.
        if (isBase) {
            if (BitmapUtils.isValid(this.baseBitmap)) {
                canvas.drawBitmap(this.baseBitmap, displayMatrix, this.bitmapPaint);
                return 0;
            }
        } else {
            Matrix bgMatrix = new Matrix(this.bgMatrix);
            bgMatrix.postConcat(scaleMatrix);
            CutoutTemplate template = this.template;
            // A background is required only when the template names a file for it.
            if (!TextUtils.isEmpty(template != null ? template.backgroundPath : null)) {
                if (!BitmapUtils.isValid(this.bgBitmap)) {
                    return 263;
                }

                canvas.drawBitmap(this.bgBitmap, bgMatrix, this.bitmapPaint);
            }

            // Same visible and shown filter that onDraw uses, so the export matches the screen.
            ArrayList<TemplateSticker> stickers = new ArrayList<>();
            ArrayList<StickerItem> bottomStickers = new ArrayList<>();
            ArrayList<StickerItem> topStickers = new ArrayList<>();

            for (Object obj : this.items) {
                StickerItem item = (StickerItem) obj;
                if (item.visible && item.shown && item instanceof TemplateSticker) {
                    stickers.add((TemplateSticker) item);
                }
            }

            // Clips stickers, cutout and foreground to the background's area mapped into canvas
            // space.
            RectF clipRect = new RectF(this.bgRect);
            scaleMatrix.mapRect(clipRect);
            if (!clipRect.isEmpty()) {
                canvas.clipRect(clipRect);
            }

            for (TemplateSticker sticker : stickers) {
                // Each sticker is given the output scale and offset rather than a matrix.
                sticker.drawScaled(canvas, scale, tx, ty);
            }

            // Same layer order as onDraw: background, slot stickers, cutout, foreground.
            if (BitmapUtils.isValid(this.baseBitmap)) {
                canvas.drawBitmap(this.baseBitmap, displayMatrix, this.bitmapPaint);

                CutoutTemplate currentTemplate = this.template;
                if (!TextUtils.isEmpty(currentTemplate != null ? currentTemplate.foregroundPath : null)) {
                    if (!BitmapUtils.isValid(this.fgBitmap)) {
                        return 263;
                    }

                    canvas.drawBitmap(this.fgBitmap, bgMatrix, this.bitmapPaint);
                }

                for (StickerItem sticker : topStickers) {
                    sticker.drawScaled(canvas, scale, tx, ty);
                }

                return 0;
            }
        }
        return 263;
    }

    public final boolean getMNeedWatermark() {
        return this.needWatermark;
    }

    public final void setMNeedWatermark(boolean needWatermark) {
        this.needWatermark = needWatermark;
        this.setMDrawWatermark(needWatermark);
    }

    public final RectF getBgRectF() {
        return this.bgRect;
    }

    public final int getMViewWidth() {
        return this.viewWidth;
    }

    public final int getMViewHeight() {
        return this.viewHeight;
    }

    public final String getCloudPackageCacheDir() {
        return this.cloudPackageCacheDir;
    }

    /**
     * Returns a copy, so changes by the caller do not move the cutout.
     */
    public final Matrix getImageDisplayMatrix() {
        return new Matrix(this.displayMatrix);
    }

    public final String getProfileName() {
        return this.profileName;
    }

    /**
     * Draws the cutout and refreshes transformedRect; when the frame is shown, it also draws the
     * frame and rotate handle and stores the handle's screen rect.
     */
    public final void drawCropOverlay(Canvas canvas) {
        Bitmap icon = this.ratioIcon;
        float[] tmp = this.matrixValues;
        RectF handleRect = this.tmpHandleRect;
        if (BitmapUtils.isValid(this.baseBitmap)) {
            canvas.drawBitmap(this.baseBitmap, this.displayMatrix, this.bitmapPaint);
            // Computed even while the frame is hidden, because taps and guides read
            // transformedRect.
            this.transformedRect.set(this.templateRect);
            this.displayMatrix.mapRect(this.transformedRect);
            int count = canvas.save();

            try {
                if (this.showCropFrame) {
                    // The frame is drawn in bitmap coordinates under displayMatrix, so it follows
                    // the cutout's rotation and zoom.
                    canvas.concat(this.displayMatrix);
                    canvas.drawRect(this.templateRect, this.cropFramePaint);
                    if (BitmapUtils.isValid(icon)) {
                        float cornerX = this.templateRect.right;
                        float cornerY = this.templateRect.bottom;
                        this.displayMatrix.getValues(tmp);
                        // The length of the matrix's first column is the uniform scale whatever
                        // the rotation. Example: scale 2 turned 90 degrees gives values 0 and 2,
                        // length 2, so a 20 dp handle is drawn 10 dp wide in bitmap units and
                        // appears 20 dp on screen.
                        float scaleX = tmp[0];
                        float skewY = tmp[3];
                        float scale = (float) Math.sqrt((double) (skewY * skewY + scaleX * scaleX));
                        float size = scale > (float) 0 ? this.handleSize / scale : this.handleSize;
                        float half = size / (float) 2;
                        handleRect.set(cornerX - half, cornerY - half, cornerX + half, cornerY + half);
                        // The mapped rect is the axis-aligned bounds of the rotated handle, so
                        // under rotation the hit area is larger than the icon.
                        this.rotateFrameRect.set(handleRect);
                        this.displayMatrix.mapRect(this.rotateFrameRect);
                        canvas.drawBitmap(icon, (Rect) null, handleRect, (Paint) null);
                    } else {
                        this.rotateFrameRect.setEmpty();
                    }
                } else {
                    this.rotateFrameRect.setEmpty();
                }
            } finally {
                // Removes the concatenated matrix so later layers draw in view space.
                canvas.restoreToCount(count);
            }
        }
    }

    /**
     * Removes the earlier slot stickers and builds one TemplateSticker per template slot, each
     * showing the cutout cropped to its opaque bounds. Positions come from the slot percentages
     * applied to the template area given by viewLeft, viewTop, viewWidth and viewHeight.
     * this.template must be set; callers are setTemplate after assigning it, and onSizeChanged
     * only when it is non-null.
     */
    public final void layoutTemplateItems(float viewLeft, float viewTop, int viewWidth, int viewHeight) {
        // the slot copies are laid out again
        this.items.removeIf(item -> item instanceof TemplateSticker);
        Collection slots = this.template.slots;
        if (slots != null && !slots.isEmpty()) {
            for (TemplateSlot localTemplate : (List<TemplateSlot>) this.template.slots) {
                TemplateSticker sticker = new TemplateSticker();
                sticker.srcPoints = new float[10];
                sticker.dstPoints = new float[10];
                sticker.extras = new Bundle();
                new Bundle();
                new ArrayList<>();
                new ArrayList<>();
                sticker.matrix = new Matrix();
                sticker.savedMatrix = new Matrix();
                sticker.scale = 1.0;
                sticker.rotation = 0.0F;
                sticker.visible = true;
                sticker.shown = true;
                sticker.editable = true;
                sticker.layerIndex = -1;
                sticker.restoreMatrix = new Matrix();
                Context context = getContext();
                sticker.context = context;
                new RectF();
                new RectF();
                new PointF();
                // Filter flags 7 add dithering to anti-aliasing and bitmap filtering.
                sticker.drawFilter = new PaintFlagsDrawFilter(0, 7);
                sticker.transformEnabled = true;
                Paint paint = new Paint(3);
                sticker.borderPaint = paint;
                paint.setColor(-4473925);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(sticker.borderWidth);
                paint.setAntiAlias(true);
                DimensionUtils.dpToPx(context, 30.0F);
                // Padding and border are dp values; padding is divided later by the sticker scale.
                sticker.padding = (int) DimensionUtils.dpToPx(context, 5.0F);
                sticker.padding = (int) DimensionUtils.dpToPx(context, 5.0F);
                sticker.borderWidth = (int) DimensionUtils.dpToPx(context, 2.0F);
                sticker.cornerRadius = (int) DimensionUtils.dpToPx(context, 2.0F);
                sticker.positionX = -1;
                sticker.positionY = -1;
                sticker.ratio = 1.0F;
                sticker.fillPaint = new Paint(3);
                paint.setColor(-4473925);
                sticker.fillPaint.setStyle(Paint.Style.FILL);
                sticker.iconSize = (int) DimensionUtils.dpToPx(context, 10.0F);
                sticker.templateWidth = viewWidth;
                if (viewWidth <= 0) {
                    Log.e(PropertyKeys.decode("", ""),
                            PropertyKeys.decode("", ""));
                }
                sticker.templateHeight = viewHeight;

                // Each slot crops the cutout again from baseBitmap.
                Bitmap sourceBitmap = this.baseBitmap;
                if (sourceBitmap != null) {
                    // Bounds of pixels whose alpha exceeds 127; if the crop check fails, the full
                    // cutout is used uncropped.
                    RectF objRect = BitmapUtils.findOpaqueBounds(sourceBitmap, 127);
                    if (BitmapUtils.isValidCropRect(objRect, sourceBitmap.getWidth(), sourceBitmap.getHeight())) {
                        Rect rect = new Rect((int) objRect.left, (int) objRect.top, (int) objRect.right, (int) objRect.bottom);
                        if (BitmapUtils.isValid(sourceBitmap)) {
                            int w = rect.width();
                            int[] pixels = new int[rect.height() * w];
                            int j = 0;

                            // Copies the cropped area row by row into a packed array; j runs
                            // across the whole array.
                            for (int i = rect.top; i < rect.top + rect.height(); ++i) {
                                for (int k = rect.left; k < rect.left + rect.width(); ++j) {
                                    pixels[j] = sourceBitmap.getPixel(k, i);
                                    ++k;
                                }
                            }

                            sourceBitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                        } else {
                            sourceBitmap = null;
                        }
                    }
                } else {
                    sourceBitmap = null;
                }

                if (BitmapUtils.isValid(sourceBitmap)) {
                    float leftPercent = localTemplate.leftPercent;
                    // Example: viewWidth 1000, leftPercent 10 and viewLeft 40 put the sticker at x
                    // 140.
                    sticker.positionX = (int) (viewWidth * leftPercent / 100.0F + viewLeft);
                    sticker.positionY = (int) (viewHeight * localTemplate.topPercent / 100.0F + viewTop);
                    sticker.ratio = localTemplate.ratio;
                    // Slot width as a fraction of the template. Example: left 10 and right 60 give
                    // 0.5; a zero width falls back to the full width.
                    float widthRatio = (localTemplate.rightPercent - leftPercent) / 100.0F;
                    sticker.bitmap = sourceBitmap;
                    if (BitmapUtils.isValid(sourceBitmap)) {
                        float widthScale = widthRatio == 0.0F ? 1.0F : widthRatio;
                        sticker.bitmapWidth = sticker.bitmap.getWidth();
                        sticker.bitmapHeight = sticker.bitmap.getHeight();
                        // Scales the crop to the slot width. Example: templateWidth 1000, fraction
                        // 0.5 and a 250-pixel crop give scale 2.
                        double scale = sticker.scale = sticker.templateWidth * widthScale / sticker.bitmapWidth;
                        // The matrix scales padding along with the bitmap, so it is stored in
                        // bitmap pixels to keep it near 5 dp on screen.
                        sticker.padding = (int) (sticker.padding / scale);
                        sticker.matrix.reset();
                        float matrixScale = (float) sticker.scale;
                        sticker.matrix.postScale(matrixScale, matrixScale);
                        sticker.matrix.postTranslate(sticker.positionX, sticker.positionY);
                        // Points hold the corners top-left, top-right, bottom-right and
                        // bottom-left, then the centre at indices 8 and 9, with the frame
                        // extending inset beyond the bitmap. Example: a 250x100 crop with inset 5
                        // gives (-5,-5), (255,-5), (255,105), (-5,105) and centre (125,50).
                        float[] points = sticker.srcPoints;
                        float oldWidth = points[2] - points[0];
                        float oldHeight = points[5] - points[1];
                        float contentW = sticker.bitmapWidth;
                        int inset = sticker.padding + sticker.borderWidth;
                        float doubleInset = inset * 2;
                        float frameWidth = contentW + doubleInset;
                        float frameHeight = sticker.bitmapHeight + doubleInset;
                        float start = -inset;
                        points[0] = start;
                        points[1] = start;
                        float right = points[2] = start + frameWidth;
                        points[3] = start;
                        points[4] = right;
                        float bottom = points[5] = start + frameHeight;
                        points[6] = start;
                        points[7] = bottom;
                        points[8] = frameWidth / 2.0F + start;
                        points[9] = frameHeight / 2.0F + start;
                        // The old size is read before the points are rewritten; a new sticker
                        // starts with zeros, so this recentring applies only to a sticker whose
                        // frame already had a size.
                        if (oldWidth != 0.0F && oldHeight != 0.0F) {
                            sticker.matrix.preTranslate((oldWidth - frameWidth) / 2.0F, (oldHeight - frameHeight) / 2.0F);
                        }
                        sticker.matrix.mapPoints(sticker.dstPoints, points);
                        Bundle extras = sticker.extras;
                        Matrix restoreMatrix = sticker.restoreMatrix;
                        // A fresh sticker's restoreMatrix is the identity, so this undo step is
                        // skipped for it.
                        if (restoreMatrix != null && !restoreMatrix.isIdentity() && sticker.matrix != null) {
                            Matrix inverse = new Matrix();
                            sticker.restoreMatrix.invert(inverse);
                            sticker.matrix.postConcat(inverse);
                            sticker.matrix.mapPoints(sticker.dstPoints, sticker.srcPoints);
                            sticker.restoreMatrix.reset();
                        }
                        // Records the sticker's state in its extras bundle, with the matrices
                        // written as text.
                        extras.putBoolean(PropertyKeys.decode("", ""), sticker.editable);
                        String matrixKey = PropertyKeys.decode("", "");
                        float[] matrixValues = new float[9];
                        sticker.matrix.getValues(matrixValues);
                        extras.putString(matrixKey, Arrays.toString(matrixValues));
                        extras.putDouble(PropertyKeys.decode("", ""), sticker.scale);
                        extras.putFloat(PropertyKeys.decode("", ""), sticker.rotation);
                        extras.putInt(PropertyKeys.decode("", ""), sticker.layerIndex);
                        extras.putInt(PropertyKeys.decode("", ""), sticker.templateWidth);
                        extras.putInt(PropertyKeys.decode("", ""), sticker.templateHeight);
                        String savedMatrixKey = PropertyKeys.decode("", "");
                        Matrix savedMatrix = sticker.savedMatrix;
                        float[] savedValues = new float[9];
                        savedMatrix.getValues(savedValues);
                        extras.putString(savedMatrixKey, Arrays.toString(savedValues));
                        extras.putBoolean(PropertyKeys.decode("", ""), sticker.visible);
                        extras.putBoolean(PropertyKeys.decode("", ""), false);
                        extras.putBoolean(PropertyKeys.decode("", ""), false);
                        extras.putBoolean(PropertyKeys.decode("", ""), sticker.selected);
                        extras.putInt(PropertyKeys.decode("", ""), sticker.borderWidth);
                        extras.putInt(PropertyKeys.decode("", ""), sticker.padding);
                        extras.putInt(PropertyKeys.decode("", ""), sticker.cornerRadius);
                        extras.putBoolean(PropertyKeys.decode("", ""), sticker.shown);
                        // Slot stickers are appended after any remaining items, so they draw above
                        // them.
                        this.items.add(sticker);
                        continue;
                    }
                    // A sticker whose bitmap is invalid is not added.
                    Log.e(TemplateSticker.TAG, PropertyKeys.decode("", ""));
                }
            }
        }
    }

    /**
     * Returns the view to its empty state. Background and foreground are recycled, while the
     * cutout is only dropped. items, selectedIndex and pendingMatrix are not changed here.
     */
    public final void reset() {
        this.imageScale = 1.0F;
        this.baseScale = 1.0F;
        BitmapUtils.recycle(this.bgBitmap, this.fgBitmap);
        this.bgBitmap = null;
        this.fgBitmap = null;
        this.template = null;
        this.baseBitmap = null;
        this.contentWidth = 0.0F;
        this.contentHeight = 0.0F;
        this.bitmapWidth = 0;
        this.bitmapHeight = 0;
        this.bgMatrix.reset();
        this.baseMatrix.reset();
        this.displayMatrix.reset();
        this.watermarkMatrix.reset();
        this.bgRect.setEmpty();
        this.imageBounds.setEmpty();
        this.templateRect.setEmpty();
        this.watermarkRect.setEmpty();
        this.watermarkDstRect.setEmpty();
        this.transformedRect.setEmpty();
        this.dragStartPoint = null;
        this.lastPinchDistance = 1.0F;
        this.dragFromSelection = false;
        this.currentAngle = 0.0F;
        this.startAngle = 0.0F;
        this.lastTouchPoint.set(-1.0F, -1.0F);
        this.profileName = PropertyKeys.decode("", "");
        this.invalidate();
    }

    public final void setCloudPackageCacheDir(String dir) {
        this.cloudPackageCacheDir = dir;
    }

    /**
     * Fits the cutout into the view, then shrinks it to the template's slot width. Example: view
     * 1080x1920 and bitmap 540x960 give scale 2; scalePercent 80 and offsetXPercent 20 give ratio
     * 0.6, so scale 1.2. A ratio outside 0 to 2 means no usable slot: other profiles take 0.7 of
     * the fit, and the plain-cutout profile keeps the full fit.
     */
    public final void updateBaseMatrix() {
        if (!BitmapUtils.isValid(this.baseBitmap)) {
            return;
        }
        this.bitmapWidth = this.baseBitmap.getWidth();
        this.bitmapHeight = this.baseBitmap.getHeight();
        float scale = Math.min((float) this.viewHeight / (float) this.bitmapHeight, (float) this.viewWidth / (float) this.bitmapWidth);
        float ratio = (this.scalePercent - this.offsetXPercent) / 100.0F;
        if (!(ratio > 0.0F) || !(ratio < 2.0F)) {
            if (!TextUtils.equals(this.profileName, PropertyKeys.decode("", ""))) {
                scale *= 0.7F;
            }
        } else {
            scale *= ratio;
        }

        // Centred by default; a non-zero offset instead places the edge inside a bgRect-sized area
        // centred in the view. Example: view and bgRect 1080 wide with offsetXPercent 20 give left
        // 216.
        float left = (float) this.viewWidth / 2.0F - (float) this.bitmapWidth * scale / 2.0F;
        float top = (float) this.viewHeight / 2.0F - (float) this.bitmapHeight * scale / 2.0F;
        float bgWidth = this.bgRect.width();
        float bgHeight = this.bgRect.height();
        if (this.offsetXPercent != 0.0F) {
            left = ((float) this.viewWidth - bgWidth) / 2.0F + this.offsetXPercent * bgWidth / 100;
        }

        if (this.offsetYPercent != 0.0F) {
            top = ((float) this.viewHeight - bgHeight) / 2.0F + this.offsetYPercent * bgHeight / 100;
        }

        this.baseMatrix.reset();
        this.baseMatrix.postScale(scale, scale);
        this.baseMatrix.postTranslate(left, top);
        this.displayMatrix.set(this.baseMatrix);
        // Enlarges the visible cutout by 1% about the view centre, on top of the fitted base.
        this.displayMatrix.postScale(1.01F, 1.01F, (float) this.viewWidth / 2.0F, (float) this.viewHeight / 2.0F);
        // baseScale takes the current imageScale, not the fit scale computed here, so onScale's
        // limits are relative to that value.
        this.baseScale = this.imageScale;
    }

    /**
     * Decodes each path the template names. A failed decode leaves the field null, and an empty
     * path leaves the field as it was, so callers recycle beforehand.
     */
    public final void loadBitmaps() {
        CutoutTemplate template = this.template;
        String bgFile = template != null ? template.backgroundPath : null;
        String fgFile = template != null ? template.foregroundPath : null;
        if (!TextUtils.isEmpty(bgFile)) {
            Bitmap background = null;

            try {
                background = BitmapFactory.decodeFile(bgFile);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            this.bgBitmap = background;
        }

        if (!TextUtils.isEmpty(fgFile)) {
            Bitmap foreground = null;

            try {
                foreground = BitmapFactory.decodeFile(fgFile);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            this.fgBitmap = foreground;
        }
    }

    public final boolean hasSelectedItem() {
        return this.selectedIndex != -1 && this.getSelectedItem() != null;
    }

    /**
     * Aspect-fits the background into the view and sets bgRect, bgMatrix and the watermark
     * placement; it does nothing while the content size is unknown. Example: view 1080x1920 and
     * content 1000x1000 give scale 1.08; height has room to spare, so bgRect spans the full width
     * from y 420 to 1500.
     */
    public final void updateDisplayMatrix() {
        if (!(this.contentWidth <= (float) 0) && !(this.contentHeight <= (float) 0)) {
            float heightScale = (float) this.viewHeight / this.contentHeight;
            float widthScale = (float) this.viewWidth / this.contentWidth;
            float scale = Math.min(heightScale, widthScale);
            RectF rect = this.bgRect;
            if (heightScale > widthScale) {
                float centerY = (float) this.viewHeight / 2.0F;
                float halfHeight = this.contentHeight * scale / 2.0F;
                rect.set(0.0F, centerY - halfHeight, (float) this.viewWidth, halfHeight + centerY);
            } else {
                float centerX = (float) this.viewWidth / 2.0F;
                float halfWidth = this.contentWidth * scale / 2.0F;
                rect.set(centerX - halfWidth, 0.0F, halfWidth + centerX, (float) this.viewHeight);
            }

            // Grows the rect by half a pixel on every side, so the clips in onDraw and
            // drawTemplate reach slightly past the scaled background edge.
            rect.inset(-0.5F, -0.5F);
            this.bgMatrix.reset();
            this.bgMatrix.postScale(scale, scale);
            this.bgMatrix.postTranslate((float) this.viewWidth / 2.0F - this.contentWidth * scale / 2.0F, (float) this.viewHeight / 2.0F - this.contentHeight * scale / 2.0F);
            if (BitmapUtils.isValid(this.watermarkBitmap)) {
                RectF srcRect = this.watermarkRect;
                if (srcRect.isEmpty()) {
                    srcRect.set(0.0F, 0.0F, (float) this.watermarkBitmap.getWidth(), (float) this.watermarkBitmap.getHeight());
                }

                // Watermark is 102 dp wide, centred horizontally, with its bottom on bgRect's
                // bottom edge.
                float targetWidth = DimensionUtils.dpToPx(this.getContext(), 102.0F);
                float watermarkScale = targetWidth / (float) this.watermarkBitmap.getWidth();
                this.watermarkMatrix.reset();
                this.watermarkMatrix.setScale(watermarkScale, watermarkScale);
                float halfViewWidth = (float) (this.viewWidth / 2);
                // Half widths use integer division, so odd sizes lose half a pixel.
                this.watermarkMatrix.postTranslate(halfViewWidth - (float) (this.watermarkBitmap.getWidth() / 2) * watermarkScale, rect.bottom - (float) this.watermarkBitmap.getHeight() * watermarkScale - 0.0F);
                this.watermarkMatrix.mapRect(this.watermarkDstRect, srcRect);
            }
        }
    }

    /**
     * Puts a stored placement on the cutout once a bitmap and a view size exist, then clears it so
     * it is applied only once. imageScale is taken from the first column's length so onScale's
     * limits match the restored zoom.
     */
    public final void applyPendingMatrix() {
        Matrix local = this.pendingMatrix;
        if (local != null && BitmapUtils.isValid(this.baseBitmap)) {
            if (this.viewWidth <= 0 || this.viewHeight <= 0) {
                return;
            }

            this.displayMatrix.set(local);
            this.displayMatrix.getValues(this.matrixValues);
            float scaleX = this.matrixValues[0];
            float scaleY = this.matrixValues[3];
            float scale = (float) Math.sqrt((double) (scaleX * scaleX + scaleY * scaleY));
            if (scale > 0.0F) {
                this.imageScale = scale;
            }

            this.pendingMatrix = null;
            this.invalidate();
        }
    }

    /**
     * Shows the frame for a drag and marks it temporary; a frame already shown by a tap is left as
     * it is and stays shown after the gesture.
     */
    public final void startDragging() {
        if (!this.showCropFrame) {
            this.showCropFrame = true;
            this.cropTapPending = true;
            this.invalidate();
        }
    }

    public final void setImageScale(float scale) {
        this.imageScale = scale;
    }

    public final float getImageScale() {
        return this.imageScale;
    }

    /**
     * Installs a cutout and template. Any call with an invalid bitmap changes nothing. Without a
     * measured view, only the old background and foreground are recycled; the layout then runs
     * from onSizeChanged.
     */
    public final void setTemplate(Bitmap bitmap, CutoutTemplate info) {
        if (!BitmapUtils.isValid(bitmap)) {
            return;
        }
        this.templateKey = info.id;
        this.cloudPackageCacheDir = getContext().getCacheDir().getPath();
        this.profileName = info.name;
        // Frame bounds are the cutout's pixels with alpha above 127.
        this.templateRect.set(BitmapUtils.findOpaqueBounds(bitmap, 127));
        this.baseBitmap = bitmap;
        float right = info.right;
        float top = info.top;
        int height = info.height;
        int width = info.width;
        boolean watermark = true;

        float left = info.left;
        float leftPercent;
        // A width above 1 means the margins are pixels of a width x height template, and they are
        // turned into percentages. Example: width 1000, height 2000, left 100, top 500 and right
        // 200 give 10, 25 and 80, the last being the right edge's position. Otherwise the values
        // are already percentages.
        if (width > 1) {
            float widthF = width;
            leftPercent = left / widthF * 100.0F;
            info.leftPercent = leftPercent;
            top = top / height * 100.0F;
            info.topPercent = top;
            right = 100.0F - right / widthF * 100.0F;
            info.rightPercent = right;
        } else {
            info.leftPercent = left;
            info.topPercent = top;
            info.rightPercent = right;
            leftPercent = left;
        }

        this.offsetYPercent = top;
        this.offsetXPercent = leftPercent;
        this.scalePercent = right;
        this.template = info;

        // Old stickers go before the new layout.
        this.items.clear();
        Log.d(TAG, new StringBuilder(PropertyKeys.decode("", "")).append((Object) info.name)
                .append(PropertyKeys.decode("", "")).toString());
        Bitmap decoded = null;
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            // The plain-cutout profile loads no background and needs no watermark.
            if (TextUtils.equals(info.name, PropertyKeys.decode("", ""))) {
                watermark = false;
            } else {
                try {
                    // Old images are recycled before loadBitmaps replaces them.
                    if (this.bgBitmap != null) {
                        this.bgBitmap.recycle();
                    }

                    if (this.fgBitmap != null) {
                        this.fgBitmap.recycle();
                    }

                    this.loadBitmaps();
                    if (!BitmapUtils.isValid(this.bgBitmap)) {
                        Log.d(TAG, PropertyKeys.decode("", ""));
                    } else {
                        // Content size comes from the background, and bgRect is rebuilt only when
                        // that size changes.
                        float oldWidth = this.contentWidth;
                        float oldHeight = this.contentHeight;
                        this.contentWidth = (float) this.bgBitmap.getWidth();
                        this.contentHeight = (float) this.bgBitmap.getHeight();
                        if (oldWidth != this.contentWidth || oldHeight != this.contentHeight) {
                            this.updateDisplayMatrix();
                        }

                        // Template area fitted into the view, matching bgRect. Example: content
                        // 1000x1000 in a 1080x1920 view gives 1080x1080 at top (1920 - 1080) / 2 =
                        // 420.
                        int fitWidth = this.viewWidth;
                        int fitHeight = this.viewHeight;
                        if (this.contentWidth > 0.0F && this.contentHeight > 0.0F) {
                            float widthF = fitWidth;
                            float heightF = fitHeight;
                            if (this.contentWidth / this.contentHeight > widthF / heightF) {
                                fitHeight = (int) (float) Math.ceil(widthF * this.contentHeight / this.contentWidth);
                            } else {
                                fitWidth = (int) (float) Math.ceil(heightF * this.contentWidth / this.contentHeight);
                            }
                        }

                        this.layoutTemplateItems((this.viewWidth - fitWidth) / 2.0F, (this.viewHeight - fitHeight) / 2.0F, fitWidth, fitHeight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            }

            // drawWatermark is not recomputed here; setMNeedWatermark does that.
            this.needWatermark = watermark;
            baseLayout:
            {
                // The cutout fit runs only for templates of type 0.
                if (info.type == 0 && BitmapUtils.isValid(this.baseBitmap)) {
                    try {
                        int oldWidth = this.bitmapWidth;
                        int oldHeight = this.bitmapHeight;
                        if (!BitmapUtils.isValid(this.baseBitmap)) {
                            break baseLayout;
                        }

                        this.bitmapWidth = this.baseBitmap.getWidth();
                        this.bitmapHeight = this.baseBitmap.getHeight();
                        this.imageBounds.set(0.0F, 0.0F, (float) this.bitmapWidth, (float) this.bitmapHeight);
                        // Watermark is decoded once and kept for later templates.
                        if (!BitmapUtils.isValid(this.watermarkBitmap)) {
                            Resources res = this.getContext().getResources();

                            try {
                                decoded = BitmapFactory.decodeResource(res,
                                        faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.ic_splash_name);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            this.watermarkBitmap = decoded;
                        }

                        // Refits only when the cutout's size changed.
                        if (oldWidth != this.bitmapWidth || oldHeight != this.bitmapHeight) {
                            this.updateBaseMatrix();
                        }

                        // For the plain-cutout profile, the background area is sized to the cutout
                        // itself.
                        if (TextUtils.equals(this.profileName, PropertyKeys.decode("", ""))) {
                            this.contentWidth = (float) this.bitmapWidth;
                            this.contentHeight = (float) this.bitmapHeight;
                            this.updateDisplayMatrix();
                            this.postInvalidate();
                        }
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        Log.d(TAG, PropertyKeys.decode("", ""));
                        break baseLayout;
                    }

                    // Fit scale of the whole cutout, overriding what updateBaseMatrix set.
                    // Example: view 1080x1920 and bitmap 540x960 give 2.
                    this.baseScale = this.imageScale = Math.min(this.viewWidth * 1.0F / this.bitmapWidth, this.viewHeight * 1.0F / this.bitmapHeight);
                }
            }

            // Runs last, so a stored placement overrides the fitted one.
            this.applyPendingMatrix();
            this.postInvalidate();
            return;
        }

        if (this.bgBitmap != null) {
            this.bgBitmap.recycle();
        }

        if (this.fgBitmap != null) {
            this.fgBitmap.recycle();
        }

        this.bgBitmap = null;
        this.fgBitmap = null;
    }

    /**
     * The order matters: bgRect first, because updateBaseMatrix reads its width for offsets; then
     * the fitted cutout; then any stored placement on top of it; then the slot stickers for the
     * new template area.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        this.updateDisplayMatrix();
        this.updateBaseMatrix();
        this.applyPendingMatrix();
        if (this.template != null && this.contentWidth > 0.0F && this.contentHeight > 0.0F) {
            int fitWidth = this.viewWidth;
            int fitHeight = this.viewHeight;
            float widthF = fitWidth;
            float heightF = fitHeight;
            if (this.contentWidth / this.contentHeight > widthF / heightF) {
                fitHeight = (int) (float) Math.ceil(widthF * this.contentHeight / this.contentWidth);
            } else {
                fitWidth = (int) (float) Math.ceil(heightF * this.contentWidth / this.contentHeight);
            }

            this.layoutTemplateItems((this.viewWidth - fitWidth) / 2.0F, (this.viewHeight - fitHeight) / 2.0F, fitWidth, fitHeight);
        }

        this.invalidate();
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        if (this.getLayerType() != View.LAYER_TYPE_HARDWARE) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, (Paint) null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(this.drawFilter);
        // The checkerboard shows through wherever no background image is drawn.
        if (TextUtils.equals(this.profileName, PropertyKeys.decode("", "")) || !BitmapUtils.isValid(this.bgBitmap)) {
            Paint checker = this.checkerPaint;
            if (checker != null) {
                canvas.drawRect(this.getCheckerboardRect(), checker);
            }
        }

        if (TextUtils.equals(this.profileName, PropertyKeys.decode("", ""))) {
            RectF checkerboardRect = this.getCheckerboardRect();
            // Saved and restored so the checkerboard clip does not reach the guides.
            int count = canvas.save();

            try {
                canvas.clipRect(checkerboardRect);
                this.drawCropOverlay(canvas);
            } finally {
                canvas.restoreToCount(count);
            }
        } else {
            if (BitmapUtils.isValid(this.bgBitmap)) {
                canvas.drawBitmap(this.bgBitmap, this.bgMatrix, this.bitmapPaint);
            }

            this.stickerItems.clear();
            this.bottomStickers.clear();
            this.topStickers.clear();

            for (Object obj : this.items) {
                StickerItem item = (StickerItem) obj;
                if (item.visible && item.shown && item instanceof TemplateSticker) {
                    this.stickerItems.add(item);
                }
            }

            boolean clipped;
            // The clip is applied once and never restored in this branch, so every later layer,
            // including handles, watermark and guides, is clipped to bgRect.
            if (!this.stickerItems.isEmpty()) {
                canvas.clipRect(this.bgRect);
                for (Object obj : this.stickerItems) {
                    ((TemplateSticker) obj).draw(canvas);
                }
                clipped = true;
            } else {
                clipped = false;
            }

            if (BitmapUtils.isValid(this.baseBitmap)) {
                if (!clipped) {
                    canvas.clipRect(this.bgRect);
                }

                this.drawCropOverlay(canvas);
            } else {
                // Without a cutout, the hit areas are cleared so touches cannot land on stale
                // rects.
                this.transformedRect.setEmpty();
                this.rotateFrameRect.setEmpty();
            }

            if (BitmapUtils.isValid(this.fgBitmap)) {
                canvas.drawBitmap(this.fgBitmap, this.bgMatrix, this.bitmapPaint);
            }

            for (Object obj : this.topStickers) {
                ((StickerItem) obj).draw(canvas);
            }

            // The selection frame is drawn under the sticker's matrix, so its width and corner
            // radius are divided by the sticker scale. Example: borderWidth 6 and scale 2 give 3
            // units, which show as 6 pixels.
            StickerItem selectedItem = this.getSelectedItem();
            if (selectedItem != null && selectedItem.transformEnabled) {
                TemplateSticker sticker = (TemplateSticker) selectedItem;
                Paint p = sticker.borderPaint;
                if (sticker.selected) {
                    canvas.save();
                    canvas.concat(sticker.matrix);
                    canvas.setDrawFilter(sticker.drawFilter);
                    p.setStrokeWidth((float) ((double) sticker.borderWidth / sticker.scale));
                    RectF stickerRectF = new RectF(sticker.srcPoints[0], sticker.srcPoints[1], sticker.srcPoints[4], sticker.srcPoints[5]);
                    float radius = (float) (sticker.cornerRadius / sticker.scale);
                    canvas.drawRoundRect(stickerRectF, radius, radius, p);
                    canvas.restore();
                }

                // Delete and rotate icons are centred on the mapped top-left and bottom-right
                // corners; their rects are stored for the next ACTION_DOWN.
                Bitmap close = this.closeIcon;
                if (BitmapUtils.isValid(close)) {
                    this.deleteHandleRect.setEmpty();
                    float left = selectedItem.dstPoints[0] - close.getWidth() / 2.0F;
                    float top = selectedItem.dstPoints[1] - close.getHeight() / 2.0F;
                    canvas.drawBitmap(close, left, top, (Paint) null);
                    this.deleteHandleRect.set(left, top, close.getWidth() + left, close.getHeight() + top);
                }

                Bitmap rotate = this.rotateIcon;
                if (BitmapUtils.isValid(rotate)) {
                    this.rotateHandleRect.setEmpty();
                    float left = selectedItem.dstPoints[4] - rotate.getWidth() / 2.0F;
                    float top = selectedItem.dstPoints[5] - rotate.getHeight() / 2.0F;
                    canvas.drawBitmap(rotate, left, top, (Paint) null);
                    this.rotateHandleRect.set(left, top, rotate.getWidth() + left, rotate.getHeight() + top);
                }
            }

            if (BitmapUtils.isValid(this.watermarkBitmap) && this.drawWatermark) {
                canvas.drawBitmap(this.watermarkBitmap, this.watermarkMatrix, this.bitmapPaint);
            }
        }

        // Guide centre is bgRect's centre, or the view centre when no background is laid out.
        float centerX = !this.bgRect.isEmpty() ? this.bgRect.centerX() : (float) this.viewWidth / 2.0F;
        float centerY = !this.bgRect.isEmpty() ? this.bgRect.centerY() : (float) this.viewHeight / 2.0F;
        // A vertical guide means the cutout is horizontally centred within guideThreshold, and a
        // horizontal guide means it is vertically centred.
        boolean drawVertical = this.showGuides && !this.transformedRect.isEmpty() && Math.abs(this.transformedRect.centerX() - centerX) <= this.guideThreshold;
        boolean drawHorizontal = this.showGuides && !this.transformedRect.isEmpty() && Math.abs(this.transformedRect.centerY() - centerY) <= this.guideThreshold;
        if (drawHorizontal) {
            canvas.drawLine(0.0F, centerY, (float) this.viewWidth, centerY, this.guidePaint);
        }

        if (drawVertical) {
            canvas.drawLine(centerX, 0.0F, centerX, (float) this.viewHeight, this.guidePaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.touchEnabled && this.isEnabled()) {
            float slop = this.touchSlop;
            // Tap detection inside the cutout. Example: with a slop of 24, an offset of (10, 20)
            // gives 500, which is below 576, so it is still a tap.
            if (this.tapPending) {
                int action = event.getActionMasked();
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            this.tapPending = false;
                        }
                    } else {
                        float dx = event.getX() - this.tapDownX;
                        float dy = event.getY() - this.tapDownY;
                        // Beyond slop the touch becomes a drag, and the frame is shown as
                        // temporary.
                        if (dy * dy + dx * dx > slop * slop) {
                            this.startDragging();
                            this.tapPending = false;
                        }
                    }
                } else {
                    float dx = event.getX() - this.tapDownX;
                    float dy = event.getY() - this.tapDownY;
                    boolean isTap = dy * dy + dx * dx <= slop * slop && !this.transformedRect.isEmpty() && this.transformedRect.contains(event.getX(), event.getY());
                    this.tapPending = false;
                    if (isTap) {
                        // A tap toggles the frame and makes it permanent; hiding it also ends any
                        // rotation.
                        boolean wasShown = this.showCropFrame;
                        this.showCropFrame = !wasShown;
                        this.cropTapPending = false;
                        if (wasShown) {
                            this.rotateMode = false;
                            this.rotateItemMode = false;
                        }

                        this.invalidate();
                        return true;
                    }
                }
            }

            // Handle rotation of the cutout about the template centre; every event returns here.
            if (this.rotateMode) {
                int action = event.getActionMasked();
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            this.rotateMode = false;
                            this.rotateItemMode = false;
                            this.showGuides = false;
                            if (this.cropTapPending) {
                                this.showCropFrame = false;
                                this.cropTapPending = false;
                                this.invalidate();
                            }

                            this.invalidate();
                            return true;
                        }
                    } else {
                        float dx = event.getX() - this.touchDownX;
                        float dy = event.getY() - this.touchDownY;
                        if (this.rotateItemMode) {
                            this.tmpPointA.set(event.getX(), event.getY());
                            this.tmpPointB.set(this.pivotX, this.pivotY);
                            float angle = angleOf(this.tmpPointA, this.tmpPointB);
                            float delta = this.prevRotateAngle - angle;
                            // Unwraps the ±180 crossing. Example: previous 170 and now -175 give
                            // 345, replaced by (360 - 345) × -1 = -15, the same value a step from
                            // 170 to 185 would give.
                            if (Math.abs(delta) > 300.0F) {
                                float sign = -delta / Math.abs(delta);
                                delta = (360.0F - Math.abs(delta)) * sign;
                            }

                            this.showGuides = true;
                            this.displayMatrix.postRotate(delta, this.pivotX, this.pivotY);
                            this.prevRotateAngle = angle;
                            this.invalidate();
                            return true;
                        }

                        // The first move beyond slop only records the start angle; rotation
                        // applies from the next move.
                        if (!(dy * dy + dx * dx <= slop * slop)) {
                            this.rotateItemMode = true;
                            this.tmpPointA.set(event.getX(), event.getY());
                            this.tmpPointB.set(this.pivotX, this.pivotY);
                            this.prevRotateAngle = angleOf(this.tmpPointA, this.tmpPointB);
                            return true;
                        }
                    }

                    return true;
                }

                // On up the rotation ends and a frame shown only for the drag is hidden again.
                this.rotateMode = false;
                this.rotateItemMode = false;
                this.showGuides = false;
                if (this.cropTapPending) {
                    this.showCropFrame = false;
                    this.cropTapPending = false;
                    this.invalidate();
                }

                this.invalidate();
                return true;
            }

            int action = event.getActionMasked();
            boolean selectEnabled = this.selectEnabled;
            PointF lastTouchPoint = this.lastTouchPoint;
            boolean handled;
            touchHandling:
            {
                if (action != MotionEvent.ACTION_DOWN) {
                    moveHandling:
                    {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                // Moves with an unchanged position, or with no selection, only go
                                // on to GestureHelper.
                                if (lastTouchPoint.x == event.getX() && lastTouchPoint.y == event.getY() || !this.hasSelectedItem()) {
                                    break moveHandling;
                                }

                                StickerItem item = this.getSelectedItem();
                                if (item == null) {
                                    break moveHandling;
                                }

                                float[] points = item.srcPoints;
                                PointF center = item.getCenter();
                                // Handle drag: turns the sticker about its mapped centre (indices
                                // 8 and 9) and scales it by the ratio of finger distances.
                                // Example: distance 150 after 100 grows it 1.5 times. Shrinking is
                                // applied only while both mapped sides are at least 10 pixels.
                                if (this.dragStartPoint != null && event.getPointerCount() != 2) {
                                    float angle = this.currentAngle = angleOf(new PointF((int) event.getX(), (int) event.getY()), center);
                                    float delta = this.startAngle - angle;
                                    if (Math.abs(delta) > 300.0F) {
                                        float sign = -delta / Math.abs(delta);
                                        delta = (360.0F - Math.abs(delta)) * sign;
                                    }

                                    if (delta != 0.0F) {
                                        item.rotation = (item.rotation + delta) % 360.0F;
                                    } else {
                                        item.rotation = 0.0F;
                                    }

                                    float[] mapped = item.dstPoints;
                                    item.matrix.postRotate(delta, mapped[8], mapped[9]);
                                    item.matrix.mapPoints(item.dstPoints, points);
                                    this.startAngle = this.currentAngle;
                                    float distance = (float) Math.hypot(event.getX() - center.x, event.getY() - center.y);
                                    float lastDistance = this.lastPinchDistance;
                                    if (lastDistance != 0.0F) {
                                        float factor = distance / lastDistance;
                                        if (factor > 1.0F) {
                                            item.postScale(factor, center.x, center.y);
                                        } else {
                                            float dx1 = points[0] - points[2];
                                            float dy1 = points[1] - points[3];
                                            float side1 = (float) Math.sqrt(dy1 * dy1 + dx1 * dx1);
                                            if ((int) (MatrixUtils.getScale(item.matrix) * side1) >= 10) {
                                                float dx2 = points[2] - points[4];
                                                float dy2 = points[3] - points[5];
                                                float side2 = (float) Math.sqrt(dy2 * dy2 + dx2 * dx2);
                                                if ((int) (MatrixUtils.getScale(item.matrix) * side2) >= 10) {
                                                    item.postScale(distance / this.lastPinchDistance, center.x, center.y);
                                                }
                                            }
                                        }
                                    }
                                    this.lastPinchDistance = distance;
                                } else if (this.dragFromSelection == selectEnabled) {
                                    if (event.getPointerCount() == 2) {
                                        break moveHandling;
                                    }
                                    float dx = event.getX() - lastTouchPoint.x;
                                    float dy = event.getY() - lastTouchPoint.y;
                                    if (item.transformEnabled) {
                                        item.matrix.postTranslate(dx, dy);
                                        item.matrix.mapPoints(item.dstPoints, points);
                                    }
                                    lastTouchPoint.set(event.getX(), event.getY());
                                }
                                this.invalidate();
                                break moveHandling;
                            }
                            if (action != MotionEvent.ACTION_CANCEL) {
                                break moveHandling;
                            }
                        }
                        // Up or cancel: ends the handle drag, hides guides and hides a frame shown
                        // only for the drag.
                        this.dragStartPoint = null;
                        this.showGuides = false;
                        if (this.cropTapPending) {
                            this.showCropFrame = false;
                            this.cropTapPending = false;
                            this.invalidate();
                        }
                        this.invalidate();
                    }
                    handled = true;
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    if (this.drawWatermark) {
                        this.watermarkDstRect.contains(x, y);
                    }

                    // The frame's rotate handle has priority over everything else; the pivot is
                    // the template centre, and the start angle is recorded.
                    if (!this.rotateFrameRect.isEmpty() && this.rotateFrameRect.contains(x, y)) {
                        this.rotateMode = true;
                        this.rotateItemMode = false;
                        this.touchDownX = x;
                        this.touchDownY = y;
                        RectF rect = this.bgRect;
                        this.tmpPointB.set(!rect.isEmpty() ? rect.centerX() : this.viewWidth / 2.0F, !rect.isEmpty() ? rect.centerY() : this.viewHeight / 2.0F);
                        this.pivotX = this.tmpPointB.x;
                        this.pivotY = this.tmpPointB.y;
                        this.tmpPointA.set(x, y);
                        this.prevRotateAngle = angleOf(this.tmpPointA, this.tmpPointB);
                        return true;
                    }

                    // A touch on the cutout may become a tap; handling continues so stickers can
                    // still be selected.
                    if (!this.transformedRect.isEmpty() && this.transformedRect.contains(x, y)) {
                        this.tapPending = true;
                        this.tapDownX = x;
                        this.tapDownY = y;
                    }

                    List items = this.items;
                    if (this.hasSelectedItem()) {
                        StickerItem selectedItem = this.getSelectedItem();
                        float touchX = event.getX();
                        float touchY = event.getY();
                        // Rotate handle of the selected sticker; the distance reset makes the
                        // first move only record a distance.
                        if (this.rotateHandleRect.contains(touchX, touchY)) {
                            PointF start = this.dragStartPoint = new PointF(event.getX(), event.getY());
                            this.lastPinchDistance = 0.0F;
                            this.startAngle = angleOf(start, selectedItem.getCenter());
                            return true;
                        }

                        float deleteX = event.getX();
                        float deleteY = event.getY();
                        // Deletes the selected sticker and returns false, so this touch-down is
                        // not passed to GestureHelper.
                        if (this.deleteHandleRect.contains(deleteX, deleteY)) {
                            if (items.isEmpty()) {
                                return false;
                            }

                            items.remove(selectedItem);
                            this.invalidate();
                            return false;
                        }
                    }

                    this.getSelectedItem();
                    float hitX = event.getX();
                    float hitY = event.getY();
                    // Hit test from the topmost sticker down. Each candidate's corners are
                    // remapped, and a point is inside when it lies on the inner side of all four
                    // edges.
                    int index = items.size() - 1;
                    searchItems:
                    {
                        if (index >= 0) {
                            while (true) {
                                StickerItem candidate = index >= 0 && index < items.size() ? (StickerItem) items.get(index) : null;
                                if (candidate == null) {
                                    handled = true;
                                    break searchItems;
                                }

                                float[] originalPoints = candidate.srcPoints;
                                float[] mappedPoints = (float[]) originalPoints.clone();
                                candidate.matrix.mapPoints(mappedPoints, originalPoints);
                                boolean hasNan = false;
                                for (float value : mappedPoints) {
                                    if (Float.isNaN(value)) {
                                        hasNan = true;
                                        break;
                                    }
                                }

                                if (!hasNan) {
                                    candidate.dstPoints = mappedPoints;
                                    PointF topLeft = new PointF(candidate.dstPoints[0], candidate.dstPoints[1]);
                                    PointF topRight = new PointF(candidate.dstPoints[2], candidate.dstPoints[3]);
                                    PointF bottomRight = new PointF(candidate.dstPoints[4], candidate.dstPoints[5]);
                                    PointF bottomLeft = new PointF(candidate.dstPoints[6], candidate.dstPoints[7]);
                                    PointF touch = new PointF(hitX, hitY);
                                    boolean insideTop = StickerItem.isOnInnerSide(topLeft, topRight, touch);
                                    boolean insideRight = StickerItem.isOnInnerSide(topRight, bottomRight, touch);
                                    boolean insideBottom = StickerItem.isOnInnerSide(bottomRight, bottomLeft, touch);
                                    boolean insideLeft = StickerItem.isOnInnerSide(bottomLeft, topLeft, touch);
                                    if (!insideTop || !insideRight || !insideBottom || !insideLeft) {
                                        handled = true;
                                        if (index - 1 < 0) {
                                            break;
                                        }
                                        index--;
                                        continue;
                                    }
                                }

                                // Selects the hit sticker and starts a drag from this point.
                                this.selectedIndex = index;
                                handled = true;
                                candidate.selected = true;
                                this.dragFromSelection = selectEnabled;
                                System.currentTimeMillis();
                                this.getSelectedItem();
                                lastTouchPoint.set(event.getX(), event.getY());
                                break touchHandling;
                            }
                        } else {
                            handled = true;
                        }
                        // No sticker was hit, so the selection is cleared.
                        this.selectedIndex = -1;
                    }
                    this.dragFromSelection = false;
                }
            }

            // Each event that reaches this point is passed to the detector, which feeds onDrag and
            // onScale.
            GestureHelper detector = this.scaleDetector;
            if (detector != null) {
                detector.onTouchEvent(event);
            } else {
                handled = false;
            }

            // A handled event requests a redraw on the next frame.
            if (handled) {
                this.postInvalidateOnAnimation();
            }

            return handled;
        }
        return false;
    }

    public final void setMNeedWatermarkProfile() {
    }

    /**
     * Sets which profile key the drawing and layout checks compare against.
     */
    public final void setProfileName(String name) {
        this.profileName = name;
    }
}
