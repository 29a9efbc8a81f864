/*
 * Binds the eye_fix_change_window_layout resource, exposing its arrow image and description text
 * as typed fields on a ConstraintLayout root. Either inflate overload inflates detached, adds the
 * root to the parent only when asked, and passes it to bind. bind checks iv_eye_fix_arrow before
 * tv_makeUp_desc and reports only the first one it cannot find, as a NullPointerException carrying
 * that resource's name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class EyeFixChangeWindowLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivEyeFixArrow;

  public final FontTextView tvMakeUpDesc;

  private EyeFixChangeWindowLayoutBinding(ConstraintLayout rootView,
      AppCompatImageView ivEyeFixArrow, FontTextView tvMakeUpDesc) {
    this.rootView = rootView;
    this.ivEyeFixArrow = ivEyeFixArrow;
    this.tvMakeUpDesc = tvMakeUpDesc;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EyeFixChangeWindowLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EyeFixChangeWindowLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eye_fix_change_window_layout, parent, false);
    // With attachToParent true, parent must be non-null. The view is added before bind, so a
    // missing child still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EyeFixChangeWindowLayoutBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_eye_fix_arrow;
      AppCompatImageView ivEyeFixArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivEyeFixArrow == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling tv_makeUp_desc, unlike the field name, so searches in
      // the layout must use this exact id.
      id = R.id.tv_makeUp_desc;
      FontTextView tvMakeUpDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMakeUpDesc == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root cast to ConstraintLayout comes last and
      // throws ClassCastException for any other root class.
      return new EyeFixChangeWindowLayoutBinding((ConstraintLayout) rootView, ivEyeFixArrow,
          tvMakeUpDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
