/*
 * Binds the dialog_wrinkle_pro layout, whose root must be a FrameLayout, and holds typed
 * references to a subscribe view and five FontTextViews. inflate creates the view tree and defers
 * to bind. bind resolves each id in a fixed order, treats a null lookup as fatal and constructs
 * the binding only after every view is found. The root is stored twice, as rootView and as
 * dialogRootView.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class DialogWrinkleProBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because it is typed FrameLayout, the root of dialog_wrinkle_pro must be
   * one, or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, so the element at this id may be any view class without a cast.
   */
  @NonNull
  public final View btnSubscribe;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout dialogRootView;

  @NonNull
  public final FontTextView tvDialogDesc;

  @NonNull
  public final FontTextView tvDialogTitle;

  @NonNull
  public final FontTextView tvRemovePro;

  @NonNull
  public final FontTextView tvSubscribePrice;

  @NonNull
  public final FontTextView tvSubscribeTitle;

  private DialogWrinkleProBinding(@NonNull FrameLayout rootView, @NonNull View btnSubscribe,
      @NonNull FrameLayout dialogRootView, @NonNull FontTextView tvDialogDesc,
      @NonNull FontTextView tvDialogTitle, @NonNull FontTextView tvRemovePro,
      @NonNull FontTextView tvSubscribePrice, @NonNull FontTextView tvSubscribeTitle) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.dialogRootView = dialogRootView;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
    this.tvRemovePro = tvRemovePro;
    this.tvSubscribePrice = tvSubscribePrice;
    this.tvSubscribeTitle = tvSubscribeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrinkleProBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrinkleProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the explicit addView below does it
    // instead, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_wrinkle_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrinkleProBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id at the lookup that failed.
    missingId: {
      id = R.id.btnSubscribe;
      View btnSubscribe = ChildViewFinder.findChildView(id, rootView);
      if (btnSubscribe == null) {
        break missingId;
      }

      // Once btnSubscribe is found, a root that is not a FrameLayout throws ClassCastException
      // here, before any text view is checked.
      FrameLayout dialogRootView = (FrameLayout) rootView;

      id = R.id.tvDialogDesc;
      FontTextView tvDialogDesc = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      FontTextView tvDialogTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvRemovePro;
      FontTextView tvRemovePro = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvRemovePro == null) {
        break missingId;
      }

      id = R.id.tvSubscribePrice;
      FontTextView tvSubscribePrice = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvSubscribePrice == null) {
        break missingId;
      }

      // Last check. If only tvSubscribeTitle is absent, id is R.id.tvSubscribeTitle when the block
      // is left.
      id = R.id.tvSubscribeTitle;
      FontTextView tvSubscribeTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      return new DialogWrinkleProBinding((FrameLayout) rootView, btnSubscribe, dialogRootView,
          tvDialogDesc, tvDialogTitle, tvRemovePro, tvSubscribePrice, tvSubscribeTitle);
    }
    // The message carries the resource name of the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
