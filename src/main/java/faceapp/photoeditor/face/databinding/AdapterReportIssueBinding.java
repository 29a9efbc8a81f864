/*
 * Binds adapter_report_issue: a ConstraintLayout root with an AppCompatImageView icon and a
 * FontTextView label. inflate builds the view and delegates to bind, which resolves both children
 * and throws, naming the first one that is missing.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterReportIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReportIssueIcon;

  @NonNull
  public final FontTextView tvReportIssueText;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private AdapterReportIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReportIssueIcon, @NonNull FontTextView tvReportIssueText) {
    this.rootView = rootView;
    this.ivReportIssueIcon = ivReportIssueIcon;
    this.tvReportIssueText = tvReportIssueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachToParent then adds the root by hand, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.adapter_report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReportIssueBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the shared error path after the block can name the
    // view that failed.
    int id;
    missingId: {
      id = R.id.iv_report_issue_icon;
      AppCompatImageView ivReportIssueIcon =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivReportIssueIcon == null) {
        break missingId;
      }

      id = R.id.tv_report_issue_text;
      FontTextView tvReportIssueText = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvReportIssueText == null) {
        break missingId;
      }

      return new AdapterReportIssueBinding((ConstraintLayout) rootView, ivReportIssueIcon,
          tvReportIssueText);
    }
    // If only tv_report_issue_text is absent, the icon lookup succeeds, id is then
    // R.id.tv_report_issue_text, and getResourceName turns it into the
    // package:id/tv_report_issue_text form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
