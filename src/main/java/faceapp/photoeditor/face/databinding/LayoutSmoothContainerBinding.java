/*
 * Gives typed access to the one SmoothView in the smooth-container layout. inflate puts the
 * layout's views straight into a required parent and then binds that parent, so the parent itself
 * becomes the binding's root; bind alone looks the view up by id and throws if it is absent.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.smooth.SmoothView;

public final class LayoutSmoothContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmoothView smoothView;

  private LayoutSmoothContainerBinding(@NonNull View rootView, @NonNull SmoothView smoothView) {
    this.rootView = rootView;
    this.smoothView = smoothView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmoothContainerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after an early break, it still holds the
    // id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.smooth_view;
      SmoothView smoothView = (SmoothView) ChildViewFinder.findChildViewById(id, rootView);
      if (smoothView == null) {
        break missingId;
      }

      return new LayoutSmoothContainerBinding((View) rootView, smoothView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSmoothContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A null parent is refused up front because the parent serves both as the container the views
    // are inflated into and as the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_smooth_container, parent);
    return bind(parent);
  }
}
