/*
 * Holds typed references to the views of the adapter_home_item layout: a LinearLayout root with an
 * ImageView and a FontTextView. inflate creates the view tree and hands it to bind. bind finds the
 * two children by id and either builds the binding or throws, naming the first child it could not
 * find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final FontTextView tvHomeTitle;

  private AdapterHomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeIcon,
      @NonNull FontTextView tvHomeTitle) {
    this.rootView = rootView;
    this.ivHomeIcon = ivHomeIcon;
    this.tvHomeTitle = tvHomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root is not attached here but by addView
    // below, when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // ivHomeIcon is looked up before tvHomeTitle, so if both are absent the error names
    // ivHomeIcon.
    missingId: {
      id = R.id.ivHomeIcon;
      ImageView ivHomeIcon = (ImageView) ChildViewFinder.findChildViewById(R.id.ivHomeIcon, rootView);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.tvHomeTitle;
      FontTextView tvHomeTitle = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvHomeTitle, rootView);
      if (tvHomeTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException for a root of another type.
      return new AdapterHomeItemBinding((LinearLayout) rootView, ivHomeIcon, tvHomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
