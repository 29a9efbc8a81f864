/*
 * Binds layout activity_banner_photo, whose root is cast to ConstraintLayout and whose two
 * required children are a ComposeView and a LinearLayout banner. inflate creates the tree and
 * delegates to bind, which throws on the first absent child, so a returned binding always has
 * both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;

/**
 * Implements ViewBindingBase, which declares the getRoot overridden below.
 */
public final class ActivityBannerPhotoBinding implements ViewBindingBase {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout unlockBanner;

  private ActivityBannerPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView, @NonNull LinearLayout unlockBanner) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.unlockBanner = unlockBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent the root is added to parent by hand, which needs
    // parent non-null.
    View root = inflater.inflate(R.layout.activity_banner_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerPhotoBinding bind(@NonNull View rootView) {
    int id;
    // If compose_view is absent, the break leaves id equal to R.id.compose_view and unlock_banner
    // is never looked up.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.unlock_banner;
      LinearLayout unlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (unlockBanner == null) {
        break missingId;
      }

      return new ActivityBannerPhotoBinding((ConstraintLayout) rootView, composeView, unlockBanner);
    }
    // Converts the id that failed into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
