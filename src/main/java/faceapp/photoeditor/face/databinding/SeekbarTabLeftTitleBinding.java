/*
 * Binds the seekbar_tab_left_title layout to the same four child IDs and types as the
 * seekbar_notab_left_title binding, under a ConstraintLayout root. inflate builds the tree and
 * bind resolves layout_seek_bar, left_title, seekbar and seekbar_textview in that order, producing
 * a binding only when all four exist and otherwise throwing with the first missing name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SeekbarTabLeftTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final FontTextView leftTitle;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final FontTextView seekbarTextview;

  /**
   * Called only by bind, once every child is known to be non-null.
   */
  private SeekbarTabLeftTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutSeekBar, @NonNull FontTextView leftTitle,
      @NonNull SeekBar seekbar, @NonNull FontTextView seekbarTextview) {
    this.rootView = rootView;
    this.layoutSeekBar = layoutSeekBar;
    this.leftTitle = leftTitle;
    this.seekbar = seekbar;
    this.seekbarTextview = seekbarTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarTabLeftTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarTabLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the returned view is this layout's root, not the
    // parent; addView then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.seekbar_tab_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarTabLeftTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.left_title;
      FontTextView leftTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The cast requires a SeekBar or subclass under this ID; any other class throws a
      // ClassCastException.
      SeekBar seekbar = (SeekBar) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_textview;
      FontTextView seekbarTextview = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarTextview == null) {
        break missingId;
      }

      // rootView is cast, so a tree passed to bind directly must have a ConstraintLayout at its
      // top.
      return new SeekbarTabLeftTitleBinding((ConstraintLayout) rootView, layoutSeekBar, leftTitle,
          seekbar, seekbarTextview);
    }
    // Names the ID of the failed lookup, for example seekbar when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
