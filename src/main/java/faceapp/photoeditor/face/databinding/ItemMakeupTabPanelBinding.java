/*
 * Binds the item_makeup_tab_panel layout, a FrameLayout root holding one FontTextView. inflate
 * builds the tree and bind fetches that child by id. bind returns the binding only when the child
 * exists; otherwise it throws a NullPointerException naming the id.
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

public final class ItemMakeupTabPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FontTextView tabMakeup;

    private ItemMakeupTabPanelBinding(@NonNull FrameLayout rootView,
            @NonNull FontTextView tabMakeup) {
        this.rootView = rootView;
        this.tabMakeup = tabMakeup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMakeupTabPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMakeupTabPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and is added to parent only when attachToParent is true.
        // In that case parent must be non-null.
        View root = inflater.inflate(R.layout.item_makeup_tab_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMakeupTabPanelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives one exit for every failed lookup. Here there is only tab_makeup,
        // so reaching the code after the block means that view was not found.
        missingId: {
            id = R.id.tab_makeup;
            // The cast throws ClassCastException if the tab_makeup view is not a FontTextView.
            FontTextView tabMakeup = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tabMakeup == null) {
                break missingId;
            }

            return new ItemMakeupTabPanelBinding((FrameLayout) rootView, tabMakeup);
        }
        // The resource name is looked up only on failure, so a successful bind never touches
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
