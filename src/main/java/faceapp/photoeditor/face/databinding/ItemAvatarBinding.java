/*
 * Binds the item_avatar layout. It holds two rounded images and a small marker image under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id in field order and keeps them in final fields. A missing child ends binding with
 * an exception naming the first id that was not found.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.rounded.RoundedImageView;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView effectThumbCover;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPro;

  private ItemAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView effectThumbCover, @NonNull RoundedImageView ivImage,
      @NonNull AppCompatImageView ivPro) {
    this.rootView = rootView;
    this.effectThumbCover = effectThumbCover;
    this.ivImage = ivImage;
    this.ivPro = ivPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // Lookup order is effect_thumb_cover, iv_image, then iv_pro. For example, if only iv_pro is
    // absent, the first two lookups succeed and the message names iv_pro.
    missingId: {
      id = R.id.effect_thumb_cover;
      // Both rounded images are cast to RoundedImageView. A view of another type under either id
      // throws ClassCastException here rather than taking the missing path.
      RoundedImageView effectThumbCover = (RoundedImageView) ChildViewFinder.findChildViewById(R.id.effect_thumb_cover, rootView);
      if (effectThumbCover == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = (RoundedImageView) ChildViewFinder.findChildViewById(R.id.iv_image, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_pro, rootView);
      if (ivPro == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all children were found.
      return new ItemAvatarBinding((ConstraintLayout) rootView, effectThumbCover, ivImage, ivPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout parameters. Attaching
    // is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
