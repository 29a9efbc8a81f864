/*
 * Binds the item_makeup_tab layout: a ConstraintLayout root with an indicator view and a
 * FontTextView tab name. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves tab_indicator and then tab_name by id and throws with the first missing id's resource
 * name if either is absent.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemMakeupTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View tabIndicator;

    @NonNull
    public final FontTextView tabName;

    private ItemMakeupTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull View tabIndicator, @NonNull FontTextView tabName) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.tabName = tabName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMakeupTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMakeupTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching, while parent still shapes the root's layout
        // params. Attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_makeup_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMakeupTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so after a break it names the view that was not
        // found. For example, if tab_indicator exists but tab_name does not, the message names
        // tab_name.
        missingId: {
            id = R.id.tab_indicator;
            // tab_indicator is kept as a plain View, so no cast happens and any view type in the
            // layout is accepted.
            View tabIndicator = ChildViewFinder.findChildView(id, rootView);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tab_name;
            FontTextView tabName = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tabName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new ItemMakeupTabBinding((ConstraintLayout) rootView, tabIndicator, tabName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
