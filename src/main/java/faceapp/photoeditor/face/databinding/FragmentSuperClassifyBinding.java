/*
 * Binds the super-classify layout, whose only required child is the recycler view. inflate builds
 * the view tree, and bind wraps the ConstraintLayout root together with that list. If the list is
 * absent, bind throws NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;

public final class FragmentSuperClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSuperClassify;

  private FragmentSuperClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSuperClassify) {
    this.rootView = rootView;
    this.rvSuperClassify = rvSuperClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build layout params from the root's layout
    // attributes, so the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_super_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_super_classify;
      RecyclerView rvSuperClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvSuperClassify == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw.
      return new FragmentSuperClassifyBinding((ConstraintLayout) rootView, rvSuperClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
