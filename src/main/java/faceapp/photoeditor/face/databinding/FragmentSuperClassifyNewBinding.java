/*
 * Binds the single RecyclerView of layout R.layout.di, whose root is a LinearLayout, failing with
 * a NullPointerException that names the id if the view is absent.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSuperClassifyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSuperClassify;

  private FragmentSuperClassifyNewBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSuperClassifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperClassifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.di, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperClassifyNewBinding bind(@NonNull View rootView) {
    // With only one required view, the labeled block is unnecessary; the id is checked and
    // reported directly.
    int id = R.id.y9;
    RecyclerView rvSuperClassify = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (rvSuperClassify == null) {
      // getResourceName gives the id's package:type/entry name for the message, and throws
      // Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast fails with ClassCastException if the inflated top element is not a
    // LinearLayout.
    return new FragmentSuperClassifyNewBinding((LinearLayout) rootView, rvSuperClassify);
  }
}
