/*
 * Binds the cut-out editor layout to typed fields. inflate builds the view tree; bind looks up
 * every required child by id and, only when all are found, passes them to the private constructor,
 * which stores them as final fields. If any child is missing, binding stops with a
 * NullPointerException naming that id. A layout change that drops or renames one of these ids
 * therefore fails as soon as the screen builds its views. getRoot returns the root
 * ConstraintLayout, which is also exposed as rootLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.cutout.CutoutEditorView;
import faceapp.photoeditor.face.photoproc.cutout.TemplatesEditorView;
import faceapp.photoeditor.face.widget.EraserSizeView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class CutoutEditBinding implements ViewBindingHolder {
  /**
   * This is the layout's root. bind casts it to ConstraintLayout, so a root of another class fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView. findChildViewById searches only below the root and
   * never matches the root's own id, so bind reuses the cast root here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * The layout must declare EraserSizeView, or a subclass of it, under brush_preview; otherwise
   * the assignment in bind fails its cast.
   */
  @NonNull
  public final EraserSizeView brushPreview;

  @NonNull
  public final FontTextView btnApplyTemplate;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnCloseGuide;

  @NonNull
  public final AppCompatImageView btnCompare;

  @NonNull
  public final AppCompatImageView btnConfirm;

  /**
   * btnErase is a FontTextView with id btn_erase, and btnEraser is a LinearLayout with id
   * btn_eraser. They are different views with different types.
   */
  @NonNull
  public final FontTextView btnErase;

  @NonNull
  public final LinearLayout btnEraser;

  @NonNull
  public final AppCompatImageView btnGuide;

  @NonNull
  public final FontTextView btnNoTemplate;

  @NonNull
  public final AppCompatImageView btnRedo;

  /**
   * Unlike the other image buttons, this one is typed as ImageView. Because AppCompatImageView
   * extends ImageView, either class in the layout binds here.
   */
  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final LinearLayout btnRestore;

  @NonNull
  public final FontTextView btnTemplate;

  @NonNull
  public final AppCompatImageView btnUndo;

  @NonNull
  public final CutoutEditorView cutoutEditorView;

  @NonNull
  public final LinearLayout eraseLayout;

  /**
   * Typed as a plain View, so any view class the layout puts under guide_mask binds without a cast
   * failure.
   */
  @NonNull
  public final View guideMask;

  @NonNull
  public final ConstraintLayout guidePanel;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RecyclerView layerRecycler;

  @NonNull
  public final SeekBarWithTextView sizeSeekBar;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final TemplatesEditorView templatesEditorView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final FontTextView tvScanTip;

  @NonNull
  public final LinearLayout undoRedoLayout;

  /**
   * Only bind calls this, after it has found every view. The constructor stores each argument in
   * the field of the same name and checks nothing itself.
   */
  private CutoutEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout actionLayout, @NonNull FrameLayout adContainer, @NonNull LinearLayout bottomPanel, @NonNull EraserSizeView brushPreview, @NonNull FontTextView btnApplyTemplate, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnCancel, @NonNull AppCompatImageView btnCloseGuide, @NonNull AppCompatImageView btnCompare, @NonNull AppCompatImageView btnConfirm, @NonNull FontTextView btnErase, @NonNull LinearLayout btnEraser, @NonNull AppCompatImageView btnGuide, @NonNull FontTextView btnNoTemplate, @NonNull AppCompatImageView btnRedo, @NonNull ImageView btnReset, @NonNull LinearLayout btnRestore, @NonNull FontTextView btnTemplate, @NonNull AppCompatImageView btnUndo, @NonNull CutoutEditorView cutoutEditorView, @NonNull LinearLayout eraseLayout, @NonNull View guideMask, @NonNull ConstraintLayout guidePanel, @NonNull FrameLayout imageContainer, @NonNull RecyclerView layerRecycler, @NonNull SeekBarWithTextView sizeSeekBar, @NonNull RecyclerView templateRecycler, @NonNull TemplatesEditorView templatesEditorView, @NonNull LinearLayout tipLayout, @NonNull FontTextView tvScanTip, @NonNull LinearLayout undoRedoLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.adContainer = adContainer;
    this.bottomPanel = bottomPanel;
    this.brushPreview = brushPreview;
    this.btnApplyTemplate = btnApplyTemplate;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCloseGuide = btnCloseGuide;
    this.btnCompare = btnCompare;
    this.btnConfirm = btnConfirm;
    this.btnErase = btnErase;
    this.btnEraser = btnEraser;
    this.btnGuide = btnGuide;
    this.btnNoTemplate = btnNoTemplate;
    this.btnRedo = btnRedo;
    this.btnReset = btnReset;
    this.btnRestore = btnRestore;
    this.btnTemplate = btnTemplate;
    this.btnUndo = btnUndo;
    this.cutoutEditorView = cutoutEditorView;
    this.eraseLayout = eraseLayout;
    this.guideMask = guideMask;
    this.guidePanel = guidePanel;
    this.imageContainer = imageContainer;
    this.layerRecycler = layerRecycler;
    this.sizeSeekBar = sizeSeekBar;
    this.templateRecycler = templateRecycler;
    this.templatesEditorView = templatesEditorView;
    this.tipLayout = tipLayout;
    this.tvScanTip = tvScanTip;
    this.undoRedoLayout = undoRedoLayout;
  }

  /**
   * This is the same object as rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutoutEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the root take layout params suited to
    // that parent without being added to it yet.
    View root = inflater.inflate(R.layout.activity_cutout_edit, parent, false);
    // attachToParent set to true needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is missing, bind throws. The view just inflated, and possibly already
    // added to the parent, is then left without a binding.
    return bind(root);
  }

  @NonNull
  public static CutoutEditBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break, it therefore names the
    // first view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first one to find nothing ends the chain. If
      // several ids are missing, only the earliest in this sequence appears in the exception.
      id = R.id.action_layout;
      // findChildViewById calls findViewById on each direct child of the root in turn and returns
      // the first match. It returns null when there is no match or when the root is not a
      // ViewGroup.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.brush_preview;
      // The generic result is cast when it is assigned. A view of the wrong class under this id
      // throws ClassCastException here instead of reaching the null check.
      EraserSizeView brushPreview = ViewBindings.findChildViewById(rootView, id);
      if (brushPreview == null) {
        break missingId;
      }

      id = R.id.btn_apply_template;
      FontTextView btnApplyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyTemplate == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close_guide;
      AppCompatImageView btnCloseGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseGuide == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      AppCompatImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_erase;
      FontTextView btnErase = ViewBindings.findChildViewById(rootView, id);
      if (btnErase == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      LinearLayout btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      AppCompatImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_no_template;
      FontTextView btnNoTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnNoTemplate == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      AppCompatImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_template;
      FontTextView btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      AppCompatImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cutout_editor_view;
      // CutoutEditorView, like TemplatesEditorView below, is one of the app's own view classes.
      // The layout must use these exact classes, or subclasses, under these ids.
      CutoutEditorView cutoutEditorView = ViewBindings.findChildViewById(rootView, id);
      if (cutoutEditorView == null) {
        break missingId;
      }

      id = R.id.erase_layout;
      LinearLayout eraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (eraseLayout == null) {
        break missingId;
      }

      id = R.id.guide_mask;
      View guideMask = ViewBindings.findChildViewById(rootView, id);
      if (guideMask == null) {
        break missingId;
      }

      id = R.id.guide_panel;
      ConstraintLayout guidePanel = ViewBindings.findChildViewById(rootView, id);
      if (guidePanel == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.layer_recycler;
      // layerRecycler and templateRecycler have the same type and are told apart only by their
      // ids.
      RecyclerView layerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layerRecycler == null) {
        break missingId;
      }

      id = R.id.size_seek_bar;
      SeekBarWithTextView sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.template_recycler;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.templates_editor_view;
      TemplatesEditorView templatesEditorView = ViewBindings.findChildViewById(rootView, id);
      if (templatesEditorView == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      FontTextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      // This is the last required view. Getting past its check means every field the constructor
      // needs is non-null.
      id = R.id.undo_redo_layout;
      LinearLayout undoRedoLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoLayout == null) {
        break missingId;
      }

      // This is a second cast of the root. It throws ClassCastException before construction if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The arguments must follow the constructor's parameter order. Several views share a type,
      // so swapping two of them would still compile but would bind each field to the wrong view.
      return new CutoutEditBinding((ConstraintLayout) rootView, rootLayout, actionLayout, adContainer, bottomPanel, brushPreview, btnApplyTemplate, btnBack, btnCancel, btnCloseGuide, btnCompare, btnConfirm, btnErase, btnEraser, btnGuide, btnNoTemplate, btnRedo, btnReset, btnRestore, btnTemplate, btnUndo, cutoutEditorView, eraseLayout, guideMask, guidePanel, imageContainer, layerRecycler, sizeSeekBar, templateRecycler, templatesEditorView, tipLayout, tvScanTip, undoRedoLayout);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // faceapp.photoeditor.face:id/btn_undo. It throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with the resource name appended, rather than
    // as a null field that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
