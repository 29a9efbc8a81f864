/*
 * Binds the fragment_makeup layout, giving typed access to the per-feature makeup views (blush,
 * contact, contour, brows, lashes, liner, shadow, lips, mole, sets), the sub_bottom_bar container,
 * the view_points_info frame and a nested SubPageBottomBarBinding. Both inflate overloads end in
 * bind, which looks up all thirteen required children in a fixed order. Only after every lookup
 * succeeds is the private constructor called, so every field of an instance is non-null. A missing
 * ID aborts with a NullPointerException carrying that ID's resource name.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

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
 * Stateless apart from its final view fields; getRoot returns the inflated ConstraintLayout.
 */
public final class FragmentMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLushView blushView;

  /**
   * Holds the nested binding built in bind from the bottom_bar view, not the view itself.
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

  /**
   * ID casing is uneven in this layout: eyeshadow_view is all lower case, while eyeBrows_view,
   * eyeLashes_view and eyeLine_view use mixed case, and R.id references must match each exactly.
   */
  @NonNull
  public final EyeShadowView eyeshadowView;

  @NonNull
  public final LipsView lipsView;

  @NonNull
  public final MoleView moleView;

  @NonNull
  public final MakeUpSetsView setsView;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FrameLayout viewPointsInfo;

  /**
   * Argument order must match the call at the end of bind; unlike the makeup views, the two
   * ConstraintLayout values (rootView and subBottomBar) share a type and would compile if swapped.
   */
  private FragmentMakeupBinding(@NonNull ConstraintLayout rootView, @NonNull BLushView blushView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull ContactView contactView,
      @NonNull ContourView contourView, @NonNull EyeBrowsView eyeBrowsView,
      @NonNull EyeLashesView eyeLashesView, @NonNull EyeLineView eyeLineView,
      @NonNull EyeShadowView eyeshadowView, @NonNull LipsView lipsView, @NonNull MoleView moleView,
      @NonNull MakeUpSetsView setsView, @NonNull ConstraintLayout subBottomBar,
      @NonNull FrameLayout viewPointsInfo) {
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

  /**
   * Equivalent to inflate(inflater, null, false): no parent params and no attaching.
   */
  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeupBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup first stores its ID in id, so a break leaves id naming the absent child for the
    // message after the block.
    missingId: {
      id = R.id.blush_view;
      BLushView blushView = (BLushView) ChildViewFinder.findChildViewById(id, rootView);
      if (blushView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }
      // Built as soon as bottom_bar is found, before contact_view and the later IDs are checked.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.contact_view;
      ContactView contactView = (ContactView) ChildViewFinder.findChildViewById(id, rootView);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.contour_view;
      ContourView contourView = (ContourView) ChildViewFinder.findChildViewById(id, rootView);
      if (contourView == null) {
        break missingId;
      }

      id = R.id.eyeBrows_view;
      // Each custom view is cast to its exact class, so a view of another class under the same ID
      // fails with ClassCastException instead of the missing-view error.
      EyeBrowsView eyeBrowsView = (EyeBrowsView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeBrowsView == null) {
        break missingId;
      }

      id = R.id.eyeLashes_view;
      EyeLashesView eyeLashesView = (EyeLashesView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeLashesView == null) {
        break missingId;
      }

      id = R.id.eyeLine_view;
      EyeLineView eyeLineView = (EyeLineView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeLineView == null) {
        break missingId;
      }

      id = R.id.eyeshadow_view;
      EyeShadowView eyeshadowView = (EyeShadowView) ChildViewFinder.findChildViewById(id, rootView);
      if (eyeshadowView == null) {
        break missingId;
      }

      id = R.id.lips_view;
      LipsView lipsView = (LipsView) ChildViewFinder.findChildViewById(id, rootView);
      if (lipsView == null) {
        break missingId;
      }

      id = R.id.mole_view;
      MoleView moleView = (MoleView) ChildViewFinder.findChildViewById(id, rootView);
      if (moleView == null) {
        break missingId;
      }

      id = R.id.sets_view;
      MakeUpSetsView setsView = (MakeUpSetsView) ChildViewFinder.findChildViewById(id, rootView);
      if (setsView == null) {
        break missingId;
      }

      id = R.id.sub_bottom_bar;
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.view_points_info;
      FrameLayout viewPointsInfo = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (viewPointsInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast to ConstraintLayout
      // only at this point.
      return new FragmentMakeupBinding((ConstraintLayout) rootView, blushView, binding_bottomBar,
          contactView, contourView, eyeBrowsView, eyeLashesView, eyeLineView, eyeshadowView,
          lipsView, moleView, setsView, subBottomBar, viewPointsInfo);
    }
    // Example: if lips_view and view_points_info are both absent, the chain stops at lips_view,
    // which is looked up first, and only its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
