/*
 * Binds adapter_qa, whose root is an ExpandableLayout rather than a ConstraintLayout and holds a
 * LinearLayout container, an AppCompatImageView and a FontTextView title. The root is stored
 * twice, as rootView for getRoot and as the public expandableLayout field, so both refer to the
 * same object. inflate builds the tree and calls bind. bind looks up the three children in order
 * and throws on the first one that is missing.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.ExpandableLayout;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterQaBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final FontTextView title;

  private AdapterQaBinding(@NonNull ExpandableLayout rootView,
      @NonNull LinearLayout expandContainer, @NonNull ExpandableLayout expandableLayout,
      @NonNull AppCompatImageView ivRight, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.expandContainer = expandContainer;
    this.expandableLayout = expandableLayout;
    this.ivRight = ivRight;
    this.title = title;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so passing attachToParent as true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.adapter_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQaBinding bind(@NonNull View rootView) {
    int id;
    // The id trick lets one exit path serve every lookup: a break leaves id pointing at whichever
    // child was not found.
    missingId: {
      id = R.id.expandContainer;
      LinearLayout expandContainer = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (expandContainer == null) {
        break missingId;
      }

      // The root view itself is the expandable layout.
      ExpandableLayout expandableLayout = (ExpandableLayout) rootView;

      // The root cast above does no lookup, so id still holds R.id.expandContainer until this
      // assignment; a root that is not an ExpandableLayout fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // This cast cannot fail, because the same object was already cast to ExpandableLayout
      // successfully above.
      return new AdapterQaBinding((ExpandableLayout) rootView, expandContainer, expandableLayout,
          ivRight, title);
    }
    // Reached only by break; the message carries the resource name of whichever of
    // expandContainer, iv_right or title was searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
