/*
 * Gives typed references to the five text views of the no_app_dialog layout under its LinearLayout
 * root: a title, a content line and three buttons, all AppCompatTextView. bind checks them in the
 * order cancel, download, share, content, title. When several are missing, only the first in that
 * order is named in the exception. inflate builds the tree without attaching it during inflation
 * and then calls bind.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class NoAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are text views, and this class sets no click handling, so callers attach it
   * through these fields.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDownloadApp;

  @NonNull
  public final AppCompatTextView btnShareWithOtherApp;

  @NonNull
  public final AppCompatTextView noAppDialogContent;

  @NonNull
  public final AppCompatTextView noAppDialogTitle;

  private NoAppDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnDownloadApp, @NonNull AppCompatTextView btnShareWithOtherApp,
      @NonNull AppCompatTextView noAppDialogContent, @NonNull AppCompatTextView noAppDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownloadApp = btnDownloadApp;
    this.btnShareWithOtherApp = btnShareWithOtherApp;
    this.noAppDialogContent = noAppDialogContent;
    this.noAppDialogTitle = noAppDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so the returned
    // binding's root is always this layout's LinearLayout.
    View root = inflater.inflate(R.layout.no_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAppDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_cancel is absent, the break leaves id at R.id.btn_cancel, and the message ends in
      // id/btn_cancel even if later views are missing too.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download_app;
      AppCompatTextView btnDownloadApp = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnDownloadApp == null) {
        break missingId;
      }

      id = R.id.btn_share_with_other_app;
      AppCompatTextView btnShareWithOtherApp = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnShareWithOtherApp == null) {
        break missingId;
      }

      id = R.id.no_app_dialog_content;
      AppCompatTextView noAppDialogContent = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (noAppDialogContent == null) {
        break missingId;
      }

      id = R.id.no_app_dialog_title;
      AppCompatTextView noAppDialogTitle = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (noAppDialogTitle == null) {
        break missingId;
      }

      // All five lookups passed; the root cast needs a LinearLayout at the top of the layout.
      return new NoAppDialogBinding((LinearLayout) rootView, btnCancel, btnDownloadApp,
          btnShareWithOtherApp, noAppDialogContent, noAppDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
