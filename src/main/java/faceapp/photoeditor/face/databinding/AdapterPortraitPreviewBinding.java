/*
 * Binds adapter_portrait_preview, whose ConstraintLayout root holds a single ZoomImageView under
 * R.id.image_display. inflate builds the tree and delegates to bind, which looks up that one child
 * and throws if it is absent.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.ZoomImageView;

public final class AdapterPortraitPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomImageView imageDisplay;

  private AdapterPortraitPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomImageView imageDisplay) {
    this.rootView = rootView;
    this.imageDisplay = imageDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.adapter_portrait_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortraitPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, id is always R.id.image_display whenever the error path below
      // runs.
      id = R.id.image_display;
      ZoomImageView imageDisplay = (ZoomImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageDisplay == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other type makes this cast
      // throw.
      return new AdapterPortraitPreviewBinding((ConstraintLayout) rootView, imageDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
