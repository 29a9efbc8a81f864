/*
 * Gathers the child views of one inflated layout into typed public final fields, so callers reach
 * each view without looking it up again. Both inflate overloads end in bind, and callers can also
 * call bind directly on a hierarchy they already hold. bind finds each child by resource id in a
 * fixed order and wraps the bottom bar view in its own nested binding. At the first lookup that
 * yields null it stops and throws a NullPointerException naming that id. The constructor is
 * private and only bind calls it, so every instance comes from a hierarchy in which all of these
 * views were found.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;

import binding.ViewFinder;

/**
 * Implementing ViewBinding lets generic code get the hierarchy's root through getRoot without
 * knowing any of the concrete view fields below.
 */
public final class FragmentMakeupPaintNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this is a nested binding built from the bottom bar view, so that
   * bar's children are reached as fields of this object.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  @NonNull
  public final AppCompatImageView ivBase;

  @NonNull
  public final AppCompatImageView ivGlitter;

  @NonNull
  public final AppCompatImageView ivLiner;

  @NonNull
  public final AppCompatImageView ivMakeup;

  @NonNull
  public final AppCompatImageView ivRemoveBase;

  @NonNull
  public final AppCompatImageView ivRemoveGlitter;

  @NonNull
  public final AppCompatImageView ivRemoveLiner;

  @NonNull
  public final AppCompatImageView ivRemoveMakeup;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvBaseText;

  @NonNull
  public final FontTextView tvGlitterText;

  @NonNull
  public final FontTextView tvLinerText;

  @NonNull
  public final FontTextView tvMakeupText;

  @NonNull
  public final View viewBase;

  @NonNull
  public final View viewBaseLine;

  @NonNull
  public final View viewGlitter;

  @NonNull
  public final View viewGlitterLine;

  @NonNull
  public final View viewLiner;

  @NonNull
  public final View viewLinerLine;

  @NonNull
  public final View viewMakeup;

  @NonNull
  public final View viewMakeupLine;

  /**
   * Only stores references and checks nothing, relying on bind to have rejected every null before
   * calling it.
   */
  private FragmentMakeupPaintNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull AppCompatImageView ivBase,
      @NonNull AppCompatImageView ivGlitter, @NonNull AppCompatImageView ivLiner,
      @NonNull AppCompatImageView ivMakeup, @NonNull AppCompatImageView ivRemoveBase,
      @NonNull AppCompatImageView ivRemoveGlitter, @NonNull AppCompatImageView ivRemoveLiner,
      @NonNull AppCompatImageView ivRemoveMakeup, @NonNull ConstraintLayout subBottomBar,
      @NonNull FontTextView tvBaseText, @NonNull FontTextView tvGlitterText,
      @NonNull FontTextView tvLinerText, @NonNull FontTextView tvMakeupText, @NonNull View viewBase,
      @NonNull View viewBaseLine, @NonNull View viewGlitter, @NonNull View viewGlitterLine,
      @NonNull View viewLiner, @NonNull View viewLinerLine, @NonNull View viewMakeup,
      @NonNull View viewMakeupLine) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.ivBase = ivBase;
    this.ivGlitter = ivGlitter;
    this.ivLiner = ivLiner;
    this.ivMakeup = ivMakeup;
    this.ivRemoveBase = ivRemoveBase;
    this.ivRemoveGlitter = ivRemoveGlitter;
    this.ivRemoveLiner = ivRemoveLiner;
    this.ivRemoveMakeup = ivRemoveMakeup;
    this.subBottomBar = subBottomBar;
    this.tvBaseText = tvBaseText;
    this.tvGlitterText = tvGlitterText;
    this.tvLinerText = tvLinerText;
    this.tvMakeupText = tvMakeupText;
    this.viewBase = viewBase;
    this.viewBaseLine = viewBaseLine;
    this.viewGlitter = viewGlitter;
    this.viewGlitterLine = viewGlitterLine;
    this.viewLiner = viewLiner;
    this.viewLinerLine = viewLinerLine;
    this.viewMakeup = viewMakeup;
    this.viewMakeupLine = viewMakeupLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeupPaintNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeupPaintNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below means inflate returns the inflated root
    // itself, which bind needs; with true it would return parent instead. A non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.d3, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // asking for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeupPaintNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Any break leaves this block, skips the return, and falls through to the throw below.
    missingId: {
      id = R.id.d6;
      // The bottom bar is only checked for null here; how the nested bind handles a missing child
      // inside it is decided by that class.
      View bottomBar = ViewFinder.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      SubPageBottomBarNewBinding binding_bottomBar = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.mm;
      // The cast means a view with this id but of another type fails with ClassCastException, not
      // with the missing-view message.
      AppCompatImageView ivBase = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.n8;
      AppCompatImageView ivGlitter = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivGlitter == null) {
        break missingId;
      }

      id = R.id.nj;
      AppCompatImageView ivLiner = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivLiner == null) {
        break missingId;
      }

      id = R.id.nm;
      AppCompatImageView ivMakeup = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivMakeup == null) {
        break missingId;
      }

      id = R.id.ob;
      AppCompatImageView ivRemoveBase = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRemoveBase == null) {
        break missingId;
      }

      id = R.id.oc;
      AppCompatImageView ivRemoveGlitter = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRemoveGlitter == null) {
        break missingId;
      }

      id = R.id.oe;
      AppCompatImageView ivRemoveLiner = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRemoveLiner == null) {
        break missingId;
      }

      id = R.id.of;
      AppCompatImageView ivRemoveMakeup = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRemoveMakeup == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.a3d;
      FontTextView tvBaseText = (FontTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBaseText == null) {
        break missingId;
      }

      id = R.id.a46;
      FontTextView tvGlitterText = (FontTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGlitterText == null) {
        break missingId;
      }

      id = R.id.a4d;
      FontTextView tvLinerText = (FontTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLinerText == null) {
        break missingId;
      }

      id = R.id.a4h;
      FontTextView tvMakeupText = (FontTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMakeupText == null) {
        break missingId;
      }

      id = R.id.a6n;
      // Typed as a plain View with no cast, so any view type found under this id is accepted.
      View viewBase = ViewFinder.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }

      id = R.id.a6o;
      View viewBaseLine = ViewFinder.findChildViewById(rootView, id);
      if (viewBaseLine == null) {
        break missingId;
      }

      id = R.id.a6v;
      View viewGlitter = ViewFinder.findChildViewById(rootView, id);
      if (viewGlitter == null) {
        break missingId;
      }

      id = R.id.a6w;
      View viewGlitterLine = ViewFinder.findChildViewById(rootView, id);
      if (viewGlitterLine == null) {
        break missingId;
      }

      id = R.id.a71;
      View viewLiner = ViewFinder.findChildViewById(rootView, id);
      if (viewLiner == null) {
        break missingId;
      }

      id = R.id.a72;
      View viewLinerLine = ViewFinder.findChildViewById(rootView, id);
      if (viewLinerLine == null) {
        break missingId;
      }

      id = R.id.a73;
      View viewMakeup = ViewFinder.findChildViewById(rootView, id);
      if (viewMakeup == null) {
        break missingId;
      }

      id = R.id.a74;
      View viewMakeupLine = ViewFinder.findChildViewById(rootView, id);
      if (viewMakeupLine == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentMakeupPaintNewBinding((ConstraintLayout) rootView, binding_bottomBar,
          ivBase, ivGlitter, ivLiner, ivMakeup, ivRemoveBase, ivRemoveGlitter, ivRemoveLiner,
          ivRemoveMakeup, subBottomBar, tvBaseText, tvGlitterText, tvLinerText, tvMakeupText,
          viewBase, viewBaseLine, viewGlitter, viewGlitterLine, viewLiner, viewLinerLine, viewMakeup,
          viewMakeupLine);
    }
    // id still holds the value set just before the failed lookup. For example, if ivBase is not
    // found, id is R.id.mm, the message names that resource, and the lookups from ivGlitter onward
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null: it either returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
