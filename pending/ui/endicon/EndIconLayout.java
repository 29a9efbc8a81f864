/*
 * Builds a horizontal row, attached to a TextInputLayout, that holds a checkable icon button
 * followed by a suffix TextView. The constructor reads tint, icon drawable, content description,
 * checkability and suffix text styling from the ThemeAttributes' TypedArray, then settles
 * visibility before adding both children. Icon changes go through setEndIconDrawable into
 * setIconVisible, which recomputes suffix padding and visibility only when the icon's visibility
 * really flips. The whole row is shown whenever either child is visible, and each measure pass
 * re-derives the suffix padding from the owning layout's edit text.
 */
package ui.endicon;

import compat.ViewCompat;
import compat.ViewState;
import compat.ViewUtils;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import res.LocaleUtils;
import app.ui3.ThemeAttributes;
import tint.PorterDuffUtils;

@SuppressLint("ViewConstructor")
public final class EndIconLayout extends LinearLayout {

    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    /**
     * Kept null rather than empty, so updateVisibility can test for a suffix with a single null
     * check.
     */
    public CharSequence suffixText;
    public final AppCompatTextView suffixTextView;
    /**
     * Both tint fields stay null unless the matching attribute is present, and they are passed as
     * they are to IconHelper whenever a non-null drawable is set.
     */
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public View.OnLongClickListener longClickListener;
    /**
     * When true, the suffix is hidden whatever suffixText holds.
     */
    public boolean hintEnabled;

    public EndIconLayout(TextInputLayout textInputLayout, ThemeAttributes tintTypedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // The row starts GONE, and updateVisibility at the end of the constructor decides its real
        // state.
        super.setVisibility(8);
        super.setOrientation(0);
        super.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 8388611));
        endIconView =  (CheckableImageButton)
                LayoutInflater.from(getContext())
                        .inflate(2131492965, this, false);
        suffixTextView = new AppCompatTextView(getContext());
        // With a large font scale the icon's end margin is set to 0.
        if (LocaleUtils.isFontScaleLarge(getContext())) {
            ViewUtils.setMarginEnd(
                    (ViewGroup.MarginLayoutParams) endIconView.getLayoutParams(), 0);
        }
        // longClickListener still holds its default null here, so both helper calls receive null
        // and the icon ends with no click or long-click handler, as in the null branch of
        // setEndIconDrawable.
        View.OnLongClickListener oldLongClickListener = longClickListener;
        endIconView.setOnClickListener(null);
        IconHelper.setIconOnLongClickListener(endIconView, oldLongClickListener);
        longClickListener = null;
        endIconView.setOnLongClickListener(null);
        IconHelper.setIconOnLongClickListener(endIconView, null);

        TypedArray attrs = tintTypedArray.typedArray;
        if (attrs.hasValue(62)) {
            iconTintList =
                    LocaleUtils.getColorStateList(
                            getContext(), tintTypedArray, 62);
        }
        if (attrs.hasValue(63)) {
            iconTintMode =
                    PorterDuffUtils.parseTintMode(
                            attrs.getInt(63, -1), null);
        }
        // Content description and checkability are read only when an icon drawable attribute
        // exists; without one, the icon keeps its inflated defaults.
        if (attrs.hasValue(61)) {
            setEndIconDrawable(tintTypedArray.getDrawable(61));

            if (attrs.hasValue(60)) {
                CharSequence contentDescription = attrs.getText(60);
                // The check compares references, so the description is reassigned unless the very
                // same CharSequence instance is already set.
                if (endIconView.getContentDescription() != contentDescription) {
                    endIconView.setContentDescription(contentDescription);
                }
            }
            // Checkable defaults to true when the attribute is absent.
            endIconView.setCheckable(attrs.getBoolean(59, true));
        }
        suffixTextView.setVisibility(GONE);
        suffixTextView.setId(2131297356);
        suffixTextView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reading the static map makes sure ViewCompat is initialized.
        WeakHashMap<View, ViewState> viewStates = ViewCompat.viewStates;
        ViewCompat.AccessibilityHelper.setLiveRegion(suffixTextView, 1);
        suffixTextView.setTextAppearance(
                attrs.getResourceId(55, 0));
        if (attrs.hasValue(56)) {
            suffixTextView.setTextColor(
                    tintTypedArray.getColorStateList(56));
        }
        CharSequence suffixText2 = attrs.getText(54);
        // Missing or empty text is stored as null so the suffix stays hidden, while the view
        // itself still receives the raw value.
        suffixText = TextUtils.isEmpty(suffixText2) ? null : suffixText2;
        suffixTextView.setText(suffixText2);
        // This runs before the children are added; it reads only the children's own visibility,
        // which is already set at this point.
        updateVisibility();
        addView(endIconView);
        addView(suffixTextView);
    }

    /**
     * A non-null drawable is tinted, shown and has its state refreshed against the owning layout.
     * Null hides the icon and strips its click handler, long-click handler and content
     * description, so a hidden icon keeps none of them.
     */
    public final void setEndIconDrawable( Drawable endIconDrawable) {
        endIconView.setImageDrawable(endIconDrawable);
        if (endIconDrawable != null) {
            IconHelper.applyIconTint(
                    textInputLayout,
                    endIconView,
                    iconTintList,
                    iconTintMode);
            setIconVisible(true);
            IconHelper.refreshIconState(textInputLayout, endIconView, iconTintList);
        } else {
            setIconVisible(false);
            View.OnLongClickListener oldLongClickListener = longClickListener;
            endIconView.setOnClickListener(null);
            IconHelper.setIconOnLongClickListener(endIconView, oldLongClickListener);
            longClickListener = null;
            endIconView.setOnLongClickListener(null);
            IconHelper.setIconOnLongClickListener(endIconView, null);
            if (endIconView.getContentDescription() != null) {
                endIconView.setContentDescription(null);
            }
        }
    }

    public final void setIconVisible(boolean visible) {
        // Acts only on a real change, so repeated calls with the same value skip the padding and
        // visibility work.
        if ((endIconView.getVisibility() == View.VISIBLE) != visible) {
            endIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updateSuffixTextPadding();
            updateVisibility();
        }
    }

    public final void updateSuffixTextPadding() {
        TextView editText = textInputLayout.e;
        // Without an edit text there is no padding to copy, so the suffix keeps its current
        // padding.
        if (editText == null) {
            return;
        }
        int suffixPaddingStart;
        // A visible icon already sits before the suffix, so the suffix gets no start gap.
        // Otherwise it copies the edit text's start padding; for example, 16 px on the edit text
        // gives the suffix 16 px when the icon is GONE.
        if (endIconView.getVisibility() == VISIBLE) {
            suffixPaddingStart = 0;
        } else {
            WeakHashMap<View, ViewState> viewStates = ViewCompat.viewStates;
            suffixPaddingStart =
                    ViewCompat.PaddingHelper.getPaddingStart(editText);
        }
        WeakHashMap<View, ViewState> viewStates = ViewCompat.viewStates;
        // Top and bottom come from the edit text's compound padding, so the suffix shares the edit
        // text's vertical insets; the end padding comes from a dimension resource.
        ViewCompat.PaddingHelper.setPaddingRelative(
                suffixTextView,
                suffixPaddingStart,
                editText.getCompoundPaddingTop(),
                getContext().getResources()
                        .getDimensionPixelSize(2131166057),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // For example, suffixText "kg" with hintEnabled false and the icon GONE gives a visible
        // suffix and a visible row. With suffixText null and the icon GONE, the whole row becomes
        // GONE.
        int suffixVisibility = (suffixText == null || hintEnabled) ? GONE : VISIBLE;
        setVisibility(endIconView.getVisibility() == VISIBLE || suffixVisibility == VISIBLE ? VISIBLE : GONE);
        suffixTextView.setVisibility(suffixVisibility);
        textInputLayout.o();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure pass, so the suffix padding follows the edit text's current
        // padding without a separate update call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateSuffixTextPadding();
    }
}
