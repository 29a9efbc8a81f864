/*
 * Keeps direct references to the child views of the item_sub_skin layout so callers can fill them
 * in without repeated lookups. Both inflate methods build the view tree from that layout and pass
 * its root to bind. bind looks up each required child by id and builds the holder only when all
 * six are present. Otherwise it throws a NullPointerException that names the first id it could not
 * find. The root must be a ConstraintLayout, and getRoot returns that same object.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemSubSkinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivActiveType;

    @NonNull
    public final AppCompatImageView ivLevel;

    @NonNull
    public final ShapeableImageView ivStylePic;

    @NonNull
    public final ProgressBar loadingImage;

    @NonNull
    public final FontTextView tvStyleName;

    @NonNull
    public final View viewBorder;

    private ItemSubSkinBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivActiveType, @NonNull AppCompatImageView ivLevel,
            @NonNull ShapeableImageView ivStylePic, @NonNull ProgressBar loadingImage,
            @NonNull FontTextView tvStyleName, @NonNull View viewBorder) {
        this.rootView = rootView;
        this.ivActiveType = ivActiveType;
        this.ivLevel = ivLevel;
        this.ivStylePic = ivStylePic;
        this.loadingImage = loadingImage;
        this.tvStyleName = tvStyleName;
        this.viewBorder = viewBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the root stays
        // detached. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take the parent's layout params for the root
        // while leaving attachment to the explicit addView below. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_sub_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubSkinBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null leaves this labeled block by break. id always holds
        // the id of the lookup just tried, so after a break it names the missing view. Lookups run
        // top to bottom, so if both iv_level and view_border are absent, the message reports
        // iv_level.
        missingId: {
            id = R.id.iv_active_type;
            AppCompatImageView ivActiveType = ChildViewFinder.findChildViewById(R.id.iv_active_type, rootView);
            if (ivActiveType == null) {
                break missingId;
            }

            id = R.id.iv_level;
            AppCompatImageView ivLevel = ChildViewFinder.findChildViewById(R.id.iv_level, rootView);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_style_pic;
            ShapeableImageView ivStylePic = ChildViewFinder.findChildViewById(R.id.iv_style_pic, rootView);
            if (ivStylePic == null) {
                break missingId;
            }

            id = R.id.loading_image;
            ProgressBar loadingImage = ChildViewFinder.findChildViewById(R.id.loading_image, rootView);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.tv_style_name;
            FontTextView tvStyleName = ChildViewFinder.findChildViewById(R.id.tv_style_name, rootView);
            if (tvStyleName == null) {
                break missingId;
            }

            id = R.id.view_border;
            View viewBorder = ChildViewFinder.findChildViewById(R.id.view_border, rootView);
            if (viewBorder == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout's root is not a ConstraintLayout,
            // even if every child was found.
            return new ItemSubSkinBinding((ConstraintLayout) rootView, ivActiveType, ivLevel,
                    ivStylePic, loadingImage, tvStyleName, viewBorder);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
