/*
 * Binds the auto_body_container resource, which is inflated straight into a caller-supplied
 * parent, to its two reshape views. That parent becomes the binding's root, so bind searches and
 * keeps the parent rather than a new top view. Both children must be present, or bind throws
 * naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView;
import faceapp.photoeditor.face.widget.body.GLAutoBodyReshapeTouchView;

public final class AutoBodyContainerBinding implements ViewBinding {
    private final View rootView;
    public final GLAutoBodyReshapeTouchView reshapeTouchView;
    public final AutoReshapeTextureView textureView;

    private AutoBodyContainerBinding(View rootView, GLAutoBodyReshapeTouchView reshapeTouchView, AutoReshapeTextureView textureView) {
        this.rootView = rootView;
        this.reshapeTouchView = reshapeTouchView;
        this.textureView = textureView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static AutoBodyContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is required because the two-argument inflate attaches the inflated layout to
        // it. A null parent throws at once with the message "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.auto_body_container, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static AutoBodyContainerBinding bind(View view) {
        // Children are checked in this order, and i records which id failed for the message below.
        int i = R.id.reshape_touch_view;
        GLAutoBodyReshapeTouchView reshapeTouchView = (GLAutoBodyReshapeTouchView) ChildViewFinder.findChildViewById(R.id.reshape_touch_view, view);
        if (reshapeTouchView != null) {
            i = R.id.textureView;
            AutoReshapeTextureView textureView = (AutoReshapeTextureView) ChildViewFinder.findChildViewById(R.id.textureView, view);
            if (textureView != null) {
                // There is no cast here: the root stays a plain View, so any container that holds
                // both children can be bound.
                return new AutoBodyContainerBinding(view, reshapeTouchView, textureView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
