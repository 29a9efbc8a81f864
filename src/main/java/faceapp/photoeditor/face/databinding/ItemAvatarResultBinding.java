/*
 * Binds the item_avatar_result layout. Under a FrameLayout root it holds a compare button image
 * and a thumbnail shown by GradualImageView. inflate builds the tree and passes its root to bind.
 * bind finds both children by id and keeps them with the root. If either is missing, binding ends
 * with an exception naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.avatar.GradualImageView;

public final class ItemAvatarResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnCompare;

  @NonNull
  public final GradualImageView resultsPageThumbnail;

  private ItemAvatarResultBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnCompare, @NonNull GradualImageView resultsPageThumbnail) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.resultsPageThumbnail = resultsPageThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarResultBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // btn_compare is checked before results_page_thumbnail, so if both are absent only btn_compare
    // is named.
    missingId: {
      id = R.id.btn_compare;
      AppCompatImageView btnCompare = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.btn_compare, rootView);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.results_page_thumbnail;
      // The cast requires the thumbnail id to hold a GradualImageView or a subclass; any other
      // view type throws ClassCastException.
      GradualImageView resultsPageThumbnail = (GradualImageView) ChildViewFinder.findChildViewById(R.id.results_page_thumbnail, rootView);
      if (resultsPageThumbnail == null) {
        break missingId;
      }

      // getRoot returns this FrameLayout, so the layout's top element must be one.
      return new ItemAvatarResultBinding((FrameLayout) rootView, btnCompare, resultsPageThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemAvatarResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_avatar_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
