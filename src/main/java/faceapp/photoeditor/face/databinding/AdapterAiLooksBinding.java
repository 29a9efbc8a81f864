/*
 * Holds typed references to the thirteen views of one item layout plus its ConstraintLayout root,
 * so a caller can reach them without repeated lookups. Both inflate overloads lead into bind,
 * which walks the expected children in a fixed order. It either builds the holder with all of them
 * or throws, naming the first one not found. The fields are final and set once in the private
 * constructor, so an instance never holds a null or a partly filled set of views.
 */
package faceapp.photoeditor.face.databinding;

import utils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterAiLooksBinding implements ViewBinding {
  /**
   * The layout's outer view, kept private and exposed only through getRoot, while the child views
   * are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final CardView flOriginal;

  @NonNull
  public final ProgressBar imageLoading;

  @NonNull
  public final ImageView imageReload;

  @NonNull
  public final ImageView ivActiveType;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final CardView rcvIcon;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewBorder;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AdapterAiLooksBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMask,
      @NonNull CardView flOriginal, @NonNull ProgressBar imageLoading,
      @NonNull ImageView imageReload, @NonNull ImageView ivActiveType,
      @NonNull AppCompatImageView ivIcon, @NonNull ImageView ivMask,
      @NonNull ImageView ivOriginal, @NonNull AppCompatImageView ivPro,
      @NonNull FrameLayout layoutLoading, @NonNull CardView rcvIcon, @NonNull FontTextView tvTitle,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.flOriginal = flOriginal;
    this.imageLoading = imageLoading;
    this.imageReload = imageReload;
    this.ivActiveType = ivActiveType;
    this.ivIcon = ivIcon;
    this.ivMask = ivMask;
    this.ivOriginal = ivOriginal;
    this.ivPro = ivPro;
    this.layoutLoading = layoutLoading;
    this.rcvIcon = rcvIcon;
    this.tvTitle = tvTitle;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the inflated root gets no layout params
   * from a parent.
   */
  @NonNull
  public static AdapterAiLooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must not be null,
   * because it is dereferenced to add the view.
   */
  @NonNull
  public static AdapterAiLooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets LayoutInflater build layout params from
    // the parent without adding the view. The add is done separately below, and only on request.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. rootView must be a ConstraintLayout or the cast at the
   * end throws ClassCastException, and each child must match its declared type.
   */
  @NonNull
  public static AdapterAiLooksBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // so reaching the return means every lookup succeeded.
    missingId: {
      id = 2131362307;
      FrameLayout flMask = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (flMask == null) {
        break missingId;
      }

      id = 2131362308;
      CardView flOriginal = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (flOriginal == null) {
        break missingId;
      }

      id = 2131362401;
      ProgressBar imageLoading = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (imageLoading == null) {
        break missingId;
      }

      id = 2131362402;
      ImageView imageReload = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageReload == null) {
        break missingId;
      }

      id = 2131362423;
      ImageView ivActiveType = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivActiveType == null) {
        break missingId;
      }

      // The checks run in listing order, not id order: if both the 2131362423 and 2131362420 views
      // are missing, the error names 2131362423 because it is tried first.
      id = 2131362420;
      AppCompatImageView ivIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131362503;
      ImageView ivMask = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivMask == null) {
        break missingId;
      }

      id = 2131362421;
      ImageView ivOriginal = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivOriginal == null) {
        break missingId;
      }

      id = 2131362422;
      AppCompatImageView ivPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = 2131362604;
      FrameLayout layoutLoading = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutLoading == null) {
        break missingId;
      }

      id = 2131362904;
      CardView rcvIcon = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (rcvIcon == null) {
        break missingId;
      }

      id = 2131363197;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363435;
      // Kept as a plain View, so no cast and no type requirement apply to this child.
      View viewBorder = ChildViewFinder.findChildViewById(id, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      return new AdapterAiLooksBinding((ConstraintLayout) rootView, flMask, flOriginal, imageLoading,
          imageReload, ivActiveType, ivIcon, ivMask, ivOriginal, ivPro, layoutLoading, rcvIcon,
          tvTitle, viewBorder);
    }
    // Turns the numeric id into its resource name for the message. This local reuses the label's
    // name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException instead of returning a holder with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
