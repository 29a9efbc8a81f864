/*
 * Binds the fragment_swap_face layout to a holder with typed references to its buttons, images and
 * tip text. inflate creates the tree and passes it to bind, which looks each required id up in
 * turn and throws on the first one missing. Only a complete set reaches the private constructor.
 * The root must be a ConstraintLayout, and it is exposed twice: through getRoot and through the
 * public swapFaceRoot field.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentSwapFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnAdd;

  @NonNull
  public final AppCompatImageView ivSwapFaceAnd;

  @NonNull
  public final AppCompatImageView ivSwapFaceNoSelect;

  @NonNull
  public final ShapeableImageView ivSwapFaceOrigin;

  @NonNull
  public final AppCompatImageView ivSwapFaceSeg;

  @NonNull
  public final ShapeableImageView ivSwapFaceSegSelect;

  /**
   * Same object as the one getRoot returns, not a separate child, so changing properties through
   * either affects both.
   */
  @NonNull
  public final ConstraintLayout swapFaceRoot;

  @NonNull
  public final FontTextView tipsChoosePhoto;

  private FragmentSwapFaceBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView btnAdd,
      @NonNull AppCompatImageView ivSwapFaceAnd,
      @NonNull AppCompatImageView ivSwapFaceNoSelect,
      @NonNull ShapeableImageView ivSwapFaceOrigin, @NonNull AppCompatImageView ivSwapFaceSeg,
      @NonNull ShapeableImageView ivSwapFaceSegSelect,
      @NonNull ConstraintLayout swapFaceRoot, @NonNull FontTextView tipsChoosePhoto) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivSwapFaceAnd = ivSwapFaceAnd;
    this.ivSwapFaceNoSelect = ivSwapFaceNoSelect;
    this.ivSwapFaceOrigin = ivSwapFaceOrigin;
    this.ivSwapFaceSeg = ivSwapFaceSeg;
    this.ivSwapFaceSegSelect = ivSwapFaceSegSelect;
    this.swapFaceRoot = swapFaceRoot;
    this.tipsChoosePhoto = tipsChoosePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the returned root is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root params that fit
    // parent without adding it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_swap_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapFaceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this block, skipping the constructor
    // call and landing on the exception below. Lookups run in field order, so the reported id is
    // the first missing one.
    missingId: {
      FontTextView btnAdd = (FontTextView) ChildViewFinder.findChildViewById(R.id.btnAdd, rootView);
      if (btnAdd == null) {
        id = R.id.btnAdd;
        break missingId;
      }
      AppCompatImageView ivSwapFaceAnd = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_swap_face_and, rootView);
      if (ivSwapFaceAnd == null) {
        id = R.id.iv_swap_face_and;
        break missingId;
      }
      AppCompatImageView ivSwapFaceNoSelect = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_swap_face_no_select, rootView);
      if (ivSwapFaceNoSelect == null) {
        id = R.id.iv_swap_face_no_select;
        break missingId;
      }
      // The casts assume the layout declares these ids with the listed widget types. A view of
      // another type throws ClassCastException rather than the missing-view exception.
      ShapeableImageView ivSwapFaceOrigin = (ShapeableImageView) ChildViewFinder.findChildViewById(R.id.iv_swap_face_origin, rootView);
      if (ivSwapFaceOrigin == null) {
        id = R.id.iv_swap_face_origin;
        break missingId;
      }
      AppCompatImageView ivSwapFaceSeg = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_swap_face_seg, rootView);
      if (ivSwapFaceSeg == null) {
        id = R.id.iv_swap_face_seg;
        break missingId;
      }
      ShapeableImageView ivSwapFaceSegSelect = (ShapeableImageView) ChildViewFinder.findChildViewById(R.id.iv_swap_face_seg_select, rootView);
      if (ivSwapFaceSegSelect == null) {
        id = R.id.iv_swap_face_seg_select;
        break missingId;
      }
      // The root is taken directly instead of looked up by id, so it needs no null check; the cast
      // fails if the layout root is not a ConstraintLayout.
      ConstraintLayout swapFaceRoot = (ConstraintLayout) rootView;

      FontTextView tipsChoosePhoto = (FontTextView) ChildViewFinder.findChildViewById(R.id.tips_choose_photo, rootView);
      if (tipsChoosePhoto == null) {
        id = R.id.tips_choose_photo;
        break missingId;
      }

      return new FragmentSwapFaceBinding((ConstraintLayout) rootView, btnAdd, ivSwapFaceAnd,
          ivSwapFaceNoSelect, ivSwapFaceOrigin, ivSwapFaceSeg, ivSwapFaceSegSelect, swapFaceRoot, tipsChoosePhoto);
    }
    // Reached only through a break, with id holding the first id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
