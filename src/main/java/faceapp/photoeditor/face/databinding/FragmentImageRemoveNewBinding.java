/*
 * Binds a remove-tool layout with a ConstraintLayout root to typed fields: a nested bottom-bar
 * binding, several button containers, four image views, a seek bar, two text labels, a layout row
 * and a sub bottom bar. inflate inflates the layout, optionally adds it to a parent, and then
 * calls bind. bind checks the thirteen ids one after another in a fixed order, stopping at the
 * first one not found and throwing with its resource name. An instance exists only when every
 * lookup has succeeded.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

import viewutil.ViewFinder;

public final class FragmentImageRemoveNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This wraps the view at R.id.d6 in its own binding and is not the raw view.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  /**
   * This button is a ConstraintLayout, while btnEraser, btnRecovery and btnRemove are
   * LinearLayouts, so callers must use the matching type.
   */
  @NonNull
  public final ConstraintLayout btnAiRemove;

  @NonNull
  public final LinearLayout btnEraser;

  @NonNull
  public final LinearLayout btnRecovery;

  @NonNull
  public final LinearLayout btnRemove;

  @NonNull
  public final AppCompatImageView ivActiveType;

  @NonNull
  public final AppCompatImageView ivAiRemove;

  @NonNull
  public final AppCompatImageView ivEraser;

  @NonNull
  public final AppCompatImageView ivTryFree;

  @NonNull
  public final LinearLayout layoutImageRemove;

  @NonNull
  public final SeekBarWithTextView seekbarRemove;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvAiRemove;

  @NonNull
  public final FontTextView tvRemoveRecovery;

  /**
   * The constructor only stores references. bind passes them in declaration order, and its own
   * lookup order matches.
   */
  private FragmentImageRemoveNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull ConstraintLayout btnAiRemove,
      @NonNull LinearLayout btnEraser, @NonNull LinearLayout btnRecovery,
      @NonNull LinearLayout btnRemove, @NonNull AppCompatImageView ivActiveType,
      @NonNull AppCompatImageView ivAiRemove, @NonNull AppCompatImageView ivEraser,
      @NonNull AppCompatImageView ivTryFree, @NonNull LinearLayout layoutImageRemove,
      @NonNull SeekBarWithTextView seekbarRemove, @NonNull ConstraintLayout subBottomBar,
      @NonNull FontTextView tvAiRemove, @NonNull FontTextView tvRemoveRecovery) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAiRemove = btnAiRemove;
    this.btnEraser = btnEraser;
    this.btnRecovery = btnRecovery;
    this.btnRemove = btnRemove;
    this.ivActiveType = ivActiveType;
    this.ivAiRemove = ivAiRemove;
    this.ivEraser = ivEraser;
    this.ivTryFree = ivTryFree;
    this.layoutImageRemove = layoutImageRemove;
    this.seekbarRemove = seekbarRemove;
    this.subBottomBar = subBottomBar;
    this.tvAiRemove = tvAiRemove;
    this.tvRemoveRecovery = tvRemoveRecovery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageRemoveNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached instance with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageRemoveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.cv, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageRemoveNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below reports the first id that returned null.
    int id;
    // A labeled block used as an early exit. Any break skips the constructor call and goes to the
    // throw.
    missingId: {
      id = R.id.d6;
      View bottomBar = ViewFinder.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Builds the nested binding right after its view is found, before the button lookups run.
      SubPageBottomBarNewBinding bottomBarBinding = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.dn;
      ConstraintLayout btnAiRemove = ViewFinder.findChildViewById(rootView, id);
      if (btnAiRemove == null) {
        break missingId;
      }

      id = R.id.e3;
      LinearLayout btnEraser = ViewFinder.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.ed;
      LinearLayout btnRecovery = ViewFinder.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.ei;
      LinearLayout btnRemove = ViewFinder.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.md;
      AppCompatImageView ivActiveType = ViewFinder.findChildViewById(rootView, id);
      if (ivActiveType == null) {
        break missingId;
      }

      id = R.id.mg;
      AppCompatImageView ivAiRemove = ViewFinder.findChildViewById(rootView, id);
      if (ivAiRemove == null) {
        break missingId;
      }

      id = R.id.n3;
      AppCompatImageView ivEraser = ViewFinder.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.p7;
      AppCompatImageView ivTryFree = ViewFinder.findChildViewById(rootView, id);
      if (ivTryFree == null) {
        break missingId;
      }

      id = R.id.po;
      LinearLayout layoutImageRemove = ViewFinder.findChildViewById(rootView, id);
      if (layoutImageRemove == null) {
        break missingId;
      }

      id = R.id.z3;
      SeekBarWithTextView seekbarRemove = ViewFinder.findChildViewById(rootView, id);
      if (seekbarRemove == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = ViewFinder.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.a37;
      FontTextView tvAiRemove = ViewFinder.findChildViewById(rootView, id);
      if (tvAiRemove == null) {
        break missingId;
      }

      id = R.id.a52;
      FontTextView tvRemoveRecovery = ViewFinder.findChildViewById(rootView, id);
      if (tvRemoveRecovery == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast is the one check
      // left.
      return new FragmentImageRemoveNewBinding((ConstraintLayout) rootView, bottomBarBinding,
          btnAiRemove, btnEraser, btnRecovery, btnRemove, ivActiveType, ivAiRemove, ivEraser,
          ivTryFree, layoutImageRemove, seekbarRemove, subBottomBar, tvAiRemove, tvRemoveRecovery);
    }
    // For example, if the ivTryFree lookup fails, id is still R.id.p7 and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so the caller gets no instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
