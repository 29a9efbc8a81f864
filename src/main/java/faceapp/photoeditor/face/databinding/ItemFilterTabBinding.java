/*
 * Turns the item_filter_tab layout into a typed holder for its FrameLayout root, an indicator view
 * and a FontTextView title. Both inflate overloads inflate the layout and pass the root to bind.
 * bind fetches each required child by id and either builds the binding or throws, naming the first
 * id it could not find.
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

public final class ItemFilterTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View indicatorFilter;

    @NonNull
    public final FontTextView tabTitle;

    private ItemFilterTabBinding(@NonNull FrameLayout rootView,
            @NonNull View indicatorFilter, @NonNull FontTextView tabTitle) {
        this.rootView = rootView;
        this.indicatorFilter = indicatorFilter;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false leaves
        // attaching to the step below. With attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.item_filter_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is written just before its lookup, so a break on a null result leaves id holding
        // exactly the missing one. The code after the block turns that id into a resource name for
        // the message.
        missingId: {
            id = R.id.indicator_filter;
            View indicatorFilter = ChildViewFinder.findChildView(id, rootView);
            if (indicatorFilter == null) {
                break missingId;
            }

            id = R.id.tab_title;
            // The cast throws ClassCastException if the tab_title view is not a FontTextView, and
            // that failure bypasses the missing-id message.
            FontTextView tabTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tabTitle == null) {
                break missingId;
            }

            return new ItemFilterTabBinding((FrameLayout) rootView, indicatorFilter, tabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
