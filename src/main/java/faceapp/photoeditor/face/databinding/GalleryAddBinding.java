/*
 * Binds the views of the gallery_add layout into one holder. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up the image child and the text child by id
 * and stores them with the root in final fields. A missing child stops binding with an exception
 * that names its id, so a finished holder never has a null field.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class GalleryAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final FontTextView tvImport;

  private GalleryAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImport,
      @NonNull FontTextView tvImport) {
    this.rootView = rootView;
    this.ivImport = ivImport;
    this.tvImport = tvImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryAddBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the shared throw below, and
    // only a run where every lookup succeeds reaches the return. Lookups run in field order, so if
    // both children are missing the message names iv_import.
    missingId: {
      id = R.id.iv_import;
      ImageView ivImport = (ImageView) ChildViewFinder.findChildViewById(R.id.iv_import, rootView);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.tv_import;
      FontTextView tvImport = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_import, rootView);
      if (tvImport == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new GalleryAddBinding((ConstraintLayout) rootView, ivImport, tvImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GalleryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters,
    // and attaching is then done by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gallery_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
