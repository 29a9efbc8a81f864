/*
 * Binds the skip/welcome home layout, a ConstraintLayout with a skip button, a notch frame, a skin
 * list RecyclerView, a spacer view and two welcome texts, to final fields. Both inflate overloads
 * build the tree and pass its root to bind. bind checks each child in a fixed order and constructs
 * the binding only when all six are present. Otherwise it throws NullPointerException with the
 * failing id's resource name. Several ids here are camelCase and others snake_case, and bind uses
 * each exactly as declared in R.id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentHomeSkipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnSkip;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView rvSkinList;

  /**
   * Typed as plain View, so any view class under top_space_fragment is accepted.
   */
  @NonNull
  public final View topSpaceFragment;

  @NonNull
  public final FontTextView tvWelcomeFacepic;

  @NonNull
  public final FontTextView tvWelcomeTitle;

  private FragmentHomeSkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnSkip, @NonNull FrameLayout notch, @NonNull RecyclerView rvSkinList,
      @NonNull View topSpaceFragment, @NonNull FontTextView tvWelcomeFacepic,
      @NonNull FontTextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.notch = notch;
    this.rvSkinList = rvSkinList;
    this.topSpaceFragment = topSpaceFragment;
    this.tvWelcomeFacepic = tvWelcomeFacepic;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added to parent by hand below. That requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSkipBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips the return and reaches the throw, with id naming the step that
    // failed.
    missingId: {
      id = R.id.btnSkip;
      // The cast throws ClassCastException if btnSkip refers to a view that is not a FontTextView.
      FontTextView btnSkip = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.rvSkinList;
      RecyclerView rvSkinList = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (rvSkinList == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      // Not cast, so this step fails only when the view is absent.
      View topSpaceFragment = ChildViewFinder.findChildView(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      id = R.id.tvWelcomeFacepic;
      FontTextView tvWelcomeFacepic = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvWelcomeFacepic == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      FontTextView tvWelcomeTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // Only reached with all six children present. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentHomeSkipBinding((ConstraintLayout) rootView, btnSkip, notch, rvSkinList,
          topSpaceFragment, tvWelcomeFacepic, tvWelcomeTitle);
    }
    // For example, if btnSkip, notch and rvSkinList are found but top_space_fragment is not, id
    // holds R.id.top_space_fragment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
