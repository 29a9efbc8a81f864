/*
 * Inflates a layout whose root is a LinearLayout and binds one looked-up AppCompatImageView plus
 * the root itself, which is exposed a second time as llRemovalButton. Both inflate overloads pass
 * the freshly inflated root to bind, which throws a NullPointerException naming the icon id when
 * the icon is absent.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class LayoutRemovalBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRemovalIcon;

  /**
   * Refers to the same object as rootView, so listeners or visibility set through llRemovalButton
   * apply to the whole layout.
   */
  @NonNull
  public final LinearLayout llRemovalButton;

  private LayoutRemovalBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRemovalIcon, @NonNull LinearLayout llRemovalButton) {
    this.rootView = rootView;
    this.ivRemovalIcon = ivRemovalIcon;
    this.llRemovalButton = llRemovalButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemovalBottomBinding bind(@NonNull View rootView) {
    // Only ivRemovalIcon needs a lookup, so it is the only id that can appear in the exception.
    int id;
    missingId: {
      id = R.id.ivRemovalIcon;
      AppCompatImageView ivRemovalIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRemovalIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the removal button.
      LinearLayout llRemovalButton = (LinearLayout) rootView;

      return new LayoutRemovalBottomBinding((LinearLayout) rootView, ivRemovalIcon,
          llRemovalButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRemovalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemovalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_removal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
