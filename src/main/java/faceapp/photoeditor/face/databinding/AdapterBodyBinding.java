/*
 * Holds an AppCompatImageView and a FontTextView from a layout with a LinearLayout root. inflate
 * delegates to bind, which looks both children up in order and either returns the filled holder or
 * throws with the resource name of the first one missing.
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

public final class AdapterBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoBody;

  @NonNull
  public final FontTextView tvAutoBody;

  /**
   * Private, so both fields are always views that bind has already found.
   */
  private AdapterBodyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAutoBody, @NonNull FontTextView tvAutoBody) {
    this.rootView = rootView;
    this.ivAutoBody = ivAutoBody;
    this.tvAutoBody = tvAutoBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It receives the view below when attachToParent is true,
    // so it must then be non-null.
    View root = inflater.inflate(2131558459, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBodyBinding bind(@NonNull View rootView) {
    int id;
    // The image view is looked up before the text view, so if both are missing the message names
    // 2131362431.
    missingId: {
      id = 2131362431;
      AppCompatImageView ivAutoBody = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivAutoBody == null) {
        break missingId;
      }

      id = 2131363208;
      FontTextView tvAutoBody = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAutoBody == null) {
        break missingId;
      }

      // Requires a LinearLayout root and the declared child types; a mismatch throws
      // ClassCastException instead of the missing-view error.
      return new AdapterBodyBinding((LinearLayout) rootView, ivAutoBody, tvAutoBody);
    }
    // Reached only by a break, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
