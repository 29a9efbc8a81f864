/*
 * Custom view that draws a bitmap fitted inside itself through imageMatrix, a watermark at the
 * image's bottom, and optionally a background-coloured mask with rounded corners around the fitted
 * image. fitImageToView computes the fit scale and rebuilds originalRect, displayRect and the
 * watermark layout. It needs both a view size and a valid bitmap, so setBitmap and onSizeChanged
 * both call it, and the call made once both exist completes the fit. Touches go first to a
 * watermark click, then to the scale and gesture detectors; on release a ZoomRunnable is posted
 * when the image has shrunk below the fit scale or drifted off the fit rect.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;


import unnamed.DisplayScaleListener;
import unnamed.BaseDisplayView;
import unnamed.BitmapUtils;
import unnamed.DimensionUtils;
import unnamed.DisplayBoundsHelper;
import unnamed.DisplayGestureListener;
import unnamed.Logger2;
import unnamed.MathHelper;
import unnamed.MathUtils;
import unnamed.MatrixUtils;
import unnamed.NumberUtils;
import unnamed.PropertyKeys;
import unnamed.ScaleGestureHandler;
import unnamed.ViewActionListener;
import unnamed.ZoomRunnable;
import unnamed.AppConstants;
import unnamed.ResultFragment;

public final class EditDisplayView extends BaseDisplayView {

  public static final String LOG_TAG = PropertyKeys.decode("", "");
  /**
   * minScale is reported to the base class through getMinScale.
   */
  public final float maxScale = 7.0f;
  public final float minScale = 0.1f;

  public final DisplayBoundsHelper boundsHelper;

  /**
   * Current on-screen rect of the image; getCurScale divides its width by the bitmap width, and
   * setDisplayRect replaces it.
   */
  public final RectF displayRect = new RectF();

  public final Matrix imageMatrix = new Matrix();
  /**
   * baseMatrix holds the fit transform computed by fitImageToView, and imageMatrix is the matrix
   * used for drawing; fitImageToView copies the fit into imageMatrix.
   */
  public final Matrix baseMatrix = new Matrix();

  /**
   * originalRect is the fitted image rect in view coordinates; imageBounds is the bitmap rect in
   * bitmap pixels and is the source for both mappings.
   */
  public final RectF originalRect = new RectF();
  public final RectF imageBounds = new RectF();

  public final Paint paint =  new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

  public final GestureDetector gestureDetector;
  public final ScaleGestureHandler scaleDetector;

  public ViewActionListener actionListener;

  public Bitmap sourceBitmap;
  public int viewWidth;
  public int viewHeight;
  public int bitmapWidth;
  public int bitmapHeight;
  /**
   * Fit scale set by fitImageToView; a release that leaves the displayed scale below it triggers a
   * zoom back.
   */
  public float currentScale = 1.0f;

  public final RectF scratchRect = new RectF();
  public ZoomRunnable pendingAnimation;

  public boolean showBorder;
  /**
   * Set when ACTION_DOWN hits the watermark, so the rest of that gesture is swallowed.
   */
  public boolean consumingTouch;

  public final RectF watermarkRect = new RectF();
  /**
   * watermarkRect is the watermark bitmap in its own pixels; watermarkDisplayRect is where it
   * lands on screen and is used for hit testing.
   */
  public final RectF watermarkDisplayRect = new RectF();
  public final Matrix watermarkMatrix = new Matrix();
  public Bitmap watermarkBitmap;
  public boolean drawWatermark = true;

  public final RectF clipRect = new RectF();
  public final Path clipPath = new Path();
  /**
   * Corner radius (4dp) and fill colour of the border mask drawn by onDraw.
   */
  public final float cornerRadius;
  public final int backgroundColor;

  public View.OnClickListener onClickListener;

  public final Context context;

  public EditDisplayView(Context context) {
    this(context, null, 6);
  }

  public EditDisplayView(Context context, AttributeSet attrs) {
    this(context, attrs, 4);
  }

  /**
   * Bit 2 of the third argument drops the attributes: the one-argument constructor passes 6, so it
   * gets none, and the two-argument one passes 4 and keeps them; the superclass always receives 0
   * as its style.
   */
  public EditDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
    DimensionUtils.INSTANCE.getClass();
    this.cornerRadius = DimensionUtils.dpToPx(context, 4.0f);
    this.backgroundColor = context.getColor(R.color.bg_main);

    DisplayScaleListener listener = new DisplayScaleListener(this);
    this.context = context;
    // Scale gestures go to DisplayScaleListener and other gestures to DisplayGestureListener, and
    // onTouchEvent feeds both.
    ScaleGestureHandler detector = MathUtils.createScaleHandler(context, listener);
    detector.secondaryListener = null;
    this.scaleDetector = detector;

    GestureDetector.OnGestureListener singleListener = new DisplayGestureListener(this, (byte) 0);
    this.gestureDetector = new GestureDetector(context, singleListener);

    DisplayBoundsHelper.Companion.getClass();
    this.boundsHelper = new DisplayBoundsHelper(this);

  }

  private final void setFitCenter(boolean fit) {
  }

  /**
   * The bitmap is stored even when invalid, so onDraw's validity check skips it, and the method
   * then logs and stops.
   */
  public final void setBitmap(Bitmap bitmap) {
    sourceBitmap = bitmap;
    if (!BitmapUtils.isValid(bitmap)) {
      Logger2.log(LOG_TAG, PropertyKeys.decode("", ""));
      return;
    }
    bitmapWidth = sourceBitmap.getWidth();
    bitmapHeight = sourceBitmap.getHeight();
    // Resetting baseMatrix makes fitImageToView see an identity previous matrix, which forces a
    // watermark layout even when drawWatermark is false.
    baseMatrix.reset();
    // The watermark resource is decoded only while no valid watermark is held, so it is reused for
    // later bitmaps; if decoding fails it stays null and watermark layout and drawing are skipped.
    if (!BitmapUtils.isValid(watermarkBitmap)) {
      BitmapUtils util = BitmapUtils.INSTANCE;
      Resources resources = getContext().getResources();
      util.getClass();
      Bitmap decoded;
      try {
        decoded = BitmapFactory.decodeResource(resources, R.drawable.ic_splash_name);
      } catch (Throwable e) {
        e.printStackTrace();
        decoded = null;
      }
      watermarkBitmap = decoded;
    }
    // Does nothing until the view has a size; onSizeChanged fits the image once width and height
    // are known.
    fitImageToView(this);

    if (!BitmapUtils.isValid(sourceBitmap)) {
      Logger2.log(LOG_TAG, PropertyKeys.decode("", ""));
      return;
    }
    invalidate();
  }

  /** The same as {@link #setBitmap} (the preview page calls it so). */
  public final void setImage(Bitmap bitmap) {
    setBitmap(bitmap);
  }

  /**
   * Sizes the watermark in bitmap pixels and converts that to screen pixels with the
   * display-to-bitmap ratio, then centres it horizontally with its bottom on the image's bottom
   * edge.
   */
  public final void updateWatermarkLayout() {
    if (!BitmapUtils.isValid(watermarkBitmap)) {
      return;
    }

    if (watermarkRect.isEmpty()) {
      watermarkRect.set(0, 0, watermarkBitmap.getWidth(), watermarkBitmap.getHeight());
    }

    // The image's current screen rect is mapped from imageMatrix here, not read from the
    // displayRect field.
    RectF displayRect = new RectF();
    imageMatrix.mapRect(displayRect, imageBounds);

    // Target width is the smaller of 30% of the width and 44% of the height, at least 60dp and at
    // most 90% of the width. Example: bitmap 1000x800 and 60dp = 180 px give min(300, 352) = 300,
    // kept by both limits; shown 500 px wide (ratio 0.5), a 600 px watermark gets scale 300 / 600
    // * 0.5 = 0.25, so it is 150 px on screen.
    float maxSize = Math.min(bitmapWidth * 0.3f, bitmapHeight * 0.44f);
    DimensionUtils dimensionManager = DimensionUtils.INSTANCE;
    Context context = getContext();
    dimensionManager.getClass();
    float minSize = DimensionUtils.dpToPx(context, 60f);
    float targetWidth = Math.max(maxSize, minSize);
    maxSize = Math.min(targetWidth, bitmapWidth * 0.9f);

    float scaleRatio = (float) displayRect.width() / bitmapWidth;
    float watermarkScale = (maxSize / watermarkBitmap.getWidth()) * scaleRatio;

    watermarkMatrix.reset();
    watermarkMatrix.setScale(watermarkScale, watermarkScale);

    float targetX = displayRect.left +
            (displayRect.width() - watermarkBitmap.getWidth() * watermarkScale) / 2;
    float targetY = displayRect.bottom - watermarkBitmap.getHeight() * watermarkScale;

    watermarkMatrix.postTranslate(targetX, targetY);
    watermarkMatrix.mapRect(watermarkDisplayRect, watermarkRect);

  }

  @Override
  public float getCurScale() {
    // Displayed scale relative to bitmap pixels; right after a fit it equals currentScale, because
    // displayRect then equals originalRect.
    return displayRect.width() / bitmapWidth;
  }

  @Override
  public RectF getDisplayRect() {
    return displayRect;
  }

  @Override
  public RectF getOrgDisplayRect() {
    return originalRect;
  }

  @Override
  public float getMinScale() {
    return minScale;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Nothing is drawn until a valid bitmap and a laid-out size both exist.
    if (BitmapUtils.isValid(sourceBitmap) && viewWidth != 0 && viewHeight != 0) {
      canvas.drawBitmap(sourceBitmap, imageMatrix, paint);
    }

    if (BitmapUtils.isValid(watermarkBitmap) && drawWatermark) {
      canvas.drawBitmap(watermarkBitmap, watermarkMatrix, paint);
    }

    // clipOutPath excludes the fitted image's rounded rect, so drawColor paints only the area
    // around it and rounds the image's corners by cornerRadius; restoreToCount removes the clip
    // even if drawing throws.
    if (showBorder) {
      RectF bounds = originalRect;
      Path path = clipPath;
      int checkpoint = canvas.save();
      try {
        clipRect.set(bounds);
        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipOutPath(path);
        canvas.drawColor(backgroundColor);
      } finally {
        canvas.restoreToCount(checkpoint);
      }

    }
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = getWidth();
    viewHeight = getHeight();

  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // This is checked before the fields are overwritten, so the image is refitted only when the
    // size first becomes known and later size changes keep the current fit.
    boolean waitingForSize = viewWidth == 0 || viewHeight == 0;
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();

    if (waitingForSize) {
      fitImageToView(this);
    }
    invalidate();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // A new gesture clears the swallow flag; while it is set, every event up to and including
    // ACTION_UP or ACTION_CANCEL is consumed without reaching the detectors.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      consumingTouch = false;
    } else if (consumingTouch) {
      boolean properRelease = event.getActionMasked() == MotionEvent.ACTION_UP
              || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
      if (properRelease) {
        consumingTouch = false;
        return true;
      }
      return true;
    }

    // Without a loaded bitmap width the touch is declined and goes to the parent.
    if (bitmapWidth > 0 && bitmapWidth > 0) {
      boolean needsAnimation = false;

      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_UP: // fallthrough
        case MotionEvent.ACTION_CANCEL:
          RectF originalBounds = originalRect;
          RectF workingRect = scratchRect;
          workingRect.set(originalBounds);
          float currentScaleValue = getCurScale();

          // True when the displayed scale is more than 1e-5 below the fit scale, which happens
          // when the image was pinched smaller than the fit.
          boolean isScaling = currentScale - currentScaleValue > 1e-05;

          // When not zoomed out, only animate if the image needs to be pulled back into bounds
          if (!isScaling && boundsHelper != null) {
            // Compares a copy of the displayed rect with the fit rect edge by edge; each delta is
            // positive when the displayed edge lies to the right of or below the matching fit
            // edge.
            EditDisplayView view = boundsHelper.view;
            RectF helperRect = boundsHelper.rect;
            helperRect.set(view.getDisplayRect());

            float displayLeft = helperRect.left;
            float displayTop = helperRect.top;
            float displayRight = helperRect.right;
            float displayBottom = helperRect.bottom;

            float deltaLeft = displayLeft - workingRect.left;
            float deltaTop = displayTop - workingRect.top;
            float deltaRight = displayRight - workingRect.right;
            float deltaBottom = displayBottom - workingRect.bottom;

            boolean horizontalCorrection = false;
            // Both deltas positive means the image is shifted right, so the copy moves back by
            // deltaLeft; both negative is the mirror case; left edge inside and right edge inside
            // means it is narrower than the fit, so it is re-centred on the view. Example: fit
            // 0..1000 and displayed 50..1100 give deltas 50 and 100 and a shift of -50.
            if (deltaLeft > 0.0f && deltaRight > 0.0f) {
              helperRect.offset(-deltaLeft, 0.0f);
              horizontalCorrection = true;
            } else if (deltaRight < 0.0f && deltaLeft < 0.0f) {
              helperRect.offset(-deltaRight, 0.0f);
              horizontalCorrection = true;
            } else if (deltaLeft > 0.0f && deltaRight < 0.0f) {
              int centerX = view.getWidth() / 2;
              float right = helperRect.right;
              float left = helperRect.left;
              helperRect.offset(centerX - NumberUtils.halfway(right, left, 2.0F, left), 0.0f);
              horizontalCorrection = true;
            }

            boolean verticalCorrection = false;
            // Vertical edges follow the same three cases.
            if (deltaTop > 0.0f && deltaBottom > 0.0f) {
              helperRect.offset(0.0f, -deltaTop);
              verticalCorrection = true;
            } else if (deltaBottom < 0.0f && deltaTop < 0.0f) {
              helperRect.offset(0.0f, -deltaBottom);
              verticalCorrection = true;
            } else if (deltaTop > 0.0f && deltaBottom < 0.0f) {
              int centerY = view.getHeight() / 2;
              float bottom = helperRect.bottom;
              float top = helperRect.top;
              helperRect.offset(0.0f, centerY - NumberUtils.halfway(bottom, top, 2.0F, top));
              verticalCorrection = true;
            }

            // Only whether a correction was needed is passed on; the animation below is built from
            // the fit scale and the fit rect's centre.
            needsAnimation = horizontalCorrection || verticalCorrection;

          }

          if (isScaling || needsAnimation) {
            // Any queued animation is removed first, so only one snap-back runs.
            if (this.pendingAnimation != null) {
              this.removeCallbacks(this.pendingAnimation);
            }

            pendingAnimation = new ZoomRunnable(
                    this,
                    currentScale,
                    workingRect.centerX(),
                    workingRect.centerY()
            );

            this.post(this.pendingAnimation);
          }
          break;
        case MotionEvent.ACTION_DOWN:
          // A touch inside the watermark's screen rect goes to the listener only when the
          // watermark is drawn and a listener is set; otherwise the event falls through to the
          // detectors.
          if (drawWatermark) {
            float touchX = event.getX();
            float touchY = event.getY();
            boolean isWithinWatermark = watermarkDisplayRect.contains(touchX, touchY);

            if (isWithinWatermark) {
              ViewActionListener actionHandler = actionListener;
              if (actionHandler != null) {
                consumingTouch = true;
                actionHandler.onWatermarkClick();
                return true;
              }
            }
          }
          break;
      }

      // Every event of a handled gesture, including the release handled above, reaches both
      // detectors, and a redraw is then requested for the next animation frame.
      scaleDetector.handleTouch(event);
      if (gestureDetector != null) {
        gestureDetector.onTouchEvent(event);
      }
      this.postInvalidateOnAnimation();
      return true;
    }

    return false;
  }

  /**
   * Replaces the displayed rect that getCurScale and the release bounds check read.
   */
  public final void setDisplayRect(RectF rect) {
    this.displayRect.set(rect);
    setFitCenter(false);
  }

  public final boolean getMDrawWatermark() {
    return this.drawWatermark;
  }

  /**
   * Toggling the watermark redraws at once; its position is refreshed only by fitImageToView.
   */
  public final void setMDrawWatermark(boolean drawWatermark) {
    this.drawWatermark = drawWatermark;
    invalidate();
  }

  public final void setViewActionListener(ViewActionListener listener) {
    this.actionListener = listener;
  }

  public final View.OnClickListener getMOnClickListener() {
    return this.onClickListener;
  }

  public final void setMOnClickListener(View.OnClickListener listener) {
    this.onClickListener = listener;
  }

  public final void setShowBorder(boolean showBorder) {
    this.showBorder = showBorder;
    invalidate();
  }

  /**
   * Computes the fit transform: a uniform scale of min(viewWidth / bitmapWidth, viewHeight /
   * bitmapHeight), then a centring translation whose parts under 1 px are dropped. Example: view
   * 1080x1920 and bitmap 2000x1500 give scaleX 0.54 and scaleY 1.28, so the scale is 0.54 and the
   * fitted image is 1080x810.
   */
  public static void fitImageToView(EditDisplayView view) {
    int currentViewWidth = view.viewWidth;
    int currentViewHeight = view.viewHeight;
    RectF originalBounds = view.originalRect;
    Matrix baseMatrix = view.baseMatrix;
    Matrix currentMatrix = view.imageMatrix;

    // Returns early while the view has no size or the bitmap is invalid; the call made after both
    // are present completes the fit.
    if (currentViewWidth == 0 || currentViewHeight == 0) {
      Logger2.log(LOG_TAG, PropertyKeys.decode("", ""));
      return;
    }

    view.viewWidth = currentViewWidth;
    view.viewHeight = currentViewHeight;

    if (!BitmapUtils.isValid(view.sourceBitmap)) {
      Logger2.log(LOG_TAG, PropertyKeys.decode("", ""));
      return;
    }

    // The old fit is copied into imageMatrix before baseMatrix is reset, so wasIdentity below
    // reports whether a fit existed before this call.
    currentMatrix.set(baseMatrix);
    baseMatrix.reset();

    float scaleX = (float) view.viewWidth / view.bitmapWidth;
    float scaleY = (float) view.viewHeight / view.bitmapHeight;
    float scale = Math.min(scaleY, scaleX);

    baseMatrix.postScale(scale, scale, 0f, 0f);

    float dx = MathHelper.scaledOffset(view.bitmapWidth, scale, view.viewWidth, 2f);
    float dy = MathHelper.scaledOffset(view.bitmapHeight, scale, view.viewHeight, 2f);
    baseMatrix.postTranslate(dx < 1f ? 0.0f : dx, dy < 1f ? 0.0f : dy);

    boolean wasIdentity = currentMatrix.isIdentity();
    currentMatrix.set(baseMatrix);
    MatrixUtils.normalize(currentMatrix);
    view.imageBounds.set(0f, 0f, view.bitmapWidth, view.bitmapHeight);
    // originalRect receives the fitted screen rect, and displayRect starts equal to it, so the
    // image begins unzoomed.
    currentMatrix.mapRect(originalBounds, view.imageBounds);


    view.displayRect.set(originalBounds);

    // The watermark is laid out when it is shown, or when the previous fit was reset, as setBitmap
    // does.
    if (view.drawWatermark || wasIdentity) {
      view.updateWatermarkLayout();
    }

    // Stored as the fit scale, which is the target of release snap-backs.
    view.currentScale = originalBounds.width() / view.bitmapWidth;
  }
}
