/*
 * Binds the ad_native_card_lan layout, whose root is a CardView. Besides the views that
 * AdNativeCardBinding also binds, it exposes adChoicesLinearLayout and adNativeLayout, and it
 * types the description layout as ConstraintLayout and both texts as FontTextView. bind looks up
 * twelve ids in a fixed order and casts each one before the private constructor stores them, so no
 * public field is null in a returned instance. The first id not found ends the lookups with a
 * NullPointerException naming that resource.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdNativeCardLanBinding implements ViewBinding {
  /**
   * getRoot returns this CardView itself, not adNativeLayout, which is a separate view found by id
   * inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button adActionButton;

  @NonNull
  public final LinearLayout adChoicesLinearLayout;

  @NonNull
  public final ImageView adCoverImageview;

  @NonNull
  public final RelativeLayout adCoverLayout;

  @NonNull
  public final LinearLayout adCoverMediaview;

  @NonNull
  public final ConstraintLayout adDesLayout;

  @NonNull
  public final FontTextView adDescribeTextview;

  @NonNull
  public final LinearLayout adIconContainer;

  @NonNull
  public final ImageView adIconImageview;

  @NonNull
  public final RelativeLayout adIconLayout;

  @NonNull
  public final LinearLayout adNativeLayout;

  @NonNull
  public final FontTextView adTitleTextview;

  private AdNativeCardLanBinding(@NonNull CardView rootView, @NonNull Button adActionButton,
      @NonNull LinearLayout adChoicesLinearLayout, @NonNull ImageView adCoverImageview,
      @NonNull RelativeLayout adCoverLayout, @NonNull LinearLayout adCoverMediaview,
      @NonNull ConstraintLayout adDesLayout, @NonNull FontTextView adDescribeTextview,
      @NonNull LinearLayout adIconContainer, @NonNull ImageView adIconImageview,
      @NonNull RelativeLayout adIconLayout, @NonNull LinearLayout adNativeLayout,
      @NonNull FontTextView adTitleTextview) {
    this.rootView = rootView;
    this.adActionButton = adActionButton;
    this.adChoicesLinearLayout = adChoicesLinearLayout;
    this.adCoverImageview = adCoverImageview;
    this.adCoverLayout = adCoverLayout;
    this.adCoverMediaview = adCoverMediaview;
    this.adDesLayout = adDesLayout;
    this.adDescribeTextview = adDescribeTextview;
    this.adIconContainer = adIconContainer;
    this.adIconImageview = adIconImageview;
    this.adIconLayout = adIconLayout;
    this.adNativeLayout = adNativeLayout;
    this.adTitleTextview = adTitleTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeCardLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation and only when attachToParent is true, so
   * parent must be non-null then. Binding runs after the add.
   */
  @NonNull
  public static AdNativeCardLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_native_card_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because ad_des_layout is cast to ConstraintLayout here but to LinearLayout in
   * AdNativeCardBinding, a tree that carries a view of the other class under one of these ids
   * fails with ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static AdNativeCardLanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id naming the lookup that failed. For example, with ad_action_button
    // present but ad_choices_linearLayout absent, the error names ad_choices_linearLayout and the
    // other ten ids are skipped.
    missingId: {
      id = R.id.ad_action_button;
      Button adActionButton = (Button) ChildViewFinder.findChildView(id, rootView);
      if (adActionButton == null) {
        break missingId;
      }

      id = R.id.ad_choices_linearLayout;
      LinearLayout adChoicesLinearLayout = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (adChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.ad_cover_imageview;
      ImageView adCoverImageview = (ImageView) ChildViewFinder.findChildView(id, rootView);
      if (adCoverImageview == null) {
        break missingId;
      }

      id = R.id.ad_cover_layout;
      RelativeLayout adCoverLayout = (RelativeLayout) ChildViewFinder.findChildView(id, rootView);
      if (adCoverLayout == null) {
        break missingId;
      }

      id = R.id.ad_cover_mediaview;
      LinearLayout adCoverMediaview = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (adCoverMediaview == null) {
        break missingId;
      }

      id = R.id.ad_des_layout;
      ConstraintLayout adDesLayout = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
      if (adDesLayout == null) {
        break missingId;
      }

      id = R.id.ad_describe_textview;
      FontTextView adDescribeTextview = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (adDescribeTextview == null) {
        break missingId;
      }

      id = R.id.ad_icon_container;
      LinearLayout adIconContainer = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (adIconContainer == null) {
        break missingId;
      }

      id = R.id.ad_icon_imageview;
      ImageView adIconImageview = (ImageView) ChildViewFinder.findChildView(id, rootView);
      if (adIconImageview == null) {
        break missingId;
      }

      id = R.id.ad_icon_layout;
      RelativeLayout adIconLayout = (RelativeLayout) ChildViewFinder.findChildView(id, rootView);
      if (adIconLayout == null) {
        break missingId;
      }

      // Looked up as a descendant by id; unlike the root, it is not taken from the view passed in.
      id = R.id.ad_native_layout;
      LinearLayout adNativeLayout = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (adNativeLayout == null) {
        break missingId;
      }

      id = R.id.ad_title_textview;
      FontTextView adTitleTextview = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (adTitleTextview == null) {
        break missingId;
      }

      // The root is cast to CardView only after all twelve lookups succeed, so a root of another
      // class throws ClassCastException at this point.
      return new AdNativeCardLanBinding((CardView) rootView, adActionButton,
          adChoicesLinearLayout, adCoverImageview, adCoverLayout, adCoverMediaview, adDesLayout,
          adDescribeTextview, adIconContainer, adIconImageview, adIconLayout, adNativeLayout,
          adTitleTextview);
    }
    // getResourceName turns the failing id into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
