/*
 * Holds typed references to the views of the adapter_iamge_adjust layout: a ConstraintLayout root
 * with an AppCompatImageView icon, a plain View named iconTop, a CircularProgressView and two
 * FontTextViews for a name and a value. The inflate overloads build the tree and call bind. bind
 * resolves the five children in order and returns a binding only if all are present; otherwise it
 * throws, naming the first absent id.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CircularProgressView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterIamgeAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconAdjust;

  @NonNull
  public final View iconTop;

  @NonNull
  public final CircularProgressView pbLoading;

  @NonNull
  public final FontTextView tvAdjustName;

  @NonNull
  public final FontTextView tvValue;

  private AdapterIamgeAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconAdjust, @NonNull View iconTop,
      @NonNull CircularProgressView pbLoading, @NonNull FontTextView tvAdjustName,
      @NonNull FontTextView tvValue) {
    this.rootView = rootView;
    this.iconAdjust = iconAdjust;
    this.iconTop = iconTop;
    this.pbLoading = pbLoading;
    this.tvAdjustName = tvAdjustName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIamgeAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIamgeAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout params but does not attach. addView below does that
    // when requested.
    View root = inflater.inflate(R.layout.adapter_iamge_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIamgeAdjustBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the only path to the constructor; any break lands on the throw after
    // it.
    missingId: {
      id = R.id.iconAdjust;
      AppCompatImageView iconAdjust = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iconAdjust, rootView);
      if (iconAdjust == null) {
        break missingId;
      }

      id = R.id.iconTop;
      // iconTop is kept as a View, so any view type with this id is accepted without a cast.
      View iconTop = ChildViewFinder.findChildViewById(R.id.iconTop, rootView);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // A child with this id that is not a CircularProgressView fails here with ClassCastException
      // rather than with the missing-view exception.
      CircularProgressView pbLoading = (CircularProgressView) ChildViewFinder.findChildViewById(R.id.pbLoading, rootView);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvAdjustName;
      FontTextView tvAdjustName = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvAdjustName, rootView);
      if (tvAdjustName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      FontTextView tvValue = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvValue, rootView);
      if (tvValue == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field passed to the constructor is non-null.
      return new AdapterIamgeAdjustBinding((ConstraintLayout) rootView, iconAdjust, iconTop,
          pbLoading, tvAdjustName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
