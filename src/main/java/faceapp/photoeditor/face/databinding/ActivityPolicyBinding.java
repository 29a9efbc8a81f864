/*
 * Binds the seven required views of the activity_policy layout to typed fields, with a
 * LinearLayout as root. inflate builds the tree and passes it to bind. bind finds and casts each
 * view by ID and throws, naming the ID, on the first one it cannot find.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.FontTextView;

import faceapp.photoeditor.face.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The app's FontTextView (the feedback library's one stands in the tree under that name). The element
   * with ID title must be that class, or the cast in bind fails.
   */
  @NonNull
  public final FontTextView title;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final View topSpace;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only caller, and every argument has been checked for null before it
   * arrives.
   */
  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull AppCompatImageView iconBack, @NonNull ProgressBar progressBar,
      @NonNull FontTextView title, @NonNull View toolbarShadow, @NonNull View topSpace,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.iconBack = iconBack;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbarShadow = toolbarShadow;
    this.topSpace = topSpace;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the layout's own root is returned; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attaching is requested while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and reaches the throw, with id still holding the lookup that
    // failed. Only the first missing ID in this order is reported.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = (FrameLayout) ChildViewFinder.findChild(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChild(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ChildViewFinder.findChild(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = (FontTextView) ChildViewFinder.findChild(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ChildViewFinder.findChild(id, rootView);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChild(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      // The one camel-case ID here, so its constant is R.id.webView.
      id = R.id.webView;
      WebView webView = (WebView) ChildViewFinder.findChild(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type throws
      // ClassCastException.
      return new ActivityPolicyBinding((LinearLayout) rootView, btnBack, iconBack, progressBar,
          title, toolbarShadow, topSpace, webView);
    }
    // Gives the full resource name, for example ending in id/webView if that lookup is the first
    // to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
