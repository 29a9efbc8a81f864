/*
 * Holds typed, non-null references to the twelve views of the first step layout: eight image views
 * and four FontTextViews, split by their ids into a bad set and a good set. Callers either inflate
 * the layout, optionally adding it to a parent, or pass an already inflated view to bind; both
 * paths end in bind. bind looks up each view by id in a fixed order and builds the binding only
 * when all twelve are found. The first id that is not found ends the lookup with a
 * NullPointerException naming that id.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LayoutStepFirstBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a root of any other type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBad1;

  @NonNull
  public final AppCompatImageView ivBad2;

  @NonNull
  public final AppCompatImageView ivBad3;

  @NonNull
  public final AppCompatImageView ivBadStar;

  @NonNull
  public final AppCompatImageView ivGood1;

  @NonNull
  public final AppCompatImageView ivGood2;

  @NonNull
  public final AppCompatImageView ivGood3;

  @NonNull
  public final AppCompatImageView ivGoodStar;

  @NonNull
  public final FontTextView tvBadExample;

  @NonNull
  public final FontTextView tvBadExampleDesc;

  @NonNull
  public final FontTextView tvGoodExample;

  @NonNull
  public final FontTextView tvGoodExampleDesc;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private LayoutStepFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBad1, @NonNull AppCompatImageView ivBad2,
      @NonNull AppCompatImageView ivBad3, @NonNull AppCompatImageView ivBadStar,
      @NonNull AppCompatImageView ivGood1, @NonNull AppCompatImageView ivGood2,
      @NonNull AppCompatImageView ivGood3, @NonNull AppCompatImageView ivGoodStar,
      @NonNull FontTextView tvBadExample, @NonNull FontTextView tvBadExampleDesc,
      @NonNull FontTextView tvGoodExample, @NonNull FontTextView tvGoodExampleDesc) {
    this.rootView = rootView;
    this.ivBad1 = ivBad1;
    this.ivBad2 = ivBad2;
    this.ivBad3 = ivBad3;
    this.ivBadStar = ivBadStar;
    this.ivGood1 = ivGood1;
    this.ivGood2 = ivGood2;
    this.ivGood3 = ivGood3;
    this.ivGoodStar = ivGoodStar;
    this.tvBadExample = tvBadExample;
    this.tvBadExampleDesc = tvBadExampleDesc;
    this.tvGoodExample = tvGoodExample;
    this.tvGoodExampleDesc = tvGoodExampleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params for the root.
    // Attaching is done by hand below so that the view passed to bind is the layout's own root and
    // not the parent, which is what inflate would return if it attached.
    View root = inflater.inflate(R.layout.layout_step_first, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepFirstBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null one breaks out, so when several views
      // are missing only the earliest one in this order is reported.
      id = R.id.iv_bad_1;
      AppCompatImageView ivBad1 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBad1 == null) {
        break missingId;
      }

      id = R.id.iv_bad_2;
      AppCompatImageView ivBad2 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBad2 == null) {
        break missingId;
      }

      id = R.id.iv_bad_3;
      AppCompatImageView ivBad3 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBad3 == null) {
        break missingId;
      }

      id = R.id.iv_bad_star;
      AppCompatImageView ivBadStar = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBadStar == null) {
        break missingId;
      }

      id = R.id.iv_good_1;
      AppCompatImageView ivGood1 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivGood1 == null) {
        break missingId;
      }

      id = R.id.iv_good_2;
      AppCompatImageView ivGood2 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivGood2 == null) {
        break missingId;
      }

      id = R.id.iv_good_3;
      AppCompatImageView ivGood3 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivGood3 == null) {
        break missingId;
      }

      id = R.id.iv_good_star;
      AppCompatImageView ivGoodStar = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivGoodStar == null) {
        break missingId;
      }

      id = R.id.tv_bad_example;
      FontTextView tvBadExample = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBadExample == null) {
        break missingId;
      }

      id = R.id.tv_bad_example_desc;
      FontTextView tvBadExampleDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvBadExampleDesc == null) {
        break missingId;
      }

      id = R.id.tv_good_example;
      FontTextView tvGoodExample = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGoodExample == null) {
        break missingId;
      }

      id = R.id.tv_good_example_desc;
      FontTextView tvGoodExampleDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGoodExampleDesc == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast of rootView happens here, last,
      // so a missing view is reported before a wrong root type would be.
      return new LayoutStepFirstBinding((ConstraintLayout) rootView, ivBad1, ivBad2, ivBad3,
          ivBadStar, ivGood1, ivGood2, ivGood3, ivGoodStar, tvBadExample, tvBadExampleDesc,
          tvGoodExample, tvGoodExampleDesc);
    }
    // getResourceName turns the numeric id into a readable name for the message. For example, if
    // iv_bad_3 is absent, the lookups stop after iv_bad_1 and iv_bad_2, and the message ends in
    // id/iv_bad_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
