/*
 * Holds the eight views of an item layout under a ConstraintLayout root, among them a
 * CustomLottieAnimationView and a ProgressBar. Both inflate overloads lead to bind, which resolves
 * the children one by one in a fixed order. The first one not found stops the walk, and its
 * resource name goes into a NullPointerException, so a returned holder always has all eight fields
 * set. Callers then use the public final fields directly and getRoot for the view to show.
 */
package faceapp.photoeditor.face.databinding;

import utils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterBodyTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Despite the name, this is a ConstraintLayout, and bind casts it as one.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final CustomLottieAnimationView ivIcon;

  /**
   * Despite the name, this is a ProgressBar rather than an image view.
   */
  @NonNull
  public final ProgressBar ivPhotoTemp;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivTipsIcon;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private AdapterBodyTipsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout frameLayout, @NonNull CustomLottieAnimationView ivIcon,
      @NonNull ProgressBar ivPhotoTemp, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivTipsIcon, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.ivIcon = ivIcon;
    this.ivPhotoTemp = ivPhotoTemp;
    this.ivPlaceholder = ivPlaceholder;
    this.ivTipsIcon = ivTipsIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static AdapterBodyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBodyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed over only for layout params. The add below is separate and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBodyTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = 2131362061;
      CardView cardView = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362324;
      ConstraintLayout frameLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362481;
      CustomLottieAnimationView ivIcon = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar throws ClassCastException here, before the
      // null check runs.
      id = 2131362519;
      ProgressBar ivPhotoTemp = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPhotoTemp == null) {
        break missingId;
      }

      id = 2131362523;
      AppCompatImageView ivPlaceholder = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = 2131362570;
      AppCompatImageView ivTipsIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = 2131363229;
      FontTextView tvDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131363383;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the inflated layout to have a ConstraintLayout at its top.
      return new AdapterBodyTipsBinding((ConstraintLayout) rootView, cardView, frameLayout, ivIcon,
          ivPhotoTemp, ivPlaceholder, ivTipsIcon, tvDesc, tvTitle);
    }
    // Resolves the numeric id to its resource name only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
