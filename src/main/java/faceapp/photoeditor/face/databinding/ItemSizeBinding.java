/*
 * Binds the item_size layout, a FrameLayout root holding one FontTextView value label. inflate
 * builds the tree and bind fetches the child. bind returns a binding only when the child is found;
 * otherwise it throws, naming the missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemSizeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FontTextView ivSizeValue;

    private ItemSizeBinding(@NonNull FrameLayout rootView, @NonNull FontTextView ivSizeValue) {
        this.rootView = rootView;
        this.ivSizeValue = ivSizeValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching so that attaching happens only through the explicit addView
        // below. That call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSizeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With a single lookup, any break from this block means iv_size_value was not found.
        missingId: {
            id = R.id.iv_size_value;
            // The cast throws ClassCastException if the iv_size_value view is not a FontTextView.
            FontTextView ivSizeValue = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (ivSizeValue == null) {
                break missingId;
            }

            return new ItemSizeBinding((FrameLayout) rootView, ivSizeValue);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // states which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
