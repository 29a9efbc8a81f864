/*
 * Binds the five-star rating prompt layout, a LinearLayout with three TextViews, to final fields.
 * Both inflate overloads create the layout and pass its root to bind. bind resolves the children
 * in a fixed order, which decides which id is reported when one is missing. The binding is built
 * only when all three children are present.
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

public final class FragmentGive5RateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView give5rateBtn;

  @NonNull
  public final TextView give5rateContextTv;

  @NonNull
  public final TextView rejectBtn;

  private FragmentGive5RateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView give5rateBtn, @NonNull TextView give5rateContextTv,
      @NonNull TextView rejectBtn) {
    this.rootView = rootView;
    this.give5rateBtn = give5rateBtn;
    this.give5rateContextTv = give5rateContextTv;
    this.rejectBtn = rejectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGive5RateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGive5RateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params only. It is attached below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_give5_rate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGive5RateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the failed view. For
    // example, if give5rate_btn is found but give5rate_context_tv is not, the message names
    // give5rate_context_tv.
    missingId: {
      id = R.id.give5rate_btn;
      TextView give5rateBtn = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (give5rateBtn == null) {
        break missingId;
      }

      id = R.id.give5rate_context_tv;
      TextView give5rateContextTv = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (give5rateContextTv == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      // Each child is cast to TextView, and a view of an unrelated type under this id throws
      // ClassCastException.
      TextView rejectBtn = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (rejectBtn == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new FragmentGive5RateLayoutBinding((LinearLayout) rootView, give5rateBtn,
          give5rateContextTv, rejectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
