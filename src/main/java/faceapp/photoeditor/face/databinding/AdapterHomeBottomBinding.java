/*
 * Holds an AppCompatImageView and a FontTextView from a layout with a LinearLayout root. inflate
 * delegates to bind, which returns the holder only when both children are found and otherwise
 * throws naming the missing one.
 */
package faceapp.photoeditor.face.databinding;

import utils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterHomeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBottomIcon;

  @NonNull
  public final FontTextView tvBottomTitle;

  /**
   * Private, so both fields are always non-null views checked by bind.
   */
  private AdapterHomeBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBottomIcon, @NonNull FontTextView tvBottomTitle) {
    this.rootView = rootView;
    this.ivBottomIcon = ivBottomIcon;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so layout params from a parent are not applied to the root.
   */
  @NonNull
  public static AdapterHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is added to it below when attachToParent is
    // true, which then requires it to be non-null.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBottomBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked first, so if both children are missing the error names 2131362443.
    missingId: {
      id = 2131362443;
      AppCompatImageView ivBottomIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBottomIcon == null) {
        break missingId;
      }

      id = 2131363214;
      FontTextView tvBottomTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBottomTitle == null) {
        break missingId;
      }

      return new AdapterHomeBottomBinding((LinearLayout) rootView, ivBottomIcon, tvBottomTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
