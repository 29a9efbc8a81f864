/*
 * A horizontal step slider whose value runs from 0 to maxValue and settles on one of stepCount + 1
 * evenly spaced stops, each labelled by the matching entry in levelBeans. onMeasure lays out the
 * track between the padding, inset by the thumb radius, and derives the pixel spacing between
 * stops. onDraw places the thumb from progress unless a drag is in progress, then paints the
 * unreached track, the stop dots and labels, the reached track and the thumb. onTouchEvent moves
 * thumbX freely while dragging; on release it finds the nearest stop and either snaps at once or
 * animates there, then reports the step index and its LevelBean to the listener. In right-to-left
 * layouts every position is measured back from trackEnd instead of forward from trackStart.
 */
package faceapp.photoeditor.face.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DimensionUtils;
import unnamed.InterpolationUtils;
import unnamed.LazyValue;
import unnamed.LevelBean;
import unnamed.LevelDefaults;
import unnamed.LevelSelectionListener;
import unnamed.MathUtils;
import unnamed.ProgressChangedListener;
import unnamed.PropertyKeys;
import unnamed.RoundingUtils;
import unnamed.SliderAttrIds;
import unnamed.SnapAnimatorListener;
import unnamed.ThumbUpdateListener;
import unnamed.ViewConfigHolder;
import unnamed.ViewUtils;

/**
 * Enhance-level track with a snap-on-release thumb and evenly spaced steps.
 */
public final class EnhanceLevelSeekBar extends View {

    public static final int STABLE;

    /**
     * Upper bound of the value, fixed at 3 in the constructor; the lower bound is 0, so valueRange
     * equals maxValue.
     */
    public final float maxValue;
    public final float valueRange;

    /**
     * Value in 0..maxValue; it sits on a stop except during a drag, when calculateProgress sets it
     * continuously from the thumb position.
     */
    public float progress;
    /**
     * Kept equal to progress whenever the value is snapped; drag moves update only progress.
     */
    public float currentProgress;
    /**
     * Track end points and length in pixels, set in onMeasure, so they are zero until the view has
     * been measured.
     */
    public float trackStart;
    public float trackEnd;
    public float trackLength;
    /**
     * Pixel distance between neighbouring stops, for example a 300 px track with 3 steps gives 100
     * px.
     */
    public float stepSpacing;
    /**
     * Thumb centre in pixels; onDraw recomputes it from progress only while no drag is active, so
     * touch handling owns it during a drag.
     */
    public float thumbX;
    public final int trackStrokeWidth;
    /**
     * Forced in the constructor to be larger than the track stroke width.
     */
    public int thumbRadius;
    /**
     * Number of intervals, limited to 1..maxValue by the constructor; there is one stop more than
     * this.
     */
    public int stepCount;
    public final int thumbColor;

    /**
     * Colour values resolved lazily and read through the int getters below.
     */
    public final LazyValue trackColor$delegate;
    public final LazyValue secondTrackColor$delegate;
    public boolean showFireIcon;
    public final LazyValue dp12$delegate;

    /**
     * True while a touch moves the thumb; it also makes onTouchEvent consume the event.
     */
    public boolean dragging;
    /**
     * Thumb x minus touch x at ACTION_DOWN, added to each move so the thumb keeps the point where
     * it was grabbed.
     */
    public float dragOffset;
    public final long animationDuration;

    /**
     * One bean per stop, indexed by step index; onDraw and getCurrentBean read entries
     * 0..stepCount from it.
     */
    public final ArrayList<LevelBean> levelBeans;
    public final Paint textPaint;
    public final Paint trackPaint;
    public final int textOffset;
    public final Drawable fireDrawable;

    public ProgressChangedListener progressChangedListener;

    static {
        STABLE = 0;
    }

    public EnhanceLevelSeekBar(Context context) {
        this(context, null, 6);
    }

    public EnhanceLevelSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defStyle means "no attribute set".
    public EnhanceLevelSeekBar(Context context, AttributeSet attrs, int defStyle) {
        // Bit 2 of defStyle drops the attribute set; the style resource passed on is always 0.
        super(context, (defStyle & 2) != 0 ? null : attrs, 0);
        if ((defStyle & 2) != 0) {
            attrs = null;
        }
        this.maxValue = 3.0f;
        trackColor$delegate = new LazyValue(new ViewConfigHolder(context, (byte) 10));
        secondTrackColor$delegate = new LazyValue(new ViewConfigHolder(context, (byte) 11));
        showFireIcon = true;
        dp12$delegate = new LazyValue(new ViewConfigHolder(context, (byte) 12));
        // Attributes are read by index into the SliderAttrIds array, each with the default used
        // when it is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SliderAttrIds.ENHANCE_LEVEL_SEEK_BAR, 0, 0);
        float snappedProgress = 0.0f;
        progress = typedArray.getFloat(4, 0.0f);
        this.trackStrokeWidth = typedArray.getDimensionPixelSize(6, (int) DimensionUtils.dpToPx(context, 5.0f));
        this.thumbRadius = typedArray.getDimensionPixelSize(10, (int) DimensionUtils.dpToPx(context, 7.5f));
        this.stepCount = typedArray.getInteger(7, 2);
        thumbColor = typedArray.getColor(9, context.getColor(R.color.white_color));
        showFireIcon = typedArray.getBoolean(8, true);
        int fallbackAnimationDuration = typedArray.getInteger(1, -1);
        // A missing or negative duration falls back to 200 ms.
        this.animationDuration = fallbackAnimationDuration < 0 ? 200 : fallbackAnimationDuration;
        setEnabled(typedArray.getBoolean(0, isEnabled()));
        typedArray.recycle();
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setTextAlign(Paint.Align.CENTER);
        Paint layerPaint = new Paint(1);
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        textPaint = new Paint(1);
        textPaint.setColor(context.getColor(R.color.app_white_color));
        this.textPaint.setTextSize(DimensionUtils.spToPx(context, 10));
        this.textOffset = (int) DimensionUtils.dpToPx(getContext(), 11.0f);
        this.textPaint.setTypeface(ViewUtils.typeface());
        this.fireDrawable = context.getDrawable(R.drawable.ic_enhance_fire);

        // Clamps the start value to 0..3 before it is snapped to a stop.
        float initialProgress = progress;
        if (initialProgress < 0.0f) {
            progress = 0.0f;
            initialProgress = 0.0f;
        }
        if (initialProgress > 3.0f) {
            progress = 3.0f;
        }
        // Example: a 5 px stroke with a 4 px radius gives radius 5 px plus 2 dp, so the thumb
        // always covers the track.
        if (thumbRadius <= trackStrokeWidth) {
            thumbRadius = trackStrokeWidth + (int) DimensionUtils.dpToPx(getContext(), 2.0f);
        }
        // Zero, negative or too-large counts fall back to maxValue, which is 3.
        if (stepCount <= 0 || stepCount > maxValue) {
            stepCount = (int) maxValue;
        }
        valueRange = maxValue - 0.0f;
        // Snaps the start value, for example 1.4 with 2 steps: 1.4 / 3 * 2 = 0.93, rounds to stop
        // 1, which gives 3 * 1 / 2 = 1.5.
        int clampedStepIndex = valueToStepIndex(progress);
        int steps = stepCount;
        if (steps > 0) {
            float valueFromStep = valueRange * MathUtils.clampInt(clampedStepIndex, 0, steps);
            steps = stepCount;
            snappedProgress = 0.0f + valueFromStep / steps;
        }
        progress = snappedProgress;
        currentProgress = snappedProgress;
        ArrayList<LevelBean> list;
        // After the clamp above, steps always equals stepCount; a two-step slider gets three
        // beans, every other count gets four.
        if (steps == 2) {
            HashMap defaultLevels = LevelDefaults.LEVELS;
            list = new ArrayList<>(3);
            list.add(new LevelBean(context.getString(2131886792), PropertyKeys.key("", "")));
            list.add(new LevelBean(PropertyKeys.key("", ""), 1, PropertyKeys.key("", ""), false));
            list.add(new LevelBean(PropertyKeys.key("", ""), 3, PropertyKeys.key("", ""), true));
        } else {
            HashMap defaultLevels = LevelDefaults.LEVELS;
            list = new ArrayList<>(4);
            list.add(new LevelBean(context.getString(2131886792), PropertyKeys.key("", "")));
            list.add(new LevelBean(PropertyKeys.key("", ""), 1, PropertyKeys.key("", ""), false));
            list.add(new LevelBean(PropertyKeys.key("", ""), 2, PropertyKeys.key("", ""), true));
            list.add(new LevelBean(PropertyKeys.key("", ""), 3, PropertyKeys.key("", ""), true));
        }
        levelBeans = list;
    }

    private final float getDp12() {
        return ((Number) dp12$delegate.getValue()).floatValue();
    }

    private final int getMSecondTrackColor() {
        return ((Number) secondTrackColor$delegate.getValue()).intValue();
    }

    private final int getMTrackColor() {
        return ((Number) trackColor$delegate.getValue()).intValue();
    }

    /**
     * Turns the thumb's pixel offset from the start edge into a value, for example a track from
     * 100 to 400 with thumbX 250 gives 150 * 3 / 300 = 1.5; in RTL the offset is taken from
     * trackEnd.
     */
    public final float calculateProgress() {
        boolean rtl = DimensionUtils.isRtl(getContext());
        if (rtl) {
            return ((trackEnd - thumbX) * valueRange) / trackLength + 0.0f;
        }
        return ((thumbX - trackStart) * valueRange) / trackLength + 0.0f;
    }

    /**
     * Maps a value to the nearest stop by clamping it, normalising it to 0..1, scaling by
     * stepCount and rounding, for example 2.2 with 3 steps gives 2.2 / 3 * 3 = 2.2, which rounds
     * to stop 2; with no steps the index is 0.
     */
    public final int valueToStepIndex(float value) {
        if (stepCount <= 0) {
            return 0;
        }
        float clampedValue = MathUtils.clampFloat(value, 0.0f, maxValue);
        float progressScale = (clampedValue - 0.0f) / valueRange;
        float stepIndex = progressScale * (float) stepCount;
        return MathUtils.clampInt(RoundingUtils.roundToInt(stepIndex), 0, stepCount);
    }

    /**
     * Uses the step index of progress directly as the list index.
     */
    public final LevelBean getCurrentBean() {
        return levelBeans.get(getProgress());
    }

    public final float getDx() {
        return dragOffset;
    }

    public final float getMCurrentProgress() {
        return currentProgress;
    }

    public final ProgressChangedListener getOnProgressChangedListener() {
        return progressChangedListener;
    }

    /**
     * Returns the step index, not the float value.
     */
    public final int getProgress() {
        int progressToStepIndex = valueToStepIndex(progress);
        return progressToStepIndex;
    }

    /**
     * Snaps and schedules a redraw without touching thumbX or notifying the listener; the next
     * onDraw moves the thumb, provided no drag is active.
     */
    public final void setProgress(float v) {
        int clampedStepIndex = EnhanceLevelSeekBar.this.valueToStepIndex(v);
        float snappedValue = 0.0f;
        if (stepCount > 0) {
            int clampedValue = MathUtils.clampInt(clampedStepIndex, 0, stepCount);
            snappedValue = 0.0f + valueRange * clampedValue / stepCount;
        }
        progress = snappedValue;
        currentProgress = snappedValue;
        EnhanceLevelSeekBar.this.postInvalidate();
    }

    /**
     * Unlike setProgress, this snaps, moves thumbX at once from the measured track and notifies
     * the listener with the new index and bean.
     */
    public final void setCurrentProgress(float value) {
        int stepIndex = valueToStepIndex(value);
        float range = this.valueRange;
        int steps = this.stepCount;
        float snappedValue;
        if (steps <= 0) {
            snappedValue = 0.0f;
        } else {
            snappedValue = MathUtils.clampInt(stepIndex, 0, steps) * range / steps + 0.0f;
        }
        progress = snappedValue;
        currentProgress = snappedValue;
        thumbX = DimensionUtils.isRtl(getContext())
                ? trackEnd - (progress - 0.0f) * trackLength / range
                : trackStart + (progress - 0.0f) * trackLength / range;
        ProgressChangedListener listener = progressChangedListener;
        if (listener != null) {
            int index = getProgress();
            LevelBean currentBean = levelBeans.get(getProgress());
            ((LevelSelectionListener) listener).onProgressChanged(this, index, currentBean);
        }
        postInvalidate();
    }

    public final void setDx(float dragOffset) {
        this.dragOffset = dragOffset;
    }

    public final void setMCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public final void setOnProgressChangedListener(ProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    /**
     * Width always comes from the spec; height is set from the spec only in EXACTLY mode.
     */
    @Override
    public final void onMeasure(int p0, int p1) {
        int measuredWidth = View.MeasureSpec.getSize(p0);
        int mode = View.MeasureSpec.getMode(p1);
        int radius = thumbRadius;
        int measuredHeight;
        // In AT_MOST or UNSPECIFIED mode the height is computed from the content: padding, thumb
        // radius, the 4.5 dp stop-dot radius, textOffset and the label line height, capped by the
        // spec size when that is positive.
        if (mode == Integer.MIN_VALUE || mode == 0) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;

            float dp45 = DimensionUtils.dpToPx(getContext(), 4.5f);

            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            int rawHeight = (int) (paddingBottom + paddingTop + radius + dp45 + textOffset + textHeight);
            int clampedMaxHeight = View.MeasureSpec.getSize(p1);
            if (clampedMaxHeight <= 0) {
                clampedMaxHeight = rawHeight;
            }
            measuredHeight = Math.min(rawHeight, clampedMaxHeight);
        } else {
            measuredHeight = View.MeasureSpec.getSize(p1);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        // The track is inset by the thumb radius so the thumb stays inside the padding at both
        // ends.
        trackStart = getPaddingLeft() + radius;
        trackEnd = getMeasuredWidth() - getPaddingRight() - radius;
        trackLength = trackEnd - trackStart;
        // Divides by stepCount, which the constructor keeps at 1 or more.
        stepSpacing = (trackLength * 1.0f) / stepCount;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Canvas canvas2 = canvas;
        super.onDraw(canvas);
        float trackStart = this.trackStart;
        float trackEnd = this.trackEnd;

        float dp45 = DimensionUtils.dpToPx(getContext(), 4.5f);
        int radius = thumbRadius;
        // The track's vertical centre is one thumb radius below the top; the labels are laid out
        // under it.
        float centerY = radius;

        boolean rtl = DimensionUtils.isRtl(getContext());
        // During a drag thumbX comes from the touch handling, so it is not overwritten here.
        if (!dragging) {
            float stepPx = trackLength / valueRange;
            thumbX = rtl ?
                    (trackEnd - (progress - 0.0f) * stepPx) :
                    (InterpolationUtils.mapToRange(progress, 0.0f, stepPx, trackStart));
        }
        // The unreached track, the stop dots and the labels are drawn into an offscreen layer that
        // restoreToCount composites back before the reached part and the thumb are drawn.
        int saveCount = canvas2.saveLayer(null, null);
        int trackColor = getMTrackColor();
        trackPaint.setColor(trackColor);
        float trackWidth = trackStrokeWidth;
        trackPaint.setStrokeWidth(trackWidth);
        // This segment runs from the thumb to the far end of the track, the part not yet reached.
        float thumbCenterX = thumbX;
        if (rtl) {
            canvas2.drawLine(thumbCenterX, centerY, trackStart, centerY, trackPaint);
        } else {
            canvas2.drawLine(thumbCenterX, centerY, trackEnd, centerY, trackPaint);
        }
        // The loop visits stops 0 through stepCount inclusive, so levelBeans needs at least
        // stepCount + 1 entries.
        int lastIndex = stepCount;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                float stepOffset = i * stepSpacing;
                float indicatorX;
                if (rtl) {
                    indicatorX = trackEnd - stepOffset;
                } else {
                    indicatorX = stepOffset + trackStart;
                }
                trackPaint.setColor(getMSecondTrackColor());
                canvas2.drawCircle(indicatorX, centerY, dp45, trackPaint);
                String currentLabel = levelBeans.get(i).label;
                float labelWidth = textPaint.measureText(currentLabel);
                // The label's top edge sits textOffset below the dot; subtracting the ascent turns
                // that top edge into a baseline.
                float textY = centerY + dp45 + textOffset;
                Paint.FontMetrics fontMetricsY = textPaint.getFontMetrics();
                float textYAdjusted = textY - fontMetricsY.ascent;
                Drawable drawable;
                float textX;
                // Only the last stop gets the fire icon, and only when the drawable loaded and
                // showFireIcon is set.
                if (i == lastIndex && (drawable = fireDrawable) != null && showFireIcon) {
                    // The icon sits left of the last label; both are centered together on the step.
                    float iconSizeValue = textPaint.getTextSize();
                    float sideGap = DimensionUtils.dpToPx(getContext(), 2.0f);
                    // Centres icon, gap and label as one block, for example a stop at 400 with a
                    // 30 px icon, a 6 px gap and a 60 px label puts the icon at 352 and the text
                    // at 388.
                    float drawableLeftX = indicatorX - (iconSizeValue + sideGap + labelWidth) / 2.0f;
                    textX = drawableLeftX + iconSizeValue + sideGap;
                    // Centres the icon vertically on the middle of the text line; its bounds are
                    // sized by the 12 dp value rather than the text size.
                    float drawableTopY = (fontMetricsY.ascent + fontMetricsY.descent) / 2.0f + textYAdjusted
                            - iconSizeValue / 2.0f;
                    drawable.setBounds((int) drawableLeftX, (int) drawableTopY,
                            (int) (drawableLeftX + getDp12()), (int) (drawableTopY + getDp12()));
                    drawable.draw(canvas2);
                } else {
                    textX = indicatorX - labelWidth / 2.0f;
                }
                canvas2.drawText(levelBeans.get(i).label, textX, textYAdjusted, textPaint);
                if (i == lastIndex) break;
                i++;
            }
        }
        canvas2.restoreToCount(saveCount);
        // The reached part, from the start edge to the thumb, is drawn after the layer is restored
        // so it lies above the dots.
        int finalTrackColor = getMSecondTrackColor();
        trackPaint.setColor(finalTrackColor);
        trackPaint.setStrokeWidth(trackWidth);
        float secondThumb = thumbX;
        if (rtl) {
            canvas2.drawLine(trackEnd, centerY, secondThumb, centerY, trackPaint);
        } else {
            canvas2.drawLine(trackStart, centerY, secondThumb, centerY, trackPaint);
        }
        // The thumb is drawn last so it covers both track segments.
        trackPaint.setColor(thumbColor);
        canvas2.drawCircle(thumbX, centerY, radius, trackPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent p0) {
        final MotionEvent event = p0;
        float range = this.valueRange;
        float snappedProgress = 0.0f;
        switch (event.getActionMasked()) {
            // ACTION_DOWN: decides whether this touch drags the thumb or jumps it.
            case 0: {
                performClick();
                // Stops parents from taking the gesture; ACTION_UP and ACTION_CANCEL hand control
                // back.
                getParent().requestDisallowInterceptTouchEvent(true);

                boolean isWithinBounds;
                if (isEnabled()) {
                    // The thumb centre is rebuilt from progress here, not read from thumbX.
                    float pxPerValue = trackLength / range;
                    float thumbOffset = (progress - 0.0f) * pxPerValue;
                    float thumbCenterX;
                    if (DimensionUtils.isRtl(getContext())) {
                        thumbCenterX = trackEnd - thumbOffset;
                    } else {
                        thumbCenterX = trackStart + thumbOffset;
                    }
                    float thumbCenterY = thumbRadius;
                    float dx = event.getX() - thumbCenterX;
                    float dy = event.getY() - thumbCenterY;
                    float distanceSquared = dy * dy + dx * dx;
                    float leftBound = trackStart;
                    float dp8 = DimensionUtils.dpToPx(getContext(), 8.0f);
                    float rightBound = trackStart;
                    // Hit test comparing the squared distance from the touch to the thumb centre
                    // with a threshold built from 8 dp and trackStart.
                    isWithinBounds = distanceSquared
                            <= (DimensionUtils.dpToPx(getContext(), 8.0f) + rightBound) * dp8 + leftBound;
                } else {
                    isWithinBounds = false;
                }
                dragging = isWithinBounds;

                if (isWithinBounds) {
                    invalidate();
                } else if (isEnabled() && event.getX() >= getPaddingLeft()
                        && event.getX() <= getMeasuredWidth() - getPaddingRight()
                        && event.getY() >= getPaddingTop()
                        && event.getY() <= getMeasuredHeight() - getPaddingBottom()) {
                    dragging = true;
                    float touchX = event.getX();
                    thumbX = touchX;
                    if (touchX < trackStart) {
                        thumbX = trackStart;
                        touchX = trackStart;
                    }
                    if (touchX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    progress = calculateProgress();
                    invalidate();
                }
                // Computed on every down; after a jump it is zero unless the touch was clamped to
                // a track end.
                dragOffset = thumbX - event.getX();
                break;
            }
            // ACTION_UP or ACTION_CANCEL: snaps to the stop nearest the thumb.
            case 1:
            case 3: {
                getParent().requestDisallowInterceptTouchEvent(false);
                float targetX = thumbX;
                int endX = stepCount;
                int closestStepValue;
                // Linear scan over all stops; the strict comparison keeps the first stop when two
                // are equally close.
                if (endX >= 0) {
                    float minDiff = Float.MAX_VALUE;
                    int tempStep = 0;
                    closestStepValue = 0;
                    while (true) {
                        float stepX;
                        if (DimensionUtils.isRtl(getContext())) {
                            stepX = trackEnd - tempStep * stepSpacing;
                        } else {
                            stepX = trackStart + tempStep * stepSpacing;
                        }
                        float touchDiff = Math.abs(thumbX - stepX);
                        if (touchDiff < minDiff) {
                            closestStepValue = tempStep;
                            targetX = stepX;
                            minDiff = touchDiff;
                        }
                        if (tempStep == endX) break;
                        tempStep++;
                    }
                } else {
                    closestStepValue = 0;
                }
                // Converts the chosen stop back to a value, for example stop 2 of 3 gives 3 * 2 /
                // 3 = 2.0.
                if (endX > 0) {
                    snappedProgress = 0.0f + range * MathUtils.clampInt(closestStepValue, 0, endX) / endX;
                }
                // Rounds thumbX half-up to one decimal and treats anything within 0.1 px of the
                // stop as already there, so no animation is started.
                boolean atTarget = Math.abs(BigDecimal.valueOf(thumbX).setScale(1, 4).floatValue() - targetX) < 0.1f;

                AnimatorSet animatorSet = new AnimatorSet();
                ValueAnimator thumbAnimator;
                if (!atTarget) {
                    thumbAnimator = ValueAnimator.ofFloat(thumbX, targetX);
                    thumbAnimator.setInterpolator(new LinearInterpolator());
                    thumbAnimator.addUpdateListener(new ThumbUpdateListener(this, (byte) 8));
                } else {
                    thumbAnimator = null;
                }
                if (!atTarget) {
                    animatorSet.setDuration(animationDuration).playTogether(thumbAnimator);
                }

                // The set is built and given its listener on both paths, but it is started only
                // when the thumb still has to move.
                animatorSet.addListener(new SnapAnimatorListener(this, targetX, snappedProgress));
                // Immediate snap: commits the value to both fields, ends the drag, redraws and
                // notifies the listener.
                if (atTarget) {
                    progress = snappedProgress;
                    currentProgress = snappedProgress;
                    dragging = false;
                    invalidate();
                    ProgressChangedListener listener = progressChangedListener;
                    if (listener != null) {
                        int index = getProgress();
                        LevelBean currentBean = levelBeans.get(getProgress());
                        ((LevelSelectionListener) listener).onProgressChanged(this, index, currentBean);
                    }
                } else {
                    animatorSet.start();
                }
                break;
            }
            // ACTION_MOVE: follows the touch plus the grab offset, clamped to the track; progress
            // stays unsnapped until release.
            case 2:
                if (dragging) {
                    float currentX = event.getX() + dragOffset;
                    thumbX = currentX;
                    if (currentX < trackStart) {
                        thumbX = trackStart;
                        currentX = trackStart;
                    }
                    if (currentX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    progress = calculateProgress();
                    invalidate();
                }
                break;
            default:
                break;
        }

        // Consumes the whole gesture while dragging, otherwise defers to View.
        return dragging || super.onTouchEvent(p0);
    }

    /**
     * Saves View's own state and the float progress in one Bundle under keys from PropertyKeys.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PropertyKeys.key("", ""), super.onSaveInstanceState());
        bundle.putFloat(PropertyKeys.key("", ""), progress);
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable p0) {
        if (p0 instanceof Bundle) {
            Bundle bundle = (Bundle) p0;
            // The restored value goes through setProgress so it is snapped again and redrawn.
            progress = bundle.getFloat(PropertyKeys.key("", ""));
            super.onRestoreInstanceState(bundle.getParcelable(PropertyKeys.key("", "")));
            setProgress(progress);
            return;
        }
        super.onRestoreInstanceState(p0);
    }

}
