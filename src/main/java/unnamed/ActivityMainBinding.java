/*
 * Binds the views under a FrameLayout root: two ComposeViews, a touch mask, a promo banner with
 * its close button and an ad container, each required. inflate builds the tree and passes its root
 * to bind; bind resolves the six children in that order and either returns them all in one
 * instance or throws naming the first one it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import faceapp.photoeditor.face.R;

/** The new home screen's views (layout activity_main_home). */
public final class ActivityMainBinding implements BindingHolder {
  /**
   * getRoot returns this FrameLayout; bind casts the inflated root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView mainCompose;

  @NonNull
  public final ComposeView overlayCompose;

  /**
   * A plain View, so bind accepts any view class under touch_mask.
   */
  @NonNull
  public final View touchMask;

  /**
   * PromoBannerView is in this class's own package, so it needs no import.
   */
  @NonNull
  public final PromoBannerView promoBanner;

  @NonNull
  public final ImageView promoClose;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ComposeView mainCompose,
      @NonNull ComposeView overlayCompose, @NonNull View touchMask, @NonNull PromoBannerView promoBanner,
      @NonNull ImageView promoClose, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.mainCompose = mainCompose;
    this.overlayCompose = overlayCompose;
    this.touchMask = touchMask;
    this.promoBanner = promoBanner;
    this.promoClose = promoClose;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Example: if promo_banner is absent, the fourth lookup breaks with id set to
    // R.id.promo_banner, promo_close and ad_container are never searched, and the exception names
    // promo_banner.
    missingId: {
      id = R.id.main_compose;
      ComposeView mainCompose = ViewBindings.findChildViewById(rootView, id);
      if (mainCompose == null) {
        break missingId;
      }
      id = R.id.overlay_compose;
      ComposeView overlayCompose = ViewBindings.findChildViewById(rootView, id);
      if (overlayCompose == null) {
        break missingId;
      }
      id = R.id.touch_mask;
      View touchMask = ViewBindings.findChildViewById(rootView, id);
      if (touchMask == null) {
        break missingId;
      }
      id = R.id.promo_banner;
      PromoBannerView promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }
      id = R.id.promo_close;
      ImageView promoClose = ViewBindings.findChildViewById(rootView, id);
      if (promoClose == null) {
        break missingId;
      }
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, mainCompose, overlayCompose, touchMask, promoBanner,
          promoClose, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
