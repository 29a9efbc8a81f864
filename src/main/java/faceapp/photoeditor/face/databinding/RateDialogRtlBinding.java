/*
 * Binds the rate_dialog_rtl layout with the same sixteen child IDs and field types as the
 * rate_dialog binding, differing only in which layout resource inflate reads. The class keeps the
 * ConstraintLayout root privately and the children as public final fields; inflate hands the new
 * tree to bind, which resolves every child in a fixed order and either returns a complete binding
 * or throws naming the first missing ID. Both layouts must therefore keep every one of these IDs
 * with matching view classes.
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

public final class RateDialogRtlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two background fields are typed as plain View, so bind only checks that they exist and
   * performs no cast.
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
   * rateStar1 to rateStar5 map to rate_star_1 through rate_star_5 in that order; each is a
   * separate field, so iterating over the stars means listing all five.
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

  private RateDialogRtlBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTopView,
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
  public static RateDialogRtlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout parameters from XML are not resolved;
    // the three-argument form is the one to use when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attach it would return the parent instead of this
    // layout's root, which bind must receive; attaching is done afterwards by addView, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.rate_dialog_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogRtlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null stops the search, so later IDs are not
      // checked; with rate_emoji and star_layout both gone, only rate_emoji is reported.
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
      // The cast trusts the layout's declared class for this ID; another class gives a
      // ClassCastException instead of the missing-view message.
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

      // star_layout is the last check, so reaching the constructor means all sixteen IDs resolved.
      id = R.id.star_layout;
      LinearLayout starLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (starLayout == null) {
        break missingId;
      }

      // Casting rootView requires the inflated or supplied top element to be a ConstraintLayout.
      return new RateDialogRtlBinding((ConstraintLayout) rootView, bgTopView, bgView, libRateButton,
          libRateButtonBg, libRateShiningView, mainLayout, rateEmoji, rateHandLayout, rateResultTip,
          rateResultTitle, rateStar1, rateStar2, rateStar3, rateStar4, rateStar5, rlTitle,
          starLayout);
    }
    // Only reachable by break; id still names the failed lookup, so a missing rlTitle yields a
    // name of the form package:id/rlTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
