/*
 * Binds the activity_main layout, whose root is a DrawerLayout. inflate builds the tree and hands
 * it to bind, which finds four required children by id and throws a NullPointerException naming
 * the first one absent. The drawer itself is taken from the root rather than looked up.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import faceapp.photoeditor.face.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as slideMenu. getRoot returns it as the DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout slideMenu;

  @NonNull
  public final LottieAnimationView btnPro;

  @NonNull
  public final AppCompatImageView btnSetting;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final FrameLayout menuRootContainer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout slideMenu, @NonNull LottieAnimationView btnPro, @NonNull AppCompatImageView btnSetting, @NonNull FrameLayout layoutAdContainer, @NonNull FrameLayout menuRootContainer) {
    this.rootView = rootView;
    // slideMenu and rootView hold the same view, both set from the one root in bind.
    this.slideMenu = slideMenu;
    this.btnPro = btnPro;
    this.btnSetting = btnSetting;
    this.layoutAdContainer = layoutAdContainer;
    this.menuRootContainer = menuRootContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a parent. The tree was inflated against it but not attached, so
    // it is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the throw, with id still holding the id of the failed
    // lookup.
    missingId: {
      id = R.id.btn_pro;
      LottieAnimationView btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.menuRootContainer;
      FrameLayout menuRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuRootContainer == null) {
        break missingId;
      }

      // The drawer is the layout root itself, so it comes from a cast instead of
      // findChildViewById, which searches only beneath the root.
      DrawerLayout slideMenu = (DrawerLayout) rootView;

      return new ActivityMainBinding((DrawerLayout) rootView, slideMenu, btnPro, btnSetting, layoutAdContainer, menuRootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, without btn_setting, id stays R.id.btn_setting and the message ends with its
    // name in package:id/btn_setting form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
