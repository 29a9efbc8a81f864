/*
 * Gives typed access to the single required child of the swap_change_window_layout layout. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up that child by id
 * and either builds the binding or throws with the id's name.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SwapChangeWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvMakeUpDesc;

  /**
   * Private, so bind is the only creator, and tvMakeUpDesc has already been checked for null.
   */
  private SwapChangeWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvMakeUpDesc) {
    this.rootView = rootView;
    this.tvMakeUpDesc = tvMakeUpDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwapChangeWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwapChangeWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. parent must be non-null when
    // attachToParent is true, because addView is called on it unchecked.
    View root = inflater.inflate(R.layout.swap_change_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwapChangeWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break skips the return and reaches the throw, with id still holding
    // R.id.tvMakeUpDesc.
    missingId: {
      id = R.id.tvMakeUpDesc;
      FontTextView tvMakeUpDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMakeUpDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout with no lookup, and any other root class throws
      // ClassCastException.
      return new SwapChangeWindowLayoutBinding((ConstraintLayout) rootView, tvMakeUpDesc);
    }
    // Produces a package:id/entry name, so the message ends in id/tvMakeUpDesc when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
