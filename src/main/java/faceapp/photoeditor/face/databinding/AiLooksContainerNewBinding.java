/*
 * Binds a face-point touch view and a texture view that the ai_looks_container_new layout adds
 * into a caller-supplied parent. Unlike the other bindings here, inflate always attaches the
 * layout to the parent and then binds the parent itself. The parent therefore becomes the holder's
 * root, and the two children are looked up beneath it. bind throws a NullPointerException naming
 * the first of maskTouchView and textureView that it cannot find.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.filter.widget.widget.GLFacePointTouchView;
import faceapp.photoeditor.face.photoproc.editview.LooksTextureViewNew;

public final class AiLooksContainerNewBinding implements ViewBinding {
    @NonNull
    public final GLFacePointTouchView maskTouchView;

    /**
     * Typed as plain View and never cast, because it is the caller's parent rather than a view
     * this layout creates.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LooksTextureViewNew textureView;

    private AiLooksContainerNewBinding(@NonNull View view, @NonNull GLFacePointTouchView gLFacePointTouchView, @NonNull LooksTextureViewNew looksTextureViewNew) {
        this.rootView = view;
        this.maskTouchView = gLFacePointTouchView;
        this.textureView = looksTextureViewNew;
    }

    @NonNull
    public static AiLooksContainerNewBinding bind(@NonNull View view) {
        // If maskTouchView is found but textureView is not, missingId has moved on and the error
        // names textureView.
        int missingId = R.id.maskTouchView;
        GLFacePointTouchView gLFacePointTouchView = (GLFacePointTouchView) ChildViewFinder.findChildView(R.id.maskTouchView, view);
        if (gLFacePointTouchView != null) {
            missingId = R.id.textureView;
            LooksTextureViewNew looksTextureViewNew = (LooksTextureViewNew) ChildViewFinder.findChildView(R.id.textureView, view);
            if (looksTextureViewNew != null) {
                // The view passed to bind is stored as the root unchanged. No cast is done, so any
                // View type is accepted.
                return new AiLooksContainerNewBinding(view, gLFacePointTouchView, looksTextureViewNew);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Takes no attach flag because this layout is always added into viewGroup.
     */
    @NonNull
    public static AiLooksContainerNewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The explicit check throws NullPointerException with the message "parent" before any
        // inflation when viewGroup is null.
        if (viewGroup != null) {
            // Called with a non-null root and no attach flag, LayoutInflater attaches the inflated
            // views to viewGroup, so they become its children.
            layoutInflater.inflate(R.layout.ai_looks_container_new, viewGroup);
            // Binding the parent, not the inflated result, means rootView is the caller's
            // ViewGroup and the lookups search its subtree.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
