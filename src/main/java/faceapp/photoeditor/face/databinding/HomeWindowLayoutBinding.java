/*
 * Binds the home_window_layout layout, whose root is itself the homeTips container. inflate builds
 * the tree and passes the root to bind. bind takes the root as homeTips without any lookup. It
 * then finds the arrow image and the description text by id. A missing child ends binding with an
 * exception naming that child's id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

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

public final class HomeWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeTips;

  @NonNull
  public final AppCompatImageView ivHomeTipArrow;

  @NonNull
  public final FontTextView tvHomeDesc;

  private HomeWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeTips, @NonNull AppCompatImageView ivHomeTipArrow,
      @NonNull FontTextView tvHomeDesc) {
    this.rootView = rootView;
    this.homeTips = homeTips;
    this.ivHomeTipArrow = ivHomeTipArrow;
    this.tvHomeDesc = tvHomeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWindowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      // homeTips is the root view itself, not a child found by id, so it can never take the
      // missing path; homeTips and getRoot return the same object. This cast also runs first, so a
      // root that is not a ConstraintLayout fails before any lookup.
      ConstraintLayout homeTips = (ConstraintLayout) rootView;

      id = R.id.iv_home_tip_arrow;
      AppCompatImageView ivHomeTipArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_home_tip_arrow, rootView);
      if (ivHomeTipArrow == null) {
        break missingId;
      }

      id = R.id.tv_home_desc;
      FontTextView tvHomeDesc = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_home_desc, rootView);
      if (tvHomeDesc == null) {
        break missingId;
      }

      // This repeats the cast made for homeTips and cannot fail once that one has passed.
      return new HomeWindowLayoutBinding((ConstraintLayout) rootView, homeTips, ivHomeTipArrow,
          tvHomeDesc);
    }
    // id is always assigned before any break, because the first break comes after the arrow lookup
    // sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.home_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
