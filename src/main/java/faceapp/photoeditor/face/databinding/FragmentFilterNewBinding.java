/*
 * Binds a layout with a ConstraintLayout root to a nested bottom-bar binding, an image view, two
 * RecyclerViews and a sub bottom bar. inflate inflates the layout without attaching it, optionally
 * adds the root to the parent, and then calls bind. bind checks the ids one by one and either
 * returns a fully filled instance or throws naming the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import viewutil.ViewFinder;

public final class FragmentFilterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This wraps the included view at R.id.d6 rather than holding that view directly.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  @NonNull
  public final AppCompatImageView ivNone;

  @NonNull
  public final RecyclerView recyclerInfo;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final RecyclerView tabLabel;

  private FragmentFilterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull AppCompatImageView ivNone,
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
  public static FragmentFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the result stands alone and is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, is what bind receives. When
    // attachToParent is true, the root is added on the next line.
    View root = inflater.inflate(R.layout.ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup, and id keeps that lookup's value
    // for the error message.
    missingId: {
      id = R.id.d6;
      View bottomBar = ViewFinder.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bottom bar is bound before ivNone is looked up, so any failure inside that binding
      // comes before the later checks.
      SubPageBottomBarNewBinding bottomBarBinding = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.nv;
      AppCompatImageView ivNone = ViewFinder.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.wj;
      RecyclerView recyclerInfo = ViewFinder.findChildViewById(rootView, id);
      if (recyclerInfo == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = ViewFinder.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.a10;
      RecyclerView tabLabel = ViewFinder.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      // The cast succeeds only if the root of the layout is a ConstraintLayout.
      return new FragmentFilterNewBinding((ConstraintLayout) rootView, bottomBarBinding, ivNone,
          recyclerInfo, subBottomBar, tabLabel);
    }
    // Reached only through a break. The resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
