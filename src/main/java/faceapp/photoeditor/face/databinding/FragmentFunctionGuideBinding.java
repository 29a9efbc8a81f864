/*
 * Binds the function guide layout, a ConstraintLayout that holds two FontTextViews, a TextView and
 * a CustomLottieAnimationView, to final fields. Both inflate overloads create the view tree and
 * hand its root to bind. bind finds each child by id and returns a binding only when all four
 * exist. Otherwise it throws NullPointerException with the resource name of the first id that
 * could not be found.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentFunctionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnStart;

  @NonNull
  public final FontTextView tvSlogan;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final CustomLottieAnimationView videoPlayer;

  private FragmentFunctionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnStart, @NonNull FontTextView tvSlogan, @NonNull TextView tvTerms,
      @NonNull CustomLottieAnimationView videoPlayer) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.tvSlogan = tvSlogan;
    this.tvTerms = tvTerms;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater does not attach the root. The manual addView below
    // does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_function_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionGuideBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. For example, if btn_start and tv_slogan are found but
    // tv_terms is not, the break leaves id at R.id.tv_terms, and the message names that view.
    missingId: {
      id = R.id.btn_start;
      FontTextView btnStart = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      FontTextView tvSlogan = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The cast throws ClassCastException if the view with this id has a different type. A
      // missing view is reported as null instead.
      CustomLottieAnimationView videoPlayer = (CustomLottieAnimationView) ChildViewFinder.findChildView(id, rootView);
      if (videoPlayer == null) {
        break missingId;
      }

      return new FragmentFunctionGuideBinding((ConstraintLayout) rootView, btnStart, tvSlogan,
          tvTerms, videoPlayer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
