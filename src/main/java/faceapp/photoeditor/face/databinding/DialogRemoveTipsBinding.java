/*
 * Binds the dialog_remove_tips layout, whose root is expected to be a ConstraintLayout, and keeps
 * typed references to an icon, a frame, a RecyclerView and two plain views in final fields. Both
 * inflate overloads funnel into bind. bind either returns a complete instance or throws, naming
 * the first id it could not find.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class DialogRemoveTipsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after all five lookups succeed, so a wrong root type
   * surfaces only after the id checks pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconBackTips;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView rvRemoveTips;

  /**
   * Kept as a plain View with no cast, so bind accepts any view class at this id; the same holds
   * for topSpaceFragment.
   */
  @NonNull
  public final View topBarTips;

  @NonNull
  public final View topSpaceFragment;

  private DialogRemoveTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconBackTips, @NonNull FrameLayout notch,
      @NonNull RecyclerView rvRemoveTips, @NonNull View topBarTips, @NonNull View topSpaceFragment) {
    this.rootView = rootView;
    this.iconBackTips = iconBackTips;
    this.notch = notch;
    this.rvRemoveTips = rvRemoveTips;
    this.topBarTips = topBarTips;
    this.topSpaceFragment = topSpaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, the caller must supply a
    // non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.dialog_remove_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id keeps that view's id for the
    // message below.
    missingId: {
      id = R.id.iconBackTips;
      AppCompatImageView iconBackTips = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (iconBackTips == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.rvRemoveTips;
      RecyclerView rvRemoveTips = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (rvRemoveTips == null) {
        break missingId;
      }

      id = R.id.topBarTips;
      View topBarTips = ChildViewFinder.findChildView(id, rootView);
      if (topBarTips == null) {
        break missingId;
      }

      id = R.id.topSpaceFragment;
      View topSpaceFragment = ChildViewFinder.findChildView(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      // Only this line produces an instance, so a returned binding always has all five views.
      return new DialogRemoveTipsBinding((ConstraintLayout) rootView, iconBackTips, notch,
          rvRemoveTips, topBarTips, topSpaceFragment);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
