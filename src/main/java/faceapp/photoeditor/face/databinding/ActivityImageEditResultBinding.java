/*
 * Gives typed access to the views of the activity_image_edit_result layout, so callers use a field
 * instead of looking each view up by ID. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind is the only place an instance is created. It looks up
 * twenty-eight required descendants in a fixed order and casts each one to its declared type. If
 * any lookup returns null, it throws rather than return a partly filled object. All fields are
 * final, so each one keeps pointing at the view found during bind.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.MirrorView;
import faceapp.photoeditor.face.widget.CircularProgressView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 * The typed fields need this concrete class.
 */
public final class ActivityImageEditResultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with the narrower ConstraintLayout type. bind casts the
   * incoming root to ConstraintLayout, so a layout whose top element is another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final FrameLayout bottomLayoutRemoveAd;

  @NonNull
  public final ConstraintLayout btnRemoveWatermark;

  @NonNull
  public final FrameLayout fullScreenFragmentForPro;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView iconHome;

  /**
   * Typed as the app's MirrorView, so the element with ID iv_mirror must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final MirrorView ivMirror;

  @NonNull
  public final ShapeableImageView ivThumbnailResult;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final LinearLayout layoutSaved;

  @NonNull
  public final FrameLayout layoutViewContainer;

  @NonNull
  public final LinearLayout llCollage;

  @NonNull
  public final LinearLayout llDouble;

  @NonNull
  public final LinearLayout llEditMore;

  @NonNull
  public final LinearLayout llEditMoreSingle;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final AppCompatImageView resultWatermark;

  @NonNull
  public final AppCompatImageView resultsYes;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final CircularProgressView saveProgressbar;

  /**
   * topBar, topSpace and viewRemoveWatermark are kept as plain View, so bind casts nothing for
   * them and the layout may use any View type under these IDs.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FontTextView tvDiscountOff;

  @NonNull
  public final FontTextView tvRemoveWatermark;

  @NonNull
  public final FontTextView tvSaveComplete;

  @NonNull
  public final AppCompatTextView tvTimerCount;

  @NonNull
  public final View viewRemoveWatermark;

  /**
   * Private, so bind is the only caller. bind passes each view only after checking it is not null,
   * which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityImageEditResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appAdLayoutBanner, @NonNull FrameLayout bottomLayoutRemoveAd,
      @NonNull ConstraintLayout btnRemoveWatermark, @NonNull FrameLayout fullScreenFragmentForPro,
      @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView iconHome,
      @NonNull MirrorView ivMirror, @NonNull ShapeableImageView ivThumbnailResult,
      @NonNull AppCompatImageView ivTimeIcon, @NonNull FrameLayout layoutAdContainer,
      @NonNull LinearLayout layoutSaved, @NonNull FrameLayout layoutViewContainer,
      @NonNull LinearLayout llCollage, @NonNull LinearLayout llDouble,
      @NonNull LinearLayout llEditMore, @NonNull LinearLayout llEditMoreSingle,
      @NonNull FrameLayout notch, @NonNull AppCompatImageView resultWatermark,
      @NonNull AppCompatImageView resultsYes, @NonNull RecyclerView rvShare,
      @NonNull CircularProgressView saveProgressbar, @NonNull View topBar, @NonNull View topSpace,
      @NonNull FontTextView tvDiscountOff, @NonNull FontTextView tvRemoveWatermark,
      @NonNull FontTextView tvSaveComplete, @NonNull AppCompatTextView tvTimerCount,
      @NonNull View viewRemoveWatermark) {
    this.rootView = rootView;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.bottomLayoutRemoveAd = bottomLayoutRemoveAd;
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.iconBack = iconBack;
    this.iconHome = iconHome;
    this.ivMirror = ivMirror;
    this.ivThumbnailResult = ivThumbnailResult;
    this.ivTimeIcon = ivTimeIcon;
    this.layoutAdContainer = layoutAdContainer;
    this.layoutSaved = layoutSaved;
    this.layoutViewContainer = layoutViewContainer;
    this.llCollage = llCollage;
    this.llDouble = llDouble;
    this.llEditMore = llEditMore;
    this.llEditMoreSingle = llEditMoreSingle;
    this.notch = notch;
    this.resultWatermark = resultWatermark;
    this.resultsYes = resultsYes;
    this.rvShare = rvShare;
    this.saveProgressbar = saveProgressbar;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.tvDiscountOff = tvDiscountOff;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvSaveComplete = tvSaveComplete;
    this.tvTimerCount = tvTimerCount;
    this.viewRemoveWatermark = viewRemoveWatermark;
  }

  /**
   * Returns the same object bind received, not a fresh lookup, so attaching it places the very
   * tree these fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching, so the root's
   * layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityImageEditResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. This way
    // the inflater returns the layout's own root rather than the parent, while the parent is still
    // used to build that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_image_edit_result, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root that bind expects.
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing, the exception comes only after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditResultBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // just failed, which the message below then names.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. Lookups run in
    // declaration order and stop at the first null, so only the first missing ID in that order is
    // reported even when several are absent.
    missingId: {
      id = R.id.app_ad_layout_banner;
      // Each step records the ID, looks the view up under rootView, casts it and breaks on null. A
      // view that exists but has a different type throws ClassCastException at the cast and never
      // reaches the missing-ID path.
      FrameLayout appAdLayoutBanner = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.bottom_layout_remove_ad;
      FrameLayout bottomLayoutRemoveAd = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (bottomLayoutRemoveAd == null) {
        break missingId;
      }

      id = R.id.btn_remove_watermark;
      ConstraintLayout btnRemoveWatermark = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (btnRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment_for_pro;
      FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_home;
      AppCompatImageView iconHome = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.iv_mirror;
      MirrorView ivMirror = (MirrorView) ChildViewFinder.findChild(id, rootView);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_result;
      ShapeableImageView ivThumbnailResult = (ShapeableImageView) ChildViewFinder.findChild(id, rootView);
      if (ivThumbnailResult == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      AppCompatImageView ivTimeIcon = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.layout_saved;
      LinearLayout layoutSaved = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (layoutSaved == null) {
        break missingId;
      }

      id = R.id.layout_view_container;
      FrameLayout layoutViewContainer = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (layoutViewContainer == null) {
        break missingId;
      }

      id = R.id.ll_collage;
      LinearLayout llCollage = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (llCollage == null) {
        break missingId;
      }

      id = R.id.ll_double;
      LinearLayout llDouble = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (llDouble == null) {
        break missingId;
      }

      id = R.id.ll_edit_more;
      LinearLayout llEditMore = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (llEditMore == null) {
        break missingId;
      }

      id = R.id.ll_edit_more_single;
      LinearLayout llEditMoreSingle = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (llEditMoreSingle == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.result_watermark;
      AppCompatImageView resultWatermark = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (resultWatermark == null) {
        break missingId;
      }

      id = R.id.results_yes;
      AppCompatImageView resultsYes = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (resultsYes == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = (RecyclerView) ChildViewFinder.findChild(id, rootView);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.save_progressbar;
      CircularProgressView saveProgressbar = (CircularProgressView) ChildViewFinder.findChild(id, rootView);
      if (saveProgressbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ChildViewFinder.findChild(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChild(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_discount_off;
      FontTextView tvDiscountOff = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvDiscountOff == null) {
        break missingId;
      }

      id = R.id.tv_remove_watermark;
      FontTextView tvRemoveWatermark = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_save_complete;
      FontTextView tvSaveComplete = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (tvSaveComplete == null) {
        break missingId;
      }

      id = R.id.tv_timer_count;
      AppCompatTextView tvTimerCount = (AppCompatTextView) ChildViewFinder.findChild(id, rootView);
      if (tvTimerCount == null) {
        break missingId;
      }

      id = R.id.view_remove_watermark;
      View viewRemoveWatermark = ChildViewFinder.findChild(id, rootView);
      if (viewRemoveWatermark == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. Argument order must match the
      // constructor's parameters; many neighbours share a type, so a swap would still compile.
      return new ActivityImageEditResultBinding((ConstraintLayout) rootView, appAdLayoutBanner,
          bottomLayoutRemoveAd, btnRemoveWatermark, fullScreenFragmentForPro, iconBack, iconHome,
          ivMirror, ivThumbnailResult, ivTimeIcon, layoutAdContainer, layoutSaved,
          layoutViewContainer, llCollage, llDouble, llEditMore, llEditMoreSingle, notch,
          resultWatermark, resultsYes, rvShare, saveProgressbar, topBar, topSpace, tvDiscountOff,
          tvRemoveWatermark, tvSaveComplete, tvTimerCount, viewRemoveWatermark);
    }
    // getResourceName gives the full package:type/entry name. For example, if the notch lookup is
    // the first to fail, the message ends in id/notch.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it, and a layout mismatch surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
