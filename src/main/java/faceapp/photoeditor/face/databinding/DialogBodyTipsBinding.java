/*
 * Binds the RecyclerView and top view of the dialog_body_tips resource to typed fields under a
 * ConstraintLayout root. inflate builds the tree detached, attaches it to the parent only on
 * request, and delegates to bind. bind looks up rv_body_tips then topView and throws naming the
 * first id not found.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class DialogBodyTipsBinding implements ViewBinding {
    public final RecyclerView rvBodyTips;
    private final ConstraintLayout rootView;
    /**
     * Kept as a plain View, since bind does not cast this lookup.
     */
    public final View topView;

    private DialogBodyTipsBinding(ConstraintLayout rootView, RecyclerView rvBodyTips, View topView) {
        this.rootView = rootView;
        this.rvBodyTips = rvBodyTips;
        this.topView = topView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogBodyTipsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogBodyTipsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so viewGroup only lends layout params. It must be non-null when
        // attachToParent is true, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.dialog_body_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogBodyTipsBinding bind(View view) {
        int i = R.id.rv_body_tips;
        RecyclerView rvBodyTips = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rv_body_tips, view);
        if (rvBodyTips != null) {
            i = R.id.topView;
            View topView = ChildViewFinder.findChildViewById(R.id.topView, view);
            if (topView != null) {
                // The root is cast only after both children are found.
                return new DialogBodyTipsBinding((ConstraintLayout) view, rvBodyTips, topView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
