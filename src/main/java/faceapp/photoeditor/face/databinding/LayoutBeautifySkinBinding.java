/*
 * Attaches the layout_beautify_skin views directly into a caller-supplied container. It exposes a
 * SkinTextureView (gl_surface) and a SkinView (skinView), found by id. inflate requires a parent,
 * inflates into it and binds from it. bind throws a NullPointerException with the resource name of
 * the first required view it cannot find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.SkinTextureView;
import faceapp.photoeditor.face.photoproc.editview.skin.SkinView;

public final class LayoutBeautifySkinBinding implements ViewBinding {
    /**
     * Holds the container passed to inflate, or the view passed to bind, as a plain View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SkinTextureView glSurface;

    @NonNull
    public final SkinView skinView;

    private LayoutBeautifySkinBinding(@NonNull View rootView,
            @NonNull SkinTextureView glSurface, @NonNull SkinView skinView) {
        this.rootView = rootView;
        this.glSurface = glSurface;
        this.skinView = skinView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBeautifySkinBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Reached only if a caller ignores @NonNull. It fails at once with the message "parent"
        // instead of failing later inside inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, this two-argument inflate adds the inflated views to parent
        // directly.
        inflater.inflate(R.layout.layout_beautify_skin, parent);
        // parent is the root for bind, so gl_surface and skinView must now be among its
        // descendants.
        return bind(parent);
    }

    @NonNull
    public static LayoutBeautifySkinBinding bind(@NonNull View rootView) {
        int id;
        // gl_surface is checked first. If both views are absent, the exception names gl_surface.
        missingId: {
            id = R.id.gl_surface;
            SkinTextureView glSurface = ChildViewFinder.findChildViewById(R.id.gl_surface, rootView);
            if (glSurface == null) {
                break missingId;
            }

            id = R.id.skinView;
            SkinView skinView = ChildViewFinder.findChildViewById(R.id.skinView, rootView);
            if (skinView == null) {
                break missingId;
            }

            return new LayoutBeautifySkinBinding(rootView, glSurface, skinView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
