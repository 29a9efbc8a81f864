/*
 * Holds the views of layout activity_baby_edit: inflate builds the layout and passes the root to
 * bind, which finds seven required children by id and stores them with the root in final fields.
 * bind stops at the first child it cannot find and throws, so an instance exists only when every
 * one of them was found, and callers then use the fields directly instead of looking views up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CircularProgressView;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * getRoot, declared by BindingBase, is overridden here to return the bound root as a
 * ConstraintLayout.
 */
public final class ActivityBabyEditBinding implements BindingBase {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnReport;

  @NonNull
  public final FontTextView btnSave;

  @NonNull
  public final AppCompatImageView btnSwitch;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final AppCompatImageView resultImage;

  @NonNull
  public final AppCompatImageView resultPreview;

  private ActivityBabyEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnReport, @NonNull FontTextView btnSave, @NonNull AppCompatImageView btnSwitch, @NonNull CircularProgressView progressView, @NonNull AppCompatImageView resultImage, @NonNull AppCompatImageView resultPreview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReport = btnReport;
    this.btnSave = btnSave;
    this.btnSwitch = btnSwitch;
    this.progressView = progressView;
    this.resultImage = resultImage;
    this.resultPreview = resultPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_baby_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyEditBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so after a break it holds the id that was not found.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw below.
    missingId: {
      // Lookups follow field order, so with both btn_back and btn_report absent the exception
      // names btn_back.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FontTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      AppCompatImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.result_image;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.result_preview;
      AppCompatImageView resultPreview = ViewBindings.findChildViewById(rootView, id);
      if (resultPreview == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityBabyEditBinding((ConstraintLayout) rootView, btnBack, btnReport, btnSave, btnSwitch, progressView, resultImage, resultPreview);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
