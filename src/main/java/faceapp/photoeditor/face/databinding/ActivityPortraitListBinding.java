/*
 * Binds the views of the activity_portrait_list layout into one holder whose fields never change
 * after creation. inflate builds the view tree, and bind looks up 32 children by ID in a fixed
 * order, treating the root itself as the 33rd field. A missing child ends binding with a
 * NullPointerException naming its ID, so a built object never holds a null field. The root must be
 * a ConstraintLayout, because bind casts it twice: once for layoutView and once for the
 * constructor's root argument. Every successful bind creates a new object, and instances share no
 * state.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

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

public final class ActivityPortraitListBinding implements ViewBinding {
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
  public final FrameLayout fullScreenFragmentForPro;

  @NonNull
  public final FontTextView history;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView ivCloseRole;

  @NonNull
  public final ShapeableImageView ivDarkSkin;

  /**
   * Bound as a FontTextView, not an image view. bind's cast enforces this, so the layout must
   * declare a FontTextView for this ID.
   */
  @NonNull
  public final FontTextView ivHistoryTips;

  @NonNull
  public final AppCompatImageView ivSelectRole;

  @NonNull
  public final AppCompatImageView ivSelectRoleTips;

  @NonNull
  public final ShapeableImageView ivWhiteSkin;

  @NonNull
  public final ShapeableImageView ivYellowSkin;

  /**
   * bind fills this field from rootView itself, without any ID lookup. layoutView and getRoot()
   * therefore always refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutView;

  /**
   * All three skin containers are bound as ConstraintLayout, unlike llHistoryTips and llRoleTips,
   * which are LinearLayout. Each cast has to match the class the layout actually declares.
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

  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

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
   * The 34 parameters include ten FontTextView and six ConstraintLayout values. Swapping two
   * arguments of the same type would still compile but attach views to the wrong fields, so this
   * order must stay in step with the call in bind.
   */
  private ActivityPortraitListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSelectFemale, @NonNull LinearLayout btnSelectMale,
      @NonNull ConstraintLayout clSelectRole, @NonNull FrameLayout flBg,
      @NonNull FrameLayout fullScreenFragmentForPro, @NonNull FontTextView history,
      @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView ivCloseRole,
      @NonNull ShapeableImageView ivDarkSkin, @NonNull FontTextView ivHistoryTips,
      @NonNull AppCompatImageView ivSelectRole, @NonNull AppCompatImageView ivSelectRoleTips,
      @NonNull ShapeableImageView ivWhiteSkin, @NonNull ShapeableImageView ivYellowSkin,
      @NonNull ConstraintLayout layoutView, @NonNull ConstraintLayout llDarkSkin,
      @NonNull LinearLayout llHistoryTips, @NonNull LinearLayout llRoleTips,
      @NonNull ConstraintLayout llWhiteSkin, @NonNull ConstraintLayout llYellowSkin,
      @NonNull FrameLayout notch, @NonNull RecyclerView rvAll, @NonNull RecyclerView rvForYou,
      @NonNull View topBar, @NonNull View topSpace, @NonNull FontTextView tvAll,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvForYou,
      @NonNull FontTextView tvGenderTitle, @NonNull FontTextView tvHistoryTips,
      @NonNull FontTextView tvSelectRoleTips, @NonNull FontTextView tvSelectSkin,
      @NonNull FontTextView tvSelectTitle) {
    // rootView and layoutView receive the same instance from bind.
    this.rootView = rootView;
    this.btnSelectFemale = btnSelectFemale;
    this.btnSelectMale = btnSelectMale;
    this.clSelectRole = clSelectRole;
    this.flBg = flBg;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.history = history;
    this.iconBack = iconBack;
    this.ivCloseRole = ivCloseRole;
    this.ivDarkSkin = ivDarkSkin;
    this.ivHistoryTips = ivHistoryTips;
    this.ivSelectRole = ivSelectRole;
    this.ivSelectRoleTips = ivSelectRoleTips;
    this.ivWhiteSkin = ivWhiteSkin;
    this.ivYellowSkin = ivYellowSkin;
    this.layoutView = layoutView;
    this.llDarkSkin = llDarkSkin;
    this.llHistoryTips = llHistoryTips;
    this.llRoleTips = llRoleTips;
    this.llWhiteSkin = llWhiteSkin;
    this.llYellowSkin = llYellowSkin;
    this.notch = notch;
    this.rvAll = rvAll;
    this.rvForYou = rvForYou;
    this.topBar = topBar;
    this.topSpace = topSpace;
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
    return rootView;
  }

  @NonNull
  public static ActivityPortraitListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no effect until the view is placed in
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build fitting layout params; attaching is done
    // separately just below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_portrait_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break out of this block skips the constructor call and reaches the throw. The return
    // inside is the only other way out.
    missingId: {
      id = R.id.btnSelectFemale;
      LinearLayout btnSelectFemale = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      // The first null in this order decides the message. For example, if both btnSelectFemale and
      // tvConfirm are missing, the exception names btnSelectFemale because it is checked first.
      if (btnSelectFemale == null) {
        break missingId;
      }

      id = R.id.btnSelectMale;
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

      id = R.id.full_screen_fragment_for_pro;
      FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.history;
      FontTextView history = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (history == null) {
        break missingId;
      }

      id = R.id.iconBack;
      // A view found under an ID but of another class fails its cast with a ClassCastException,
      // which is separate from the missing-view NullPointerException below.
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ivCloseRole;
      AppCompatImageView ivCloseRole = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivCloseRole == null) {
        break missingId;
      }

      id = R.id.ivDarkSkin;
      ShapeableImageView ivDarkSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivDarkSkin == null) {
        break missingId;
      }

      id = R.id.ivHistoryTips;
      // The cast targets FontTextView even though the field's prefix matches the image fields near
      // it.
      FontTextView ivHistoryTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivHistoryTips == null) {
        break missingId;
      }

      id = R.id.ivSelectRole;
      AppCompatImageView ivSelectRole = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivSelectRole == null) {
        break missingId;
      }

      id = R.id.ivSelectRoleTips;
      AppCompatImageView ivSelectRoleTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivSelectRoleTips == null) {
        break missingId;
      }

      id = R.id.ivWhiteSkin;
      ShapeableImageView ivWhiteSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivWhiteSkin == null) {
        break missingId;
      }

      id = R.id.ivYellowSkin;
      ShapeableImageView ivYellowSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivYellowSkin == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the ivYellowSkin value. That is harmless because that
      // lookup succeeded and the next step overwrites id. A root that is not a ConstraintLayout
      // fails here, before the remaining 19 lookups run.
      ConstraintLayout layoutView = (ConstraintLayout) rootView;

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

      id = R.id.rvAll;
      RecyclerView rvAll = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rvForYou;
      RecyclerView rvForYou = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvForYou == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // topBar and topSpace stay plain View, so any view class with these IDs passes.
      View topBar = ChildViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvAll;
      FontTextView tvAll = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvForYou;
      FontTextView tvForYou = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvForYou == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      FontTextView tvGenderTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvHistoryTips;
      FontTextView tvHistoryTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvHistoryTips == null) {
        break missingId;
      }

      id = R.id.tvSelectRoleTips;
      FontTextView tvSelectRoleTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectRoleTips == null) {
        break missingId;
      }

      id = R.id.tvSelectSkin;
      FontTextView tvSelectSkin = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectSkin == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      FontTextView tvSelectTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root is cast again
      // here, so it is passed both as rootView and, already cast, as layoutView.
      return new ActivityPortraitListBinding((ConstraintLayout) rootView, btnSelectFemale,
          btnSelectMale, clSelectRole, flBg, fullScreenFragmentForPro, history, iconBack,
          ivCloseRole, ivDarkSkin, ivHistoryTips, ivSelectRole, ivSelectRoleTips, ivWhiteSkin,
          ivYellowSkin, layoutView, llDarkSkin, llHistoryTips, llRoleTips, llWhiteSkin,
          llYellowSkin, notch, rvAll, rvForYou, topBar, topSpace, tvAll, tvConfirm, tvForYou,
          tvGenderTitle, tvHistoryTips, tvSelectRoleTips, tvSelectSkin, tvSelectTitle);
    }
    // id holds the value of the lookup that returned null. getResourceName renders it as
    // package:id/name, for example one ending in :id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
