/*
 * Binds the filter screen's layout to typed view references, so callers reach each required child
 * through a final field instead of looking it up again. Either inflate overload creates the layout
 * and passes its root to bind. bind looks up every child by id in a fixed order and builds the
 * binding only when all of them are found. The bottom bar child is wrapped in its own
 * SubPageBottomBarBinding, bound on that child view. If any child is missing, the lookup stops and
 * throws an exception that names the failing id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final AppCompatImageView ivNone;

  @NonNull
  public final RecyclerView recyclerInfo;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final RecyclerView tabLabel;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull AppCompatImageView ivNone,
      @NonNull RecyclerView recyclerInfo, @NonNull ConstraintLayout subBottomBar,
      @NonNull RecyclerView tabLabel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.ivNone = ivNone;
    this.recyclerInfo = recyclerInfo;
    this.subBottomBar = subBottomBar;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this labeled block lands on the throw below, and id still holds the
    // lookup that failed.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ChildViewFinder.findChildView(id, rootView);
      // If bottomBar is null, the if body is skipped and control leaves the block with id still
      // set to R.id.bottomBar, so the message names that id.
      if (bottomBar != null) {
        SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);
        id = R.id.iv_none;
        AppCompatImageView ivNone = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
        if (ivNone == null) {
          break missingId;
        }

        id = R.id.recycler_info;
        RecyclerView recyclerInfo = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
        if (recyclerInfo == null) {
          break missingId;
        }

        id = R.id.sub_bottom_bar;
        ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
        if (subBottomBar == null) {
          break missingId;
        }

        id = R.id.tab_label;
        RecyclerView tabLabel = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
        if (tabLabel == null) {
          break missingId;
        }

        // Reached only after all five lookups succeed. The cast throws ClassCastException if the
        // root is not a ConstraintLayout.
        return new FragmentFilterBinding((ConstraintLayout) rootView, binding_bottomBar, ivNone,
            recyclerInfo, subBottomBar, tabLabel);
      }
    }
    // The label and this local share a name, but Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
