/*
 * Binds the seekbar_textview_indicator_large_centerbar_no_title layout, which holds a
 * CenterBodySeekBar2 and a FontTextView under a ConstraintLayout root. inflate hands the new tree
 * to bind, which finds both by ID and either builds the binding or throws naming the first one
 * missing.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CenterBodySeekBar2;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SeekbarTextviewIndicatorLargeCenterbarNoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenterBodySeekBar2 seekbar;

  @NonNull
  public final FontTextView seekbarTextview;

  /**
   * Private; bind, after both null checks, is the only caller.
   */
  private SeekbarTextviewIndicatorLargeCenterbarNoTitleBinding(
      @NonNull ConstraintLayout rootView, @NonNull CenterBodySeekBar2 seekbar,
      @NonNull FontTextView seekbarTextview) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.seekbarTextview = seekbarTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarTextviewIndicatorLargeCenterbarNoTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarTextviewIndicatorLargeCenterbarNoTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than the parent;
    // addView attaches afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.seekbar_textview_indicator_large_centerbar_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarTextviewIndicatorLargeCenterbarNoTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.seekbar;
      // Same seekbar ID as the seekbar_body binding, but here the cast assumes a
      // CenterBodySeekBar2 inside a ConstraintLayout root rather than a LinearLayout.
      CenterBodySeekBar2 seekbar = (CenterBodySeekBar2) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_textview;
      FontTextView seekbarTextview = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarTextview == null) {
        break missingId;
      }

      return new SeekbarTextviewIndicatorLargeCenterbarNoTitleBinding((ConstraintLayout) rootView,
          seekbar, seekbarTextview);
    }
    // id still holds the failed lookup, so if only seekbar_textview is absent the message names
    // seekbar_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
