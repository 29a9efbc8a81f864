/*
 * Wraps a ValueSlider with a label and a value text in a horizontal row and drives them all from
 * one SliderConfig. The constructor reads the styled attributes into that config and calls
 * applyConfig. Each config setter then replaces the config through SliderConfig.copy$default and
 * calls applyConfig again, which pushes every setting onto the slider and text views and
 * reinstalls the callbacks. Slider changes flow back out by updating the value text and forwarding
 * to this view's own listeners.
 */
package faceapp.photoeditor.face.widget.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.DensityUtils;
import unnamed.KotlinErrors;
import unnamed.OnSliderTouchListener;
import unnamed.SliderConfig;
import unnamed.SliderMode;
import unnamed.SliderState;
import unnamed.Styleables;
import unnamed.TrackFillMode;
import unnamed.ValueChangeCallback;
import unnamed.ViewUtils;

public final class ValueSliderView extends LinearLayout {

    public OnSliderTouchListener sliderTouchListener;
    public SliderConfig config;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;
    public final ValueSlider slider;

    public ValueChangeCallback valueChangeListener;

    public ValueSliderView(Context context) {
        this(context, null);
    }

    public ValueSliderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_value_slider_view, this, true);
        labelView = (AppCompatTextView) findViewById(R.id.tv_slider_label);
        valueView = (AppCompatTextView) findViewById(R.id.tv_slider_value);
        slider = (ValueSlider) findViewById(R.id.value_slider);

        // Attributes are read by index into Styleables.VALUE_SLIDER_VIEW; a missing label becomes
        // an empty string.
        TypedArray array = context.obtainStyledAttributes(attributeSet, Styleables.VALUE_SLIDER_VIEW, 0, 0);
        String label = array.getString(10);
        if (label == null) {
            label = "";
        }

        boolean showLabel = array.getBoolean(11, true);
        boolean showValue = array.getBoolean(17, true);
        boolean showFlyText = array.getBoolean(9, false);

        int inactiveColor = array.getColor(8, context.getColor(R.color.app_white_color_a20));
        // A default of -1 is, as a color int, opaque white.
        int activeColor = array.getColor(0, -1);
        int thumbColor = array.getColor(16, -1);

        int ringInnerColor = array.getColor(1, context.getColor(R.color.app_white_color));
        int ringColor = array.getColor(3, context.getColor(R.color.bg_main));
        float ringRadius = array.getDimension(2, DensityUtils.dpToPx(context, 3f));
        float ringSmallRadius = array.getDimension(4, DensityUtils.dpToPx(context, 3f));

        int mode = array.getInt(15, 0);
        SliderMode sliderMode;
        // 1 maps to CENTER, 2 to GRADIENT, and any other value to NORMAL.
        if (mode == 1) {
            sliderMode = SliderMode.CENTER;
        } else if (mode == 2) {
            sliderMode = SliderMode.GRADIENT;
        } else {
            sliderMode = SliderMode.NORMAL;
        }

        int gradientStartColor = array.getColor(7, -1);
        int gradientEndColor = array.getColor(6, -1);

        int sliderProgress = array.getInt(14, 0);
        int minValue = array.getInt(13, 0);
        int maxValue = array.getInt(12, 100);
        int defaultValue = array.getInt(5, 0);

        config = new SliderConfig(label, showLabel, showValue, showFlyText, sliderMode, gradientStartColor, gradientEndColor, inactiveColor, activeColor, thumbColor, ringInnerColor, ringColor, ringRadius, ringSmallRadius, sliderProgress, minValue, maxValue, defaultValue);
        array.recycle();

        applyConfig();
    }

    /**
     * Safe to call repeatedly; each call rebuilds the slider state and callbacks from config,
     * overwriting changes made directly on the child views since the last call.
     */
    public final void applyConfig() {
        labelView.setText(config.label);
        labelView.setVisibility(config.showLabel ? VISIBLE : GONE);

        // The value text is hidden while the fly-text bubble is on, since the bubble already shows
        // the value.
        ViewUtils.setVisible(valueView, config.showValue && !config.showFlyText);
        slider.setFlyTextEnabled(config.showFlyText);

        TrackFillMode fillMode;
        switch (config.mode) {
            case NORMAL:
                fillMode = TrackFillMode.FROM_START;
                break;
            default:
                fillMode = TrackFillMode.FROM_CENTER;
                break;
        }
        // The state is assigned directly rather than through ValueSlider.setProgress, so the
        // progress is not clamped and no value-change callback fires.
        slider.sliderState = new SliderState(
            config.min,
            config.max,
            config.center,
            config.progress,
            fillMode
        );
        slider.invalidate();
        // Turning two-way mode off first restores the default track width whenever the mode is no
        // longer GRADIENT; the GRADIENT branch turns it back on.
        slider.setTwoWayGradientEnabled(false);

        slider.setActiveTrackColor(config.activeTrackColor);
        slider.setThumbColor(config.thumbColor);

        int ringInnerColor = config.ringInnerColor;
        int ringColor = config.ringColor;
        // Ring fields have no setters on the slider, so they are written directly and a redraw is
        // requested only when a value changed.
        if (slider.thumbRingColorInner != ringInnerColor || slider.thumbRingColor != ringColor) {
            slider.thumbRingColorInner = ringInnerColor;
            slider.thumbRingColor = ringColor;
            slider.invalidate();
        }

        float ringRadius = config.ringRadius;
        float ringSmallRadius = config.ringSmallRadius;
        if (slider.thumbRingRadius != ringRadius || slider.thumbRingSmallRadius != ringSmallRadius) {
            slider.thumbRingRadius = ringRadius;
            slider.thumbRingSmallRadius = ringSmallRadius;
            slider.invalidate();
        }

        switch (config.mode) {
            case NORMAL:
            case CENTER:
                slider.setInactiveTrackColor(config.inactiveTrackColor);
                break;

            case GRADIENT:
                slider.setTwoWayGradientEnabled(true);
                // Must follow enabling two-way mode so the gradient is built against a track whose
                // stroke width already matches.
                slider.setGradientColors(config.gradientStartColor, config.gradientEndColor);
                break;

            default:
                KotlinErrors.noWhenBranchMatched();
                return;
        }

        valueView.setText(String.valueOf(slider.getProgress()));
        // Reserve room for the longer of the min and max values
        String minText = String.valueOf(config.min);
        String maxText = String.valueOf(config.max);
        // On a tie the min text is used; e.g. min -50 and max 100 both have three characters, so
        // "-50" is measured.
        String longestText = minText.length() < maxText.length() ? maxText : minText;
        // A fixed minimum width keeps the row from shifting as the number of digits changes.
        valueView.setMinWidth((int) valueView.getPaint().measureText(longestText));

        // The lambdas read the listener fields when invoked, so listeners set after applyConfig
        // still receive events.
        slider.setOnValueChangeListener(value -> {
            if (valueChangeListener != null) valueChangeListener.invoke(value);
            valueView.setText(String.valueOf(value));
        });
        slider.setOnStartTrackingTouch(() -> {
            if (sliderTouchListener != null) sliderTouchListener.onStartTrackingTouch();
        });
        slider.setOnStopTrackingTouch(() -> {
            if (sliderTouchListener != null) sliderTouchListener.onStopTrackingTouch();
        });
    }

    public final void setProgress(int value) {
        // Builds a copy of the config carrying value and reapplies it, which resets the slider
        // state.
        config = SliderConfig.copy$default(config, false, null, value, 0, 0, 0, 245759);
        applyConfig();
    }

    public final int getProgress() {
        return slider.getProgress();
    }

    public final void setLabel(String text) {
        // Changes only the view, not config, so the next applyConfig restores config.label.
        labelView.setText(text);
    }

    public final void setLabelVisibility(boolean visible) {
        // Like setLabel, this is overwritten by config.showLabel on the next applyConfig.
        labelView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setFlyText(boolean enable) {
        config = SliderConfig.copy$default(config, enable, null, 0, 0, 0, 0, 262135);
        applyConfig();
    }

    public final void setSliderMode(SliderMode mode) {
        config = SliderConfig.copy$default(config, false, mode, 0, 0, 0, 0, 262127);
        applyConfig();
    }

    public final void setStartValue(int startValue) {
        config = SliderConfig.copy$default(config, false, null, 0, startValue, 100, 0, 163839);
        applyConfig();
    }

    public final void setCenter(int defaultValue) {
        config = SliderConfig.copy$default(config, false, null, 0, 0, 0, defaultValue, 131071);
        applyConfig();
    }

    public final void setMin(int min) {
        config = SliderConfig.copy$default(config, false, null, 0, min, 0, 0, 229375);
        applyConfig();
    }

    public final void setMax(int max) {
        config = SliderConfig.copy$default(config, false, null, 0, 0, max, 0, 196607);
        applyConfig();
    }

    public final void setInactiveTrackColor(int color) {
        // Not stored in config, so any later applyConfig in NORMAL or CENTER mode puts
        // config.inactiveTrackColor back.
        slider.setInactiveTrackColor(color);
    }

    public final void setOnSliderTouchListener(OnSliderTouchListener listener) {
        sliderTouchListener = listener;
    }

    public final void setOnValueChangeListener(ValueChangeCallback listener) {
        valueChangeListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Keep the parent from intercepting touches while the slider is being touched
        ViewParent parent = getParent();
        if (parent != null) {
            // Called for every event passing through, so a scrolling ancestor cannot steal a
            // horizontal drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Returns the default result, so events still reach the child slider.
        return super.onInterceptTouchEvent(event);
    }
}
