/*
 * Binds a layout with a ConstraintLayout root to an outline view, an edit display view, a nested
 * loading binding, and a plain view used as the bottom group. bind looks up those four ids in
 * order and returns an instance only when all are found; otherwise it throws with the name of the
 * missing id. inflate inflates the layout, optionally adds it to the parent, and then defers to
 * bind.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.EditDisplayView;
import faceapp.photoeditor.face.widget.OutlineView;

import viewutil.ViewFinder;

public final class FragmentImageFaceSelectNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineView idOutline;

  /**
   * This is a binding for the included loading layout, built inside bind from the view at R.id.rq.
   */
  @NonNull
  public final LoadingBinding loadingFace;

  /**
   * Typed as plain View, so the lookup accepts any view class found under R.id.z7.
   */
  @NonNull
  public final View selectBottomGroup;

  @NonNull
  public final EditDisplayView selectImageDisplay;

  private FragmentImageFaceSelectNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineView idOutline, @NonNull LoadingBinding loadingFace,
      @NonNull View selectBottomGroup, @NonNull EditDisplayView selectImageDisplay) {
    this.rootView = rootView;
    this.idOutline = idOutline;
    this.loadingFace = loadingFace;
    this.selectBottomGroup = selectBottomGroup;
    this.selectImageDisplay = selectImageDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFaceSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFaceSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use its layout params. Attaching happens
    // separately, so that bind gets the layout root.
    View root = inflater.inflate(R.layout.cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFaceSelectNewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw, and id keeps the id that failed.
    missingId: {
      id = R.id.lo;
      OutlineView idOutline = ViewFinder.findChildViewById(rootView, id);
      if (idOutline == null) {
        break missingId;
      }

      id = R.id.rq;
      View loadingFace = ViewFinder.findChildViewById(rootView, id);
      if (loadingFace == null) {
        break missingId;
      }
      // The loading view is wrapped in its own binding as soon as it is found.
      LoadingBinding loadingFaceBinding = LoadingBinding.bind(loadingFace);

      id = R.id.z7;
      View selectBottomGroup = ViewFinder.findChildViewById(rootView, id);
      if (selectBottomGroup == null) {
        break missingId;
      }

      id = R.id.z9;
      EditDisplayView selectImageDisplay = ViewFinder.findChildViewById(rootView, id);
      if (selectImageDisplay == null) {
        break missingId;
      }

      // The root is cast here, after the child lookups. A root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new FragmentImageFaceSelectNewBinding((ConstraintLayout) rootView, idOutline,
          loadingFaceBinding, selectBottomGroup, selectImageDisplay);
    }
    // Turns the last attempted id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
