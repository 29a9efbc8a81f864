/*
 * Gives typed access to the twenty-one required children of the subscrive_scroll_view layout. The
 * inflate overloads inflate the layout and hand its root to bind, and callers that already have
 * the root call bind directly. bind looks up each child by id in a fixed order and builds the
 * binding only when every lookup succeeds; otherwise it throws with the name of the first missing
 * id. Besides the framework and AndroidX views, it binds types from outside libraries and app
 * widgets. It only casts them, and all setup is left to the caller.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.robinhood.ticker.TickerView;
import com.zhpan.bannerview.BannerViewPager;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SubscriveScrollViewBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout by bind and returned from getRoot. Any other root
   * class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomBg;

  /**
   * Typed as a plain View while btnYear is a ConstraintLayout, so bind casts nothing for this id
   * and any view class is accepted.
   */
  @NonNull
  public final View btnMonth;

  @NonNull
  public final ConstraintLayout btnYear;

  @NonNull
  public final ConstraintLayout clTopRoot;

  @NonNull
  public final AppCompatImageView ivMonthIcon;

  @NonNull
  public final AppCompatImageView ivYearIcon;

  @NonNull
  public final LinearLayout llYearContainer;

  @NonNull
  public final CustomLottieAnimationView lottieDownTip;

  /**
   * Comes from an outside library. bind only casts it, and any configuration such as adapters or
   * pages happens in caller code.
   */
  @NonNull
  public final BannerViewPager proBanner;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final RecyclerView rvTopFunc;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TickerView tickerView;

  @NonNull
  public final View topView;

  @NonNull
  public final FontTextView tvFeatureTitle;

  @NonNull
  public final FontTextView tvMonthPrice;

  @NonNull
  public final FontTextView tvPhotoEditTitle;

  @NonNull
  public final FontTextView tvSale;

  @NonNull
  public final FontTextView tvYearPrice;

  @NonNull
  public final FontTextView tvYearPriceAverage;

  @NonNull
  public final View viewTickerLine;

  /** The currency symbol beside the yearly plan, placed by SubscribeScrollView. */
  @NonNull
  public final View symbolYear;

  /**
   * Private, so only bind can create instances, and every argument has passed a null check before
   * it arrives here.
   */
  private SubscriveScrollViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomBg, @NonNull View btnMonth,
      @NonNull ConstraintLayout btnYear, @NonNull ConstraintLayout clTopRoot,
      @NonNull AppCompatImageView ivMonthIcon, @NonNull AppCompatImageView ivYearIcon,
      @NonNull LinearLayout llYearContainer, @NonNull CustomLottieAnimationView lottieDownTip,
      @NonNull BannerViewPager proBanner, @NonNull RecyclerView rvFeature,
      @NonNull RecyclerView rvTopFunc, @NonNull NestedScrollView scrollView,
      @NonNull TickerView tickerView, @NonNull View topView, @NonNull FontTextView tvFeatureTitle,
      @NonNull FontTextView tvMonthPrice, @NonNull FontTextView tvPhotoEditTitle,
      @NonNull FontTextView tvSale, @NonNull FontTextView tvYearPrice,
      @NonNull FontTextView tvYearPriceAverage, @NonNull View viewTickerLine, @NonNull View symbolYear) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.clTopRoot = clTopRoot;
    this.ivMonthIcon = ivMonthIcon;
    this.ivYearIcon = ivYearIcon;
    this.llYearContainer = llYearContainer;
    this.lottieDownTip = lottieDownTip;
    this.proBanner = proBanner;
    this.rvFeature = rvFeature;
    this.rvTopFunc = rvTopFunc;
    this.scrollView = scrollView;
    this.tickerView = tickerView;
    this.topView = topView;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvMonthPrice = tvMonthPrice;
    this.tvPhotoEditTitle = tvPhotoEditTitle;
    this.tvSale = tvSale;
    this.tvYearPrice = tvYearPrice;
    this.tvYearPriceAverage = tvYearPriceAverage;
    this.viewTickerLine = viewTickerLine;
    this.symbolYear = symbolYear;
  }

  /**
   * Returns the same view object that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriveScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params, and the returned
    // root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriveScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout root itself, not the parent.
    // Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.subscrive_scroll_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriveScrollViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that the error message after a break names the child
    // that was absent.
    int id;
    // A failed lookup breaks out of this labeled block. This skips the return and reaches the
    // throw, and the remaining ids are not checked.
    missingId: {
      id = R.id.bottomBg;
      // The cast to the field's type throws ClassCastException if a view with this id exists but
      // is of another class. This is separate from the null check that follows.
      AppCompatImageView bottomBg = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_month;
      // No cast is needed for fields typed View, so only presence is checked for btn_month,
      // top_view and view_ticker_line.
      View btnMonth = ChildViewFinder.findChildViewById(id, rootView);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_year;
      ConstraintLayout btnYear = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.cl_top_root;
      ConstraintLayout clTopRoot = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clTopRoot == null) {
        break missingId;
      }

      id = R.id.iv_month_icon;
      AppCompatImageView ivMonthIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivMonthIcon == null) {
        break missingId;
      }

      id = R.id.iv_year_icon;
      AppCompatImageView ivYearIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivYearIcon == null) {
        break missingId;
      }

      id = R.id.ll_year_container;
      LinearLayout llYearContainer = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llYearContainer == null) {
        break missingId;
      }

      id = R.id.lottie_down_tip;
      CustomLottieAnimationView lottieDownTip = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (lottieDownTip == null) {
        break missingId;
      }

      id = R.id.pro_banner;
      BannerViewPager proBanner = (BannerViewPager) ChildViewFinder.findChildViewById(id, rootView);
      if (proBanner == null) {
        break missingId;
      }

      id = R.id.rv_feature;
      RecyclerView rvFeature = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.rv_top_func;
      RecyclerView rvTopFunc = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvTopFunc == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ChildViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticker_view;
      TickerView tickerView = (TickerView) ChildViewFinder.findChildViewById(id, rootView);
      if (tickerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ChildViewFinder.findChildViewById(id, rootView);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      FontTextView tvFeatureTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_price;
      FontTextView tvMonthPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_photo_edit_title;
      FontTextView tvPhotoEditTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvPhotoEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      FontTextView tvSale = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      FontTextView tvYearPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvYearPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_price_average;
      FontTextView tvYearPriceAverage = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvYearPriceAverage == null) {
        break missingId;
      }

      id = R.id.view_ticker_line;
      View viewTickerLine = ChildViewFinder.findChildViewById(id, rootView);
      if (viewTickerLine == null) {
        break missingId;
      }

      id = R.id.symbol_year;
      View symbolYear = ChildViewFinder.findChildViewById(id, rootView);
      if (symbolYear == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups found a view. The root is cast here without any
      // lookup.
      return new SubscriveScrollViewBinding((ConstraintLayout) rootView, bottomBg, btnMonth,
          btnYear, clTopRoot, ivMonthIcon, ivYearIcon, llYearContainer, lottieDownTip, proBanner,
          rvFeature, rvTopFunc, scrollView, tickerView, topView, tvFeatureTitle, tvMonthPrice,
          tvPhotoEditTitle, tvSale, tvYearPrice, tvYearPriceAverage, viewTickerLine, symbolYear);
    }
    // getResourceName yields package:id/entry. If tv_sale is missing, for example, id still equals
    // R.id.tv_sale and the message ends in id/tv_sale.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so no field of a returned instance is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
