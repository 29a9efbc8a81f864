/*
 * Holds typed references to the views of the adapter_home_func layout: a ConstraintLayout root
 * with a RecyclerView and two FontTextViews. Both inflate overloads funnel into bind, and bind can
 * also be called on a root that was inflated elsewhere. bind fetches every child by id and either
 * returns a binding with all of them set or throws, so a binding that exists never has a null
 * field.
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

public final class AdapterHomeFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFuncList;

  @NonNull
  public final FontTextView tvFuncTitle;

  @NonNull
  public final FontTextView tvMoreAi;

  private AdapterHomeFuncBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterHomeFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so it only supplies layout
    // params. Attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.adapter_home_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeFuncBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's id, so a break leaves id on the first view that
    // came back null. With rvFuncList found and tvFuncTitle missing, the message names
    // tvFuncTitle.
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AdapterHomeFuncBinding((ConstraintLayout) rootView, rvFuncList, tvFuncTitle,
          tvMoreAi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
