/*
 * Binds the views of the activity_avatar_edit layout to twenty-nine typed, non-null fields.
 * inflate inflates the layout detached, optionally adds it to a parent, and then hands the root to
 * bind. bind checks each child by id in a fixed order and builds the binding only when all of them
 * are found. Otherwise the first missing one is reported through a NullPointerException. The
 * layout root is stored twice: privately as rootView_, which getRoot returns, and in the public
 * field rootView, and bind passes the same object to both.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.avatar.AvatarIndicatorView;
import faceapp.photoeditor.face.widget.SafeViewFlipper;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityAvatarEditBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind passes it the same cast root it passes to the public rootView
   * field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout afterUnlock;

  @NonNull
  public final FrameLayout appAdLayoutBanner;

  @NonNull
  public final SafeViewFlipper bannerViewFlipper;

  @NonNull
  public final FontTextView btnReverse;

  @NonNull
  public final ConstraintLayout clThumbnailContainer;

  @NonNull
  public final SafeViewFlipper cvfFlipper;

  @NonNull
  public final AppCompatImageView editPro;

  @NonNull
  public final FrameLayout fullContainerLoadingEffect;

  @NonNull
  public final FrameLayout fullScreenFragmentForPro;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final AvatarIndicatorView indicator;

  @NonNull
  public final AppCompatImageView ivCompare;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final CardView layoutThumbnail;

  @NonNull
  public final FrameLayout notch;

  /**
   * Not found by id: bind fills it with the root view itself, so it is identical to getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final RecyclerView rvAvatarTab;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FontTextView tvDescLock;

  @NonNull
  public final FontTextView tvFreePro;

  @NonNull
  public final AppCompatTextView tvPageNumber;

  @NonNull
  public final FontTextView tvUnlock;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the stub itself, not what it inflates; ViewStub.inflate replaces the stub in its parent
   * and returns the new view, so the inflated content is reached through that return value, not
   * through this field.
   */
  @NonNull
  public final ViewStub vsBottomOnlyContainer;

  /**
   * Private and called only from bind, after every child lookup has succeeded; its first and
   * nineteenth parameters receive the same root object.
   */
  private ActivityAvatarEditBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout afterUnlock, @NonNull FrameLayout appAdLayoutBanner,
      @NonNull SafeViewFlipper bannerViewFlipper, @NonNull FontTextView btnReverse,
      @NonNull ConstraintLayout clThumbnailContainer, @NonNull SafeViewFlipper cvfFlipper,
      @NonNull AppCompatImageView editPro, @NonNull FrameLayout fullContainerLoadingEffect,
      @NonNull FrameLayout fullScreenFragmentForPro, @NonNull ImageView iconBack,
      @NonNull AvatarIndicatorView indicator, @NonNull AppCompatImageView ivCompare,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivPro,
      @NonNull FrameLayout layoutAdContainer, @NonNull CardView layoutThumbnail,
      @NonNull FrameLayout notch, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAvatar, @NonNull RecyclerView rvAvatarTab,
      @NonNull AppCompatImageView save, @NonNull View topBar, @NonNull View topSpace,
      @NonNull FontTextView tvDescLock, @NonNull FontTextView tvFreePro,
      @NonNull AppCompatTextView tvPageNumber, @NonNull FontTextView tvUnlock,
      @NonNull ViewPager2 viewPager, @NonNull ViewStub vsBottomOnlyContainer) {
    this.rootView_ = rootView_;
    this.afterUnlock = afterUnlock;
    this.appAdLayoutBanner = appAdLayoutBanner;
    this.bannerViewFlipper = bannerViewFlipper;
    this.btnReverse = btnReverse;
    this.clThumbnailContainer = clThumbnailContainer;
    this.cvfFlipper = cvfFlipper;
    this.editPro = editPro;
    this.fullContainerLoadingEffect = fullContainerLoadingEffect;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.iconBack = iconBack;
    this.indicator = indicator;
    this.ivCompare = ivCompare;
    this.ivLock = ivLock;
    this.ivPro = ivPro;
    this.layoutAdContainer = layoutAdContainer;
    this.layoutThumbnail = layoutThumbnail;
    this.notch = notch;
    this.rootView = rootView;
    this.rvAvatar = rvAvatar;
    this.rvAvatarTab = rvAvatarTab;
    this.save = save;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.tvDescLock = tvDescLock;
    this.tvFreePro = tvFreePro;
    this.tvPageNumber = tvPageNumber;
    this.tvUnlock = tvUnlock;
    this.viewPager = viewPager;
    this.vsBottomOnlyContainer = vsBottomOnlyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAvatarEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, which leaves the new root unattached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than parent, which
    // bind needs in order to cast it; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_avatar_edit, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarEditBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the failed view; if
      // everything through iv_lock is found but iv_pro is absent, id is R.id.iv_pro when control
      // leaves the block.
      id = R.id.after_unlock;
      ConstraintLayout afterUnlock = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.after_unlock, rootView);
      if (afterUnlock == null) {
        break missingId;
      }

      id = R.id.app_ad_layout_banner;
      FrameLayout appAdLayoutBanner = (FrameLayout) ChildViewFinder.findChildViewById(R.id.app_ad_layout_banner, rootView);
      if (appAdLayoutBanner == null) {
        break missingId;
      }

      id = R.id.banner_view_flipper;
      // A view with this id whose type is not SafeViewFlipper throws ClassCastException here;
      // the missing-view path handles only a null result.
      SafeViewFlipper bannerViewFlipper = (SafeViewFlipper) ChildViewFinder.findChildViewById(R.id.banner_view_flipper, rootView);
      if (bannerViewFlipper == null) {
        break missingId;
      }

      id = R.id.btn_reverse;
      FontTextView btnReverse = (FontTextView) ChildViewFinder.findChildViewById(R.id.btn_reverse, rootView);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.cl_thumbnail_container;
      ConstraintLayout clThumbnailContainer = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.cl_thumbnail_container, rootView);
      if (clThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.cvf_flipper;
      SafeViewFlipper cvfFlipper = (SafeViewFlipper) ChildViewFinder.findChildViewById(R.id.cvf_flipper, rootView);
      if (cvfFlipper == null) {
        break missingId;
      }

      id = R.id.edit_pro;
      AppCompatImageView editPro = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.edit_pro, rootView);
      if (editPro == null) {
        break missingId;
      }

      id = R.id.full_container_loading_effect;
      FrameLayout fullContainerLoadingEffect = (FrameLayout) ChildViewFinder.findChildViewById(R.id.full_container_loading_effect, rootView);
      if (fullContainerLoadingEffect == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment_for_pro;
      FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildViewById(R.id.full_screen_fragment_for_pro, rootView);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.icon_back;
      // The cast is to ImageView, so any ImageView subclass declared under this id passes.
      ImageView iconBack = (ImageView) ChildViewFinder.findChildViewById(R.id.icon_back, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      AvatarIndicatorView indicator = (AvatarIndicatorView) ChildViewFinder.findChildViewById(R.id.indicator, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      AppCompatImageView ivCompare = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_compare, rootView);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_lock, rootView);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_pro, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChildViewById(R.id.layout_ad_container, rootView);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.layout_thumbnail;
      CardView layoutThumbnail = (CardView) ChildViewFinder.findChildViewById(R.id.layout_thumbnail, rootView);
      if (layoutThumbnail == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
      if (notch == null) {
        break missingId;
      }

      // This step sets no id and cannot break out; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the rv_avatar lookup runs.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rv_avatar, rootView);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.rv_avatar_tab;
      RecyclerView rvAvatarTab = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rv_avatar_tab, rootView);
      if (rvAvatarTab == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.save, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // topBar and topSpace stay plain View with no cast, so only their absence can fail these
      // steps.
      View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_desc_lock;
      FontTextView tvDescLock = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_desc_lock, rootView);
      if (tvDescLock == null) {
        break missingId;
      }

      id = R.id.tv_free_pro;
      FontTextView tvFreePro = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_free_pro, rootView);
      if (tvFreePro == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      AppCompatTextView tvPageNumber = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.tv_page_number, rootView);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      FontTextView tvUnlock = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_unlock, rootView);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(R.id.view_pager, rootView);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_bottom_only_container;
      // This is the last required lookup; the binding is built only if it also returns a view.
      ViewStub vsBottomOnlyContainer = (ViewStub) ChildViewFinder.findChildViewById(R.id.vs_bottom_only_container, rootView);
      if (vsBottomOnlyContainer == null) {
        break missingId;
      }

      // The first argument is a fresh cast of the same root that rootView_ holds, so getRoot and
      // the public rootView field end up as one object.
      return new ActivityAvatarEditBinding((ConstraintLayout) rootView, afterUnlock, appAdLayoutBanner,
          bannerViewFlipper, btnReverse, clThumbnailContainer, cvfFlipper, editPro,
          fullContainerLoadingEffect, fullScreenFragmentForPro, iconBack, indicator, ivCompare,
          ivLock, ivPro, layoutAdContainer, layoutThumbnail, notch, rootView_, rvAvatar,
          rvAvatarTab, save, topBar, topSpace, tvDescLock, tvFreePro, tvPageNumber, tvUnlock,
          viewPager, vsBottomOnlyContainer);
    }
    // Only the first missing view is reported, by its full resource name; later lookups in the
    // order never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
