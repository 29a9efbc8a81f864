/*
 * Binds the first-run guide layout to nine final fields: buttons, text, a Lottie icon, a progress
 * bar, a placeholder image and two nested ConstraintLayouts. inflate builds the tree and calls
 * bind. bind looks up the children in a fixed order and reuses the root itself as containerFag. It
 * returns a binding only when every child is found, and otherwise throws NullPointerException
 * naming the first missing id.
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

public final class FragmentGuideFirstShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnOk;

  @NonNull
  public final CardView cardView;

  /**
   * The same object as rootView. It is set from the root itself, not from a lookup by id.
   */
  @NonNull
  public final ConstraintLayout containerFag;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final CustomLottieAnimationView ivIcon;

  /** The guide's animation. */
  @NonNull
  public final CustomLottieAnimationView lottieView;

  /**
   * Declared as a ProgressBar, and the lookup casts to that type, whatever its name suggests.
   */
  @NonNull
  public final ProgressBar ivPhotoTemp;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  private FragmentGuideFirstShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnOk, @NonNull CardView cardView,
      @NonNull ConstraintLayout containerFag, @NonNull ConstraintLayout frameLayout,
      @NonNull CustomLottieAnimationView ivIcon, @NonNull ProgressBar ivPhotoTemp,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.lottieView = rootView.findViewById(R.id.lottie_view);
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.containerFag = containerFag;
    this.frameLayout = frameLayout;
    this.ivIcon = ivIcon;
    this.ivPhotoTemp = ivPhotoTemp;
    this.ivPlaceholder = ivPlaceholder;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideFirstShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideFirstShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Adding to parent is done by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_first_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideFirstShowBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the throw, carrying the id that was last
    // assigned.
    missingId: {
      id = R.id.btn_ok;
      FontTextView btnOk = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ChildViewFinder.findChildView(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      // This step sits between lookups and cannot fail as a missing view. If btn_ok and card_view
      // are found but the root is not a ConstraintLayout, a ClassCastException is thrown here
      // before frame_layout is checked.
      ConstraintLayout containerFag = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      // This is a child found by id and is distinct from the root even though it has the same
      // type.
      ConstraintLayout frameLayout = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The cast throws ClassCastException if the view under iv_icon is not a
      // CustomLottieAnimationView.
      CustomLottieAnimationView ivIcon = (CustomLottieAnimationView) ChildViewFinder.findChildView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo_temp;
      ProgressBar ivPhotoTemp = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
      if (ivPhotoTemp == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed. The root is cast again here for the
      // private field.
      return new FragmentGuideFirstShowBinding((ConstraintLayout) rootView, btnOk, cardView,
          containerFag, frameLayout, ivIcon, ivPhotoTemp, ivPlaceholder, tvDesc, tvTitle);
    }
    // For example, if every view up to iv_placeholder is present but tv_desc is absent, id is
    // R.id.tv_desc and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
