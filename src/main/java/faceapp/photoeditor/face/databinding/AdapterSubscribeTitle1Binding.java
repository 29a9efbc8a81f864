/*
 * Binds the adapter_subscribe_title_1 layout, a ConstraintLayout root with two required text
 * views, into a holder. The inflate methods create the layout and then call bind. bind casts the
 * root first, then finds tv_basic and tv_pro in that order, and throws a NullPointerException
 * naming whichever is missing first.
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

public final class AdapterSubscribeTitle1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind passes the root itself here, so itemRoot and rootView are the
     * same object, and changes made through one are seen through the other.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final FontTextView tvBasic;

    @NonNull
    public final FontTextView tvPro;

    private AdapterSubscribeTitle1Binding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull FontTextView fontTextView, @NonNull FontTextView fontTextView2) {
        this.rootView = constraintLayout;
        this.itemRoot = constraintLayout2;
        this.tvBasic = fontTextView;
        this.tvPro = fontTextView2;
    }

    @NonNull
    public static AdapterSubscribeTitle1Binding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if both text views exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Starts as tv_basic and moves to tv_pro once tv_basic is found. If tv_basic is present
        // and tv_pro is absent, the message names tv_pro.
        int missingId = R.id.tv_basic;
        FontTextView fontTextView = (FontTextView) ChildViewFinder.findChildView(R.id.tv_basic, view);
        if (fontTextView != null) {
            missingId = R.id.tv_pro;
            FontTextView fontTextView2 = (FontTextView) ChildViewFinder.findChildView(R.id.tv_pro, view);
            if (fontTextView2 != null) {
                // The same constraintLayout is passed for both rootView and itemRoot.
                return new AdapterSubscribeTitle1Binding(constraintLayout, constraintLayout, fontTextView, fontTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSubscribeTitle1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSubscribeTitle1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root; attaching, if requested,
        // happens on the next lines.
        View inflate = layoutInflater.inflate(R.layout.adapter_subscribe_title_1, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and viewGroup is null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
