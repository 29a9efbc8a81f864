/*
 * Shows an image inside a crop frame and lets the user resize the frame (FREE), pan and pinch the
 * image (MOVE) or just view it at a chosen scale (ZOOM), with animated transitions between
 * layouts. Layout state lives in shared rectangles: viewBounds is the available area, imageBounds
 * is where the bitmap is drawn (imageMatrix maps bitmap pixels onto it) and cropBounds is the
 * frame. displayMatrix is applied to the canvas before content is drawn, and inverseMatrix maps
 * incoming touches back into content coordinates. Layout passes fill viewBounds through
 * updateLayoutBounds, and updateImageLayout then places image and frame for the current mode and
 * notifies the action listener. New bitmaps arrive through loadBitmaps, which decodes on a
 * background dispatcher, or applyExpandedBitmap, which reveals the added area along a growing clip
 * path; both, like reloadSource, first call resetState and cancelModeAnimation so no earlier
 * animation keeps writing to the rectangles.
 */
package faceapp.photoeditor.face.photoproc.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.util.Iterator;
import java.util.ListIterator;

import unnamed.AnimEndAfterTransition;
import unnamed.AnimEndListener;
import unnamed.AnimEndWithRect;
import unnamed.AnimUpdateListener;
import unnamed.BackgroundDispatchers;
import unnamed.BitmapUtils;
import unnamed.CollectionUtils;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineState;
import unnamed.CropLoadContinuation;
import unnamed.CropMode;
import unnamed.CropTransitionUpdate;
import unnamed.DimensionUtils;
import unnamed.ErrorUtils;
import unnamed.GestureHelper;
import unnamed.IndexedRect;
import unnamed.InterpolationUtils;
import unnamed.ItemList;
import unnamed.LoadBitmapsFn;
import unnamed.MathUtils;
import unnamed.OnViewActionListener;
import unnamed.OverlayRenderer;
import unnamed.PaintFactory;
import unnamed.PathAnimUpdate;
import unnamed.RectEvaluator;
import unnamed.RectUtils;
import unnamed.RefHolder;
import unnamed.ResultUtils;
import unnamed.ScaleListener;
import unnamed.StateErrors;
import unnamed.StringCodec;
import unnamed.TaskContinuation;
import unnamed.TaskDispatcher;
import unnamed.TouchForwarder;
import unnamed.ViewActionCallback;

/**
 * 扩图模块编辑视图：绘制图片、裁剪框、遮罩与各模式之间的过渡动画。
 *
 * <p> 所有绘制/触摸都经过 [displayMatrix] 变换；图片绘制到 [imageBounds]（视图坐标）。
 */
public final class ExpandEditorView extends View {
    /**
     * Log tag shared by the error logs in copyBitmap and loadBitmaps.
     */
    public static final String TAG = StringCodec.decode("", "");
    /**
     * Rebound animation started when a MOVE drag ends; cancelTouchGesture cancels and clears it.
     */
    public ValueAnimator snapAnimator;
    /** 顶部触摸让位线：其上方的按下事件不拦截。 */
    public float touchTopLimit;
    /**
     * Animator started by animateReveal; a new reveal or detaching from the window cancels it.
     */
    public ValueAnimator revealAnimator;
    /**
     * Start rectangle of the reveal transition; while it is non-null, updateDisplayMatrix
     * interpolates from it toward the image's final position by animProgress.
     */
    public RectF animFromRect;
    /**
     * Size from onSizeChanged, or the measured size recorded by loadBitmaps; updateImageLayout
     * does nothing while either dimension is zero or negative.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * FREE-mode frame expressed in bitmap pixel coordinates through the inverse of imageMatrix, so
     * the frame can be placed again after the image moves; null means the frame is the full aspect
     * rectangle.
     */
    public RectF mappedCropRect;
    /**
     * True from a FREE-mode down on or near the frame until up or cancel; without it later events
     * are refused.
     */
    public boolean freeTouchActive;
    public boolean touchBoundsSet;
    /**
     * Set once a second pointer appears during a FREE gesture; it stops edge dragging, suppresses
     * the click on release and turns on the grid.
     */
    public boolean multiTouch;
    /**
     * Result of hitTestHandle for the current FREE gesture: its edge bits decide which sides of
     * cropBounds follow the finger; reset to 0 on release or when a second finger lands.
     */
    public int activeHandle;
    /** 只读原图。 */
    public Bitmap originalBitmap;
    /**
     * Previous pointer position, so each move adds only the delta since the last event.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Receives animating and crop-changed notifications; every call site casts it to
     * ViewActionCallback.
     */
    public OnViewActionListener actionListener;
    /**
     * While true, drawContent shows originalBitmap placed through cropNorm instead of the edited
     * bitmap, no overlay is drawn, and touches are swallowed.
     */
    public boolean previewMode;
    /** 当前显示的 bitmap（原图的副本）。 */
    public Bitmap currentBitmap;
    /**
     * Animator of the expansion reveal; while non-null, isAnimating is true and
     * animateToPendingRect leaves pendingRect queued.
     */
    public ValueAnimator cropAnimator;
    /**
     * Clip path used during the expansion reveal; while it exists drawContent clips the bitmap to
     * it and uses cropBounds as the backdrop area.
     */
    public Path cropPath;
    /**
     * Image rectangle to move to once the reveal ends; a non-null value alone makes isAnimating
     * true.
     */
    public RectF pendingRect;
    public ValueAnimator sizeAnimator;
    /**
     * Transition started by setCropMode; touches are swallowed while it runs.
     */
    public ValueAnimator modeAnimator;
    /**
     * True while a MOVE-mode gesture owns the event stream.
     */
    public boolean touchStarted;
    /**
     * Reused destination rectangle for the preview draw, so drawing allocates nothing.
     */
    public final RectF drawDest = new RectF();
    /** 裁剪数据，归一化到图片显示区域（0~1）。 */
    public final RectF cropNorm = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    /**
     * Maps bitmap pixels onto imageBounds; setImageRect rebuilds it as a scale followed by a
     * translate.
     */
    public final Matrix imageMatrix = new Matrix();
    public final RectF imageBounds = new RectF();
    /**
     * The original bitmap fitted into viewBounds at scale 1; drawContent uses it as the backdrop
     * area in ZOOM, and clearing it makes updateImageLayout refit it.
     */
    public final RectF fitBounds = new RectF();
    /**
     * Crop frame in content coordinates; onDraw dims everything outside it.
     */
    public final RectF cropBounds = new RectF();
    /**
     * Area available for content, copied from layoutBounds; frame edges are clamped to it while
     * dragging.
     */
    public final RectF viewBounds = new RectF();
    /**
     * Optional area from setCropInitialFreeBounds; when non-empty it replaces the full view size
     * as the layout area.
     */
    public final RectF freeBounds = new RectF();
    /**
     * Last layout area applied, so updateLayoutBounds can skip unchanged areas.
     */
    public final RectF lastLayoutBounds = new RectF();
    public final RectF layoutBounds = new RectF();
    /**
     * Paints the tiled background behind the image; the constructor gives it a repeating shader
     * when the resource decodes.
     */
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Color drawn over everything outside the crop frame.
     */
    public final int overlayColor;
    public final OverlayRenderer handleRenderer;
    public final Paint gridPaint;
    /**
     * Integer bounds handed to handleRenderer: the frame grown by gridOutset on each side.
     */
    public final Rect handleBounds;
    public final float gridOutset;
    /**
     * Set to the fitted image rectangle on entering MOVE and used as the rebound target when a
     * drag ends.
     */
    public final RectF touchBounds;
    /**
     * Gesture helper for MOVE mode; its consumed flag, set by setDisplayRect and cleared on each
     * down, suppresses the click on release.
     */
    public final GestureHelper moveGesture;
    /**
     * Content-to-view transform concatenated onto the canvas in onDraw; when it is identity,
     * dispatchTouchEvent passes events through unchanged.
     */
    public final Matrix displayMatrix;
    /**
     * Inverse of displayMatrix, refreshed in updateDisplayMatrix and used for touch mapping and
     * hit radii.
     */
    public final Matrix inverseMatrix;
    /**
     * Base transform copied into displayMatrix when no reveal runs, and applied to imageBounds to
     * get the reveal's end rectangle.
     */
    public final Matrix frameMatrix;
    /** 显隐动画进度：0=起点，1=最终。 */
    public float animProgress;
    /**
     * Reused rectangle holding cropBounds mapped into view coordinates for the dimming overlay.
     */
    public final RectF overlayRect;
    /**
     * Starts in ZOOM; the mode selects layout, drawing and touch handling.
     */
    public CropMode cropMode;
    /**
     * ZOOM factor set by setCropMode from a percentage; the image is fitted at 1/zoomScale, so 2.0
     * draws it at half size inside the frame.
     */
    public float zoomScale;
    /**
     * FREE-mode image size relative to its frame-fitted size; starts at 0.7 and applyCropRect
     * recomputes it from the width it applies.
     */
    public float baseZoom;
    /**
     * Scale gesture helper fed every event of an active FREE frame gesture.
     */
    public final GestureHelper freeGesture;
    /**
     * 16 dp hit slop around the left, right and bottom frame edges.
     */
    public final float handleTouchRadius;
    /**
     * 24 dp slop for the top edge, wider than the others.
     */
    public final float handleTouchRadiusLarge;

    public ExpandEditorView(Context context, AttributeSet attrs) {
        // Mask 4 has bit 2 clear, so the given attrs are passed through.
        this(context, attrs, 4);
    }

    public ExpandEditorView(Context context) {
        // Mask 6 has bit 2 set, so attrs becomes null in the full constructor.
        this(context, null, 6);
    }

    /** mask 的第 2 位表示 attrs 取默认值 null。 */
    public ExpandEditorView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        overlayColor = context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.black_color_a30);
        handleRenderer = new OverlayRenderer(context);
        Paint paint = PaintFactory.create(1, -1);
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, 0.5F));
        gridPaint = paint;
        handleBounds = new Rect();
        gridOutset = DimensionUtils.dpToPx(context, 4.0F);
        touchBounds = new RectF();
        moveGesture = new GestureHelper(context, new ViewActionCallback(this, (byte) 23));
        displayMatrix = new Matrix();
        inverseMatrix = new Matrix();
        frameMatrix = new Matrix();
        // Progress starts at 1, so without a reveal the top clip in onDraw sits exactly at
        // touchTopLimit.
        animProgress = 1.0F;
        overlayRect = new RectF();
        cropMode = CropMode.ZOOM;
        zoomScale = 1.0F;
        // Same 0.7 default that computeDisplayRect uses for FREE.
        baseZoom = 0.7F;
        freeGesture = new GestureHelper(context, new ScaleListener(this, (byte) 17));
        handleTouchRadius = DimensionUtils.dpToPx(context, 16.0F);
        handleTouchRadiusLarge = DimensionUtils.dpToPx(context, 24.0F);
        setBackgroundColor(context.getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.bg_main));

        bgPaint.setAntiAlias(true);
        Bitmap raw = BitmapFactory.decodeResource(context.getResources(),
                faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.bg_alpha_expand);
        // If the resource fails to decode, bgPaint keeps no shader and the backdrop is drawn in
        // the paint's default color.
        if (BitmapUtils.isUsable(raw)) {
            BitmapShader shader = new BitmapShader(raw, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix toneMatrix = new Matrix();
            // A 3x local scale enlarges each tile before it repeats.
            toneMatrix.setScale(3f, 3f);
            shader.setLocalMatrix(toneMatrix);
            bgPaint.setShader(shader);
        }
    }

    /** 把 bitmap 等比适配进 bounds 并居中，再乘以 scale。 */
    public static RectF fitBitmapInto(Bitmap bitmap, RectF bounds, float scale) {
        // Requires a bitmap with positive size. Example: a 1000x500 bitmap in 400x400 bounds gives
        // min(0.4, 0.8) = 0.4, so 400x200 centered; with scale 0.7 it becomes 280x140.
        float fitScale = Math.min(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight()) * scale;
        float width = bitmap.getWidth() * fitScale;
        float height = bitmap.getHeight() * fitScale;
        float halfW = width / 2.0F;
        float halfH = height / 2.0F;
        return new RectF(bounds.centerX() - halfW, bounds.centerY() - halfH,
                bounds.centerX() + halfW, bounds.centerY() + halfH);
    }

    /**
     * Returns an immutable copy in the source config, or null when the bitmap is unusable, has no
     * config, or copying throws.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (BitmapUtils.isUsable(bitmap)) {
            try {
                Bitmap.Config config = bitmap.getConfig();
                if (config != null) {
                    return bitmap.copy(config, false);
                }
            } catch (Exception e) {
                String message = StringCodec.decode("", "");
                Log.e(TAG, message, e);
                return null;
            }
        }
        return null;
    }

    /** 在 viewBounds 内取给定宽高比的最大居中矩形。 */
    public static RectF fitAspectWithin(ExpandEditorView view, float ratio) {
        // Example: with 1000x800 viewBounds and ratio 0.5, 1.25 > 0.5, so width becomes 800 × 0.5
        // = 400 and the result is 400x800 centered; ratio 2 gives 1000x500 instead.
        RectF bounds = view.viewBounds;
        float width = bounds.width() * 1.0F;
        float height = bounds.height() * 1.0F;
        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        float halfW = width / 2.0F;
        float halfH = height / 2.0F;
        return new RectF(bounds.centerX() - halfW, bounds.centerY() - halfH,
                bounds.centerX() + halfW, bounds.centerY() + halfH);
    }

    public static boolean hasArea(RectF rect) {
        // Strictly positive width and height; inverted or degenerate rectangles fail.
        return rect.width() > 0.0F && rect.height() > 0.0F;
    }

    /** 换上扩展后的 bitmap，并以路径逐段展开的动画显示新增区域。 */
    public static boolean applyExpandedBitmap(ExpandEditorView view, Bitmap bitmap, CropMode mode) {
        RectF cropBounds = view.cropBounds;
        RectF cropNorm = view.cropNorm;
        // Both the new and the current bitmap must be usable; otherwise nothing changes and false
        // is returned.
        if (BitmapUtils.isUsable(bitmap) && BitmapUtils.isUsable(view.currentBitmap)) {
            Bitmap copy = copyBitmap(bitmap);
            if (BitmapUtils.isUsable(copy)) {
                RectF oldImage = new RectF(view.imageBounds);
                RectF oldCrop = new RectF(cropBounds);
                if (hasArea(oldImage) && hasArea(oldCrop)) {
                    // Re-express cropNorm relative to the old frame instead of the old image: each
                    // crop edge in content coordinates, minus the frame origin, over the frame
                    // size. Example: image 100..300 wide, frame 0..400, cropNorm.left 0 gives (200
                    // × 0 + 100 − 0) / 400 = 0.25. Since the new bitmap is placed exactly on the
                    // old frame below, preview then shows the original where it sat inside that
                    // frame.
                    float normLeft = (oldImage.width() * cropNorm.left + oldImage.left - oldCrop.left) / oldCrop.width();
                    float normTop = (oldImage.height() * cropNorm.top + oldImage.top - oldCrop.top) / oldCrop.height();
                    float normRight = (oldImage.width() * cropNorm.right + oldImage.left - oldCrop.left) / oldCrop.width();
                    cropNorm.set(normLeft, normTop, normRight,
                            (oldImage.height() * cropNorm.bottom + oldImage.top - oldCrop.top) / oldCrop.height());
                    // Stop gestures and animations before replacing the bitmap, so none of them
                    // writes to the rectangles afterwards.
                    view.resetState();
                    view.cancelModeAnimation();
                    view.currentBitmap = copy;
                    view.cropMode = mode;
                    view.mappedCropRect = null;
                    view.baseZoom = 0.7F;
                    // The mode's final layout for the new bitmap is queued in pendingRect, which
                    // keeps isAnimating true, while the new bitmap is drawn exactly over the old
                    // frame for now.
                    view.pendingRect = view.computeDisplayRect(copy);
                    view.setImageRect(view.currentBitmap, oldCrop);
                    // The frame stays where it was for the whole reveal.
                    cropBounds.set(oldCrop);
                    OnViewActionListener listener = view.actionListener;
                    // The listener hears that animating started and that the crop is unchanged
                    // before the reveal begins.
                    if (listener != null) {
                        ((ViewActionCallback) listener).onAnimatingChanged(true);
                    }
                    OnViewActionListener listener1 = view.actionListener;
                    if (listener1 != null) {
                        ((ViewActionCallback) listener1).onCropChanged(false);
                    }
                    // The reveal starts from the part of the old image inside the old frame, the
                    // area already visible before the swap.
                    RectF revealStart = new RectF(oldImage);
                    revealStart.intersect(oldCrop);
                    ItemList segments = CollectionUtils.newList();
                    RectF previous = new RectF(revealStart);
                    // 分两圈，每圈上/右/下/左四条新增带
                    for (int step = 0; step < 2; step++) {
                        RectF[] bands = new RectF[4];
                        // fraction is 0.5 then 1, so next grows from revealStart toward oldCrop:
                        // halfway on the first ring, the full frame on the second.
                        float fraction = (step + 1.0F) / 2.0F;
                        RectF next = new RectF(
                                InterpolationUtils.lerp(oldCrop.left, revealStart.left, fraction, revealStart.left),
                                InterpolationUtils.lerp(oldCrop.top, revealStart.top, fraction, revealStart.top),
                                InterpolationUtils.lerp(oldCrop.right, revealStart.right, fraction, revealStart.right),
                                InterpolationUtils.lerp(oldCrop.bottom, revealStart.bottom, fraction, revealStart.bottom));
                        // Bands in order top, right, bottom, left: top spans previous's width,
                        // right runs from next's top to previous's bottom, bottom reaches next's
                        // right, left covers next's full height. Together they fill next minus
                        // previous with no overlap, each tagged with its index 0 to 3.
                        bands[0] = new RectF(previous.left, next.top, previous.right, previous.top);
                        bands[1] = new RectF(previous.right, next.top, next.right, previous.bottom);
                        bands[2] = new RectF(previous.left, previous.bottom, next.right, next.bottom);
                        bands[3] = new RectF(next.left, next.top, previous.left, next.bottom);
                        Iterator iterator = CollectionUtils.listOf(bands).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            RectF band = (RectF) item;
                            // Empty bands are dropped, such as a side where the old image already
                            // reached the frame.
                            if (!band.isEmpty()) {
                                segments.add(new IndexedRect(band, index));
                            }
                            index = nextIndex;
                        }
                        previous = next;
                    }
                    ItemList segmentList = CollectionUtils.build(segments);
                    ListIterator iterator = segmentList.listIterator(0);
                    // Sum of the segment lengths, handed to the path update listener together with
                    // the segment list.
                    double totalLength = 0.0;
                    while (iterator.hasNext()) {
                        totalLength += (double) ((IndexedRect) iterator.next()).length();
                    }
                    Path path = new Path();
                    RectF scratch = new RectF();
                    view.cropPath = path;
                    // The path starts as the already visible area; drawContent clips the bitmap to
                    // cropPath, so parts outside the path show no bitmap until the path covers
                    // them.
                    path.addRect(revealStart, Path.Direction.CW);
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    // 1.2 seconds with linear timing across all segments.
                    animator.setDuration(1200L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new PathAnimUpdate((float) totalLength, path, revealStart, segmentList,
                            scratch, view));
                    animator.addListener(new AnimEndListener(view, (byte) 2));
                    animator.start();
                    view.cropAnimator = animator;
                    return true;
                }
                // The copy was never installed when either old rectangle lacks area, so it is
                // recycled here.
                copy.recycle();
            }
        }
        return false;
    }

    /** 按当前模式重新计算图片与裁剪框位置。 */
    public final void updateImageLayout() {
        // A layout change ends any MOVE drag first, so the drag stops writing to the old
        // rectangles.
        cancelTouchGesture();

        Bitmap bitmap = currentBitmap;
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) return;

        RectF targetBounds = viewBounds;
        if (targetBounds.isEmpty()) return;

        // fitBounds is rebuilt lazily after onSizeChanged or a load cleared it, using the original
        // bitmap's shape when there is one.
        if (fitBounds.isEmpty()) {
            Bitmap reference = originalBitmap != null ? originalBitmap : bitmap;
            fitBounds.set(fitBitmapInto(reference, targetBounds, 1f));
        }

        RectF cropBox = cropBounds;
        switch (cropMode) {
            case ZOOM: {
                // ZOOM: the frame is the largest rectangle with the bitmap's aspect ratio, and the
                // image is fitted inside at 1/zoomScale, so zoomScale above 1 leaves margin inside
                // the frame.
                cropBox.set(fitAspectWithin(this, (float) bitmap.getWidth() / bitmap.getHeight()));
                setImageRect(bitmap, fitBitmapInto(bitmap, cropBox, 1f / zoomScale));
                break;
            }
            case FREE: {
                // FREE places the image at baseZoom inside the aspect frame; with no usable saved
                // frame, the frame stays the full aspect rectangle and is then saved in bitmap
                // coordinates.
                cropBox.set(fitAspectWithin(this, (float) bitmap.getWidth() / bitmap.getHeight()));
                setImageRect(bitmap, fitBitmapInto(bitmap, cropBox, baseZoom));
                RectF mapped = mappedCropRect;
                if (mapped == null || !hasArea(mapped)) mapped = null;
                if (mapped == null) {
                    updateInverseImageRect();
                    break;
                }
                // Otherwise the saved frame is mapped back through imageMatrix, then frame and
                // image are scaled together around the frame center so the frame fits viewBounds
                // (never enlarged, as fitScale is capped at 1) and moved so the frame is centered.
                // Example: a 1200x600 frame in a 1000x1000 area gives fitScale min(1, 0.833,
                // 1.667) = 0.833.
                imageMatrix.mapRect(cropBox, mapped);
                float fitScale = Math.min(1f, Math.min(targetBounds.width() / cropBox.width(),
                        targetBounds.height() / cropBox.height()));
                Matrix transform = new Matrix();
                transform.setScale(fitScale, fitScale, cropBox.centerX(), cropBox.centerY());
                transform.postTranslate(targetBounds.centerX() - cropBox.centerX(),
                        targetBounds.centerY() - cropBox.centerY());
                RectF movedImage = new RectF(imageBounds);
                transform.mapRect(movedImage);
                setImageRect(bitmap, movedImage);
                transform.mapRect(cropBox);
                break;
            }
            case MOVE: {
                // MOVE: the image fills viewBounds at scale 1, and both the rebound target and the
                // frame are set to it.
                setImageRect(bitmap, fitBitmapInto(bitmap, targetBounds, 1f));
                touchBounds.set(imageBounds);
                cropBox.set(imageBounds);
                break;
            }
            default:
                ErrorUtils.noWhenBranch();
                return;
        }

        OnViewActionListener listener = actionListener;
        // The listener learns whether the frame now reaches beyond the image.
        if (listener != null) ((ViewActionCallback) listener).onCropChanged(isCropChanged());
        invalidate();
    }

    /** 由 animFromRect 与 animProgress 计算 displayMatrix 及其逆矩阵。 */
    public final void updateDisplayMatrix() {
        // With a reveal start rectangle, the end rectangle is imageBounds through frameMatrix, and
        // the shown rectangle lies between animFromRect at progress 0 and that end at 1;
        // setRectToRect with FILL stretches imageBounds onto it. Example: progress 0.5, start
        // 0..100 and end 0..300 wide give 0..200.
        RectF rect = animFromRect;
        if (rect != null && hasArea(imageBounds)) {
            RectF targetRect = new RectF(imageBounds);
            frameMatrix.mapRect(targetRect);
            RectF lerp = new RectF();
            float t = animProgress;
            lerp.set(InterpolationUtils.lerp(targetRect.left, rect.left, t, rect.left),
                    InterpolationUtils.lerp(targetRect.top, rect.top, t, rect.top),
                    InterpolationUtils.lerp(targetRect.right, rect.right, t, rect.right),
                    InterpolationUtils.lerp(targetRect.bottom, rect.bottom, t, rect.bottom));
            displayMatrix.setRectToRect(imageBounds, lerp, Matrix.ScaleToFit.FILL);
        } else {
            displayMatrix.set(frameMatrix);
        }
        // The inverse is refreshed right after, so touch mapping follows the transform just set.
        displayMatrix.invert(inverseMatrix);
    }

    /** 从 targetRect 位置过渡到图片的实际显示位置。 */
    public final void animateReveal(RectF targetRect) {
        ValueAnimator previous = revealAnimator;
        if (previous != null) previous.cancel();
        // Returns after cancelling the previous reveal if either rectangle lacks area.
        if (!hasArea(targetRect) || !hasArea(imageBounds)) return;
        animFromRect = new RectF(targetRect);
        // Progress 0 makes the first frame show the image exactly at targetRect before the
        // animator advances it.
        animProgress = 0f;
        updateDisplayMatrix();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // 250 ms with ease in-out timing.
        animator.setDuration(250L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimUpdateListener(this, (byte) 2));
        animator.addListener(new AnimEndListener(this, (byte) 0));
        animator.start();
        revealAnimator = animator;
    }

    public final void applyCropRect(RectF cropped) {
        // Rejects rectangles without area or with a NaN or infinite edge; NaN fails abs <=
        // MAX_VALUE, so each negated test covers both cases. The argument is modified in place.
        if (!hasArea(cropped) || !(Math.abs(cropped.left) <= Float.MAX_VALUE)
                || !(Math.abs(cropped.top) <= Float.MAX_VALUE)
                || !(Math.abs(cropped.right) <= Float.MAX_VALUE)
                || !(Math.abs(cropped.bottom) <= Float.MAX_VALUE)) return;
        RectF cropBox = cropBounds;
        // A rectangle larger than the frame in either direction shrinks about its center by the
        // smaller ratio; e.g. 800x400 into a 400x400 frame gives fit 0.5 and 400x200.
        float fit = Math.min(1f, Math.min(cropBox.width() / cropped.width(), cropBox.height() / cropped.height()));
        if (fit < 1f) {
            float halfW = cropped.width() * fit / 2f;
            float halfH = cropped.height() * fit / 2f;
            float cx = cropped.centerX(), cy = cropped.centerY();
            cropped.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        }
        // Then it slides inside the frame on each axis; max keeps the clamp range from inverting,
        // so a rectangle exactly as wide as the frame snaps to the frame's left.
        float dx = MathUtils.clamp(cropped.left, cropBox.left,
                Math.max(cropBox.left, cropBox.right - cropped.width())) - cropped.left;
        cropped.offset(dx,
                MathUtils.clamp(cropped.top, cropBox.top,
                        Math.max(cropBox.top, cropBox.bottom - cropped.height())) - cropped.top);
        // The adjusted argument becomes the new image rectangle.
        setImageRect(currentBitmap, cropped);

        Bitmap bitmap = this.currentBitmap;
        if (bitmap == null) return;
        // baseZoom becomes the new width over the width at scale 1 in the aspect frame, so a later
        // FREE layout reproduces this size; e.g. 350 over 500 gives 0.7.
        RectF resetRect = fitBitmapInto(bitmap,
                fitAspectWithin(this, (float) bitmap.getWidth() / bitmap.getHeight()), 1f);
        baseZoom = cropped.width() / resetRect.width();
        updateInverseImageRect();

        OnViewActionListener listener = actionListener;
        if (listener != null) ((ViewActionCallback) listener).onCropChanged(isCropChanged());
        invalidate();
    }

    public final void setDisplayRect(RectF rect) {
        // Same finiteness and area checks as applyCropRect, here on size and edges.
        if (!hasArea(rect) || !(Math.abs(rect.width()) <= Float.MAX_VALUE)
                || !(Math.abs(rect.height()) <= Float.MAX_VALUE)
                || !(Math.abs(rect.left) <= Float.MAX_VALUE) || !(Math.abs(rect.top) <= Float.MAX_VALUE)
                || !(Math.abs(rect.right) <= Float.MAX_VALUE) || !(Math.abs(rect.bottom) <= Float.MAX_VALUE)) return;
        setImageRect(currentBitmap, rect);
        // The frame matches the image afterwards, and consumed is set so a release in the same
        // MOVE gesture does not count as a click.
        cropBounds.set(imageBounds);
        moveGesture.consumed = true;
        invalidate();
    }

    /** 事件按 [inverseMatrix] 变换到内容坐标；[touchTopLimit] 上方的按下事件不拦截。 */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // An identity transform needs no mapping, so the original event is dispatched.
        if (displayMatrix.isIdentity()) return super.dispatchTouchEvent(event);
        // A copy is transformed so the caller's event stays untouched; the finally block recycles
        // it.
        MotionEvent contentEvent = MotionEvent.obtain(event);
        try {
            contentEvent.transform(inverseMatrix);
            // A down above touchTopLimit, tested on the raw view y, is refused so views behind can
            // take it, except in FREE mode when the mapped point falls in the frame's top-edge
            // slop (bit 8).
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                    && event.getY() < touchTopLimit
                    && (cropMode != CropMode.FREE
                            || (hitTestHandle(contentEvent.getX(), contentEvent.getY()) & 8) == 0)) return false;
            return super.dispatchTouchEvent(contentEvent);
        } finally {
            contentEvent.recycle();
        }
    }

    public final RectF computeDisplayRect(Bitmap bitmap) {
        // Same placement rules as updateImageLayout without changing state; FREE uses the fixed
        // 0.7 default rather than baseZoom.
        switch (cropMode) {
            case ZOOM:
                return fitBitmapInto(bitmap, fitAspectWithin(this, (float) bitmap.getWidth() / bitmap.getHeight()),
                        1f / zoomScale);
            case FREE:
                return fitBitmapInto(bitmap, fitAspectWithin(this, (float) bitmap.getWidth() / bitmap.getHeight()),
                        0.7f);
            case MOVE:
                return fitBitmapInto(bitmap, viewBounds, 1f);
            default:
                ErrorUtils.noWhenBranch();
                return null;
        }
    }

    public final void cancelModeAnimation() {
        // The field is cleared before cancel, so listeners reacting to the cancellation already
        // see no mode animation.
        ValueAnimator animator = modeAnimator;
        modeAnimator = null;
        if (animator != null) animator.cancel();
    }

    public final void cancelAllAnimations() {
        // Read before clearing, so the listener hears false only when something was running.
        boolean wasAnimating = isAnimating();
        pendingRect = null;

        ValueAnimator sizeAnim = sizeAnimator;
        sizeAnimator = null;
        if (sizeAnim != null) sizeAnim.cancel();

        ValueAnimator animator = cropAnimator;
        cropAnimator = null;
        if (animator != null) animator.cancel();
        // Dropping cropPath removes the reveal clip, so the whole bitmap is drawn again.
        cropPath = null;

        if (wasAnimating) {
            OnViewActionListener listener = actionListener;
            if (listener != null) ((ViewActionCallback) listener).onAnimatingChanged(false);
        }
    }

    /**
     * Returns a fresh copy or null, never the live bitmap.
     */
    public final Bitmap getCurrentBitmapSnapshot() {
        Bitmap bitmap = this.currentBitmap;
        if (bitmap != null) {
            if (!BitmapUtils.isUsable(bitmap)) {
                bitmap = null;
            }
            if (bitmap != null) {
                return copyBitmap(bitmap);
            }
        }
        return null;
    }

    public final RectF getCurrentImageDisplayBounds() {
        // Image rectangle in view coordinates, including any reveal transform; null without a
        // usable bitmap or with empty bounds.
        if (!BitmapUtils.isUsable(currentBitmap) || !hasArea(imageBounds)) return null;
        RectF result = new RectF(imageBounds);
        displayMatrix.mapRect(result);
        return result;
    }

    public final Matrix getCurrentImageMatrix() {
        if (!BitmapUtils.isUsable(currentBitmap) || !hasArea(imageBounds)) return null;
        // Bitmap-to-view transform: imageMatrix followed by displayMatrix.
        Matrix result = new Matrix(imageMatrix);
        result.postConcat(displayMatrix);
        return result;
    }

    public final OnViewActionListener getOnViewActionListener() {
        return actionListener;
    }

    /** 把图片从当前位置动画过渡到 [pendingRect]。 */
    public final void animateToPendingRect() {
        // While the reveal runs, pendingRect stays queued; otherwise it is consumed here.
        if (cropAnimator != null) return;
        RectF target = pendingRect;
        if (target == null) return;
        pendingRect = null;
        RectF from = new RectF(imageBounds);
        // When already in place, no animation is needed: the mode layout is applied and the
        // listener hears that animating ended.
        if (!from.equals(target)) {
            ValueAnimator animator = ValueAnimator.ofObject(new RectEvaluator(), from, target);
            // 220 ms with ease in-out timing; the animator is kept in sizeAnimator so
            // cancelAllAnimations can stop it.
            animator.setDuration(220L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new AnimUpdateListener(this, (byte) 1));
            animator.addListener(new AnimEndListener(this, (byte) 1));
            animator.start();
            sizeAnimator = animator;
            return;
        }
        updateImageLayout();
        OnViewActionListener listener = actionListener;
        if (listener != null) ((ViewActionCallback) listener).onAnimatingChanged(false);
    }

    public final void drawContent(Canvas canvas) {
        RectF targetBounds = this.viewBounds;
        // Preview draws the original bitmap at cropNorm inside imageBounds: image 0..400 wide with
        // cropNorm 0.25..0.75 draws it at 100..300. It is clipped to viewBounds except in MOVE.
        if (previewMode) {
            Bitmap original = this.originalBitmap;
            if (original != null) {
                RectF image = this.imageBounds;
                float left = image.width() * cropNorm.left + image.left;
                float top = image.height() * cropNorm.top + image.top;
                float right = image.width() * cropNorm.right + image.left;
                float bottom = image.height() * cropNorm.bottom + image.top;
                drawDest.set(left, top, right, bottom);
                int save = canvas.save();
                try {
                    if (cropMode != CropMode.MOVE) {
                        canvas.clipRect(targetBounds);
                    }
                    canvas.drawBitmap(original, null, drawDest, null);
                } finally {
                    canvas.restoreToCount(save);
                }
            }
        } else {
            CropMode mode = cropMode;
            // Backdrop area is fitBounds in ZOOM or MOVE without a reveal path, and cropBounds in
            // FREE or during a reveal; MOVE draws no backdrop unless a reveal runs.
            RectF backdrop = mode != CropMode.FREE && cropPath == null ? fitBounds : cropBounds;
            if ((mode != CropMode.MOVE || cropPath != null) && BitmapUtils.isUsable(currentBitmap)
                    && hasArea(backdrop)) {
                int save = canvas.save();
                try {
                    canvas.clipRect(targetBounds);
                    canvas.clipRect(backdrop);
                    // Filling viewBounds under both clips paints exactly their intersection with
                    // the tiled paint.
                    canvas.drawRect(targetBounds, bgPaint);
                } finally {
                    canvas.restoreToCount(save);
                }
            }
            Bitmap bitmap = this.currentBitmap;
            if (bitmap != null) {
                int save = canvas.save();
                try {
                    Path path = cropPath;
                    // The bitmap is clipped to the reveal path and, in FREE, to the frame, so
                    // nothing outside the frame shows the image.
                    if (path != null) {
                        canvas.clipPath(path);
                    }
                    if (cropMode == CropMode.FREE) {
                        canvas.clipRect(cropBounds);
                    }
                    // Drawn through imageMatrix, so it lands on imageBounds.
                    canvas.drawBitmap(bitmap, imageMatrix, null);
                } finally {
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    /** 拖拽/双指时画三分网格，并画裁剪框的边角。 */
    public final void drawGrid(Canvas canvas) {
        RectF cropBox = this.cropBounds;
        // The grid shows while a handle or the inside is grabbed, or during a two-finger gesture;
        // two lines per axis at one and two thirds, e.g. a 300 wide frame gets lines at left+100
        // and left+200.
        if (activeHandle != 0 || freeTouchActive && multiTouch) {
            float cellWidth = cropBox.width() / 3.0F;
            float cellHeight = cropBox.height() / 3.0F;
            for (int line = 1; line < 3; line++) {
                float offset = line;
                float x = offset * cellWidth + cropBox.left;
                float top = cropBox.top;
                float y = offset * cellHeight + top;
                canvas.drawLine(x, top, x, cropBox.bottom, gridPaint);
                canvas.drawLine(cropBox.left, y, cropBox.right, y, gridPaint);
            }
        }
        float outset = gridOutset;
        // The frame is grown by gridOutset and rounded outward (floor for left and top, ceil for
        // right and bottom), so the integer rectangle contains the grown frame.
        int left = (int) (float) Math.floor(cropBox.left - outset);
        int top = (int) (float) Math.floor(cropBox.top - outset);
        int right = (int) (float) Math.ceil(cropBox.right + outset);
        int bottom = (int) (float) Math.ceil(cropBox.bottom + outset);
        handleBounds.set(left, top, right, bottom);
        handleRenderer.draw(canvas, handleBounds, true);
    }

    /**
     * 命中检测：0=框外，1=框内非边缘；否则按位组合 2=左、4=右、8=上、0x10=下。
     */
    public final int hitTestHandle(float x, float y) {
        Matrix inverse = inverseMatrix;
        // Radii are in view pixels; mapping through inverseMatrix turns them into content units so
        // the slop stays the same on screen under a transform.
        float radius = Math.abs(inverse.mapRadius(handleTouchRadius));
        float topRadius = Math.abs(inverse.mapRadius(handleTouchRadiusLarge));
        RectF cropBox = this.cropBounds;
        RectF area = new RectF(cropBox);
        // Hit area is the frame grown by the normal radius on left, right and bottom and by the
        // larger radius on top.
        area.inset(-radius, -radius);
        area.top = cropBox.top - topRadius;
        if (!area.contains(x, y)) {
            return 0;
        }
        int handle = 0;
        float toLeft = Math.abs(x - cropBox.left);
        float toRight = Math.abs(x - cropBox.right);
        float toTop = Math.abs(y - cropBox.top);
        float toBottom = Math.abs(y - cropBox.bottom);
        // Near both vertical edges of a narrow frame, the closer wins, left on a tie.
        if (Math.min(toLeft, toRight) <= radius) {
            handle = toLeft <= toRight ? 2 : 4;
        }
        // Top wins when within its larger radius and either at least as close as the bottom or the
        // bottom is out of range. Example: radii 16 and 24, a point 18 below the top of a 30-tall
        // frame has toTop 18 and toBottom 12; 18 > 12 and 12 <= 16, so bottom (0x10) is chosen. A
        // top-left corner yields 2 | 8 = 10.
        if (toTop <= topRadius && (toTop <= toBottom || toBottom > radius)) {
            handle |= 8;
        } else if (toBottom <= radius) {
            handle |= 0x10;
        }
        if (handle == 0) {
            // Inside the hit area but near no edge gives 1, which onTouchEvent accepts as a grab
            // that moves no edge.
            return 1;
        }
        return handle;
    }

    public final boolean isCropChanged() {
        // MOVE never reports a change.
        if (cropMode == CropMode.MOVE) {
            return false;
        }
        RectF cropBox = this.cropBounds;
        if (!cropBox.isEmpty()) {
            RectF image = this.imageBounds;
            if (!image.isEmpty()) {
                // True when the frame reaches more than 1 pixel beyond the image on any side;
                // differences of 1 or less are ignored.
                return image.left > cropBox.left + 1.0F || image.right < cropBox.right - 1.0F
                        || image.top > cropBox.top + 1.0F || image.bottom < cropBox.bottom - 1.0F;
            }
        }
        return false;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Every animator field stops here: the reveal directly, snap, size and crop through
        // resetState, and the mode transition after it.
        ValueAnimator animator = revealAnimator;
        if (animator != null) {
            animator.cancel();
        }
        resetState();
        cancelModeAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Matrix matrix = displayMatrix;
        super.onDraw(canvas);
        int save = canvas.save();
        try {
            // Except in MOVE, content is clipped below touchTopLimit scaled by animProgress, so
            // during a reveal the clip line moves from the top down to touchTopLimit.
            if (cropMode != CropMode.MOVE) {
                canvas.clipRect(0.0F, touchTopLimit * animProgress, canvas.getWidth(), canvas.getHeight());
            }
            int contentSave = canvas.save();
            // Content is drawn in content coordinates under displayMatrix.
            canvas.concat(matrix);
            try {
                drawContent(canvas);
            } finally {
                canvas.restoreToCount(contentSave);
            }
        } finally {
            canvas.restoreToCount(save);
        }
        // The dimming overlay is drawn in view coordinates outside the frame mapped through
        // displayMatrix, so it also covers the area beyond the content.
        if (!previewMode && cropMode != CropMode.MOVE) {
            RectF cropBox = this.cropBounds;
            if (!cropBox.isEmpty() && BitmapUtils.isUsable(currentBitmap)) {
                RectF mapped = overlayRect;
                mapped.set(cropBox);
                matrix.mapRect(mapped);
                int overlaySave = canvas.save();
                try {
                    canvas.clipOutRect(mapped);
                    canvas.drawColor(overlayColor);
                } finally {
                    canvas.restoreToCount(overlaySave);
                }
                // Handles and grid appear only in FREE while isAnimating is false; they use
                // content coordinates like the frame.
                if (cropMode == CropMode.FREE && !isAnimating()) {
                    int gridSave = canvas.save();
                    canvas.concat(matrix);
                    try {
                        drawGrid(canvas);
                    } finally {
                        canvas.restoreToCount(gridSave);
                    }
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout may change the size or free area, so the content bounds are recomputed.
        updateLayoutBounds();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Clearing fitBounds makes the next updateImageLayout refit it for the new size.
        fitBounds.setEmpty();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Events are consumed without effect during reveal or resize, mode transitions and
        // preview, so nothing behind this view reacts either.
        if (isAnimating() || modeAnimator != null || previewMode) {
            return true;
        }
        RectF image = this.imageBounds;
        RectF targetBounds = this.viewBounds;
        switch (cropMode) {
            case ZOOM:
                // ZOOM has no interaction.
                return false;
            case FREE: {
                // 拖动裁剪框边缘
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Coordinates are already in content space through dispatchTouchEvent, the
                    // same space as cropBounds.
                    activeHandle = hitTestHandle(event.getX(), event.getY());
                    if (activeHandle == 0 || !BitmapUtils.isUsable(currentBitmap)) {
                        return false;
                    }
                    freeTouchActive = true;
                    multiTouch = false;
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!freeTouchActive) {
                    return false;
                }
                if (event.getPointerCount() > 1) {
                    // A second finger cancels edge dragging for the rest of the gesture.
                    multiTouch = true;
                    activeHandle = 0;
                }
                ((TouchForwarder) freeGesture.detector).onTouchEvent(event);
                int actionMasked = event.getActionMasked();
                if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        if (!multiTouch) {
                            int handle = activeHandle;
                            // Handle 1, the inside, moves no edge.
                            if (handle != 0 && handle != 1) {
                                float dx = event.getX() - lastTouchX;
                                float dy = event.getY() - lastTouchY;
                                RectF next = new RectF(cropBounds);
                                int edges = activeHandle;
                                if ((edges & 2) != 0) {
                                    next.left += dx;
                                }
                                if ((edges & 4) != 0) {
                                    next.right += dx;
                                }
                                if ((edges & 8) != 0) {
                                    next.top += dy;
                                }
                                if ((edges & 0x10) != 0) {
                                    next.bottom += dy;
                                }
                                // Each edge is clamped between the viewBounds edge and the image
                                // edge, so the frame keeps containing the image and stays in the
                                // available area. Example: image left 100 and area left 0:
                                // dragging to 40 keeps 40, dragging to 150 clamps to 100.
                                next.left = MathUtils.clamp(next.left, targetBounds.left, image.left);
                                next.right = MathUtils.clamp(next.right, image.right, targetBounds.right);
                                next.top = MathUtils.clamp(next.top, targetBounds.top, image.top);
                                next.bottom = MathUtils.clamp(next.bottom, image.bottom, targetBounds.bottom);
                                cropBounds.set(next);
                                // The new frame is saved in bitmap coordinates so later layouts
                                // keep it.
                                updateInverseImageRect();
                                OnViewActionListener listener = actionListener;
                                if (listener != null) {
                                    ((ViewActionCallback) listener).onCropChanged(isCropChanged());
                                }
                                invalidate();
                                lastTouchX = event.getX();
                                lastTouchY = event.getY();
                            }
                        }
                        invalidate();
                        return true;
                    }
                    // Other actions, such as extra pointers going down or up, only redraw; up and
                    // cancel fall through to the reset below.
                    if (actionMasked != MotionEvent.ACTION_CANCEL) {
                        invalidate();
                        return true;
                    }
                }
                boolean wasMultiTouch = multiTouch;
                freeTouchActive = false;
                multiTouch = false;
                activeHandle = 0;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Only a single-finger release counts as a click.
                if (!wasMultiTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    super.performClick();
                }
                invalidate();
                return true;
            }
            case MOVE: {
                // 拖动/缩放图片，松手后回弹到覆盖 touchBounds
                int actionMasked = event.getActionMasked();
                RectF limits = this.touchBounds;
                GestureHelper gesture = moveGesture;
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    // A down is taken only with a usable bitmap, a rebound target and a point
                    // inside viewBounds.
                    if (!BitmapUtils.isUsable(currentBitmap) || limits.isEmpty()
                            || !targetBounds.contains(event.getX(), event.getY())) {
                        return false;
                    }
                    // Starting a new drag stops any rebound and every pending animation.
                    cancelTouchGesture();
                    cancelAllAnimations();
                    touchStarted = true;
                    gesture.consumed = false;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!touchStarted) {
                    return false;
                }
                ((TouchForwarder) gesture.detector).onTouchEvent(event);
                if (event.getActionMasked() != MotionEvent.ACTION_UP
                        && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                touchStarted = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // A release counts as a click unless the gesture marked itself consumed.
                if (!gesture.consumed && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    super.performClick();
                }
                if (!image.isEmpty() && !limits.isEmpty()) {
                    RectF from = new RectF(image);
                    RectF to = new RectF(from);
                    // The rebound scale is at least 1 and makes the image at least as large as
                    // touchBounds in both directions; e.g. a 200 wide image with 300 wide limits
                    // gives 1.5. The result is then shifted so it covers touchBounds on each axis.
                    float scale = Math.max(1.0F, Math.max(limits.width() / from.width(),
                            limits.height() / from.height()));
                    to.set(from.left * scale, from.top * scale, from.right * scale, from.bottom * scale);
                    float dx;
                    if (to.left > limits.left) {
                        dx = limits.left - to.left;
                    } else if (to.right < limits.right) {
                        dx = limits.right - to.right;
                    } else {
                        dx = 0.0F;
                    }
                    float dy = 0.0F;
                    if (to.top > limits.top) {
                        dy = limits.top - to.top;
                    } else if (to.bottom < limits.bottom) {
                        dy = limits.bottom - to.bottom;
                    }
                    to.offset(dx, dy);
                    // No animation when already in place.
                    if (to.equals(from)) {
                        return true;
                    }
                    ValueAnimator animator = ValueAnimator.ofObject(new RectEvaluator(), from, to);
                    animator.setDuration(220L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addUpdateListener(new AnimUpdateListener(this, (byte) 0));
                    animator.addListener(new AnimEndWithRect(this, to, (byte) 2));
                    animator.start();
                    snapAnimator = animator;
                    return true;
                }
                return true;
            }
            default:
                ErrorUtils.noWhenBranch();
                return false;
        }
    }

    public final boolean isAnimating() {
        // Mode transitions, rebounds and the reveal transform are not counted.
        return cropAnimator != null || pendingRect != null || sizeAnimator != null;
    }

    @Override
    public final boolean performClick() {
        // Reports the click as handled whatever the superclass returned.
        super.performClick();
        return true;
    }

    /** 把裁剪框反算到图片自身坐标，保存到 [mappedCropRect]。 */
    public final void updateInverseImageRect() {
        Matrix inverse = new Matrix();
        // When imageMatrix cannot be inverted, such as for a zero-size image, the previous
        // mappedCropRect is kept.
        if (imageMatrix.invert(inverse)) {
            RectF invertedRect = new RectF();
            inverse.mapRect(invertedRect, this.cropBounds);
            this.mappedCropRect = invertedRect;
        }
    }

    /** 取消进行中的手势并释放父容器拦截。 */
    public final void cancelTouchGesture() {
        ValueAnimator snap = snapAnimator;
        snapAnimator = null;
        if (snap != null) snap.cancel();
        GestureHelper gesture = moveGesture;
        // A synthetic cancel resets the MOVE detector so its state does not carry into the next
        // gesture, and the parent may intercept again.
        if (touchStarted) {
            touchStarted = false;
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            try {
                ((TouchForwarder) gesture.detector).onTouchEvent(cancel);
            } finally {
                cancel.recycle();
            }
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
        }
        // consumed is reset even when no gesture was active.
        gesture.consumed = false;
    }

    public final void resetState() {
        // Layout stays as it is; callers that need a fresh layout call updateImageLayout
        // afterwards.
        previewMode = false;
        cancelTouchGesture();
        cancelAllAnimations();
    }

    public final void setCropInitialFreeBounds(RectF freeBounds) {
        // Empty or unchanged rectangles are ignored, so repeated calls with the same area do not
        // relayout.
        if (!hasArea(freeBounds) || RectUtils.sameRect(this.freeBounds, freeBounds)) return;
        this.freeBounds.set(freeBounds);
        updateLayoutBounds();
        invalidate();
    }

    public final void setOnViewActionListener(OnViewActionListener listener) {
        this.actionListener = listener;
    }

    /** 用原图的副本恢复初始状态。 */
    public final boolean reloadSource() {
        // Restores ZOOM at 100 percent, an identity cropNorm and the FREE defaults, on a new copy
        // so edits do not touch originalBitmap.
        Bitmap source = originalBitmap;
        if (source == null || !BitmapUtils.isUsable(source)) return false;
        Bitmap bitmap = copyBitmap(source);
        if (!BitmapUtils.isUsable(bitmap)) return false;
        resetState();
        cancelModeAnimation();
        currentBitmap = bitmap;
        cropNorm.set(0, 0, 1, 1);
        cropMode = CropMode.ZOOM;
        zoomScale = 1f;
        mappedCropRect = null;
        baseZoom = 0.7f;
        updateImageLayout();
        return true;
    }

    /** 切换模式/缩放百分比，位置变化时带过渡动画。 */
    public final void setCropMode(CropMode mode, Float zoomPct) {
        // Ignored while the reveal or a pending resize runs.
        if (isAnimating()) return;
        setPreviewEnabled(false);
        CropMode oldMode = cropMode;
        boolean fromMove = oldMode == CropMode.MOVE;
        boolean changed = oldMode != mode && mode != CropMode.MOVE;
        boolean enteringFree = mode == CropMode.FREE && oldMode != CropMode.FREE;
        // zoomPct is a percentage, e.g. 150 gives 1.5.
        float zoom = zoomPct / 100f;

        // Same mode and zoom is a no-op.
        if (cropMode == mode && zoomScale == zoom) return;

        // Only a switch into ZOOM or FREE from a different mode animates; a zoom-only change or a
        // switch to MOVE jumps directly.
        boolean animateImage = cropMode != mode && mode != CropMode.MOVE && hasArea(imageBounds);
        RectF fromImage = animateImage ? new RectF(imageBounds) : null;
        RectF fromCrop = new RectF(cropBounds);

        cancelModeAnimation();
        cropMode = mode;
        zoomScale = zoom;

        // Leaving MOVE or entering FREE drops the saved frame and restores the 0.7 default, so
        // FREE starts from the full aspect frame.
        if (fromMove || enteringFree) {
            mappedCropRect = null;
            baseZoom = 0.7f;
        }
        // Layout is applied at the destination first to learn the target rectangles.
        updateImageLayout();

        if (fromImage != null) {
            RectF toImage = new RectF(imageBounds);
            RectF toCrop = new RectF(cropBounds);
            if (currentBitmap != null && (!fromImage.equals(toImage) || !fromCrop.equals(toCrop))) {
                // Image and frame go back to their start positions, and the animator moves both
                // toward the targets, which the end listener also receives.
                setImageRect(currentBitmap, fromImage);
                cropBounds.set(fromCrop);
                // Clearing activeHandle keeps a stale grab from showing the grid during the
                // transition.
                activeHandle = 0;

                RectEvaluator evaluator = new RectEvaluator();
                ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f);
                animation.setDuration(changed ? 250L : 220L);
                animation.setInterpolator(changed
                        ? new PathInterpolator(0f, 0f, 0.2f, 1f)
                        : new AccelerateDecelerateInterpolator());
                CropTransitionUpdate listener = new CropTransitionUpdate(this,
                        evaluator, fromImage, toImage, fromCrop, toCrop);
                animation.addUpdateListener(listener);
                animation.addListener(new AnimEndAfterTransition(this, toImage, toCrop));
                animation.start();
                modeAnimator = animation;
            }
        }
    }

    public final void setImageRect(Bitmap bitmap, RectF rect) {
        // A null bitmap leaves everything unchanged.
        if (bitmap == null) return;
        imageBounds.set(rect);
        Matrix matrix = imageMatrix;
        matrix.reset();
        // Scale maps bitmap pixels to the rectangle size, then translate moves to its corner; e.g.
        // a 1000x500 bitmap into 100,50 to 500,250 scales by 0.4 and moves by (100, 50).
        matrix.postScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.postTranslate(rect.left, rect.top);
    }

    /** 在后台解码原图与显示图，成功后作为新的编辑源。 */
    public final Object loadBitmaps(Bitmap bitmap, TaskContinuation continuation) {
        // Resumable state machine: label 0 is the first entry, label 1 the resume after the
        // background step, and the frame carries holders and size across the suspension.
        try {
            CropLoadContinuation frame;
            resolveFrame: {
                if (continuation instanceof CropLoadContinuation) {
                    frame = (CropLoadContinuation) continuation;
                    int label = frame.label;
                    // A frame with the top bit set is being resumed through this call; the bit is
                    // cleared and the frame reused, otherwise a new frame wraps the caller's
                    // continuation.
                    if ((label & 0x80000000) != 0) {
                        frame.label = label - Integer.MIN_VALUE;
                        break resolveFrame;
                    }
                }
                frame = new CropLoadContinuation(this, continuation);
            }
            Object result = frame.result;
            int label = frame.label;
            boolean applied = false;
            RefHolder originalRef;
            RefHolder displayRef;
            Throwable error;
            failure: {
                int height;
                int width;
                if (label != 0) {
                    if (label != 1) {
                        // Any other label is an invalid state.
                        StateErrors.fail(StringCodec.decode("", ""));
                        return null;
                    }
                    height = frame.savedHeight;
                    width = frame.savedWidth;
                    displayRef = frame.savedDisplay;
                    originalRef = frame.savedOriginal;
                    try {
                        // On resume, a failure from the background step is rethrown and handled
                        // like one thrown directly.
                        ResultUtils.throwOnFailure(result);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                } else {
                    ResultUtils.throwOnFailure(result);
                    // An unusable input fails fast with false, before anything is allocated.
                    if (!BitmapUtils.isUsable(bitmap)) {
                        return Boolean.FALSE;
                    }
                    int storedWidth = viewWidth;
                    // The stored size is used only when both dimensions are known, otherwise the
                    // measured size; a zero dimension either way returns false.
                    width = storedWidth == 0 || viewHeight == 0 ? getMeasuredWidth() : storedWidth;
                    if (viewWidth == 0 || (height = viewHeight) == 0) {
                        height = getMeasuredHeight();
                    }
                    if (width == 0 || height == 0) {
                        return Boolean.FALSE;
                    }
                    // Holders passed to the background task; their values are read below as the
                    // original and display bitmaps.
                    originalRef = new RefHolder();
                    displayRef = new RefHolder();
                    Object outcome;
                    try {
                        TaskDispatcher dispatcher = BackgroundDispatchers.background;
                        LoadBitmapsFn task = new LoadBitmapsFn(originalRef, this, bitmap, displayRef, null, (byte) 4);
                        // State is saved into the frame before the call, so a resumed call
                        // continues at label 1 with the same holders and size.
                        frame.savedOriginal = originalRef;
                        frame.savedDisplay = displayRef;
                        frame.savedWidth = width;
                        frame.savedHeight = height;
                        frame.label = 1;
                        outcome = CoroutineLauncher.withContext(dispatcher, task, frame);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                    // If the work suspended, the marker is returned and the method is re-entered
                    // later through the frame.
                    if (outcome == suspended) {
                        return suspended;
                    }
                }
                Boolean loaded;
                try {
                    if (BitmapUtils.isUsable((Bitmap) originalRef.value)
                            && BitmapUtils.isUsable((Bitmap) displayRef.value)) {
                        // Both bitmaps usable: they become the original and displayed bitmaps,
                        // cached layout state is cleared and a fresh layout applied.
                        resetState();
                        cancelModeAnimation();
                        viewWidth = width;
                        viewHeight = height;
                        this.originalBitmap = (Bitmap) originalRef.value;
                        cropNorm.set(0.0F, 0.0F, 1.0F, 1.0F);
                        this.currentBitmap = (Bitmap) displayRef.value;
                        // Marks the bitmaps as installed, so the failure path below does not
                        // recycle them.
                        applied = true;
                        fitBounds.setEmpty();
                        mappedCropRect = null;
                        baseZoom = 0.7F;
                        updateImageLayout();
                        return Boolean.TRUE;
                    }
                    Log.e(TAG, StringCodec.decode("", ""));
                    loaded = Boolean.FALSE;
                } catch (Throwable thrown) {
                    error = thrown;
                    break failure;
                }
                // When either bitmap is unusable, both partial results are recycled.
                Bitmap original = (Bitmap) originalRef.value;
                if (original != null) {
                    original.recycle();
                }
                Bitmap display = (Bitmap) displayRef.value;
                if (display != null) {
                    display.recycle();
                }
                return loaded;
            }
            // On an exception, bitmaps not yet installed are recycled before rethrowing.
            if (!applied) {
                Bitmap original = (Bitmap) originalRef.value;
                if (original != null) {
                    original.recycle();
                }
                Bitmap display = (Bitmap) displayRef.value;
                if (display != null) {
                    display.recycle();
                }
            }
            throw error;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /** 对比预览只在 MOVE 模式、非动画且原图可用时开启。 */
    public final void setPreviewEnabled(boolean enabled) {
        boolean next = enabled && cropMode == CropMode.MOVE && !isAnimating()
                && BitmapUtils.isUsable(originalBitmap);
        if (previewMode == next) return;
        // Turning preview on ends a running drag, since onTouchEvent ignores events in preview.
        if (next) cancelTouchGesture();
        previewMode = next;
        invalidate();
    }

    public final void updateLayoutBounds() {
        // Runs only once the view has a size; the area is freeBounds when set, otherwise the whole
        // view.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        int pivotX = getWidth(), pivotY = getHeight();
        RectF seed = !freeBounds.isEmpty() ? new RectF(freeBounds) : new RectF(0f, 0f, pivotX, pivotY);
        RectF targetBounds = layoutBounds;
        targetBounds.set(seed);
        // An empty or unchanged area returns early, so repeated layout passes cost nothing.
        if (targetBounds.isEmpty() || targetBounds.equals(lastLayoutBounds)) return;
        cancelModeAnimation();
        lastLayoutBounds.set(targetBounds);
        RectF targetBounds2 = viewBounds;
        targetBounds2.set(targetBounds);
        Bitmap original = originalBitmap;
        if (original != null) {
            // fitBounds is refreshed from the original bitmap for the new area.
            RectF fitRect = fitBitmapInto(original, targetBounds2, 1f);
            fitBounds.set(fitRect);
        }
        // During a reveal or pending resize, the new target is computed and queued, animating
        // there once the reveal allows; otherwise interaction is reset and layout applied
        // immediately.
        if (isAnimating()) {
            Bitmap bitmap = currentBitmap;
            if (bitmap != null) {
                ValueAnimator sAnim = sizeAnimator;
                sizeAnimator = null;
                if (sAnim != null) sAnim.cancel();
                pendingRect = computeDisplayRect(bitmap);
                animateToPendingRect();
                invalidate();
            }
        } else {
            resetState();
            updateImageLayout();
        }
    }

    /**
     * The unchecked generic cast lets any Throwable be rethrown as is; the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
