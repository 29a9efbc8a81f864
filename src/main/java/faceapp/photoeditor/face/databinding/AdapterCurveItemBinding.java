/*
 * Holds the six views of an item layout under a ConstraintLayout root: an AppCompatImageView, two
 * ShapeableImageViews, a FontTextView and two plain Views. inflate delegates to bind, which looks
 * the children up in order and returns the holder only when all are found. Otherwise it throws,
 * naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import utils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterCurveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivActiveType;

  @NonNull
  public final ShapeableImageView ivCurveItem;

  @NonNull
  public final ShapeableImageView ivCurveItem1;

  @NonNull
  public final FontTextView tvCurveName;

  /**
   * Typed as a plain View, so bind needs no cast for it or for viewCurveItem and accepts any view
   * class under their ids.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final View viewCurveItem;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private AdapterCurveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivActiveType, @NonNull ShapeableImageView ivCurveItem,
      @NonNull ShapeableImageView ivCurveItem1, @NonNull FontTextView tvCurveName,
      @NonNull View viewBorder, @NonNull View viewCurveItem) {
    this.rootView = rootView;
    this.ivActiveType = ivActiveType;
    this.ivCurveItem = ivCurveItem;
    this.ivCurveItem1 = ivCurveItem1;
    this.tvCurveName = tvCurveName;
    this.viewBorder = viewBorder;
    this.viewCurveItem = viewCurveItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCurveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id and the one for viewBorder are also looked up by AdapterAiLooksBinding. Here the
      // first must be an AppCompatImageView, while there it is taken as an ImageView.
      id = 2131362423;
      AppCompatImageView ivActiveType = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivActiveType == null) {
        break missingId;
      }

      id = 2131362454;
      ShapeableImageView ivCurveItem = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivCurveItem == null) {
        break missingId;
      }

      // The two ShapeableImageView ids are checked in ascending order, so if both are missing the
      // message names 2131362454.
      id = 2131362455;
      ShapeableImageView ivCurveItem1 = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivCurveItem1 == null) {
        break missingId;
      }

      id = 2131363225;
      FontTextView tvCurveName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvCurveName == null) {
        break missingId;
      }

      id = 2131363435;
      View viewBorder = ChildViewFinder.findChildViewById(id, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      id = 2131363437;
      View viewCurveItem = ChildViewFinder.findChildViewById(id, rootView);
      if (viewCurveItem == null) {
        break missingId;
      }

      return new AdapterCurveItemBinding((ConstraintLayout) rootView, ivActiveType, ivCurveItem,
          ivCurveItem1, tvCurveName, viewBorder, viewCurveItem);
    }
    // id holds the last value assigned before the break, so the name reported is that of the view
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
