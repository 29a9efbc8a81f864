/*
 * Binds the remove-loading layout under a ConstraintLayout root. The inflate overloads inflate it
 * and pass the root to bind, which fetches five child views by ID, checks each for null and builds
 * the binding only when all are present. A missing child yields a NullPointerException naming its
 * ID.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentRemoveLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar pbRemoveLoading;

  @NonNull
  public final FontTextView removeCancel;

  @NonNull
  public final FontTextView removeLoadingText;

  @NonNull
  public final FontTextView tvProgress;

  /** The AI removal's icon and its uses-left text (shown without pro). */
  @NonNull
  public final ImageView removeAiIcon;

  @NonNull
  public final TextView removeAiDesc;

  private FragmentRemoveLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar pbRemoveLoading,
      @NonNull FontTextView removeCancel, @NonNull FontTextView removeLoadingText,
      @NonNull FontTextView tvProgress) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.pbRemoveLoading = pbRemoveLoading;
    this.removeCancel = removeCancel;
    this.removeLoadingText = removeLoadingText;
    this.tvProgress = tvProgress;
    this.removeAiIcon = rootView.findViewById(R.id.removeAiIcon);
    this.removeAiDesc = rootView.findViewById(R.id.removeAiDesc);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is also passed to the inflater so the
   * root gets layout params from it, while attaching is left to addView so that bind receives the
   * inflated root and not the parent.
   */
  @NonNull
  public static FragmentRemoveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remove_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first null lookup, in the order llLoading,
    // pbRemoveLoading, removeCancel, removeLoadingText, tvProgress; id then still holds that
    // view's ID for the message below.
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.pbRemoveLoading;
      ProgressBar pbRemoveLoading = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (pbRemoveLoading == null) {
        break missingId;
      }

      id = R.id.removeCancel;
      FontTextView removeCancel = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (removeCancel == null) {
        break missingId;
      }

      id = R.id.removeLoadingText;
      FontTextView removeLoadingText = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (removeLoadingText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      FontTextView tvProgress = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root of the wrong class is
      // reported with a ClassCastException, not the missing-view message.
      return new FragmentRemoveLoadingBinding((ConstraintLayout) rootView, llLoading,
          pbRemoveLoading, removeCancel, removeLoadingText, tvProgress);
    }
    // For example, a layout lacking removeCancel stops after pbRemoveLoading and reports the
    // resource name of R.id.removeCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
