/*
 * Binds the activity_splash layout. inflate creates the tree, and bind looks up the two image
 * views and the CustomLottieAnimationView by id, failing with a NullPointerException that names
 * the first id not found.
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
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivName;

  @NonNull
  public final CustomLottieAnimationView pbLoading;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivName,
      @NonNull CustomLottieAnimationView pbLoading) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivName = ivName;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent afterwards only when attachToParent is true,
   * so parent must be non-null in that case.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed. For example, a tree with iv_logo but
    // no iv_name reports iv_name and never checks pb_loading.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_name;
      AppCompatImageView ivName = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CustomLottieAnimationView pbLoading = (CustomLottieAnimationView) ChildViewFinder.findChildView(id, rootView);
      if (pbLoading == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, so a tree whose root is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, ivName, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
