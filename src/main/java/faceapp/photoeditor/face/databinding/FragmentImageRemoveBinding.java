/*
 * Binds the fragment_image_remove layout to typed fields. The layout holds a nested bottom bar,
 * four tool buttons, three icons, a container, a seek bar with text, an inner bar and two labels.
 * inflate creates the tree, optionally attaches it, and passes the root to bind. bind resolves
 * thirteen children in one fixed order. It wraps the included bottom bar in
 * SubPageBottomBarBinding as soon as that view is found. The first missing ID ends the sequence
 * and is reported by resource name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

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
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class FragmentImageRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of an included layout, built from the view found under bottom_bar. Its inner
   * views are reached through it.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  /**
   * btnAiRemove is a ConstraintLayout while the other three buttons are LinearLayouts. The casts
   * in bind enforce these exact types.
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
  public final LinearLayout layoutImageRemove;

  @NonNull
  public final SeekBarWithTextView seekbarRemove;

  /**
   * An inner ConstraintLayout separate from rootView. Both must be ConstraintLayout for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvAiRemove;

  @NonNull
  public final FontTextView tvRemoveRecovery;

  private FragmentImageRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull ConstraintLayout btnAiRemove,
      @NonNull LinearLayout btnEraser, @NonNull LinearLayout btnRecovery,
      @NonNull LinearLayout btnRemove, @NonNull AppCompatImageView ivActiveType,
      @NonNull AppCompatImageView ivAiRemove, @NonNull AppCompatImageView ivEraser,
      @NonNull LinearLayout layoutImageRemove, @NonNull SeekBarWithTextView seekbarRemove,
      @NonNull ConstraintLayout subBottomBar, @NonNull FontTextView tvAiRemove,
      @NonNull FontTextView tvRemoveRecovery) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAiRemove = btnAiRemove;
    this.btnEraser = btnEraser;
    this.btnRecovery = btnRecovery;
    this.btnRemove = btnRemove;
    this.ivActiveType = ivActiveType;
    this.ivAiRemove = ivAiRemove;
    this.ivEraser = ivEraser;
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
  public static FragmentImageRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the layout root that bind casts, and a given parent still
    // supplies layout params. Requesting attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_image_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on null. id always holds the ID of the lookup
    // that failed, which the code after the block turns into the message.
    missingId: {
      id = R.id.bottom_bar;
      // bottom_bar is checked first, so its absence is reported ahead of any other missing view.
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Runs before the remaining twelve lookups. Anything thrown by the nested bind stops binding
      // before those IDs are checked.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.btn_ai_remove;
      // Each cast throws ClassCastException when a view exists under the ID but has a different
      // class. That error is separate from the missing-view path.
      ConstraintLayout btnAiRemove =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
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
      AppCompatImageView ivActiveType =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivActiveType == null) {
        break missingId;
      }

      id = R.id.iv_ai_remove;
      AppCompatImageView ivAiRemove =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivAiRemove == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      AppCompatImageView ivEraser =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.layout_image_remove;
      LinearLayout layoutImageRemove =
          (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutImageRemove == null) {
        break missingId;
      }

      id = R.id.seekbar_remove;
      // Must be a SeekBarWithTextView. A plain SeekBar under seekbar_remove would fail this cast.
      SeekBarWithTextView seekbarRemove =
          (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarRemove == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_remove;
      FontTextView tvAiRemove = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAiRemove == null) {
        break missingId;
      }

      id = R.id.tv_remove_recovery;
      FontTextView tvRemoveRecovery =
          (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvRemoveRecovery == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. A root of another class throws
      // ClassCastException only after all thirteen lookups succeed.
      return new FragmentImageRemoveBinding((ConstraintLayout) rootView, binding_bottomBar,
          btnAiRemove, btnEraser, btnRecovery, btnRemove, ivActiveType, ivAiRemove, ivEraser,
          layoutImageRemove, seekbarRemove, subBottomBar, tvAiRemove, tvRemoveRecovery);
    }
    // Example: if iv_eraser is the first absent view, bottom_bar through iv_ai_remove resolve,
    // then id is R.id.iv_eraser here. The message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
