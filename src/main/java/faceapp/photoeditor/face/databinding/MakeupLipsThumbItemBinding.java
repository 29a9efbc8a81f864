/*
 * Gives typed, final references to the views of the makeup_lips_thumb_item layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds eight required children by
 * ID, casts each to its expected class, and passes them with the root to the private constructor.
 * Each binding is tied to the one tree it was built from and never changes. If any child is
 * missing, bind stops at the first gap and throws rather than return a partly filled binding.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CircularProgressView;

public final class MakeupLipsThumbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts this child to the app's CircularProgressView, so the layout must use that class for
   * this ID or binding fails with a ClassCastException.
   */
  @NonNull
  public final CircularProgressView imageLoading;

  @NonNull
  public final ImageView imageReload;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final TextView lipsName;

  @NonNull
  public final ShapeableImageView lipsNone;

  @NonNull
  public final ShapeableImageView lipsThumb;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final View viewBorder;

  private MakeupLipsThumbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView imageLoading, @NonNull ImageView imageReload,
      @NonNull FrameLayout layoutLoading, @NonNull TextView lipsName,
      @NonNull ShapeableImageView lipsNone, @NonNull ShapeableImageView lipsThumb,
      @NonNull AppCompatImageView lock, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.imageReload = imageReload;
    this.layoutLoading = layoutLoading;
    this.lipsName = lipsName;
    this.lipsNone = lipsNone;
    this.lipsThumb = lipsThumb;
    this.lock = lock;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeupLipsThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeupLipsThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the view is added by hand below, so bind receives the
    // layout's own root and not the parent. Passing attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.makeup_lips_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeupLipsThumbItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child in
    // this fixed order.
    missingId: {
      id = R.id.image_loading;
      CircularProgressView imageLoading = (CircularProgressView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.image_reload;
      ImageView imageReload = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageReload == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.lips_name;
      TextView lipsName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsName == null) {
        break missingId;
      }

      id = R.id.lips_none;
      ShapeableImageView lipsNone = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsNone == null) {
        break missingId;
      }

      id = R.id.lips_thumb;
      ShapeableImageView lipsThumb = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsThumb == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (lock == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ChildViewFinder.findChildViewById(id, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      return new MakeupLipsThumbItemBinding((ConstraintLayout) rootView, imageLoading, imageReload,
          layoutLoading, lipsName, lipsNone, lipsThumb, lock, viewBorder);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // lips_name leaves id at R.id.lips_name, so the message ends in id/lips_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
