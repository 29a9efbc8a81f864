/*
 * Gives typed references to the views of the media_classify_list_item layout, whose root is a
 * LinearLayout. bind looks up the image, text and select_table children by ID and passes them to
 * the private constructor. layoutRoot needs no lookup because it is the root view itself. inflate
 * only builds the tree and delegates to bind, so both routes share the same checks and the same
 * failure on a missing child.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class MediaClassifyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView googlePhotoImg;

  /**
   * Same object as rootView and getRoot(), offered as a named field so callers can treat the root
   * like any other child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ShapeableImageView photoImg;

  @NonNull
  public final FontTextView photoName;

  @NonNull
  public final FontTextView photoSize;

  @NonNull
  public final View selectTable;

  private MediaClassifyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView googlePhotoImg, @NonNull LinearLayout layoutRoot,
      @NonNull ShapeableImageView photoImg, @NonNull FontTextView photoName,
      @NonNull FontTextView photoSize, @NonNull View selectTable) {
    this.rootView = rootView;
    this.googlePhotoImg = googlePhotoImg;
    this.layoutRoot = layoutRoot;
    this.photoImg = photoImg;
    this.photoName = photoName;
    this.photoSize = photoSize;
    this.selectTable = selectTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaClassifyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaClassifyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added by hand when asked, so the root passed to
    // bind is the item view and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.media_classify_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaClassifyListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.google_photo_img;
      AppCompatImageView googlePhotoImg = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (googlePhotoImg == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step can fail only with ClassCastException
      // when the root is not a LinearLayout, never with the missing-ID error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.photoImg;
      ShapeableImageView photoImg = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.photo_name;
      FontTextView photoName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (photoName == null) {
        break missingId;
      }

      id = R.id.photo_size;
      FontTextView photoSize = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (photoSize == null) {
        break missingId;
      }

      id = R.id.select_table;
      // No cast here, so select_table may be any View class.
      View selectTable = ChildViewFinder.findChildViewById(id, rootView);
      if (selectTable == null) {
        break missingId;
      }

      return new MediaClassifyListItemBinding((LinearLayout) rootView, googlePhotoImg, layoutRoot,
          photoImg, photoName, photoSize, selectTable);
    }
    // id holds whichever ID the last lookup used; for a missing photo_name that is
    // R.id.photo_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
