/*
 * Inflates a ConstraintLayout-rooted layout and binds nineteen children into final fields: one
 * plain View, five AppCompatImageViews, twelve FontTextViews and one CustomLottieAnimationView.
 * bind does one id lookup per field in a fixed order and stops at the first view that is absent,
 * so a binding object exists only when every child was found. The inflate overloads build the
 * root, optionally add it to a parent, and pass it to bind.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * All fields are final and set once in the private constructor, so instances come only from bind
 * or inflate and keep the same views for their whole life.
 */
public final class LayoutFreeTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnFreeSubscribe is typed as plain View, so bind accepts any view class under that id; the
   * other fields require their declared type or a subclass.
   */
  @NonNull
  public final View btnFreeSubscribe;

  @NonNull
  public final AppCompatImageView ivFreeLogo;

  @NonNull
  public final AppCompatImageView ivFreePro;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivIcon3;

  @NonNull
  public final FontTextView tvBuyFreeDesc;

  @NonNull
  public final FontTextView tvDesc1;

  @NonNull
  public final FontTextView tvDesc2;

  @NonNull
  public final FontTextView tvDesc3;

  @NonNull
  public final FontTextView tvFreePrice;

  @NonNull
  public final FontTextView tvFreeSubscribe;

  @NonNull
  public final FontTextView tvFreeTerms;

  @NonNull
  public final FontTextView tvFreeTitle;

  @NonNull
  public final FontTextView tvFreeYearPrice;

  @NonNull
  public final FontTextView tvSubDesc1;

  @NonNull
  public final FontTextView tvSubDesc2;

  @NonNull
  public final FontTextView tvSubDesc3;

  @NonNull
  public final CustomLottieAnimationView viewLightDiscount;

  /**
   * Private, so every instance goes through bind, which has already checked that no argument is
   * null. Argument order must match the call in bind, because many parameters share the
   * FontTextView type and a swap would still compile.
   */
  private LayoutFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnFreeSubscribe, @NonNull AppCompatImageView ivFreeLogo,
      @NonNull AppCompatImageView ivFreePro, @NonNull AppCompatImageView ivIcon1,
      @NonNull AppCompatImageView ivIcon2, @NonNull AppCompatImageView ivIcon3,
      @NonNull FontTextView tvBuyFreeDesc, @NonNull FontTextView tvDesc1,
      @NonNull FontTextView tvDesc2, @NonNull FontTextView tvDesc3,
      @NonNull FontTextView tvFreePrice, @NonNull FontTextView tvFreeSubscribe,
      @NonNull FontTextView tvFreeTerms, @NonNull FontTextView tvFreeTitle,
      @NonNull FontTextView tvFreeYearPrice, @NonNull FontTextView tvSubDesc1,
      @NonNull FontTextView tvSubDesc2, @NonNull FontTextView tvSubDesc3,
      @NonNull CustomLottieAnimationView viewLightDiscount) {
    this.rootView = rootView;
    this.btnFreeSubscribe = btnFreeSubscribe;
    this.ivFreeLogo = ivFreeLogo;
    this.ivFreePro = ivFreePro;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvBuyFreeDesc = tvBuyFreeDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvFreePrice = tvFreePrice;
    this.tvFreeSubscribe = tvFreeSubscribe;
    this.tvFreeTerms = tvFreeTerms;
    this.tvFreeTitle = tvFreeTitle;
    this.tvFreeYearPrice = tvFreeYearPrice;
    this.tvSubDesc1 = tvSubDesc1;
    this.tvSubDesc2 = tvSubDesc2;
    this.tvSubDesc3 = tvSubDesc3;
    this.viewLightDiscount = viewLightDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeTrialBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and a break carries whichever id was being searched.
    // For example, if tvFreePrice is absent, the remaining lookups never run and the message names
    // tvFreePrice.
    missingId: {
      id = R.id.btnFreeSubscribe;
      View btnFreeSubscribe = ChildViewFinder.findChildViewById(id, rootView);
      if (btnFreeSubscribe == null) {
        break missingId;
      }

      id = R.id.ivFreeLogo;
      AppCompatImageView ivFreeLogo = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivFreeLogo == null) {
        break missingId;
      }

      id = R.id.ivFreePro;
      AppCompatImageView ivFreePro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivFreePro == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      AppCompatImageView ivIcon1 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      AppCompatImageView ivIcon2 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      AppCompatImageView ivIcon3 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.tvBuyFreeDesc;
      FontTextView tvBuyFreeDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBuyFreeDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      FontTextView tvDesc1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      FontTextView tvDesc2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      FontTextView tvDesc3 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvFreePrice;
      FontTextView tvFreePrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreePrice == null) {
        break missingId;
      }

      id = R.id.tvFreeSubscribe;
      FontTextView tvFreeSubscribe = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreeSubscribe == null) {
        break missingId;
      }

      id = R.id.tvFreeTerms;
      FontTextView tvFreeTerms = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreeTerms == null) {
        break missingId;
      }

      id = R.id.tvFreeTitle;
      FontTextView tvFreeTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeYearPrice;
      FontTextView tvFreeYearPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreeYearPrice == null) {
        break missingId;
      }

      id = R.id.tvSubDesc1;
      FontTextView tvSubDesc1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSubDesc1 == null) {
        break missingId;
      }

      id = R.id.tvSubDesc2;
      FontTextView tvSubDesc2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSubDesc2 == null) {
        break missingId;
      }

      id = R.id.tvSubDesc3;
      FontTextView tvSubDesc3 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSubDesc3 == null) {
        break missingId;
      }

      // The resource id here is view_light_discount while the field is viewLightDiscount, so an
      // error for this view reports the underscored name.
      id = R.id.view_light_discount;
      CustomLottieAnimationView viewLightDiscount = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (viewLightDiscount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutFreeTrialBinding((ConstraintLayout) rootView, btnFreeSubscribe, ivFreeLogo,
          ivFreePro, ivIcon1, ivIcon2, ivIcon3, tvBuyFreeDesc, tvDesc1, tvDesc2, tvDesc3,
          tvFreePrice, tvFreeSubscribe, tvFreeTerms, tvFreeTitle, tvFreeYearPrice, tvSubDesc1,
          tvSubDesc2, tvSubDesc3, viewLightDiscount);
    }
    // getResourceName turns the saved int id back into its resource name, so the message says
    // which view was missing rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the root is inflated without a parent, so it is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater even when the caller asks to attach, so
    // the root is added by parent.addView below; a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.layout_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
