/*
 * Binds the fragment_language layout, exposing its back and ok buttons, the layout_ad and notch
 * containers, the title bar and the RecyclerView as typed fields. Inflation goes through the
 * three-argument inflate, which hands the new tree to bind. bind checks the eight required
 * children in a fixed order and builds the binding only if all are present; otherwise it throws,
 * naming the first absent ID.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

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

public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * bind casts the root to this type after all lookups, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final AppCompatImageView ok;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View topSpaceFragment;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout layoutAd, @NonNull FrameLayout notch,
      @NonNull AppCompatImageView ok, @NonNull RecyclerView recyclerView,
      @NonNull FontTextView title, @NonNull ConstraintLayout titleBar,
      @NonNull View topSpaceFragment) {
    this.rootView = rootView;
    this.back = back;
    this.layoutAd = layoutAd;
    this.notch = notch;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleBar = titleBar;
    this.topSpaceFragment = topSpaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without parent layout
   * params.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here; attaching happens only through the addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step writes id before its lookup; a null result breaks out with id still naming the
    // absent view.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatImageView ok = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ok == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      // No cast here, unlike the other lookups, because the field is declared as View.
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root class would
      // be.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, back, layoutAd, notch, ok,
          recyclerView, title, titleBar, topSpaceFragment);
    }
    // For example, a layout that has back, layout_ad, notch, ok, recyclerView and title but no
    // title_bar fails here, and the message carries title_bar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
