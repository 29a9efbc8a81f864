/*
 * Binds adapter_select_face: a ConstraintLayout root with a ShapeableImageView under R.id.iv_face
 * and a plain View under R.id.viewBorder. inflate builds the tree and calls bind. bind checks the
 * two children in order and throws on the first one that is missing.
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

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;

public final class AdapterSelectFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivFace;

  /**
   * Typed as View, so bind applies no cast and accepts any element type under R.id.viewBorder.
   */
  @NonNull
  public final View viewBorder;

  private AdapterSelectFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivFace, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.adapter_select_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectFaceBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value outlives a break and points at the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.iv_face;
      ShapeableImageView ivFace = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      View viewBorder = ChildViewFinder.findChildViewById(id, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new AdapterSelectFaceBinding((ConstraintLayout) rootView, ivFace, viewBorder);
    }
    // If iv_face resolves but viewBorder does not, id is R.id.viewBorder here, and the message
    // names viewBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
