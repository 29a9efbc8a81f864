/*
 * Binds the fifteen required children of the bottom_play_ad_view_card resource to typed fields
 * under a ConstraintLayout root: the same set as BottomPlayAdViewBinding plus ivCloseCard. inflate
 * builds the tree detached, attaches it only on request, and hands it to bind. bind walks the
 * children in a fixed nested order and records the id being searched in i. It constructs the
 * binding only if all fifteen are found; otherwise control drops to one throw that names the first
 * missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class BottomPlayAdViewCardBinding implements ViewBinding {
    public final View btnPro;
    public final View btnUnlock;
    /**
     * Only this binding has ivCloseCard. The two ad-view bindings share no common type beyond
     * ViewBinding, so code cannot treat them as one class.
     */
    public final AppCompatImageView ivCloseCard;
    public final AppCompatImageView ivTimeIcon;
    public final CustomLottieAnimationView ivUnlock;
    public final CardView layoutIcon;
    public final CustomLottieAnimationView lottieLoading;
    public final ProgressBar progressBarLoading;
    /**
     * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final FontTextView tvDiscountOff;
    public final AppCompatTextView tvProLabel;
    public final FontTextView tvRemoveAd;
    public final FontTextView tvRetry;
    public final AppCompatTextView tvTimerCount;
    public final FontTextView tvUnlockAll;
    public final AppCompatTextView tvUnlockLabel;

    /**
     * The constructor is private and only stores references. Every field is final, so a binding
     * never changes which views it points to.
     */
    private BottomPlayAdViewCardBinding(ConstraintLayout rootView, View btnPro, View btnUnlock, AppCompatImageView ivCloseCard, AppCompatImageView ivTimeIcon, CustomLottieAnimationView ivUnlock, CardView layoutIcon, CustomLottieAnimationView lottieLoading, ProgressBar progressBarLoading, FontTextView tvDiscountOff, AppCompatTextView tvProLabel, FontTextView tvRemoveAd, FontTextView tvRetry, AppCompatTextView tvTimerCount, FontTextView tvUnlockAll, AppCompatTextView tvUnlockLabel) {
        this.rootView = rootView;
        this.btnPro = btnPro;
        this.btnUnlock = btnUnlock;
        this.ivCloseCard = ivCloseCard;
        this.ivTimeIcon = ivTimeIcon;
        this.ivUnlock = ivUnlock;
        this.layoutIcon = layoutIcon;
        this.lottieLoading = lottieLoading;
        this.progressBarLoading = progressBarLoading;
        this.tvDiscountOff = tvDiscountOff;
        this.tvProLabel = tvProLabel;
        this.tvRemoveAd = tvRemoveAd;
        this.tvRetry = tvRetry;
        this.tvTimerCount = tvTimerCount;
        this.tvUnlockAll = tvUnlockAll;
        this.tvUnlockLabel = tvUnlockLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root attributes that depend on a parent are not applied and
     * nothing is attached.
     */
    public static BottomPlayAdViewCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BottomPlayAdViewCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false the parent only provides layout params. addView below then
        // attaches by hand, so viewGroup must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.bottom_play_ad_view_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BottomPlayAdViewCardBinding bind(View view) {
        // i is reassigned before each lookup so that on failure it names exactly the view that was
        // missing. The order here decides which id is reported when several are absent.
        int i = R.id.btn_pro;
        View btnPro = ChildViewFinder.findChildViewById(R.id.btn_pro, view);
        if (btnPro != null) {
            i = R.id.btn_unlock;
            View btnUnlock = ChildViewFinder.findChildViewById(R.id.btn_unlock, view);
            if (btnUnlock != null) {
                // Checked third, between btn_unlock and iv_time_icon, so a layout missing both
                // iv_close_card and later views reports iv_close_card.
                i = R.id.iv_close_card;
                AppCompatImageView ivCloseCard = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_close_card, view);
                if (ivCloseCard != null) {
                    i = R.id.iv_time_icon;
                    AppCompatImageView ivTimeIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_time_icon, view);
                    if (ivTimeIcon != null) {
                        i = R.id.iv_unlock;
                        // Casting a null result is legal in Java, so a missing view reaches the
                        // null check below instead of failing here. A view that is present but of
                        // the wrong class fails here with ClassCastException.
                        CustomLottieAnimationView ivUnlock = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.iv_unlock, view);
                        if (ivUnlock != null) {
                            i = R.id.layout_icon;
                            CardView layoutIcon = (CardView) ChildViewFinder.findChildViewById(R.id.layout_icon, view);
                            if (layoutIcon != null) {
                                i = R.id.lottieLoading;
                                CustomLottieAnimationView lottieLoading = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.lottieLoading, view);
                                if (lottieLoading != null) {
                                    i = R.id.progressBarLoading;
                                    ProgressBar progressBarLoading = (ProgressBar) ChildViewFinder.findChildViewById(R.id.progressBarLoading, view);
                                    if (progressBarLoading != null) {
                                        // For example, with every view through progressBarLoading
                                        // present and tv_discount_off absent, i equals
                                        // R.id.tv_discount_off at the throw and the message
                                        // reports that resource name.
                                        i = R.id.tv_discount_off;
                                        FontTextView tvDiscountOff = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_discount_off, view);
                                        if (tvDiscountOff != null) {
                                            i = R.id.tv_pro_label;
                                            AppCompatTextView tvProLabel = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.tv_pro_label, view);
                                            if (tvProLabel != null) {
                                                i = R.id.tv_remove_ad;
                                                FontTextView tvRemoveAd = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_remove_ad, view);
                                                if (tvRemoveAd != null) {
                                                    i = R.id.tv_retry;
                                                    FontTextView tvRetry = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_retry, view);
                                                    if (tvRetry != null) {
                                                        i = R.id.tv_timer_count;
                                                        AppCompatTextView tvTimerCount = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.tv_timer_count, view);
                                                        if (tvTimerCount != null) {
                                                            i = R.id.tv_unlock_all;
                                                            FontTextView tvUnlockAll = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_unlock_all, view);
                                                            if (tvUnlockAll != null) {
                                                                i = R.id.tv_unlock_label;
                                                                AppCompatTextView tvUnlockLabel = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.tv_unlock_label, view);
                                                                if (tvUnlockLabel != null) {
                                                                    // Reached only after all fifteen lookups succeed,
                                                                    // and only now is the root cast to ConstraintLayout.
                                                                    return new BottomPlayAdViewCardBinding((ConstraintLayout) view, btnPro, btnUnlock, ivCloseCard, ivTimeIcon, ivUnlock, layoutIcon, lottieLoading, progressBarLoading, tvDiscountOff, tvProLabel, tvRemoveAd, tvRetry, tvTimerCount, tvUnlockAll, tvUnlockLabel);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only through a null lookup, so i always holds one of the ids
        // searched above when getResourceName resolves it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
