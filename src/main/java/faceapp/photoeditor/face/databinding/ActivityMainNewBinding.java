/*
 * Gives typed access to the twenty-four required views of the activity_main_new layout. Either
 * inflate overload builds the tree, and bind turns it into an instance. bind finds each view by ID
 * under the root and casts it, and it fails with the ID name on the first view it cannot find. The
 * root itself is kept private and returned by getRoot.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout. The DrawerLayout held in slideMenu is
   * therefore a descendant found by ID, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final LinearLayout btnAge;

  /**
   * Unlike the neighbouring LinearLayout entries, btn_face must be a ConstraintLayout in the
   * layout, or its cast in bind throws.
   */
  @NonNull
  public final ConstraintLayout btnFace;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnPortrait;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final FrameLayout fullScreenFragmentContainer;

  @NonNull
  public final FrameLayout fullScreenFragmentForPro;

  @NonNull
  public final FrameLayout fullScreenFragmentWhatsNew;

  @NonNull
  public final FrameLayout fullScreenSkip;

  @NonNull
  public final AppCompatImageView ivAge;

  @NonNull
  public final AppCompatImageView ivFace;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivPortrait;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final FrameLayout layoutViewContainer;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final FrameLayout menuRootContainer;

  /**
   * Looked up like any other child. Its cast succeeds only if the element with ID slide_menu is a
   * DrawerLayout or a subclass.
   */
  @NonNull
  public final DrawerLayout slideMenu;

  @NonNull
  public final FontTextView tvAge;

  @NonNull
  public final FontTextView tvFace;

  @NonNull
  public final FontTextView tvHome;

  @NonNull
  public final FontTextView tvPortrait;

  /**
   * Declared as the platform ImageView, so an AppCompatImageView or other subclass under
   * view_home_dot also passes the cast.
   */
  @NonNull
  public final ImageView viewHomeDot;

  /**
   * Only bind calls this, after every argument has passed its null check, so no field is ever
   * null.
   */
  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appAdLayoutBanner, @NonNull LinearLayout btnAge,
      @NonNull ConstraintLayout btnFace, @NonNull LinearLayout btnHome,
      @NonNull LinearLayout btnPortrait, @NonNull FrameLayout fullContainer,
      @NonNull FrameLayout fullScreenFragmentContainer,
      @NonNull FrameLayout fullScreenFragmentForPro,
      @NonNull FrameLayout fullScreenFragmentWhatsNew, @NonNull FrameLayout fullScreenSkip,
      @NonNull AppCompatImageView ivAge, @NonNull AppCompatImageView ivFace,
      @NonNull AppCompatImageView ivHome, @NonNull AppCompatImageView ivPortrait,
      @NonNull FrameLayout layoutAdContainer, @NonNull FrameLayout layoutViewContainer,
      @NonNull LinearLayout llBottomTab, @NonNull FrameLayout menuRootContainer,
      @NonNull DrawerLayout slideMenu, @NonNull FontTextView tvAge, @NonNull FontTextView tvFace,
      @NonNull FontTextView tvHome, @NonNull FontTextView tvPortrait,
      @NonNull ImageView viewHomeDot) {
    this.rootView = rootView;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.btnAge = btnAge;
    this.btnFace = btnFace;
    this.btnHome = btnHome;
    this.btnPortrait = btnPortrait;
    this.fullContainer = fullContainer;
    this.fullScreenFragmentContainer = fullScreenFragmentContainer;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.fullScreenFragmentWhatsNew = fullScreenFragmentWhatsNew;
    this.fullScreenSkip = fullScreenSkip;
    this.ivAge = ivAge;
    this.ivFace = ivFace;
    this.ivHome = ivHome;
    this.ivPortrait = ivPortrait;
    this.layoutAdContainer = layoutAdContainer;
    this.layoutViewContainer = layoutViewContainer;
    this.llBottomTab = llBottomTab;
    this.menuRootContainer = menuRootContainer;
    this.slideMenu = slideMenu;
    this.tvAge = tvAge;
    this.tvFace = tvFace;
    this.tvHome = tvHome;
    this.tvPortrait = tvPortrait;
    this.viewHomeDot = viewHomeDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the exact root passed to bind, so the fields and this root always belong to the
    // same tree.
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the layout root itself.
    // Attaching is done below instead, and the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    // Runs after any attaching, so a missing view throws only after root has joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID after the block ends, so the exception can name the view that
    // was not found.
    int id;
    // A break here skips the constructor call and reaches the throw. Since checks run top to
    // bottom, the reported ID is the first missing one in this order, even if later ones are
    // missing too.
    missingId: {
      id = R.id.app_ad_layout_banner;
      FrameLayout appAdLayoutBanner = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.btn_age;
      // Every lookup follows the same pattern: set id, find, cast, break on null. A found view of
      // the wrong type throws ClassCastException at the cast rather than the missing-view
      // exception.
      LinearLayout btnAge = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (btnAge == null) {
        break missingId;
      }

      id = R.id.btn_face;
      ConstraintLayout btnFace = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_home;
      LinearLayout btnHome = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_portrait;
      LinearLayout btnPortrait = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (btnPortrait == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment_container;
      FrameLayout fullScreenFragmentContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (fullScreenFragmentContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment_for_pro;
      FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment_whats_new;
      FrameLayout fullScreenFragmentWhatsNew = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (fullScreenFragmentWhatsNew == null) {
        break missingId;
      }

      id = R.id.full_screen_skip;
      FrameLayout fullScreenSkip = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (fullScreenSkip == null) {
        break missingId;
      }

      id = R.id.iv_age;
      AppCompatImageView ivAge = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.iv_face;
      AppCompatImageView ivFace = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_home;
      AppCompatImageView ivHome = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      AppCompatImageView ivPortrait = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.layout_view_container;
      FrameLayout layoutViewContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (layoutViewContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tab;
      LinearLayout llBottomTab = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.menu_root_container;
      FrameLayout menuRootContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (menuRootContainer == null) {
        break missingId;
      }

      id = R.id.slide_menu;
      DrawerLayout slideMenu = (DrawerLayout) ChildViewFinder.findChild(id, rootView);
      if (slideMenu == null) {
        break missingId;
      }

      id = R.id.tv_age;
      FontTextView tvAge = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_face;
      FontTextView tvFace = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_home;
      FontTextView tvHome = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_portrait;
      FontTextView tvPortrait = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvPortrait == null) {
        break missingId;
      }

      id = R.id.view_home_dot;
      ImageView viewHomeDot = (ImageView) ChildViewFinder.findChild(id, rootView);
      if (viewHomeDot == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned views. The arguments line up
      // positionally with the constructor, and many adjacent ones share a type, so an order slip
      // would compile unnoticed.
      return new ActivityMainNewBinding((ConstraintLayout) rootView, appAdLayoutBanner, btnAge,
          btnFace, btnHome, btnPortrait, fullContainer, fullScreenFragmentContainer,
          fullScreenFragmentForPro, fullScreenFragmentWhatsNew, fullScreenSkip, ivAge, ivFace, ivHome,
          ivPortrait, layoutAdContainer, layoutViewContainer, llBottomTab, menuRootContainer,
          slideMenu, tvAge, tvFace, tvHome, tvPortrait, viewHomeDot);
    }
    // Turns the failed ID into its full package:type/entry resource name. For example, if iv_home
    // were the first missing view, the message would end in id/iv_home.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers to handle it, and a layout that drifts from these
    // fields fails the moment it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
