/*
 * Binds a layout made of a nested bottom bar, a RecyclerView and a ConstraintLayout. inflate
 * builds R.layout.df and hands its root to bind, which checks the three ids in order and throws a
 * NullPointerException naming the first absent one.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentSubClassifyNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding built from the child under R.id.d6, not a bare view.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  @NonNull
  public final RecyclerView rvSubClassify;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentSubClassifyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull RecyclerView rvSubClassify,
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
  public static FragmentSubClassifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubClassifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build LayoutParams from the
    // parent. Attaching is done manually below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubClassifyNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.d6;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // This runs before the RecyclerView lookup. An exception from the nested bind escapes
      // directly, without the missing-view message.
      SubPageBottomBarNewBinding binding_bottomBar = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.y8;
      RecyclerView rvSubClassify = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubClassify == null) {
        break missingId;
      }

      id = R.id.a0s;
      // subBottomBar is found by its own id, separate from the nested bottom bar binding; both
      // must exist for bind to succeed.
      ConstraintLayout subBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      return new FragmentSubClassifyNewBinding((ConstraintLayout) rootView, binding_bottomBar,
          rvSubClassify, subBottomBar);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
