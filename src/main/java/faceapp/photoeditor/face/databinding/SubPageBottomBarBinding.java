/*
 * Gives typed access to the children of the sub_page_bottom_bar layout so callers do not repeat
 * view lookups. Callers either use an inflate overload, which inflates the layout and passes its
 * root to bind, or call bind on a root they already hold. bind looks up each required child by id
 * in a fixed order and calls the private constructor only after all nineteen lookups succeed, so
 * every field of an instance is non-null. The instance holds nothing but these final references
 * and never changes after construction.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SubPageBottomBarBinding implements ViewBinding {
  /**
   * The layout's own root, cast to ConstraintLayout in bind and returned by getRoot. A root of any
   * other class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnRedo;

  @NonNull
  public final ConstraintLayout btnTabAuto;

  @NonNull
  public final FontTextView btnTabManual;

  @NonNull
  public final AppCompatImageView btnUndo;

  /**
   * Declared as a plain View, so bind does no cast here and accepts any view class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivRemoveIcon;

  @NonNull
  public final AppCompatImageView ivTitleIcon;

  @NonNull
  public final AppCompatImageView ivWrinkleAutoPro;

  @NonNull
  public final LinearLayout layoutUndoRedo;

  @NonNull
  public final LinearLayout llRemove;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWrinkle;

  @NonNull
  public final FontTextView remove;

  @NonNull
  public final RecyclerView rvMakeup;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView tvWrinkleAuto;

  /**
   * Refers to the stub itself. Once the stub is inflated, Android removes it from the hierarchy,
   * so this field no longer points at an on-screen view and the inflated content cannot be reached
   * through it.
   */
  @NonNull
  public final ViewStub vsGlasses;

  /**
   * Private, so bind is the only place instances are made, and each argument has already passed
   * its null check there.
   */
  private SubPageBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRedo, @NonNull ConstraintLayout btnTabAuto,
      @NonNull FontTextView btnTabManual, @NonNull AppCompatImageView btnUndo,
      @NonNull View divider, @NonNull AppCompatImageView ivApply, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivRemoveIcon, @NonNull AppCompatImageView ivTitleIcon,
      @NonNull AppCompatImageView ivWrinkleAutoPro, @NonNull LinearLayout layoutUndoRedo,
      @NonNull LinearLayout llRemove, @NonNull LinearLayout llTitle, @NonNull LinearLayout llWrinkle,
      @NonNull FontTextView remove, @NonNull RecyclerView rvMakeup, @NonNull FontTextView title,
      @NonNull FontTextView tvWrinkleAuto, @NonNull ViewStub vsGlasses) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.btnTabAuto = btnTabAuto;
    this.btnTabManual = btnTabManual;
    this.btnUndo = btnUndo;
    this.divider = divider;
    this.ivApply = ivApply;
    this.ivCancel = ivCancel;
    this.ivRemoveIcon = ivRemoveIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.ivWrinkleAutoPro = ivWrinkleAutoPro;
    this.layoutUndoRedo = layoutUndoRedo;
    this.llRemove = llRemove;
    this.llTitle = llTitle;
    this.llWrinkle = llWrinkle;
    this.remove = remove;
    this.rvMakeup = rvMakeup;
    this.title = title;
    this.tvWrinkleAuto = tvWrinkleAuto;
    this.vsGlasses = vsGlasses;
  }

  /**
   * Returns the same object that bind received. Callers place this view in their hierarchy or set
   * it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubPageBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params,
    // and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubPageBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout root rather than the parent. The
    // parent is still used to build layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.sub_page_bottom_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPageBottomBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it names the first child that was not found.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw below. Later ids are not checked, so only the first missing one is
    // reported.
    missingId: {
      id = R.id.btn_redo;
      // Each lookup is cast to the field's declared type. A view with the right id but the wrong
      // class throws ClassCastException, not the missing-view error.
      AppCompatImageView btnRedo = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_tab_auto;
      ConstraintLayout btnTabAuto = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnTabAuto == null) {
        break missingId;
      }

      id = R.id.btn_tab_manual;
      FontTextView btnTabManual = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnTabManual == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      AppCompatImageView btnUndo = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ChildViewFinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      AppCompatImageView ivApply = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_remove_icon;
      AppCompatImageView ivRemoveIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRemoveIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      AppCompatImageView ivTitleIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.iv_wrinkle_auto_pro;
      AppCompatImageView ivWrinkleAutoPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivWrinkleAutoPro == null) {
        break missingId;
      }

      id = R.id.layout_undo_redo;
      LinearLayout layoutUndoRedo = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutUndoRedo == null) {
        break missingId;
      }

      id = R.id.ll_remove;
      LinearLayout llRemove = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llRemove == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_wrinkle;
      LinearLayout llWrinkle = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llWrinkle == null) {
        break missingId;
      }

      id = R.id.remove;
      FontTextView remove = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rv_makeup;
      RecyclerView rvMakeup = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvMakeup == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_wrinkle_auto;
      FontTextView tvWrinkleAuto = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvWrinkleAuto == null) {
        break missingId;
      }

      id = R.id.vs_glasses;
      ViewStub vsGlasses = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
      if (vsGlasses == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The root itself is cast without a
      // lookup.
      return new SubPageBottomBarBinding((ConstraintLayout) rootView, btnRedo, btnTabAuto,
          btnTabManual, btnUndo, divider, ivApply, ivCancel, ivRemoveIcon, ivTitleIcon,
          ivWrinkleAutoPro, layoutUndoRedo, llRemove, llTitle, llWrinkle, remove, rvMakeup, title,
          tvWrinkleAuto, vsGlasses);
    }
    // getResourceName returns the full package:type/entry name. For example, if btn_tab_auto is
    // absent, id still holds R.id.btn_tab_auto and the message ends in id/btn_tab_auto.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with a null field, so the error names the layout id
    // rather than surfacing later as an unexplained null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
