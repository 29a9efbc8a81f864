/*
 * Inflates a layout directly into a caller-supplied parent, then gathers two of the resulting
 * children, a BlemishEditorView and a plain View, into one object. inflate adds the layout's views
 * to the parent, and bind then looks them up by id under that same parent, so the parent itself
 * becomes the binding's root.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView;

public final class LayoutBlemishContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BlemishEditorView blemishView;

  @NonNull
  public final View viewHiddenClick;

  private LayoutBlemishContainerBinding(@NonNull View rootView,
      @NonNull BlemishEditorView blemishView, @NonNull View viewHiddenClick) {
    this.rootView = rootView;
    this.blemishView = blemishView;
    this.viewHiddenClick = viewHiddenClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlemishContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves the id of the first
    // missing view, checked in the order blemishView then view_hidden_click.
    missingId: {
      id = R.id.blemishView;
      BlemishEditorView blemishView = (BlemishEditorView) ChildViewFinder.findChildViewById(id, rootView);
      if (blemishView == null) {
        break missingId;
      }

      id = R.id.view_hidden_click;
      View viewHiddenClick = ChildViewFinder.findChildViewById(id, rootView);
      if (viewHiddenClick == null) {
        break missingId;
      }

      return new LayoutBlemishContainerBinding((View) rootView, blemishView, viewHiddenClick);
    }
    // Turns the saved int id back into its resource name, so the exception names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBlemishContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, which
    // is why bind receives parent and not a returned view.
    inflater.inflate(R.layout.layout_blemish_container, parent);
    return LayoutBlemishContainerBinding.bind(parent);
  }
}
