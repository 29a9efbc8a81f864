/*
 * Gives typed access to the two required RecyclerView children of the view_change_make_up layout.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up main_tab and
 * then recyclerview, and builds the binding around the FrameLayout root only when both exist.
 * Otherwise it throws with the name of the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class ViewChangeMakeUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mainTab;

  /**
   * Looked up by the id recyclerview. It is checked after mainTab, so it is reported only when
   * main_tab was found.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private, so instances come only from bind, and both arguments are already known to be
   * non-null.
   */
  private ViewChangeMakeUpBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mainTab,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.mainTab = mainTab;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeMakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeMakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_change_make_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeMakeUpBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks past the return to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.main_tab;
      RecyclerView mainTab = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a lookup. Any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ViewChangeMakeUpBinding((FrameLayout) rootView, mainTab, recyclerview);
    }
    // If recyclerview is absent, id equals R.id.recyclerview and the message ends in
    // id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
