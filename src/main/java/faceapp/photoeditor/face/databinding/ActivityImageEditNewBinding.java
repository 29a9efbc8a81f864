/*
 * Holds typed references to the views of the image-edit screen layout. Each inflate overload
 * inflates the layout and delegates to bind. bind looks up every required child by id in a fixed
 * order, wraps the included loading layout in its own LoadingBinding, and throws if any id is
 * absent. The private constructor is reached only from bind, so every field is non-null and set
 * once.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.EditLayoutNewView;
import faceapp.photoeditor.face.widget.FontTextView;

import r6.ViewUtils;

public final class ActivityImageEditNewBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final FrameLayout bottomLayoutRemoveAd;

  @NonNull
  public final EditLayoutNewView editLayoutView;

  @NonNull
  public final FrameLayout fullContainerNotFace;

  @NonNull
  public final FrameLayout fullContainerRemovePopup;

  @NonNull
  public final FrameLayout fullContainerRemoveTips;

  @NonNull
  public final FrameLayout fullContainerReportIssue;

  @NonNull
  public final FrameLayout fullScreenFragmentForPro;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final ConstraintLayout llBottomPro;

  @NonNull
  public final CustomLottieAnimationView loading;

  /**
   * A nested binding rather than a view; its own bind resolves the children of the included
   * loading layout.
   */
  @NonNull
  public final LoadingBinding progressbarLayout;

  @NonNull
  public final ConstraintLayout progressbarSave;

  @NonNull
  public final FontTextView tvGoPro;

  @NonNull
  public final FontTextView tvProDesc;

  @NonNull
  public final FontTextView tvProTitle;

  private ActivityImageEditNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appAdLayoutBanner, @NonNull FrameLayout bottomLayoutRemoveAd,
      @NonNull EditLayoutNewView editLayoutView, @NonNull FrameLayout fullContainerNotFace,
      @NonNull FrameLayout fullContainerRemovePopup, @NonNull FrameLayout fullContainerRemoveTips,
      @NonNull FrameLayout fullContainerReportIssue, @NonNull FrameLayout fullScreenFragmentForPro,
      @NonNull FrameLayout layoutAdContainer, @NonNull ConstraintLayout llBottomPro,
      @NonNull CustomLottieAnimationView loading, @NonNull LoadingBinding progressbarLayout,
      @NonNull ConstraintLayout progressbarSave, @NonNull FontTextView tvGoPro,
      @NonNull FontTextView tvProDesc, @NonNull FontTextView tvProTitle) {
    this.rootView = rootView;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.bottomLayoutRemoveAd = bottomLayoutRemoveAd;
    this.editLayoutView = editLayoutView;
    this.fullContainerNotFace = fullContainerNotFace;
    this.fullContainerRemovePopup = fullContainerRemovePopup;
    this.fullContainerRemoveTips = fullContainerRemoveTips;
    this.fullContainerReportIssue = fullContainerReportIssue;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.layoutAdContainer = layoutAdContainer;
    this.llBottomPro = llBottomPro;
    this.loading = loading;
    this.progressbarLayout = progressbarLayout;
    this.progressbarSave = progressbarSave;
    this.tvGoPro = tvGoPro;
    this.tvProDesc = tvProDesc;
    this.tvProTitle = tvProTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, inflate would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    // Passing parent still lets the root's layout params be generated for it.
    View root = inflater.inflate(R.layout.a8, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditNewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error message names
    // exactly the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; the code after it runs only on failure.
    // Lookups go in a fixed order, so only the first missing id is reported: if cb and d9 are
    // found but ic is not, the message names ic's resource.
    missingId: {
      id = R.id.cb;
      FrameLayout appAdLayoutBanner = ViewUtils.findChildViewById(rootView, id);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.d9;
      FrameLayout bottomLayoutRemoveAd = ViewUtils.findChildViewById(rootView, id);
      if (bottomLayoutRemoveAd == null) {
        break missingId;
      }

      id = R.id.ic;
      EditLayoutNewView editLayoutView = ViewUtils.findChildViewById(rootView, id);
      if (editLayoutView == null) {
        break missingId;
      }

      id = R.id.k2;
      FrameLayout fullContainerNotFace = ViewUtils.findChildViewById(rootView, id);
      if (fullContainerNotFace == null) {
        break missingId;
      }

      id = R.id.k3;
      FrameLayout fullContainerRemovePopup = ViewUtils.findChildViewById(rootView, id);
      if (fullContainerRemovePopup == null) {
        break missingId;
      }

      id = R.id.k5;
      FrameLayout fullContainerRemoveTips = ViewUtils.findChildViewById(rootView, id);
      if (fullContainerRemoveTips == null) {
        break missingId;
      }

      id = R.id.k6;
      FrameLayout fullContainerReportIssue = ViewUtils.findChildViewById(rootView, id);
      if (fullContainerReportIssue == null) {
        break missingId;
      }

      id = R.id.kc;
      FrameLayout fullScreenFragmentForPro = ViewUtils.findChildViewById(rootView, id);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.pi;
      FrameLayout layoutAdContainer = ViewUtils.findChildViewById(rootView, id);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.qr;
      ConstraintLayout llBottomPro = ViewUtils.findChildViewById(rootView, id);
      if (llBottomPro == null) {
        break missingId;
      }

      id = R.id.rn;
      CustomLottieAnimationView loading = ViewUtils.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.vp;
      // The included layout is fetched as a plain View and then wrapped by LoadingBinding.bind,
      // which checks its own children and may throw for them.
      View progressbarLayout = ViewUtils.findChildViewById(rootView, id);
      if (progressbarLayout == null) {
        break missingId;
      }
      LoadingBinding binding_progressbarLayout = LoadingBinding.bind(progressbarLayout);

      id = R.id.vr;
      ConstraintLayout progressbarSave = ViewUtils.findChildViewById(rootView, id);
      if (progressbarSave == null) {
        break missingId;
      }

      id = R.id.a47;
      FontTextView tvGoPro = ViewUtils.findChildViewById(rootView, id);
      if (tvGoPro == null) {
        break missingId;
      }

      id = R.id.a4t;
      FontTextView tvProDesc = ViewUtils.findChildViewById(rootView, id);
      if (tvProDesc == null) {
        break missingId;
      }

      id = R.id.a4w;
      FontTextView tvProTitle = ViewUtils.findChildViewById(rootView, id);
      if (tvProTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityImageEditNewBinding((ConstraintLayout) rootView, appAdLayoutBanner,
          bottomLayoutRemoveAd, editLayoutView, fullContainerNotFace, fullContainerRemovePopup,
          fullContainerRemoveTips, fullContainerReportIssue, fullScreenFragmentForPro,
          layoutAdContainer, llBottomPro, loading, binding_progressbarLayout, progressbarSave,
          tvGoPro, tvProDesc, tvProTitle);
    }
    // getResourceName turns the numeric id into its full resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
