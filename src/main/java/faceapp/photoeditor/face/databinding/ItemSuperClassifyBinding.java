/*
 * Binds the item_super_classify layout: inflate builds the tree, and bind resolves three required
 * children by id into final fields. The holder is only ever built through bind, because the
 * constructor is private. A missing child stops binding with a NullPointerException carrying that
 * child's resource name.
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

public final class ItemSuperClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivNewIcon;

    @NonNull
    public final AppCompatImageView ivSuperStyleIcon;

    @NonNull
    public final FontTextView tvSuperStyleName;

    private ItemSuperClassifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivNewIcon, @NonNull AppCompatImageView ivSuperStyleIcon,
            @NonNull FontTextView tvSuperStyleName) {
        this.rootView = rootView;
        this.ivNewIcon = ivNewIcon;
        this.ivSuperStyleIcon = ivSuperStyleIcon;
        this.tvSuperStyleName = tvSuperStyleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSuperClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuperClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_super_classify, parent, false);
        // Attaching needs a non-null parent. With inflate(inflater), parent is null but
        // attachToParent is false, so this branch is skipped.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuperClassifyBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in declaration order and stop at the first gap. If iv_new_Icon resolves but
        // iv_super_style_icon does not, id has just been set to iv_super_style_icon, and that name
        // goes into the message. The later tv_super_style_name lookup never runs.
        missingId: {
            id = R.id.iv_new_Icon;
            AppCompatImageView ivNewIcon = ChildViewFinder.findChildViewById(R.id.iv_new_Icon, rootView);
            if (ivNewIcon == null) {
                break missingId;
            }

            id = R.id.iv_super_style_icon;
            AppCompatImageView ivSuperStyleIcon = ChildViewFinder.findChildViewById(R.id.iv_super_style_icon, rootView);
            if (ivSuperStyleIcon == null) {
                break missingId;
            }

            id = R.id.tv_super_style_name;
            FontTextView tvSuperStyleName = ChildViewFinder.findChildViewById(R.id.tv_super_style_name, rootView);
            if (tvSuperStyleName == null) {
                break missingId;
            }

            // The root itself is not looked up; it is cast, so a layout whose root is not a
            // ConstraintLayout fails here rather than in the null checks.
            return new ItemSuperClassifyBinding((ConstraintLayout) rootView, ivNewIcon,
                    ivSuperStyleIcon, tvSuperStyleName);
        }
        // Converts the numeric id saved before the failing lookup into its resource name for the
        // exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
