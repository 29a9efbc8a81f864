/*
 * Binds the fragment_sub layout, a small sub-page with one sub-classify list, the sub bottom bar
 * container, and the included bottom bar held as a nested SubPageBottomBarBinding. inflate builds
 * the ConstraintLayout root detached, attaches it to the parent only when asked, and hands it to
 * bind. bind checks the three ids in order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class FragmentSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding created from the view under bottom_bar rather than the raw view.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final RecyclerView rvSubClassify;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull RecyclerView rvSubClassify,
      @NonNull ConstraintLayout subBottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.rvSubClassify = rvSubClassify;
    this.subBottomBar = subBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sub, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Wrapped immediately, before rv_sub_classify and sub_bottom_bar are checked.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.rv_sub_classify;
      RecyclerView rvSubClassify = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvSubClassify == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentSubBinding((ConstraintLayout) rootView, binding_bottomBar, rvSubClassify,
          subBottomBar);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
