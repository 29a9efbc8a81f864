/*
 * Binds the rate_dialog layout to sixteen typed child fields plus its ConstraintLayout root.
 * inflate builds the tree and defers to bind, which looks each child up in a fixed order, casts it
 * to the type the field declares, and either builds the binding with all of them or throws naming
 * the first one absent. Callers then reach the dialog's pieces, such as the five star views, the
 * result texts and the rate button, straight from the fields, which never change after
 * construction.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obrobex.feedbacklib.widget.FbStarCheckView;
import androidx.appcompat.widget.StarShiningView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgTopView and bgView are kept as plain View, so their lookups need no cast and only their
   * presence is checked.
   */
  @NonNull
  public final View bgTopView;

  @NonNull
  public final View bgView;

  @NonNull
  public final FontTextView libRateButton;

  @NonNull
  public final LinearLayout libRateButtonBg;

  @NonNull
  public final StarShiningView libRateShiningView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView rateEmoji;

  @NonNull
  public final FrameLayout rateHandLayout;

  @NonNull
  public final FontTextView rateResultTip;

  @NonNull
  public final FontTextView rateResultTitle;

  /**
   * The five star fields are bound one by one to rate_star_1 through rate_star_5; there is no
   * array, so code that treats them as a row must list all five itself.
   */
  @NonNull
  public final FbStarCheckView rateStar1;

  @NonNull
  public final FbStarCheckView rateStar2;

  @NonNull
  public final FbStarCheckView rateStar3;

  @NonNull
  public final FbStarCheckView rateStar4;

  @NonNull
  public final FbStarCheckView rateStar5;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout starLayout;

  /**
   * Only bind calls this, after every lookup has passed, so none of the arguments is null.
   */
  private RateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTopView,
      @NonNull View bgView, @NonNull FontTextView libRateButton,
      @NonNull LinearLayout libRateButtonBg, @NonNull StarShiningView libRateShiningView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView rateEmoji,
      @NonNull FrameLayout rateHandLayout, @NonNull FontTextView rateResultTip,
      @NonNull FontTextView rateResultTitle, @NonNull FbStarCheckView rateStar1,
      @NonNull FbStarCheckView rateStar2, @NonNull FbStarCheckView rateStar3,
      @NonNull FbStarCheckView rateStar4, @NonNull FbStarCheckView rateStar5,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout starLayout) {
    this.rootView = rootView;
    this.bgTopView = bgTopView;
    this.bgView = bgView;
    this.libRateButton = libRateButton;
    this.libRateButtonBg = libRateButtonBg;
    this.libRateShiningView = libRateShiningView;
    this.mainLayout = mainLayout;
    this.rateEmoji = rateEmoji;
    this.rateHandLayout = rateHandLayout;
    this.rateResultTip = rateResultTip;
    this.rateResultTitle = rateResultTitle;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rlTitle = rlTitle;
    this.starLayout = starLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not applied against any container,
    // which matters when the caller adds this view somewhere itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because an attaching inflate returns the parent, not this layout's
    // root, and bind must get the root; the parent is still used for layout parameters, and the
    // addView below does the attaching. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: with both bgView
      // and rlTitle absent, bgView is named because it is checked first.
      id = R.id.bgTopView;
      View bgTopView = ChildViewFinder.findChildViewById(id, rootView);
      if (bgTopView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ChildViewFinder.findChildViewById(id, rootView);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.libRateButton;
      // Each cast assumes the layout declares that type for the ID; a different view class fails
      // with a ClassCastException, not with the missing-view error.
      FontTextView libRateButton = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (libRateButton == null) {
        break missingId;
      }

      id = R.id.libRateButtonBg;
      LinearLayout libRateButtonBg = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (libRateButtonBg == null) {
        break missingId;
      }

      id = R.id.libRateShiningView;
      StarShiningView libRateShiningView =
          (StarShiningView) ChildViewFinder.findChildViewById(id, rootView);
      if (libRateShiningView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rate_emoji;
      ImageView rateEmoji = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateEmoji == null) {
        break missingId;
      }

      id = R.id.rate_hand_layout;
      FrameLayout rateHandLayout = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (rateHandLayout == null) {
        break missingId;
      }

      id = R.id.rate_result_tip;
      FontTextView rateResultTip = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateResultTip == null) {
        break missingId;
      }

      id = R.id.rate_result_title;
      FontTextView rateResultTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateResultTitle == null) {
        break missingId;
      }

      id = R.id.rate_star_1;
      FbStarCheckView rateStar1 = (FbStarCheckView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rate_star_2;
      FbStarCheckView rateStar2 = (FbStarCheckView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rate_star_3;
      FbStarCheckView rateStar3 = (FbStarCheckView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rate_star_4;
      FbStarCheckView rateStar4 = (FbStarCheckView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.rate_star_5;
      FbStarCheckView rateStar5 = (FbStarCheckView) ChildViewFinder.findChildViewById(id, rootView);
      if (rateStar5 == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = (RelativeLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (starLayout == null) {
        break missingId;
      }

      // rootView itself is cast, so the layout's top element must be a ConstraintLayout.
      return new RateDialogBinding((ConstraintLayout) rootView, bgTopView, bgView, libRateButton,
          libRateButtonBg, libRateShiningView, mainLayout, rateEmoji, rateHandLayout, rateResultTip,
          rateResultTitle, rateStar1, rateStar2, rateStar3, rateStar4, rateStar5, rlTitle,
          starLayout);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a name of the form package:id/rate_emoji when rate_emoji was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
