/*
 * Holds an ImageView and two FontTextViews from a layout whose root is a CardView. inflate leads
 * to bind, which finds the three children in order and either returns the filled holder or throws
 * naming the first one missing.
 */
package faceapp.photoeditor.face.databinding;

import utils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterGalleryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView galleryImageView;

  @NonNull
  public final FontTextView tvSelectIndex;

  @NonNull
  public final FontTextView tvTry;

  /**
   * Private, so the three child fields are always views that bind has already found.
   */
  private AdapterGalleryBinding(@NonNull CardView rootView, @NonNull ImageView galleryImageView,
      @NonNull FontTextView tvSelectIndex, @NonNull FontTextView tvTry) {
    this.rootView = rootView;
    this.galleryImageView = galleryImageView;
    this.tvSelectIndex = tvSelectIndex;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The explicit add below happens solely when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are tried in ascending order, so a layout missing both FontTextViews is
    // reported under 2131363350.
    missingId: {
      id = 2131362345;
      ImageView galleryImageView = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (galleryImageView == null) {
        break missingId;
      }

      id = 2131363350;
      FontTextView tvSelectIndex = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectIndex == null) {
        break missingId;
      }

      id = 2131363390;
      FontTextView tvTry = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTry == null) {
        break missingId;
      }

      // Requires the inflated root to be a CardView; any other root type throws
      // ClassCastException.
      return new AdapterGalleryBinding((CardView) rootView, galleryImageView, tvSelectIndex, tvTry);
    }
    // Only reached through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
