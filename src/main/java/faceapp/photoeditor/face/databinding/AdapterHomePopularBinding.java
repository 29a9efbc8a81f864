/*
 * Holds typed references to the views of the adapter_home_popular layout: a ConstraintLayout root
 * with two parallel groups of cards, backgrounds, Lottie loading views and texts, plus a title
 * FontTextView and a media3 PlayerView. The inflate overloads create the root and delegate to
 * bind, which looks up all twelve children by id and passes them with the root to the private
 * constructor. The lookups run in the same order as the fields. The first missing one aborts the
 * whole binding with an exception naming it, so no partial binding is ever returned.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterHomePopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgBottom2;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final FontTextView ivNewFace2;

  @NonNull
  public final CustomLottieAnimationView lottie;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  @NonNull
  public final CustomLottieAnimationView lottieLoading2;

  @NonNull
  public final FontTextView text;

  @NonNull
  public final FontTextView text2;

  @NonNull
  public final FontTextView tvFuncTitle;

  @NonNull
  public final PlayerView videoView;

  private AdapterHomePopularBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgBottom2, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull FontTextView ivNewFace2, @NonNull CustomLottieAnimationView lottie,
      @NonNull CustomLottieAnimationView lottieLoading,
      @NonNull CustomLottieAnimationView lottieLoading2, @NonNull FontTextView text,
      @NonNull FontTextView text2, @NonNull FontTextView tvFuncTitle,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgBottom2 = bgBottom2;
    this.card1 = card1;
    this.card2 = card2;
    this.ivNewFace2 = ivNewFace2;
    this.lottie = lottie;
    this.lottieLoading = lottieLoading;
    this.lottieLoading2 = lottieLoading2;
    this.text = text;
    this.text2 = text2;
    this.tvFuncTitle = tvFuncTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomePopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomePopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. With attachToParent false, the
    // returned root is left with no parent.
    View root = inflater.inflate(R.layout.adapter_home_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomePopularBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: store the id, fetch the view, break out on null. After the
    // break, id holds the failed id; if everything through lottieLoading is found but
    // lottieLoading2 is missing, the message names lottieLoading2.
    missingId: {
      id = R.id.bgBottom;
      View bgBottom = ChildViewFinder.findChildViewById(R.id.bgBottom, rootView);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bgBottom2;
      View bgBottom2 = ChildViewFinder.findChildViewById(R.id.bgBottom2, rootView);
      if (bgBottom2 == null) {
        break missingId;
      }

      // card1 and card2 are children of the root found by id, so either one missing stops the
      // binding.
      id = R.id.card1;
      CardView card1 = (CardView) ChildViewFinder.findChildViewById(R.id.card1, rootView);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = (CardView) ChildViewFinder.findChildViewById(R.id.card2, rootView);
      if (card2 == null) {
        break missingId;
      }

      // This binding has ivNewFace2 but no matching field for the first group.
      id = R.id.ivNewFace2;
      FontTextView ivNewFace2 = (FontTextView) ChildViewFinder.findChildViewById(R.id.ivNewFace2, rootView);
      if (ivNewFace2 == null) {
        break missingId;
      }

      id = R.id.lottie;
      CustomLottieAnimationView lottie = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.lottie, rootView);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      CustomLottieAnimationView lottieLoading = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.lottieLoading, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.lottieLoading2;
      CustomLottieAnimationView lottieLoading2 = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(R.id.lottieLoading2, rootView);
      if (lottieLoading2 == null) {
        break missingId;
      }

      id = R.id.text;
      FontTextView text = (FontTextView) ChildViewFinder.findChildViewById(R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      FontTextView text2 = (FontTextView) ChildViewFinder.findChildViewById(R.id.text2, rootView);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvFuncTitle;
      FontTextView tvFuncTitle = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvFuncTitle, rootView);
      if (tvFuncTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The PlayerView is looked up like any other child; bind does not set a player on it.
      PlayerView videoView = (PlayerView) ChildViewFinder.findChildViewById(R.id.videoView, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Arguments go to the constructor in its parameter order. Swapping two of the same type,
      // such as text and text2, would still compile but cross the fields.
      return new AdapterHomePopularBinding((ConstraintLayout) rootView, bgBottom, bgBottom2, card1,
          card2, ivNewFace2, lottie, lottieLoading, lottieLoading2, text, text2, tvFuncTitle,
          videoView);
    }
    // Reached only through a break, so id is always the id of a child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
