/*
 * Builds a holder for the adapter_skip layout holding its card, its shaped image and its name
 * text, with a ConstraintLayout as the root. Callers can inflate it through the two inflate
 * methods, which both funnel into bind, or bind an existing view directly. bind checks the three
 * ids one after another and stops at the first one it cannot find, throwing a NullPointerException
 * with that id's resource name.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterSkipBinding implements ViewBinding {
    @NonNull
    public final CardView cardImg;

    @NonNull
    public final ShapeableImageView ivPic;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tvSkipName;

    private AdapterSkipBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull ShapeableImageView shapeableImageView, @NonNull FontTextView fontTextView) {
        this.rootView = constraintLayout;
        this.cardImg = cardView;
        this.ivPic = shapeableImageView;
        this.tvSkipName = fontTextView;
    }

    @NonNull
    public static AdapterSkipBinding bind(@NonNull View view) {
        // The id recorded here changes as each lookup passes. For example, if card_img and iv_pic
        // are both present but tv_skip_name is absent, the message at the throw names
        // tv_skip_name.
        int missingId = R.id.card_img;
        CardView cardView = (CardView) ChildViewFinder.findChildView(R.id.card_img, view);
        if (cardView != null) {
            missingId = R.id.iv_pic;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ChildViewFinder.findChildView(R.id.iv_pic, view);
            if (shapeableImageView != null) {
                missingId = R.id.tv_skip_name;
                FontTextView fontTextView = (FontTextView) ChildViewFinder.findChildView(R.id.tv_skip_name, view);
                if (fontTextView != null) {
                    // The root is cast only once all three children exist, so a missing child is
                    // reported before a wrong root type would throw ClassCastException.
                    return new AdapterSkipBinding((ConstraintLayout) view, cardView, shapeableImageView, fontTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSkipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSkipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root that bind
        // expects rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.adapter_skip, viewGroup, false);
        if (attachToParent) {
            // This needs a non-null viewGroup; with null it throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
