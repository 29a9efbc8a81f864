/*
 * A labelled seek bar whose reported value is minValue plus the raw SeekBar progress. The
 * constructor reads the indicator mode and left-image visibility from XML attributes, inflates the
 * layout chosen for that mode and hands the SeekBar's change events to a SeekBarChangeListener
 * built with this view and the vibrator service. Listeners added through addSeekBarListener are
 * kept in one list without duplicates. setRange and setSeekBarCurrent convert between the caller's
 * range and the SeekBar's zero-based progress and then refresh the value label.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.common.utils.FontTextView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.LazyValue;
import unnamed.PropertyKeys;
import unnamed.ViewUtils;

public final class SeekBarWithTextView extends LinearLayout {
    /**
     * Always 0, as is getMODE_DEFAULT.
     */
    public static final int DEFAULT_MODE;
    public final boolean MODE_SWITCHED;
    public final LinearLayout seekBarLayout;
    public final TextView valueText;
    public final View ovalView;

    /**
     * Upper end of the caller's range; only setDefaultProgress and setSeekbarOffset read it, to
     * work out fractions and spans.
     */
    public byte maxValue = 100;

    /**
     * Added to the raw progress, so raw 0 reads as minValue.
     */
    public int minValue;

    /**
     * When true, values above 0 are written through a StringBuilder that starts with
     * PropertyKeys.decode's result instead of as a plain number.
     */
    public boolean isSign;

    public final SeekBar seekBar;

    public final AppCompatImageView leftImage;

    public final FontTextView leftTitle;

    public final boolean leftImageVisible;
    /**
     * From sbtvIndicatorMode, default 0; it picks the inflated layout and whether the seek bar
     * starts at 50.
     */
    public final int indicatorMode;
    /**
     * False for modes 1 to 4, true for every other mode.
     */
    public boolean titleEnabled;
    /** The value label follows the thumb while it is dragged (the flying-indicator layouts). */
    public final boolean showLabel;
    /**
     * The list comes from a LazyValue built around ArrayList::new and is read through
     * getMSeekBarChangeListeners.
     */
    public final LazyValue seekBarChangeListeners;

    static {
        DEFAULT_MODE = 0;
    }

    public SeekBarWithTextView(Context context) {
        this(context, null, 6);
    }

    public SeekBarWithTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of flags drops the attribute set.
    public SeekBarWithTextView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        // The attribute set is dropped here as well, so the styled attributes are read from the
        // same input the superclass got.
        if ((flags & 2) != 0) {
            attributeSet = null;
        }
        this.MODE_SWITCHED = true;
        this.seekBarChangeListeners = new LazyValue<List<SeekBarListener>>(ArrayList::new);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SeekBarWithTextView, 0, 0);
        this.indicatorMode = obtainStyledAttributes.getInteger(R.styleable.SeekBarWithTextView_sbtvIndicatorMode, 0);
        obtainStyledAttributes.getBoolean(R.styleable.SeekBarWithTextView_sbtvSigned, false);
        this.leftImageVisible = obtainStyledAttributes.getBoolean(R.styleable.SeekBarWithTextView_sbtvLeftImageVisible, false);
        obtainStyledAttributes.getString(R.styleable.SeekBarWithTextView_sbtvTitle);
        obtainStyledAttributes.getDimension(R.styleable.SeekBarWithTextView_sbtvTextSize, DimensionUtils.dpToPx(context, 12.0f));
        // The TypedArray is recycled once the values are read.
        obtainStyledAttributes.recycle();
        Object systemService = context.getSystemService(Context.VIBRATOR_SERVICE);
        Vibrator vibrator = (Vibrator) systemService;
        this.titleEnabled = true;
        int mode = this.indicatorMode;
        // Each indicator mode has its own layout.
        int layoutId = R.layout.seekbar_textview_indicator_title_left;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode == 4) {
                        this.titleEnabled = false;
                        layoutId = R.layout.seekbar_body;

                    } else if (mode != 6) {
                        layoutId = R.layout.seekbar_textview_indicator_title_left;
                    } else {
                        this.titleEnabled = true;
                        layoutId = R.layout.seekbar_textview_indicator_large_centerbar_no_title;
                    }
                } else {
                    this.titleEnabled = false;
                    layoutId = R.layout.seekbar_textview_indicator_no_fly;
                }
            } else {
                this.titleEnabled = false;
                layoutId = R.layout.seekbar_tab_left_title;
            }
        } else {
            this.titleEnabled = false;
            layoutId = R.layout.seekbar_notab_left_title;
        }
        // True exactly for the modes outside 1 to 4.
        this.showLabel = layoutId == R.layout.seekbar_textview_indicator_title_left
                || layoutId == R.layout.seekbar_textview_indicator_large_centerbar_no_title;
        LayoutInflater.from(context).inflate(layoutId, this, true);
        // A view missing from the chosen layout comes back null; the seek bar is used below
        // without a check, so every layout must contain R.id.seekbar.
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        this.valueText = (TextView) findViewById(R.id.seekbar_textview);
        this.ovalView = findViewById(R.id.view_oval);
        this.leftImage = (AppCompatImageView) findViewById(R.id.seekbar_imageview);
        this.leftTitle = (FontTextView) findViewById(R.id.left_title);
        this.seekBarLayout = (LinearLayout) findViewById(R.id.layout_seek_bar);
        TextView textView = this.valueText;
        if (textView != null) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG and replaces all other paint flags on the label.
            textView.setPaintFlags(1);
        }
        if (this.indicatorMode == 6) {
            ProgressBar progressBar = this.seekBar;
            if (progressBar != null) {
                // Raw 50 is the middle of a SeekBar's default max of 100, used while setRange has
                // not been called.
                progressBar.setProgress(50);
            }
        }
        final SeekBar seekBar = this.seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, vibrator));
        ViewUtils.setVisible(this.leftImage, this.leftImageVisible);
    }

    public static final List<SeekBarListener> getListeners(SeekBarWithTextView view) {
        return view.getMSeekBarChangeListeners();
    }

    private final List<SeekBarListener> getMSeekBarChangeListeners() {
        return (List) this.seekBarChangeListeners.getValue();
    }

    /**
     * Null is ignored, and a listener already in the list (by equals) is not added twice.
     */
    public final void addSeekBarListener(SeekBarListener seekBarChangeListener) {
        if (seekBarChangeListener != null) {
            if (!getMSeekBarChangeListeners().contains(seekBarChangeListener)) {
                getMSeekBarChangeListeners().add(seekBarChangeListener);
            }
        }
    }

    // A null listener clears all listeners.
    public final void removeSeekBarListener(SeekBarListener seekBarChangeListener) {
        if (seekBarChangeListener != null) {
            getMSeekBarChangeListeners().remove(seekBarChangeListener);
        } else {
            getMSeekBarChangeListeners().clear();
        }
    }

    /**
     * setRange(-50, 50) gives the SeekBar a max of 100, so raw 0 reads as -50 and raw 100 as 50.
     */
    public final void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = (byte) max;
        ProgressBar progressBar = this.seekBar;
        progressBar.setMax(max - min);
        updateText();
    }

    public final void updateText() {
        // A value of 0 or below, or any value while unsigned, is written as a plain number; with
        // min -50 and raw 30 the label shows -20.
        if (getProgress() <= 0 || !this.isSign) {
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(getProgress()));
                return;
            }
            return;
        }
        TextView signedText = this.valueText;
        if (signedText != null) {
            StringBuilder builder = new StringBuilder(PropertyKeys.decode("", ""));
            int progress = getProgress();
            builder.append(progress);
            signedText.setText(builder.toString());
        }
    }

    public final boolean getMIsSign() {
        return this.isSign;
    }

    public final int getMODE_DEFAULT() {
        return 0;
    }

    public final int getMODE_SWITCHED() {
        return this.MODE_SWITCHED ? 1 : 0;
    }

    public final int getProgress() {
        int progress;
        ProgressBar progressBar = this.seekBar;
        if (progressBar != null) {
            // With no seek bar, the raw progress counts as 0 and the result is minValue.
            progress = progressBar.getProgress();
        } else {
            progress = 0;
        }
        return this.minValue + progress;
    }

    public final CenterBodySeekBar2 getSeekbar2() {
        SeekBar seekBar = this.seekBar;
        if (seekBar instanceof CenterBodySeekBar2) {
            return (CenterBodySeekBar2) seekBar;
        }
        // Null whenever the seek bar is not a CenterBodySeekBar2.
        return null;
    }

    // -1 hides the oval indicator.
    public final void setDefaultProgress(int progress) {
        if (progress == -1) {
            ViewUtils.setVisible(this.ovalView, false);
            return;
        }
        // With range 0 to 100, progress 25 gives a fraction of 0.25.
        float fraction = (float) (progress - this.minValue) / (this.maxValue - this.minValue);
        View view = this.seekBar;
        if (view != null) {
            // Posted 10 ms later so the seek bar has its laid-out width and position when the oval
            // is placed.
            view.postDelayed(() -> {
                // The oval marks the default value on the track.
                int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                // Seek bar at x 20 with 10 px padding each side and width 220: track 200, so
                // fraction 0.25 centres the oval at 20 + 10 + 50 = 80.
                ovalView.setX(seekBar.getX() + seekBar.getPaddingLeft() + fraction * track - ovalView.getWidth() / 2f);
                ViewUtils.setVisible(ovalView, true);
            }, 10L);
        }
    }

    public final void setEnable(boolean enabled) {
        View view = this.seekBar;
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public final void setLeftImage(int resId) {
        AppCompatImageView appCompatImageView = this.leftImage;
        appCompatImageView.setImageResource(resId);
    }

    public final void setLeftText(String text) {
        TextView textView = this.leftTitle;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void setLeftTextRes(int resId) {
        TextView textView = this.leftTitle;
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public final void setLeftTextWidth(int width) {
    }

    /**
     * Setting both the minimum and maximum width fixes the title at exactly that width.
     */
    public final void setLeftTextWidth1(int width) {
        TextView textView = this.leftTitle;
        if (textView != null) {
            textView.setMinWidth(width);
            textView.setMaxWidth(width);
        }
    }

    public final void setMIsSign(boolean sign) {
        this.isSign = sign;
    }

    public final void setSeekBarCurrent(int value) {
        ProgressBar progressBar = this.seekBar;
        // Takes a value in the caller's range; with min -50, setSeekBarCurrent(0) sets raw
        // progress 50.
        progressBar.setProgress(value - this.minValue);
        updateText();
    }

    public final void setSeekBarEnabled(boolean enabled) {
        View view = this.seekBar;
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public final void setSeekBarLayoutPaddingStart(int start) {
        View layout = this.seekBarLayout;
        if (layout != null) {
            // Only the start padding changes; top, end and bottom are kept.
            layout.setPaddingRelative(start, layout.getPaddingTop(), layout.getPaddingEnd(), layout.getPaddingBottom());
        }
    }

    public final void setSeekbarOffset(int offset) {
        SeekBar seekBar = this.seekBar;
        CenterBodySeekBar2 centerBodySeekBar2;
        if (seekBar instanceof CenterBodySeekBar2) {
            centerBodySeekBar2 = (CenterBodySeekBar2) seekBar;
        } else {
            centerBodySeekBar2 = null;
        }
        if (centerBodySeekBar2 != null) {
            // Passes the offset and the range span (max - min); nothing happens when the seek bar
            // is not a CenterBodySeekBar2.
            centerBodySeekBar2.updateProgressFraction(offset, this.maxValue - this.minValue);
        }
    }

    public final void setSeekbarShowCircle(boolean show) {
        SeekBar seekBar = this.seekBar;
        CenterBodySeekBar2 centerBodySeekBar2 = null;
        if (seekBar instanceof CenterBodySeekBar2) {
            centerBodySeekBar2 = (CenterBodySeekBar2) seekBar;
        }
        if (centerBodySeekBar2 != null) {
            // Nothing happens when the seek bar is not a CenterBodySeekBar2.
            centerBodySeekBar2.setSeekbarShowCircle(show);
        }
    }

    public final void setSeekbarTag(boolean tag) {
        SeekBar seekBar = this.seekBar;
        CenterBodySeekBar2 centerBodySeekBar2 = null;
        if (seekBar instanceof CenterBodySeekBar2) {
            centerBodySeekBar2 = (CenterBodySeekBar2) seekBar;
        }
        if (centerBodySeekBar2 != null) {
            // Nothing happens when the seek bar is not a CenterBodySeekBar2.
            centerBodySeekBar2.setSeekbarTag(tag);
        }
    }

    /** Told of the value while the user drags, and when a drag starts and stops. */
    public interface SeekBarListener {
        void onProgressChanged(SeekBarWithTextView view, int progress);

        /**
         * Default bodies do nothing, so an implementer only has to supply onProgressChanged.
         */
        default void onStartTracking(SeekBarWithTextView view) {
        }

        default void onStopTracking(SeekBarWithTextView view) {
        }
    }

    /** The makeup page's names for setRange, addSeekBarListener and removing every listener. */
    public final void setSeekBarRange(int min, int max) {
        setRange(min, max);
    }

    public final void setOnSeekBarChangeListener(SeekBarListener listener) {
        addSeekBarListener(listener);
    }

    public final void clearListeners() {
        removeSeekBarListener(null);
    }
}
