/*
 * Holds typed references to the views of the activity_age_edit layout. inflate builds the view
 * tree, attaches it to a parent only when asked, and hands the root to bind. bind looks up twelve
 * required children by id and passes them with the root to the private constructor. If any lookup
 * comes back null, bind throws a NullPointerException naming that view's resource, so a caller
 * gets either a binding with every field set or an exception.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.EditDisplayView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SafeViewFlipper;

public final class ActivityAgeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCompare;

  @NonNull
  public final SafeViewFlipper cvfFlipper;

  @NonNull
  public final AppCompatImageView editPro;

  @NonNull
  public final EditDisplayView editView;

  @NonNull
  public final View fullMask;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final FrameLayout progressbarSave;

  @NonNull
  public final RecyclerView rvSubClassify;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final FontTextView tvFreePro;

  @NonNull
  public final FontTextView tvReportIssue;

  /**
   * Private, so bind is the only way in, and every field below has been checked as non-null before
   * it is set.
   */
  private ActivityAgeEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnCompare, @NonNull SafeViewFlipper cvfFlipper, @NonNull AppCompatImageView editPro, @NonNull EditDisplayView editView, @NonNull View fullMask, @NonNull AppCompatImageView iconBack, @NonNull FrameLayout layoutAdContainer, @NonNull FrameLayout progressbarSave, @NonNull RecyclerView rvSubClassify, @NonNull AppCompatImageView save, @NonNull FontTextView tvFreePro, @NonNull FontTextView tvReportIssue) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.cvfFlipper = cvfFlipper;
    this.editPro = editPro;
    this.editView = editView;
    this.fullMask = fullMask;
    this.iconBack = iconBack;
    this.layoutAdContainer = layoutAdContainer;
    this.progressbarSave = progressbarSave;
    this.rvSubClassify = rvSubClassify;
    this.save = save;
    this.tvFreePro = tvFreePro;
    this.tvReportIssue = tvReportIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout attributes on the root have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent shape the root's layout params.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_age_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block and lands on the throw below, skipping
    // the return.
    missingId: {
      id = R.id.btn_compare;
      // findChildViewById looks only among the root's descendants and yields null when no view has
      // this id.
      AppCompatImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.cvf_flipper;
      SafeViewFlipper cvfFlipper = ViewBindings.findChildViewById(rootView, id);
      if (cvfFlipper == null) {
        break missingId;
      }

      id = R.id.edit_pro;
      AppCompatImageView editPro = ViewBindings.findChildViewById(rootView, id);
      if (editPro == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditDisplayView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.full_mask;
      View fullMask = ViewBindings.findChildViewById(rootView, id);
      if (fullMask == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_save;
      FrameLayout progressbarSave = ViewBindings.findChildViewById(rootView, id);
      if (progressbarSave == null) {
        break missingId;
      }

      id = R.id.rv_sub_classify;
      RecyclerView rvSubClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvSubClassify == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_free_pro;
      FontTextView tvFreePro = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePro == null) {
        break missingId;
      }

      id = R.id.tv_report_issue;
      FontTextView tvReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvReportIssue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast needs the layout's root to be a
      // ConstraintLayout.
      return new ActivityAgeEditBinding((ConstraintLayout) rootView, btnCompare, cvfFlipper, editPro, editView, fullMask, iconBack, layoutAdContainer, progressbarSave, rvSubClassify, save, tvFreePro, tvReportIssue);
    }
    // getResourceName gives the full package:type/entry name. With save absent, id is R.id.save
    // and the message ends with that id's name in package:id/save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
