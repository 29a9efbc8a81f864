/*
 * Gives typed access to the views of the view_change_lips layout. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the two RecyclerView children in order and
 * throws on the first that is missing. The makeUpLips field needs no lookup because it holds the
 * root itself. Every field of a built instance is therefore non-null.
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

public final class ViewChangeLipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView lipsMainTab;

  @NonNull
  public final RecyclerView lipsSubTab;

  /**
   * The same object as rootView, because bind assigns the cast root to both. getRoot and this
   * field are interchangeable.
   */
  @NonNull
  public final FrameLayout makeUpLips;

  /**
   * Private, so only bind builds instances, after both RecyclerView lookups have passed their null
   * checks.
   */
  private ViewChangeLipsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView lipsMainTab,
      @NonNull RecyclerView lipsSubTab, @NonNull FrameLayout makeUpLips) {
    this.rootView = rootView;
    this.lipsMainTab = lipsMainTab;
    this.lipsSubTab = lipsSubTab;
    this.makeUpLips = makeUpLips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeLipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeLipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, not the parent. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_change_lips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeLipsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id naming that child. If lips_main_tab is missing,
    // lips_sub_tab is never checked.
    missingId: {
      id = R.id.lips_main_tab;
      RecyclerView lipsMainTab = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsMainTab == null) {
        break missingId;
      }

      id = R.id.lips_sub_tab;
      RecyclerView lipsSubTab = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsSubTab == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the root is used directly. A root that is
      // not a FrameLayout throws ClassCastException.
      FrameLayout makeUpLips = (FrameLayout) rootView;

      return new ViewChangeLipsBinding((FrameLayout) rootView, lipsMainTab, lipsSubTab,
          makeUpLips);
    }
    // The message ends in id/lips_sub_tab when only that child is absent, because id was last set
    // to R.id.lips_sub_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
