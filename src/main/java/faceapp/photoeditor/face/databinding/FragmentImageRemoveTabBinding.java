/*
 * Wraps the fragment_image_remove_tab layout so callers reach its eraser, recovery, remove and
 * AI-remove controls through typed final fields instead of repeated lookups. Both inflate
 * overloads create the view tree and pass it to bind. bind resolves every required child against
 * the root and only then calls the private constructor, so an instance never exists with a null
 * field. A layout that lacks any required ID fails in bind with a NullPointerException naming that
 * ID, rather than failing later at first use.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Has no behavior beyond getRoot; every field is set once in the constructor and never reassigned.
 */
public final class FragmentImageRemoveTabBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose top element is
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutImageRemove;

  @NonNull
  public final FontTextView tvAiRemove;

  @NonNull
  public final FontTextView tvRemoveRecovery;

  /**
   * Private, so bind is the only way to build an instance, and each argument has passed its null
   * check first.
   */
  private FragmentImageRemoveTabBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnAiRemove, @NonNull LinearLayout btnEraser,
      @NonNull LinearLayout btnRecovery, @NonNull LinearLayout btnRemove,
      @NonNull AppCompatImageView ivActiveType, @NonNull AppCompatImageView ivAiRemove,
      @NonNull AppCompatImageView ivEraser, @NonNull AppCompatImageView ivTryFree,
      @NonNull LinearLayout layoutImageRemove, @NonNull FontTextView tvAiRemove,
      @NonNull FontTextView tvRemoveRecovery) {
    this.rootView = rootView;
    this.btnAiRemove = btnAiRemove;
    this.btnEraser = btnEraser;
    this.btnRecovery = btnRecovery;
    this.btnRemove = btnRemove;
    this.ivActiveType = ivActiveType;
    this.ivAiRemove = ivAiRemove;
    this.ivEraser = ivEraser;
    this.ivTryFree = ivTryFree;
    this.layoutImageRemove = layoutImageRemove;
    this.tvAiRemove = tvAiRemove;
    this.tvRemoveRecovery = tvRemoveRecovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentImageRemoveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageRemoveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; addView below does the attaching. When attachToParent is true, parent must be
    // non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_image_remove_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as the root is a LinearLayout and all ten
   * child IDs are present beneath it.
   */
  @NonNull
  public static FragmentImageRemoveTabBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed;
    // the label lets every failure share the single throw at the end.
    missingId: {
      id = R.id.btn_ai_remove;
      // The cast relies on the layout: a child with this ID but of another class raises
      // ClassCastException, not the missing-view error.
      ConstraintLayout btnAiRemove = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnAiRemove == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      LinearLayout btnEraser = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_recovery;
      LinearLayout btnRecovery = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      LinearLayout btnRemove = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_active_type;
      AppCompatImageView ivActiveType = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivActiveType == null) {
        break missingId;
      }

      id = R.id.iv_ai_remove;
      AppCompatImageView ivAiRemove = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivAiRemove == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      AppCompatImageView ivEraser = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_try_free;
      AppCompatImageView ivTryFree = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTryFree == null) {
        break missingId;
      }

      LinearLayout layoutImageRemove = (LinearLayout) rootView;

      id = R.id.tv_ai_remove;
      FontTextView tvAiRemove = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAiRemove == null) {
        break missingId;
      }

      id = R.id.tv_remove_recovery;
      FontTextView tvRemoveRecovery = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvRemoveRecovery == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentImageRemoveTabBinding((LinearLayout) rootView, btnAiRemove, btnEraser,
          btnRecovery, btnRemove, ivActiveType, ivAiRemove, ivEraser, ivTryFree, layoutImageRemove,
          tvAiRemove, tvRemoveRecovery);
    }
    // Example: if both btn_eraser and iv_try_free are absent, the chain stops at btn_eraser, so
    // only that resource name, of the form package:id/btn_eraser, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
