/*
 * Binds the root ConstraintLayout of a fragment layout and six views inside it (a LinearLayout, an
 * AppCompatImageView, a FrameLayout, two RecyclerViews and a FontTextView) to final fields, so
 * callers get typed references without repeated lookups. Callers either use inflate, which builds
 * the view tree and hands it to bind, or call bind directly on a tree that already exists. Only
 * bind calls the private constructor. bind checks all six lookups before it constructs anything,
 * so a returned binding never holds a null field.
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

import util.ViewLookup;

public final class FragmentTabBodyBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnTabBody;

  @NonNull
  public final AppCompatImageView ivTabAutoBody;

  @NonNull
  public final FrameLayout listTabContainer;

  @NonNull
  public final RecyclerView rvTabBodyAuto;

  @NonNull
  public final RecyclerView rvTabBodyManual;

  @NonNull
  public final FontTextView tvTabAutoBody;

  private FragmentTabBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnTabBody, @NonNull AppCompatImageView ivTabAutoBody,
      @NonNull FrameLayout listTabContainer, @NonNull RecyclerView rvTabBodyAuto,
      @NonNull RecyclerView rvTabBodyManual, @NonNull FontTextView tvTabAutoBody) {
    this.rootView = rootView;
    this.btnTabBody = btnTabBody;
    this.ivTabAutoBody = ivTabAutoBody;
    this.listTabContainer = listTabContainer;
    this.rvTabBodyAuto = rvTabBodyAuto;
    this.rvTabBodyManual = rvTabBodyManual;
    this.tvTabAutoBody = tvTabAutoBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the inflated root gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static FragmentTabBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when the caller asks to attach, so the parent only supplies
    // layout params. The single attach step is the addView below, and bind runs on the root in
    // both cases.
    View root = inflater.inflate(R.layout.dl, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBodyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are looked up in a fixed order, and id is set before each lookup. The first null
    // result ends the block. For example, if the first three views are found and the fourth is
    // null, id still holds the fourth id at the break, and the last two are never looked up.
    missingId: {
      id = R.id.et;
      LinearLayout btnTabBody = ViewLookup.findChildViewById(rootView, R.id.et);
      if (btnTabBody == null) {
        break missingId;
      }

      id = R.id.p0;
      AppCompatImageView ivTabAutoBody = ViewLookup.findChildViewById(rootView, R.id.p0);
      if (ivTabAutoBody == null) {
        break missingId;
      }

      id = R.id.qo;
      FrameLayout listTabContainer = ViewLookup.findChildViewById(rootView, R.id.qo);
      if (listTabContainer == null) {
        break missingId;
      }

      id = R.id.y_;
      RecyclerView rvTabBodyAuto = ViewLookup.findChildViewById(rootView, R.id.y_);
      if (rvTabBodyAuto == null) {
        break missingId;
      }

      id = R.id.ya;
      RecyclerView rvTabBodyManual = ViewLookup.findChildViewById(rootView, R.id.ya);
      if (rvTabBodyManual == null) {
        break missingId;
      }

      id = R.id.a5q;
      FontTextView tvTabAutoBody = ViewLookup.findChildViewById(rootView, R.id.a5q);
      if (tvTabAutoBody == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even when all six views were found.
      return new FragmentTabBodyBinding((ConstraintLayout) rootView, btnTabBody, ivTabAutoBody,
          listTabContainer, rvTabBodyAuto, rvTabBodyManual, tvTabAutoBody);
    }
    // This is reached only through a break. getResourceName turns the stored int id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
