/*
 * Binds the views of the activity_portrait_history layout into one holder whose fields never
 * change after creation. inflate builds the view tree from the layout, and bind then looks up each
 * required child by ID and passes them all to the private constructor. If any lookup finds
 * nothing, binding stops at once with a NullPointerException that names that ID, so a caller gets
 * either every field non-null or no object at all. bind casts the root view to ConstraintLayout
 * without checking its type first. Each call returns a new object wrapping the views it was given,
 * and instances share no state.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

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

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityPortraitHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView iconYes;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FontTextView tvDelete;

  @NonNull
  public final FontTextView tvSelect;

  @NonNull
  public final FontTextView tvUninstallTips;

  @NonNull
  public final FontTextView tvUnselect;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null lookup before calling it.
   */
  private ActivityPortraitHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout emptyView,
      @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView iconYes,
      @NonNull LinearLayout llBottom, @NonNull FrameLayout notch,
      @NonNull RecyclerView recyclerView, @NonNull View topBar, @NonNull View topSpace,
      @NonNull FontTextView tvDelete, @NonNull FontTextView tvSelect,
      @NonNull FontTextView tvUninstallTips, @NonNull FontTextView tvUnselect) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.iconBack = iconBack;
    this.iconYes = iconYes;
    this.llBottom = llBottom;
    this.notch = notch;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.tvDelete = tvDelete;
    this.tvSelect = tvSelect;
    this.tvUninstallTips = tvUninstallTips;
    this.tvUnselect = tvUnselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root. The root's layout_ attributes therefore have no effect until it is added to some
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater create layout params that suit that
    // parent without adding the view yet. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_portrait_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Leaving this block through break skips the return and falls through to the throw below. Only
    // a failed lookup leaves it that way.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      // Views are checked in this fixed order and the first null decides the message. For example,
      // if both empty_view and tv_delete are absent, the exception names empty_view.
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iconBack;
      // A view with this ID that is not an AppCompatImageView fails the cast with a
      // ClassCastException, not the missing-view exception. The same holds for every cast in this
      // method.
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconYes;
      AppCompatImageView iconYes = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconYes == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // topBar and topSpace are kept as plain View, so any view class carrying these IDs is
      // accepted.
      View topBar = ChildViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      FontTextView tvDelete = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select;
      FontTextView tvSelect = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_uninstall_tips;
      FontTextView tvUninstallTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvUninstallTips == null) {
        break missingId;
      }

      id = R.id.tv_unselect;
      FontTextView tvUnselect = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvUnselect == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails here with a ClassCastException, after
      // all lookups have succeeded.
      return new ActivityPortraitHistoryBinding((ConstraintLayout) rootView, contentView, emptyView,
          iconBack, iconYes, llBottom, notch, recyclerView, topBar, topSpace, tvDelete, tvSelect,
          tvUninstallTips, tvUnselect);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // string of the form package:id/name, for example one ending in :id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
