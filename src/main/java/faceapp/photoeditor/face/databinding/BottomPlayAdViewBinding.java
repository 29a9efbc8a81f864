/*
 * Binds the fourteen required children of the bottom_play_ad_view resource to typed fields under a
 * ConstraintLayout root. inflate creates the tree detached from any parent, adds it only when
 * asked, and passes it to bind. bind resolves the children one at a time in a fixed nesting order,
 * updating i before each lookup. It constructs the binding only when all fourteen are non-null;
 * the first miss falls out of the nesting to a single throw that names that id. All fields are
 * final and set once by the private constructor, so callers get instances only through inflate or
 * bind.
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

public final class BottomPlayAdViewBinding implements ViewBinding {
    /**
     * btnPro and btnUnlock are kept as plain View because bind does not cast them, so any view
     * class with those ids binds.
     */
    public final View btnPro;
    public final View btnUnlock;
    public final AppCompatImageView ivTimeIcon;
    /**
     * ivUnlock and lottieLoading share the CustomLottieAnimationView type. Each is cast from the
     * lookup result, so a view of another class under either id throws ClassCastException.
     */
    public final CustomLottieAnimationView ivUnlock;
    public final CardView layoutIcon;
    public final CustomLottieAnimationView lottieLoading;
    public final ProgressBar progressBarLoading;
    private final ConstraintLayout rootView;
    public final FontTextView tvDiscountOff;
    public final AppCompatTextView tvProLabel;
    public final FontTextView tvRemoveAd;
    public final FontTextView tvRetry;
    public final AppCompatTextView tvTimerCount;
    public final FontTextView tvUnlockAll;
    public final AppCompatTextView tvUnlockLabel;

    private BottomPlayAdViewBinding(ConstraintLayout rootView, View btnPro, View btnUnlock, AppCompatImageView ivTimeIcon, CustomLottieAnimationView ivUnlock, CardView layoutIcon, CustomLottieAnimationView lottieLoading, ProgressBar progressBarLoading, FontTextView tvDiscountOff, AppCompatTextView tvProLabel, FontTextView tvRemoveAd, FontTextView tvRetry, AppCompatTextView tvTimerCount, FontTextView tvUnlockAll, AppCompatTextView tvUnlockLabel) {
        this.rootView = rootView;
        this.btnPro = btnPro;
        this.btnUnlock = btnUnlock;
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
     * Shorthand for inflating with no parent and no attachment. The returned root then has no
     * parent layout params applied.
     */
    public static BottomPlayAdViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BottomPlayAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so viewGroup, when given, only supplies layout params. A null
        // viewGroup with attachToParent true makes addView throw.
        View inflate = layoutInflater.inflate(R.layout.bottom_play_ad_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BottomPlayAdViewBinding bind(View view) {
        // Each step sets i to the id about to be searched before calling the finder, so when a
        // lookup returns null, i already names that view for the exception.
        int i = R.id.btn_pro;
        View btnPro = ChildViewFinder.findChildViewById(R.id.btn_pro, view);
        if (btnPro != null) {
            i = R.id.btn_unlock;
            View btnUnlock = ChildViewFinder.findChildViewById(R.id.btn_unlock, view);
            if (btnUnlock != null) {
                i = R.id.iv_time_icon;
                AppCompatImageView ivTimeIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_time_icon, view);
                if (ivTimeIcon != null) {
                    i = R.id.iv_unlock;
                    // The cast applies to the found view. If the finder returns null the cast
                    // still succeeds, and the null check below sends control to the throw.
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
                                    // For example, if every view up to tv_discount_off exists but
                                    // that one does not, i holds R.id.tv_discount_off at the throw
                                    // and the message ends with its resource name.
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
                                                                // The root cast is deferred to here, so it runs only
                                                                // after all fourteen lookups succeeded.
                                                                return new BottomPlayAdViewBinding((ConstraintLayout) view, btnPro, btnUnlock, ivTimeIcon, ivUnlock, layoutIcon, lottieLoading, progressBarLoading, tvDiscountOff, tvProLabel, tvRemoveAd, tvRetry, tvTimerCount, tvUnlockAll, tvUnlockLabel);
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
        // This is the single exit for every failed lookup, and getResourceName maps i back to its
        // resource name. The throw is a NullPointerException rather than a checked exception, so
        // callers need no catch clause.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
