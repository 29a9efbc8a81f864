/*
 * Binds the image adjust layout to final fields: a nested bottom bar binding, a RecyclerView of
 * adjust options, a RulerView and a sub bottom bar container. inflate builds the tree and calls
 * bind. bind first finds the bottomBar child and wraps it in SubPageBottomBarBinding, then looks
 * up the rest in order. Any missing child throws NullPointerException naming its id.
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
import faceapp.photoeditor.face.widget.ruler.RulerView;

public final class FragmentImageAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding over the bottomBar child, bound in bind, rather than a view itself.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final RecyclerView recyclerAdjust;

  /**
   * The app's RulerView type. The lookup cast requires this exact class or a subclass.
   */
  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentImageAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull RecyclerView recyclerAdjust,
      @NonNull RulerView rulerView, @NonNull ConstraintLayout subBottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.recyclerAdjust = recyclerAdjust;
    this.rulerView = rulerView;
    this.subBottomBar = subBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Root with no parent and no parent layout params, left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageAdjustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ChildViewFinder.findChildView(id, rootView);
      // If bottomBar is null, this whole branch is skipped and control falls out of the labeled
      // block with id still R.id.bottomBar, so that id is reported.
      if (bottomBar != null) {
        // The nested bind runs before the remaining lookups, so any failure inside it surfaces
        // before recycler_adjust is checked.
        SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);
        id = R.id.recycler_adjust;
        RecyclerView recyclerAdjust = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
        if (recyclerAdjust == null) {
          break missingId;
        }

        id = R.id.ruler_view;
        RulerView rulerView = (RulerView) ChildViewFinder.findChildView(id, rootView);
        if (rulerView == null) {
          break missingId;
        }

        id = R.id.sub_bottom_bar;
        ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
        if (subBottomBar == null) {
          break missingId;
        }

        // Built only after all four children resolve. The root cast throws ClassCastException if
        // the root is not a ConstraintLayout.
        return new FragmentImageAdjustBinding((ConstraintLayout) rootView, binding_bottomBar,
            recyclerAdjust, rulerView, subBottomBar);
      }
    }
    // id holds the last lookup that was tried. For example, if recycler_adjust is present and
    // ruler_view is not, the message names ruler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
