/*
 * Binds the fragment_image_pro layout to typed fields. The layout holds two Lottie animation
 * views, an icon card, an image, a plain clickable-area view and four text views. inflate creates
 * the tree without attaching it, optionally adds it to a parent, and calls bind. bind resolves
 * nine children in a fixed order, casting each to its declared type. The first missing ID is
 * reported by resource name in a NullPointerException, and the binding exists only when every
 * child was found.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentImageProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  /**
   * ivUnlock and lottieLoading are both CustomLottieAnimationView, despite the iv prefix on the
   * first. Each is looked up by its own ID, so they are never interchangeable.
   */
  @NonNull
  public final CustomLottieAnimationView ivUnlock;

  @NonNull
  public final CardView layoutIcon;

  /** The locked effect's preview (an animation drawable). */
  @NonNull
  public final AppCompatImageView ivPhotoTemp;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  @NonNull
  public final FontTextView tvDiscountOff;

  /**
   * Declared as plain View and bound without a cast, so any view class is accepted here. Its
   * sibling tvGetSameOneText must be an AppCompatTextView.
   */
  @NonNull
  public final View tvGetSameOne;

  @NonNull
  public final AppCompatTextView tvGetSameOneText;

  @NonNull
  public final AppCompatTextView tvProLabel;

  @NonNull
  public final AppCompatTextView tvTimerCount;

  private FragmentImageProBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTimeIcon, @NonNull CustomLottieAnimationView ivUnlock,
      @NonNull CardView layoutIcon, @NonNull CustomLottieAnimationView lottieLoading,
      @NonNull FontTextView tvDiscountOff, @NonNull View tvGetSameOne,
      @NonNull AppCompatTextView tvGetSameOneText, @NonNull AppCompatTextView tvProLabel,
      @NonNull AppCompatTextView tvTimerCount) {
    this.rootView = rootView;
    this.ivPhotoTemp = rootView.findViewById(R.id.ivPhotoTemp);
    this.ivTimeIcon = ivTimeIcon;
    this.ivUnlock = ivUnlock;
    this.layoutIcon = layoutIcon;
    this.lottieLoading = lottieLoading;
    this.tvDiscountOff = tvDiscountOff;
    this.tvGetSameOne = tvGetSameOne;
    this.tvGetSameOneText = tvGetSameOneText;
    this.tvProLabel = tvProLabel;
    this.tvTimerCount = tvTimerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root for bind to cast, while a non-null parent still provides
    // layout params. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_image_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageProBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share this block. A null from any of them breaks out with id still set to
    // that lookup's ID, so the later lookups are skipped.
    missingId: {
      id = R.id.ivTimeIcon;
      AppCompatImageView ivTimeIcon =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      // The cast to CustomLottieAnimationView throws ClassCastException if the layout places a
      // different view type under this ID.
      CustomLottieAnimationView ivUnlock =
          (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      CardView layoutIcon = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      CustomLottieAnimationView lottieLoading =
          (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvDiscountOff;
      FontTextView tvDiscountOff = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountOff == null) {
        break missingId;
      }

      id = R.id.tvGetSameOne;
      // No cast is applied, unlike the other lookups. The null check is the only requirement this
      // view must meet.
      View tvGetSameOne = ChildViewFinder.findChildViewById(id, rootView);
      if (tvGetSameOne == null) {
        break missingId;
      }

      id = R.id.tvGetSameOneText;
      AppCompatTextView tvGetSameOneText =
          (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGetSameOneText == null) {
        break missingId;
      }

      id = R.id.tvProLabel;
      AppCompatTextView tvProLabel =
          (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvProLabel == null) {
        break missingId;
      }

      id = R.id.tvTimerCount;
      AppCompatTextView tvTimerCount =
          (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimerCount == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. bind called on a view of another class fails
      // here after every child lookup has succeeded.
      return new FragmentImageProBinding((ConstraintLayout) rootView, ivTimeIcon, ivUnlock,
          layoutIcon, lottieLoading, tvDiscountOff, tvGetSameOne, tvGetSameOneText, tvProLabel,
          tvTimerCount);
    }
    // Example: if tvTimerCount is the only absent view, the first eight lookups pass and id is
    // R.id.tvTimerCount here. The exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
