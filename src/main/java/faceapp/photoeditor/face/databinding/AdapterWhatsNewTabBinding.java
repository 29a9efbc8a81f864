/*
 * Wraps the adapter_whats_new_tab layout, whose single view is a FontTextView acting as both root
 * and tab title. bind does no child lookups and only requires a non-null view that can be cast.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterWhatsNewTabBinding implements ViewBinding {
    @NonNull
    private final FontTextView rootView;

    @NonNull
    public final FontTextView tvTabTitle;

    /**
     * Receives the same FontTextView twice, so rootView and tvTabTitle are one object.
     */
    private AdapterWhatsNewTabBinding(@NonNull FontTextView fontTextView, @NonNull FontTextView fontTextView2) {
        this.rootView = fontTextView;
        this.tvTabTitle = fontTextView2;
    }

    @NonNull
    public static AdapterWhatsNewTabBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView"; a non-FontTextView
        // view throws ClassCastException on the next line.
        if (view != null) {
            FontTextView fontTextView = (FontTextView) view;
            return new AdapterWhatsNewTabBinding(fontTextView, fontTextView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static AdapterWhatsNewTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FontTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterWhatsNewTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the FontTextView itself, which bind then casts.
        View inflate = layoutInflater.inflate(R.layout.adapter_whats_new_tab, viewGroup, false);
        if (attachToParent) {
            // Requires viewGroup to be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
