/*
 * Binds the four children of the activity_back layout, plus its ConstraintLayout root, to typed
 * fields. Either inflate or a direct bind call produces the binding. bind finds each child by id
 * and throws a NullPointerException that names the first one missing, so a built binding never
 * holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLottieAnimationView animationView;

  /**
   * Guideline is a ConstraintLayout positioning helper; it is still a required child here, so bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FontTextView tvWelcome;

  /**
   * Private; bind is the only caller, and only after all four lookups succeed.
   */
  private ActivityBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLottieAnimationView animationView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivIcon, @NonNull FontTextView tvWelcome) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than parent;
    // attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.activity_back, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names the absent view; if animationView and
      // guideline are found but iv_icon is not, the message names iv_icon.
      id = R.id.animationView;
      CustomLottieAnimationView animationView = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.animationView, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ChildViewFinder.findChildViewById(R.id.guideline, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_icon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      FontTextView tvWelcome = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_welcome, rootView);
      if (tvWelcome == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityBackBinding((ConstraintLayout) rootView, animationView, guideline, ivIcon,
          tvWelcome);
    }
    // getResourceName turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
