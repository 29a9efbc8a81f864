/*
 * Binds the item_face_divider layout, which has no bound children. The holder keeps only its
 * FrameLayout root, reached through inflate or bind.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class ItemFaceDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFaceDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceDividerBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" rather than later
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups there is no missing-id path, and a root of another type throws
    // ClassCastException here.
    return new ItemFaceDividerBinding((FrameLayout) rootView);
  }

  @NonNull
  public static ItemFaceDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_face_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
