/*
 * Binds the adapter_portrait layout to typed fields: a ConstraintLayout root holding two
 * FontTextViews and a RecyclerView. Callers either inflate a fresh tree or pass an existing one to
 * bind. Both routes end in bind, which resolves each child by id and fails on the first one it
 * cannot find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView getFullPack;

  @NonNull
  public final RecyclerView rvItemPortrait;

  @NonNull
  public final FontTextView tvItemTitle;

  private AdapterPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView getFullPack, @NonNull RecyclerView rvItemPortrait,
      @NonNull FontTextView tvItemTitle) {
    this.rootView = rootView;
    this.getFullPack = getFullPack;
    this.rvItemPortrait = rvItemPortrait;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false as its third argument, so parent only supplies layout params
    // here and attaching happens on the next line instead; when attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortraitBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.getFullPack;
      FontTextView getFullPack = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (getFullPack == null) {
        break missingId;
      }

      id = R.id.rvItemPortrait;
      RecyclerView rvItemPortrait = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvItemPortrait == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      FontTextView tvItemTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AdapterPortraitBinding((ConstraintLayout) rootView, getFullPack, rvItemPortrait,
          tvItemTitle);
    }
    // Reached only through a break. For example, if getFullPack and rvItemPortrait resolve but
    // tvItemTitle does not, id is R.id.tvItemTitle and the message names it in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
