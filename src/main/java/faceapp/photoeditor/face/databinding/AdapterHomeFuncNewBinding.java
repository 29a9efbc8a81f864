/*
 * Holds typed references to the views of the adapter_home_func_new layout, whose root is a
 * ConstraintLayout with a RecyclerView and two FontTextViews under the same ids and field names as
 * AdapterHomeFuncBinding. Calls flow from either inflate overload into bind. bind resolves the
 * three children in order and only builds the binding once all are found.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterHomeFuncNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFuncList;

  @NonNull
  public final FontTextView tvFuncTitle;

  @NonNull
  public final FontTextView tvMoreAi;

  private AdapterHomeFuncNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFuncList, @NonNull FontTextView tvFuncTitle,
      @NonNull FontTextView tvMoreAi) {
    this.rootView = rootView;
    this.rvFuncList = rvFuncList;
    this.tvFuncTitle = tvFuncTitle;
    this.tvMoreAi = tvMoreAi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeFuncNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeFuncNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root's layout params to that
    // parent. The root is added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_func_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeFuncNewBinding bind(@NonNull View rootView) {
    int id;
    // A null from ChildViewFinder for any child jumps past the constructor call to the throw
    // below, with id still holding that child's id.
    missingId: {
      id = R.id.rvFuncList;
      RecyclerView rvFuncList = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rvFuncList, rootView);
      if (rvFuncList == null) {
        break missingId;
      }

      id = R.id.tvFuncTitle;
      FontTextView tvFuncTitle = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvFuncTitle, rootView);
      if (tvFuncTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreAi;
      FontTextView tvMoreAi = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvMoreAi, rootView);
      if (tvMoreAi == null) {
        break missingId;
      }

      return new AdapterHomeFuncNewBinding((ConstraintLayout) rootView, rvFuncList, tvFuncTitle,
          tvMoreAi);
    }
    // getResourceName turns the numeric id of the missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
