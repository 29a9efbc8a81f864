/*
 * Holds typed references to the views of the adapter_paint_color layout: a ConstraintLayout root
 * with a ColorView and an AppCompatImageView named ivStraw. The inflate overloads create the root
 * and delegate to bind. bind looks up both children and either builds the binding or throws,
 * naming the missing one.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.ColorView;

public final class AdapterPaintColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorView ivColor;

  @NonNull
  public final AppCompatImageView ivStraw;

  private AdapterPaintColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorView ivColor, @NonNull AppCompatImageView ivStraw) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivStraw = ivStraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_paint_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintColorBinding bind(@NonNull View rootView) {
    int id;
    // ivColor is checked first, so when both children are absent the exception names ivColor.
    missingId: {
      id = R.id.ivColor;
      ColorView ivColor = (ColorView) ChildViewFinder.findChildViewById(R.id.ivColor, rootView);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivStraw;
      AppCompatImageView ivStraw = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivStraw, rootView);
      if (ivStraw == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after both
      // lookups have passed.
      return new AdapterPaintColorBinding((ConstraintLayout) rootView, ivColor, ivStraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
