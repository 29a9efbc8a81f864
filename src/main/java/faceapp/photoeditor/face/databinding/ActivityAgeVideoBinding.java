/*
 * Binds the views of the activity_age_video layout to typed, non-null fields. A caller gets an
 * instance either from inflate, which inflates the layout and hands its root to bind, or by
 * calling bind on a root it already has. bind looks up nine required children by id in a fixed
 * order. It builds the binding only when every lookup returns a view, and otherwise throws on the
 * first one that is absent. After construction the object only holds references and does no work
 * of its own.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.AgeVideoLoadingView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.VideoView;

public final class ActivityAgeVideoBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnSave;

  @NonNull
  public final CardView clVideo;

  @NonNull
  public final ConstraintLayout clVideoContainer;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AgeVideoLoadingView loading;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way to build one, and every argument has already passed bind's
   * null check.
   */
  private ActivityAgeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnSave, @NonNull CardView clVideo,
      @NonNull ConstraintLayout clVideoContainer, @NonNull AppCompatImageView iconBack,
      @NonNull AgeVideoLoadingView loading, @NonNull FrameLayout notch, @NonNull View topBar,
      @NonNull View topSpace, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clVideo = clVideo;
    this.clVideoContainer = clVideoContainer;
    this.iconBack = iconBack;
    this.loading = loading;
    this.notch = notch;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, which bind needs for its cast, while a non-null parent can still supply layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_age_video, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeVideoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that failed; for
      // example, if btn_save is found but cl_video is not, id holds R.id.cl_video when control
      // leaves the block.
      id = R.id.btn_save;
      FontTextView btnSave = (FontTextView) ChildViewFinder.findChildViewById(R.id.btn_save, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_video;
      CardView clVideo = (CardView) ChildViewFinder.findChildViewById(R.id.cl_video, rootView);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.cl_video_container;
      ConstraintLayout clVideoContainer = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.cl_video_container, rootView);
      if (clVideoContainer == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.icon_back, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.loading;
      AgeVideoLoadingView loading = (AgeVideoLoadingView) ChildViewFinder.findChildViewById(R.id.loading, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // topBar and topSpace are kept as plain View, so no cast can fail for them.
      View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ChildViewFinder.findChildViewById(R.id.videoView, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; if the root is not a ConstraintLayout,
      // the cast throws ClassCastException instead of the missing-view error.
      return new ActivityAgeVideoBinding((ConstraintLayout) rootView, btnSave, clVideo,
          clVideoContainer, iconBack, loading, notch, topBar, topSpace, videoView);
    }
    // Only the first absent view is reported, by the full resource name getResourceName gives for
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
