/*
 * Turns the portrait_loading_view layout into a typed holder: inflate builds the view tree, bind
 * resolves the four required children, and the result keeps them in final fields beside the
 * ConstraintLayout root. Every path goes through bind, so an instance exists only when each child
 * was found, and a missing one fails at once rather than at first use.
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
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.VerticalMarqueeView;

public final class PortraitLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final VerticalMarqueeView tvLoadingDesc;

  @NonNull
  public final FontTextView tvLoadingProgress;

  private PortraitLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLottieAnimationView lottieLoading, @NonNull FontTextView tvCancel,
      @NonNull VerticalMarqueeView tvLoadingDesc, @NonNull FontTextView tvLoadingProgress) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.tvCancel = tvCancel;
    this.tvLoadingDesc = tvLoadingDesc;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of the
    // new layout root that bind must receive; the parent still lends layout parameters, and
    // attaching happens by hand next. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.portrait_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitLoadingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lottie_loading;
      CustomLottieAnimationView lottieLoading =
          (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loading_desc;
      VerticalMarqueeView tvLoadingDesc =
          (VerticalMarqueeView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvLoadingDesc == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      FontTextView tvLoadingProgress = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top element is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new PortraitLoadingViewBinding((ConstraintLayout) rootView, lottieLoading, tvCancel,
          tvLoadingDesc, tvLoadingProgress);
    }
    // id keeps the last ID tried; if lottie_loading is found but tv_cancel is not, the message
    // ends with a name of the form package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
