/*
 * Binds the views of the seekbar_textview_indicator_title_left layout into one object, so callers
 * reach the seekbar, its image, its text, the title and the oval view as typed fields instead of
 * repeating lookups. The two inflate methods build the view tree from that layout and pass its
 * root to bind. bind finds each child by ID and fails fast with a NullPointerException naming the
 * first ID it cannot find. Every field is final and set once in the private constructor, so a
 * binding either holds every required view or is never created.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CenterBodySeekBar2;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SeekbarTextviewIndicatorTitleLeftBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenterBodySeekBar2 seekbar;

  @NonNull
  public final AppCompatImageView seekbarImageview;

  @NonNull
  public final FontTextView seekbarTextview;

  @NonNull
  public final TextView tvSeekbarTitle;

  @NonNull
  public final View viewOval;

  private SeekbarTextviewIndicatorTitleLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterBodySeekBar2 seekbar, @NonNull AppCompatImageView seekbarImageview,
      @NonNull FontTextView seekbarTextview, @NonNull TextView tvSeekbarTitle,
      @NonNull View viewOval) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.seekbarImageview = seekbarImageview;
    this.seekbarTextview = seekbarTextview;
    this.tvSeekbarTitle = tvSeekbarTitle;
    this.viewOval = viewOval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarTextviewIndicatorTitleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarTextviewIndicatorTitleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while this method decides
    // on attaching; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.seekbar_textview_indicator_title_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarTextviewIndicatorTitleLeftBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Each lookup records its ID first and leaves this block on a null result, so later views are
    // never searched; for example, if seekbar_textview is absent, id still holds
    // R.id.seekbar_textview and the exception names that view.
    missingId: {
      id = R.id.seekbar;
      CenterBodySeekBar2 seekbar = (CenterBodySeekBar2) ChildViewFinder.findChildView(R.id.seekbar, rootView);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_imageview;
      AppCompatImageView seekbarImageview = (AppCompatImageView) ChildViewFinder.findChildView(R.id.seekbar_imageview, rootView);
      if (seekbarImageview == null) {
        break missingId;
      }

      id = R.id.seekbar_textview;
      FontTextView seekbarTextview = (FontTextView) ChildViewFinder.findChildView(R.id.seekbar_textview, rootView);
      if (seekbarTextview == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_title;
      TextView tvSeekbarTitle = (TextView) ChildViewFinder.findChildView(R.id.tv_seekbar_title, rootView);
      if (tvSeekbarTitle == null) {
        break missingId;
      }

      id = R.id.view_oval;
      View viewOval = ChildViewFinder.findChildView(R.id.view_oval, rootView);
      if (viewOval == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new SeekbarTextviewIndicatorTitleLeftBinding((ConstraintLayout) rootView, seekbar,
          seekbarImageview, seekbarTextview, tvSeekbarTitle, viewOval);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
