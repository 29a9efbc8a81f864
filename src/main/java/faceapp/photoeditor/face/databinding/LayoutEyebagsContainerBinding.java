/*
 * Inflates a layout into a required parent and binds its single EyebagsEditorView child, stored as
 * wrinkleView, with the parent acting as the root.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.wrinkle.EyebagsEditorView;

public final class LayoutEyebagsContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EyebagsEditorView wrinkleView;

  private LayoutEyebagsContainerBinding(@NonNull View rootView,
      @NonNull EyebagsEditorView wrinkleView) {
    this.rootView = rootView;
    this.wrinkleView = wrinkleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEyebagsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required here, so a failed lookup always reports the wrinkleView id in
      // the exception.
      id = R.id.wrinkleView;
      EyebagsEditorView wrinkleView = (EyebagsEditorView) ChildViewFinder.findChildViewById(id, rootView);
      if (wrinkleView == null) {
        break missingId;
      }

      return new LayoutEyebagsContainerBinding((View) rootView, wrinkleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEyebagsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a message naming it before inflate or bind run.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_eyebags_container, parent);
    // bind is handed parent because the inflated views now sit inside it, so getRoot returns the
    // caller's own container.
    return LayoutEyebagsContainerBinding.bind(parent);
  }
}
