/*
 * Binds the layout_beautify_container views into an existing container rather than into a root of
 * their own. inflate adds the layout's children to the given parent, then binds using that parent
 * as the root. bind needs a BeautyEditorSurfaceView under gl_surface and an OutlineView under
 * idOutline, and it throws a NullPointerException naming the first one that is missing.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.BeautyEditorSurfaceView;
import faceapp.photoeditor.face.widget.OutlineView;

public final class LayoutBeautifyContainerBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever container the caller supplied, not a fixed layout
     * class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BeautyEditorSurfaceView glSurface;

    @NonNull
    public final OutlineView idOutline;

    private LayoutBeautifyContainerBinding(@NonNull View rootView,
            @NonNull BeautyEditorSurfaceView glSurface, @NonNull OutlineView idOutline) {
        this.rootView = rootView;
        this.glSurface = glSurface;
        this.idOutline = idOutline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBeautifyContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required: the layout is added directly into it, and it becomes the binding
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Calling inflate with a non-null root attaches the inflated content to parent.
        inflater.inflate(R.layout.layout_beautify_container, parent);
        // Binding starts from parent, so lookups search the container that now holds the inflated
        // children.
        return bind(parent);
    }

    @NonNull
    public static LayoutBeautifyContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gl_surface;
            BeautyEditorSurfaceView glSurface = ChildViewFinder.findChildViewById(R.id.gl_surface, rootView);
            if (glSurface == null) {
                break missingId;
            }

            id = R.id.idOutline;
            OutlineView idOutline = ChildViewFinder.findChildViewById(R.id.idOutline, rootView);
            if (idOutline == null) {
                break missingId;
            }

            // No cast is made here, so any View that contains both children can serve as the root.
            return new LayoutBeautifyContainerBinding(rootView, glSurface, idOutline);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
