/*
 * Binds the fragment_image_preview layout, a back button, an EditDisplayView, a notch container
 * and a top spacer under a ConstraintLayout root, to typed fields. inflate creates the tree,
 * optionally attaches it, and delegates to bind. bind resolves the four children in order and
 * throws with the first missing resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.EditDisplayView;

public final class FragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final EditDisplayView imageView;

  @NonNull
  public final FrameLayout notch;

  /**
   * Kept as a plain View with no cast in bind, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View topSpaceFragment;

  private FragmentImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull EditDisplayView imageView,
      @NonNull FrameLayout notch, @NonNull View topSpaceFragment) {
    this.rootView = rootView;
    this.back = back;
    this.imageView = imageView;
    this.notch = notch;
    this.topSpaceFragment = topSpaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, so bind receives the view
    // it expects. A true attachToParent requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id naming the view that was not found. The lookup order back,
    // image_view, notch, top_space_fragment decides which one is reported when several are
    // missing.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.image_view;
      EditDisplayView imageView = (EditDisplayView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // after all lookups pass.
      return new FragmentImagePreviewBinding((ConstraintLayout) rootView, back, imageView, notch,
          topSpaceFragment);
    }
    // Example: a missing notch leaves id equal to R.id.notch. Its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
