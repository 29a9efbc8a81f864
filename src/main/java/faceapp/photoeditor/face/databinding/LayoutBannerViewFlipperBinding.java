/*
 * Binds the layout_banner_view_flipper tree: a ConstraintLayout root with a background view, two
 * text views and a ViewFlipper. inflate creates the views and always ends in bind. bind resolves
 * the four children by id. A missing child makes bind throw a NullPointerException naming the
 * first id not found, so callers never receive a holder with null fields.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class LayoutBannerViewFlipperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whichever view type the layout uses for iv_bg is accepted.
     */
    @NonNull
    public final View ivBg;

    @NonNull
    public final AppCompatTextView tvDiscountText;

    @NonNull
    public final AppCompatTextView tvTimeText;

    @NonNull
    public final ViewFlipper viewFlipper;

    private LayoutBannerViewFlipperBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
            @NonNull AppCompatTextView tvDiscountText, @NonNull AppCompatTextView tvTimeText,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvDiscountText = tvDiscountText;
        this.tvTimeText = tvTimeText;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachment follows explicitly. With
        // attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.layout_banner_view_flipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerViewFlipperBinding bind(@NonNull View rootView) {
        int id;
        // The id is stored before each lookup so the failure path can name the view. Example: with
        // tv_time_text absent, the break happens with id equal to tv_time_text, and viewFlipper is
        // never looked up.
        missingId: {
            id = R.id.iv_bg;
            View ivBg = ChildViewFinder.findChildViewById(R.id.iv_bg, rootView);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_discount_text;
            AppCompatTextView tvDiscountText = ChildViewFinder.findChildViewById(R.id.tv_discount_text, rootView);
            if (tvDiscountText == null) {
                break missingId;
            }

            id = R.id.tv_time_text;
            AppCompatTextView tvTimeText = ChildViewFinder.findChildViewById(R.id.tv_time_text, rootView);
            if (tvTimeText == null) {
                break missingId;
            }

            // This id is camelCase (viewFlipper) while the others use underscores. Renaming the id
            // in the layout needs the same change here.
            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = ChildViewFinder.findChildViewById(R.id.viewFlipper, rootView);
            if (viewFlipper == null) {
                break missingId;
            }

            // The cast of the root is the last step. A root that is not a ConstraintLayout fails
            // with ClassCastException only after all four children were found.
            return new LayoutBannerViewFlipperBinding((ConstraintLayout) rootView, ivBg,
                    tvDiscountText, tvTimeText, viewFlipper);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
