/*
 * Inflates a ConstraintLayout-rooted layout and binds five children: an AppCompatImageView, a
 * ProgressBar, a plain TextView and two FontTextViews. The inflate overloads differ only in
 * whether a parent supplies layout params and whether the root is added to it. Both hand the new
 * root to bind, which either returns a fully populated binding or throws a NullPointerException
 * naming the first absent id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LayoutFragmentLodingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FontTextView tvTitle;

  private LayoutFragmentLodingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull ProgressBar pbLoading,
      @NonNull FontTextView tvDesc, @NonNull TextView tvProgress, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.pbLoading = pbLoading;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentLodingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnCancel, pbLoading, tvDesc, tvProgress, tvTitle, and id is set
    // before each one, so if both tvDesc and tvTitle were absent only tvDesc would be named.
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      // tvProgress is cast to TextView rather than FontTextView, so any TextView subclass with
      // that id is accepted here.
      TextView tvProgress = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutFragmentLodingDialogBinding((ConstraintLayout) rootView, btnCancel, pbLoading,
          tvDesc, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFragmentLodingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentLodingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; when attachToParent is true it is added with
    // parent.addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.layout_fragment_loding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
