/*
 * Holds the single required animation view of the adapter_subscribe_page layout alongside its
 * ConstraintLayout root. The inflate methods create the layout and pass it to bind. bind either
 * returns a holder or throws a NullPointerException naming lottie_view when that child is absent.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;

public final class AdapterSubscribePageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomLottieAnimationView lottieView;

    private AdapterSubscribePageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomLottieAnimationView customLottieAnimationView) {
        this.rootView = constraintLayout;
        this.lottieView = customLottieAnimationView;
    }

    @NonNull
    public static AdapterSubscribePageBinding bind(@NonNull View view) {
        // With only one lookup, missingId is never reassigned, so a failure always reports
        // lottie_view.
        int missingId = R.id.lottie_view;
        CustomLottieAnimationView customLottieAnimationView = (CustomLottieAnimationView) ChildViewFinder.findChildView(missingId, view);
        if (customLottieAnimationView != null) {
            // The root must be a ConstraintLayout; another root type throws ClassCastException
            // here.
            return new AdapterSubscribePageBinding((ConstraintLayout) view, customLottieAnimationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSubscribePageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSubscribePageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of the parent, so bind
        // sees the right view.
        View inflate = layoutInflater.inflate(R.layout.adapter_subscribe_page, viewGroup, false);
        if (attachToParent) {
            // Requires viewGroup to be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
