/*
 * Binds the fragment_image_makeup layout, which holds ten makeup editing views, a shared bottom
 * bar and two containers, to typed fields. inflate creates the tree without attaching it, adds it
 * to the parent only when asked, and then calls bind. bind resolves every child by ID in one fixed
 * sequence and casts each to its declared type. The first missing ID stops the sequence and is
 * reported by resource name. The bottom bar comes from an included layout, so it is exposed
 * through a nested SubPageBottomBarBinding rather than as a plain view.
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
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.makeup.view.BLushView;
import faceapp.photoeditor.face.makeup.view.ContactView;
import faceapp.photoeditor.face.makeup.view.ContourView;
import faceapp.photoeditor.face.makeup.view.EyeBrowsView;
import faceapp.photoeditor.face.makeup.view.EyeLashesView;
import faceapp.photoeditor.face.makeup.view.EyeLineView;
import faceapp.photoeditor.face.makeup.view.EyeShadowView;
import faceapp.photoeditor.face.makeup.view.LipsView;
import faceapp.photoeditor.face.makeup.view.MakeUpSetsView;
import faceapp.photoeditor.face.makeup.view.MoleView;

/**
 * Holds only references resolved once in bind. Every field is final, so it keeps pointing at the
 * same view objects for the binding's lifetime.
 */
public final class FragmentImageMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLushView blushView;

  /**
   * Nested binding for the included bottom bar layout. Its children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final ContactView contactView;

  @NonNull
  public final ContourView contourView;

  @NonNull
  public final EyeBrowsView eyeBrowsView;

  @NonNull
  public final EyeLashesView eyeLashesView;

  @NonNull
  public final EyeLineView eyeLineView;

  @NonNull
  public final EyeShadowView eyeshadowView;

  @NonNull
  public final LipsView lipsView;

  @NonNull
  public final MoleView moleView;

  @NonNull
  public final MakeUpSetsView setsView;

  /**
   * A separate inner ConstraintLayout, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout subBottomBar;

  /**
   * Typed as FrameLayout, so bind fails with ClassCastException if the layout declares this ID on
   * any other kind of view.
   */
  @NonNull
  public final FrameLayout viewPointsInfo;

  private FragmentImageMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLushView blushView, @NonNull SubPageBottomBarBinding bottomBar,
      @NonNull ContactView contactView, @NonNull ContourView contourView,
      @NonNull EyeBrowsView eyeBrowsView, @NonNull EyeLashesView eyeLashesView,
      @NonNull EyeLineView eyeLineView, @NonNull EyeShadowView eyeshadowView,
      @NonNull LipsView lipsView, @NonNull MoleView moleView, @NonNull MakeUpSetsView setsView,
      @NonNull ConstraintLayout subBottomBar, @NonNull FrameLayout viewPointsInfo) {
    this.rootView = rootView;
    this.blushView = blushView;
    this.bottomBar = bottomBar;
    this.contactView = contactView;
    this.contourView = contourView;
    this.eyeBrowsView = eyeBrowsView;
    this.eyeLashesView = eyeLashesView;
    this.eyeLineView = eyeLineView;
    this.eyeshadowView = eyeshadowView;
    this.lipsView = lipsView;
    this.moleView = moleView;
    this.setsView = setsView;
    this.subBottomBar = subBottomBar;
    this.viewPointsInfo = viewPointsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to ConstraintLayout.
    // Returning the parent instead would break that cast. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_image_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageMakeupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a null check after every lookup with one exit. Breaking leaves id
    // set to the failing ID, and the code after the block turns that into the error message.
    missingId: {
      id = R.id.blush_view;
      // Lookups run in this order: blush_view, bottom_bar, contactView, and so on through
      // view_points_info. If two IDs are missing, only the earlier one in this order is named.
      BLushView blushView = (BLushView) ChildViewFinder.findChildViewById(id, rootView);
      if (blushView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Builds the nested binding as soon as the bottom bar's root is found, before the later
      // lookups run. Any exception from SubPageBottomBarBinding.bind therefore surfaces ahead of
      // checks on the remaining IDs.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.contactView;
      ContactView contactView = (ContactView) ChildViewFinder.findChildViewById(id, rootView);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.contourView;
      ContourView contourView = (ContourView) ChildViewFinder.findChildViewById(id, rootView);
      if (contourView == null) {
        break missingId;
      }

      id = R.id.eyeBrowsView;
      EyeBrowsView eyeBrowsView = (EyeBrowsView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeBrowsView == null) {
        break missingId;
      }

      id = R.id.eyeLashesView;
      EyeLashesView eyeLashesView =
          (EyeLashesView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeLashesView == null) {
        break missingId;
      }

      id = R.id.eyeLineView;
      EyeLineView eyeLineView = (EyeLineView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeLineView == null) {
        break missingId;
      }

      id = R.id.eyeshadowView;
      EyeShadowView eyeshadowView =
          (EyeShadowView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeshadowView == null) {
        break missingId;
      }

      id = R.id.lipsView;
      LipsView lipsView = (LipsView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsView == null) {
        break missingId;
      }

      id = R.id.moleView;
      MoleView moleView = (MoleView) ChildViewFinder.findChildViewById(id, rootView);
      if (moleView == null) {
        break missingId;
      }

      id = R.id.setsView;
      MakeUpSetsView setsView = (MakeUpSetsView) ChildViewFinder.findChildViewById(id, rootView);
      if (setsView == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.view_points_info;
      FrameLayout viewPointsInfo = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (viewPointsInfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a ConstraintLayout. bind can also
      // be called with any view, and a root of another type throws ClassCastException here after
      // all child lookups have succeeded.
      return new FragmentImageMakeupBinding((ConstraintLayout) rootView, blushView,
          binding_bottomBar, contactView, contourView, eyeBrowsView, eyeLashesView, eyeLineView,
          eyeshadowView, lipsView, moleView, setsView, subBottomBar, viewPointsInfo);
    }
    // Example: if lipsView is the first absent view, id equals R.id.lipsView here. The
    // NullPointerException message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
