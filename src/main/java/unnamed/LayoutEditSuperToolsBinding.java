/*
 * Binds the layout_edit_super_tools layout to 31 typed child views plus its ConstraintLayout root.
 * inflate creates the tree and hands the root to bind. bind looks up each child by ID in one fixed
 * order, and only when all 31 are found does it build the object through the private constructor.
 * The first ID that is not found ends the lookups and is reported by resource name in a
 * NullPointerException, so a bound object never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Every child field is public and final and is set once in the constructor, so callers reach the
 * views through these fields instead of searching the tree again.
 */
public final class LayoutEditSuperToolsBinding implements ViewBinding {
  /**
   * This is typed ConstraintLayout because bind casts the inflated root to it; a layout whose root
   * is another type fails with ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the blur and remove names have one of these plain Views; the other is removeNewDot.
   */
  @NonNull
  public final View blurNewDot;

  /**
   * Six FrameLayout buttons (blur, edit, filter, magic AI, remove, retouch) each have an indicator
   * View and a FontTextView with the same suffix; the binding only holds them and does not link
   * them.
   */
  @NonNull
  public final FrameLayout btnBlur;

  /**
   * Unlike the six FrameLayout buttons, this one is an AppCompatImageView; its name pairs it with
   * chatTipView.
   */
  @NonNull
  public final AppCompatImageView btnChat;

  @NonNull
  public final FrameLayout btnEdit;

  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final FrameLayout btnMagicAi;

  @NonNull
  public final FrameLayout btnRemove;

  @NonNull
  public final FrameLayout btnRetouch;

  @NonNull
  public final FontTextView chatTipView;

  /**
   * The blur name has a ComposeView where edit, magic AI, remove and retouch have a RecyclerView;
   * filter has neither.
   */
  @NonNull
  public final ComposeView composeBlur;

  @NonNull
  public final View divider;

  @NonNull
  public final View indicatorBlur;

  @NonNull
  public final View indicatorEdit;

  @NonNull
  public final View indicatorFilter;

  @NonNull
  public final View indicatorMagicAi;

  @NonNull
  public final View indicatorRemove;

  @NonNull
  public final View indicatorRetouch;

  @NonNull
  public final View removeNewDot;

  /**
   * The four RecyclerViews are bound as found; nothing here sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rvEdit;

  @NonNull
  public final RecyclerView rvMagicAi;

  @NonNull
  public final RecyclerView rvRemove;

  @NonNull
  public final RecyclerView rvRetouch;

  @NonNull
  public final View tabEndAnchor;

  /**
   * Typed as HorizontalScrollView so callers can scroll it without a cast; the two anchors beside
   * it are plain Views.
   */
  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final View tabStartAnchor;

  @NonNull
  public final FontTextView tvBlur;

  @NonNull
  public final FontTextView tvEdit;

  @NonNull
  public final FontTextView tvFilter;

  @NonNull
  public final FontTextView tvMagicAi;

  @NonNull
  public final FontTextView tvRemove;

  @NonNull
  public final FontTextView tvRetouch;

  /**
   * The constructor is private, so objects come only from bind, which has already checked that no
   * argument is null. The argument order must match bind's final call.
   */
  private LayoutEditSuperToolsBinding(@NonNull ConstraintLayout rootView, @NonNull View blurNewDot, @NonNull FrameLayout btnBlur, @NonNull AppCompatImageView btnChat, @NonNull FrameLayout btnEdit, @NonNull FrameLayout btnFilter, @NonNull FrameLayout btnMagicAi, @NonNull FrameLayout btnRemove, @NonNull FrameLayout btnRetouch, @NonNull FontTextView chatTipView, @NonNull ComposeView composeBlur, @NonNull View divider, @NonNull View indicatorBlur, @NonNull View indicatorEdit, @NonNull View indicatorFilter, @NonNull View indicatorMagicAi, @NonNull View indicatorRemove, @NonNull View indicatorRetouch, @NonNull View removeNewDot, @NonNull RecyclerView rvEdit, @NonNull RecyclerView rvMagicAi, @NonNull RecyclerView rvRemove, @NonNull RecyclerView rvRetouch, @NonNull View tabEndAnchor, @NonNull HorizontalScrollView tabScrollView, @NonNull View tabStartAnchor, @NonNull FontTextView tvBlur, @NonNull FontTextView tvEdit, @NonNull FontTextView tvFilter, @NonNull FontTextView tvMagicAi, @NonNull FontTextView tvRemove, @NonNull FontTextView tvRetouch) {
    this.rootView = rootView;
    this.blurNewDot = blurNewDot;
    this.btnBlur = btnBlur;
    this.btnChat = btnChat;
    this.btnEdit = btnEdit;
    this.btnFilter = btnFilter;
    this.btnMagicAi = btnMagicAi;
    this.btnRemove = btnRemove;
    this.btnRetouch = btnRetouch;
    this.chatTipView = chatTipView;
    this.composeBlur = composeBlur;
    this.divider = divider;
    this.indicatorBlur = indicatorBlur;
    this.indicatorEdit = indicatorEdit;
    this.indicatorFilter = indicatorFilter;
    this.indicatorMagicAi = indicatorMagicAi;
    this.indicatorRemove = indicatorRemove;
    this.indicatorRetouch = indicatorRetouch;
    this.removeNewDot = removeNewDot;
    this.rvEdit = rvEdit;
    this.rvMagicAi = rvMagicAi;
    this.rvRemove = rvRemove;
    this.rvRetouch = rvRetouch;
    this.tabEndAnchor = tabEndAnchor;
    this.tabScrollView = tabScrollView;
    this.tabStartAnchor = tabStartAnchor;
    this.tvBlur = tvBlur;
    this.tvEdit = tvEdit;
    this.tvFilter = tvFilter;
    this.tvMagicAi = tvMagicAi;
    this.tvRemove = tvRemove;
    this.tvRetouch = tvRetouch;
  }

  /**
   * Returns the ConstraintLayout itself, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditSuperToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's layout
    // attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSuperToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but the root is not attached. bind
    // then runs before addView, so a missing child throws before the root joins parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_edit_super_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; each ID is searched among the views below
   * it.
   */
  @NonNull
  public static LayoutEditSuperToolsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the error path after the block can read the
    // last ID tried.
    int id;
    // A break from any lookup skips the constructor and jumps to the error path; the only other
    // way out of the block is the return.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported; for example, with both btn_chat and tv_edit absent, the message names
      // btn_chat.
      id = R.id.blur_new_dot;
      View blurNewDot = ViewBindings.findChildViewById(rootView, id);
      if (blurNewDot == null) {
        break missingId;
      }

      id = R.id.btn_blur;
      // findChildViewById is generic, so the result is cast to FrameLayout by this assignment; a
      // view with this ID but another type throws ClassCastException here instead of returning
      // null.
      FrameLayout btnBlur = ViewBindings.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      AppCompatImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      FrameLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_magic_ai;
      FrameLayout btnMagicAi = ViewBindings.findChildViewById(rootView, id);
      if (btnMagicAi == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      FrameLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_retouch;
      FrameLayout btnRetouch = ViewBindings.findChildViewById(rootView, id);
      if (btnRetouch == null) {
        break missingId;
      }

      id = R.id.chat_tip_view;
      FontTextView chatTipView = ViewBindings.findChildViewById(rootView, id);
      if (chatTipView == null) {
        break missingId;
      }

      id = R.id.compose_blur;
      // The ComposeView is only found here; no content is set on it.
      ComposeView composeBlur = ViewBindings.findChildViewById(rootView, id);
      if (composeBlur == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator_blur;
      View indicatorBlur = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBlur == null) {
        break missingId;
      }

      id = R.id.indicator_edit;
      View indicatorEdit = ViewBindings.findChildViewById(rootView, id);
      if (indicatorEdit == null) {
        break missingId;
      }

      id = R.id.indicator_filter;
      View indicatorFilter = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFilter == null) {
        break missingId;
      }

      id = R.id.indicator_magic_ai;
      View indicatorMagicAi = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMagicAi == null) {
        break missingId;
      }

      id = R.id.indicator_remove;
      View indicatorRemove = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRemove == null) {
        break missingId;
      }

      id = R.id.indicator_retouch;
      View indicatorRetouch = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRetouch == null) {
        break missingId;
      }

      id = R.id.remove_new_dot;
      View removeNewDot = ViewBindings.findChildViewById(rootView, id);
      if (removeNewDot == null) {
        break missingId;
      }

      id = R.id.rv_edit;
      RecyclerView rvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      id = R.id.rv_magic_ai;
      RecyclerView rvMagicAi = ViewBindings.findChildViewById(rootView, id);
      if (rvMagicAi == null) {
        break missingId;
      }

      id = R.id.rv_remove;
      RecyclerView rvRemove = ViewBindings.findChildViewById(rootView, id);
      if (rvRemove == null) {
        break missingId;
      }

      id = R.id.rv_retouch;
      RecyclerView rvRetouch = ViewBindings.findChildViewById(rootView, id);
      if (rvRetouch == null) {
        break missingId;
      }

      id = R.id.tab_end_anchor;
      View tabEndAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tabEndAnchor == null) {
        break missingId;
      }

      id = R.id.tab_scroll_view;
      // A view with this ID that is not a HorizontalScrollView fails with ClassCastException at
      // this assignment.
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.tab_start_anchor;
      View tabStartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tabStartAnchor == null) {
        break missingId;
      }

      id = R.id.tv_blur;
      FontTextView tvBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvBlur == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      FontTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      FontTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_magic_ai;
      FontTextView tvMagicAi = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAi == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      FontTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_retouch;
      // This is the last lookup; once tv_retouch is found, all 31 children are non-null.
      FontTextView tvRetouch = ViewBindings.findChildViewById(rootView, id);
      if (tvRetouch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a missing child
      // is reported before a wrong root type.
      return new LayoutEditSuperToolsBinding((ConstraintLayout) rootView, blurNewDot, btnBlur, btnChat, btnEdit, btnFilter, btnMagicAi, btnRemove, btnRetouch, chatTipView, composeBlur, divider, indicatorBlur, indicatorEdit, indicatorFilter, indicatorMagicAi, indicatorRemove, indicatorRetouch, removeNewDot, rvEdit, rvMagicAi, rvRemove, rvRetouch, tabEndAnchor, tabScrollView, tabStartAnchor, tvBlur, tvEdit, tvFilter, tvMagicAi, tvRemove, tvRetouch);
    }
    // getResourceName returns the package:type/entry form, so a missing rv_remove gives a message
    // ending in :id/rv_remove.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of bind and inflate need no try
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
