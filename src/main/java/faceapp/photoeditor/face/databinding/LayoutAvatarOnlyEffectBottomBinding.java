/*
 * Binds the layout_avatar_only_effect_bottom tree: a ConstraintLayout root containing a redraw
 * button, a picture and two text labels. inflate produces the tree and calls bind on its root.
 * bind fills four children by id lookup and reuses the root as clBottomOnlyContainer. If any
 * lookup yields null, bind throws a NullPointerException with that view's resource name instead of
 * returning a partly filled holder.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LayoutAvatarOnlyEffectBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView btnRedraw;

    /**
     * Always the same object as the root, so changing it (for example its visibility) changes
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout clBottomOnlyContainer;

    @NonNull
    public final AppCompatImageView ivBottomPic;

    @NonNull
    public final FontTextView tvEnjoyProFeatures;

    @NonNull
    public final FontTextView tvUnlimitedCreate;

    private LayoutAvatarOnlyEffectBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView btnRedraw, @NonNull ConstraintLayout clBottomOnlyContainer,
            @NonNull AppCompatImageView ivBottomPic, @NonNull FontTextView tvEnjoyProFeatures,
            @NonNull FontTextView tvUnlimitedCreate) {
        this.rootView = rootView;
        this.btnRedraw = btnRedraw;
        this.clBottomOnlyContainer = clBottomOnlyContainer;
        this.ivBottomPic = ivBottomPic;
        this.tvEnjoyProFeatures = tvEnjoyProFeatures;
        this.tvUnlimitedCreate = tvUnlimitedCreate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAvatarOnlyEffectBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment. The caller receives a detached root and decides
        // where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAvatarOnlyEffectBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_avatar_only_effect_bottom, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAvatarOnlyEffectBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // btn_redraw is checked first. If it is missing, the exception names it, even when
            // later views are missing too.
            id = R.id.btn_redraw;
            FontTextView btnRedraw = ChildViewFinder.findChildViewById(R.id.btn_redraw, rootView);
            if (btnRedraw == null) {
                break missingId;
            }

            // Taken by casting the root rather than by lookup, so it never triggers the
            // missing-view path. It fails with ClassCastException for a non-ConstraintLayout root.
            ConstraintLayout clBottomOnlyContainer = (ConstraintLayout) rootView;

            id = R.id.iv_bottom_pic;
            AppCompatImageView ivBottomPic = ChildViewFinder.findChildViewById(R.id.iv_bottom_pic, rootView);
            if (ivBottomPic == null) {
                break missingId;
            }

            id = R.id.tv_enjoy_pro_features;
            FontTextView tvEnjoyProFeatures = ChildViewFinder.findChildViewById(R.id.tv_enjoy_pro_features, rootView);
            if (tvEnjoyProFeatures == null) {
                break missingId;
            }

            id = R.id.tv_unlimited_create;
            FontTextView tvUnlimitedCreate = ChildViewFinder.findChildViewById(R.id.tv_unlimited_create, rootView);
            if (tvUnlimitedCreate == null) {
                break missingId;
            }

            // Every argument is non-null here, because each lookup above would otherwise have
            // broken out of the block.
            return new LayoutAvatarOnlyEffectBottomBinding((ConstraintLayout) rootView, btnRedraw,
                    clBottomOnlyContainer, ivBottomPic, tvEnjoyProFeatures, tvUnlimitedCreate);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
