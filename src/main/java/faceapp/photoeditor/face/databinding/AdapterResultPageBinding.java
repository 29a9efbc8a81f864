/*
 * Binds adapter_result_page: a ConstraintLayout root with eight required children, among them two
 * ShapeableImageViews, three AppCompatImageViews, a LinearLayout, a FontTextView and a plain View.
 * Both inflate overloads create a detached tree, optionally attach it, and hand it to bind, which
 * checks every child before constructing anything. Because the constructor is private and only
 * bind calls it, every binding has all nine references non-null and fixed for its lifetime.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterResultPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconLarge;

  @NonNull
  public final ShapeableImageView ivFacePic;

  @NonNull
  public final AppCompatImageView ivPicArrow;

  @NonNull
  public final ShapeableImageView ivResultPage;

  @NonNull
  public final LinearLayout layoutSaved;

  @NonNull
  public final AppCompatImageView resultsYes;

  @NonNull
  public final FontTextView tvSaveComplete;

  /**
   * Kept as a plain View, so bind applies no cast to it and any element type under R.id.viewBorder
   * is accepted.
   */
  @NonNull
  public final View viewBorder;

  private AdapterResultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconLarge, @NonNull ShapeableImageView ivFacePic,
      @NonNull AppCompatImageView ivPicArrow, @NonNull ShapeableImageView ivResultPage,
      @NonNull LinearLayout layoutSaved, @NonNull AppCompatImageView resultsYes,
      @NonNull FontTextView tvSaveComplete, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.iconLarge = iconLarge;
    this.ivFacePic = ivFacePic;
    this.ivPicArrow = ivPicArrow;
    this.ivResultPage = ivResultPage;
    this.layoutSaved = layoutSaved;
    this.resultsYes = resultsYes;
    this.tvSaveComplete = tvSaveComplete;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_result_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterResultPageBinding bind(@NonNull View rootView) {
    // Updated before each of the eight lookups so that a break leaves it naming the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.icon_large;
      AppCompatImageView iconLarge = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconLarge == null) {
        break missingId;
      }

      id = R.id.ivFacePic;
      ShapeableImageView ivFacePic = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivFacePic == null) {
        break missingId;
      }

      id = R.id.iv_pic_arrow;
      AppCompatImageView ivPicArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPicArrow == null) {
        break missingId;
      }

      id = R.id.iv_result_page;
      ShapeableImageView ivResultPage =
          (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivResultPage == null) {
        break missingId;
      }

      id = R.id.layout_saved;
      LinearLayout layoutSaved = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutSaved == null) {
        break missingId;
      }

      id = R.id.results_yes;
      AppCompatImageView resultsYes = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (resultsYes == null) {
        break missingId;
      }

      id = R.id.tv_save_complete;
      FontTextView tvSaveComplete = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSaveComplete == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      // Unlike the other lookups, this result is not cast, so the only way this step can fail is a
      // null result.
      View viewBorder = ChildViewFinder.findChildViewById(id, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new AdapterResultPageBinding((ConstraintLayout) rootView, iconLarge, ivFacePic,
          ivPicArrow, ivResultPage, layoutSaved, resultsYes, tvSaveComplete, viewBorder);
    }
    // If ivFacePic and viewBorder are both absent, the second check breaks with id equal to
    // R.id.ivFacePic, so the message names ivFacePic and the remaining six lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
