/*
 * Binds the item_guide_language layout, a ConstraintLayout root holding an AppCompatImageView
 * named select and a FontTextView named text. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves both children by id and returns a binding only when both are
 * present; otherwise it throws, naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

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

public final class ItemGuideLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView select;

    @NonNull
    public final FontTextView text;

    private ItemGuideLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView select, @NonNull FontTextView text) {
        this.rootView = rootView;
        this.select = select;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself. Attaching happens only through the
        // explicit addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_guide_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in a fixed order, select before text. If both are absent, only select is
        // reported, because the first null breaks out at once.
        missingId: {
            id = R.id.select;
            AppCompatImageView select = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (select == null) {
                break missingId;
            }

            id = R.id.text;
            FontTextView text = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (text == null) {
                break missingId;
            }

            return new ItemGuideLanguageBinding((ConstraintLayout) rootView, select, text);
        }
        // getResourceName gives the full package:type/entry form of the id. A missing view
        // therefore fails right away with a readable name instead of leaving a null in a @NonNull
        // field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
