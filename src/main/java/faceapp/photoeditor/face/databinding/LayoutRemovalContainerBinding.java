/*
 * Inflates a layout into a required parent and binds its one RemovalEditorView child; the parent
 * becomes the root returned by getRoot.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.removel.RemovalEditorView;

public final class LayoutRemovalContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemovalEditorView removalView;

  private LayoutRemovalContainerBinding(@NonNull View rootView,
      @NonNull RemovalEditorView removalView) {
    this.rootView = rootView;
    this.removalView = removalView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemovalContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.removalView;
      // The cast throws ClassCastException if the view found under removalView is not a
      // RemovalEditorView; a null result instead leads to the named NullPointerException below.
      RemovalEditorView removalView = (RemovalEditorView) ChildViewFinder.findChildViewById(id, rootView);
      if (removalView == null) {
        break missingId;
      }

      return new LayoutRemovalContainerBinding((View) rootView, removalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRemovalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check so a missing parent fails at once with "parent" as its message, rather
    // than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind runs on parent because this inflate call attaches the layout's views into it rather
    // than returning a separate root.
    inflater.inflate(R.layout.layout_removal_container, parent);
    return LayoutRemovalContainerBinding.bind(parent);
  }
}
