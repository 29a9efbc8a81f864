/*
 * Binds one screen layout, whose root must be a ConstraintLayout, to typed fields: a seek bar, an
 * image, a text label, a button row, a frame container, two RecyclerViews, a sub bottom bar, and a
 * nested binding for an included bottom bar. Callers either use inflate, which inflates the layout
 * and hands the root to bind, or call bind on a view they already hold. bind looks up each id in a
 * fixed order and builds the instance only if every lookup succeeds; otherwise it throws. The
 * private constructor leaves bind as the only way to create an instance.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

import viewutil.ViewFinder;

public final class FragmentBodyNewBinding implements ViewBinding {
  /**
   * This is the value getRoot returns. bind casts the passed view to ConstraintLayout, so a root
   * of another type throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBarWithTextView autoBodySeekbar;

  /**
   * This holds the nested binding built from the view found under R.id.d6, not that raw view.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  @NonNull
  public final LinearLayout btnBody;

  @NonNull
  public final AppCompatImageView ivAutoBody;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView rvBodyAuto;

  @NonNull
  public final RecyclerView rvBodyManual;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvAutoBody;

  /**
   * The constructor only stores references, and bind supplies them in the order of its lookups.
   */
  private FragmentBodyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBarWithTextView autoBodySeekbar, @NonNull SubPageBottomBarNewBinding bottomBar,
      @NonNull LinearLayout btnBody, @NonNull AppCompatImageView ivAutoBody,
      @NonNull FrameLayout listContainer, @NonNull RecyclerView rvBodyAuto,
      @NonNull RecyclerView rvBodyManual, @NonNull ConstraintLayout subBottomBar,
      @NonNull FontTextView tvAutoBody) {
    this.rootView = rootView;
    this.autoBodySeekbar = autoBodySeekbar;
    this.bottomBar = bottomBar;
    this.btnBody = btnBody;
    this.ivAutoBody = ivAutoBody;
    this.listContainer = listContainer;
    this.rvBodyAuto = rvBodyAuto;
    this.rvBodyManual = rvBodyManual;
    this.subBottomBar = subBottomBar;
    this.tvAutoBody = tvAutoBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. Passing true would make inflate return the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.cd, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyNewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this still names the view that was
    // not found.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, and only a full pass
    // reaches the return.
    missingId: {
      id = R.id.cn;
      SeekBarWithTextView autoBodySeekbar = ViewFinder.findChildViewById(rootView, id);
      if (autoBodySeekbar == null) {
        break missingId;
      }

      id = R.id.d6;
      View bottomBar = ViewFinder.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, before the remaining ids are
      // checked.
      SubPageBottomBarNewBinding bottomBarBinding = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.dt;
      LinearLayout btnBody = ViewFinder.findChildViewById(rootView, id);
      if (btnBody == null) {
        break missingId;
      }

      id = R.id.mk;
      AppCompatImageView ivAutoBody = ViewFinder.findChildViewById(rootView, id);
      if (ivAutoBody == null) {
        break missingId;
      }

      id = R.id.qm;
      FrameLayout listContainer = ViewFinder.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.xp;
      RecyclerView rvBodyAuto = ViewFinder.findChildViewById(rootView, id);
      if (rvBodyAuto == null) {
        break missingId;
      }

      id = R.id.xq;
      RecyclerView rvBodyManual = ViewFinder.findChildViewById(rootView, id);
      if (rvBodyManual == null) {
        break missingId;
      }

      // Sub bottom bar is a separate id from the included bottom bar at R.id.d6.
      id = R.id.a0s;
      ConstraintLayout subBottomBar = ViewFinder.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.a3b;
      FontTextView tvAutoBody = ViewFinder.findChildViewById(rootView, id);
      if (tvAutoBody == null) {
        break missingId;
      }

      return new FragmentBodyNewBinding((ConstraintLayout) rootView, autoBodySeekbar,
          bottomBarBinding, btnBody, ivAutoBody, listContainer, rvBodyAuto, rvBodyManual,
          subBottomBar, tvAutoBody);
    }
    // Turns the failed id into its resource name for the message. For example, if the lookup for
    // rvBodyManual returns null, id is still R.id.xq and its name is used.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException lets callers of bind and inflate avoid declaring a checked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
