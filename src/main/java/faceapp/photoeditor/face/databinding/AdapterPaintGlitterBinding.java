/*
 * Holds typed references to the views of the adapter_paint_glitter layout: a ConstraintLayout root
 * holding a ProgressBar, an ImageView named imageReload, an AppCompatImageView, a Material
 * ShapeableImageView, a FrameLayout and a plain border View. The inflate overloads produce the
 * root and call bind. bind resolves the six children in a fixed order and either returns a
 * complete binding or throws for the first child it cannot find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;

public final class AdapterPaintGlitterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar imageLoading;

  @NonNull
  public final ImageView imageReload;

  @NonNull
  public final AppCompatImageView ivGlitterStraw;

  @NonNull
  public final ShapeableImageView ivImageView;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final View viewBorder;

  private AdapterPaintGlitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar imageLoading, @NonNull ImageView imageReload,
      @NonNull AppCompatImageView ivGlitterStraw, @NonNull ShapeableImageView ivImageView,
      @NonNull FrameLayout layoutLoading, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.imageReload = imageReload;
    this.ivGlitterStraw = ivGlitterStraw;
    this.ivImageView = ivImageView;
    this.layoutLoading = layoutLoading;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaintGlitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintGlitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets the parent only to build matching layout params. The root stays detached
    // unless addView runs below.
    View root = inflater.inflate(R.layout.adapter_paint_glitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintGlitterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageLoading, imageReload, ivGlitterStraw, ivImageView, layoutLoading,
    // viewBorder. If the first four are found and layoutLoading is not, id is R.id.layoutLoading
    // when the block breaks.
    missingId: {
      id = R.id.imageLoading;
      ProgressBar imageLoading = (ProgressBar) ChildViewFinder.findChildViewById(R.id.imageLoading, rootView);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.imageReload;
      ImageView imageReload = (ImageView) ChildViewFinder.findChildViewById(R.id.imageReload, rootView);
      if (imageReload == null) {
        break missingId;
      }

      id = R.id.ivGlitterStraw;
      AppCompatImageView ivGlitterStraw = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivGlitterStraw, rootView);
      if (ivGlitterStraw == null) {
        break missingId;
      }

      id = R.id.ivImageView;
      ShapeableImageView ivImageView = (ShapeableImageView) ChildViewFinder.findChildViewById(R.id.ivImageView, rootView);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // layoutLoading is cast to FrameLayout, so a different container type with this id throws
      // ClassCastException instead of reaching the missing-view message.
      FrameLayout layoutLoading = (FrameLayout) ChildViewFinder.findChildViewById(R.id.layoutLoading, rootView);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      // viewBorder needs no cast because only View methods are exposed through its field.
      View viewBorder = ChildViewFinder.findChildViewById(R.id.viewBorder, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which is what lets the constructor
      // parameters be marked NonNull.
      return new AdapterPaintGlitterBinding((ConstraintLayout) rootView, imageLoading, imageReload,
          ivGlitterStraw, ivImageView, layoutLoading, viewBorder);
    }
    // The resource name of the id left by the break becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
