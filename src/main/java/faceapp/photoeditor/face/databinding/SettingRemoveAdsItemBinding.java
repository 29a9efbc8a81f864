/*
 * Binds a settings row from setting_remove_ads_item that holds a title, an icon and a
 * SwitchButton, and exposes the row container as settingItem. inflate builds the layout, and bind
 * resolves the children by ID and throws a NullPointerException naming the first one that is
 * absent. settingItem is the root itself, so it and getRoot refer to the same ConstraintLayout.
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
import faceapp.photoeditor.face.widget.SwitchButton;

public final class SettingRemoveAdsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView itemTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout settingItem;

  @NonNull
  public final SwitchButton switchToggleRemoveAds;

  private SettingRemoveAdsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView itemTitle, @NonNull AppCompatImageView ivIcon,
      @NonNull ConstraintLayout settingItem, @NonNull SwitchButton switchToggleRemoveAds) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.ivIcon = ivIcon;
    this.settingItem = settingItem;
    this.switchToggleRemoveAds = switchToggleRemoveAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRemoveAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRemoveAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching stays under this method's control; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_remove_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRemoveAdsItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Lookups run in the order item_title, ivIcon, switch_toggle_remove_ads, and only the first
    // missing one is reported; for example, a missing ivIcon leaves the switch unsearched.
    missingId: {
      id = R.id.item_title;
      FontTextView itemTitle = (FontTextView) ChildViewFinder.findChildView(R.id.item_title, rootView);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ChildViewFinder.findChildView(R.id.ivIcon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast between lookups, so a missing title or icon is reported first, and a root
      // that is not a ConstraintLayout throws ClassCastException here before the switch is
      // searched.
      ConstraintLayout settingItem = (ConstraintLayout) rootView;

      id = R.id.switch_toggle_remove_ads;
      SwitchButton switchToggleRemoveAds = (SwitchButton) ChildViewFinder.findChildView(R.id.switch_toggle_remove_ads, rootView);
      if (switchToggleRemoveAds == null) {
        break missingId;
      }

      return new SettingRemoveAdsItemBinding((ConstraintLayout) rootView, itemTitle, ivIcon,
          settingItem, switchToggleRemoveAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name for the ID held in id when the block
    // was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
