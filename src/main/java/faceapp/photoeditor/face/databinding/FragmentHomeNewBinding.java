/*
 * Binds the main home screen layout, rooted in a CoordinatorLayout, to thirteen final fields.
 * These include an app bar, buttons, a Lottie button, a view flipper, two RecyclerViews and spacer
 * views. Both inflate overloads create the view tree and hand the root to bind. bind resolves
 * every child by id in a fixed order and builds the binding only when all are present. Otherwise
 * it throws NullPointerException naming the first id that failed. The root cast happens only at
 * construction, after all lookups.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.SafeViewFlipper;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout btnEdit;

  /**
   * A LottieAnimationView from the airbnb Lottie library, held under a button name.
   */
  @NonNull
  public final LottieAnimationView btnPro;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Typed as the app's SafeViewFlipper, so the child under cvf_flipper must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SafeViewFlipper cvfFlipper;

  @NonNull
  public final ImageView ivStartEdit;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView rvHomeList;

  @NonNull
  public final RecyclerView rvTopFunc;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Typed as plain View, so any view class under top_bar is accepted without a cast.
   */
  @NonNull
  public final View topBar;

  /**
   * Also a plain View, with no cast, unlike the typed children around it.
   */
  @NonNull
  public final View topSpaceFragment;

  @NonNull
  public final FontTextView tvStartEdit;

  private FragmentHomeNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout btnEdit,
      @NonNull LottieAnimationView btnPro, @NonNull ImageView btnSetting,
      @NonNull SafeViewFlipper cvfFlipper, @NonNull ImageView ivStartEdit,
      @NonNull FrameLayout notch, @NonNull RecyclerView rvHomeList, @NonNull RecyclerView rvTopFunc,
      @NonNull ImageView titleIcon, @NonNull View topBar, @NonNull View topSpaceFragment,
      @NonNull FontTextView tvStartEdit) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnEdit = btnEdit;
    this.btnPro = btnPro;
    this.btnSetting = btnSetting;
    this.cvfFlipper = cvfFlipper;
    this.ivStartEdit = ivStartEdit;
    this.notch = notch;
    this.rvHomeList = rvHomeList;
    this.rvTopFunc = rvTopFunc;
    this.titleIcon = titleIcon;
    this.topBar = topBar;
    this.topSpaceFragment = topSpaceFragment;
    this.tvStartEdit = tvStartEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false. The root is added to parent below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break here carries the failing id to the throw after the
    // block.
    missingId: {
      id = R.id.appBarLayout;
      // The first lookup, so a missing app bar is reported before any other child.
      AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildView(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      LottieAnimationView btnPro = (LottieAnimationView) ChildViewFinder.findChildView(id, rootView);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = (ImageView) ChildViewFinder.findChildView(id, rootView);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cvf_flipper;
      SafeViewFlipper cvfFlipper = (SafeViewFlipper) ChildViewFinder.findChildView(id, rootView);
      if (cvfFlipper == null) {
        break missingId;
      }

      id = R.id.iv_start_edit;
      ImageView ivStartEdit = (ImageView) ChildViewFinder.findChildView(id, rootView);
      if (ivStartEdit == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.rv_home_list;
      RecyclerView rvHomeList = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (rvHomeList == null) {
        break missingId;
      }

      id = R.id.rv_top_func;
      RecyclerView rvTopFunc = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (rvTopFunc == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = (ImageView) ChildViewFinder.findChildView(id, rootView);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // No cast, so this lookup can only fail by returning null.
      View topBar = ChildViewFinder.findChildView(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      View topSpaceFragment = ChildViewFinder.findChildView(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      id = R.id.tv_start_edit;
      // The last lookup. Only after it succeeds does control reach the constructor.
      FontTextView tvStartEdit = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvStartEdit == null) {
        break missingId;
      }

      // The root cast runs only now. A root that is not a CoordinatorLayout throws
      // ClassCastException, but only if all thirteen children were found.
      return new FragmentHomeNewBinding((CoordinatorLayout) rootView, appBarLayout, btnEdit,
          btnPro, btnSetting, cvfFlipper, ivStartEdit, notch, rvHomeList, rvTopFunc, titleIcon,
          topBar, topSpaceFragment, tvStartEdit);
    }
    // For example, if appBarLayout through rv_top_func are found but title_icon is not, id holds
    // R.id.title_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
