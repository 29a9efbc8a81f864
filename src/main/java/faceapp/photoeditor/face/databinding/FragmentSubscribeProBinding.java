/*
 * Holds typed references to the views of the fragment_subscribe_pro layout, gathered once from an
 * inflated view tree. The inflate overloads inflate that layout, optionally add the root to a
 * parent, and pass the root to bind. bind looks up every required id under the root in a fixed
 * order and stops at the first lookup that returns null, throwing an exception that names that id.
 * Only when every lookup succeeds does bind call the private constructor, which stores the views
 * in final fields; getRoot then hands back the root ConstraintLayout. A binding is tied to the one
 * tree it was built from, so a newly inflated tree needs a fresh bind call.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.fragment.SubscribeScrollView;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * type. Every field below is non-null in any instance, because bind builds one only after all of
 * its lookups have returned a view.
 */
public final class FragmentSubscribeProBinding implements ViewBinding {
  /**
   * The root handed out by getRoot. bind passes the same rootLayout object here and to the public
   * rootView field, so both always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed as a plain View, so callers get only the View API here; the same holds for btnSubscribe,
   * subscribeBar, topBg, topSpaceFragment, viewBg, viewLight, viewTop and viewTopPlaceholder.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final FontTextView btnContinue;

  @NonNull
  public final FontTextView btnFree;

  @NonNull
  public final View btnSubscribe;

  /**
   * Held as SubscribeScrollView, whatever its prefix suggests, because bind casts the found view
   * to that class. If the view carrying this id in the layout is any other class, bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final SubscribeScrollView clBRoot;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDiscount;

  @NonNull
  public final ConstraintLayout clDiscountBottom;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final FontTextView desc1;

  @NonNull
  public final FontTextView desc2;

  @NonNull
  public final FontTextView desc3;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FontTextView font1;

  @NonNull
  public final FontTextView font2;

  /**
   * A FrameLayout container that this class only exposes; nothing here adds or removes its
   * children.
   */
  @NonNull
  public final FrameLayout fullQaContainer;

  @NonNull
  public final AppCompatImageView icFront1;

  @NonNull
  public final AppCompatImageView icFront2;

  @NonNull
  public final AppCompatImageView icFront3;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivMidIcon;

  @NonNull
  public final AppCompatImageView ivProGreen;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutBuy;

  @NonNull
  public final FrameLayout llDiscount;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final FrameLayout notch;

  /**
   * The public copy of the root. It gets no lookup of its own: bind casts rootView itself and
   * passes it both here and to rootView_, so this field and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is stored. No adapter or layout manager is set here, so the
   * code using the binding must supply both before the list can show any items.
   */
  @NonNull
  public final RecyclerView rvDiscountFeature;

  @NonNull
  public final View subscribeBar;

  /**
   * A NestedScrollView of its own. It is separate from clBRoot, which is typed as
   * SubscribeScrollView, so each scroll container must be handled on its own field.
   */
  @NonNull
  public final NestedScrollView svDiscount;

  @NonNull
  public final View topBg;

  @NonNull
  public final View topSpaceFragment;

  @NonNull
  public final FontTextView tvAnnualSubscription;

  @NonNull
  public final FontTextView tvBuyDesc;

  @NonNull
  public final FontTextView tvBuyDiscountDesc;

  @NonNull
  public final FontTextView tvBuyTips;

  @NonNull
  public final FontTextView tvDiscountPrice;

  @NonNull
  public final FontTextView tvDiscountTerms;

  @NonNull
  public final FontTextView tvDiscountTitle;

  /**
   * Typed ImageView although the name has the text-view prefix, so only image APIs are available
   * on it without a cast.
   */
  @NonNull
  public final ImageView tvDiscountValue;

  @NonNull
  public final FontTextView tvDiscountYearPrice;

  @NonNull
  public final FontTextView tvFreePrice;

  @NonNull
  public final FontTextView tvGiveUp;

  /**
   * tvHour, tvMinute and tvSecond are AppCompatTextView. They are a separate set of views from the
   * FontTextView fields tvTimeMinute, tvTimeSecond and tvTimeMills, so updating one set leaves the
   * other unchanged.
   */
  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final FontTextView tvOrgPrice;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final FontTextView tvSubscribeRestore;

  @NonNull
  public final FontTextView tvTerms;

  @NonNull
  public final FontTextView tvTimeMills;

  @NonNull
  public final FontTextView tvTimeMinute;

  @NonNull
  public final FontTextView tvTimeSecond;

  @NonNull
  public final FontTextView tvTimeSplit1;

  @NonNull
  public final FontTextView tvTimeSplit2;

  /** The plan-A page (year and month plans, pro-edit header) that SubscribeProFragment2 shows. */
  @NonNull
  public final ConstraintLayout btnMonth;

  @NonNull
  public final ConstraintLayout btnYear;

  @NonNull
  public final ConstraintLayout clARoot;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final AppCompatImageView ivMonthIcon;

  @NonNull
  public final AppCompatImageView ivProIcon;

  @NonNull
  public final AppCompatImageView ivYearIcon;

  @NonNull
  public final LinearLayout llProEdit;

  @NonNull
  public final CustomLottieAnimationView proLoading;

  @NonNull
  public final FontTextView tvProTitle;

  @NonNull
  public final FontTextView tvMonthPrice;

  @NonNull
  public final FontTextView tvYearPrice;

  @NonNull
  public final FontTextView tvYearPriceAverage;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvTitleDiscount;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLight;

  /**
   * Typed as CustomLottieAnimationView, so animation calls can be made on it directly; the binding
   * itself never starts or stops it.
   */
  @NonNull
  public final CustomLottieAnimationView viewLightDiscount;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopPlaceholder;

  /**
   * Holds the ViewStub itself, not the content it inflates. A ViewStub takes itself out of its
   * parent once inflated, so after that this reference no longer points at a view in the tree, and
   * the inflated view has to be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub vsFreeLayout;

  /**
   * Private, so bind is the only way to obtain an instance. The argument order in bind's call must
   * match this list exactly: many parameters share a type (FontTextView, AppCompatImageView,
   * View), so swapping two would still compile and silently wire the wrong views to fields.
   */
  private FragmentSubscribeProBinding(@NonNull ConstraintLayout rootView_, @NonNull View bottomView,
      @NonNull FontTextView btnContinue, @NonNull FontTextView btnFree, @NonNull View btnSubscribe,
      @NonNull SubscribeScrollView clBRoot, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clDiscount, @NonNull ConstraintLayout clDiscountBottom,
      @NonNull ConstraintLayout clNormal, @NonNull FontTextView desc1, @NonNull FontTextView desc2,
      @NonNull FontTextView desc3, @NonNull FrameLayout flTitle, @NonNull FontTextView font1,
      @NonNull FontTextView font2, @NonNull FrameLayout fullQaContainer,
      @NonNull AppCompatImageView icFront1, @NonNull AppCompatImageView icFront2,
      @NonNull AppCompatImageView icFront3, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivContinue, @NonNull AppCompatImageView ivMidIcon,
      @NonNull AppCompatImageView ivProGreen, @NonNull AppCompatImageView ivQa,
      @NonNull AppCompatImageView ivTimeIcon, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutBuy, @NonNull FrameLayout llDiscount,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTime, @NonNull FrameLayout notch,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDiscountFeature,
      @NonNull View subscribeBar, @NonNull NestedScrollView svDiscount, @NonNull View topBg,
      @NonNull View topSpaceFragment, @NonNull FontTextView tvAnnualSubscription,
      @NonNull FontTextView tvBuyDesc, @NonNull FontTextView tvBuyDiscountDesc,
      @NonNull FontTextView tvBuyTips, @NonNull FontTextView tvDiscountPrice,
      @NonNull FontTextView tvDiscountTerms, @NonNull FontTextView tvDiscountTitle,
      @NonNull ImageView tvDiscountValue, @NonNull FontTextView tvDiscountYearPrice,
      @NonNull FontTextView tvFreePrice, @NonNull FontTextView tvGiveUp,
      @NonNull AppCompatTextView tvHour, @NonNull AppCompatTextView tvMinute,
      @NonNull FontTextView tvOrgPrice, @NonNull AppCompatTextView tvSecond,
      @NonNull FontTextView tvSubscribeRestore, @NonNull FontTextView tvTerms,
      @NonNull FontTextView tvTimeMills, @NonNull FontTextView tvTimeMinute,
      @NonNull FontTextView tvTimeSecond, @NonNull FontTextView tvTimeSplit1,
      @NonNull FontTextView tvTimeSplit2, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvTitleDiscount, @NonNull View viewBg, @NonNull View viewLight,
      @NonNull CustomLottieAnimationView viewLightDiscount, @NonNull View viewTop,
      @NonNull View viewTopPlaceholder, @NonNull ViewStub vsFreeLayout,
      @NonNull ConstraintLayout btnMonth, @NonNull ConstraintLayout btnYear, @NonNull ConstraintLayout clARoot, @NonNull FontTextView desc, @NonNull AppCompatImageView ivMonthIcon, @NonNull AppCompatImageView ivProIcon, @NonNull AppCompatImageView ivYearIcon, @NonNull LinearLayout llProEdit, @NonNull CustomLottieAnimationView proLoading, @NonNull FontTextView tvProTitle, @NonNull FontTextView tvMonthPrice, @NonNull FontTextView tvYearPrice, @NonNull FontTextView tvYearPriceAverage) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // tested each lookup before this call.
    this.rootView_ = rootView_;
    this.bottomView = bottomView;
    this.btnContinue = btnContinue;
    this.btnFree = btnFree;
    this.btnSubscribe = btnSubscribe;
    this.clBRoot = clBRoot;
    this.clContent = clContent;
    this.clDiscount = clDiscount;
    this.clDiscountBottom = clDiscountBottom;
    this.clNormal = clNormal;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.flTitle = flTitle;
    this.font1 = font1;
    this.font2 = font2;
    this.fullQaContainer = fullQaContainer;
    this.icFront1 = icFront1;
    this.icFront2 = icFront2;
    this.icFront3 = icFront3;
    this.ivBack = ivBack;
    this.ivContinue = ivContinue;
    this.ivMidIcon = ivMidIcon;
    this.ivProGreen = ivProGreen;
    this.ivQa = ivQa;
    this.ivTimeIcon = ivTimeIcon;
    this.layoutBottom = layoutBottom;
    this.layoutBuy = layoutBuy;
    this.llDiscount = llDiscount;
    this.llPrice = llPrice;
    this.llTime = llTime;
    this.notch = notch;
    this.rootView = rootView;
    this.rvDiscountFeature = rvDiscountFeature;
    this.subscribeBar = subscribeBar;
    this.svDiscount = svDiscount;
    this.topBg = topBg;
    this.topSpaceFragment = topSpaceFragment;
    this.tvAnnualSubscription = tvAnnualSubscription;
    this.tvBuyDesc = tvBuyDesc;
    this.tvBuyDiscountDesc = tvBuyDiscountDesc;
    this.tvBuyTips = tvBuyTips;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTerms = tvDiscountTerms;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountValue = tvDiscountValue;
    this.tvDiscountYearPrice = tvDiscountYearPrice;
    this.tvFreePrice = tvFreePrice;
    this.tvGiveUp = tvGiveUp;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvOrgPrice = tvOrgPrice;
    this.tvSecond = tvSecond;
    this.tvSubscribeRestore = tvSubscribeRestore;
    this.tvTerms = tvTerms;
    this.tvTimeMills = tvTimeMills;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeSecond = tvTimeSecond;
    this.tvTimeSplit1 = tvTimeSplit1;
    this.tvTimeSplit2 = tvTimeSplit2;
    this.tvTitle = tvTitle;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.clARoot = clARoot;
    this.desc = desc;
    this.ivMonthIcon = ivMonthIcon;
    this.ivProIcon = ivProIcon;
    this.ivYearIcon = ivYearIcon;
    this.llProEdit = llProEdit;
    this.proLoading = proLoading;
    this.tvProTitle = tvProTitle;
    this.tvMonthPrice = tvMonthPrice;
    this.tvYearPrice = tvYearPrice;
    this.tvYearPriceAverage = tvYearPriceAverage;
    this.tvTitleDiscount = tvTitleDiscount;
    this.viewBg = viewBg;
    this.viewLight = viewLight;
    this.viewLightDiscount = viewLightDiscount;
    this.viewTop = viewTop;
    this.viewTopPlaceholder = viewTopPlaceholder;
    this.vsFreeLayout = vsFreeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static FragmentSubscribeProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. With a null parent, LayoutInflater does not build the
    // root element's layout params against any parent, so the caller must set layout params when
    // it adds the view later.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether the new root is added to parent. When it is true, parent must
   * be non-null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSubscribeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when a parent is given. The parent is used only so
    // the root receives layout params of the parent's type; the actual attach is done by hand
    // below, which keeps inflate returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_subscribe_pro, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so an exception thrown by bind leaves the view already
      // attached to parent.
      parent.addView(root);
    }
    // Passes the layout's own root view to bind, whose later cast requires that root to be a
    // ConstraintLayout.
    return bind(root);
  }

  /**
   * Works on any view that is the root of this layout. It throws a NullPointerException naming the
   * first required id not found, and a ClassCastException if a found view, or the root itself, is
   * not of the expected class.
   */
  @NonNull
  public static FragmentSubscribeProBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed, which the message built after the block then reports.
    int id;
    // Breaking out of this block skips the return at its end, so the throw after the block runs
    // only when a lookup has returned null.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if bottom_view
      // and btn_continue are found but btn_free is not, id equals R.id.btn_free at the break, no
      // later id is looked up, and the message names btn_free.
      id = R.id.bottom_view;
      View bottomView = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      // Casting before the null check is fine, because casting null succeeds in Java; a null
      // result reaches the check, and only a non-null view of the wrong class throws here.
      FontTextView btnContinue = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_free;
      FontTextView btnFree = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnFree == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      View btnSubscribe = ChildViewFinder.findChildViewById(id, rootView);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_b_root;
      // The cast fixes the required class: if the layout's cl_b_root view is not a
      // SubscribeScrollView, this line throws a ClassCastException rather than the missing-id
      // exception.
      SubscribeScrollView clBRoot = (SubscribeScrollView) ChildViewFinder.findChildViewById(id, rootView);
      if (clBRoot == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_discount;
      ConstraintLayout clDiscount = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clDiscount == null) {
        break missingId;
      }

      id = R.id.cl_discount_bottom;
      ConstraintLayout clDiscountBottom = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clDiscountBottom == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.desc1;
      FontTextView desc1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      FontTextView desc2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      FontTextView desc3 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.font1;
      FontTextView font1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (font1 == null) {
        break missingId;
      }

      id = R.id.font2;
      FontTextView font2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (font2 == null) {
        break missingId;
      }

      id = R.id.full_qa_container;
      FrameLayout fullQaContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fullQaContainer == null) {
        break missingId;
      }

      id = R.id.ic_front_1;
      AppCompatImageView icFront1 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (icFront1 == null) {
        break missingId;
      }

      id = R.id.ic_front_2;
      AppCompatImageView icFront2 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (icFront2 == null) {
        break missingId;
      }

      id = R.id.ic_front_3;
      AppCompatImageView icFront3 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (icFront3 == null) {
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

      id = R.id.iv_mid_icon;
      AppCompatImageView ivMidIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivMidIcon == null) {
        break missingId;
      }

      id = R.id.iv_pro_green;
      AppCompatImageView ivProGreen = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivProGreen == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AppCompatImageView ivQa = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      AppCompatImageView ivTimeIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      ConstraintLayout layoutBuy = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      FrameLayout llDiscount = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this happens only after the thirty-one lookups above
      // it have all succeeded. A layout whose root is not a ConstraintLayout therefore fails here
      // with a ClassCastException, unless an earlier missing id has already sent control to the
      // throw.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The lookups resume after the root cast and follow the same set-id, look-up, test-for-null
      // pattern through to the last id.
      id = R.id.rv_discount_feature;
      RecyclerView rvDiscountFeature = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvDiscountFeature == null) {
        break missingId;
      }

      id = R.id.subscribe_bar;
      View subscribeBar = ChildViewFinder.findChildViewById(id, rootView);
      if (subscribeBar == null) {
        break missingId;
      }

      id = R.id.sv_discount;
      NestedScrollView svDiscount = (NestedScrollView) ChildViewFinder.findChildViewById(id, rootView);
      if (svDiscount == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ChildViewFinder.findChildViewById(id, rootView);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      id = R.id.tv_annual_subscription;
      FontTextView tvAnnualSubscription = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAnnualSubscription == null) {
        break missingId;
      }

      id = R.id.tv_buy_desc;
      FontTextView tvBuyDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy_discount_desc;
      FontTextView tvBuyDiscountDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBuyDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy_tips;
      FontTextView tvBuyTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      FontTextView tvDiscountPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_terms;
      FontTextView tvDiscountTerms = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountTerms == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      FontTextView tvDiscountTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      // Cast to ImageView to match the field type; a text view carrying this id would fail here.
      ImageView tvDiscountValue = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_discount_year_price;
      FontTextView tvDiscountYearPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDiscountYearPrice == null) {
        break missingId;
      }

      id = R.id.tv_free_price;
      FontTextView tvFreePrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvFreePrice == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      FontTextView tvGiveUp = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      AppCompatTextView tvHour = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      AppCompatTextView tvMinute = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_org_price;
      FontTextView tvOrgPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvOrgPrice == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = (AppCompatTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSecond == null) {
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

      id = R.id.tv_time_mills;
      FontTextView tvTimeMills = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimeMills == null) {
        break missingId;
      }

      id = R.id.tv_time_minute;
      FontTextView tvTimeMinute = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      FontTextView tvTimeSecond = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_time_split_1;
      FontTextView tvTimeSplit1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimeSplit1 == null) {
        break missingId;
      }

      id = R.id.tv_time_split_2;
      FontTextView tvTimeSplit2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTimeSplit2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_discount;
      FontTextView tvTitleDiscount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitleDiscount == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ChildViewFinder.findChildViewById(id, rootView);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_light;
      View viewLight = ChildViewFinder.findChildViewById(id, rootView);
      if (viewLight == null) {
        break missingId;
      }

      id = R.id.view_light_discount;
      // Cast to the custom animation class; any other view class with this id throws a
      // ClassCastException at this line.
      CustomLottieAnimationView viewLightDiscount = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (viewLightDiscount == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ChildViewFinder.findChildViewById(id, rootView);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_top_placeholder;
      View viewTopPlaceholder = ChildViewFinder.findChildViewById(id, rootView);
      if (viewTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.vs_free_layout;
      // The last required lookup. Reaching the return below therefore means every id in the list
      // was found.
      ViewStub vsFreeLayout = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
      if (vsFreeLayout == null) {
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

      id = R.id.cl_a_root;
      ConstraintLayout clARoot = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clARoot == null) {
        break missingId;
      }

      id = R.id.desc;
      FontTextView desc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_month_icon;
      AppCompatImageView ivMonthIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivMonthIcon == null) {
        break missingId;
      }

      id = R.id.iv_pro_icon;
      AppCompatImageView ivProIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivProIcon == null) {
        break missingId;
      }

      id = R.id.iv_year_icon;
      AppCompatImageView ivYearIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivYearIcon == null) {
        break missingId;
      }

      id = R.id.ll_pro_edit;
      LinearLayout llProEdit = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llProEdit == null) {
        break missingId;
      }

      id = R.id.pro_loading;
      CustomLottieAnimationView proLoading = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (proLoading == null) {
        break missingId;
      }

      id = R.id.tv_pro_title;
      FontTextView tvProTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvProTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_price;
      FontTextView tvMonthPrice = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvMonthPrice == null) {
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

      // rootLayout is passed twice, as rootView_ and as rootView, which is why both fields hold
      // the same view.
      return new FragmentSubscribeProBinding(rootLayout, bottomView, btnContinue,
          btnFree, btnSubscribe, clBRoot, clContent, clDiscount, clDiscountBottom, clNormal, desc1,
          desc2, desc3, flTitle, font1, font2, fullQaContainer, icFront1, icFront2, icFront3,
          ivBack, ivContinue, ivMidIcon, ivProGreen, ivQa, ivTimeIcon, layoutBottom, layoutBuy,
          llDiscount, llPrice, llTime, notch, rootLayout, rvDiscountFeature, subscribeBar, svDiscount,
          topBg, topSpaceFragment, tvAnnualSubscription, tvBuyDesc, tvBuyDiscountDesc, tvBuyTips,
          tvDiscountPrice, tvDiscountTerms, tvDiscountTitle, tvDiscountValue, tvDiscountYearPrice,
          tvFreePrice, tvGiveUp, tvHour, tvMinute, tvOrgPrice, tvSecond, tvSubscribeRestore,
          tvTerms, tvTimeMills, tvTimeMinute, tvTimeSecond, tvTimeSplit1, tvTimeSplit2, tvTitle,
          tvTitleDiscount, viewBg, viewLight, viewLightDiscount, viewTop, viewTopPlaceholder,
          vsFreeLayout, btnMonth, btnYear, clARoot, desc, ivMonthIcon, ivProIcon, ivYearIcon, llProEdit, proLoading, tvProTitle, tvMonthPrice, tvYearPrice, tvYearPriceAverage);
    }
    // Reached only by a break, with id still holding the failed lookup. getResourceName gives the
    // full name in package:type/entry form, and it throws Resources.NotFoundException if id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with that resource name, so
    // the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
