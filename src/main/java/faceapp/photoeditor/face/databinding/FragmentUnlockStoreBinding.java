/*
 * Binds the fragment_unlock_store layout, rooted at a LinearLayout, to a holder with typed
 * references to its buttons, progress bar, icons and text views. inflate creates the tree and
 * hands it to bind. bind resolves every required id in a fixed order and throws a
 * NullPointerException naming the first id with no view. Several fields are plain View because
 * bind stores them uncast, and rootLayout is the root view itself, so it and getRoot refer to the
 * same object.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentUnlockStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers can set listeners and visibility directly but need their own
   * cast for anything widget specific.
   */
  @NonNull
  public final View btnPro;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final View btnWatch;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  @NonNull
  public final AppCompatImageView ivWatchAd;

  /**
   * Not a separate child: bind assigns the root view here, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FontTextView tvDiscountOff;

  @NonNull
  public final AppCompatTextView tvTimerCount;

  @NonNull
  public final FontTextView tvWatch;

  @NonNull
  public final FontTextView tvWatchAd;

  @NonNull
  public final View viewOut;

  private FragmentUnlockStoreBinding(@NonNull LinearLayout rootView, @NonNull View btnPro,
      @NonNull TextView btnSubscribe, @NonNull View btnWatch,
      @NonNull ConstraintLayout dialogLayout, @NonNull ProgressBar ivLoading,
      @NonNull AppCompatImageView ivTimeIcon, @NonNull AppCompatImageView ivWatchAd,
      @NonNull LinearLayout rootLayout, @NonNull FontTextView tvDiscountOff,
      @NonNull AppCompatTextView tvTimerCount, @NonNull FontTextView tvWatch,
      @NonNull FontTextView tvWatchAd, @NonNull View viewOut) {
    this.rootView = rootView;
    this.btnPro = btnPro;
    this.btnSubscribe = btnSubscribe;
    this.btnWatch = btnWatch;
    this.dialogLayout = dialogLayout;
    this.ivLoading = ivLoading;
    this.ivTimeIcon = ivTimeIcon;
    this.ivWatchAd = ivWatchAd;
    this.rootLayout = rootLayout;
    this.tvDiscountOff = tvDiscountOff;
    this.tvTimerCount = tvTimerCount;
    this.tvWatch = tvWatch;
    this.tvWatchAd = tvWatchAd;
    this.viewOut = viewOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation and is attached by hand below.
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_unlock_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockStoreBinding bind(@NonNull View rootView) {
    // Left unassigned on the success path. Each failed check sets it just before breaking out,
    // which is what makes it definitely assigned at the getResourceName call.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several ids are absent the exception
      // names the earliest, e.g. btnPro before btnSubscribe.
      View btnPro = ChildViewFinder.findChildViewById(R.id.btnPro, rootView);
      if (btnPro == null) {
        id = R.id.btnPro;
        break missingId;
      }
      TextView btnSubscribe = (TextView) ChildViewFinder.findChildViewById(R.id.btnSubscribe, rootView);
      if (btnSubscribe == null) {
        id = R.id.btnSubscribe;
        break missingId;
      }
      View btnWatch = ChildViewFinder.findChildViewById(R.id.btnWatch, rootView);
      if (btnWatch == null) {
        id = R.id.btnWatch;
        break missingId;
      }
      ConstraintLayout dialogLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.dialogLayout, rootView);
      if (dialogLayout == null) {
        id = R.id.dialogLayout;
        break missingId;
      }
      ProgressBar ivLoading = (ProgressBar) ChildViewFinder.findChildViewById(R.id.ivLoading, rootView);
      if (ivLoading == null) {
        id = R.id.ivLoading;
        break missingId;
      }
      AppCompatImageView ivTimeIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivTimeIcon, rootView);
      if (ivTimeIcon == null) {
        id = R.id.ivTimeIcon;
        break missingId;
      }
      AppCompatImageView ivWatchAd = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivWatchAd, rootView);
      if (ivWatchAd == null) {
        id = R.id.ivWatchAd;
        break missingId;
      }
      // The root needs no lookup or null check. This cast throws ClassCastException if the layout
      // root is not a LinearLayout, before the remaining ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      FontTextView tvDiscountOff = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvDiscountOff, rootView);
      if (tvDiscountOff == null) {
        id = R.id.tvDiscountOff;
        break missingId;
      }

      AppCompatTextView tvTimerCount = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.tvTimerCount, rootView);
      if (tvTimerCount == null) {
        id = R.id.tvTimerCount;
        break missingId;
      }

      FontTextView tvWatch = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvWatch, rootView);
      if (tvWatch == null) {
        id = R.id.tvWatch;
        break missingId;
      }

      FontTextView tvWatchAd = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvWatchAd, rootView);
      if (tvWatchAd == null) {
        id = R.id.tvWatchAd;
        break missingId;
      }

      View viewOut = ChildViewFinder.findChildViewById(R.id.viewOut, rootView);
      if (viewOut == null) {
        id = R.id.viewOut;
        break missingId;
      }

      // The root is cast again here for the private rootView field; both casts apply to the same
      // object that rootLayout holds.
      return new FragmentUnlockStoreBinding((LinearLayout) rootView, btnPro, btnSubscribe, btnWatch,
          dialogLayout, ivLoading, ivTimeIcon, ivWatchAd, rootLayout,
          tvDiscountOff, tvTimerCount, tvWatch, tvWatchAd, viewOut);
    }
    // The id is turned into its full resource name so the message says which view is absent, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
