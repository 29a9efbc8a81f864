/*
 * Binds the item_consume_purchases_layout layout, whose whole content is a single TextView. That
 * view is both the root and purchasesTextView. bind does no child lookup, so a null root or a root
 * that is not a TextView are its only failures.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class ItemConsumePurchasesLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView purchasesTextView;

  private ItemConsumePurchasesLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView purchasesTextView) {
    this.rootView = rootView;
    this.purchasesTextView = purchasesTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumePurchasesLayoutBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;

    // The same TextView is passed twice, so getRoot and purchasesTextView always return one
    // object.
    return new ItemConsumePurchasesLayoutBinding(view, view);
  }

  @NonNull
  public static ItemConsumePurchasesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumePurchasesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_consume_purchases_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
