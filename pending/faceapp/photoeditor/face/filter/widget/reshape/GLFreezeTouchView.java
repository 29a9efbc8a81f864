/*
 * Lets the user paint a freeze mask over the photo with touch strokes, and keeps its pan and zoom
 * in step with a linked GLReshapeTouchView. Each single-finger move draws a segment straight into
 * the alpha-only maskBitmap through drawCanvas and extends currentStroke's path. On lift, the path
 * is copied into a FreezeStroke on undoStack and redoStack is cleared; replayStroke can draw such
 * entries again. setReshapeTouchView must be called before initBuffers or onMatrixChanged, and
 * mapPoint runs initBuffers lazily while the view size is still zero.
 */
package faceapp.photoeditor.face.filter.widget.reshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;

import unnamed.AppGlobals;
import unnamed.BitmapUtils;
import unnamed.DimensionUtils;
import unnamed.FreezeController;
import unnamed.FreezeStateListener;
import unnamed.FreezeStroke;
import unnamed.GLRenderer;
import unnamed.GLSurfaceViewBase;
import unnamed.GLTouchViewBase;
import unnamed.MaskResources;
import unnamed.MaskStateListener;
import unnamed.MathUtils;
import unnamed.MatrixUtils;
import unnamed.PropertyKeys;
import unnamed.ReshapeFragment;
import unnamed.StrokePath;
import unnamed.ViewUtils;

/**
 * Freeze/mask editing touch view for reshape tool.
 */
public class GLFreezeTouchView extends GLTouchViewBase 
{
    public static final int DEFAULT_MODE;
    /**
     * Recorded FreezeStroke entries. updateButtons enables undo only above one entry, so the first
     * entry acts as a base that cannot be undone.
     */
    public final ArrayList undoStack;
    public final ArrayList redoStack;
    public FreezeStateListener freezeStateListener;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Brush diameter in view pixels, 25dp by default; each move converts it to bitmap pixels in
     * strokeWidth.
     */
    public float radius;
    public float strokeWidth;
    public final Paint strokePaint;
    public final Paint circlePaint;
    public final PorterDuffXfermode eraseXfermode;
    public final PointF lastTouch;
    /**
     * Number of pointers down: 1 after onTouchDown and raised by onPointerDown, so a second finger
     * stops drawing. It is reset to 0 on lift or cancel.
     */
    public int touchCount;
    /**
     * Maps bitmap coordinates to view coordinates as the baseMatrix fit followed by the gesture
     * matrix; inverseMatrix maps touch points back into the bitmap.
     */
    public final Matrix imageMatrix;
    public final Matrix baseMatrix;
    public final Matrix inverseMatrix;
    /**
     * X scale of the latest gesture matrix alone, without the base fit.
     */
    public float scale;
    public float baseScale;
    public int viewWidth;
    public int viewHeight;
    public final float[] matrixValues;
    public Bitmap maskBitmap;
    public Canvas drawCanvas;
    public final Paint maskPaint;
    public final Paint previewPaint;
    /**
     * True adds alpha to the mask and false erases it; createMaskBuffers turns it on.
     */
    public boolean freezeMode;
    public boolean isTouching;
    public StrokePath currentStroke;
    public boolean hasEdited;
    /**
     * Set as soon as setSegBitmap is called, even if its pixel processing then fails.
     */
    public boolean segApplied;
    public final Paint segPaint;
    public Bitmap segMaskBitmap;
    public Bitmap appliedMask;
    public GLReshapeTouchView reshapeTouchView;
    public Bitmap overlayBitmap;
    public Canvas maskCanvas;
    
    // Static initializer
    static 
    {
        DEFAULT_MODE = 0;
    }
    
    // Constructors
    public GLFreezeTouchView(Context context) {
        this(context, (AttributeSet) null);
    }
    
    public GLFreezeTouchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        
        // Initialize lists and paints
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        
        radius = DimensionUtils.dpToPx(AppGlobals.context, 25.0f);
        strokeWidth = 1.0f;
        // Flag 1 is ANTI_ALIAS_FLAG; the 3 used below also adds FILTER_BITMAP_FLAG, for smoother
        // scaled bitmap draws.
        strokePaint = new Paint(1);
        circlePaint = new Paint(1);
        
        // Create xfermode for erasing
        eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        lastTouch = new PointF();
        
        touchCount = 0;
        imageMatrix = new Matrix();
        baseMatrix = new Matrix();
        inverseMatrix = new Matrix();
        scale = 1.0f;
        baseScale = 1.0f;
        matrixValues = new float[9];
        
        maskPaint = new Paint(3);
        previewPaint = new Paint(3);
        
        segApplied = false;
        segPaint = new Paint(3);
        // With SRC_OUT, each pixel under the drawn overlay becomes the overlay scaled by one minus
        // the existing alpha. Opaque segmentation pixels are therefore cleared, and transparent
        // ones take the overlay.
        segPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        
        // Initialize paints with colors
        strokePaint.setColor(this.getContext().getColor(R.color.color_fa7f64));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(-1);
        circlePaint.setStrokeWidth(DimensionUtils.getDensity(this.getContext()) * 2.0f);
        circlePaint.setAntiAlias(true);
        
        maskPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setColor(this.getContext().getColor(R.color.color_fa7f64));
    }
    
    // Apply the view transform
    @Override
    public final void onMatrixChanged(Matrix matrix) {
        // Rebuilds both views' transforms from their own base fit plus the same gesture matrix, so
        // the mask overlay and the reshape view pan and zoom together. This throws if
        // reshapeTouchView was never set.
        matrix.getValues(matrixValues);
        scale = matrixValues[0];
        imageMatrix.set(baseMatrix);
        imageMatrix.postConcat(matrix);
        imageMatrix.invert(inverseMatrix);
        
        GLReshapeTouchView reshape = reshapeTouchView;
        Matrix reshapeMatrix = reshape.transformMatrix;
        reshapeMatrix.set(reshape.baseMatrix);
        reshapeMatrix.postConcat(matrix);
        reshapeMatrix.invert(reshape.inverseMatrix);
        
        MatrixUtils.update(reshapeMatrix);
        reshape.updateView();
        updateView();
    }
    
    // Touch cancelled
    @Override
    public final void onTouchCancel(MotionEvent event) {
        // Treating a cancel as a normal lift still records any half-drawn stroke and re-enables
        // the controls.
        onTouchUp();
        touchCount = 0;
        isTouching = false;
        invalidate();
    }
    
    // Touch down
    @Override
    public final void onTouchDown(float x, float y) {
        // Starts a one-finger gesture. Nothing is drawn until the first move, whose segment begins
        // at this point.
        touchCount = 1;
        if (freezeStateListener != null) {
            ((FreezeController) freezeStateListener).setControlsEnabled(false);
        }
        lastTouch.set(x, y);
    }
    
    // Touch move
    @Override
    public final void onTouchMove(float x, float y) {
        // Draws only while exactly one pointer is down and drawEnabled holds; otherwise
        // drawEnabled is cleared, so later moves also skip drawing.
        if (touchCount == 1 && drawEnabled) {
            isTouching = true;
            if (!hasEdited) {
                hasEdited = true;
            }
            
            if (freezeMode) {
                // Draw freeze stroke
                float lastX = lastTouch.x;
                float lastY = lastTouch.y;
                
                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                    float[] pointA = mapPoint(lastX, lastY);
                    float[] pointB = mapPoint(x, y);
                    // Dividing by the gesture scale keeps the on-screen width steady. With radius
                    // 60, scale 2 and baseScale 0.5, strokeWidth is 30 bitmap px, which shows as
                    // 30 × 0.5 × 2 = 30 view px.
                    strokeWidth = radius / scale;
                    
                    if (currentStroke == null) {
                        Path path = new Path();
                        // The stroke stored for replay keeps the width computed on this first
                        // segment.
                        currentStroke = new StrokePath(path, strokeWidth, true);
                        path.moveTo(pointA[0], pointA[1]);
                    }
                    
                    StrokePath stroke = currentStroke;
                    stroke.path.lineTo(pointB[0], pointB[1]);
                    strokePaint.setStrokeWidth(strokeWidth);
                    // A null xfermode means plain source-over, so the line adds alpha to the mask.
                    strokePaint.setXfermode(null);
                    drawCanvas.drawLine(pointA[0], pointA[1], pointB[0], pointB[1], strokePaint);
                }
            } else {
                // Draw erase stroke
                float lastX = lastTouch.x;
                float lastY = lastTouch.y;
                
                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                    float[] pointA = mapPoint(lastX, lastY);
                    float[] pointB = mapPoint(x, y);
                    strokeWidth = radius / scale;
                    
                    if (currentStroke == null) {
                        Path path = new Path();
                        currentStroke = new StrokePath(path, strokeWidth, false);
                        path.moveTo(pointA[0], pointA[1]);
                    }
                    
                    StrokePath stroke = currentStroke;
                    stroke.path.lineTo(pointB[0], pointB[1]);
                    strokePaint.setStrokeWidth(strokeWidth);
                    // DST_OUT removes mask alpha wherever the line falls.
                    strokePaint.setXfermode(eraseXfermode);
                    drawCanvas.drawLine(pointA[0], pointA[1], pointB[0], pointB[1], strokePaint);
                }
            }
            
            lastTouch.set(x, y);
            invalidate();
        } else {
            drawEnabled = false;
        }
    }
    
    // Public getter and setter methods
    public float getRadius() {
        return radius;
    }
    
    public void setRadius(int value) {
        // The value is taken as view pixels as it stands, unlike setEraserWidth, which converts
        // from dp.
        radius = (float)value;
        invalidate();
    }
    
    public void setFreezeStateListener(FreezeStateListener listener) {
        freezeStateListener = listener;
    }
    
    public void setFreezeStatus(boolean status) {
        freezeMode = status;
    }
    
    public void setMaskStateListener(MaskStateListener listener) {
        // Empty implementation
    }
    
    // Another pointer went down
    @Override
    public final void onPointerDown(MotionEvent event) {
        touchCount++;
    }
    
    // Touch up
    @Override
    public final void onTouchUp() {
        if (freezeStateListener != null) {
            ((FreezeController) freezeStateListener).setControlsEnabled(true);
        }
        
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            if (currentStroke != null) {
                Path path = currentStroke.path;
                // Copied so the stored entry owns its own Path object.
                Path copy = new Path(path);
                StrokePath stroke = currentStroke;
                float width = stroke.width;
                boolean isAdd = stroke.isAdd;
                
                FreezeStroke freezeStroke = new FreezeStroke(0);
                freezeStroke.path = copy;
                freezeStroke.width = width;
                freezeStroke.isAdd = isAdd;
                freezeStroke.isDefault = false;
                
                undoStack.add(freezeStroke);
                currentStroke = null;
                // A new stroke makes any redo entries stale.
                redoStack.clear();
            }
            updateButtons();
        }
        
        touchCount = 0;
        isTouching = false;
        invalidate();
    }
    
    // Helper methods
    public final void drawMaskBitmap(Bitmap bitmap) {
        // Does nothing for an invalid source. The mask is created lazily here if needed.
        if (BitmapUtils.isValid(bitmap)) {
            if (!BitmapUtils.isValid(maskBitmap)) {
                // Without dimensions from initBuffers, the mask takes the size of the source
                // bitmap.
                if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                    bitmapWidth = bitmap.getWidth();
                    bitmapHeight = bitmap.getHeight();
                }
                maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, 
                    Bitmap.Config.ALPHA_8);
                drawCanvas = new Canvas(maskBitmap);
            }
            
            Canvas canvas = drawCanvas;
            if (canvas == null) {
                canvas = new Canvas(maskBitmap);
                drawCanvas = canvas;
            }
            
            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF dstRect = new RectF(0.0f, 0.0f, 
                maskBitmap.getWidth(), maskBitmap.getHeight());
            // The source is stretched to fill the whole mask and composited with the default mode,
            // so it adds to existing alpha rather than replacing it. An ALPHA_8 target keeps only
            // the source's alpha.
            canvas.drawBitmap(bitmap, srcRect, dstRect, maskPaint);
        }
    }
    
    public final void replayStroke(FreezeStroke stroke) {
        if (stroke != null && maskBitmap != null && !maskBitmap.isRecycled()) {
            // Segment entries redraw the stored segmentation mask; all other entries redraw their
            // path with the recorded width and add or erase mode.
            if (stroke.isSegment) {
                // Restore the segmentation mask
                drawMaskBitmap(segMaskBitmap);
            } else {
                PorterDuffXfermode xfermode;
                if (stroke.isAdd) {
                    xfermode = null;
                } else {
                    xfermode = eraseXfermode;
                }
                strokePaint.setXfermode(xfermode);
                strokePaint.setStrokeWidth(stroke.width);
                // drawLine ignores the Paint style, but drawPath would fill the path unless the
                // style is STROKE.
                strokePaint.setStyle(Paint.Style.STROKE);
                
                Path path = stroke.path;
                if (path != null) {
                    drawCanvas.drawPath(path, strokePaint);
                }
            }
            invalidate();
        }
    }
    
    /**
     * Borrows the surface view and GL listener from reshapeTouchView, so setReshapeTouchView must
     * already have been called.
     */
    public final void initBuffers() {
        // Get surface view from reshape touch view
        this.glSurfaceView = reshapeTouchView.getSurfaceView();
        
        // Get GL listener from reshape touch view
        setGlListener(reshapeTouchView.getGLListener());
        
        // Get view dimensions from GL surface view
        GLSurfaceViewBase surfaceView = (GLSurfaceViewBase) glSurfaceView;
        viewWidth = surfaceView.getWidth();
        viewHeight = surfaceView.getHeight();
        
        // Check if view dimensions are valid
        if (viewWidth == 0 || viewHeight == 0) {
            // Leaves viewWidth and viewHeight at zero, so the next mapPoint call tries again.
            return;
        }
        
        // Get GL renderer from surface view
        GLRenderer renderer = surfaceView.getGLRenderer();
        
        // Get image dimensions from renderer
        bitmapWidth = renderer.imageWidth;
        bitmapHeight = renderer.imageHeight;
        
        // Create mask bitmap with ARGB_8888 format
        maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        
        // Create canvas for mask bitmap
        drawCanvas = new Canvas(maskBitmap);
        
        // Calculate scale for fit-center
        float viewWidthF = (float)viewWidth;
        float viewHeightF = (float)viewHeight;
        float bitmapWidthF = (float)bitmapWidth;
        float bitmapHeightF = (float)bitmapHeight;
        
        float viewAspect = viewWidthF / viewHeightF;
        float bitmapAspect = bitmapWidthF / bitmapHeightF;
        
        // For a 1080×1920 view and a 1000×1000 image, the image aspect 1 exceeds 0.5625.
        // viewHeightF becomes ceil(1000×1080/1000) = 1080, and both scales are 1.08.
        if (bitmapAspect > viewAspect) {
            // Bitmap is wider - fit to width
            viewHeightF = (float)Math.ceil((bitmapHeightF * viewWidthF) / bitmapWidthF);
        } else {
            // Bitmap is taller - fit to height
            viewWidthF = (float)Math.ceil((bitmapWidthF * viewHeightF) / bitmapHeightF);
        }
        
        float scaleX = viewWidthF / (float)bitmapWidth;
        float scaleY = viewHeightF / (float)bitmapHeight;
        float scale = Math.min(scaleX, scaleY);
        
        baseMatrix.setScale(scale, scale);
        
        // Center the image
        float centerX = MathUtils.centerOffset(bitmapWidth, scale, viewWidth, 0.5f);
        float centerY = MathUtils.centerOffset(bitmapHeight, scale, viewHeight, 0.5f);
        baseMatrix.postTranslate(centerX, centerY);
        
        imageMatrix.set(baseMatrix);
        imageMatrix.invert(inverseMatrix);
        
        baseMatrix.getValues(matrixValues);
        baseScale = matrixValues[0];
        // Keeps the brush circle in onDraw from collapsing when the base matrix has no x scale.
        if (baseScale == 0.0f) {
            baseScale = 1.0f;
        }
        
        // Create mask bitmap again with ALPHA_8 format
        maskBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8);
        drawCanvas = new Canvas(maskBitmap);
        
        createMaskBuffers();
    }
    
    /**
     * Maps a view point into bitmap pixels. With imageMatrix set to scale 2 then translate (100,
     * 0), the view point (300, 50) maps to (100, 25).
     */
    public final float[] mapPoint(float x, float y) {
        if (viewWidth == 0 || viewHeight == 0) {
            initBuffers();
        }
        float[] points = new float[]{x, y};
        inverseMatrix.mapPoints(points);
        return points;
    }
    
    public final void createMaskBuffers() {
        try {
            overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(overlayBitmap);
            updateButtons();
        } catch (Throwable throwable) {
            Log.e(PropertyKeys.decode("", ""),
                    PropertyKeys.decode("", ""));
        }
        
        freezeMode = true;
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        // Draw mask if exists
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            // 63 of 255 is about 25% opacity. An ALPHA_8 bitmap is drawn in the paint's color, so
            // the mask appears as a tinted overlay.
            previewPaint.setAlpha(63);
            canvas.drawBitmap(maskBitmap, imageMatrix, previewPaint);
        }
        
        // Draw touch circle if touching
        if (isTouching) {
            circlePaint.setAlpha(255);
            PointF touchPos = lastTouch;
            float touchX = touchPos.x;
            float touchY = touchPos.y;
            // The circle's diameter equals the stroke's on-screen width of radius × baseScale; for
            // example, radius 60 and baseScale 0.5 give a circle radius of 15.
            float currentRadius = radius * baseScale;
            float finalRadius = currentRadius / 2.0f;
            canvas.drawCircle(touchX, touchY, finalRadius, circlePaint);
        }
    }
    
    public final void updateButtons() {
        if (freezeStateListener != null) {
            undoStack.isEmpty();
            redoStack.isEmpty();
            
            ReshapeFragment fragment = (ReshapeFragment) ((FreezeController) freezeStateListener).host;
            GLFreezeTouchView freezeView = fragment.freezeView;
            freezeView.getClass(); // null check
            
            boolean showSave;
            // Save is shown whenever there is something to undo beyond the base entry, or
            // something to redo.
            if (freezeView.undoStack.size() > 1) {
                showSave = true;
            } else {
                GLFreezeTouchView maskView = fragment.freezeView;
                maskView.getClass(); // null check
                showSave = !maskView.redoStack.isEmpty();
            }
            
            View llSave = (View) fragment.saveLayout.getValue();
            ViewUtils.setVisible(llSave, showSave);
            
            View ivUndo = (View) fragment.undoButton.getValue();
            if (ivUndo != null) {
                GLFreezeTouchView undoView = fragment.freezeView;
                undoView.getClass(); // null check
                boolean undoEnabled = undoView.undoStack.size() > 1;
                ivUndo.setEnabled(undoEnabled);
            }
            
            View ivRedo = (View) fragment.redoButton.getValue();
            if (ivRedo != null) {
                GLFreezeTouchView redoView = fragment.freezeView;
                redoView.getClass(); // null check
                boolean redoEnabled = !redoView.redoStack.isEmpty();
                ivRedo.setEnabled(redoEnabled);
            }
        }
        invalidate();
    }
    
    // Public methods
    public void setApply(boolean apply) {
        if (apply) {
            // Takes a mutable ALPHA_8 snapshot of the current mask; maskBitmap must already exist.
            appliedMask = maskBitmap.copy(Bitmap.Config.ALPHA_8, true);
        }
    }
    
    public void setEraserWidth(float width) {
        float minRadius = 5.0f;
        float maxRadius = 40.0f;
        // Maps the input linearly onto 5dp plus up to 40dp: 0 gives 5dp, 50 gives 25dp and 100
        // gives 45dp.
        float adjustedWidth = width / 100.0f;
        float calculatedRadius = adjustedWidth * maxRadius + minRadius;
        
        radius = DimensionUtils.dpToPx(this.getContext(), calculatedRadius);
        invalidate();
    }
    
    public void setReshapeTouchView(GLReshapeTouchView reshape) {
        reshapeTouchView = reshape;
    }
    
    public void setSegBitmap(Bitmap segBitmap) {
        segApplied = true;
        String colorString = PropertyKeys.decode("", "");
        int replacementColor = Color.parseColor(colorString);
        
        Bitmap processed;
        try {
            int width = segBitmap.getWidth();
            int height = segBitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            processed = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            segBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Paint every non-transparent pixel with the replacement color
            for (int index = 0; index < pixelCount; index++) {
                if (pixels[index] != 0) {
                    pixels[index] = replacementColor;
                }
            }
            processed.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (OutOfMemoryError error) {
            // On out-of-memory, processed stays null, so the block below is skipped and the undo
            // history is left unchanged.
            System.gc();
            processed = null;
        }
        
        if (BitmapUtils.isValid(processed)) {
            segMaskBitmap = processed.copy(Bitmap.Config.ARGB_8888, true);
            
            if (BitmapUtils.isValid(segMaskBitmap)) {
                Canvas canvas = new Canvas(segMaskBitmap);
                Bitmap maskRes = MaskResources.overlayMask;
                canvas.drawBitmap(maskRes, 0.0f, 0.0f, segPaint);
            }
            
            // History restarts with a new FreezeStroke() as its only entry, so undo stays disabled
            // until a stroke is added.
            undoStack.clear();
            drawMaskBitmap(segMaskBitmap);
            FreezeStroke stroke = new FreezeStroke();
            undoStack.add(stroke);
            updateButtons();
            
            appliedMask = maskBitmap.copy(Bitmap.Config.ALPHA_8, true);
            invalidate();
        }
    }
}
