/*
 * Turns the fragment_portrait layout into a typed holder of its views. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up every required child by id in a
 * fixed order and casts each one to its declared type. Only when all are found does it call the
 * private constructor, which stores each view in a final field. A missing view stops the lookups
 * at once and raises an exception naming that id, so a holder never exists with a null view. The
 * root must be a ConstraintLayout, since bind casts it to one for getRoot.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Instances come only from bind, so every public field here is set once and refers to a view
 * inside the tree that getRoot returns.
 */
public final class FragmentPortraitBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSelectFemale;

  @NonNull
  public final LinearLayout btnSelectMale;

  @NonNull
  public final ConstraintLayout clSelectRole;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final AppCompatImageView ivCloseRole;

  @NonNull
  public final ShapeableImageView ivDarkSkin;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivHistoryTips;

  @NonNull
  public final AppCompatImageView ivSelectRole;

  @NonNull
  public final AppCompatImageView ivSelectRoleTips;

  @NonNull
  public final ShapeableImageView ivWhiteSkin;

  @NonNull
  public final ShapeableImageView ivYellowSkin;

  /**
   * Declared as a ConstraintLayout because bind casts the ll_dark_skin lookup to that class; the
   * same holds for llWhiteSkin and llYellowSkin.
   */
  @NonNull
  public final ConstraintLayout llDarkSkin;

  @NonNull
  public final LinearLayout llHistoryTips;

  @NonNull
  public final LinearLayout llRoleTips;

  @NonNull
  public final ConstraintLayout llWhiteSkin;

  @NonNull
  public final ConstraintLayout llYellowSkin;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvForYou;

  /**
   * Held as a plain View because bind applies no cast to the top_bar lookup, so any view class in
   * the layout fits.
   */
  @NonNull
  public final View topBar;

  /**
   * Also uncast, so this field accepts whatever view class top_space_fragment has.
   */
  @NonNull
  public final View topSpaceFragment;

  @NonNull
  public final FontTextView tvAll;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvForYou;

  @NonNull
  public final FontTextView tvGenderTitle;

  @NonNull
  public final FontTextView tvHistoryTips;

  @NonNull
  public final FontTextView tvSelectRoleTips;

  @NonNull
  public final FontTextView tvSelectSkin;

  @NonNull
  public final FontTextView tvSelectTitle;

  /**
   * Private so that every instance has passed bind's null checks. The argument order must match
   * the call at the end of bind exactly: many arguments share a type, so a swapped pair would
   * still compile but put views in the wrong fields.
   */
  private FragmentPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSelectFemale, @NonNull LinearLayout btnSelectMale,
      @NonNull ConstraintLayout clSelectRole, @NonNull FrameLayout flBg,
      @NonNull AppCompatImageView ivCloseRole, @NonNull ShapeableImageView ivDarkSkin,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivHistoryTips,
      @NonNull AppCompatImageView ivSelectRole, @NonNull AppCompatImageView ivSelectRoleTips,
      @NonNull ShapeableImageView ivWhiteSkin, @NonNull ShapeableImageView ivYellowSkin,
      @NonNull ConstraintLayout llDarkSkin, @NonNull LinearLayout llHistoryTips,
      @NonNull LinearLayout llRoleTips, @NonNull ConstraintLayout llWhiteSkin,
      @NonNull ConstraintLayout llYellowSkin, @NonNull FrameLayout notch,
      @NonNull RecyclerView rvAll, @NonNull RecyclerView rvForYou, @NonNull View topBar,
      @NonNull View topSpaceFragment, @NonNull FontTextView tvAll, @NonNull FontTextView tvConfirm,
      @NonNull FontTextView tvForYou, @NonNull FontTextView tvGenderTitle,
      @NonNull FontTextView tvHistoryTips, @NonNull FontTextView tvSelectRoleTips,
      @NonNull FontTextView tvSelectSkin, @NonNull FontTextView tvSelectTitle) {
    // Stores each argument unchanged; no view is looked up or modified here.
    this.rootView = rootView;
    this.btnSelectFemale = btnSelectFemale;
    this.btnSelectMale = btnSelectMale;
    this.clSelectRole = clSelectRole;
    this.flBg = flBg;
    this.ivCloseRole = ivCloseRole;
    this.ivDarkSkin = ivDarkSkin;
    this.ivHistory = ivHistory;
    this.ivHistoryTips = ivHistoryTips;
    this.ivSelectRole = ivSelectRole;
    this.ivSelectRoleTips = ivSelectRoleTips;
    this.ivWhiteSkin = ivWhiteSkin;
    this.ivYellowSkin = ivYellowSkin;
    this.llDarkSkin = llDarkSkin;
    this.llHistoryTips = llHistoryTips;
    this.llRoleTips = llRoleTips;
    this.llWhiteSkin = llWhiteSkin;
    this.llYellowSkin = llYellowSkin;
    this.notch = notch;
    this.rvAll = rvAll;
    this.rvForYou = rvForYou;
    this.topBar = topBar;
    this.topSpaceFragment = topSpaceFragment;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
    this.tvForYou = tvForYou;
    this.tvGenderTitle = tvGenderTitle;
    this.tvHistoryTips = tvHistoryTips;
    this.tvSelectRoleTips = tvSelectRoleTips;
    this.tvSelectSkin = tvSelectSkin;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that was given to bind, so repeated calls yield the same object.
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so nothing is attached
   * and no parent supplies layout params for the root.
   */
  @NonNull
  public static FragmentPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false, so the inflater returns the inflated root itself rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_portrait, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Checks the required views one by one. Each block sets id before its lookup, so when a lookup
   * returns null the break leaves id holding that view's id. Only the first missing view is
   * reported, even if several are absent. A view of the wrong class fails with a
   * ClassCastException from its cast, not with the message below.
   */
  @NonNull
  public static FragmentPortraitBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Labeled block: a break jumps past the return to the error lines after the block, so reaching
    // those lines always means some lookup returned null.
    missingId: {
      // Lookups follow the constructor's field order; reordering them changes which id is named
      // when more than one view is missing.
      id = R.id.btn_select_female;
      LinearLayout btnSelectFemale = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnSelectFemale == null) {
        break missingId;
      }

      id = R.id.btn_select_male;
      LinearLayout btnSelectMale = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnSelectMale == null) {
        break missingId;
      }

      id = R.id.cl_select_role;
      ConstraintLayout clSelectRole = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clSelectRole == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_close_role;
      AppCompatImageView ivCloseRole = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivCloseRole == null) {
        break missingId;
      }

      id = R.id.iv_dark_skin;
      ShapeableImageView ivDarkSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivDarkSkin == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_history_tips;
      AppCompatImageView ivHistoryTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivHistoryTips == null) {
        break missingId;
      }

      id = R.id.iv_select_role;
      AppCompatImageView ivSelectRole = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivSelectRole == null) {
        break missingId;
      }

      id = R.id.iv_select_role_tips;
      AppCompatImageView ivSelectRoleTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivSelectRoleTips == null) {
        break missingId;
      }

      id = R.id.iv_white_skin;
      ShapeableImageView ivWhiteSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivWhiteSkin == null) {
        break missingId;
      }

      id = R.id.iv_yellow_skin;
      ShapeableImageView ivYellowSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivYellowSkin == null) {
        break missingId;
      }

      id = R.id.ll_dark_skin;
      ConstraintLayout llDarkSkin = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llDarkSkin == null) {
        break missingId;
      }

      id = R.id.ll_history_tips;
      LinearLayout llHistoryTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llHistoryTips == null) {
        break missingId;
      }

      id = R.id.ll_role_tips;
      LinearLayout llRoleTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llRoleTips == null) {
        break missingId;
      }

      id = R.id.ll_white_skin;
      ConstraintLayout llWhiteSkin = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llWhiteSkin == null) {
        break missingId;
      }

      id = R.id.ll_yellow_skin;
      ConstraintLayout llYellowSkin = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llYellowSkin == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.rv_all;
      RecyclerView rvAll = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rv_for_you;
      RecyclerView rvForYou = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvForYou == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // No cast here, matching the plain View field.
      View topBar = ChildViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      id = R.id.tv_all;
      FontTextView tvAll = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_for_you;
      FontTextView tvForYou = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvForYou == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      FontTextView tvGenderTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_history_tips;
      FontTextView tvHistoryTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvHistoryTips == null) {
        break missingId;
      }

      id = R.id.tv_select_role_tips;
      FontTextView tvSelectRoleTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectRoleTips == null) {
        break missingId;
      }

      id = R.id.tv_select_skin;
      FontTextView tvSelectSkin = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectSkin == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      FontTextView tvSelectTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The root cast throws a ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentPortraitBinding((ConstraintLayout) rootView, btnSelectFemale,
          btnSelectMale, clSelectRole, flBg, ivCloseRole, ivDarkSkin, ivHistory, ivHistoryTips,
          ivSelectRole, ivSelectRoleTips, ivWhiteSkin, ivYellowSkin, llDarkSkin, llHistoryTips,
          llRoleTips, llWhiteSkin, llYellowSkin, notch, rvAll, rvForYou, topBar, topSpaceFragment,
          tvAll, tvConfirm, tvForYou, tvGenderTitle, tvHistoryTips, tvSelectRoleTips, tvSelectSkin,
          tvSelectTitle);
    }
    // Turns the numeric id left by the break into its full resource name. For example, if rv_all
    // were absent, the checks stop at that block with id equal to R.id.rv_all, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so the caller learns which view the
    // layout lacks instead of hitting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
