/*
 * Binds the adapter_subscribe_top layout, a LinearLayout root with a required icon and a required
 * text view, into a holder. This differs from the other subscribe layouts, whose roots are
 * ConstraintLayouts. The inflate methods inflate and then delegate to bind. bind looks up
 * iv_top_icon then tv_top_value, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterSubscribeTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivTopIcon;

    @NonNull
    public final FontTextView tvTopValue;

    private AdapterSubscribeTopBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull FontTextView fontTextView) {
        this.rootView = linearLayout;
        this.ivTopIcon = appCompatImageView;
        this.tvTopValue = fontTextView;
    }

    @NonNull
    public static AdapterSubscribeTopBinding bind(@NonNull View view) {
        // Set to each id before its lookup. If iv_top_icon exists but tv_top_value does not, the
        // error names tv_top_value.
        int missingId = R.id.iv_top_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ChildViewFinder.findChildView(R.id.iv_top_icon, view);
        if (appCompatImageView != null) {
            missingId = R.id.tv_top_value;
            FontTextView fontTextView = (FontTextView) ChildViewFinder.findChildView(R.id.tv_top_value, view);
            if (fontTextView != null) {
                // The root must be a LinearLayout, so using this binding on a layout with a
                // different root type throws ClassCastException here.
                return new AdapterSubscribeTopBinding((LinearLayout) view, appCompatImageView, fontTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSubscribeTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSubscribeTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached returns the LinearLayout root itself, which is what bind casts.
        View inflate = layoutInflater.inflate(R.layout.adapter_subscribe_top, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
