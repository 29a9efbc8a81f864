/*
 * Holds an image view and a loading animation from the adapter_what_new_page layout, whose root is
 * a CardView. Each inflate method inflates the layout and then runs bind on the result. bind looks
 * up iv_what_new and then lottie_loading. It returns a holder only if both exist, otherwise it
 * throws a NullPointerException carrying the missing id's resource name.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;

public final class AdapterWhatNewPageBinding implements ViewBinding {
    @NonNull
    public final ImageView ivWhatNew;

    @NonNull
    public final CustomLottieAnimationView lottieLoading;

    @NonNull
    private final CardView rootView;

    private AdapterWhatNewPageBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull CustomLottieAnimationView customLottieAnimationView) {
        this.rootView = cardView;
        this.ivWhatNew = imageView;
        this.lottieLoading = customLottieAnimationView;
    }

    @NonNull
    public static AdapterWhatNewPageBinding bind(@NonNull View view) {
        // Tracks which id is being checked. For example, with iv_what_new absent, lottie_loading
        // is not checked and the message names iv_what_new.
        int missingId = R.id.iv_what_new;
        ImageView imageView = (ImageView) ChildViewFinder.findChildView(R.id.iv_what_new, view);
        if (imageView != null) {
            missingId = R.id.lottie_loading;
            CustomLottieAnimationView customLottieAnimationView = (CustomLottieAnimationView) ChildViewFinder.findChildView(R.id.lottie_loading, view);
            if (customLottieAnimationView != null) {
                // Casting to CardView requires the layout's root to be a CardView; otherwise this
                // throws ClassCastException.
                return new AdapterWhatNewPageBinding((CardView) view, imageView, customLottieAnimationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterWhatNewPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the CardView root that was cast in bind.
     */
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterWhatNewPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes the inflater return the CardView root, so the cast in bind
        // applies to it and not to the parent.
        View inflate = layoutInflater.inflate(R.layout.adapter_what_new_page, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
