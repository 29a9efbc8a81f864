/*
 * Binds the eighteen views of the second step layout to typed, non-null fields under a FrameLayout
 * root. The views are three gender LinearLayouts with three text labels and a tvGender label,
 * three skin ShapeableImageViews each with a ConstraintLayout holder and a text label plus a
 * tvSkin label, and the ConstraintLayout clA. Callers inflate the layout, optionally adding it to
 * a parent, or pass an already inflated view to bind; both paths end in bind. bind looks up each
 * view by id in field order and either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LayoutStepSecondBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to it after all lookups succeed; a root
   * of another type throws a ClassCastException at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three gender entries are LinearLayouts, each with a matching FontTextView label
   * (tvGenderFemale, tvGenderMale, tvGenderOther) further down.
   */
  @NonNull
  public final LinearLayout btnGenderFemale;

  @NonNull
  public final LinearLayout btnGenderMale;

  @NonNull
  public final LinearLayout btnGenderOther;

  @NonNull
  public final ConstraintLayout clA;

  /**
   * The three skin image views are ShapeableImageViews, each paired by name with a
   * ConstraintLayout below and a FontTextView label.
   */
  @NonNull
  public final ShapeableImageView ivDarkSkin;

  @NonNull
  public final ShapeableImageView ivWhiteSkin;

  @NonNull
  public final ShapeableImageView ivYellowSkin;

  /**
   * These holders are declared as ConstraintLayout despite the ll prefix, and bind casts them to
   * that type, so the layout must use ConstraintLayout for these ids.
   */
  @NonNull
  public final ConstraintLayout llDarkSkin;

  @NonNull
  public final ConstraintLayout llWhiteSkin;

  @NonNull
  public final ConstraintLayout llYellowSkin;

  @NonNull
  public final FontTextView tvDarkSkin;

  @NonNull
  public final FontTextView tvGender;

  @NonNull
  public final FontTextView tvGenderFemale;

  @NonNull
  public final FontTextView tvGenderMale;

  @NonNull
  public final FontTextView tvGenderOther;

  @NonNull
  public final FontTextView tvSkin;

  @NonNull
  public final FontTextView tvWhiteSkin;

  @NonNull
  public final FontTextView tvYellowSkin;

  /**
   * Private, so a binding exists only after bind has found all eighteen views; every field is
   * final and set once here.
   */
  private LayoutStepSecondBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnGenderFemale, @NonNull LinearLayout btnGenderMale,
      @NonNull LinearLayout btnGenderOther, @NonNull ConstraintLayout clA,
      @NonNull ShapeableImageView ivDarkSkin, @NonNull ShapeableImageView ivWhiteSkin,
      @NonNull ShapeableImageView ivYellowSkin, @NonNull ConstraintLayout llDarkSkin,
      @NonNull ConstraintLayout llWhiteSkin, @NonNull ConstraintLayout llYellowSkin,
      @NonNull FontTextView tvDarkSkin, @NonNull FontTextView tvGender,
      @NonNull FontTextView tvGenderFemale, @NonNull FontTextView tvGenderMale,
      @NonNull FontTextView tvGenderOther, @NonNull FontTextView tvSkin,
      @NonNull FontTextView tvWhiteSkin, @NonNull FontTextView tvYellowSkin) {
    this.rootView = rootView;
    this.btnGenderFemale = btnGenderFemale;
    this.btnGenderMale = btnGenderMale;
    this.btnGenderOther = btnGenderOther;
    this.clA = clA;
    this.ivDarkSkin = ivDarkSkin;
    this.ivWhiteSkin = ivWhiteSkin;
    this.ivYellowSkin = ivYellowSkin;
    this.llDarkSkin = llDarkSkin;
    this.llWhiteSkin = llWhiteSkin;
    this.llYellowSkin = llYellowSkin;
    this.tvDarkSkin = tvDarkSkin;
    this.tvGender = tvGender;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderMale = tvGenderMale;
    this.tvGenderOther = tvGenderOther;
    this.tvSkin = tvSkin;
    this.tvWhiteSkin = tvWhiteSkin;
    this.tvYellowSkin = tvYellowSkin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from a container are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own FrameLayout rather than
    // the parent. The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_step_second, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent; passing null with attachToParent true throws
      // a NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepSecondBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id tried last is still in scope after a break ends
    // the block early.
    int id;
    missingId: {
      // Each lookup checks for null and breaks out at once, so later ids are never looked up once
      // one is missing.
      id = R.id.btn_gender_female;
      LinearLayout btnGenderFemale = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnGenderFemale == null) {
        break missingId;
      }

      id = R.id.btn_gender_male;
      LinearLayout btnGenderMale = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnGenderMale == null) {
        break missingId;
      }

      id = R.id.btn_gender_other;
      LinearLayout btnGenderOther = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnGenderOther == null) {
        break missingId;
      }

      // The ConstraintLayout clA is found and cast like the others; a view of a different type
      // under this id throws a ClassCastException instead of breaking out.
      id = R.id.cl_a;
      ConstraintLayout clA = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (clA == null) {
        break missingId;
      }

      id = R.id.iv_dark_skin;
      ShapeableImageView ivDarkSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivDarkSkin == null) {
        break missingId;
      }

      id = R.id.iv_white_skin;
      ShapeableImageView ivWhiteSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivWhiteSkin == null) {
        break missingId;
      }

      id = R.id.iv_yellow_skin;
      ShapeableImageView ivYellowSkin = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivYellowSkin == null) {
        break missingId;
      }

      id = R.id.ll_dark_skin;
      ConstraintLayout llDarkSkin = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llDarkSkin == null) {
        break missingId;
      }

      id = R.id.ll_white_skin;
      ConstraintLayout llWhiteSkin = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llWhiteSkin == null) {
        break missingId;
      }

      id = R.id.ll_yellow_skin;
      ConstraintLayout llYellowSkin = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llYellowSkin == null) {
        break missingId;
      }

      id = R.id.tv_dark_skin;
      FontTextView tvDarkSkin = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDarkSkin == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      FontTextView tvGender = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_female;
      FontTextView tvGenderFemale = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.tv_gender_male;
      FontTextView tvGenderMale = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGenderMale == null) {
        break missingId;
      }

      id = R.id.tv_gender_other;
      FontTextView tvGenderOther = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvGenderOther == null) {
        break missingId;
      }

      id = R.id.tv_skin;
      FontTextView tvSkin = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tv_white_skin;
      FontTextView tvWhiteSkin = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvWhiteSkin == null) {
        break missingId;
      }

      id = R.id.tv_yellow_skin;
      FontTextView tvYellowSkin = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvYellowSkin == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root cast happens only now,
      // after every child has been checked.
      return new LayoutStepSecondBinding((FrameLayout) rootView, btnGenderFemale, btnGenderMale,
          btnGenderOther, clA, ivDarkSkin, ivWhiteSkin, ivYellowSkin, llDarkSkin, llWhiteSkin,
          llYellowSkin, tvDarkSkin, tvGender, tvGenderFemale, tvGenderMale, tvGenderOther, tvSkin,
          tvWhiteSkin, tvYellowSkin);
    }
    // For example, if tv_gender is missing, the lookups stop after tv_dark_skin, and the message
    // carries the resource name for tv_gender, not for any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
