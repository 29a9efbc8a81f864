/*
 * Binds the fragment_looks layout, holding two RecyclerViews, the sub_bottom_bar container and a
 * nested SubPageBottomBarBinding for the bottom_bar view. inflate creates the tree and passes it
 * to bind. bind checks each required child, wraps the bottom bar view in its own binding, and
 * builds this binding only when nothing is missing.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class FragmentLooksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nested binding built from the bottom_bar view, not the raw view.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  /**
   * Same object as rootView: bind stores the root itself here rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout looksRoot;

  @NonNull
  public final RecyclerView rvAiLooks;

  @NonNull
  public final RecyclerView rvAiLooksTab;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentLooksBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull ConstraintLayout looksRoot,
      @NonNull RecyclerView rvAiLooks, @NonNull RecyclerView rvAiLooksTab,
      @NonNull ConstraintLayout subBottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.looksRoot = looksRoot;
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
  public static FragmentLooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent and so no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_looks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLooksBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so on a break it names the child that was not found.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // The view is wrapped right after its null check, so the nested binding is built before
      // rv_ai_looks and the later IDs are checked.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      ConstraintLayout looksRoot = (ConstraintLayout) rootView;

      id = R.id.rv_ai_looks;
      RecyclerView rvAiLooks = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvAiLooks == null) {
        break missingId;
      }

      id = R.id.rv_ai_looks_tab;
      RecyclerView rvAiLooksTab = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvAiLooksTab == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      // Reached only when bottom_bar, both RecyclerViews and sub_bottom_bar were all found.
      return new FragmentLooksBinding((ConstraintLayout) rootView, binding_bottomBar, looksRoot,
          rvAiLooks, rvAiLooksTab, subBottomBar);
    }
    // Example: a layout lacking rv_ai_looks_tab but holding the rest fails here with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
