/*
 * Binds the fragment_size layout. It exposes the face, eye, eyebrow, lip and nose views, the
 * sub-bottom-bar container, and the included bottom bar as its own nested SubPageBottomBarBinding.
 * The one-argument inflate defers to the three-argument one, which inflates detached, attaches
 * only on request and hands the root to bind. bind looks up each child under the root in a fixed
 * order and wraps the bottom bar as soon as it is found. It constructs the binding only when every
 * lookup succeeded; otherwise it throws a NullPointerException naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.face.EyeBrowsView;
import faceapp.photoeditor.face.photoproc.face.EyeView;
import faceapp.photoeditor.face.photoproc.face.FaceView;
import faceapp.photoeditor.face.photoproc.face.LipsView;
import faceapp.photoeditor.face.photoproc.face.NoseView;

public final class FragmentSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final EyeBrowsView eyeBrowsView;

  @NonNull
  public final EyeView eyeView;

  @NonNull
  public final FaceView faceView;

  @NonNull
  public final LipsView lipsView;

  @NonNull
  public final NoseView noseView;

  /**
   * Kept apart from bottomBar because the layout gives it its own id; both must be present for
   * bind to succeed.
   */
  @NonNull
  public final ConstraintLayout subBottomBar;

  /**
   * Private, so instances come only from bind, after all seven values have been checked.
   */
  private FragmentSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull EyeBrowsView eyeBrowsView,
      @NonNull EyeView eyeView, @NonNull FaceView faceView, @NonNull LipsView lipsView,
      @NonNull NoseView noseView, @NonNull ConstraintLayout subBottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.eyeBrowsView = eyeBrowsView;
    this.eyeView = eyeView;
    this.faceView = faceView;
    this.lipsView = lipsView;
    this.noseView = noseView;
    this.subBottomBar = subBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root even when a parent is
    // given; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_size, parent, false);
    if (attachToParent) {
      // Attached by hand, which requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // Fetched as an untyped View because the next step wraps it in its own binding instead of
      // casting it.
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Wrapped immediately, before eye_brows_view and the later ids are checked. Whatever this
      // nested bind does with the bar's contents therefore happens ahead of the remaining
      // missing-view checks.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.eye_brows_view;
      // Each cast assumes the id maps to exactly that custom view type. A mismatch throws
      // ClassCastException instead of the missing-view exception.
      EyeBrowsView eyeBrowsView = (EyeBrowsView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeBrowsView == null) {
        break missingId;
      }

      id = R.id.eye_view;
      EyeView eyeView = (EyeView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeView == null) {
        break missingId;
      }

      id = R.id.face_view;
      FaceView faceView = (FaceView) ChildViewFinder.findChildViewById(id, rootView);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.lips_view;
      LipsView lipsView = (LipsView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsView == null) {
        break missingId;
      }

      id = R.id.nose_view;
      NoseView noseView = (NoseView) ChildViewFinder.findChildViewById(id, rootView);
      if (noseView == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every final field is non-null. The root
      // itself must be a ConstraintLayout or this cast fails.
      return new FragmentSizeBinding((ConstraintLayout) rootView, binding_bottomBar, eyeBrowsView,
          eyeView, faceView, lipsView, noseView, subBottomBar);
    }
    // Uses the id left by the failed step; with both lips_view and nose_view absent, it names
    // lips_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
