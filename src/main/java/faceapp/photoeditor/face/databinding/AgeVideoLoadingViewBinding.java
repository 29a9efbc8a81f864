/*
 * Gives typed access to the seven required children of the age_video_loading_view layout, which
 * has a ConstraintLayout root. The children are an animation view, two image views, a progress
 * bar, a cancel image and two text views. Both inflate overloads inflate the layout and pass the
 * result to bind. bind checks ids in a fixed chain and stops at the first miss, throwing a
 * NullPointerException that names that id. A holder therefore exists only when every child was
 * found.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Every field is final and set once in the private constructor, so views can be reached without
 * repeated lookups for as long as the holder is kept.
 */
public final class AgeVideoLoadingViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomLottieAnimationView loadingLottie;

    @NonNull
    public final AppCompatImageView lottieLoading;

    @NonNull
    public final AppCompatImageView lottieLoadingBlur;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final AppCompatImageView tvCancel;

    @NonNull
    public final FontTextView tvLoadingDesc;

    @NonNull
    public final FontTextView tvLoadingProgress;

    /**
     * There are three AppCompatImageView and two FontTextView parameters, so argument position
     * alone decides which field each view lands in. The call in bind must keep the same order,
     * because a swap of same-typed arguments would compile and silently mix up fields.
     */
    private AgeVideoLoadingViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomLottieAnimationView customLottieAnimationView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ProgressBar progressBar, @NonNull AppCompatImageView appCompatImageView3, @NonNull FontTextView fontTextView, @NonNull FontTextView fontTextView2) {
        this.rootView = constraintLayout;
        this.loadingLottie = customLottieAnimationView;
        this.lottieLoading = appCompatImageView;
        this.lottieLoadingBlur = appCompatImageView2;
        this.pbLoading = progressBar;
        this.tvCancel = appCompatImageView3;
        this.tvLoadingDesc = fontTextView;
        this.tvLoadingProgress = fontTextView2;
    }

    @NonNull
    public static AgeVideoLoadingViewBinding bind(@NonNull View view) {
        // missingId follows the lookup chain. For example, if loading_lottie, lottie_loading,
        // lottie_loading_blur and pb_loading are found but tv_cancel is not, the throw names
        // tv_cancel, and tv_loading_desc and tv_loading_progress are never checked.
        int missingId = R.id.loading_lottie;
        CustomLottieAnimationView customLottieAnimationView = (CustomLottieAnimationView) ChildViewFinder.findChildView(R.id.loading_lottie, view);
        if (customLottieAnimationView != null) {
            missingId = R.id.lottie_loading;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ChildViewFinder.findChildView(R.id.lottie_loading, view);
            if (appCompatImageView != null) {
                missingId = R.id.lottie_loading_blur;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ChildViewFinder.findChildView(R.id.lottie_loading_blur, view);
                if (appCompatImageView2 != null) {
                    missingId = R.id.pb_loading;
                    // Cast to ProgressBar, so the view with id pb_loading must be a ProgressBar or
                    // a subclass, otherwise this throws ClassCastException.
                    ProgressBar progressBar = (ProgressBar) ChildViewFinder.findChildView(R.id.pb_loading, view);
                    if (progressBar != null) {
                        missingId = R.id.tv_cancel;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ChildViewFinder.findChildView(R.id.tv_cancel, view);
                        if (appCompatImageView3 != null) {
                            missingId = R.id.tv_loading_desc;
                            FontTextView fontTextView = (FontTextView) ChildViewFinder.findChildView(R.id.tv_loading_desc, view);
                            if (fontTextView != null) {
                                missingId = R.id.tv_loading_progress;
                                FontTextView fontTextView2 = (FontTextView) ChildViewFinder.findChildView(R.id.tv_loading_progress, view);
                                if (fontTextView2 != null) {
                                    // Reached only after all seven lookups succeed. The arguments
                                    // follow lookup order, which matches the constructor's
                                    // parameter order, and the root must be a ConstraintLayout.
                                    return new AgeVideoLoadingViewBinding((ConstraintLayout) view, customLottieAnimationView, appCompatImageView, appCompatImageView2, progressBar, appCompatImageView3, fontTextView, fontTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id left in missingId into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AgeVideoLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no container layout params and is not added to any view
        // group.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AgeVideoLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.age_video_loading_view, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true, or it throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
