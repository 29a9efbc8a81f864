/*
 * Gives typed access to the one required child of the tab_item_view layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the tabName child and either wraps
 * it with the root or throws with that id's resource name.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class TabItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tabName;

  /**
   * Private, so bind is the only caller, and tabName is known to be non-null here.
   */
  private TabItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView tabName) {
    this.rootView = rootView;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root. Attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id still set to R.id.tabName.
    missingId: {
      id = R.id.tabName;
      FontTextView tabName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tabName == null) {
        break missingId;
      }

      return new TabItemViewBinding((ConstraintLayout) rootView, tabName);
    }
    // getResourceName gives package:id/entry, so the message ends in id/tabName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
