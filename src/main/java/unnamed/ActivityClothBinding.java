/*
 * Binds layout activity_cloth: bind finds a FrameLayout ad container and a ComposeView under the
 * root, and inflate builds the layout before calling bind. Either both children are found and
 * returned with the ConstraintLayout root, or bind throws naming the one it was looking for when
 * the search stopped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;

/**
 * getRoot is declared by ViewBindingBase and returns the root passed to bind.
 */
public final class ActivityClothBinding implements ViewBindingBase {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ComposeView composeView;

  private ActivityClothBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClothBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Only both children found lead here; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityClothBinding((ConstraintLayout) rootView, adContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
