/*
 * Binds the fragment_swap layout, whose root must be a ConstraintLayout, to a holder with one
 * final field per required child view. inflate builds the view tree and hands it to bind. bind
 * looks up each id in a fixed order, wraps the bottomBar child in its own SubPageBottomBarBinding,
 * and builds the holder only when every lookup succeeded. The first id not found stops the lookups
 * and becomes a NullPointerException naming that id, so a half-filled holder is never returned.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentSwapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view; it is built by SubPageBottomBarBinding.bind from
   * the view with id bottomBar.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final CardView clSelectImage;

  @NonNull
  public final AppCompatImageView ivAddImage;

  @NonNull
  public final AppCompatImageView ivProIcon;

  @NonNull
  public final AppCompatImageView ivReplaceImage;

  @NonNull
  public final AppCompatImageView ivShowImage;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvReplaceText;

  @NonNull
  public final View viewImageBorder;

  private FragmentSwapBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull CardView clSelectImage,
      @NonNull AppCompatImageView ivAddImage, @NonNull AppCompatImageView ivProIcon,
      @NonNull AppCompatImageView ivReplaceImage, @NonNull AppCompatImageView ivShowImage,
      @NonNull ConstraintLayout subBottomBar, @NonNull FontTextView tvReplaceText,
      @NonNull View viewImageBorder) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clSelectImage = clSelectImage;
    this.ivAddImage = ivAddImage;
    this.ivProIcon = ivProIcon;
    this.ivReplaceImage = ivReplaceImage;
    this.ivShowImage = ivShowImage;
    this.subBottomBar = subBottomBar;
    this.tvReplaceText = tvReplaceText;
    this.viewImageBorder = viewImageBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params.
    // Attaching happens below by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapBinding bind(@NonNull View rootView) {
    // id is set only on a failed lookup, right before the break, so it always holds a value when
    // control reaches the error path after the labeled block.
    int id;
    missingId: {
      View bottomBar = ChildViewFinder.findChildViewById(R.id.bottomBar, rootView);
      if (bottomBar == null) {
        id = R.id.bottomBar;
        break missingId;
      }
      // The nested binding is built as soon as bottomBar is found, before the remaining checks, so
      // a failure further down discards it along with the other lookups.
      SubPageBottomBarBinding bindingBottomBar = SubPageBottomBarBinding.bind(bottomBar);
      CardView clSelectImage = (CardView) ChildViewFinder.findChildViewById(R.id.clSelectImage, rootView);
      if (clSelectImage == null) {
        id = R.id.clSelectImage;
        break missingId;
      }
      AppCompatImageView ivAddImage = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivAddImage, rootView);
      if (ivAddImage == null) {
        id = R.id.ivAddImage;
        break missingId;
      }
      AppCompatImageView ivProIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivProIcon, rootView);
      if (ivProIcon == null) {
        id = R.id.ivProIcon;
        break missingId;
      }
      AppCompatImageView ivReplaceImage = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivReplaceImage, rootView);
      if (ivReplaceImage == null) {
        id = R.id.ivReplaceImage;
        break missingId;
      }
      AppCompatImageView ivShowImage = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivShowImage, rootView);
      if (ivShowImage == null) {
        id = R.id.ivShowImage;
        break missingId;
      }
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.subBottomBar, rootView);
      if (subBottomBar == null) {
        id = R.id.subBottomBar;
        break missingId;
      }
      FontTextView tvReplaceText = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvReplaceText, rootView);
      if (tvReplaceText == null) {
        id = R.id.tvReplaceText;
        break missingId;
      }
      View viewImageBorder = ChildViewFinder.findChildViewById(R.id.viewImageBorder, rootView);
      if (viewImageBorder == null) {
        id = R.id.viewImageBorder;
        break missingId;
      }
      // Casting rootView here throws ClassCastException if the layout root is not a
      // ConstraintLayout; none of the lookups above check the root type.
      return new FragmentSwapBinding((ConstraintLayout) rootView, bindingBottomBar, clSelectImage,
          ivAddImage, ivProIcon, ivReplaceImage, ivShowImage, subBottomBar, tvReplaceText,
          viewImageBorder);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g. a
    // missing ivShowImage yields a name ending in id/ivShowImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
