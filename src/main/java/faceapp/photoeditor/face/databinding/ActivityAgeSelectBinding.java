/*
 * Binds the activity_age_select layout to typed fields. inflate creates the tree, adds it to a
 * parent only on request, then calls bind. bind resolves eleven required children by id in a fixed
 * order and builds the binding through the private constructor. The first child not found stops
 * the lookups and is reported in a NullPointerException carrying its resource name, so no
 * half-filled binding is returned.
 */
package faceapp.photoeditor.face.databinding;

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
import faceapp.photoeditor.face.widget.EditDisplayView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.OutlineView;

public final class ActivityAgeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnGoPro;

  @NonNull
  public final LinearLayout btnWatch;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final OutlineView idOutline;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final AppCompatImageView ivWatchAd;

  @NonNull
  public final EditDisplayView selectImageDisplay;

  @NonNull
  public final FontTextView tvLoading;

  @NonNull
  public final FontTextView tvPro;

  @NonNull
  public final FontTextView tvWatch;

  @NonNull
  public final FontTextView tvWatchAd;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityAgeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnGoPro, @NonNull LinearLayout btnWatch, @NonNull AppCompatImageView iconBack, @NonNull OutlineView idOutline, @NonNull ProgressBar ivLoading, @NonNull AppCompatImageView ivWatchAd, @NonNull EditDisplayView selectImageDisplay, @NonNull FontTextView tvLoading, @NonNull FontTextView tvPro, @NonNull FontTextView tvWatch, @NonNull FontTextView tvWatchAd) {
    this.rootView = rootView;
    this.btnGoPro = btnGoPro;
    this.btnWatch = btnWatch;
    this.iconBack = iconBack;
    this.idOutline = idOutline;
    this.ivLoading = ivLoading;
    this.ivWatchAd = ivWatchAd;
    this.selectImageDisplay = selectImageDisplay;
    this.tvLoading = tvLoading;
    this.tvPro = tvPro;
    this.tvWatch = tvWatch;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here. Adding to the parent happens just below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeSelectBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress. The throw below reads it to name the view that failed.
    int id;
    // Every null check breaks to the code after this block, so falling out of it means a view was
    // missing.
    missingId: {
      id = R.id.btn_go_pro;
      LinearLayout btnGoPro = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPro == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      LinearLayout btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.id_outline;
      OutlineView idOutline = ViewBindings.findChildViewById(rootView, id);
      if (idOutline == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // Bound as a ProgressBar. The generic lookup is cast to the declared type, so a view of
      // another class under this id fails with a ClassCastException.
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      AppCompatImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.select_image_display;
      EditDisplayView selectImageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (selectImageDisplay == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      FontTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      FontTextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      FontTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      FontTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. Casting the root requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityAgeSelectBinding((ConstraintLayout) rootView, btnGoPro, btnWatch, iconBack, idOutline, ivLoading, ivWatchAd, selectImageDisplay, tvLoading, tvPro, tvWatch, tvWatchAd);
    }
    // For a missing tv_watch_ad, the message reads "Missing required view with ID:" followed by
    // that id's name in package:id/tv_watch_ad form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
