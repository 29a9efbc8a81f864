/*
 * Binds a layout whose LinearLayout root holds two FontTextView buttons, one for glasses and one
 * for sunglasses. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each child by id and either builds the binding or throws, naming the first id it could not
 * find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ViewGlassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnGlasses;

  @NonNull
  public final FontTextView btnSunglasses;

  private ViewGlassesBinding(@NonNull LinearLayout rootView, @NonNull FontTextView btnGlasses,
      @NonNull FontTextView btnSunglasses) {
    this.rootView = rootView;
    this.btnGlasses = btnGlasses;
    this.btnSunglasses = btnSunglasses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout params from the parent; when
    // attachToParent is true, parent must be non-null because the view is added here.
    View root = inflater.inflate(R.layout.view_glasses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlassesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out leaves id holding the first
    // missing child for the error message.
    missingId: {
      id = R.id.btnGlasses;
      FontTextView btnGlasses = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnGlasses == null) {
        break missingId;
      }

      id = R.id.btnSunglasses;
      FontTextView btnSunglasses = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnSunglasses == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ViewGlassesBinding((LinearLayout) rootView, btnGlasses, btnSunglasses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
