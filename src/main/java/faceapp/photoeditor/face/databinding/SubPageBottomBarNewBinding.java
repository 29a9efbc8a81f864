/*
 * Binds the root ConstraintLayout of a bottom bar layout and twenty-one views to final fields.
 * Among them are several AppCompatImageViews, five RadioButtons with a RadioGroup, a RecyclerView,
 * a HorizontalScrollView and a ConstraintLayout Group. The binding can be inflated on its own
 * through inflate, or bound from an existing view, as FragmentWrinkleNewBinding does for its
 * included bottom bar. bind runs all twenty-one lookups in a fixed order before calling the
 * private constructor. It returns a fully populated binding or throws NullPointerException naming
 * the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;

import util.ViewLookup;

public final class SubPageBottomBarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ConstraintLayout Group helper, which refers to other views rather than holding
   * them as children.
   */
  @NonNull
  public final Group bottomBar;

  @NonNull
  public final AppCompatImageView btnRedo;

  @NonNull
  public final AppCompatImageView btnUndo;

  /**
   * Kept as a plain View, so bind accepts any view class found under this id.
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
  public final LinearLayout layoutUndoRedo;

  @NonNull
  public final LinearLayout llRemove;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The five RadioButtons are bound individually alongside rgFaceParts, so callers can reach a
   * single button without searching the group.
   */
  @NonNull
  public final RadioButton rbEyebrow;

  @NonNull
  public final RadioButton rbEyes;

  @NonNull
  public final RadioButton rbFace;

  @NonNull
  public final RadioButton rbLips;

  @NonNull
  public final RadioButton rbNose;

  @NonNull
  public final FontTextView remove;

  @NonNull
  public final RadioGroup rgFaceParts;

  @NonNull
  public final RecyclerView rvMakeup;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final FontTextView title;

  /**
   * Only bind calls this, after every argument has been checked for null. The argument order must
   * match the call in bind. With many neighbours of the same type, such as several
   * AppCompatImageViews and five RadioButtons, a swapped pair still compiles and silently binds
   * the wrong view.
   */
  private SubPageBottomBarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bottomBar, @NonNull AppCompatImageView btnRedo,
      @NonNull AppCompatImageView btnUndo, @NonNull View divider,
      @NonNull AppCompatImageView ivApply, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivRemoveIcon, @NonNull AppCompatImageView ivTitleIcon,
      @NonNull LinearLayout layoutUndoRedo, @NonNull LinearLayout llRemove,
      @NonNull LinearLayout llTitle, @NonNull RadioButton rbEyebrow, @NonNull RadioButton rbEyes,
      @NonNull RadioButton rbFace, @NonNull RadioButton rbLips, @NonNull RadioButton rbNose,
      @NonNull FontTextView remove, @NonNull RadioGroup rgFaceParts,
      @NonNull RecyclerView rvMakeup, @NonNull HorizontalScrollView scrollView,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.divider = divider;
    this.ivApply = ivApply;
    this.ivCancel = ivCancel;
    this.ivRemoveIcon = ivRemoveIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.layoutUndoRedo = layoutUndoRedo;
    this.llRemove = llRemove;
    this.llTitle = llTitle;
    this.rbEyebrow = rbEyebrow;
    this.rbEyes = rbEyes;
    this.rbFace = rbFace;
    this.rbLips = rbLips;
    this.rbNose = rbNose;
    this.remove = remove;
    this.rgFaceParts = rgFaceParts;
    this.rvMakeup = rvMakeup;
    this.scrollView = scrollView;
    this.title = title;
  }

  /**
   * Returns the root captured at bind. When nested in FragmentWrinkleNewBinding, this is the view
   * that screen found under its bottom bar id.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root receives no container layout params and stays
   * detached.
   */
  @NonNull
  public static SubPageBottomBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubPageBottomBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below is the single attach step, so the
    // root never gets two parents.
    View root = inflater.inflate(R.layout.gs, parent, false);
    // Attaching needs a non-null parent. With null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPageBottomBarNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // There are twenty-one lookups in a fixed order, and id is set before each one. For example,
    // if the first eleven succeed and the rbEyebrow lookup returns null, id holds that twelfth id
    // at the break, and rbEyes through title are never looked up.
    missingId: {
      id = R.id.d6;
      // When FragmentWrinkleNewBinding builds this binding, rootView is the view it found under
      // this same id, and the lookup here is made from that view.
      Group bottomBar = ViewLookup.findChildViewById(rootView, R.id.d6);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ef;
      AppCompatImageView btnRedo = ViewLookup.findChildViewById(rootView, R.id.ef);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.ey;
      AppCompatImageView btnUndo = ViewLookup.findChildViewById(rootView, R.id.ey);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.hu;
      View divider = ViewLookup.findChildViewById(rootView, R.id.hu);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mi;
      AppCompatImageView ivApply = ViewLookup.findChildViewById(rootView, R.id.mi);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.mo;
      AppCompatImageView ivCancel = ViewLookup.findChildViewById(rootView, R.id.mo);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.od;
      AppCompatImageView ivRemoveIcon = ViewLookup.findChildViewById(rootView, R.id.od);
      if (ivRemoveIcon == null) {
        break missingId;
      }

      id = R.id.p6;
      AppCompatImageView ivTitleIcon = ViewLookup.findChildViewById(rootView, R.id.p6);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.pu;
      LinearLayout layoutUndoRedo = ViewLookup.findChildViewById(rootView, R.id.pu);
      if (layoutUndoRedo == null) {
        break missingId;
      }

      id = R.id.r_;
      LinearLayout llRemove = ViewLookup.findChildViewById(rootView, R.id.r_);
      if (llRemove == null) {
        break missingId;
      }

      id = R.id.re;
      LinearLayout llTitle = ViewLookup.findChildViewById(rootView, R.id.re);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.w7;
      RadioButton rbEyebrow = ViewLookup.findChildViewById(rootView, R.id.w7);
      if (rbEyebrow == null) {
        break missingId;
      }

      id = R.id.w8;
      RadioButton rbEyes = ViewLookup.findChildViewById(rootView, R.id.w8);
      if (rbEyes == null) {
        break missingId;
      }

      id = R.id.w9;
      RadioButton rbFace = ViewLookup.findChildViewById(rootView, R.id.w9);
      if (rbFace == null) {
        break missingId;
      }

      id = R.id.wa;
      RadioButton rbLips = ViewLookup.findChildViewById(rootView, R.id.wa);
      if (rbLips == null) {
        break missingId;
      }

      id = R.id.wc;
      RadioButton rbNose = ViewLookup.findChildViewById(rootView, R.id.wc);
      if (rbNose == null) {
        break missingId;
      }

      id = R.id.wq;
      FontTextView remove = ViewLookup.findChildViewById(rootView, R.id.wq);
      if (remove == null) {
        break missingId;
      }

      id = R.id.x3;
      RadioGroup rgFaceParts = ViewLookup.findChildViewById(rootView, R.id.x3);
      if (rgFaceParts == null) {
        break missingId;
      }

      id = R.id.xw;
      RecyclerView rvMakeup = ViewLookup.findChildViewById(rootView, R.id.xw);
      if (rvMakeup == null) {
        break missingId;
      }

      id = R.id.ym;
      HorizontalScrollView scrollView = ViewLookup.findChildViewById(rootView, R.id.ym);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.a2e;
      FontTextView title = ViewLookup.findChildViewById(rootView, R.id.a2e);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. When used as a nested binding, the
      // outer screen's bottom bar view must therefore be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new SubPageBottomBarNewBinding((ConstraintLayout) rootView, bottomBar, btnRedo,
          btnUndo, divider, ivApply, ivCancel, ivRemoveIcon, ivTitleIcon, layoutUndoRedo,
          llRemove, llTitle, rbEyebrow, rbEyes, rbFace, rbLips, rbNose, remove, rgFaceParts,
          rvMakeup, scrollView, title);
    }
    // This is reached only by a break. The stored id is turned into a resource name, so the
    // message names the first missing view rather than the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
