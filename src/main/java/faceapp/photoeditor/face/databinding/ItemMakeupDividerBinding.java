/*
 * Wraps the item_makeup_divider layout, whose only bound view is its ConstraintLayout root. bind
 * performs no child lookups, so it fails only on a null view or a root that is not a
 * ConstraintLayout.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class ItemMakeupDividerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout patternLayout;

    private ItemMakeupDividerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout patternLayout) {
        this.rootView = rootView;
        this.patternLayout = patternLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMakeupDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMakeupDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_makeup_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMakeupDividerBinding bind(@NonNull View rootView) {
        // An explicit null check stands in for the missing-id path the other bindings use, since
        // no ids are looked up here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // patternLayout is the root itself, so getRoot() and patternLayout always refer to the
        // same object.
        ConstraintLayout patternLayout = (ConstraintLayout) rootView;

        return new ItemMakeupDividerBinding((ConstraintLayout) rootView, patternLayout);
    }
}
