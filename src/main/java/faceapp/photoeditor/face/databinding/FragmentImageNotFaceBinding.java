/*
 * Binds the fragment_image_not_face layout, an image, three text views and an OK text view under a
 * FrameLayout root, to typed fields. inflate creates the tree, adds it to a parent only on
 * request, and calls bind. bind resolves the five children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws with the resource name of the first ID that was
 * not found.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Unlike the other bindings here, this one's root is a FrameLayout, so getRoot and the cast in
 * bind both use that type.
 */
public final class FragmentImageNotFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoFaceDetected;

  @NonNull
  public final FontTextView tvDontAskAgain;

  @NonNull
  public final FontTextView tvNoFaceDesc;

  @NonNull
  public final FontTextView tvNoFaceDetected;

  @NonNull
  public final FontTextView tvOk;

  private FragmentImageNotFaceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivNoFaceDetected, @NonNull FontTextView tvDontAskAgain,
      @NonNull FontTextView tvNoFaceDesc, @NonNull FontTextView tvNoFaceDetected,
      @NonNull FontTextView tvOk) {
    this.rootView = rootView;
    this.ivNoFaceDetected = ivNoFaceDetected;
    this.tvDontAskAgain = tvDontAskAgain;
    this.tvNoFaceDesc = tvNoFaceDesc;
    this.tvNoFaceDetected = tvNoFaceDetected;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageNotFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageNotFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires. The
    // parent, if given, still shapes the layout params. With attachToParent true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_image_not_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageNotFaceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block. id keeps the value it was last set to, and that
    // value alone decides the reported name.
    missingId: {
      id = R.id.iv_no_face_detected;
      // Each cast enforces the declared type. A view found with the right ID but the wrong class
      // raises ClassCastException instead of the missing-view error.
      AppCompatImageView ivNoFaceDetected =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivNoFaceDetected == null) {
        break missingId;
      }

      id = R.id.tv_dont_ask_again;
      // Four of the five children are FontTextView. All must be present, so a layout variant that
      // drops the tv_dont_ask_again view cannot be bound.
      FontTextView tvDontAskAgain = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDontAskAgain == null) {
        break missingId;
      }

      id = R.id.tv_no_face_desc;
      FontTextView tvNoFaceDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvNoFaceDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_face_detected;
      FontTextView tvNoFaceDetected =
          (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvNoFaceDetected == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a FrameLayout. A root of another type throws
      // ClassCastException even after every child was found.
      return new FragmentImageNotFaceBinding((FrameLayout) rootView, ivNoFaceDetected,
          tvDontAskAgain, tvNoFaceDesc, tvNoFaceDetected, tvOk);
    }
    // Example: with tv_ok absent, id is R.id.tv_ok here. The message becomes the fixed prefix
    // followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
