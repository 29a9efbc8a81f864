/*
 * Attaches the makeup_lips_container_new layout to a given parent and binds its three views: a
 * GLFaceSelectView, a GLFacePointTouchView and a MakeUpGLSurfaceView. inflate requires a parent,
 * inflates the layout into it and calls bind on that parent, so the binding's root is the parent
 * itself. bind looks up the three IDs in order and throws a NullPointerException naming the first
 * one that is missing.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.filter.widget.MakeUpGLSurfaceView;
import faceapp.photoeditor.face.filter.widget.widget.GLFacePointTouchView;
import faceapp.photoeditor.face.widget.GLFaceSelectView;

public final class MakeupLipsContainerNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final GLFaceSelectView faceView;

    @NonNull
    public final GLFacePointTouchView maskTouchView;

    @NonNull
    public final MakeUpGLSurfaceView textureView;

    private MakeupLipsContainerNewBinding(@NonNull View rootView, @NonNull GLFaceSelectView faceView,
            @NonNull GLFacePointTouchView maskTouchView, @NonNull MakeUpGLSurfaceView textureView) {
        this.rootView = rootView;
        this.faceView = faceView;
        this.maskTouchView = maskTouchView;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MakeupLipsContainerNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check is made explicitly because @NonNull is not enforced at runtime; a null parent
        // fails here with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, so its return value is dropped.
        // parent is bound instead, which makes the lookups search the container the content was
        // just added to.
        inflater.inflate(R.layout.makeup_lips_container_new, parent);
        return bind(parent);
    }

    @NonNull
    public static MakeupLipsContainerNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.face_view;
            GLFaceSelectView faceView = (GLFaceSelectView) ChildViewFinder.findChildViewById(id, rootView);
            if (faceView == null) {
                break missingId;
            }

            id = R.id.mask_touch_view;
            GLFacePointTouchView maskTouchView = (GLFacePointTouchView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (maskTouchView == null) {
                break missingId;
            }

            id = R.id.texture_view;
            MakeUpGLSurfaceView textureView = (MakeUpGLSurfaceView) ChildViewFinder.findChildViewById(id, rootView);
            if (textureView == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View that holds all three IDs is accepted
            // as the root.
            return new MakeupLipsContainerNewBinding(rootView, faceView, maskTouchView, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
