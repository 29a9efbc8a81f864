/*
 * Gives typed references to the seven required children of the permission_access layout: a close
 * control, a confirm button, an inner dialog container, an icon, a loading ProgressBar, and title
 * and content texts. bind resolves them by ID in a fixed order and builds the binding only when
 * all are present. On the first miss it throws a NullPointerException carrying that ID's resource
 * name. inflate builds the tree and delegates to bind.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class PermissionAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so the layout may use any view class for btn_close, and callers must
   * cast if they need more.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final FontTextView btnConfirm;

  /**
   * A separate ConstraintLayout found by ID inside the root, not the root itself, unlike the
   * layoutRoot field of the media list item binding.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  private PermissionAccessBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClose,
      @NonNull FontTextView btnConfirm, @NonNull ConstraintLayout dialogLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar pbLoading,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.dialogLayout = dialogLayout;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // relies on. A true attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionAccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      // No cast, so any view type under btn_close satisfies this step; only its absence breaks
      // out.
      View btnClose = ChildViewFinder.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FontTextView btnConfirm = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new PermissionAccessBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          dialogLayout, ivIcon, pbLoading, tvContent, tvTitle);
    }
    // For example, a layout without pb_loading passes the first four lookups, breaks with id at
    // R.id.pb_loading and reports id/pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
