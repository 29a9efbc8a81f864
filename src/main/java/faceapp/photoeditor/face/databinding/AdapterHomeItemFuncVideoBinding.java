/*
 * Binds the adapter_home_item_func_video layout: six child views found by ID, plus the
 * ConstraintLayout root, are kept in final fields for the item's code to use. The inflate
 * overloads create the views, and bind resolves the IDs one after another. Any ID that resolves to
 * null aborts the whole binding with an exception naming it.
 */
package faceapp.photoeditor.face.databinding;

import C1.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterHomeItemFuncVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final CardView card1;

  @NonNull
  public final FontTextView ivNewFace;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  @NonNull
  public final FontTextView text;

  @NonNull
  public final PlayerView videoView;

  private AdapterHomeItemFuncVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgBottom, @NonNull CardView card1, @NonNull FontTextView ivNewFace,
      @NonNull CustomLottieAnimationView lottieLoading, @NonNull FontTextView text,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.card1 = card1;
    this.ivNewFace = ivNewFace;
    this.lottieLoading = lottieLoading;
    this.text = text;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeItemFuncVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeItemFuncVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent; with attachToParent true the root is added afterwards through addView.
    View root = inflater.inflate(R.layout.adapter_home_item_func_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeItemFuncVideoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one reported if a break exits the
    // labeled block.
    int id;
    missingId: {
      id = R.id.bg_bottom;
      // Kept as a plain View, so any view type with this ID is accepted; the later lookups cast to
      // specific widget classes and throw ClassCastException on a mismatch.
      View bgBottom = ViewBindings.findChildViewById(id, rootView);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = (CardView) ViewBindings.findChildViewById(id, rootView);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.iv_new_face;
      FontTextView ivNewFace = (FontTextView) ViewBindings.findChildViewById(id, rootView);
      if (ivNewFace == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      CustomLottieAnimationView lottieLoading =
          (CustomLottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.text;
      FontTextView text = (FontTextView) ViewBindings.findChildViewById(id, rootView);
      if (text == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Only reached when bg_bottom, card1, iv_new_face, lottie_loading, text and videoView were
      // all found, in that order.
      return new AdapterHomeItemFuncVideoBinding((ConstraintLayout) rootView, bgBottom, card1,
          ivNewFace, lottieLoading, text, videoView);
    }
    // If, say, lottie_loading is missing, id still equals R.id.lottie_loading here, so the
    // exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
