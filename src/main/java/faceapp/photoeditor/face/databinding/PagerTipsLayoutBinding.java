/*
 * Binds the pager_tips_layout layout, whose root is itself a FontTextView, so bind needs no child
 * lookups and the missing-ID error cannot occur.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class PagerTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  /**
   * Same object as rootView: the layout's only view serves as both the root and the tips text.
   */
  @NonNull
  public final FontTextView tvTipsDesc;

  private PagerTipsLayoutBinding(@NonNull FontTextView rootView, @NonNull FontTextView tvTipsDesc) {
    this.rootView = rootView;
    this.tvTipsDesc = tvTipsDesc;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTipsLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and yield a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FontTextView fails here with ClassCastException.
    FontTextView tvTipsDesc = (FontTextView) rootView;

    return new PagerTipsLayoutBinding((FontTextView) rootView, tvTipsDesc);
  }
}
