/*
 * Binds the setting_pro_item layout, whose root is a CardView. It exposes two description texts,
 * four images, a CustomLottieAnimationView, discount and button texts and an AppCompatTextView
 * timer as typed fields. inflate builds the layout and hands the root to bind, which looks up the
 * ten children by ID in a fixed order and throws a NullPointerException naming the first one that
 * is missing. All references are final and assigned once in the private constructor, so a
 * constructed binding never has a null view field.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SettingProItemBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot narrows the ViewBinding return type and callers can use CardView
   * methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontTextView desc1;

  @NonNull
  public final FontTextView desc2;

  @NonNull
  public final AppCompatImageView icFront1;

  @NonNull
  public final AppCompatImageView icFront2;

  @NonNull
  public final AppCompatImageView ivSettingLogo;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  @NonNull
  public final CustomLottieAnimationView proLoading;

  @NonNull
  public final FontTextView tvDiscountOff;

  @NonNull
  public final FontTextView tvProBtn;

  @NonNull
  public final AppCompatTextView tvTimerCount;

  /**
   * The argument order in bind must match this parameter order; several parameters share a type,
   * so swapping desc1 and desc2 or two AppCompatImageView arguments would compile but bind the
   * wrong views.
   */
  private SettingProItemBinding(@NonNull CardView rootView, @NonNull FontTextView desc1,
      @NonNull FontTextView desc2, @NonNull AppCompatImageView icFront1,
      @NonNull AppCompatImageView icFront2, @NonNull AppCompatImageView ivSettingLogo,
      @NonNull AppCompatImageView ivTimeIcon,
      @NonNull CustomLottieAnimationView proLoading, @NonNull FontTextView tvDiscountOff,
      @NonNull FontTextView tvProBtn, @NonNull AppCompatTextView tvTimerCount) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.icFront1 = icFront1;
    this.icFront2 = icFront2;
    this.ivSettingLogo = ivSettingLogo;
    this.ivTimeIcon = ivTimeIcon;
    this.proLoading = proLoading;
    this.tvDiscountOff = tvDiscountOff;
    this.tvProBtn = tvProBtn;
    this.tvTimerCount = tvTimerCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingProItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching happens below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.setting_pro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingProItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The ten lookups run in order and the first null one leaves the block with id still naming
    // that view; for example, if proLoading is missing, id is R.id.proLoading and tvDiscountOff,
    // tvProBtn and tvTimerCount are never searched.
    missingId: {
      id = R.id.desc1;
      FontTextView desc1 = (FontTextView) ChildViewFinder.findChildView(R.id.desc1, rootView);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      FontTextView desc2 = (FontTextView) ChildViewFinder.findChildView(R.id.desc2, rootView);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.ic_front1;
      AppCompatImageView icFront1 = (AppCompatImageView) ChildViewFinder.findChildView(R.id.ic_front1, rootView);
      if (icFront1 == null) {
        break missingId;
      }

      id = R.id.ic_front2;
      AppCompatImageView icFront2 = (AppCompatImageView) ChildViewFinder.findChildView(R.id.ic_front2, rootView);
      if (icFront2 == null) {
        break missingId;
      }

      id = R.id.ivSettingLogo;
      AppCompatImageView ivSettingLogo = (AppCompatImageView) ChildViewFinder.findChildView(R.id.ivSettingLogo, rootView);
      if (ivSettingLogo == null) {
        break missingId;
      }

      id = R.id.ivTimeIcon;
      AppCompatImageView ivTimeIcon = (AppCompatImageView) ChildViewFinder.findChildView(R.id.ivTimeIcon, rootView);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.proLoading;
      // The cast needs the view under this ID to be a CustomLottieAnimationView; a view of another
      // type throws ClassCastException instead of the missing-view error.
      CustomLottieAnimationView proLoading = (CustomLottieAnimationView) ChildViewFinder.findChildView(R.id.proLoading, rootView);
      if (proLoading == null) {
        break missingId;
      }

      id = R.id.tvDiscountOff;
      FontTextView tvDiscountOff = (FontTextView) ChildViewFinder.findChildView(R.id.tvDiscountOff, rootView);
      if (tvDiscountOff == null) {
        break missingId;
      }

      id = R.id.tvProBtn;
      FontTextView tvProBtn = (FontTextView) ChildViewFinder.findChildView(R.id.tvProBtn, rootView);
      if (tvProBtn == null) {
        break missingId;
      }

      id = R.id.tvTimerCount;
      AppCompatTextView tvTimerCount = (AppCompatTextView) ChildViewFinder.findChildView(R.id.tvTimerCount, rootView);
      if (tvTimerCount == null) {
        break missingId;
      }

      // The root is cast to CardView only after all ten children are found, so a missing child is
      // reported before a wrong root type.
      return new SettingProItemBinding((CardView) rootView, desc1, desc2, icFront1, icFront2,
          ivSettingLogo, ivTimeIcon, proLoading, tvDiscountOff, tvProBtn, tvTimerCount);
    }
    // getResourceName gives the full package:id/entry name of the ID where the lookup stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
