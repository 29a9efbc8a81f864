/*
 * Binds the seekbar_notab_left_title layout: a ConstraintLayout root holding a LinearLayout
 * container, a FontTextView title, a standard SeekBar and a FontTextView value label. inflate
 * passes the fresh tree to bind, which resolves the four IDs in order and either returns a binding
 * whose fields are all non-null or throws with the first missing ID's name.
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

public final class SeekbarNotabLeftTitleBinding implements ViewBinding {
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
   * Private, so the null checks in bind are the only route in.
   */
  private SeekbarNotabLeftTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static SeekbarNotabLeftTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarNotabLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent and bind needs
    // this layout's root; the parent still shapes layout parameters, and addView attaches by hand,
    // needing a non-null parent.
    View root = inflater.inflate(R.layout.seekbar_notab_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarNotabLeftTitleBinding bind(@NonNull View rootView) {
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
      // Cast to the framework SeekBar, so the layout must declare a SeekBar or subclass for this
      // ID.
      SeekBar seekbar = (SeekBar) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_textview;
      FontTextView seekbarTextview = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarTextview == null) {
        break missingId;
      }

      return new SeekbarNotabLeftTitleBinding((ConstraintLayout) rootView, layoutSeekBar,
          leftTitle, seekbar, seekbarTextview);
    }
    // id holds the ID whose lookup failed; with layout_seek_bar present and left_title absent, the
    // name reported is of the form package:id/left_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
