/*
 * Wraps the adapter_select_photo layout in a holder that keeps direct references to its three
 * required children, so callers never look views up by id themselves. Both inflate overloads
 * create the layout and then always pass it to bind. bind can also be called on a view that
 * already exists. bind looks children up in a fixed order and throws a NullPointerException naming
 * the first id it could not find, so a holder is never built with a missing view.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;

/**
 * Every field is final and assigned only in the private constructor, so the only way to get an
 * instance is bind. Each instance keeps the same views for its whole life.
 */
public final class AdapterSelectPhotoBinding implements ViewBinding {
    @NonNull
    public final View btnDeletePhoto;

    @NonNull
    public final AppCompatImageView ivDeletePhoto;

    @NonNull
    public final ShapeableImageView ivSelectPhoto;

    @NonNull
    private final ConstraintLayout rootView;

    private AdapterSelectPhotoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull ShapeableImageView shapeableImageView) {
        this.rootView = constraintLayout;
        this.btnDeletePhoto = view;
        this.ivDeletePhoto = appCompatImageView;
        this.ivSelectPhoto = shapeableImageView;
    }

    @NonNull
    public static AdapterSelectPhotoBinding bind(@NonNull View view) {
        // missingId is reassigned just before each lookup, so when a lookup fails it still holds
        // that lookup's id. For example, if btnDeletePhoto is found but ivDeletePhoto is not, the
        // exception names ivDeletePhoto's resource.
        int missingId = R.id.btnDeletePhoto;
        View findChildViewById = ChildViewFinder.findChildView(R.id.btnDeletePhoto, view);
        if (findChildViewById != null) {
            missingId = R.id.ivDeletePhoto;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ChildViewFinder.findChildView(R.id.ivDeletePhoto, view);
            if (appCompatImageView != null) {
                missingId = R.id.ivSelectPhoto;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ChildViewFinder.findChildView(R.id.ivSelectPhoto, view);
                if (shapeableImageView != null) {
                    // The cast requires the layout's top view to be a ConstraintLayout; any other
                    // root type throws ClassCastException here, after every child has been found.
                    return new AdapterSelectPhotoBinding((ConstraintLayout) view, findChildViewById, appCompatImageView, shapeableImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSelectPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSelectPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false for attachToRoot makes LayoutInflater return the newly inflated root
        // instead of the parent, and bind needs that root. The parent, when given, still supplies
        // layout params, and attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.adapter_select_photo, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
