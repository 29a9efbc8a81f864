/*
 * Binds a layout with a ConstraintLayout root to a nested bottom-bar binding, a bottom
 * ConstraintLayout, two RecyclerViews and a sub bottom bar. inflate inflates without attaching,
 * optionally adds the root to the given parent, and then calls bind. bind looks up each id in a
 * fixed order and returns an instance only when all are found; otherwise it throws with the
 * resource name of the missing id.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import viewutil.ViewFinder;

public final class FragmentLooksNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a binding made from the included view at R.id.d6, giving typed access to that view's
   * own children.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  /**
   * This is a separate container from subBottomBar and is found under a different id.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvAiLooks;

  @NonNull
  public final RecyclerView rvAiLooksTab;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentLooksNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull ConstraintLayout clBottom,
      @NonNull RecyclerView rvAiLooks, @NonNull RecyclerView rvAiLooksTab,
      @NonNull ConstraintLayout subBottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clBottom = clBottom;
    this.rvAiLooks = rvAiLooks;
    this.rvAiLooksTab = rvAiLooksTab;
    this.subBottomBar = subBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLooksNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLooksNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so inflate always returns the layout root, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLooksNewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block. The id variable then still holds that lookup's
    // id for the message.
    missingId: {
      id = R.id.d6;
      View bottomBar = ViewFinder.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Built as soon as the included view is found, before the other ids are checked.
      SubPageBottomBarNewBinding bottomBarBinding = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.fz;
      ConstraintLayout clBottom = ViewFinder.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.xm;
      RecyclerView rvAiLooks = ViewFinder.findChildViewById(rootView, id);
      if (rvAiLooks == null) {
        break missingId;
      }

      id = R.id.xn;
      RecyclerView rvAiLooksTab = ViewFinder.findChildViewById(rootView, id);
      if (rvAiLooksTab == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = ViewFinder.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new FragmentLooksNewBinding((ConstraintLayout) rootView, bottomBarBinding, clBottom,
          rvAiLooks, rvAiLooksTab, subBottomBar);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
