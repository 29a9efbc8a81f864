/*
 * Wraps the item_wrinkle layout, a ConstraintLayout root with three required children resolved by
 * bind. inflate creates the tree and always finishes by calling bind on the new root. bind either
 * returns a fully populated holder or throws a NullPointerException naming the first absent id.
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

public final class ItemWrinkleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whatever view the layout declares under iv_show_dot satisfies the
     * lookup. Callers can only use View methods on it without a cast.
     */
    @NonNull
    public final View ivShowDot;

    @NonNull
    public final AppCompatImageView ivWrinkleIcon;

    @NonNull
    public final FontTextView tvWrinkleName;

    private ItemWrinkleBinding(@NonNull ConstraintLayout rootView, @NonNull View ivShowDot,
            @NonNull AppCompatImageView ivWrinkleIcon, @NonNull FontTextView tvWrinkleName) {
        this.rootView = rootView;
        this.ivShowDot = ivShowDot;
        this.ivWrinkleIcon = ivWrinkleIcon;
        this.tvWrinkleName = tvWrinkleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrinkleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWrinkleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wrinkle, parent, false);
        // attachToParent true with a null parent fails in addView. Callers wanting attachment must
        // supply the container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWrinkleBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the failure path below can report exactly which
        // view was missing. The three checks stop at the first null, which is why only one id is
        // ever reported.
        missingId: {
            id = R.id.iv_show_dot;
            View ivShowDot = ChildViewFinder.findChildViewById(R.id.iv_show_dot, rootView);
            if (ivShowDot == null) {
                break missingId;
            }

            id = R.id.iv_wrinkle_icon;
            AppCompatImageView ivWrinkleIcon = ChildViewFinder.findChildViewById(R.id.iv_wrinkle_icon, rootView);
            if (ivWrinkleIcon == null) {
                break missingId;
            }

            id = R.id.tv_wrinkle_name;
            FontTextView tvWrinkleName = ChildViewFinder.findChildViewById(R.id.tv_wrinkle_name, rootView);
            if (tvWrinkleName == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A non-ConstraintLayout root throws
            // ClassCastException here after all three children were already found.
            return new ItemWrinkleBinding((ConstraintLayout) rootView, ivShowDot, ivWrinkleIcon,
                    tvWrinkleName);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
