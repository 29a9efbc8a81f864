/*
 * Binds the fragment_image_face_select layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up four required
 * children in a fixed order; a failed lookup jumps to one shared error path that names the first
 * missing ID. The included loading layout is exposed as its own LoadingBinding, not as a raw view.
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
import faceapp.photoeditor.face.widget.EditDisplayView;
import faceapp.photoeditor.face.widget.OutlineView;

public final class FragmentImageFaceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineView idOutline;

  /**
   * Wraps an included layout. bind finds its root by ID and converts it with LoadingBinding.bind
   * before looking up the remaining children.
   */
  @NonNull
  public final LoadingBinding loadingFace;

  @NonNull
  public final View selectBottomGroup;

  @NonNull
  public final EditDisplayView selectImageDisplay;

  private FragmentImageFaceSelectBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentImageFaceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFaceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent, and
    // bind needs that root. The parent still supplies layout params. Calling with attachToParent
    // true and a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_image_face_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFaceSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just
    // searched. So only the first missing view, in this lookup order, is reported.
    missingId: {
      id = R.id.id_outline;
      // The cast throws ClassCastException if a view with this ID exists but is not an
      // OutlineView. A null result is never cast-checked and falls through to the break below.
      OutlineView idOutline = (OutlineView) ChildViewFinder.findChildViewById(id, rootView);
      if (idOutline == null) {
        break missingId;
      }

      id = R.id.loading_face;
      View loadingFace = ChildViewFinder.findChildViewById(id, rootView);
      if (loadingFace == null) {
        break missingId;
      }
      LoadingBinding binding_loadingFace = LoadingBinding.bind(loadingFace);

      id = R.id.select_bottom_group;
      View selectBottomGroup = ChildViewFinder.findChildViewById(id, rootView);
      if (selectBottomGroup == null) {
        break missingId;
      }

      id = R.id.select_image_display;
      EditDisplayView selectImageDisplay =
          (EditDisplayView) ChildViewFinder.findChildViewById(id, rootView);
      if (selectImageDisplay == null) {
        break missingId;
      }

      return new FragmentImageFaceSelectBinding((ConstraintLayout) rootView, idOutline,
          binding_loadingFace, selectBottomGroup, selectImageDisplay);
    }
    // Example: if loading_face is absent, id is R.id.loading_face at this point. The message then
    // ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
