/*
 * Wraps a layout whose root is itself the only bound view, a FontTextView, so bind does no child
 * lookup and both fields refer to the same object.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterAiLooksTabBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView aiLooksTabText;

  private AdapterAiLooksTabBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView aiLooksTabText) {
    this.rootView = rootView;
    this.aiLooksTabText = aiLooksTabText;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiLooksTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiLooksTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the other holders; attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiLooksTabBinding bind(@NonNull View rootView) {
    // The only failure this bind reports by message is a null root, since there is no child to
    // search for. A root that is not a FontTextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FontTextView aiLooksTabText = (FontTextView) rootView;

    return new AdapterAiLooksTabBinding((FontTextView) rootView, aiLooksTabText);
  }
}
