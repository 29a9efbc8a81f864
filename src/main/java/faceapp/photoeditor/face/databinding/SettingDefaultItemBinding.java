/*
 * Binds a settings row from setting_default_item and gives typed access to its description, title,
 * icon and right arrow. The row container itself is exposed as settingItem. inflate creates the
 * layout, and bind resolves the four children by ID and throws a NullPointerException naming the
 * first one that is absent. The root is cast only after all lookups, so a missing child is
 * reported before a wrong root type could raise ClassCastException.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class SettingDefaultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final FontTextView itemTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * Not a separate child: bind fills it with the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout settingItem;

  private SettingDefaultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDescription, @NonNull FontTextView itemTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView rightArrow,
      @NonNull ConstraintLayout settingItem) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
    this.ivIcon = ivIcon;
    this.rightArrow = rightArrow;
    this.settingItem = settingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control; if attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.setting_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDefaultItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Lookups run in the order item_description, item_title, ivIcon, rightArrow; if both ivIcon
    // and rightArrow are missing, only ivIcon is reported because the block is left at its null
    // check.
    missingId: {
      id = R.id.item_description;
      TextView itemDescription = (TextView) ChildViewFinder.findChildView(R.id.item_description, rootView);
      if (itemDescription == null) {
        break missingId;
      }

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

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = (AppCompatImageView) ChildViewFinder.findChildView(R.id.rightArrow, rootView);
      if (rightArrow == null) {
        break missingId;
      }

      // The root doubles as the row container; this cast and the one below throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout settingItem = (ConstraintLayout) rootView;

      return new SettingDefaultItemBinding((ConstraintLayout) rootView, itemDescription, itemTitle,
          ivIcon, rightArrow, settingItem);
    }
    // The numeric ID in id becomes its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
