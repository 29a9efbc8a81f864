/*
 * Holds typed references to the views of the adapter_home_item_func layout, whose root is a
 * CardView containing a plain background View, a FontTextView field called ivNewFace, two
 * CustomLottieAnimationViews and a text FontTextView. The inflate overloads produce the root and
 * pass it to bind. bind walks the children in a fixed order, stops at the first one that is
 * missing and reports its id. card1 is not a looked-up child but the root itself, so it and
 * getRoot() return the same object.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterHomeItemFuncBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final CardView card1;

  @NonNull
  public final FontTextView ivNewFace;

  @NonNull
  public final CustomLottieAnimationView lottie;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  @NonNull
  public final FontTextView text;

  private AdapterHomeItemFuncBinding(@NonNull CardView rootView, @NonNull View bgBottom,
      @NonNull CardView card1, @NonNull FontTextView ivNewFace,
      @NonNull CustomLottieAnimationView lottie,
      @NonNull CustomLottieAnimationView lottieLoading, @NonNull FontTextView text) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.card1 = card1;
    this.ivNewFace = ivNewFace;
    this.lottie = lottie;
    this.lottieLoading = lottieLoading;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeItemFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeItemFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching that
    // parent. Attaching is a separate step.
    View root = inflater.inflate(R.layout.adapter_home_item_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeItemFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgBottom;
      // bgBottom is only needed as a View, so it is used without a cast.
      View bgBottom = ChildViewFinder.findChildViewById(R.id.bgBottom, rootView);
      if (bgBottom == null) {
        break missingId;
      }

      // The root card itself serves as card1.
      CardView card1 = (CardView) rootView;

      // Because card1 takes no lookup, it never reaches the throw, and the next failure point is
      // ivNewFace.
      id = R.id.ivNewFace;
      FontTextView ivNewFace = (FontTextView) ChildViewFinder.findChildViewById(R.id.ivNewFace, rootView);
      if (ivNewFace == null) {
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

      id = R.id.text;
      FontTextView text = (FontTextView) ChildViewFinder.findChildViewById(R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      // rootView is cast to CardView twice, once for the root field and once for card1 above, so
      // both fields point to one object. A non-CardView root throws ClassCastException at the
      // earlier cast.
      return new AdapterHomeItemFuncBinding((CardView) rootView, bgBottom, card1, ivNewFace, lottie,
          lottieLoading, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
