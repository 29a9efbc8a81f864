/*
 * Binds the fragment_smooth layout, the largest of these screens. It exposes auto and manual mode
 * controls, an eraser button, two seek bars for level and size, their containers, a divider view,
 * the sub bottom bar, and the included bottom bar as a nested SubPageBottomBarBinding. Either
 * inflate overload builds the tree detached from any parent, attaches it only when asked, and
 * passes the root to bind. bind makes thirteen id lookups in a fixed order and tracks the current
 * id, so a null result breaks out and reports that id in a NullPointerException. Only after all
 * succeed is the ConstraintLayout root cast and the binding constructed.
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

public final class FragmentSmoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view under bottom_bar, not the view itself.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  /**
   * btn_auto is a ConstraintLayout while btn_eraser and btn_manual are LinearLayouts, so each
   * button field has a different static type and cast.
   */
  @NonNull
  public final ConstraintLayout btnAuto;

  @NonNull
  public final LinearLayout btnEraser;

  @NonNull
  public final LinearLayout btnManual;

  @NonNull
  public final AppCompatImageView ivAuto;

  /**
   * A separate image view under its own id; both iv_auto and iv_auto_pro must exist for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView ivAutoPro;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * A LinearLayout here, whereas FragmentSkinBinding binds the same ll_seekbar_container id as a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llSeekbarContainer;

  @NonNull
  public final SeekBarWithTextView seekbarSmoothLevel;

  @NonNull
  public final SeekBarWithTextView seekbarSmoothSize;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvAuto;

  /**
   * Plain View with no cast, so any view type under view_smooth_line is accepted.
   */
  @NonNull
  public final View viewSmoothLine;

  /**
   * Takes fourteen arguments in the order bind passes them. Reordering parameters of the same
   * type, such as the two seek bars or the two image views, would still compile but silently swap
   * the fields.
   */
  private FragmentSmoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull ConstraintLayout btnAuto,
      @NonNull LinearLayout btnEraser, @NonNull LinearLayout btnManual,
      @NonNull AppCompatImageView ivAuto, @NonNull AppCompatImageView ivAutoPro,
      @NonNull LinearLayout listContainer, @NonNull LinearLayout llSeekbarContainer,
      @NonNull SeekBarWithTextView seekbarSmoothLevel,
      @NonNull SeekBarWithTextView seekbarSmoothSize, @NonNull ConstraintLayout subBottomBar,
      @NonNull FontTextView tvAuto, @NonNull View viewSmoothLine) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAuto = btnAuto;
    this.btnEraser = btnEraser;
    this.btnManual = btnManual;
    this.ivAuto = ivAuto;
    this.ivAutoPro = ivAutoPro;
    this.listContainer = listContainer;
    this.llSeekbarContainer = llSeekbarContainer;
    this.seekbarSmoothLevel = seekbarSmoothLevel;
    this.seekbarSmoothSize = seekbarSmoothSize;
    this.subBottomBar = subBottomBar;
    this.tvAuto = tvAuto;
    this.viewSmoothLine = viewSmoothLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_smooth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmoothBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // Fetched untyped because it is wrapped in a nested binding next instead of cast.
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Wrapped before btn_auto and the other eleven ids are checked, so the bottom bar is handled
      // first.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.btn_auto;
      // Casts assume each id maps to exactly the declared type; a mismatch throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout btnAuto = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      LinearLayout btnEraser = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_manual;
      LinearLayout btnManual = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      AppCompatImageView ivAuto = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_auto_pro;
      AppCompatImageView ivAutoPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivAutoPro == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ll_seekbar_container;
      // Cast to LinearLayout for this layout, unlike the ConstraintLayout cast FragmentSkinBinding
      // uses for the same id.
      LinearLayout llSeekbarContainer = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_smooth_level;
      SeekBarWithTextView seekbarSmoothLevel = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarSmoothLevel == null) {
        break missingId;
      }

      id = R.id.seekbar_smooth_size;
      // seekbar_smooth_level and seekbar_smooth_size share a type, so only their ids keep the
      // level and size controls apart.
      SeekBarWithTextView seekbarSmoothSize = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seekbarSmoothSize == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      FontTextView tvAuto = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.view_smooth_line;
      View viewSmoothLine = ChildViewFinder.findChildViewById(id, rootView);
      if (viewSmoothLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Argument order must match the
      // constructor, and the root must be a ConstraintLayout or this cast throws.
      return new FragmentSmoothBinding((ConstraintLayout) rootView, binding_bottomBar, btnAuto,
          btnEraser, btnManual, ivAuto, ivAutoPro, listContainer, llSeekbarContainer,
          seekbarSmoothLevel, seekbarSmoothSize, subBottomBar, tvAuto, viewSmoothLine);
    }
    // Names the id held when the break happened; if tv_auto and view_smooth_line were both absent,
    // tv_auto is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
