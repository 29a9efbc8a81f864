/*
 * Draws a custom track behind a standard seek bar in one of two modes. In the default mode, a fill
 * grows from one end in proportion to progress; it starts from the right end when ViewUtils
 * reports a right-to-left layout. When seekbarTag is set, the fill instead grows outward from the
 * horizontal center toward whichever side the progress lies. Colors and track height are read once
 * from styled attributes in the constructor. onDraw reuses the shared rectangles and paints on
 * every frame and draws its own layers before the superclass, and setSeekbarTag switches modes and
 * forces a redraw.
 */
package faceapp.photoeditor.face.widget;

import ag.StringDecoder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import e0.ColorHelper;

import ue.ViewUtils;

public class CenterBodySeekBar extends AppCompatSeekBar {
    /**
     * Full track thickness in pixels; onDraw halves it so the bar sits symmetrically around the
     * vertical center.
     */
    public float trackHeight;
    public int trackColor;
    public Paint backgroundPaint;
    public RectF trackRect;
    public Paint fillPaint;
    public int progressColor;
    /**
     * Selects the center-out mode in onDraw; change it through setSeekbarTag so the view is
     * redrawn.
     */
    public boolean seekbarTag = false;

    public RectF thumbRect;
    public Paint thumbPaint;

    /**
     * Uses the system display metrics, not the view's context, so any per-context density is
     * ignored.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Used for the outline, the background and the default-mode fill, while the center-out fill is
     * drawn with square corners.
     */
    public float cornerRadius;

    public CenterBodySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Result is not used
        dpToPx(27.0F);
        trackRect = new RectF();
        thumbRect = new RectF();
        fillPaint = new Paint();
        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);//No jagged edges
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Values are read by index into the attribute array: 0 is the track color, 1 the track
        // height and 2 the progress color, each with a fallback when unset.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StringDecoder.centerBodySeekBarAttrs);
        try {
            trackColor = attributes.getColor(0, ColorHelper.getColor(context, R.color.fg));
            progressColor = attributes.getColor(2, ColorHelper.getColor(context, R.color.u1));
            trackHeight = attributes.getDimension(1, 6);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            attributes.recycle();
        }
        cornerRadius = dpToPx(5f);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {


        /*
         * The
         * margins
         * ,
         * on
         * the
         * left
         * and
         * the
         * right
         * of
         * the
         * track
         * showing
         * the
         * progress
         * */
        int progressMargin;
        // A single padding value insets both ends, with the left padding preferred, so asymmetric
        // padding is not reproduced.
        if (getPaddingLeft() != 0) {
            progressMargin = getPaddingLeft();
        } else {
            progressMargin = getPaddingRight();
        }
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int trackRadius = (int) (trackHeight / 2);

        final float SHADOW_OFFSET = 1f;
        int SHADOW_ALPHA = 0x94;

        trackRect.set(progressMargin, centerY - trackRadius, getWidth() - progressMargin ,
                centerY + trackRadius);
        // The stroke is transparent, so only its shadow at alpha 0x94 shows, giving a soft outline
        // around the track before the solid fill covers the inside.
        backgroundPaint.setShadowLayer(ViewUtils.INSTANCE.dpToPx(getContext(), SHADOW_OFFSET), 0F, 0f, SHADOW_ALPHA << 24);
        backgroundPaint.setColor(Color.TRANSPARENT);

        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint);

        fillPaint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, fillPaint);


        if (seekbarTag) {
            // Example: width 400, margin 20, thumbOffset 20, max 100, progress 75 gives
            // (400-20-20)/2 = 180, times 25/50 = 90, plus center 200, so the fill runs from 200 to
            // 290.
            if (getProgress() > getMax() / 2) {
                if (!ViewUtils.INSTANCE.isRtl(getContext()))
                    trackRect.set(centerX, centerY - trackRadius,
                            (getWidth() - progressMargin - getThumbOffset()) / 2f * (getProgress() - (getMax() / 2f)) / (getMax() / 2f) + (centerX),
                            centerY + trackRadius);
                else
                    trackRect.set(centerX, centerY - trackRadius,
                            centerX - (getWidth() - progressMargin - getThumbOffset()) / 2f * (getProgress() - (getMax() / 2f)) / (getMax() / 2f),
                            centerY + trackRadius);
                fillPaint.setColor(progressColor);
                canvas.drawRect(trackRect, fillPaint);
            }
            if (getProgress() == getMax() / 2) {
                // At exactly the midpoint the rectangle collapses to zero size, so no fill is
                // visible.
                trackRect.set(0, 0,
                        0,
                        0);
                fillPaint.setColor(progressColor);
                canvas.drawRect(trackRect, fillPaint);
            }
            if (getProgress() < getMax() / 2) {
                // With the same sizes and progress 25, 180 times -25/50 = -90, plus 200 gives 110,
                // so the fill runs from 110 to the center.
                if (!ViewUtils.INSTANCE.isRtl(getContext()))
                    trackRect.set((getWidth() - progressMargin - getThumbOffset()) / 2f * (getProgress() - (getMax() / 2f)) / (getMax() / 2f) + (centerX),
                            centerY - trackRadius,
                            centerX,
                            centerY + trackRadius);
                else
                    trackRect.set(centerX - (getWidth() - progressMargin - getThumbOffset()) / 2f * (getProgress() - (getMax() / 2f)) / (getMax() / 2f), centerY - trackRadius,
                            centerX,
                            centerY + trackRadius);

                fillPaint.setColor(progressColor);
                canvas.drawRect(trackRect, fillPaint);
            }
            thumbPaint.setColor(progressColor);
            canvas.drawRoundRect(thumbRect, dpToPx(1f), dpToPx(1f), thumbPaint);
        } else {
            // Example: width 400, margin 20, thumbOffset 20, progress 50 of 100 gives
            // (400-20-40)*0.5 = 170, so the fill ends at 190.
            if (!ViewUtils.INSTANCE.isRtl(getContext()))
                trackRect.set(progressMargin,
                        centerY - trackRadius,
                        progressMargin + ((getWidth() - progressMargin - getThumbOffset() * 2) * getProgress() / (float) getMax()),
                        centerY + trackRadius);
            else
                trackRect.set(getWidth() - progressMargin,
                        centerY - trackRadius,
                        getWidth() - progressMargin - ((getWidth() - progressMargin - getThumbOffset() * 2) * getProgress() / (float) getMax()),
                        centerY + trackRadius);

            fillPaint.setColor(progressColor);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, fillPaint);
        }


        // Called last so the superclass drawing, such as the thumb, lands on top of the custom
        // track.
        super.onDraw(canvas);
    }

    public void setSeekbarTag(boolean seekbarTag) {
        this.seekbarTag = seekbarTag;
        // invalidate schedules onDraw so the new mode shows without waiting for a progress change.
        invalidate();
    }
}
