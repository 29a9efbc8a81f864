/*
 * Inflates a layout rooted in a LinearLayout and binds seven children: an AppCompatImageView, a
 * CircularProgressView, a FrameLayout, a RecyclerView, a LinearLayout, a TextView and a
 * FontTextView. bind looks them up one by one under the root and, once the last succeeds, casts
 * the root to LinearLayout and builds the binding. If any lookup returns null, it throws a
 * NullPointerException with that view's resource name. Either inflate overload ends in bind, so a
 * caller always gets a fully populated binding or an exception.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CircularProgressView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Holds references only: it creates no views beyond inflation and changes none, so visibility,
 * adapters and listeners are set by the code that uses the binding.
 */
public final class LayoutSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final CircularProgressView detectingProgress;

  @NonNull
  public final FrameLayout multipleSelectTipsLayout;

  @NonNull
  public final RecyclerView rvSelectPhotos;

  @NonNull
  public final LinearLayout tipDetectingFaceLayout;

  @NonNull
  public final TextView tipOnly4Layout;

  @NonNull
  public final FontTextView tvSelectedHint;

  private LayoutSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnNext, @NonNull CircularProgressView detectingProgress,
      @NonNull FrameLayout multipleSelectTipsLayout, @NonNull RecyclerView rvSelectPhotos,
      @NonNull LinearLayout tipDetectingFaceLayout, @NonNull TextView tipOnly4Layout,
      @NonNull FontTextView tvSelectedHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.detectingProgress = detectingProgress;
    this.multipleSelectTipsLayout = multipleSelectTipsLayout;
    this.rvSelectPhotos = rvSelectPhotos;
    this.tipDetectingFaceLayout = tipDetectingFaceLayout;
    this.tipOnly4Layout = tipOnly4Layout;
    this.tvSelectedHint = tvSelectedHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id carries the current lookup's resource id, so breaking out leaves it on the first absent
    // view, in the order btnNext, detectingProgress, multipleSelectTipsLayout, rvSelectPhotos,
    // tipDetectingFaceLayout, tipOnly4Layout, tvSelectedHint.
    missingId: {
      id = R.id.btnNext;
      AppCompatImageView btnNext = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.detectingProgress;
      CircularProgressView detectingProgress = (CircularProgressView) ChildViewFinder.findChildViewById(id, rootView);
      if (detectingProgress == null) {
        break missingId;
      }

      id = R.id.multipleSelectTipsLayout;
      FrameLayout multipleSelectTipsLayout = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (multipleSelectTipsLayout == null) {
        break missingId;
      }

      id = R.id.rvSelectPhotos;
      RecyclerView rvSelectPhotos = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvSelectPhotos == null) {
        break missingId;
      }

      id = R.id.tipDetectingFaceLayout;
      // tipDetectingFaceLayout must be a LinearLayout; a view of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout tipDetectingFaceLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (tipDetectingFaceLayout == null) {
        break missingId;
      }

      id = R.id.tipOnly4Layout;
      TextView tipOnly4Layout = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tipOnly4Layout == null) {
        break missingId;
      }

      id = R.id.tvSelectedHint;
      FontTextView tvSelectedHint = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelectedHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // seven children were found.
      return new LayoutSelectPhotoBinding((LinearLayout) rootView, btnNext, detectingProgress,
          multipleSelectTipsLayout, rvSelectPhotos, tipDetectingFaceLayout, tipOnly4Layout,
          tvSelectedHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params without adding it. The
    // addView below is the only way to attach, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
