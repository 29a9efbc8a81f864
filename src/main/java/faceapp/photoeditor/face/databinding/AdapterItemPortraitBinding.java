/*
 * Holds typed references to the views of the adapter_item_portrait layout: a ConstraintLayout root
 * holding a CardView named clLoading, a Material ShapeableImageView and a
 * CustomLottieAnimationView. Either inflate overload inflates the layout and then calls bind. bind
 * finds the three children in the order clLoading, ivPortrait, lottieLoading and throws for the
 * first one it does not find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;

public final class AdapterItemPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clLoading is typed as CardView, and the cast in bind must match the layout's element type.
   */
  @NonNull
  public final CardView clLoading;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  private AdapterItemPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clLoading, @NonNull ShapeableImageView ivPortrait,
      @NonNull CustomLottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivPortrait = ivPortrait;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater derive layout params from it
    // without adding the root.
    View root = inflater.inflate(R.layout.adapter_item_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPortraitBinding bind(@NonNull View rootView) {
    int id;
    // If clLoading is found but ivPortrait is not, id is R.id.ivPortrait at the break and the
    // message names ivPortrait.
    missingId: {
      id = R.id.clLoading;
      CardView clLoading = (CardView) ChildViewFinder.findChildViewById(R.id.clLoading, rootView);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ShapeableImageView ivPortrait = (ShapeableImageView) ChildViewFinder.findChildViewById(R.id.ivPortrait, rootView);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      CustomLottieAnimationView lottieLoading = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.lottieLoading, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      return new AdapterItemPortraitBinding((ConstraintLayout) rootView, clLoading, ivPortrait,
          lottieLoading);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
