/*
 * Wraps the adapter_subscribe_title layout, a ConstraintLayout root holding two required text
 * views, in a holder. Either inflate method produces the view and hands it to bind. bind casts the
 * root up front, then checks tv_basic followed by tv_pro. It fails with a NullPointerException
 * naming the first id not found, and otherwise returns a fully populated holder.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterSubscribeTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root view itself, the same instance as rootView, because bind passes the root
     * into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final FontTextView tvBasic;

    @NonNull
    public final FontTextView tvPro;

    private AdapterSubscribeTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull FontTextView fontTextView, @NonNull FontTextView fontTextView2) {
        this.rootView = constraintLayout;
        this.itemRoot = constraintLayout2;
        this.tvBasic = fontTextView;
        this.tvPro = fontTextView2;
    }

    @NonNull
    public static AdapterSubscribeTitleBinding bind(@NonNull View view) {
        // Casting before the lookups means a wrong root type throws ClassCastException regardless
        // of whether the children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Holds the id currently being checked. For example, when tv_basic is missing, tv_pro is
        // never looked up and the error names tv_basic.
        int missingId = R.id.tv_basic;
        FontTextView fontTextView = (FontTextView) ChildViewFinder.findChildView(R.id.tv_basic, view);
        if (fontTextView != null) {
            missingId = R.id.tv_pro;
            FontTextView fontTextView2 = (FontTextView) ChildViewFinder.findChildView(R.id.tv_pro, view);
            if (fontTextView2 != null) {
                // constraintLayout is passed twice, filling both rootView and itemRoot.
                return new AdapterSubscribeTitleBinding(constraintLayout, constraintLayout, fontTextView, fontTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSubscribeTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSubscribeTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Keeps attachToRoot false so the returned view is this layout's root and not the parent
        // passed in.
        View inflate = layoutInflater.inflate(R.layout.adapter_subscribe_title, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null here, or the call throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
