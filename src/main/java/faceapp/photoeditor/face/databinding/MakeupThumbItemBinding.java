/*
 * Gives typed, final references to the views of the makeup_thumb_item layout, which uses the same
 * child IDs as the lips thumb item. inflate builds the tree and hands its root to bind. bind
 * resolves eight children by ID in a fixed order, casts them and passes them to the private
 * constructor, so every public field is non-null once a binding exists. A missing child ends the
 * lookups at once and becomes a NullPointerException naming that ID.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;

public final class MakeupThumbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ProgressBar, so the view under image_loading in this layout must be a
   * ProgressBar or a subclass for bind's cast to pass.
   */
  @NonNull
  public final ProgressBar imageLoading;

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

  private MakeupThumbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar imageLoading, @NonNull ImageView imageReload,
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
  public static MakeupThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against no parent with attachToParent false: the returned root is detached
    // and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeupThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens below, so
    // bind still gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.makeup_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeupThumbItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // ID that was not found. Reaching the return requires all eight children to be present.
    missingId: {
      id = R.id.image_loading;
      ProgressBar imageLoading = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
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

      // The root must itself be a ConstraintLayout, because it is cast here after the children are
      // found.
      return new MakeupThumbItemBinding((ConstraintLayout) rootView, imageLoading, imageReload,
          layoutLoading, lipsName, lipsNone, lipsThumb, lock, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
