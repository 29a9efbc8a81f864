/*
 * Draws a horizontal slider (a rounded track, an optional center mark, a circular thumb and, while
 * dragging, an optional value bubble) and turns touches into integer progress. All drawing and
 * touch math read one SliderState snapshot (min, max, center, progress, fill mode), which
 * setProgress replaces after clamping and then reports through the value-change callback.
 * onSizeChanged lays out trackRect, and onDraw, onTouchEvent and the gradient builders all map
 * values onto it. sliderState must be assigned before the first draw or touch. Touch down and
 * up/cancel bracket a drag with the start and stop callbacks, and in center mode moves tick
 * haptically as the thumb crosses the center.
 */
package faceapp.photoeditor.face.widget.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.DensityUtils;
import common.FontUtils;
import unnamed.MathUtils;
import unnamed.PaintUtils;
import unnamed.SliderState;
import unnamed.TouchCallback;
import unnamed.TrackFillMode;
import unnamed.ValueChangeCallback;

public final class ValueSlider extends View {

    public final float defaultTrackWidth;
    public final float twoWayTrackWidth;
    /**
     * Set to defaultTrackWidth or twoWayTrackWidth by setTwoWayGradientEnabled; it is both the
     * stroke width and the height given to trackRect in onSizeChanged.
     */
    public float currentTrackWidth;
    public final float thumbRadius;

    public int thumbColor;
    public int inactiveTrackColor;
    public int activeTrackColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public int thumbRingColor;
    /**
     * Center-mark radii: the thumbRingColor circle uses thumbRingSmallRadius and is then covered
     * by the thumbRingColorInner circle of thumbRingRadius, so the outer color shows as a ring
     * only when the small radius is the larger one.
     */
    public float thumbRingSmallRadius;
    public int thumbRingColorInner;
    public float thumbRingRadius;

    public boolean flyTextEnabled;
    public final Paint flyTextPaint;
    public final Paint flyTextBackgroundPaint;
    public final float flyTextHeight;
    public final float flyTextGap;
    public final float flyTextPadding;
    public final RectF flyTextRect;

    public final Paint trackPaint;
    /**
     * Inset by thumbRadius inside the horizontal padding, so a thumb centered on either end still
     * fits in the view.
     */
    public final RectF trackRect = new RectF();

    public boolean twoWayGradientEnabled;
    /**
     * Built from trackRect coordinates, so it is only valid after layout; onSizeChanged rebuilds
     * it while two-way mode is on.
     */
    public LinearGradient trackGradient;

    public ValueChangeCallback onValueChangeListener;
    public TouchCallback onStartTouchListener;
    public TouchCallback onStopTouchListener;
    /**
     * Blocks repeated center ticks until the thumb moves more than thumbRadius away from the
     * center.
     */
    public boolean hapticTriggered;
    public boolean dragging;
    /**
     * Thumb x from the previous move, not the raw touch x; NaN means no move has been recorded
     * since the last down or up.
     */
    public float lastTouchX;

    public SliderState sliderState;

    public ValueSlider(Context context) {
        this(context, null);
    }

    public ValueSlider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        defaultTrackWidth = DensityUtils.dpToPx(context, 4f);
        twoWayTrackWidth = DensityUtils.dpToPx(context, 3f);
        currentTrackWidth = defaultTrackWidth;
        thumbRadius = DensityUtils.dpToPx(context, 7.5f);
        thumbColor = context.getColor(R.color.app_white_color);
        inactiveTrackColor = context.getColor(R.color.color_414141);
        activeTrackColor = Color.WHITE;
        gradientStartColor = Color.WHITE;
        gradientEndColor = Color.WHITE;
        thumbRingColor = context.getColor(R.color.bg_main);
        thumbRingSmallRadius = DensityUtils.dpToPx(context, 3f);
        thumbRingColorInner = context.getColor(R.color.app_white_color);
        thumbRingRadius = DensityUtils.dpToPx(context, 3f);

        flyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        flyTextPaint.setTextAlign(Paint.Align.CENTER);
        flyTextPaint.setColor(context.getColor(R.color.color_2e2e2e));
        flyTextPaint.setTypeface(FontUtils.loadFont(context, R.font.poppins_medium));
        flyTextPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));

        flyTextBackgroundPaint = PaintUtils.createPaint(Paint.ANTI_ALIAS_FLAG, Color.WHITE);
        flyTextBackgroundPaint.setStyle(Paint.Style.FILL);

        flyTextHeight = DensityUtils.dpToPx(context, 20f);
        flyTextGap = DensityUtils.dpToPx(context, 4f);
        flyTextPadding = DensityUtils.dpToPx(context, 6f);
        flyTextRect = new RectF();

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setHapticFeedbackEnabled(true);
        // NaN tells the first ACTION_MOVE to only record a position instead of testing for a
        // center crossing.
        lastTouchX = Float.NaN;
    }

    /**
     * trackRect.left is paddingLeft + thumbRadius, so this works out to paddingLeft + half the
     * stroke width; the round cap adds half a stroke past the end point, so the visible line
     * starts exactly at the left padding edge.
     */
    private float getTrackDrawLeft() {
        return trackRect.left - thumbRadius + currentTrackWidth / 2f;
    }

    private float getTrackDrawRight() {
        return trackRect.right + thumbRadius - currentTrackWidth / 2f;
    }

    public final void setGradientColors(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        // Coordinates come from the current trackRect; if this runs before layout the gradient
        // spans an empty track until onSizeChanged rebuilds it.
        trackGradient = new LinearGradient(
            getTrackDrawLeft(), trackRect.top,
            getTrackDrawRight(), trackRect.bottom,
            gradientStartColor, gradientEndColor,
            Shader.TileMode.CLAMP
        );
        invalidate();
    }

    public final void setThumbColor(int color) {
        if (thumbColor == color) {
            return;
        }
        thumbColor = color;
        invalidate();
    }

    public final void setActiveTrackColor(int color) {
        if (activeTrackColor == color) {
            return;
        }
        activeTrackColor = color;
        invalidate();
    }

    public final void setInactiveTrackColor(int color) {
        if (inactiveTrackColor == color) {
            return;
        }
        inactiveTrackColor = color;
        invalidate();
    }

    public final void setFlyTextEnabled(boolean enable) {
        if (flyTextEnabled == enable) {
            return;
        }
        flyTextEnabled = enable;
        // onMeasure adds room for the bubble only while fly text is enabled, so the height has to
        // be measured again.
        requestLayout();
        invalidate();
    }

    public final void setTwoWayGradientEnabled(boolean enable) {
        if (twoWayGradientEnabled == enable) {
            return;
        }
        twoWayGradientEnabled = enable;
        // The stroke width also sets trackRect's height, which is only recomputed in
        // onSizeChanged.
        currentTrackWidth = twoWayGradientEnabled ? twoWayTrackWidth : defaultTrackWidth;
        requestLayout();
        invalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        float trackStart = trackRect.left;
        float trackEnd = trackRect.right;
        // Maps progress linearly onto the track, assuming max differs from min; e.g. width 300,
        // min 0, max 100, progress 25 puts the thumb 75 px right of trackRect.left.
        float thumbX = trackRect.width() * ((float) (sliderState.progress - sliderState.min) / (sliderState.max - sliderState.min)) + trackStart;

        // Draw background track
        trackPaint.setStrokeWidth(currentTrackWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        if (sliderState.fillMode == TrackFillMode.FROM_START) {
            trackPaint.setColor(inactiveTrackColor);
        } else {
            if (twoWayGradientEnabled) {
                // The shader overrides the paint color, so the gradient spans the whole track; it
                // is cleared right after drawing so later circles use plain colors.
                trackPaint.setShader(trackGradient);
            } else {
                trackPaint.setColor(inactiveTrackColor);
            }
        }
        canvas.drawLine(getTrackDrawLeft(), trackRect.centerY(), getTrackDrawRight(), trackRect.centerY(), trackPaint);
        trackPaint.setShader(null);

        if (sliderState.fillMode == TrackFillMode.FROM_START) {
            // Draw active track
            trackPaint.setColor(activeTrackColor);
            // At the maximum the fill runs out to the rounded end rather than stopping at the
            // thumb center, so no inactive cap peeks past the thumb.
            float thumbXActual = thumbX >= trackEnd ? getTrackDrawRight() : thumbX;
            canvas.drawLine(getTrackDrawLeft(), trackRect.centerY(), thumbXActual, trackRect.centerY(), trackPaint);
        } else {
            // Screen x of the center value, computed with the same linear mapping as thumbX.
            float defaultX = trackStart + trackRect.width() * ((float) (sliderState.center - sliderState.min) / (sliderState.max - sliderState.min));

            if (twoWayGradientEnabled) {
                // A transparent stroke leaves the gradient uncovered, so two-way mode highlights
                // no segment between center and thumb.
                trackPaint.setColor(Color.TRANSPARENT);
            } else {
                trackPaint.setColor(activeTrackColor);
            }

            // The fill always runs from the smaller to the larger of center and thumb, so it works
            // on either side; at an end it extends to the rounded cap as in start mode.
            float adjustedLeft =
                thumbX <= trackStart ? getTrackDrawLeft()
                : Math.min(defaultX, thumbX);

            float adjustedRight =
                thumbX >= trackEnd ? getTrackDrawRight()
                : Math.max(defaultX, thumbX);

            canvas.drawLine(adjustedLeft, trackRect.centerY(), adjustedRight, trackRect.centerY(), trackPaint);

            if (twoWayGradientEnabled) {
                // draw the center ring
                trackPaint.setColor(thumbRingColorInner);
                canvas.drawCircle(defaultX, trackRect.centerY(), thumbRingRadius, trackPaint);
            } else {
                // Draw center mark
                trackPaint.setColor(thumbRingColor);
                canvas.drawCircle(defaultX, trackRect.centerY(), thumbRingSmallRadius, trackPaint);
                trackPaint.setColor(thumbRingColorInner);
                canvas.drawCircle(defaultX, trackRect.centerY(), thumbRingRadius, trackPaint);
            }
        }

        // Draw thumb
        trackPaint.setColor(thumbColor);
        canvas.drawCircle(thumbX, trackRect.centerY(), thumbRadius, trackPaint);

        if (flyTextEnabled && dragging) {
            String text = String.valueOf(sliderState.progress);
            float textWidth = flyTextPaint.measureText(text);
            float textViewWidth = textWidth + flyTextPadding * 2;
            // The bubble sits above the thumb, one flyTextGap clear of its top edge, and is
            // flyTextHeight tall.
            float flyTextBottomY = trackRect.centerY() - thumbRadius - flyTextGap;
            float flyTextLeftX = thumbX - textViewWidth / 2f;
            float flyTextRightX = thumbX + textViewWidth / 2f;

            flyTextRect.set(flyTextLeftX, flyTextBottomY - flyTextHeight, flyTextRightX, flyTextBottomY);
            // Corner radii of half the height give pill-shaped ends.
            canvas.drawRoundRect(flyTextRect, flyTextHeight / 2f, flyTextHeight / 2f, flyTextBackgroundPaint);

            Paint.FontMetrics fontMetrics = flyTextPaint.getFontMetrics();
            // ascent is negative, so this shifts the baseline down by half the glyph height, which
            // centers the text vertically in the bubble.
            float textY = flyTextRect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2f;
            canvas.drawText(text, thumbX, textY, flyTextPaint);
        }
    }


    public final int getProgress() {
        return sliderState.progress;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken straight from the spec; height fits the thumb plus vertical padding.
        float v = getPaddingTop() + thumbRadius * 2 + getPaddingBottom();
        // The bubble space is added twice, above and below, because the track is centered at h/2
        // and the bubble only draws above it.
        if (flyTextEnabled) v += (flyTextGap + flyTextHeight) * 2;
        int height = (int) v;
        setMeasuredDimension(width, height);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by thumbRadius so the thumb circle never gets clipped at the ends.
        float padding = thumbRadius;
        trackRect.set(
            padding + getPaddingLeft(),
            h / 2f - currentTrackWidth / 2f,
            w - getPaddingRight() - padding,
            h / 2f + currentTrackWidth / 2f
        );
        if (twoWayGradientEnabled) {
            // Update shader with new size
            if (trackRect.width() > 0 && trackRect.height() > 0) {
                if (trackRect.width() > 0 && trackRect.height() > 0) {
                    trackGradient = new LinearGradient(
                        getTrackDrawLeft(), trackRect.top,
                        getTrackDrawRight(), trackRect.bottom,
                        gradientStartColor, gradientEndColor,
                        Shader.TileMode.CLAMP
                    );
                }
            }
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = true;
                if (onStartTouchListener != null) {
                    onStartTouchListener.invoke();
                }
                // Clamping keeps touches outside the track at min or max.
                float touchX = MathUtils.clampFloat(event.getX(), trackRect.left, trackRect.right);
                float progressRatio = (touchX - trackRect.left) / trackRect.width();
                // The cast truncates toward zero; e.g. with min -50 and max 50, a ratio of 0.255
                // gives -24.5, which becomes -24.
                int newProgress = (int) (progressRatio * (sliderState.max - sliderState.min) + sliderState.min);
                setProgress(newProgress);
                // Resetting here keeps a crossing test from comparing against a position left over
                // from an earlier gesture.
                lastTouchX = Float.NaN;
                hapticTriggered = false;
                if (flyTextEnabled) invalidate();
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                // set dragging true
                dragging = true;
                float touchX = MathUtils.clampFloat(event.getX(), trackRect.left, trackRect.right);
                float progressRatio = (touchX - trackRect.left) / trackRect.width();
                int newProgress = (int) (progressRatio * (sliderState.max - sliderState.min) + sliderState.min);
                setProgress(newProgress);

                // calculate thumb position
                float trackLeft = trackRect.left;
                float trackRight = trackRect.right;
                float trackWidth = trackRight - trackLeft;
                float progressFraction = (float) (sliderState.progress - sliderState.min) / (sliderState.max - sliderState.min);
                // Uses the clamped, stored progress, so this is the snapped thumb position rather
                // than the finger position.
                float currentX = trackWidth * progressFraction + trackLeft;

                // Haptic feedback at the center only applies when filling from the center
                if (sliderState.fillMode != TrackFillMode.FROM_CENTER) {
                    return true;
                }

                float defaultFraction = (float) (sliderState.center - sliderState.min) / (sliderState.max - sliderState.min);
                float defaultX = trackWidth * defaultFraction + trackRect.left;

                // This uses sliderState.progress instead of touchX, so it must come after setProgress()
                if (Float.isNaN(lastTouchX)) {
                    lastTouchX = currentX;
                    return true;
                }

                // Ticks once when the thumb reaches or passes the center between two moves, from
                // either side.
                if ((lastTouchX < defaultX && currentX >= defaultX || lastTouchX > defaultX && currentX <= defaultX)
                        && !hapticTriggered) {
                    // if not haptic triggered -> do it
                    performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                    hapticTriggered = true;
                }
                if (Math.abs(currentX - defaultX) > thumbRadius) {
                    // if the distance is greater than thumb radius -> thumb not hovering default point, reset the flag
                    hapticTriggered = false;
                }
                lastTouchX = currentX;
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Reports the stop only for a drag that began with a down, so a stray up or cancel
                // does not fire it.
                if (dragging) {
                    dragging = false;
                    if (onStopTouchListener != null) {
                        onStopTouchListener.invoke();
                    }
                    if (flyTextEnabled) invalidate();
                }
                lastTouchX = Float.NaN;
                hapticTriggered = false;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set progress from outside
     */
    public final void setProgress(int value) {
        // Values outside the range are clamped; a value equal to the current progress returns
        // early, so duplicates neither replace the state nor fire the listener.
        int clampedProgress = MathUtils.clampInt(value, sliderState.min, sliderState.max);
        if (clampedProgress == sliderState.progress) {
            return;
        }
        // A new snapshot replaces the old one; everything else is carried over unchanged.
        sliderState = new SliderState(sliderState.min, sliderState.max, sliderState.center, clampedProgress, sliderState.fillMode);
        if (onValueChangeListener != null) {
            // Runs synchronously, including from touch handling, so listeners see each change
            // before the redraw.
            onValueChangeListener.invoke(clampedProgress);
        }
        invalidate();
    }

    public final void setOnValueChangeListener(ValueChangeCallback listener) {
        onValueChangeListener = listener;
    }

    public final void setOnStartTrackingTouch(TouchCallback listener) {
        onStartTouchListener = listener;
    }

    public final void setOnStopTrackingTouch(TouchCallback listener) {
        onStopTouchListener = listener;
    }
}
