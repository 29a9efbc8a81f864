/*
 * Binds the empty layout resource, whose only required child is the tv_empty_title text view.
 * Inflation follows the same route as the other bindings: inflate without attaching, add to the
 * parent only when asked, then bind. bind throws a NullPointerException naming the id if that
 * child is absent.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class EmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FontTextView tvEmptyTitle;

  private EmptyBinding(LinearLayout rootView, FontTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the parent's layout params while returning the layout's own root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_title;
      FontTextView tvEmptyTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the title is found, so a root of another class
      // fails here with ClassCastException.
      return new EmptyBinding((LinearLayout) rootView, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
