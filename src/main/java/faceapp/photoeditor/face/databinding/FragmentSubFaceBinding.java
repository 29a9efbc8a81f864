/*
 * Binds the fragment_sub_face layout, whose only required child is the rv_face list under a
 * ConstraintLayout root. Either inflate overload creates the root detached, optionally attaches
 * it, and passes it to bind. bind returns a binding only if rv_face is found, and otherwise throws
 * a NullPointerException naming it.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class FragmentSubFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFace;

  private FragmentSubFaceBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvFace) {
    this.rootView = rootView;
    this.rvFace = rvFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root, not the parent; attaching is done
    // by hand next.
    View root = inflater.inflate(R.layout.fragment_sub_face, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubFaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup the label still keeps one failure path, so the break always carries
    // rv_face's id into the exception below.
    missingId: {
      id = R.id.rv_face;
      RecyclerView rvFace = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvFace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentSubFaceBinding((ConstraintLayout) rootView, rvFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
