/*
 * Inflates a ConstraintLayout-rooted layout and gathers four children into final fields: a
 * background View, two AppCompatTextViews and a ViewFlipper. Both inflate overloads end in bind,
 * which looks up each child by id under the root. If any child is not found, bind throws a
 * NullPointerException naming the first one absent.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class LayoutCustomViewFlipperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivBg;

  @NonNull
  public final AppCompatTextView tvDiscountValue;

  @NonNull
  public final AppCompatTextView tvTimeText;

  @NonNull
  public final ViewFlipper viewFlipper;

  private LayoutCustomViewFlipperBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull AppCompatTextView tvDiscountValue, @NonNull AppCompatTextView tvTimeText,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDiscountValue = tvDiscountValue;
    this.tvTimeText = tvTimeText;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewFlipperBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing;
    // the order ivBg, tvDiscountValue, tvTimeText, viewFlipper decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.ivBg;
      View ivBg = ChildViewFinder.findChildViewById(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      AppCompatTextView tvDiscountValue = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvTimeText;
      AppCompatTextView tvTimeText = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) ChildViewFinder.findChildViewById(id, rootView);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, for example a child of this layout instead of its top view.
      return new LayoutCustomViewFlipperBinding((ConstraintLayout) rootView, ivBg,
          tvDiscountValue, tvTimeText, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustomViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root;
    // adding it happens below, only when asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_view_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
