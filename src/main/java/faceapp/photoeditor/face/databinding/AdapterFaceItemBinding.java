/*
 * Holds six views of an item layout under a ConstraintLayout root, two of them
 * CustomLottieAnimationView instances. Both inflate overloads call bind, which checks each child
 * in a fixed order. It either builds the holder with all six or throws a NullPointerException
 * carrying the resource name of the first one missing. The fields are final and never null once
 * constructed, so callers need no null checks.
 */
package faceapp.photoeditor.face.databinding;

import utils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterFaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  /**
   * This is a CustomLottieAnimationView, not a plain image view, and bind casts the view under
   * this id to that type.
   */
  @NonNull
  public final CustomLottieAnimationView ivItemImage;

  @NonNull
  public final AppCompatImageView ivItemPro;

  @NonNull
  public final CustomLottieAnimationView lottieLoading;

  @NonNull
  public final FontTextView tvItemName;

  @NonNull
  public final FontTextView tvItemUseCount;

  /**
   * Private, so construction always goes through the lookups in bind.
   */
  private AdapterFaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewItem, @NonNull CustomLottieAnimationView ivItemImage,
      @NonNull AppCompatImageView ivItemPro, @NonNull CustomLottieAnimationView lottieLoading,
      @NonNull FontTextView tvItemName, @NonNull FontTextView tvItemUseCount) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.ivItemImage = ivItemImage;
    this.ivItemPro = ivItemPro;
    this.lottieLoading = lottieLoading;
    this.tvItemName = tvItemName;
    this.tvItemUseCount = tvItemUseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root receives no parent layout params and stays unattached.
   */
  @NonNull
  public static AdapterFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The block below adds it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFaceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. For example, if cardViewItem is present but ivItemImage is
    // absent, id is 2131362490 when the break happens, and that name appears in the message.
    missingId: {
      id = 2131362072;
      CardView cardViewItem = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardViewItem == null) {
        break missingId;
      }

      id = 2131362490;
      CustomLottieAnimationView ivItemImage = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivItemImage == null) {
        break missingId;
      }

      id = 2131362493;
      AppCompatImageView ivItemPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivItemPro == null) {
        break missingId;
      }

      id = 2131362708;
      CustomLottieAnimationView lottieLoading = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      id = 2131363285;
      FontTextView tvItemName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvItemName == null) {
        break missingId;
      }

      id = 2131363287;
      FontTextView tvItemUseCount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvItemUseCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even after all
      // children were found.
      return new AdapterFaceItemBinding((ConstraintLayout) rootView, cardViewItem, ivItemImage,
          ivItemPro, lottieLoading, tvItemName, tvItemUseCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
