/*
 * Binds a nested bottom bar, a RecyclerView and a ConstraintLayout from layout R.layout.dk. It
 * looks up the same three ids as FragmentSubClassifyNewBinding, so the same field names resolve
 * within a different inflated tree. bind checks the ids in order and throws a NullPointerException
 * naming the first absent one.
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

public final class FragmentSwapFaceNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding wrapping the view found under R.id.d6.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  @NonNull
  public final RecyclerView rvSubClassify;

  @NonNull
  public final ConstraintLayout subBottomBar;

  private FragmentSwapFaceNewBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSwapFaceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapFaceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams from that parent.
    // A true attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapFaceNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.d6;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and any exception it raises escapes
      // this method without the missing-view message.
      SubPageBottomBarNewBinding binding_bottomBar = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.y8;
      RecyclerView rvSubClassify = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubClassify == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      // Reached only after all three lookups return views. The root cast throws ClassCastException
      // if the top element is not a ConstraintLayout.
      return new FragmentSwapFaceNewBinding((ConstraintLayout) rootView, binding_bottomBar,
          rvSubClassify, subBottomBar);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
