/*
 * Binds the fragment_skin layout, whose root is a LinearLayout rather than a ConstraintLayout, so
 * getRoot and the root cast use that type. It exposes a sub-classify list, two SeekBarWithTextView
 * controls for intensity and cold-warm, their containers, the sub bottom bar, and the included
 * bottom bar as a nested SubPageBottomBarBinding. The inflate overloads create the view tree
 * detached, optionally add it to a parent, and pass it to bind. bind checks each id in turn and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * absent id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class FragmentSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Here ll_seekbar_container is a ConstraintLayout, while FragmentSmoothBinding binds the same id
   * as a LinearLayout. Each binding casts to its own layout's type, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout llSeekbarContainer;

  @NonNull
  public final RecyclerView rvSubClassify;

  @NonNull
  public final SeekBarWithTextView seekbarColdWarm;

  @NonNull
  public final SeekBarWithTextView seekbarIntensity;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentSkinBinding(@NonNull LinearLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout llSeekbarContainer, @NonNull RecyclerView rvSubClassify,
      @NonNull SeekBarWithTextView seekbarColdWarm, @NonNull SeekBarWithTextView seekbarIntensity,
      @NonNull ConstraintLayout subBottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.llContainer = llContainer;
    this.llSeekbarContainer = llSeekbarContainer;
    this.rvSubClassify = rvSubClassify;
    this.seekbarColdWarm = seekbarColdWarm;
    this.seekbarIntensity = seekbarIntensity;
    this.subBottomBar = subBottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, never the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_skin, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // Taken as an untyped View because it is wrapped in a nested binding rather than cast.
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Built right away, so the bottom bar is handled before ll_container and the later ids are
      // checked.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_seekbar_container;
      ConstraintLayout llSeekbarContainer = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.rv_sub_classify;
      RecyclerView rvSubClassify = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvSubClassify == null) {
        break missingId;
      }

      id = R.id.seekbar_cold_warm;
      // Two fields share the SeekBarWithTextView type and are told apart only by id. Swapping the
      // ids in the layout would swap the controls without any error here.
      SeekBarWithTextView seekbarColdWarm = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarColdWarm == null) {
        break missingId;
      }

      id = R.id.seekbar_intensity;
      SeekBarWithTextView seekbarIntensity = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarIntensity == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      // Runs only once all seven lookups succeeded. A root that is not a LinearLayout fails with
      // ClassCastException at this cast.
      return new FragmentSkinBinding((LinearLayout) rootView, binding_bottomBar, llContainer,
          llSeekbarContainer, rvSubClassify, seekbarColdWarm, seekbarIntensity, subBottomBar);
    }
    // Resolves the id of the failed lookup to its resource name for the message; if only
    // seekbar_intensity were missing, that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
