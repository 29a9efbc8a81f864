/*
 * Inflates a layout straight into a caller's container and binds its PaintView and
 * MakeupPaintGLSurfaceView children, keeping the container itself as the root. inflate must run
 * before bind on a given parent, because bind only finds views already present under it.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.MakeupPaintGLSurfaceView;
import faceapp.photoeditor.face.photoproc.editview.paint.PaintView;

public final class LayoutPaintContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final MakeupPaintGLSurfaceView surfaceView;

  private LayoutPaintContainerBinding(@NonNull View rootView, @NonNull PaintView paintView,
      @NonNull MakeupPaintGLSurfaceView surfaceView) {
    this.rootView = rootView;
    this.paintView = paintView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // paintView is looked up before surfaceView, so when both are absent the exception names
      // paintView.
      id = R.id.paintView;
      PaintView paintView = (PaintView) ChildViewFinder.findChildViewById(id, rootView);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      MakeupPaintGLSurfaceView surfaceView = (MakeupPaintGLSurfaceView) ChildViewFinder.findChildViewById(id, rootView);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is kept as a plain View, so the parent passed to inflate can be any container
      // type.
      return new LayoutPaintContainerBinding((View) rootView, paintView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPaintContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call adds the layout's views to parent and returns parent,
    // so its return value is not needed.
    inflater.inflate(R.layout.layout_paint_container, parent);
    return LayoutPaintContainerBinding.bind(parent);
  }
}
