/*
 * Replaces the standard seek bar track with a rounded bar of its own, then calls the superclass
 * drawing last so it paints over these shapes. Each onDraw rebuilds trackRect from the current
 * size and seekbarHeight, draws either a shadowed outline or a gradient fill beneath a solid
 * track, and then fills the progress part. By default the fill grows from the layout's start edge.
 * With setSeekbarTag(true) it grows outward from the centre toward whichever side the progress
 * lies on, and a short vertical marker is drawn at the centre. An optional dot is positioned from
 * progressFraction, which updateProgressFraction sets.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import androidx.appcompat.widget.AppCompatSeekBar;
import unnamed.DimensionUtils;

public class CenterBodySeekBar2 extends AppCompatSeekBar {

    /**
     * Read with getDimension, so it is in pixels; the fallback of 6 is 6px, not 6dp.
     */
    public float seekbarHeight;//进度条高度
    public int trackColor;//背景色
    public int progressColor;//进度色
    public int gradientStartColor;// 渐变起始颜色
    public int gradientEndColor; // 渐变结束颜色
    public RectF trackRect;
    public RectF thumbRect;
    public Paint trackPaint;
    public Paint thumbPaint;
    /**
     * Chooses between a shadowed transparent outline and a gradient fill under the track.
     */
    public boolean useShadow = true;//是否使用阴影
    public Paint circlePaint; //绘制点的所需画笔
    public boolean tagged = false;//是否使用tag效果
    public boolean showCircle = false;    // 是否绘制seekbar进度点
    public float cornerRadius;//圆角大小
    public Paint strokePaint; // 用于绘制阴影描边或渐变填充
    /**
     * Used only to place the optional dot; it is set by updateProgressFraction.
     */
    public float progressFraction = 0f;
    public CenterBodySeekBar2(Context context) {
        this(context, null);
    }

    public CenterBodySeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackRect = new RectF();
        thumbRect = new RectF();
        trackPaint = new Paint();
        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.FILL);
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        //硬件加速阴影
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenterBodySeekBar2);
        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            trackColor = a.getColor(R.styleable.CenterBodySeekBar2_cbsTrackColor, context.getColor(R.color.gray_78));
            progressColor = a.getColor(R.styleable.CenterBodySeekBar2_cbsProgressColor, context.getColor(R.color.white_color));
            gradientStartColor = a.getColor(R.styleable.CenterBodySeekBar2_cbsGradientStartColor, context.getColor(R.color.white_color));
            gradientEndColor = a.getColor(R.styleable.CenterBodySeekBar2_cbsGradientEndColor, context.getColor(R.color.white_color));
            seekbarHeight =  a.getDimension(R.styleable.CenterBodySeekBar2_cbsSeekbarHeight, 6);
            useShadow =  a.getBoolean(R.styleable.CenterBodySeekBar2_cbsUseShadow, true);
        } finally {
            a.recycle();
        }
        // Uses the system display metrics through the static dpToPx, so no view context is needed.
        cornerRadius = dpToPx(5);
    }

    /**
     * Does not invalidate; the new height shows on the next draw. setSeekbarShowCircle behaves the
     * same way.
     */
    public void setSeekbarHeight(float seekbarHeight) {
        this.seekbarHeight = seekbarHeight;
    }

    public void setSeekbarTag(boolean tagged) {
        this.tagged = tagged;
        invalidate(); // 重绘
    }

    public void setSeekbarShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Locks on the view itself, because every draw mutates the shared trackRect, thumbRect and
        // paint fields.
        synchronized (CenterBodySeekBar2.this) {
            // The same inset is used on both sides: the left padding, or the right padding when
            // the left is zero.
            int leftPad = getPaddingLeft() != 0 ? getPaddingLeft() : getPaddingRight();
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;

            // Half the height, truncated to an int; for example 7px gives 3, so the bar is drawn
            // 6px tall.
            int rectHeight = (int) (seekbarHeight / 2);

            trackRect.set(leftPad, centerY - rectHeight, getWidth() - leftPad, centerY + rectHeight);
            if (useShadow) {
                // 设置阴影
                strokePaint.setShadowLayer(DimensionUtils.dpToPx(getContext(), 1), 0, 0, 0x94000000);
                strokePaint.setColor(Color.TRANSPARENT);
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, strokePaint);//绘制背景和阴影
            } else {
                // 设置渐变
                Shader shader = new LinearGradient(0, 0, trackRect.width(), trackRect.height(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                strokePaint.setShader(shader);
                strokePaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, strokePaint);//绘制背景和渐变
            }

            // 绘制背景底色
            trackPaint.setColor(trackColor);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

            if (showCircle) {
                //确定点位置
                float xPoint = (int) ((getWidth() - leftPad) * 1.0f * progressFraction) + getThumbOffset();
                canvas.drawCircle(xPoint, centerY, DimensionUtils.dpToPx(getContext(), 3), circlePaint);
            }
            if (tagged) {
                // getMax() / 2 is integer division; for max 100 the centre value is 50, and the
                // three checks below cover above, equal to and below it.
                if (getProgress() > getMax() / 2) {
                    if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
                        // Example, left to right: width 400, pad 20, thumb offset 20 give a half
                        // span of 180. With max 100 and progress 75, 25 × 180 / 50 = 90, so the
                        // fill runs from 200 to 290.
                        trackRect.set(centerX, centerY - rectHeight, (float) centerX + (((float) getProgress() - (float) getMax() / 2) * (((float) getWidth() -
                                (float) leftPad - (float) getThumbOffset()) / 2)) / ((float) getMax() / 2), centerY + rectHeight);
                    } else {
                        trackRect.set(centerX, centerY - rectHeight, (float) centerX - (float) (((getProgress() - (float) getMax() / 2) * ((getWidth() - leftPad - (float) getThumbOffset()) / 2)) / ((float) getMax() / 2)), centerY + rectHeight);
                    }
                    trackPaint.setColor(progressColor);
                    canvas.drawRect(trackRect, trackPaint);
                }
                if (getProgress() == getMax() / 2) {
                    // At exactly the centre value the fill rectangle is empty, so only the centre
                    // marker shows.
                    trackRect.set(0, 0, 0, 0);
                    trackPaint.setColor(progressColor);
                    canvas.drawRect(trackRect, trackPaint);
                }
                if (getProgress() < getMax() / 2) {
                    if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
                        // Here progress minus half is negative, so the left edge lands left of the
                        // centre; progress 25 in the example above gives 200 − 90 = 110.
                        trackRect.set((float) centerX + (float) (((float) getProgress() - (float) getMax() / 2) * ((float) (getWidth() - leftPad - (float) getThumbOffset()) / 2) / ((float) getMax() / 2)),
                                centerY - rectHeight, centerX, centerY + rectHeight);
                    } else {
                        trackRect.set((float) centerX - (((float) getProgress() - (float) getMax() / 2) * ((float) (getWidth() - leftPad - (float) getThumbOffset()) / 2) / ((float) getMax() / 2)),
                                centerY - rectHeight, centerX, centerY + rectHeight);
                    }
                    trackPaint.setColor(progressColor);
                    canvas.drawRect(trackRect, trackPaint);
                }
                thumbPaint.setColor(progressColor);
                // The centre marker is 2dp wide and twice seekbarHeight tall, with 1dp rounded
                // corners.
                thumbRect.set(centerX - dpToPx(1), centerY - seekbarHeight, centerX + dpToPx(1), centerY + seekbarHeight);
                // 绘制中间线形圆角
                canvas.drawRoundRect(thumbRect, dpToPx(1), dpToPx(1), thumbPaint);
            } else {
                if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
                    // The usable length excludes the padding once and the thumb offset twice.
                    // Example: width 400, pad 20, offset 20 give 340; at 50 of 100 the fill ends
                    // at 20 + 170 = 190.
                    trackRect.set(leftPad, centerY - rectHeight, leftPad + ((((float) (getWidth() - leftPad - (float) getThumbOffset() * 2f) * (float) getProgress()) / (float) getMax())),
                            centerY + rectHeight);
                } else {
                    // The mirrored case anchors the fill at width − leftPad and extends it
                    // leftward by the same length.
                    trackRect.set((float) (getWidth() - leftPad - (float) (getWidth() - leftPad - (float) getThumbOffset() * 2f) * (float) getProgress() / (float) getMax()),
                            centerY - rectHeight, getWidth() - leftPad, centerY + rectHeight);
                }
                trackPaint.setColor(progressColor);
                // 绘制进度形圆角
                canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
            }
            // Runs after the custom shapes, so whatever the superclass paints appears on top of
            // them.
            super.onDraw(canvas);
        }
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The result is length divided by the second argument, or the remainder over it in
     * right-to-left layouts; for length 30 and 100 that is 0.3, or 0.7 when right-to-left.
     */
    public final void updateProgressFraction(int length,int progress) {
        if (DimensionUtils.isRtl(getContext())) {
            progressFraction = (progress - length) * 1.0f / progress;
        } else  {
            progressFraction = length * 1.0f / progress;
        }
    }
}
