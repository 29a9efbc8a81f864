/*
 * Binds the views of the activity_avatar_crop layout to eighteen typed, non-null fields plus the
 * root. inflate inflates the layout without attaching it, optionally adds it to a parent, and then
 * passes the root to bind. bind looks up each child by id in field order, casting each one to its
 * declared type. The binding exists only if every lookup succeeds; the first null result ends the
 * lookups and becomes a NullPointerException naming that view. Callers then read the public fields
 * directly, and getRoot returns the root for use as the content view or for attaching.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.avatar.AvatarEditorView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityAvatarCropBinding implements ViewBinding {
  /**
   * The layout root, stored after bind casts it to ConstraintLayout; it is exposed only through
   * getRoot, with no public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final AvatarEditorView faceEditorView;

  @NonNull
  public final FrameLayout fullScreenFragmentForPro;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final AppCompatCheckedTextView rb11;

  @NonNull
  public final AppCompatCheckedTextView rb34;

  @NonNull
  public final AppCompatCheckedTextView rb45;

  @NonNull
  public final AppCompatCheckedTextView rb916;

  @NonNull
  public final LinearLayout rgCropRadio;

  @NonNull
  public final ProgressBar sharingProgressbar;

  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FontTextView tvAdText;

  @NonNull
  public final FontTextView tvCreate;

  @NonNull
  public final FontTextView tvPro;

  /**
   * Private: only bind calls it, and only after each of the eighteen children has been found, so
   * none of the stored fields is null.
   */
  private ActivityAvatarCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCreate, @NonNull AvatarEditorView faceEditorView,
      @NonNull FrameLayout fullScreenFragmentForPro, @NonNull AppCompatImageView iconBack,
      @NonNull ProgressBar ivLoading, @NonNull AppCompatImageView ivPro, @NonNull FrameLayout notch,
      @NonNull AppCompatCheckedTextView rb11, @NonNull AppCompatCheckedTextView rb34,
      @NonNull AppCompatCheckedTextView rb45, @NonNull AppCompatCheckedTextView rb916,
      @NonNull LinearLayout rgCropRadio, @NonNull ProgressBar sharingProgressbar,
      @NonNull View topBar, @NonNull View topSpace, @NonNull FontTextView tvAdText,
      @NonNull FontTextView tvCreate, @NonNull FontTextView tvPro) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.faceEditorView = faceEditorView;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.iconBack = iconBack;
    this.ivLoading = ivLoading;
    this.ivPro = ivPro;
    this.notch = notch;
    this.rb11 = rb11;
    this.rb34 = rb34;
    this.rb45 = rb45;
    this.rb916 = rb916;
    this.rgCropRadio = rgCropRadio;
    this.sharingProgressbar = sharingProgressbar;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.tvAdText = tvAdText;
    this.tvCreate = tvCreate;
    this.tvPro = tvPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's root rather than parent;
    // attaching, if asked, is done by the next step instead.
    View root = inflater.inflate(R.layout.activity_avatar_crop, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarCropBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id naming the failed view; if every
      // view up to rb_34 is found but rb_34 is absent, id is R.id.rb_34 and the message names it.
      id = R.id.btn_create;
      LinearLayout btnCreate = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btn_create, rootView);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.face_editor_view;
      // Each cast assumes the layout declares that id on a view of the stated type; a view of
      // another type with the same id throws ClassCastException here rather than taking the
      // missing-view path.
      AvatarEditorView faceEditorView = (AvatarEditorView) ChildViewFinder.findChildViewById(R.id.face_editor_view, rootView);
      if (faceEditorView == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment_for_pro;
      FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildViewById(R.id.full_screen_fragment_for_pro, rootView);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.icon_back, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ProgressBar ivLoading = (ProgressBar) ChildViewFinder.findChildViewById(R.id.iv_loading, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_pro, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
      if (notch == null) {
        break missingId;
      }

      // The four AppCompatCheckedTextView lookups are independent and each one is required; a
      // layout that keeps only some of them still fails bind at the first one missing.
      id = R.id.rb_11;
      AppCompatCheckedTextView rb11 = (AppCompatCheckedTextView) ChildViewFinder.findChildViewById(R.id.rb_11, rootView);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb_34;
      AppCompatCheckedTextView rb34 = (AppCompatCheckedTextView) ChildViewFinder.findChildViewById(R.id.rb_34, rootView);
      if (rb34 == null) {
        break missingId;
      }

      id = R.id.rb_45;
      AppCompatCheckedTextView rb45 = (AppCompatCheckedTextView) ChildViewFinder.findChildViewById(R.id.rb_45, rootView);
      if (rb45 == null) {
        break missingId;
      }

      id = R.id.rb_9_16;
      AppCompatCheckedTextView rb916 = (AppCompatCheckedTextView) ChildViewFinder.findChildViewById(R.id.rb_9_16, rootView);
      if (rb916 == null) {
        break missingId;
      }

      // Typed as LinearLayout, so through this field the binding offers only LinearLayout
      // behaviour.
      id = R.id.rg_crop_radio;
      LinearLayout rgCropRadio = (LinearLayout) ChildViewFinder.findChildViewById(R.id.rg_crop_radio, rootView);
      if (rgCropRadio == null) {
        break missingId;
      }

      id = R.id.sharingProgressbar;
      ProgressBar sharingProgressbar = (ProgressBar) ChildViewFinder.findChildViewById(R.id.sharingProgressbar, rootView);
      if (sharingProgressbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Kept as a plain View with no cast, so only its absence can fail this step.
      View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_ad_text;
      FontTextView tvAdText = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_ad_text, rootView);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.tv_create;
      FontTextView tvCreate = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_create, rootView);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      FontTextView tvPro = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_pro, rootView);
      if (tvPro == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAvatarCropBinding((ConstraintLayout) rootView, btnCreate, faceEditorView,
          fullScreenFragmentForPro, iconBack, ivLoading, ivPro, notch, rb11, rb34, rb45, rb916,
          rgCropRadio, sharingProgressbar, topBar, topSpace, tvAdText, tvCreate, tvPro);
    }
    // Only the first absent view is reported; any views later in the order that are also missing
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
