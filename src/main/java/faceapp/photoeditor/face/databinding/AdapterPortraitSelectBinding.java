/*
 * Binds adapter_portrait_select: a ConstraintLayout root with a ShapeableImageView and an
 * AppCompatImageView under R.id.iv_item_portrait_selected. Both inflate overloads lead to bind.
 * bind checks the two children in a fixed order and either builds the binding or throws, naming
 * the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;

public final class AdapterPortraitSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemPortrait;

  @NonNull
  public final AppCompatImageView ivItemPortraitSelected;

  private AdapterPortraitSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemPortrait,
      @NonNull AppCompatImageView ivItemPortraitSelected) {
    this.rootView = rootView;
    this.ivItemPortrait = ivItemPortrait;
    this.ivItemPortraitSelected = ivItemPortraitSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortraitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortraitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; if attachToParent is true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_portrait_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortraitSelectBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last assigned value survives a break and identifies
    // the failed lookup.
    int id;
    missingId: {
      id = R.id.iv_item_portrait;
      ShapeableImageView ivItemPortrait =
          (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivItemPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_selected;
      AppCompatImageView ivItemPortraitSelected =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivItemPortraitSelected == null) {
        break missingId;
      }

      // A root element that is not a ConstraintLayout fails here with ClassCastException, not with
      // the missing-view error.
      return new AdapterPortraitSelectBinding((ConstraintLayout) rootView, ivItemPortrait,
          ivItemPortraitSelected);
    }
    // If iv_item_portrait is missing, the block breaks before iv_item_portrait_selected is looked
    // up, and the message names iv_item_portrait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
