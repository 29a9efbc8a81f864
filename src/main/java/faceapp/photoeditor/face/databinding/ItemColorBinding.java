/*
 * Binds the item_color layout. Under a FrameLayout root it holds a border view and a
 * ShapeableImageView. inflate builds the tree and passes its root to bind. bind finds both
 * children by id and keeps them with the root. A missing child ends binding with an exception
 * naming its id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View colorBorder;

  @NonNull
  public final ShapeableImageView ivColorValue;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull View colorBorder,
      @NonNull ShapeableImageView ivColorValue) {
    this.rootView = rootView;
    this.colorBorder = colorBorder;
    this.ivColorValue = ivColorValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.color_border;
      // color_border is kept as a plain View with no cast, so any widget type under that id is
      // accepted.
      View colorBorder = ChildViewFinder.findChildViewById(R.id.color_border, rootView);
      if (colorBorder == null) {
        break missingId;
      }

      id = R.id.iv_color_value;
      // Only this lookup casts, so a view of another type under iv_color_value throws
      // ClassCastException instead of being reported missing.
      ShapeableImageView ivColorValue = (ShapeableImageView) ChildViewFinder.findChildViewById(R.id.iv_color_value, rootView);
      if (ivColorValue == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new ItemColorBinding((FrameLayout) rootView, colorBorder, ivColorValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, and attachToParent true adds the root by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
