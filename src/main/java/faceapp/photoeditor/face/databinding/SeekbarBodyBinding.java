/*
 * Binds the seekbar_body layout, whose LinearLayout root holds a CenterBodySeekBar2 and a plain
 * TextView. inflate hands the new tree to bind, which finds both children by ID and either returns
 * the binding or throws naming the first absent one.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CenterBodySeekBar2;

public final class SeekbarBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterBodySeekBar2 seekbar;

  @NonNull
  public final TextView seekbarTextview;

  private SeekbarBodyBinding(@NonNull LinearLayout rootView,
      @NonNull CenterBodySeekBar2 seekbar, @NonNull TextView seekbarTextview) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.seekbarTextview = seekbarTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would return the parent rather than the root
    // bind needs; addView below does it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seekbar_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarBodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.seekbar;
      CenterBodySeekBar2 seekbar = (CenterBodySeekBar2) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_textview;
      TextView seekbarTextview = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarTextview == null) {
        break missingId;
      }

      // The root cast means this layout's top element must be a LinearLayout, unlike the seekbar
      // binding further on that uses the same two IDs under a ConstraintLayout root.
      return new SeekbarBodyBinding((LinearLayout) rootView, seekbar, seekbarTextview);
    }
    // If seekbar is found but seekbar_textview is not, id still holds the latter and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
