/*
 * Gathers the activity_protrait_select layout into an object that holds seven typed child views
 * plus its ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up
 * each child in turn. bind returns the object only when every child is present; otherwise it
 * throws, naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.PortraitLoadingView;

public final class ActivityProtraitSelectBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FontTextView btnSaveAll;

    public final AppCompatImageView iconBack;

    /**
     * Cast to PortraitLoadingView in bind, so a view of a different class under the loading id
     * throws ClassCastException there.
     */
    public final PortraitLoadingView loading;

    public final FrameLayout notch;

    public final RecyclerView rvPortraitSelect;

    public final View topBar;

    public final View topSpace;

    /**
     * Called only from bind, after all seven lookups return non-null, so every field is set and
     * none is null.
     */
    private ActivityProtraitSelectBinding(ConstraintLayout rootView, FontTextView btnSaveAll,
            AppCompatImageView iconBack, PortraitLoadingView loading, FrameLayout notch,
            RecyclerView rvPortraitSelect, View topBar, View topSpace) {
        this.rootView = rootView;
        this.btnSaveAll = btnSaveAll;
        this.iconBack = iconBack;
        this.loading = loading;
        this.notch = notch;
        this.rvPortraitSelect = rvPortraitSelect;
        this.topBar = topBar;
        this.topSpace = topSpace;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root; a true
     * attachToParent then adds it to parent, which must not be null.
     */
    public static ActivityProtraitSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_protrait_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityProtraitSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProtraitSelectBinding bind(View rootView) {
        // Set before each lookup, so it still holds the failing id when control leaves the
        // labelled block.
        int id;
        missingId: {
            id = R.id.btn_save_all;
            FontTextView btnSaveAll = (FontTextView) ChildViewFinder.findChildViewById(R.id.btn_save_all, rootView);
            if (btnSaveAll != null) {
                id = R.id.icon_back;
                AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.icon_back, rootView);
                if (iconBack != null) {
                    id = R.id.loading;
                    PortraitLoadingView loading = (PortraitLoadingView) ChildViewFinder.findChildViewById(R.id.loading, rootView);
                    if (loading != null) {
                        id = R.id.notch;
                        FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
                        if (notch != null) {
                            id = R.id.rv_portrait_select;
                            RecyclerView rvPortraitSelect = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rv_portrait_select, rootView);
                            if (rvPortraitSelect != null) {
                                id = R.id.top_bar;
                                View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
                                if (topBar != null) {
                                    id = R.id.top_space;
                                    View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
                                    if (topSpace != null) {
                                        // Reached only when every lookup succeeded; rootView must
                                        // be a ConstraintLayout or this cast throws.
                                        return new ActivityProtraitSelectBinding((ConstraintLayout) rootView, btnSaveAll, iconBack, loading, notch, rvPortraitSelect, topBar, topSpace);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message carries the full resource name of the first id whose lookup returned null,
        // for example btn_save_all if that view is absent, whatever else is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
