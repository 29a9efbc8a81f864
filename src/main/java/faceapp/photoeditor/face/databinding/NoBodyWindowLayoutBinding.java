/*
 * Binds the no_body_window_layout layout, a ConstraintLayout root with one required FontTextView,
 * tvMakeUpDesc. bind finds that view by ID or throws a NullPointerException naming it. inflate
 * builds the tree before calling bind.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class NoBodyWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvMakeUpDesc;

  private NoBodyWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvMakeUpDesc) {
    this.rootView = rootView;
    this.tvMakeUpDesc = tvMakeUpDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoBodyWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoBodyWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. When attachToParent is true, the view is added
    // afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.no_body_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoBodyWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is camelCase, unlike most IDs in these layouts, so any error message reads
      // id/tvMakeUpDesc.
      id = R.id.tvMakeUpDesc;
      FontTextView tvMakeUpDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMakeUpDesc == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new NoBodyWindowLayoutBinding((ConstraintLayout) rootView, tvMakeUpDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
