/*
 * Binds the six children of the activity_portrait_preview layout, including a ViewPager2 and a
 * text view named imageCount, into one holder whose fields never change after creation. inflate
 * builds the view tree, and bind looks up each child by ID in order and passes them to the private
 * constructor. The first missing child stops binding with a NullPointerException naming its ID.
 * The root must be a ConstraintLayout, because bind casts it when building the object.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityPortraitPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final FontTextView imageCount;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so bind is the only path in, and it never passes null.
   */
  private ActivityPortraitPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconBack, @NonNull FontTextView imageCount,
      @NonNull FrameLayout notch, @NonNull View topBar, @NonNull View topSpace,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.imageCount = imageCount;
    this.notch = notch;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no effect until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching happens just below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_portrait_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw. The first null among the six lookups decides
    // the message; for example, if both image_count and view_pager are missing, the exception
    // names image_count.
    missingId: {
      id = R.id.iconBack;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.image_count;
      FontTextView imageCount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ChildViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A view_pager view of any class other than ViewPager2 fails this cast with a
      // ClassCastException, not the missing-view exception.
      ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, after all six lookups have succeeded.
      return new ActivityPortraitPreviewBinding((ConstraintLayout) rootView, iconBack, imageCount,
          notch, topBar, topSpace, viewPager);
    }
    // id holds the value of the failed lookup. getResourceName renders it as package:id/name, for
    // example one ending in :id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
