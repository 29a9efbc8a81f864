/*
 * Gives typed access to the two required children of the tab_face_category layout. inflate
 * inflates the layout and passes its root to bind. bind checks tab_text and then view_red in that
 * order, and builds the binding only if both exist. Otherwise it throws, naming the first id that
 * was not found.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class TabFaceCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tabText;

  /**
   * Typed as ImageView rather than AppCompatImageView. Because AppCompatImageView extends
   * ImageView, the cast in bind accepts either class.
   */
  @NonNull
  public final ImageView viewRed;

  /**
   * Private, so instances come only from bind, with both children already checked non-null.
   */
  private TabFaceCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tabText, @NonNull ImageView viewRed) {
    this.rootView = rootView;
    this.tabText = tabText;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFaceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFaceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself. An attachToParent of true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.tab_face_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFaceCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks to the throw below. If tab_text is absent, view_red is never looked
    // up.
    missingId: {
      id = R.id.tab_text;
      FontTextView tabText = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.view_red;
      ImageView viewRed = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (viewRed == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to ConstraintLayout without a
      // lookup.
      return new TabFaceCategoryBinding((ConstraintLayout) rootView, tabText, viewRed);
    }
    // If view_red is missing, id still holds R.id.view_red and the message ends in id/view_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
