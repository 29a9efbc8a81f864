/*
 * Binds the image_tools layout to a typed object. inflate creates the view tree and passes its
 * root to bind. bind looks up iv_left, iv_right and tv_tools in that order and stores them
 * together with the root. The first lookup that returns null skips the rest, and the name of that
 * ID goes into a NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ImageToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final FontTextView tvTools;

  private ImageToolsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight, @NonNull FontTextView tvTools) {
    this.rootView = rootView;
    this.root = root;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTools = tvTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToParent false, so the children are bound before the root is
    // added to parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.image_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break still names the view that failed; for example, if
    // both images are found but tv_tools is missing, the message names tv_tools.
    missingId: {
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      FontTextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      // root and rootView are the same LinearLayout; the binding exposes it both as the public
      // field root and through getRoot.
      LinearLayout root = (LinearLayout) rootView;

      return new ImageToolsBinding((LinearLayout) rootView, root, ivLeft, ivRight, tvTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
