/*
 * Wraps the dialog_fragment_type layout in an object whose final fields hold typed references to
 * the root and its child views. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id and builds an instance only when every lookup succeeds.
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

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class DialogFragmentTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in dialogLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnConfirm;

  /**
   * Not a separate child: bind fills it by casting the root view, so it and getRoot refer to one
   * object.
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

  private DialogFragmentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnConfirm, @NonNull ConstraintLayout dialogLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar pbLoading,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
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
  public static DialogFragmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // always left to the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // looking for, so the exception below names the first missing view in the order checked.
    missingId: {
      id = R.id.btnConfirm;
      // A null result counts as a missing view; a view that is present but of a different class
      // fails at this cast with ClassCastException instead.
      FontTextView btnConfirm = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root itself, not a lookup, so it cannot be missing; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvContent;
      FontTextView tvContent = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentTypeBinding((ConstraintLayout) rootView, btnConfirm, dialogLayout,
          ivIcon, pbLoading, tvContent, tvTitle);
    }
    // Reached only through a break. For example, if btnConfirm is present but ivIcon is absent, id
    // is R.id.ivIcon and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
