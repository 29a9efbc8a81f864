/*
 * Draws a horizontal slider with evenly spaced tick dots and a round thumb, and converts between a
 * float value in [minValue, maxValue] and a pixel position on the track. The constructor reads and
 * corrects the XML attributes, onMeasure derives the track's pixel span, and onDraw places the
 * thumb from progress unless a drag is in progress. onTouchEvent moves thumbX and recomputes
 * progress through calculateProgress. In right-to-left layouts both directions of the conversion
 * are mirrored, so the minimum sits at the right end. The listener is called when the finger lifts
 * or the gesture is cancelled, and the enlarged dragging thumb shrinks back after autoHideDelay.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.math.BigDecimal;

import unnamed.DimensionUtils;
import unnamed.PropertyKeys;
import unnamed.FaceRefineBinding;

public class BubbleSeekBar extends View {
    public static final int INITIAL_VALUE = 0;

    public float progress;       // 当前值
    public float minValue;       // 最小值（左侧值）
    public float maxValue;       // 最大值（右侧值）
    /**
     * Set once, after the constructor has corrected the bounds, so it is always greater than zero;
     * every pixel-to-value and value-to-pixel conversion scales by it.
     */
    public final float trackRange;     // 滑动区间范围（maxValue - minValue）

    public float trackStart;     // 滑动条起始点X坐标（左侧起点）
    public float trackEnd;       // 滑动条结束点X坐标（右侧终点）
    public float trackLength;    // 滑动条总长度
    /**
     * Spacing between neighbouring tick dots, recomputed in each onMeasure from trackLength and
     * sectionCount.
     */
    public float stepWidth;      // 每个分段的宽度

    public final int trackWidth; // 滑动条轨道宽度
    public int thumbRadius;      // 拖动按钮的半径大小
    /**
     * Besides insetting the track, this also sets the track's distance from the top padding and
     * serves as the thumb radius while dragging.
     */
    public int horizontalInset;  // 水平方向的内边距（用于控制滑块拖动范围）
    public int sectionCount;     // 总共的分段数量（即刻度间隔数）

    public final int progressColor;     // 滑动条未滑动部分的颜色
    public final int backgroundColor;   // 滑动条已滑动部分的颜色
    public final int thumbColor;        // 拖动按钮的颜色

    public final Paint paint;       // 用于绘制滑动条、刻度等的画笔
    /**
     * Captured on ACTION_DOWN and added to each move position, so the thumb keeps its distance
     * from the finger instead of jumping under it.
     */
    public float touchOffset;        // 触摸偏移量（拖动球X坐标与手指按下位置的差值）
    public boolean isDragging;       // 是否正在拖动滑块的标志位
    /**
     * While isDragging is true the touch handler owns this value; otherwise onDraw recomputes it
     * from progress on every frame.
     */
    public float thumbX;             // 拖动按钮当前的X坐标

    public final long autoHideDelay; // 松手后延迟任务的时间（毫秒）
    public OnProgressChangedListener onProgressChangedListener;


    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchOffset = 0.0f;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, 0, 0);
        // Defaults are a range of 1 to 8 with 7 sections, so each section is one unit; the default
        // progress of 0 is raised to 1 by the clamp below.
        minValue = attributes.getFloat(R.styleable.BubbleSeekBar_bsbMin, 1.0f);
        maxValue = attributes.getFloat(R.styleable.BubbleSeekBar_bsbMax, 8.0f);
        progress = attributes.getFloat(R.styleable.BubbleSeekBar_bsbProgress, 0.0f);
        trackWidth = attributes.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsbTrackWidth, (int) DimensionUtils.dpToPx(getContext(), 5.0f));
        thumbRadius = attributes.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsbThumbRadius, (int) DimensionUtils.dpToPx(getContext(), 7.5f));
        horizontalInset = attributes.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsbHorizontalInset, trackWidth * 2);
        sectionCount = attributes.getInteger(R.styleable.BubbleSeekBar_bsbSectionCount, 7);
        progressColor = attributes.getColor(R.styleable.BubbleSeekBar_bsbProgressColor, context.getColor(R.color.color_767676));
        backgroundColor = attributes.getColor(R.styleable.BubbleSeekBar_bsbBackgroundColor, context.getColor(R.color.white_color));
        thumbColor = attributes.getColor(R.styleable.BubbleSeekBar_bsbThumbColor, context.getColor(R.color.white_color));
        int hideDelay = attributes.getInteger(R.styleable.BubbleSeekBar_bsbHideDelay, -1);
        // A missing attribute reads as -1 and becomes 200 ms; an explicit 0 stays 0, which ends
        // the drag on the next message-loop pass.
        autoHideDelay = (hideDelay < 0) ? 200L : hideDelay;
        setEnabled(attributes.getBoolean(R.styleable.BubbleSeekBar_bsbEnabled, isEnabled()));
        attributes.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setTextAlign(Paint.Align.CENTER);

        // 参数校验与修正
        if (minValue == maxValue) {
            // Equal bounds would make trackRange zero, and every conversion divides by it, so the
            // range falls back to 0..100.
            maxValue = 100;
            minValue = 0;
        } else if (minValue > maxValue) {
            // Reversed bounds are swapped; for example min 8 and max 1 become the range 1..8.
            float temp = minValue;
            minValue = maxValue;
            maxValue = temp;
        }
        // Clamping runs after the bounds are fixed, so it always compares against the corrected
        // minimum and maximum.
        if (progress < minValue) {
            progress = minValue;
        }
        if (progress > maxValue) {
            progress = maxValue;
        }
        if (thumbRadius <= trackWidth) {
            // The thumb must be wider than the track; for example a 5dp track with a 4dp radius
            // gets a radius of 5dp + 2dp.
            thumbRadius = trackWidth + (int) DimensionUtils.dpToPx(getContext(), 2.0f); // 默认拖动球半径比滑动条轨道宽出2dp
        }
        if (horizontalInset <= trackWidth) {
            horizontalInset = trackWidth * 2; // 确保水平方向的内边距大于轨道宽度
        }
        if (sectionCount <= 0) {
            // A section count of zero would make stepWidth a division by zero in onMeasure.
            sectionCount = 10; // 默认为10个分段
        }


        // 初始化一些计算的属性
        trackRange = maxValue - minValue; // 范围
    }


    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked, which is the form onSaveInstanceState returns; any other
        // state goes straight to View. setProgress runs after super so the restored value triggers
        // a redraw.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progress = bundle.getFloat(PropertyKeys.decode("", ""));
            super.onRestoreInstanceState(bundle.getParcelable(PropertyKeys.decode("", "")));
            setProgress(progress);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The View's own saved state is nested inside the Bundle so onRestoreInstanceState can
        // hand it back to super unchanged.
        Bundle bundle = new Bundle();
        // 调用父类的SavedState对象
        bundle.putParcelable(PropertyKeys.decode("", ""), super.onSaveInstanceState());
        // 保存当前值
        bundle.putFloat(PropertyKeys.decode("", ""), progress);
        // 返回Bundle对象
        return bundle;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both spec sizes as given, whatever the measure mode, so the view fills whatever
        // the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // 计算轨道起止点与分段宽度
        trackStart = horizontalInset + getPaddingLeft(); // 轨道起点
        trackEnd = getMeasuredWidth() - horizontalInset - getPaddingRight(); // 轨道终点
        trackLength = trackEnd - trackStart;
        // Example: width 300, inset 20, no padding gives trackStart 20, trackEnd 280, length 260,
        // and with 7 sections a stepWidth of about 37.1.
        stepWidth = trackLength / (float) sectionCount; // 分段宽度
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 轨道左右端点及中心线Y坐标
        float drawLeft = trackStart;
        float drawRight = trackEnd;
        // The track's centre line is placed horizontalInset below the top padding, not at the
        // vertical centre of the view.
        float drawCenterY = getPaddingTop() + horizontalInset;
        // Example: an inset of 20px with 2dp = 6px gives a dot radius of 7px.
        float dotRadius = (horizontalInset - (int) DimensionUtils.dpToPx(getContext(), 2.0f)) / 2.0f; // 刻度圆点的半径

        boolean isRTL = DimensionUtils.isRtl(getContext());

        // 拖动球位置
        if (!isDragging) {
            // Example in a left-to-right layout: min 1, max 8, progress 4.5, trackStart 20, length
            // 260 gives 20 + 3.5 × 260 / 7 = 150. In a right-to-left layout the same distance is
            // measured back from trackEnd.
            if (isRTL) {
                thumbX = drawRight - (progress - minValue) * (trackLength / trackRange);
            } else {
                thumbX = drawLeft + (progress - minValue) * (trackLength / trackRange);
            }
        }

        // The segment from the minimum end up to the thumb uses backgroundColor; the rest, drawn
        // next, uses progressColor.
        paint.setColor(backgroundColor); // 滑动条已滑动部分的颜色
        paint.setStrokeWidth(trackWidth); // 滑动条宽度
        if (isRTL) {
            canvas.drawLine(drawRight, drawCenterY, thumbX, drawCenterY, paint);
        } else {
            canvas.drawLine(drawLeft, drawCenterY, thumbX, drawCenterY, paint);
        }

        // 绘制进度条背景
        paint.setColor(progressColor); // 滑动条未滑动部分的颜色
        paint.setStrokeWidth(trackWidth);
        if (isRTL) {
            canvas.drawLine(thumbX, drawCenterY, drawLeft, drawCenterY, paint);
        } else {
            canvas.drawLine(thumbX, drawCenterY, drawRight, drawCenterY, paint);
        }

        // 绘制刻度和进度条上的分割点
        float currentProgress;
        if (isRTL) {
            // The same mapping as for thumbX, but always computed from progress. Dots are coloured
            // by value even mid-drag, where progress is updated on every move.
            currentProgress = drawRight - Math.abs(progress - minValue) * (trackLength / trackRange); // 当前进度刻度位置
        } else {
            currentProgress = drawLeft + Math.abs(progress - minValue) * (trackLength / trackRange); // 当前进度刻度位置
        }

        // Draws sectionCount + 1 dots including both ends, always laid out left to right from
        // trackStart. In a right-to-left layout the colour test is inverted, so dots to the right
        // of the thumb, on the filled side, get backgroundColor.
        for (int i = 0; i <= sectionCount; i++) {
            float dotX = drawLeft + i * stepWidth;
            if (isRTL) {
                if (dotX <= currentProgress) {
                    paint.setColor(progressColor); // 绘制未滑动部分的分割点
                } else {
                    paint.setColor(backgroundColor); // 绘制已滑动部分的分割点
                }
                canvas.drawCircle(dotX, drawCenterY, dotRadius, paint);
            } else {
                // 绘制刻度点（默认白色标记已滑动部分，灰色标记未滑动部分）
                if (dotX <= currentProgress) {
                    paint.setColor(backgroundColor); // 绘制已滑动部分的分割点
                } else {
                    paint.setColor(progressColor); // 绘制未滑动部分的分割点
                }
                canvas.drawCircle(dotX, drawCenterY, dotRadius, paint);
            }


        }

        // 绘制拖动球
        paint.setColor(thumbColor);
        // The thumb grows to radius horizontalInset while dragging and returns to thumbRadius when
        // the delayed reset clears isDragging.
        canvas.drawCircle(thumbX, drawCenterY, isDragging ? horizontalInset : thumbRadius, paint); // 拖动时以horizontalInset作为半径绘制
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reports the press as a click for accessibility. The next call stops ancestors,
                // such as scrolling containers, from taking over the rest of the gesture.
                performClick();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (isEnabled()) {
                    // The thumb centre is rebuilt from progress here rather than read from thumbX.
                    float progressWidth = (progress - minValue) * (trackLength / trackRange);
                    float thumbCenterX;
                    if (DimensionUtils.isRtl(getContext())) {
                        // 右到左的布局
                        thumbCenterX = trackEnd - progressWidth;
                    } else {
                        // 左到右的布局
                        thumbCenterX = trackStart + progressWidth;
                    }
                    float thumbCenterY = getMeasuredHeight() / 2.0f;

                    // 检查触摸位置是否在圆形区域内
                    float embed = (event.getX() - thumbCenterX) * (event.getX() - thumbCenterX) + (event.getY() - thumbCenterY) * (event.getY() - thumbCenterY);
                    // Squared distances are compared to avoid a square root. The accepted radius
                    // is trackStart + 8dp; for example trackStart 20px and 8dp = 24px accept
                    // presses within 44px of the thumb centre.
                    consumed = embed <= (trackStart + DimensionUtils.dpToPx(getContext(), 8.0f)) * (trackStart + DimensionUtils.dpToPx(getContext(), 8.0f));
                }
                isDragging = consumed;
                if (isDragging) {
                    invalidate();
                } else { // 用户可能按下了进度条的其他地方，所以我们可以快速定位到那里
                    // A press that misses the thumb but falls inside the padded bounds jumps the
                    // thumb to the finger and starts a drag from there.
                    if (isEnabled() && event.getX() >= getPaddingLeft() && event.getX() <= (getMeasuredWidth() - getPaddingRight()) && event.getY() >= getPaddingTop() && event.getY() <= (getMeasuredHeight() - getPaddingBottom())) {
                        isDragging = true; // 用户可以拖动
                        // The jump position is clamped to the track ends before progress is
                        // derived from it, so progress stays within [minValue, maxValue].
                        thumbX = event.getX();
                        // 确保拖动球不超出轨道范围
                        if (thumbX < trackStart) {
                            thumbX = trackStart;
                        }
                        if (thumbX > trackEnd) {
                            thumbX = trackEnd;
                        }

                        progress = calculateProgress();
                        invalidate();
                    }
                }
                // After a hit on the thumb, thumbX still holds the drawn position, so the offset
                // preserves the finger-to-thumb gap. After a jump the offset is zero unless
                // clamping moved the thumb.
                touchOffset = thumbX - event.getX(); // 记录触摸点与拖动球的偏差
                break;

            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // Each move is clamped the same way before progress is recomputed, so dragging
                    // past either end pins the value at the bound.
                    thumbX = event.getX() + touchOffset;  // 根据外部触摸的移动更新拖动球的位置
                    // 确保拖动球不超出轨道范围
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }


                    // 实时更新进度值
                    progress = calculateProgress();
                    invalidate(); // 重绘
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets ancestors intercept touches again. The drag flag is cleared only after
                // autoHideDelay, so the enlarged thumb lingers briefly.
                getParent().requestDisallowInterceptTouchEvent(false);
                // 延迟执行松手后的处理
                // the drag ends once the finger has been up a moment
                postDelayed(() -> {
                    isDragging = false;
                    invalidate();
                }, autoHideDelay);
                // Called on every up or cancel, even when no drag took place, with the rounded
                // integer value and the one-decimal float.
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressChanged(this, getProgress(), getProgressFloat());
                }
                break;
        }
        // While isDragging is true the event is consumed. That includes ACTION_UP, because the
        // flag is cleared only later by the posted task.
        consumed = isDragging || super.onTouchEvent(event);
        return consumed;
    }

    // 计算进度
    public final float calculateProgress() {
        if (DimensionUtils.isRtl(getContext())) {
            // The inverse of the onDraw mapping. Right-to-left example: trackEnd 280, thumbX 150,
            // range 7, length 260 gives 1 + 130 × 7 / 260 = 4.5. There is no clamping here, so
            // thumbX must already lie between trackStart and trackEnd.
            return minValue + (trackEnd - thumbX) * trackRange / trackLength; // 右到左的布局
        } else {
            return minValue + (thumbX - trackStart) * trackRange / trackLength; // 左到右的布局
        }
    }

    // 设置进度并触发重绘
    public void setProgress(float progress) {
        // Stores the value as given and schedules a redraw with postInvalidate, which may be
        // called off the UI thread; the thumb moves on the next frame unless a drag is active.
        this.progress = progress;
        postInvalidate();
    }

    //获取float进度
    public float getProgressFloat() {
        // Rounds half up to one decimal place; for example 4.56 becomes 4.6 and 4.44 becomes 4.4.
        BigDecimal bigDecimal = BigDecimal.valueOf(progress);
        // 设置保留1位小数，采用四舍五入模式
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public int getProgress() {
        // Math.round rounds halves up, so 4.5 gives 5 and 4.49 gives 4.
        return Math.round(progress);
    }

    /** Told the value when the finger lets go of the bar. */
    public interface OnProgressChangedListener {
        /**
         * progress is the value from getProgress and progressFloat the one from getProgressFloat,
         * both taken at the moment of release.
         */
        void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat);
    }
}
