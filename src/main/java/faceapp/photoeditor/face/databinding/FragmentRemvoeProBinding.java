/*
 * Binds the fragment_remvoe_pro layout to seven typed child references under a FrameLayout root.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up btnContinue,
 * cvPic, ivClosePro, ivProPic, tvRemoveTitle, tvViewAllPlan and tvYearPrice in that order and
 * builds the binding only when every one is present; otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentRemvoeProBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnContinue is typed as a FontTextView, not a button class, so bind needs the view under that
   * ID to be a FontTextView or a subclass.
   */
  @NonNull
  public final FontTextView btnContinue;

  @NonNull
  public final CardView cvPic;

  @NonNull
  public final AppCompatImageView ivClosePro;

  /**
   * bind casts the view under this ID to CustomLottieAnimationView, so the layout must declare
   * that class or a subclass there, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomLottieAnimationView ivProPic;

  @NonNull
  public final FontTextView tvRemoveTitle;

  @NonNull
  public final FontTextView tvViewAllPlan;

  @NonNull
  public final FontTextView tvYearPrice;

  private FragmentRemvoeProBinding(@NonNull FrameLayout rootView, @NonNull FontTextView btnContinue,
      @NonNull CardView cvPic, @NonNull AppCompatImageView ivClosePro,
      @NonNull CustomLottieAnimationView ivProPic, @NonNull FontTextView tvRemoveTitle,
      @NonNull FontTextView tvViewAllPlan, @NonNull FontTextView tvYearPrice) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cvPic = cvPic;
    this.ivClosePro = ivClosePro;
    this.ivProPic = ivProPic;
    this.tvRemoveTitle = tvRemoveTitle;
    this.tvViewAllPlan = tvViewAllPlan;
    this.tvYearPrice = tvYearPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemvoeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since parent.addView is called on it
   * directly; bind still receives the inflated FrameLayout, not the parent.
   */
  @NonNull
  public static FragmentRemvoeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remvoe_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemvoeProBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of the labelled block on null, so the code after
    // the block always sees the ID that failed; views after the first missing one are never looked
    // up.
    missingId: {
      id = R.id.btnContinue;
      FontTextView btnContinue = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cvPic;
      CardView cvPic = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cvPic == null) {
        break missingId;
      }

      id = R.id.ivClosePro;
      AppCompatImageView ivClosePro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivClosePro == null) {
        break missingId;
      }

      id = R.id.ivProPic;
      CustomLottieAnimationView ivProPic = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivProPic == null) {
        break missingId;
      }

      id = R.id.tvRemoveTitle;
      FontTextView tvRemoveTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvRemoveTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAllPlan;
      FontTextView tvViewAllPlan = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvViewAllPlan == null) {
        break missingId;
      }

      id = R.id.tvYearPrice;
      FontTextView tvYearPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvYearPrice == null) {
        break missingId;
      }

      return new FragmentRemvoeProBinding((FrameLayout) rootView, btnContinue, cvPic, ivClosePro,
          ivProPic, tvRemoveTitle, tvViewAllPlan, tvYearPrice);
    }
    // Example: if ivClosePro is absent, btnContinue and cvPic are found, the walk stops with id
    // equal to R.id.ivClosePro, and the thrown message ends with that ID's resource name,
    // id/ivClosePro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
