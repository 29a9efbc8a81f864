/*
 * Wraps the select_face_view layout so callers get its face list RecyclerView, its title and its
 * apply and cancel text views as typed fields. inflate builds the layout and passes the root to
 * bind. bind resolves each child by ID in a fixed order and throws a NullPointerException naming
 * the first one that is missing. clCropList is not looked up like the others: it is the root view
 * itself, so clCropList and getRoot return the same object.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SelectFaceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; both are set from the one root passed to bind.
   */
  @NonNull
  public final ConstraintLayout clCropList;

  @NonNull
  public final RecyclerView recyclerFaceList;

  @NonNull
  public final FontTextView selectFaceTitle;

  @NonNull
  public final FontTextView tvApply;

  @NonNull
  public final FontTextView tvCancel;

  private SelectFaceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCropList, @NonNull RecyclerView recyclerFaceList,
      @NonNull FontTextView selectFaceTitle, @NonNull FontTextView tvApply,
      @NonNull FontTextView tvCancel) {
    this.rootView = rootView;
    this.clCropList = clCropList;
    this.recyclerFaceList = recyclerFaceList;
    this.selectFaceTitle = selectFaceTitle;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here and attaching happens below; attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.select_face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFaceViewBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    missingId: {
      // The root needs no ID check, so nothing is assigned to id before this line; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clCropList = (ConstraintLayout) rootView;

      // Lookups stop at the first null result; for example, a missing tvApply leaves id at
      // R.id.tvApply and tvCancel is never searched.
      id = R.id.recycler_face_list;
      RecyclerView recyclerFaceList = (RecyclerView) ChildViewFinder.findChildView(R.id.recycler_face_list, rootView);
      if (recyclerFaceList == null) {
        break missingId;
      }

      id = R.id.select_face_title;
      FontTextView selectFaceTitle = (FontTextView) ChildViewFinder.findChildView(R.id.select_face_title, rootView);
      if (selectFaceTitle == null) {
        break missingId;
      }

      id = R.id.tvApply;
      FontTextView tvApply = (FontTextView) ChildViewFinder.findChildView(R.id.tvApply, rootView);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      FontTextView tvCancel = (FontTextView) ChildViewFinder.findChildView(R.id.tvCancel, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same object already held in clCropList.
      return new SelectFaceViewBinding((ConstraintLayout) rootView, clCropList, recyclerFaceList,
          selectFaceTitle, tvApply, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
