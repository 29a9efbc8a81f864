/*
 * Binds the indeterminate_progress_dialog layout, whose root is a LinearLayout. It holds a title
 * text and a progress bar. inflate builds the tree and passes its root to bind. bind finds both
 * children by id and keeps them with the root. If either child is missing, the exception names the
 * first missing id in lookup order.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class IndeterminateProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final ProgressBar sharingProgressbarLoading;

  private IndeterminateProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressTitle, @NonNull ProgressBar sharingProgressbarLoading) {
    this.rootView = rootView;
    this.progressTitle = progressTitle;
    this.sharingProgressbarLoading = sharingProgressbarLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndeterminateProgressDialogBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // The title is looked up before the progress bar, so if both are absent the message names
    // progress_title.
    missingId: {
      id = R.id.progress_title;
      TextView progressTitle = (TextView) ChildViewFinder.findChildViewById(R.id.progress_title, rootView);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.sharing_progressbar_loading;
      // Any ProgressBar subclass under this id passes the cast; a view of another type throws
      // ClassCastException instead of being reported as missing.
      ProgressBar sharingProgressbarLoading = (ProgressBar) ChildViewFinder.findChildViewById(R.id.sharing_progressbar_loading, rootView);
      if (sharingProgressbarLoading == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a LinearLayout, matching the type
      // getRoot returns.
      return new IndeterminateProgressDialogBinding((LinearLayout) rootView, progressTitle,
          sharingProgressbarLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IndeterminateProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree gets no layout parameters from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndeterminateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.indeterminate_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
