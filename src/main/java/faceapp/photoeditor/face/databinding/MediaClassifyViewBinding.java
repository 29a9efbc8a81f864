/*
 * Binds the media_classify_view layout, a FrameLayout root holding one RecyclerView. bind casts
 * the root to FrameLayout, then finds the RecyclerView by ID and throws a NullPointerException
 * naming folders_list_view if it is missing. inflate simply builds the tree first.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class MediaClassifyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as the root; no lookup is made for it.
   */
  @NonNull
  public final FrameLayout foldersListLayout;

  @NonNull
  public final RecyclerView foldersListView;

  private MediaClassifyViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout foldersListLayout, @NonNull RecyclerView foldersListView) {
    this.rootView = rootView;
    this.foldersListLayout = foldersListLayout;
    this.foldersListView = foldersListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaClassifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaClassifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so bind gets the FrameLayout root. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.media_classify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaClassifyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a FrameLayout fails this cast with ClassCastException before any lookup
      // runs.
      FrameLayout foldersListLayout = (FrameLayout) rootView;

      id = R.id.folders_list_view;
      RecyclerView foldersListView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (foldersListView == null) {
        break missingId;
      }

      return new MediaClassifyViewBinding((FrameLayout) rootView, foldersListLayout,
          foldersListView);
    }
    // Only folders_list_view can be missing, so id here always equals R.id.folders_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
