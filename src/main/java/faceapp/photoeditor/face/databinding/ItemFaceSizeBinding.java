/*
 * Binds the item_face_size layout. Under a ConstraintLayout root it holds a dot view, a size icon,
 * a size value text and a second text. inflate builds the tree and passes its root to bind. bind
 * finds the four children by id in field order and keeps them in final fields. The first child not
 * found ends binding with an exception naming its id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemFaceSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dotView;

  @NonNull
  public final AppCompatImageView ivSizeIcon;

  @NonNull
  public final FontTextView ivSizeValue;

  @NonNull
  public final AppCompatTextView tvEyebrowAi;

  private ItemFaceSizeBinding(@NonNull ConstraintLayout rootView, @NonNull View dotView,
      @NonNull AppCompatImageView ivSizeIcon, @NonNull FontTextView ivSizeValue,
      @NonNull AppCompatTextView tvEyebrowAi) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.ivSizeIcon = ivSizeIcon;
    this.ivSizeValue = ivSizeValue;
    this.tvEyebrowAi = tvEyebrowAi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceSizeBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // The four lookups stop at the first miss. For example, with iv_size_icon and tv_eyebrow_ai
    // both absent, dot_view is found, the break happens at iv_size_icon, and only that id is
    // reported.
    missingId: {
      id = R.id.dot_view;
      // dot_view is kept as a plain View with no cast, so any widget type under that id is
      // accepted.
      View dotView = ChildViewFinder.findChildViewById(R.id.dot_view, rootView);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.iv_size_icon;
      AppCompatImageView ivSizeIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_size_icon, rootView);
      if (ivSizeIcon == null) {
        break missingId;
      }

      id = R.id.iv_size_value;
      // ivSizeValue is cast to FontTextView, so the layout must hold that text widget under
      // iv_size_value, whatever the field name suggests.
      FontTextView ivSizeValue = (FontTextView) ChildViewFinder.findChildViewById(R.id.iv_size_value, rootView);
      if (ivSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_eyebrow_ai;
      // An AppCompatTextView subclass also passes this cast; a plain TextView would throw
      // ClassCastException.
      AppCompatTextView tvEyebrowAi = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.tv_eyebrow_ai, rootView);
      if (tvEyebrowAi == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all four children are found.
      return new ItemFaceSizeBinding((ConstraintLayout) rootView, dotView, ivSizeIcon, ivSizeValue,
          tvEyebrowAi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFaceSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_face_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
