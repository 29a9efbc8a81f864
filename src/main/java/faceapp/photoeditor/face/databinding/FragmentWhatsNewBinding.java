/*
 * Binds the fragment_whats_new layout, whose root is a FrameLayout, to a holder with typed
 * references to its banner, tab list, close and pro images, price and subscribe text. inflate
 * builds the tree and passes it to bind, which resolves each required id in turn and throws on the
 * first missing one. Two names break the usual pattern. The layout root is kept in the private
 * rootView_, while the public rootView field is a ConstraintLayout looked up by the id rootView.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final View btnNewContinue;

  @NonNull
  public final ImageView ivWhatNewClose;

  @NonNull
  public final ImageView ivWhatNewPro;

  @NonNull
  public final BannerViewPager newBanner;

  /**
   * A ConstraintLayout found by the id rootView, not the layout root; code that wants the
   * top-level FrameLayout must use getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNewTab;

  @NonNull
  public final FontTextView tvNewPrice;

  @NonNull
  public final FontTextView tvNewSubscribe;

  @NonNull
  public final LinearLayout tvProTips;

  @NonNull
  public final FontTextView tvWhatsNewTitle;

  private FragmentWhatsNewBinding(@NonNull FrameLayout rootView_, @NonNull View btnNewContinue,
      @NonNull ImageView ivWhatNewClose, @NonNull ImageView ivWhatNewPro,
      @NonNull BannerViewPager newBanner, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvNewTab, @NonNull FontTextView tvNewPrice,
      @NonNull FontTextView tvNewSubscribe, @NonNull LinearLayout tvProTips,
      @NonNull FontTextView tvWhatsNewTitle) {
    this.rootView_ = rootView_;
    this.btnNewContinue = btnNewContinue;
    this.ivWhatNewClose = ivWhatNewClose;
    this.ivWhatNewPro = ivWhatNewPro;
    this.newBanner = newBanner;
    this.rootView = rootView;
    this.rvNewTab = rvNewTab;
    this.tvNewPrice = tvNewPrice;
    this.tvNewSubscribe = tvNewSubscribe;
    this.tvProTips = tvProTips;
    this.tvWhatsNewTitle = tvWhatsNewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated FrameLayout is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes the layout params. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // Assigned only on a failed lookup right before breaking out, so the error path always has the
    // first missing id.
    int id;
    missingId: {
      View btnNewContinue = ChildViewFinder.findChildViewById(R.id.btnNewContinue, rootView);
      if (btnNewContinue == null) {
        id = R.id.btnNewContinue;
        break missingId;
      }
      ImageView ivWhatNewClose = (ImageView) ChildViewFinder.findChildViewById(R.id.ivWhatNewClose, rootView);
      if (ivWhatNewClose == null) {
        id = R.id.ivWhatNewClose;
        break missingId;
      }
      ImageView ivWhatNewPro = (ImageView) ChildViewFinder.findChildViewById(R.id.ivWhatNewPro, rootView);
      if (ivWhatNewPro == null) {
        id = R.id.ivWhatNewPro;
        break missingId;
      }
      BannerViewPager newBanner = (BannerViewPager) ChildViewFinder.findChildViewById(R.id.newBanner, rootView);
      if (newBanner == null) {
        id = R.id.newBanner;
        break missingId;
      }
      // Named rootViewLayout because the parameter already uses rootView. A null result here means
      // the layout has no view with the id rootView, and the exception names that id.
      ConstraintLayout rootViewLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.rootView, rootView);
      if (rootViewLayout == null) {
        id = R.id.rootView;
        break missingId;
      }
      RecyclerView rvNewTab = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rvNewTab, rootView);
      if (rvNewTab == null) {
        id = R.id.rvNewTab;
        break missingId;
      }
      FontTextView tvNewPrice = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvNewPrice, rootView);
      if (tvNewPrice == null) {
        id = R.id.tvNewPrice;
        break missingId;
      }
      FontTextView tvNewSubscribe = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvNewSubscribe, rootView);
      if (tvNewSubscribe == null) {
        id = R.id.tvNewSubscribe;
        break missingId;
      }
      LinearLayout tvProTips = (LinearLayout) ChildViewFinder.findChildViewById(R.id.tvProTips, rootView);
      if (tvProTips == null) {
        id = R.id.tvProTips;
        break missingId;
      }
      FontTextView tvWhatsNewTitle = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvWhatsNewTitle, rootView);
      if (tvWhatsNewTitle == null) {
        id = R.id.tvWhatsNewTitle;
        break missingId;
      }
      // Casting the parameter throws ClassCastException if the layout root is not a FrameLayout;
      // this happens only after every id lookup succeeded.
      return new FragmentWhatsNewBinding((FrameLayout) rootView, btnNewContinue, ivWhatNewClose,
          ivWhatNewPro, newBanner, rootViewLayout, rvNewTab, tvNewPrice, tvNewSubscribe, tvProTips,
          tvWhatsNewTitle);
    }
    // The numeric id is turned into its resource name so the message identifies which required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
