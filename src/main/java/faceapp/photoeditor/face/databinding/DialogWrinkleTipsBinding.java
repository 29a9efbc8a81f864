/*
 * Binds the dialog_wrinkle_tips layout: a ConstraintLayout root holding a card, an inner
 * ConstraintLayout, a CustomLottieAnimationView, a ProgressBar, two image views, a plain view and
 * two FontTextViews. Both inflate overloads produce a view tree and pass it to bind, which fetches
 * the nine children by id in a fixed order. Any null lookup aborts with a NullPointerException
 * naming that id, so a returned instance always holds every view. The root is cast to
 * ConstraintLayout only after all lookups succeed.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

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

public final class DialogWrinkleTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A child found by id and distinct from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final CustomLottieAnimationView ivIcon;

  /**
   * Typed ProgressBar and filled from R.id.iv_photo_temp, whose name differs from the field's.
   */
  @NonNull
  public final ProgressBar ivPhotoTemp;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivTipsIcon;

  /**
   * Plain View, so any view class is accepted at R.id.topView.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private DialogWrinkleTipsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout frameLayout, @NonNull CustomLottieAnimationView ivIcon,
      @NonNull ProgressBar ivPhotoTemp, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivTipsIcon, @NonNull View topView, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.ivIcon = ivIcon;
    this.ivPhotoTemp = ivPhotoTemp;
    this.ivPlaceholder = ivPlaceholder;
    this.ivTipsIcon = ivTipsIcon;
    this.topView = topView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrinkleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrinkleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the addView below does the attaching, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_wrinkle_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrinkleTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ChildViewFinder.findChildView(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      CustomLottieAnimationView ivIcon = (CustomLottieAnimationView) ChildViewFinder.findChildView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // The only id here spelled with underscores; its view is stored in ivPhotoTemp.
      id = R.id.iv_photo_temp;
      ProgressBar ivPhotoTemp = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
      if (ivPhotoTemp == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      AppCompatImageView ivPlaceholder = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      AppCompatImageView ivTipsIcon = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ChildViewFinder.findChildView(id, rootView);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when all nine children exist.
      return new DialogWrinkleTipsBinding((ConstraintLayout) rootView, cardView, frameLayout,
          ivIcon, ivPhotoTemp, ivPlaceholder, ivTipsIcon, topView, tvDesc, tvTitle);
    }
    // Example: with cardView and frameLayout present but ivIcon absent, the block is left at the
    // third check and the message ends with the resource name for R.id.ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
