/*
 * Binds the gallery preview layout, a FrameLayout root holding a PhotoView and a ProgressBar, to
 * final fields. inflate builds the tree and calls bind. bind reuses the root as one field and
 * looks up the other two children by id. If either child is missing, it throws with that id's
 * resource name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import faceapp.photoeditor.face.R;

public final class FragmentGalleryPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This refers to the same object as rootView. It is kept as a separate public field so the root
   * is also reachable by its layout name.
   */
  @NonNull
  public final FrameLayout galleryPreviewLayout;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentGalleryPreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryPreviewLayout, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.galleryPreviewLayout = galleryPreviewLayout;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_gallery_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This step needs no lookup and cannot break to the error path. The cast throws
      // ClassCastException before any child lookup if the root is not a FrameLayout.
      FrameLayout galleryPreviewLayout = (FrameLayout) rootView;

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) ChildViewFinder.findChildView(id, rootView);
      if (photoView == null) {
        // With the root already taken, a null here sends control to the throw with id set to
        // R.id.photo_view.
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentGalleryPreviewLayoutBinding((FrameLayout) rootView, galleryPreviewLayout,
          photoView, progressBar);
    }
    // Only a failed child lookup reaches this point, so id always names photo_view or
    // progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
