/*
 * Binds layout activity_cloth_select: nine required children of the ConstraintLayout root, among
 * them the apply and pro buttons with their icons and text, a back button, a preview image and a
 * loading ProgressBar. inflate creates the tree and passes its root to bind, which looks the
 * children up one by one in field order and returns an instance only when all nine are present;
 * otherwise it throws, naming the first absent one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Implements Binding, whose getRoot is overridden below to return the ConstraintLayout root.
 */
public final class ActivityClothSelectBinding implements Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adLockIcon;

  @NonNull
  public final LinearLayout applyButton;

  @NonNull
  public final FontTextView applyText;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final AppCompatImageView previewView;

  @NonNull
  public final AppCompatImageView proBadge;

  @NonNull
  public final LinearLayout proButton;

  @NonNull
  public final AppCompatImageView proIcon;

  private ActivityClothSelectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView adLockIcon, @NonNull LinearLayout applyButton, @NonNull FontTextView applyText, @NonNull AppCompatImageView backButton, @NonNull ProgressBar loadingView, @NonNull AppCompatImageView previewView, @NonNull AppCompatImageView proBadge, @NonNull LinearLayout proButton, @NonNull AppCompatImageView proIcon) {
    this.rootView = rootView;
    this.adLockIcon = adLockIcon;
    this.applyButton = applyButton;
    this.applyText = applyText;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.previewView = previewView;
    this.proBadge = proBadge;
    this.proButton = proButton;
    this.proIcon = proIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClothSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClothSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is appended to
    // parent afterwards, so parent cannot be null then.
    View root = inflater.inflate(R.layout.activity_cloth_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClothSelectBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup; after a break it is the id of the view that was not found.
    int id;
    // Example: with ad_lock_icon and apply_button present but apply_text absent, the third lookup
    // breaks while id is R.id.apply_text, the remaining six are never searched, and the message
    // names apply_text.
    missingId: {
      id = R.id.ad_lock_icon;
      AppCompatImageView adLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (adLockIcon == null) {
        break missingId;
      }

      id = R.id.apply_button;
      LinearLayout applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.apply_text;
      FontTextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      AppCompatImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      AppCompatImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.pro_button;
      LinearLayout proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      AppCompatImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityClothSelectBinding((ConstraintLayout) rootView, adLockIcon, applyButton, applyText, backButton, loadingView, previewView, proBadge, proButton, proIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id goes into the exception so the absent view can be
    // identified from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
