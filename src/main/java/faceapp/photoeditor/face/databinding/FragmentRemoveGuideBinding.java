/*
 * Holds typed references to every view in the remove-guide layout so callers can reach them
 * without repeated ID lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each child by ID in a fixed order, casts it to the declared type and only
 * then calls the private constructor, so a returned binding never has a null field. The root must
 * be a NoClickViewGroup and is stored twice, as rootView and as tipsRoot. If any required child is
 * absent, bind throws a NullPointerException naming the first missing ID, and no binding is built.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.NoClickViewGroup;

/**
 * Every reference is final and is set once by the constructor, so a binding always reflects the
 * one view tree it was bound to; inflating the layout again needs a new binding.
 */
public final class FragmentRemoveGuideBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; it is the same object as tipsRoot because
   * bind passes the root view for both.
   */
  @NonNull
  private final NoClickViewGroup rootView;

  @NonNull
  public final ConstraintLayout btnAiRemoveTips;

  @NonNull
  public final LinearLayout btnEraserTips;

  @NonNull
  public final LinearLayout btnRecoveryTips;

  @NonNull
  public final LinearLayout btnRemoveTips;

  @NonNull
  public final CardView cardViewRecovery;

  @NonNull
  public final CardView cardViewRemove;

  @NonNull
  public final CardView cardViewRemoveEraser;

  @NonNull
  public final AppCompatImageView ivAiRemoveTips;

  @NonNull
  public final AppCompatImageView ivEraserArrow;

  @NonNull
  public final AppCompatImageView ivEraserTips;

  /**
   * The three icon fields are typed as LottieAnimationView, so bind needs the views under these
   * IDs to be that class or a subclass; any other class fails with a ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final LottieAnimationView ivIconEraser;

  @NonNull
  public final LottieAnimationView ivIconRecovery;

  @NonNull
  public final ProgressBar ivPhotoTempEraser;

  @NonNull
  public final AppCompatImageView ivPlaceholderEraser;

  @NonNull
  public final AppCompatImageView ivRecoveryArrow;

  @NonNull
  public final AppCompatImageView ivRecoveryTips;

  @NonNull
  public final AppCompatImageView ivRemoveArrow;

  @NonNull
  public final AppCompatImageView ivRemoveTips;

  @NonNull
  public final AppCompatImageView ivTipsIcon;

  @NonNull
  public final AppCompatImageView ivTipsIconEraser;

  @NonNull
  public final AppCompatImageView ivTipsIconRecovery;

  @NonNull
  public final AppCompatImageView ivTryFreeTips;

  @NonNull
  public final LinearLayout llEraserTips;

  @NonNull
  public final LinearLayout llRecoveryTips;

  @NonNull
  public final LinearLayout llRemoveTips;

  /**
   * Unlike the other public fields, not found by an ID lookup: it is the root view itself, so
   * tipsRoot == getRoot() always holds.
   */
  @NonNull
  public final NoClickViewGroup tipsRoot;

  @NonNull
  public final FontTextView tvAiRemoveTips;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvDescEraser;

  @NonNull
  public final FontTextView tvDescRecovery;

  @NonNull
  public final FontTextView tvRecoveryTips;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvTitleEraser;

  @NonNull
  public final FontTextView tvTitleRecovery;

  private FragmentRemoveGuideBinding(@NonNull NoClickViewGroup rootView,
      @NonNull ConstraintLayout btnAiRemoveTips, @NonNull LinearLayout btnEraserTips,
      @NonNull LinearLayout btnRecoveryTips, @NonNull LinearLayout btnRemoveTips,
      @NonNull CardView cardViewRecovery, @NonNull CardView cardViewRemove,
      @NonNull CardView cardViewRemoveEraser, @NonNull AppCompatImageView ivAiRemoveTips,
      @NonNull AppCompatImageView ivEraserArrow, @NonNull AppCompatImageView ivEraserTips,
      @NonNull LottieAnimationView ivIcon, @NonNull LottieAnimationView ivIconEraser,
      @NonNull LottieAnimationView ivIconRecovery, @NonNull ProgressBar ivPhotoTempEraser,
      @NonNull AppCompatImageView ivPlaceholderEraser, @NonNull AppCompatImageView ivRecoveryArrow,
      @NonNull AppCompatImageView ivRecoveryTips, @NonNull AppCompatImageView ivRemoveArrow,
      @NonNull AppCompatImageView ivRemoveTips, @NonNull AppCompatImageView ivTipsIcon,
      @NonNull AppCompatImageView ivTipsIconEraser, @NonNull AppCompatImageView ivTipsIconRecovery,
      @NonNull AppCompatImageView ivTryFreeTips, @NonNull LinearLayout llEraserTips,
      @NonNull LinearLayout llRecoveryTips, @NonNull LinearLayout llRemoveTips,
      @NonNull NoClickViewGroup tipsRoot, @NonNull FontTextView tvAiRemoveTips,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvDescEraser,
      @NonNull FontTextView tvDescRecovery, @NonNull FontTextView tvRecoveryTips,
      @NonNull FontTextView tvTitle, @NonNull FontTextView tvTitleEraser,
      @NonNull FontTextView tvTitleRecovery) {
    this.rootView = rootView;
    this.btnAiRemoveTips = btnAiRemoveTips;
    this.btnEraserTips = btnEraserTips;
    this.btnRecoveryTips = btnRecoveryTips;
    this.btnRemoveTips = btnRemoveTips;
    this.cardViewRecovery = cardViewRecovery;
    this.cardViewRemove = cardViewRemove;
    this.cardViewRemoveEraser = cardViewRemoveEraser;
    this.ivAiRemoveTips = ivAiRemoveTips;
    this.ivEraserArrow = ivEraserArrow;
    this.ivEraserTips = ivEraserTips;
    this.ivIcon = ivIcon;
    this.ivIconEraser = ivIconEraser;
    this.ivIconRecovery = ivIconRecovery;
    this.ivPhotoTempEraser = ivPhotoTempEraser;
    this.ivPlaceholderEraser = ivPlaceholderEraser;
    this.ivRecoveryArrow = ivRecoveryArrow;
    this.ivRecoveryTips = ivRecoveryTips;
    this.ivRemoveArrow = ivRemoveArrow;
    this.ivRemoveTips = ivRemoveTips;
    this.ivTipsIcon = ivTipsIcon;
    this.ivTipsIconEraser = ivTipsIconEraser;
    this.ivTipsIconRecovery = ivTipsIconRecovery;
    this.ivTryFreeTips = ivTryFreeTips;
    this.llEraserTips = llEraserTips;
    this.llRecoveryTips = llRecoveryTips;
    this.llRemoveTips = llRemoveTips;
    this.tipsRoot = tipsRoot;
    this.tvAiRemoveTips = tvAiRemoveTips;
    this.tvDesc = tvDesc;
    this.tvDescEraser = tvDescEraser;
    this.tvDescRecovery = tvDescRecovery;
    this.tvRecoveryTips = tvRecoveryTips;
    this.tvTitle = tvTitle;
    this.tvTitleEraser = tvTitleEraser;
    this.tvTitleRecovery = tvTitleRecovery;
  }

  /**
   * Typed as NoClickViewGroup rather than View, so callers get the layout's root class without
   * casting.
   */
  @Override
  @NonNull
  public NoClickViewGroup getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent the inflater has nothing to
   * build layout params from, so the root's own layout_ attributes are not applied until the
   * caller adds the view to a container.
   */
  @NonNull
  public static FragmentRemoveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it
   * directly; a null parent with true ends in a NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentRemoveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the inflater still uses parent for
    // layout params but returns the layout's own root; with true it would return parent and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_remove_guide, parent, false);
    if (attachToParent) {
      // Added after inflation and before bind, so by the time bind runs the view already sits in
      // the parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout, whether inflated here or elsewhere, but
   * rootView itself must be a NoClickViewGroup, since it is cast for both rootView and tipsRoot.
   * IDs are tried in field order and the search stops at the first one that comes back null, so
   * later IDs are never checked once an earlier one is missing.
   */
  @NonNull
  public static FragmentRemoveGuideBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each break missingId leaves the block and drops to the error code below
    // while id still holds the ID whose lookup failed; only the return inside the block skips that
    // error path.
    missingId: {
      // id is set before each lookup rather than after, so that after a break it names the failing
      // view; if btnAiRemoveTips and ivIcon are both absent, the walk stops here with id equal to
      // R.id.btnAiRemoveTips and ivIcon is never looked up.
      id = R.id.btnAiRemoveTips;
      // A null result counts as a missing view; a found view of another class is not caught here
      // and fails at this cast with a ClassCastException instead.
      ConstraintLayout btnAiRemoveTips = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnAiRemoveTips == null) {
        break missingId;
      }

      id = R.id.btnEraserTips;
      LinearLayout btnEraserTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnEraserTips == null) {
        break missingId;
      }

      id = R.id.btnRecoveryTips;
      LinearLayout btnRecoveryTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnRecoveryTips == null) {
        break missingId;
      }

      id = R.id.btnRemoveTips;
      LinearLayout btnRemoveTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (btnRemoveTips == null) {
        break missingId;
      }

      id = R.id.cardViewRecovery;
      CardView cardViewRecovery = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardViewRecovery == null) {
        break missingId;
      }

      id = R.id.cardViewRemove;
      CardView cardViewRemove = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardViewRemove == null) {
        break missingId;
      }

      id = R.id.cardViewRemoveEraser;
      CardView cardViewRemoveEraser = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardViewRemoveEraser == null) {
        break missingId;
      }

      id = R.id.ivAiRemoveTips;
      AppCompatImageView ivAiRemoveTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivAiRemoveTips == null) {
        break missingId;
      }

      id = R.id.ivEraserArrow;
      AppCompatImageView ivEraserArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivEraserArrow == null) {
        break missingId;
      }

      id = R.id.ivEraserTips;
      AppCompatImageView ivEraserTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivEraserTips == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = (LottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconEraser;
      LottieAnimationView ivIconEraser = (LottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIconEraser == null) {
        break missingId;
      }

      id = R.id.ivIconRecovery;
      LottieAnimationView ivIconRecovery = (LottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivIconRecovery == null) {
        break missingId;
      }

      id = R.id.ivPhotoTempEraser;
      ProgressBar ivPhotoTempEraser = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPhotoTempEraser == null) {
        break missingId;
      }

      id = R.id.ivPlaceholderEraser;
      AppCompatImageView ivPlaceholderEraser = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivPlaceholderEraser == null) {
        break missingId;
      }

      id = R.id.ivRecoveryArrow;
      AppCompatImageView ivRecoveryArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRecoveryArrow == null) {
        break missingId;
      }

      id = R.id.ivRecoveryTips;
      AppCompatImageView ivRecoveryTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRecoveryTips == null) {
        break missingId;
      }

      id = R.id.ivRemoveArrow;
      AppCompatImageView ivRemoveArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRemoveArrow == null) {
        break missingId;
      }

      id = R.id.ivRemoveTips;
      AppCompatImageView ivRemoveTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivRemoveTips == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      AppCompatImageView ivTipsIcon = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.ivTipsIconEraser;
      AppCompatImageView ivTipsIconEraser = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTipsIconEraser == null) {
        break missingId;
      }

      id = R.id.ivTipsIconRecovery;
      AppCompatImageView ivTipsIconRecovery = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTipsIconRecovery == null) {
        break missingId;
      }

      id = R.id.ivTryFreeTips;
      AppCompatImageView ivTryFreeTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivTryFreeTips == null) {
        break missingId;
      }

      id = R.id.llEraserTips;
      LinearLayout llEraserTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llEraserTips == null) {
        break missingId;
      }

      id = R.id.llRecoveryTips;
      LinearLayout llRecoveryTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llRecoveryTips == null) {
        break missingId;
      }

      id = R.id.llRemoveTips;
      LinearLayout llRemoveTips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llRemoveTips == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused as tipsRoot, so it can never be reported
      // as missing, but a root of another class fails this cast.
      NoClickViewGroup tipsRoot = (NoClickViewGroup) rootView;

      id = R.id.tvAiRemoveTips;
      FontTextView tvAiRemoveTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvAiRemoveTips == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescEraser;
      FontTextView tvDescEraser = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDescEraser == null) {
        break missingId;
      }

      id = R.id.tvDescRecovery;
      FontTextView tvDescRecovery = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDescRecovery == null) {
        break missingId;
      }

      id = R.id.tvRecoveryTips;
      FontTextView tvRecoveryTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvRecoveryTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleEraser;
      FontTextView tvTitleEraser = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitleEraser == null) {
        break missingId;
      }

      id = R.id.tvTitleRecovery;
      FontTextView tvTitleRecovery = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvTitleRecovery == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the rootView argument,
      // so the same view goes in twice, once as rootView and once as tipsRoot.
      return new FragmentRemoveGuideBinding((NoClickViewGroup) rootView, btnAiRemoveTips,
          btnEraserTips, btnRecoveryTips, btnRemoveTips, cardViewRecovery, cardViewRemove,
          cardViewRemoveEraser, ivAiRemoveTips, ivEraserArrow, ivEraserTips, ivIcon, ivIconEraser,
          ivIconRecovery, ivPhotoTempEraser, ivPlaceholderEraser, ivRecoveryArrow, ivRecoveryTips,
          ivRemoveArrow, ivRemoveTips, ivTipsIcon, ivTipsIconEraser, ivTipsIconRecovery,
          ivTryFreeTips, llEraserTips, llRecoveryTips, llRemoveTips, tipsRoot, tvAiRemoveTips,
          tvDesc, tvDescEraser, tvDescRecovery, tvRecoveryTips, tvTitle, tvTitleEraser,
          tvTitleRecovery);
    }
    // Turns the stored ID into its resource name in package:type/entry form, so a missing tvTitle
    // gives a message ending in id/tvTitle, prefixed by the package that owns the resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes straight through either inflate overload to the caller; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
