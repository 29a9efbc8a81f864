/*
 * Binds the image_curve_container layout, whose content is inflated straight into a parent the
 * caller supplies. The parent then serves as the binding's root instead of a new view. bind finds
 * the point view and the texture view by id inside that root. A missing one stops binding with an
 * exception naming its id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FilterTextureView;
import faceapp.photoeditor.face.widget.SelectivePointView;

public final class ImageCurveContainerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view is passed to bind, usually the parent
   * from inflate, so no cast of the root is needed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectivePointView pointView;

  @NonNull
  public final FilterTextureView textureView;

  private ImageCurveContainerBinding(@NonNull View rootView,
      @NonNull SelectivePointView pointView, @NonNull FilterTextureView textureView) {
    this.rootView = rootView;
    this.pointView = pointView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCurveContainerBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.point_view;
      SelectivePointView pointView = (SelectivePointView) ChildViewFinder.findChildViewById(R.id.point_view, rootView);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.texture_view;
      FilterTextureView textureView = (FilterTextureView) ChildViewFinder.findChildViewById(R.id.texture_view, rootView);
      if (textureView == null) {
        break missingId;
      }

      return new ImageCurveContainerBinding(rootView, pointView, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageCurveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before inflation, since the content
    // has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. There is therefore no
    // attachToParent choice, and bind then searches the parent for the two children.
    inflater.inflate(R.layout.image_curve_container, parent);
    return bind(parent);
  }
}
