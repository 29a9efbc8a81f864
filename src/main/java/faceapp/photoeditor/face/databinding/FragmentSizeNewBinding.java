/*
 * Binds a layout holding a nested bottom bar and five custom view types from the face package to
 * final fields. inflate builds R.layout.dd and passes its root to bind. bind looks up each id in
 * order and throws a NullPointerException naming the first id it cannot find, so a returned
 * instance has every field set.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.photoproc.face.EyeBrowsView;
import faceapp.photoeditor.face.photoproc.face.EyeView;
import faceapp.photoeditor.face.photoproc.face.FaceView;
import faceapp.photoeditor.face.photoproc.face.LipsView;
import faceapp.photoeditor.face.photoproc.face.NoseView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSizeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding rather than a view. It wraps the child found under R.id.d6.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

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

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentSizeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull EyeBrowsView eyeBrowsView,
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
  public static FragmentSizeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called without a check.
   */
  @NonNull
  public static FragmentSizeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.d6;
      // The bottom bar is fetched as a plain View with no cast, because the nested bind call
      // decides how its contents are read.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws propagates out of
      // this method unhandled, bypassing the missingId message.
      SubPageBottomBarNewBinding binding_bottomBar = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.iv;
      // The five face views are each cast to their own class. A wrong element type under one of
      // these ids throws ClassCastException instead of the missing-view error.
      EyeBrowsView eyeBrowsView = (EyeBrowsView) ViewBindings.findChildViewById(rootView, id);
      if (eyeBrowsView == null) {
        break missingId;
      }

      id = R.id.iy;
      EyeView eyeView = (EyeView) ViewBindings.findChildViewById(rootView, id);
      if (eyeView == null) {
        break missingId;
      }

      id = R.id.j1;
      FaceView faceView = (FaceView) ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.qk;
      LipsView lipsView = (LipsView) ViewBindings.findChildViewById(rootView, id);
      if (lipsView == null) {
        break missingId;
      }

      id = R.id.ua;
      NoseView noseView = (NoseView) ViewBindings.findChildViewById(rootView, id);
      if (noseView == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other class
      // fails here, after all lookups have passed.
      return new FragmentSizeNewBinding((ConstraintLayout) rootView, binding_bottomBar, eyeBrowsView,
          eyeView, faceView, lipsView, noseView, subBottomBar);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
