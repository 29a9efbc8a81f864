/*
 * Binds the fragment_skin_eraser layout: eraser, reset and retouch LinearLayouts, a size seek bar
 * and its title text, under a ConstraintLayout root. It has no included bottom bar, so every child
 * is a direct cast of a looked-up view. inflate creates the root detached, attaches it only on
 * request, and passes it to bind. bind either returns a binding holding all five children or
 * throws a NullPointerException naming the first id it could not find.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class FragmentSkinEraserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEraser;

  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final LinearLayout btnRetouch;

  @NonNull
  public final SeekBarWithTextView seekbarSize;

  @NonNull
  public final FontTextView seekbarTitle;

  /**
   * Private, so bind is the only constructor caller, and every argument is already known to be
   * non-null.
   */
  private FragmentSkinEraserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEraser, @NonNull LinearLayout btnReset,
      @NonNull LinearLayout btnRetouch, @NonNull SeekBarWithTextView seekbarSize,
      @NonNull FontTextView seekbarTitle) {
    this.rootView = rootView;
    this.btnEraser = btnEraser;
    this.btnReset = btnReset;
    this.btnRetouch = btnRetouch;
    this.seekbarSize = seekbarSize;
    this.seekbarTitle = seekbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back this layout's own root; attaching, if asked
    // for, happens next by hand.
    View root = inflater.inflate(R.layout.fragment_skin_eraser, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinEraserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id a failure reports. btn_eraser is checked first, so if it
      // and btn_reset are both absent the message names btn_eraser.
      id = R.id.btn_eraser;
      LinearLayout btnEraser = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      LinearLayout btnReset = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_retouch;
      LinearLayout btnRetouch = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnRetouch == null) {
        break missingId;
      }

      id = R.id.seekbar_size;
      // Cast to SeekBarWithTextView; a view of another type under seekbar_size throws
      // ClassCastException, not the missing-view exception.
      SeekBarWithTextView seekbarSize = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarSize == null) {
        break missingId;
      }

      id = R.id.seekbar_title;
      FontTextView seekbarTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must also be a ConstraintLayout or
      // this cast fails.
      return new FragmentSkinEraserBinding((ConstraintLayout) rootView, btnEraser, btnReset,
          btnRetouch, seekbarSize, seekbarTitle);
    }
    // Converts the failed id to its resource name so the thrown message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
