/*
 * Binds the fragment_super layout to a typed holder. Its root is a LinearLayout and its one child
 * reference is the RecyclerView with id rvSuperClassify. Callers either inflate the layout through
 * inflate, which then calls bind, or pass an already inflated view straight to bind. Both paths
 * reach the private constructor only after the required child was found, and throw a
 * NullPointerException naming the id otherwise.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class FragmentSuperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSuperClassify;

  private FragmentSuperBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSuperClassify) {
    this.rootView = rootView;
    this.rvSuperClassify = rvSuperClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // left to the next step. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rvSuperClassify = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rvSuperClassify, rootView);
      if (rvSuperClassify == null) {
        id = R.id.rvSuperClassify;
        break missingId;
      }
      return new FragmentSuperBinding((LinearLayout) rootView, rvSuperClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
