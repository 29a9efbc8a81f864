/*
 * Binds adapter_remove_tips, a ConstraintLayout root with eight required children: a CardView, a
 * nested ConstraintLayout, a CustomLottieAnimationView, a ProgressBar, two AppCompatImageViews and
 * two FontTextViews. inflate always creates the tree detached, optionally adds it to the parent,
 * and then passes the root to bind. bind resolves the children one by one in declaration order and
 * keeps the current id in a local, so that a failed lookup can become an exception naming the
 * exact resource. Once built, the binding holds final references that no method changes.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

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

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterRemoveTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final CustomLottieAnimationView ivIcon;

  /**
   * bind casts the view under R.id.ivPhotoTemp to ProgressBar, so that layout element must be a
   * ProgressBar or a subclass, or a ClassCastException is thrown.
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
   * Private, so instances come only from bind, after all eight lookups have returned non-null.
   */
  private AdapterRemoveTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout frameLayout,
      @NonNull CustomLottieAnimationView ivIcon, @NonNull ProgressBar ivPhotoTemp,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull AppCompatImageView ivTipsIcon,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvTitle) {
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

  @NonNull
  public static AdapterRemoveTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRemoveTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.adapter_remove_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRemoveTipsBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the code after the labeled block knows which id broke out of
    // it.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      // Field names do not always match the resource ids (frameLayout reads R.id.frame_layout,
      // ivIcon reads R.id.iv_icon), so renaming an id in the layout requires updating the constant
      // here, not the field.
      id = R.id.frame_layout;
      ConstraintLayout frameLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CustomLottieAnimationView ivIcon =
          (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPhotoTemp;
      ProgressBar ivPhotoTemp = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPhotoTemp == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_tips_icon;
      AppCompatImageView ivTipsIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root element type throws
      // ClassCastException instead of reaching the missing-view message.
      return new AdapterRemoveTipsBinding((ConstraintLayout) rootView, cardView, frameLayout,
          ivIcon, ivPhotoTemp, ivPlaceholder, ivTipsIcon, tvDesc, tvTitle);
    }
    // With cardView through ivTipsIcon present and tvDesc missing, the seventh check breaks with
    // id set to R.id.tvDesc, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
