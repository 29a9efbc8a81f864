/*
 * Turns the fragment_qa layout into a holder for its six required views. inflate creates the tree
 * and passes the root to bind, which looks up each child by id. bind stops with an exception at
 * the first missing view; otherwise it builds the holder, whose getRoot returns the
 * ConstraintLayout root.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackQa;

  @NonNull
  public final FrameLayout notch;

  /**
   * Kept as a plain View, since bind applies no cast to the qa_top_bar lookup.
   */
  @NonNull
  public final View qaTopBar;

  @NonNull
  public final RecyclerView rvQa;

  @NonNull
  public final FontTextView titleQa;

  @NonNull
  public final View topSpaceFragment;

  private FragmentQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackQa, @NonNull FrameLayout notch, @NonNull View qaTopBar,
      @NonNull RecyclerView rvQa, @NonNull FontTextView titleQa,
      @NonNull View topSpaceFragment) {
    this.rootView = rootView;
    this.ivBackQa = ivBackQa;
    this.notch = notch;
    this.qaTopBar = qaTopBar;
    this.rvQa = rvQa;
    this.titleQa = titleQa;
    this.topSpaceFragment = topSpaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent.
    // Attaching, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each block sets id first, so a null lookup breaks out with that id still set. For example, a
   * layout lacking rv_qa stops at the fourth block, and the message gives rv_qa's resource name.
   * Only the first missing view is reported.
   */
  @NonNull
  public static FragmentQaBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.iv_back_qa;
      AppCompatImageView ivBackQa = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivBackQa == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.qa_top_bar;
      View qaTopBar = ChildViewFinder.findChildViewById(id, rootView);
      if (qaTopBar == null) {
        break missingId;
      }

      id = R.id.rv_qa;
      RecyclerView rvQa = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvQa == null) {
        break missingId;
      }

      id = R.id.title_qa;
      FontTextView titleQa = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (titleQa == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentQaBinding((ConstraintLayout) rootView, ivBackQa, notch, qaTopBar, rvQa,
          titleQa, topSpaceFragment);
    }
    // Converts the id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
