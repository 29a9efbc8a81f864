/*
 * Binds the children of the edit_layout_view layout resource to typed final fields, so callers can
 * reach each child without doing their own lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up every required child id in a fixed order, casts each view
 * to its declared type, and hands all of them to the private constructor in one call. The first id
 * that yields null stops the lookups and is thrown as a NullPointerException naming that resource,
 * so a binding never exists with a null field. One child is wrapped in its own nested binding
 * instead of being kept as a raw view.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;
import faceapp.photoeditor.face.makeup.view.MakeUpColorView;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.SafeViewFlipper;
import faceapp.photoeditor.face.widget.EraserSizeView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * new or rebuilt hierarchy needs a fresh call to bind rather than an update of this object.
 */
public final class EditLayoutViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to ConstraintLayout, so a
   * root of any other class fails with ClassCastException before this object is created.
   */
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set from a lookup that bind has already checked for
   * null, so callers need no null check of their own.
   */
  public final CustomLottieAnimationView afterEffect;

  public final FrameLayout bodyEditorContainer;

  public final FrameLayout bottomLayout;

  public final FrameLayout bottomLayout1;

  public final ConstraintLayout bottomLayoutParent;

  public final FrameLayout bottomLayoutSub;

  public final FrameLayout bottomLayoutSuper;

  public final AppCompatImageView btnCompare;

  public final CardView cardColor;

  public final CardView cardSize;

  public final ConstraintLayout clSmoothTips;

  public final FrameLayout containerCard;

  public final FrameLayout containerGetSameOne;

  public final SafeViewFlipper cvfFlipper;

  public final AppCompatImageView editPro;

  /**
   * Typed as the app's own FacePicEditorView, and bind casts to that class. The layout must
   * therefore declare that class, or a subclass of it, under edit_view.
   */
  public final FacePicEditorView editView;

  public final MakeUpColorView eyeBrowsColorView;

  public final FrameLayout flMakeupTips;

  public final FrameLayout fullContainerRemovePro;

  public final FrameLayout fullContainerSelectFace;

  public final FrameLayout fullContainerSwapFace;

  public final FrameLayout fullContainerUnlockAd;

  public final FrameLayout fullMask;

  public final RadioGroup genderRadioGroup;

  public final AppCompatImageView iconBack;

  public final AppCompatImageView ivMakeupTips;

  public final AppCompatImageView ivSelectFace;

  public final AppCompatImageView ivSmoothTips;

  public final AppCompatImageView ivWrinkleHelp;

  public final LinearLayout llGenderTip;

  public final LinearLayout llRemoveWrinkle;

  public final LinearLayout llSmoothTips;

  public final FrameLayout middleLayoutParent;

  public final FrameLayout notch;

  /**
   * Holds the binding built for the subtree at progressbar_layout_1 rather than that view itself,
   * so callers go through the nested binding to reach its contents.
   */
  public final IndeterminateProgressDialogBinding progressbarLayout1;

  public final RadioButton rbFemale;

  public final RadioButton rbMale;

  public final RecyclerView rvColor;

  public final RecyclerView rvSize;

  public final AppCompatImageView save;

  public final FrameLayout subEditorContainer;

  public final EraserSizeView tattooEraserPreview;

  /**
   * Typed as plain View because bind does no cast for this id, so the layout may use any view
   * class here; the same holds for topSpace below.
   */
  public final View topBar;

  public final View topSpace;

  public final FontTextView tvFreePro;

  public final FontTextView tvNoFaceTips;

  public final FontTextView tvRemoveTipsText;

  public final FontTextView tvReportIssue;

  public final FontTextView tvReportIssueSuccess;

  public final FontTextView tvSmoothOk;

  public final FontTextView tvTipsScroll;

  /**
   * References the stub itself. Android removes a ViewStub from its parent when it is inflated, so
   * after inflation this field still points at the detached stub, not at the inflated content; the
   * same holds for vsSubEdit.
   */
  public final ViewStub vsRemoveBottom;

  public final ViewStub vsSubEdit;

  /**
   * Only stores its arguments. All lookup, casting and null checking happen in bind, which is the
   * only caller in this class.
   */
  private EditLayoutViewBinding(ConstraintLayout rootView,
      CustomLottieAnimationView afterEffect, FrameLayout bodyEditorContainer,
      FrameLayout bottomLayout, FrameLayout bottomLayout1,
      ConstraintLayout bottomLayoutParent, FrameLayout bottomLayoutSub,
      FrameLayout bottomLayoutSuper, AppCompatImageView btnCompare,
      CardView cardColor, CardView cardSize,
      ConstraintLayout clSmoothTips, FrameLayout containerCard,
      FrameLayout containerGetSameOne, SafeViewFlipper cvfFlipper,
      AppCompatImageView editPro, FacePicEditorView editView,
      MakeUpColorView eyeBrowsColorView, FrameLayout flMakeupTips,
      FrameLayout fullContainerRemovePro, FrameLayout fullContainerSelectFace,
      FrameLayout fullContainerSwapFace, FrameLayout fullContainerUnlockAd,
      FrameLayout fullMask, RadioGroup genderRadioGroup,
      AppCompatImageView iconBack, AppCompatImageView ivMakeupTips,
      AppCompatImageView ivSelectFace, AppCompatImageView ivSmoothTips,
      AppCompatImageView ivWrinkleHelp, LinearLayout llGenderTip,
      LinearLayout llRemoveWrinkle, LinearLayout llSmoothTips,
      FrameLayout middleLayoutParent, FrameLayout notch,
      IndeterminateProgressDialogBinding progressbarLayout1, RadioButton rbFemale,
      RadioButton rbMale, RecyclerView rvColor, RecyclerView rvSize,
      AppCompatImageView save, FrameLayout subEditorContainer,
      EraserSizeView tattooEraserPreview, View topBar, View topSpace,
      FontTextView tvFreePro, FontTextView tvNoFaceTips,
      FontTextView tvRemoveTipsText, FontTextView tvReportIssue,
      FontTextView tvReportIssueSuccess, FontTextView tvSmoothOk,
      FontTextView tvTipsScroll, ViewStub vsRemoveBottom,
      ViewStub vsSubEdit) {
    // Each argument is assigned as given, with no copying and no checks; rejecting nulls is left
    // entirely to bind.
    this.rootView = rootView;
    this.afterEffect = afterEffect;
    this.bodyEditorContainer = bodyEditorContainer;
    this.bottomLayout = bottomLayout;
    this.bottomLayout1 = bottomLayout1;
    this.bottomLayoutParent = bottomLayoutParent;
    this.bottomLayoutSub = bottomLayoutSub;
    this.bottomLayoutSuper = bottomLayoutSuper;
    this.btnCompare = btnCompare;
    this.cardColor = cardColor;
    this.cardSize = cardSize;
    this.clSmoothTips = clSmoothTips;
    this.containerCard = containerCard;
    this.containerGetSameOne = containerGetSameOne;
    this.cvfFlipper = cvfFlipper;
    this.editPro = editPro;
    this.editView = editView;
    this.eyeBrowsColorView = eyeBrowsColorView;
    this.flMakeupTips = flMakeupTips;
    this.fullContainerRemovePro = fullContainerRemovePro;
    this.fullContainerSelectFace = fullContainerSelectFace;
    this.fullContainerSwapFace = fullContainerSwapFace;
    this.fullContainerUnlockAd = fullContainerUnlockAd;
    this.fullMask = fullMask;
    this.genderRadioGroup = genderRadioGroup;
    this.iconBack = iconBack;
    this.ivMakeupTips = ivMakeupTips;
    this.ivSelectFace = ivSelectFace;
    this.ivSmoothTips = ivSmoothTips;
    this.ivWrinkleHelp = ivWrinkleHelp;
    this.llGenderTip = llGenderTip;
    this.llRemoveWrinkle = llRemoveWrinkle;
    this.llSmoothTips = llSmoothTips;
    this.middleLayoutParent = middleLayoutParent;
    this.notch = notch;
    this.progressbarLayout1 = progressbarLayout1;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rvColor = rvColor;
    this.rvSize = rvSize;
    this.save = save;
    this.subEditorContainer = subEditorContainer;
    this.tattooEraserPreview = tattooEraserPreview;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.tvFreePro = tvFreePro;
    this.tvNoFaceTips = tvNoFaceTips;
    this.tvRemoveTipsText = tvRemoveTipsText;
    this.tvReportIssue = tvReportIssue;
    this.tvReportIssueSuccess = tvReportIssueSuccess;
    this.tvSmoothOk = tvSmoothOk;
    this.tvTipsScroll = tvTipsScroll;
    this.vsRemoveBottom = vsRemoveBottom;
    this.vsSubEdit = vsSubEdit;
  }

  /**
   * Returns the exact root that was passed to bind, already narrowed to ConstraintLayout, so
   * callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and stays detached until
   * the caller adds it somewhere.
   */
  public static EditLayoutViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditLayoutViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent still supplies
    // the root's layout params, and the view is added by hand below, so root is always the
    // layout's own root and never the parent, which is what inflate would return with attachToRoot
    // true.
    View root = inflater.inflate(R.layout.edit_layout_view, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    // The add happens before bind runs, so if a child is missing the exception is thrown after the
    // view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the returned binding's root is the same view the parent now
    // holds.
    return bind(root);
  }

  /**
   * Accepts any root view, not only one from inflate, as long as it is a ConstraintLayout
   * containing every id looked up below, each with a matching view class.
   */
  public static EditLayoutViewBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit. Each break skips all later lookups and
    // the return, so the code after the block runs only when a view is missing, and id then still
    // holds the id that failed.
    missingId: {
      id = R.id.after_effect;
      // Lookups run in this fixed order and only the first missing id is reported. For example, if
      // both after_effect and save are absent, the exception names after_effect and save is never
      // searched for.
      CustomLottieAnimationView afterEffect = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (afterEffect == null) {
        break missingId;
      }

      id = R.id.body_editor_container;
      FrameLayout bodyEditorContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bodyEditorContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // A view that is found under the id but has a different class fails at the cast with
      // ClassCastException, not with the missing-view exception. This holds for every typed lookup
      // here.
      FrameLayout bottomLayout = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_1;
      FrameLayout bottomLayout1 = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomLayout1 == null) {
        break missingId;
      }

      id = R.id.bottom_layout_parent;
      ConstraintLayout bottomLayoutParent = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomLayoutParent == null) {
        break missingId;
      }

      id = R.id.bottom_layout_sub;
      FrameLayout bottomLayoutSub = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomLayoutSub == null) {
        break missingId;
      }

      id = R.id.bottom_layout_super;
      FrameLayout bottomLayoutSuper = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomLayoutSuper == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      AppCompatImageView btnCompare = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.card_color;
      CardView cardColor = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardColor == null) {
        break missingId;
      }

      id = R.id.card_size;
      CardView cardSize = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardSize == null) {
        break missingId;
      }

      id = R.id.cl_smooth_tips;
      ConstraintLayout clSmoothTips = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clSmoothTips == null) {
        break missingId;
      }

      id = R.id.container_card;
      FrameLayout containerCard = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.container_get_same_one;
      FrameLayout containerGetSameOne = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (containerGetSameOne == null) {
        break missingId;
      }

      id = R.id.cvf_flipper;
      SafeViewFlipper cvfFlipper = (SafeViewFlipper) ChildViewFinder.findChildViewById(id, rootView);
      if (cvfFlipper == null) {
        break missingId;
      }

      id = R.id.edit_pro;
      AppCompatImageView editPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (editPro == null) {
        break missingId;
      }

      id = R.id.edit_view;
      FacePicEditorView editView = (FacePicEditorView) ChildViewFinder.findChildViewById(id, rootView);
      if (editView == null) {
        break missingId;
      }

      id = R.id.eye_brows_color_view;
      MakeUpColorView eyeBrowsColorView = (MakeUpColorView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeBrowsColorView == null) {
        break missingId;
      }

      id = R.id.fl_makeup_tips;
      FrameLayout flMakeupTips = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (flMakeupTips == null) {
        break missingId;
      }

      id = R.id.full_container_remove_pro;
      FrameLayout fullContainerRemovePro = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullContainerRemovePro == null) {
        break missingId;
      }

      id = R.id.full_container_select_face;
      FrameLayout fullContainerSelectFace = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullContainerSelectFace == null) {
        break missingId;
      }

      id = R.id.full_container_swap_face;
      FrameLayout fullContainerSwapFace = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullContainerSwapFace == null) {
        break missingId;
      }

      id = R.id.full_container_unlock_ad;
      FrameLayout fullContainerUnlockAd = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullContainerUnlockAd == null) {
        break missingId;
      }

      id = R.id.full_mask;
      FrameLayout fullMask = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullMask == null) {
        break missingId;
      }

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = (RadioGroup) ChildViewFinder.findChildViewById(id, rootView);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_makeup_tips;
      AppCompatImageView ivMakeupTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivMakeupTips == null) {
        break missingId;
      }

      id = R.id.iv_select_face;
      AppCompatImageView ivSelectFace = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivSelectFace == null) {
        break missingId;
      }

      id = R.id.iv_smooth_tips;
      AppCompatImageView ivSmoothTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivSmoothTips == null) {
        break missingId;
      }

      id = R.id.iv_wrinkle_help;
      AppCompatImageView ivWrinkleHelp = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivWrinkleHelp == null) {
        break missingId;
      }

      id = R.id.ll_gender_tip;
      LinearLayout llGenderTip = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llGenderTip == null) {
        break missingId;
      }

      id = R.id.ll_remove_wrinkle;
      LinearLayout llRemoveWrinkle = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llRemoveWrinkle == null) {
        break missingId;
      }

      id = R.id.ll_smooth_tips;
      LinearLayout llSmoothTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llSmoothTips == null) {
        break missingId;
      }

      id = R.id.middle_layout_parent;
      FrameLayout middleLayoutParent = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (middleLayoutParent == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.progressbar_layout_1;
      // Taken as a plain View and not cast, because the field keeps the nested binding built from
      // this view, not the view itself.
      View progressbarLayout1 = ChildViewFinder.findChildViewById(id, rootView);
      if (progressbarLayout1 == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null. Whatever
      // it requires of its own subtree becomes a requirement of this layout too.
      IndeterminateProgressDialogBinding binding_progressbarLayout1 = IndeterminateProgressDialogBinding.bind(progressbarLayout1);

      id = R.id.rb_female;
      RadioButton rbFemale = (RadioButton) ChildViewFinder.findChildViewById(id, rootView);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = (RadioButton) ChildViewFinder.findChildViewById(id, rootView);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.sub_editor_container;
      FrameLayout subEditorContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subEditorContainer == null) {
        break missingId;
      }

      id = R.id.tattoo_eraser_preview;
      EraserSizeView tattooEraserPreview = (EraserSizeView) ChildViewFinder.findChildViewById(id, rootView);
      if (tattooEraserPreview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // No cast here, so this lookup can fail only by returning null; topSpace below works the
      // same way.
      View topBar = ChildViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_free_pro;
      FontTextView tvFreePro = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreePro == null) {
        break missingId;
      }

      id = R.id.tv_no_face_tips;
      FontTextView tvNoFaceTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvNoFaceTips == null) {
        break missingId;
      }

      id = R.id.tv_remove_tips_text;
      FontTextView tvRemoveTipsText = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvRemoveTipsText == null) {
        break missingId;
      }

      id = R.id.tv_report_issue;
      FontTextView tvReportIssue = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvReportIssue == null) {
        break missingId;
      }

      id = R.id.tv_report_issue_success;
      FontTextView tvReportIssueSuccess = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvReportIssueSuccess == null) {
        break missingId;
      }

      id = R.id.tv_smooth_ok;
      FontTextView tvSmoothOk = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSmoothOk == null) {
        break missingId;
      }

      id = R.id.tv_tips_scroll;
      FontTextView tvTipsScroll = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTipsScroll == null) {
        break missingId;
      }

      id = R.id.vs_remove_bottom;
      // A stub that has already been inflated is no longer in the hierarchy. Binding after
      // vs_remove_bottom or vs_sub_edit has been inflated therefore fails at these lookups, so
      // bind must see the layout with both stubs still uninflated.
      ViewStub vsRemoveBottom = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
      if (vsRemoveBottom == null) {
        break missingId;
      }

      id = R.id.vs_sub_edit;
      ViewStub vsSubEdit = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
      if (vsSubEdit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, after the children, so a
      // root that is not a ConstraintLayout fails only once all children were found. The arguments
      // must stay in the constructor's parameter order; many share a type such as FrameLayout or
      // FontTextView, so swapping two would still compile and silently cross the fields.
      return new EditLayoutViewBinding((ConstraintLayout) rootView, afterEffect,
          bodyEditorContainer, bottomLayout, bottomLayout1, bottomLayoutParent, bottomLayoutSub,
          bottomLayoutSuper, btnCompare, cardColor, cardSize, clSmoothTips, containerCard,
          containerGetSameOne, cvfFlipper, editPro, editView, eyeBrowsColorView, flMakeupTips,
          fullContainerRemovePro, fullContainerSelectFace, fullContainerSwapFace,
          fullContainerUnlockAd, fullMask, genderRadioGroup, iconBack, ivMakeupTips, ivSelectFace,
          ivSmoothTips, ivWrinkleHelp, llGenderTip, llRemoveWrinkle, llSmoothTips,
          middleLayoutParent, notch, binding_progressbarLayout1, rbFemale, rbMale, rvColor, rvSize,
          save, subEditorContainer, tattooEraserPreview, topBar, topSpace, tvFreePro, tvNoFaceTips,
          tvRemoveTipsText, tvReportIssue, tvReportIssueSuccess, tvSmoothOk, tvTipsScroll,
          vsRemoveBottom, vsSubEdit);
    }
    // Turns the failed numeric id back into its full resource name (package, type and entry) so
    // the message says which view is missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException whose message carries that name, so
    // a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
