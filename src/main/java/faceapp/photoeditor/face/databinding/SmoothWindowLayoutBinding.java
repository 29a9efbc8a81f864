/*
 * Binds smooth_window_layout and exposes an arrow image and a description text, with the root
 * exposed again as aiLooksTips. inflate builds the layout and passes the root to bind. bind
 * resolves the two children by ID and throws a NullPointerException naming the first one that is
 * missing.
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
import faceapp.photoeditor.face.widget.FontTextView;

public final class SmoothWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout aiLooksTips;

  @NonNull
  public final AppCompatImageView ivLookTipArrow;

  @NonNull
  public final FontTextView tvMakeUpDesc;

  private SmoothWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiLooksTips, @NonNull AppCompatImageView ivLookTipArrow,
      @NonNull FontTextView tvMakeUpDesc) {
    this.rootView = rootView;
    this.aiLooksTips = aiLooksTips;
    this.ivLookTipArrow = ivLookTipArrow;
    this.tvMakeUpDesc = tvMakeUpDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmoothWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmoothWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smooth_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmoothWindowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout aiLooksTips = (ConstraintLayout) rootView;

      // If the arrow is missing, the block is left with id at R.id.iv_look_tip_arrow and
      // tv_make_up_desc is never searched.
      id = R.id.iv_look_tip_arrow;
      AppCompatImageView ivLookTipArrow = (AppCompatImageView) ChildViewFinder.findChildView(R.id.iv_look_tip_arrow, rootView);
      if (ivLookTipArrow == null) {
        break missingId;
      }

      id = R.id.tv_make_up_desc;
      FontTextView tvMakeUpDesc = (FontTextView) ChildViewFinder.findChildView(R.id.tv_make_up_desc, rootView);
      if (tvMakeUpDesc == null) {
        break missingId;
      }

      return new SmoothWindowLayoutBinding((ConstraintLayout) rootView, aiLooksTips, ivLookTipArrow,
          tvMakeUpDesc);
    }
    // getResourceName turns the ID where the lookup stopped into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
