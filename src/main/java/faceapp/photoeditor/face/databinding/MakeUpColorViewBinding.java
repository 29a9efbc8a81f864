/*
 * Wraps the make_up_color_view layout, a FrameLayout root holding one RecyclerView. inflate passes
 * the layout root to bind. bind looks the RecyclerView up by its ID and either builds the binding
 * or throws a NullPointerException carrying that ID's resource name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class MakeUpColorViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView colorRecyclerView;

    private MakeUpColorViewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView colorRecyclerView) {
        this.rootView = rootView;
        this.colorRecyclerView = colorRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MakeUpColorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MakeUpColorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent passed in only supplies layout params at this step; the view is added to the
        // parent by addView, and only when attachToParent is true, which also requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.make_up_color_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MakeUpColorViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.colorRecyclerView;
            RecyclerView colorRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (colorRecyclerView == null) {
                break missingId;
            }

            // The root is not type-checked until this cast, so binding a view whose root is not a
            // FrameLayout throws a ClassCastException here, after the lookup has succeeded.
            return new MakeUpColorViewBinding((FrameLayout) rootView, colorRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
