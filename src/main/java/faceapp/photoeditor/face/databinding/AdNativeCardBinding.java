/*
 * Binds the ad_native_card layout, whose root is a LinearLayout holding a button, two images with
 * their containing layouts, and title and description texts. inflate builds the tree and passes it
 * to bind. bind looks up ten ids in order, casts each one to its declared class and hands them to
 * the private constructor, so every public field is non-null in a returned instance. The first id
 * that is not found ends the lookups with a NullPointerException naming that resource. The
 * instance holds only these final references into the bound tree.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class AdNativeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adActionButton;

  @NonNull
  public final ImageView adCoverImageview;

  @NonNull
  public final RelativeLayout adCoverLayout;

  @NonNull
  public final LinearLayout adCoverMediaview;

  @NonNull
  public final LinearLayout adDesLayout;

  @NonNull
  public final TextView adDescribeTextview;

  @NonNull
  public final LinearLayout adIconContainer;

  @NonNull
  public final ImageView adIconImageview;

  @NonNull
  public final RelativeLayout adIconLayout;

  @NonNull
  public final TextView adTitleTextview;

  private AdNativeCardBinding(@NonNull LinearLayout rootView, @NonNull Button adActionButton,
      @NonNull ImageView adCoverImageview, @NonNull RelativeLayout adCoverLayout,
      @NonNull LinearLayout adCoverMediaview, @NonNull LinearLayout adDesLayout,
      @NonNull TextView adDescribeTextview, @NonNull LinearLayout adIconContainer,
      @NonNull ImageView adIconImageview, @NonNull RelativeLayout adIconLayout,
      @NonNull TextView adTitleTextview) {
    this.rootView = rootView;
    this.adActionButton = adActionButton;
    this.adCoverImageview = adCoverImageview;
    this.adCoverLayout = adCoverLayout;
    this.adCoverMediaview = adCoverMediaview;
    this.adDesLayout = adDesLayout;
    this.adDescribeTextview = adDescribeTextview;
    this.adIconContainer = adIconContainer;
    this.adIconImageview = adIconImageview;
    this.adIconLayout = adIconLayout;
    this.adTitleTextview = adTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent afterwards only when
   * attachToParent is true, so parent must be non-null in that case. A failing bind then leaves
   * the root already attached.
   */
  @NonNull
  public static AdNativeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_native_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * AdNativeCardLanBinding uses the same id constants but casts ad_des_layout to ConstraintLayout
   * and both texts to FontTextView. A tree from one layout is therefore not meant for the other's
   * bind, where a class mismatch throws ClassCastException.
   */
  @NonNull
  public static AdNativeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return with id still naming the failed lookup. For example, if
    // ad_action_button is found but ad_cover_imageview is not, the message names
    // ad_cover_imageview and the remaining eight ids are never checked.
    missingId: {
      id = R.id.ad_action_button;
      Button adActionButton = (Button) ChildViewFinder.findChildView(id, rootView);
      if (adActionButton == null) {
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
      LinearLayout adDesLayout = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (adDesLayout == null) {
        break missingId;
      }

      id = R.id.ad_describe_textview;
      TextView adDescribeTextview = (TextView) ChildViewFinder.findChildView(id, rootView);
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

      id = R.id.ad_title_textview;
      TextView adTitleTextview = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (adTitleTextview == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than earlier.
      return new AdNativeCardBinding((LinearLayout) rootView, adActionButton, adCoverImageview,
          adCoverLayout, adCoverMediaview, adDesLayout, adDescribeTextview, adIconContainer,
          adIconImageview, adIconLayout, adTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
