/*
 * Holds the three views of the loading layout: a CustomLottieAnimationView, a ProgressBar and a
 * FontTextView. inflate loads the layout and hands its root to bind. bind looks each child up by
 * ID in a fixed order and throws a NullPointerException naming the first missing ID. The root is
 * cast to ConstraintLayout only after all three lookups have succeeded.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomLottieAnimationView loadingEffect;

    @NonNull
    public final ProgressBar pbLoadingEffect;

    @NonNull
    public final FontTextView sharingProgressbarText;

    private LoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomLottieAnimationView loadingEffect,
            @NonNull ProgressBar pbLoadingEffect,
            @NonNull FontTextView sharingProgressbarText) {
        this.rootView = rootView;
        this.loadingEffect = loadingEffect;
        this.pbLoadingEffect = pbLoadingEffect;
        this.sharingProgressbarText = sharingProgressbarText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand afterwards so that root stays the inflated layout rather than
        // the parent. Passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // id keeps the ID of the lookup in progress, so a break leaves it naming the missing view.
        // For example, if sharing_progressbar_text is absent, the first two lookups pass and the
        // error names that third ID.
        int id;
        missingId: {
            id = R.id.loading_effect;
            CustomLottieAnimationView loadingEffect = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (loadingEffect == null) {
                break missingId;
            }

            id = R.id.pb_loading_effect;
            ProgressBar pbLoadingEffect = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
            if (pbLoadingEffect == null) {
                break missingId;
            }

            id = R.id.sharing_progressbar_text;
            FontTextView sharingProgressbarText = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (sharingProgressbarText == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another class throws a ClassCastException
            // only after every child lookup has passed.
            return new LoadingBinding((ConstraintLayout) rootView, loadingEffect, pbLoadingEffect,
                    sharingProgressbarText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
