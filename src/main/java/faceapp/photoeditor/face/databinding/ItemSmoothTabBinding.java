/*
 * Binds the item_smooth_tab layout: a ConstraintLayout root with a FontTextView tab name and an
 * AppCompatTextView tv_smoother_ai. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves tab_name and then tv_smoother_ai, and throws naming the first one that is missing.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemSmoothTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tabName;

    @NonNull
    public final AppCompatTextView tvSmootherAi;

    private ItemSmoothTabBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView tabName,
            @NonNull AppCompatTextView tvSmootherAi) {
        this.rootView = rootView;
        this.tabName = tabName;
        this.tvSmootherAi = tvSmootherAi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmoothTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmoothTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. Attaching is left to addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_smooth_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmoothTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order matters for the message: if both views are missing, only tab_name is reported,
        // because the first null ends the block.
        missingId: {
            id = R.id.tab_name;
            FontTextView tabName = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tabName == null) {
                break missingId;
            }

            id = R.id.tv_smoother_ai;
            // The cast throws ClassCastException if tv_smoother_ai is not an AppCompatTextView.
            // That failure is separate from the missing-id path.
            AppCompatTextView tvSmootherAi = (AppCompatTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvSmootherAi == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ItemSmoothTabBinding((ConstraintLayout) rootView, tabName, tvSmootherAi);
        }
        // id still holds the value set by the failed step, so its resource name points at the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
