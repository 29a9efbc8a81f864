/*
 * Turns the fragment_portrait_pro layout into a typed holder of its views. inflate creates the
 * view tree and hands the root to bind. bind finds each required child by id and casts it, and
 * only after all are found does it pass them to the private constructor. The first missing view
 * ends the search and raises an exception naming its id. getRoot returns the root, which must be a
 * ConstraintLayout because bind casts it to one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.DividerView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Every public field is final and set once from bind's checked lookups, so none of them is null on
 * a built instance.
 */
public final class FragmentPortraitProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FontTextView to match bind's cast of the btn_continue lookup.
   */
  @NonNull
  public final FontTextView btnContinue;

  @NonNull
  public final ConstraintLayout btnMonth;

  @NonNull
  public final ConstraintLayout btnYear;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivMonthIcon;

  @NonNull
  public final AppCompatImageView ivYearIcon;

  @NonNull
  public final ConstraintLayout layoutBuy;

  @NonNull
  public final LinearLayout llYearContainer;

  @NonNull
  public final FrameLayout notch;

  /**
   * Plain View fields such as this one, topSpaceFragment and viewLight accept whatever class the
   * layout gives them, because bind casts none of them.
   */
  @NonNull
  public final View topBarPro;

  @NonNull
  public final View topSpaceFragment;

  @NonNull
  public final FontTextView tvBuyDesc;

  @NonNull
  public final FontTextView tvMonthDesc;

  @NonNull
  public final FontTextView tvMonthPrice;

  @NonNull
  public final FontTextView tvSaveRate;

  @NonNull
  public final FontTextView tvSubscribeRestore;

  @NonNull
  public final FontTextView tvTerms;

  @NonNull
  public final FontTextView tvYearPrice;

  @NonNull
  public final FontTextView tvYearPriceAverage;

  @NonNull
  public final View viewLight;

  /**
   * Typed with the widget package's DividerView; bind's cast throws a ClassCastException if the
   * viewLine entry in the layout is any other class.
   */
  @NonNull
  public final DividerView viewLine;

  /**
   * Typed RecyclerView, the class bind casts the view_pager lookup to.
   */
  @NonNull
  public final RecyclerView viewPager;

  /**
   * Sole constructor, reached only from bind. The argument list must keep the same order as bind's
   * final call: many arguments share FontTextView or ConstraintLayout, so a swapped pair would
   * compile yet put the wrong views in those fields.
   */
  private FragmentPortraitProBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnContinue, @NonNull ConstraintLayout btnMonth,
      @NonNull ConstraintLayout btnYear, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivContinue, @NonNull AppCompatImageView ivMonthIcon,
      @NonNull AppCompatImageView ivYearIcon, @NonNull ConstraintLayout layoutBuy,
      @NonNull LinearLayout llYearContainer, @NonNull FrameLayout notch, @NonNull View topBarPro,
      @NonNull View topSpaceFragment, @NonNull FontTextView tvBuyDesc,
      @NonNull FontTextView tvMonthDesc, @NonNull FontTextView tvMonthPrice,
      @NonNull FontTextView tvSaveRate, @NonNull FontTextView tvSubscribeRestore,
      @NonNull FontTextView tvTerms, @NonNull FontTextView tvYearPrice,
      @NonNull FontTextView tvYearPriceAverage, @NonNull View viewLight,
      @NonNull DividerView viewLine, @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.ivBack = ivBack;
    this.ivContinue = ivContinue;
    this.ivMonthIcon = ivMonthIcon;
    this.ivYearIcon = ivYearIcon;
    this.layoutBuy = layoutBuy;
    this.llYearContainer = llYearContainer;
    this.notch = notch;
    this.topBarPro = topBarPro;
    this.topSpaceFragment = topSpaceFragment;
    this.tvBuyDesc = tvBuyDesc;
    this.tvMonthDesc = tvMonthDesc;
    this.tvMonthPrice = tvMonthPrice;
    this.tvSaveRate = tvSaveRate;
    this.tvSubscribeRestore = tvSubscribeRestore;
    this.tvTerms = tvTerms;
    this.tvYearPrice = tvYearPrice;
    this.tvYearPriceAverage = tvYearPriceAverage;
    this.viewLight = viewLight;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same object on every call.
    return rootView;
  }

  @NonNull
  public static FragmentPortraitProBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root rather than the
    // parent, and bind receives that root. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_portrait_pro, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each block records its id before the lookup, so a null result breaks out with id naming the
   * missing view. Views are tried in the constructor's order, and only the first missing one is
   * reported.
   */
  @NonNull
  public static FragmentPortraitProBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Breaking this label skips the return and lands on the error lines below the block.
    missingId: {
      id = R.id.btn_continue;
      FontTextView btnContinue = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_month;
      ConstraintLayout btnMonth = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_year;
      ConstraintLayout btnYear = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      AppCompatImageView ivContinue = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivContinue == null) {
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

      id = R.id.layoutBuy;
      ConstraintLayout layoutBuy = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.ll_year_container;
      LinearLayout llYearContainer = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llYearContainer == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.top_bar_pro;
      View topBarPro = ChildViewFinder.findChildViewById(id, rootView);
      if (topBarPro == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      id = R.id.tv_buy_desc;
      FontTextView tvBuyDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_month_desc;
      FontTextView tvMonthDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMonthDesc == null) {
        break missingId;
      }

      id = R.id.tv_month_price;
      FontTextView tvMonthPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_save_rate;
      FontTextView tvSaveRate = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSaveRate == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_restore;
      FontTextView tvSubscribeRestore = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSubscribeRestore == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      FontTextView tvTerms = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTerms == null) {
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

      id = R.id.viewLight;
      View viewLight = ChildViewFinder.findChildViewById(id, rootView);
      if (viewLight == null) {
        break missingId;
      }

      id = R.id.viewLine;
      DividerView viewLine = (DividerView) ChildViewFinder.findChildViewById(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RecyclerView viewPager = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The root cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPortraitProBinding((ConstraintLayout) rootView, btnContinue, btnMonth,
          btnYear, ivBack, ivContinue, ivMonthIcon, ivYearIcon, layoutBuy, llYearContainer, notch,
          topBarPro, topSpaceFragment, tvBuyDesc, tvMonthDesc, tvMonthPrice, tvSaveRate,
          tvSubscribeRestore, tvTerms, tvYearPrice, tvYearPriceAverage, viewLight, viewLine,
          viewPager);
    }
    // For example, if tv_terms is absent, the checks stop at that block with id set to
    // R.id.tv_terms, and this line turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first missing view, so a layout edit that drops one fails here at
    // bind time rather than leaving a null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
