/*
 * Seek bar whose fill grows outward from the midpoint, so values below and above max/2 read as
 * negative and positive. The constructor reads track, progress and thumb colors and the track
 * height from styled attributes, then tints the thumb. Each onDraw reuses one rect and paint to
 * draw the full rounded track, then a fill from the center toward the current progress, mirrored
 * for right-to-left layouts, then a center dot. The superclass then draws its own drawables,
 * including the thumb, over them.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.DimensionUtils;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

public class CenterSeekBar2 extends AppCompatSeekBar {
  public Paint dotPaint;

  public float cornerRadius;

  /**
   * Reused for every rectangle in onDraw so drawing allocates nothing.
   */
  public RectF trackRect = new RectF();
  public Paint paint = new Paint();
  public Paint strokePaint;

  public int trackColor;
  public int progressColor;
  public int thumbColor;
  public float trackHeight;

  public CenterSeekBar2(Context context, AttributeSet attrs) {
    super(context, attrs);
    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics()));

    dotPaint = new Paint();
    dotPaint.setStyle(Paint.Style.FILL);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterSeekBar2);

    try {
      trackColor = typedArray.getColor(R.styleable.CenterSeekBar2_csbTrackColor, ContextCompat.getColor(context, R.color.t4));
      progressColor = typedArray.getColor(R.styleable.CenterSeekBar2_csbProgressColor, ContextCompat.getColor(context, R.color.ad));
      thumbColor = typedArray.getColor(R.styleable.CenterSeekBar2_csbThumbColor, ContextCompat.getColor(context, R.color.ad));
      // The fallback is taken as raw pixels, not dp.
      trackHeight = typedArray.getDimension(R.styleable.CenterSeekBar2_csbTrackHeight, 6);
    } finally {
      // Recycled in finally so the array is released even if a lookup throws.
      typedArray.recycle();
    }

    Drawable thumb = getThumb();
    // SRC_ATOP recolors only the thumb's opaque pixels and keeps its shape.
    thumb.setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);

    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, Resources.getSystem().getDisplayMetrics());
  }

  // Length of the filled part for a progress offset from the center.
  private float getProgressPosition(int padding, float offset) {
    // Half the usable width scaled by offset over half of max; e.g. width 400, padding 20, thumb
    // offset 10, max 100, offset 25: 185 * 25 / 50 = 92.5 px, and a negative offset gives a
    // negative length.
    return (getWidth() - padding - getThumbOffset()) / 2.0F * offset / (getMax() / 2.0F);
  }

  @Override public final synchronized void onDraw(Canvas canvas) {
    int padding;
    // One padding value is applied to both ends of the track.
    if (getPaddingLeft() != 0) {
      padding = getPaddingLeft();
    } else {
      padding = getPaddingRight();
    }

    // Integer division runs before conversion, so a width of 401 gives 200.0.
    float centerX = getWidth() / 2;
    float centerY = getHeight() / 2;
    // Half the track height truncated, e.g. 6 gives 3, making a band from centerY - 3 to centerY +
    // 3.
    int trackWidth = (int) (trackHeight / 2);

    trackRect.set(padding, (int) (centerY - trackWidth), getWidth() - padding, (int) (centerY + trackWidth));
    paint.setColor(trackColor);
    canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

    // Layout direction 0 is left-to-right, where the fill runs right of center.
    if (getProgress() > (getMax() / 2)) {
      if (getLayoutDirection() == 0) {
        trackRect.set(centerX, (int) (centerY - trackWidth),
            centerX + getProgressPosition(padding, getProgress() - getMax() / 2f), (int) (centerY + trackWidth));
      } else {
        trackRect.set(centerX - getProgressPosition(padding, getProgress() - getMax() / 2f), (int) (centerY - trackWidth),
            centerX, (int) (centerY + trackWidth));
      }
      paint.setColor(progressColor);
      canvas.drawRect(trackRect, paint);
    }

    if (getProgress() == getMax() / 2) {
      trackRect.set(0, 0, 0, 0);
      paint.setColor(progressColor);
      canvas.drawRect(trackRect, paint);
    }

    if (getProgress() < (getMax() / 2)) {
      if (getLayoutDirection() == 0) {
        // Offset is negative here, so the left edge lies left of center; progress 25 of 100 gives
        // centerX - 92.5 in the example above.
        trackRect.set(centerX + getProgressPosition(padding, getProgress() - getMax() / 2f),
            (int) (centerY - trackWidth), centerX, (int) (centerY + trackWidth));
      } else {
        trackRect.set(centerX - getProgressPosition(padding, getProgress() - getMax() / 2f), (int) (centerY - trackWidth),
            centerX, (int) (centerY + trackWidth));
      }
      paint.setColor(progressColor);
      canvas.drawRect(trackRect, paint);
    }

    dotPaint.setColor(progressColor);

    Context appContext = getContext();
    // A 3 dp dot marks the center point.
    canvas.drawCircle(centerX, centerY, DimensionUtils.dpToPx(appContext, 3), dotPaint);

    super.onDraw(canvas);
  }
}
