/*
 * Binds a parent container to the WrinkleEditorView inside it. inflate adds the
 * layout_wrinkle_container content straight into a required parent, and bind looks up the editor
 * by ID, throwing a NullPointerException that names the ID if the editor is absent. The binding's
 * root is the parent itself, not a newly created view.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.wrinkle.WrinkleEditorView;

public final class LayoutWrinkleContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final WrinkleEditorView wrinkleView;

    private LayoutWrinkleContainerBinding(@NonNull View rootView, @NonNull WrinkleEditorView wrinkleView) {
        this.rootView = rootView;
        this.wrinkleView = wrinkleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWrinkleContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, so its return value is dropped,
        // and bind searches from parent, where the content now lives.
        inflater.inflate(R.layout.layout_wrinkle_container, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutWrinkleContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.wrinkleView;
            WrinkleEditorView wrinkleView = (WrinkleEditorView) ChildViewFinder.findChildViewById(id, rootView);
            if (wrinkleView == null) {
                break missingId;
            }

            return new LayoutWrinkleContainerBinding(rootView, wrinkleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
