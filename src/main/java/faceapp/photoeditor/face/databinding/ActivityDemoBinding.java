/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, which looks up each required child by id
 * in a fixed order. The first child that is absent stops the lookups and raises a
 * NullPointerException naming that id's resource. Only when all twelve children are found is the
 * binding constructed, with the layout root cast to ConstraintLayout and exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ShapeableImageView demo1;

  @NonNull
  public final ShapeableImageView demo2;

  @NonNull
  public final ShapeableImageView demo3;

  @NonNull
  public final ShapeableImageView demo4;

  @NonNull
  public final View demoBg;

  @NonNull
  public final FontTextView demoPhotoDesc;

  @NonNull
  public final FontTextView demoPhotoTitle;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final View topSpace;

  private ActivityDemoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ShapeableImageView demo1, @NonNull ShapeableImageView demo2,
      @NonNull ShapeableImageView demo3, @NonNull ShapeableImageView demo4, @NonNull View demoBg,
      @NonNull FontTextView demoPhotoDesc, @NonNull FontTextView demoPhotoTitle,
      @NonNull AppCompatImageView iconBack, @NonNull FrameLayout layoutAdContainer,
      @NonNull FrameLayout notch, @NonNull View topSpace) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.demo1 = demo1;
    this.demo2 = demo2;
    this.demo3 = demo3;
    this.demo4 = demo4;
    this.demoBg = demoBg;
    this.demoPhotoDesc = demoPhotoDesc;
    this.demoPhotoTitle = demoPhotoTitle;
    this.iconBack = iconBack;
    this.layoutAdContainer = layoutAdContainer;
    this.notch = notch;
    this.topSpace = topSpace;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have nothing to resolve against,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand keeps the returned view as the layout
    // root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // The variable always holds the id of the lookup in progress, so after a break it names the
    // view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path; a complete pass returns from inside the block.
    missingId: {
      id = R.id.bs;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fl;
      ShapeableImageView demo1 = ViewBindings.findChildViewById(rootView, id);
      if (demo1 == null) {
        break missingId;
      }

      id = R.id.fm;
      ShapeableImageView demo2 = ViewBindings.findChildViewById(rootView, id);
      if (demo2 == null) {
        break missingId;
      }

      id = R.id.fn;
      ShapeableImageView demo3 = ViewBindings.findChildViewById(rootView, id);
      if (demo3 == null) {
        break missingId;
      }

      id = R.id.fo;
      ShapeableImageView demo4 = ViewBindings.findChildViewById(rootView, id);
      if (demo4 == null) {
        break missingId;
      }

      id = R.id.fp;
      View demoBg = ViewBindings.findChildViewById(rootView, id);
      if (demoBg == null) {
        break missingId;
      }

      id = R.id.fq;
      FontTextView demoPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (demoPhotoDesc == null) {
        break missingId;
      }

      id = R.id.fr;
      FontTextView demoPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (demoPhotoTitle == null) {
        break missingId;
      }

      id = R.id.iy;
      AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.kx;
      FrameLayout layoutAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.od;
      FrameLayout notch = ViewBindings.findChildViewById(rootView, id);
      if (notch == null) {
        break missingId;
      }

      id = R.id.ur;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityDemoBinding((ConstraintLayout) rootView, adLayout, demo1, demo2, demo3,
          demo4, demoBg, demoPhotoDesc, demoPhotoTitle, iconBack, layoutAdContainer, notch,
          topSpace);
    }
    // For example, if only the demo3 lookup fails, id is R.id.fn when the block is left, so the
    // message carries that id's full resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
