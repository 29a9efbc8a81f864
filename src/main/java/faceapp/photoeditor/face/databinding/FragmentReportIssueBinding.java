/*
 * Binds the report-issue layout under a FrameLayout root, giving typed access to its
 * AppCompatEditText, LinearLayout, RecyclerView, NestedScrollView, Space, a plain View and two
 * FontTextViews. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * eight IDs in field order and builds the binding only once all are found; the first missing ID is
 * reported in a NullPointerException.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentReportIssueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etReportDetails;

  @NonNull
  public final LinearLayout llReportIssue;

  @NonNull
  public final RecyclerView rvReportIssue;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  /**
   * Typed only as View, so any view class may sit under topLine's ID; bind does not cast it.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final FontTextView tvReportTitle;

  @NonNull
  public final FontTextView tvSend;

  private FragmentReportIssueBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etReportDetails, @NonNull LinearLayout llReportIssue,
      @NonNull RecyclerView rvReportIssue, @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull View topLine, @NonNull FontTextView tvReportTitle, @NonNull FontTextView tvSend) {
    this.rootView = rootView;
    this.etReportDetails = etReportDetails;
    this.llReportIssue = llReportIssue;
    this.rvReportIssue = rvReportIssue;
    this.scrollView = scrollView;
    this.space = space;
    this.topLine = topLine;
    this.tvReportTitle = tvReportTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The inflater gets parent only for layout params
   * and returns the inflated root, which is the tree bind must search.
   */
  @NonNull
  public static FragmentReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportIssueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order etReportDetails, llReportIssue, rvReportIssue, scrollView, space,
    // topLine, tvReportTitle, tvSend; the first null breaks out of the labelled block with id
    // still set to that view's ID.
    missingId: {
      id = R.id.etReportDetails;
      AppCompatEditText etReportDetails = (AppCompatEditText) ChildViewFinder.findChildViewById(id, rootView);
      if (etReportDetails == null) {
        break missingId;
      }

      id = R.id.llReportIssue;
      LinearLayout llReportIssue = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llReportIssue == null) {
        break missingId;
      }

      id = R.id.rvReportIssue;
      RecyclerView rvReportIssue = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvReportIssue == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ChildViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ChildViewFinder.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.topLine;
      // No cast is done here, so this step can fail only because the view is absent, never because
      // of its class.
      View topLine = ChildViewFinder.findChildViewById(id, rootView);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      FontTextView tvReportTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tvSend;
      FontTextView tvSend = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSend == null) {
        break missingId;
      }

      // Only the root is cast, to FrameLayout, and only after every child has been found.
      return new FragmentReportIssueBinding((FrameLayout) rootView, etReportDetails, llReportIssue,
          rvReportIssue, scrollView, space, topLine, tvReportTitle, tvSend);
    }
    // For example, a missing tvSend leaves id at R.id.tvSend after seven successful lookups, and
    // the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
