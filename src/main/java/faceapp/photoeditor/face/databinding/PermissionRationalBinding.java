/*
 * Gives typed references to the permission_rational layout: an allow-permission button, a top
 * image, and title, description and list texts under a ConstraintLayout root. bind walks these
 * five IDs in order, setting id before each lookup so that a missing one is the one reported. It
 * constructs the binding only when all five are found. inflate builds the tree detached and then
 * calls bind.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class PermissionRationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnAllowPermission;

  @NonNull
  public final AppCompatImageView ivPermissionTop;

  /**
   * The description and list are AppCompatTextView while the title and button are FontTextView.
   * Each field's type must match the class used in the layout for bind's casts to pass.
   */
  @NonNull
  public final AppCompatTextView tvPermissionDesc;

  @NonNull
  public final AppCompatTextView tvPermissionList;

  @NonNull
  public final FontTextView tvPermissionTitle;

  private PermissionRationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnAllowPermission, @NonNull AppCompatImageView ivPermissionTop,
      @NonNull AppCompatTextView tvPermissionDesc, @NonNull AppCompatTextView tvPermissionList,
      @NonNull FontTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnAllowPermission = btnAllowPermission;
    this.ivPermissionTop = ivPermissionTop;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionList = tvPermissionList;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRationalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, never by the inflater, so bind always sees this
    // layout's root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.permission_rational, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRationalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_allow_permission;
      FontTextView btnAllowPermission = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnAllowPermission == null) {
        break missingId;
      }

      id = R.id.iv_permission_top;
      AppCompatImageView ivPermissionTop = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPermissionTop == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      AppCompatTextView tvPermissionDesc = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_list;
      AppCompatTextView tvPermissionList = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvPermissionList == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      FontTextView tvPermissionTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // All five children exist. The root must be a ConstraintLayout for this cast, otherwise the
      // result is a ClassCastException rather than the missing-ID error.
      return new PermissionRationalBinding((ConstraintLayout) rootView, btnAllowPermission,
          ivPermissionTop, tvPermissionDesc, tvPermissionList, tvPermissionTitle);
    }
    // getResourceName turns the stored int into its name; for example, a missing
    // tv_permission_list gives a message ending in id/tv_permission_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
