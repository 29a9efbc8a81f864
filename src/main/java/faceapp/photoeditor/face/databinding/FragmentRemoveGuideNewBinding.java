/*
 * Binds a fixed set of child views of an inflated tips layout to public final fields, so callers
 * reach each view without their own lookups. Callers either use an inflate overload, which
 * inflates R.layout.d8 and passes the result to bind, or call bind directly on an existing view.
 * bind resolves each required id in a fixed order inside a labeled block. The first lookup that
 * returns null breaks out, and the id it tried is turned into a resource name for a
 * NullPointerException. The private constructor runs only after every lookup succeeds, so a built
 * instance never holds a null field.
 */
package faceapp.photoeditor.face.databinding;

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

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.NoClickViewGroup;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so an instance is an immutable snapshot of
 * the views found when bind ran.
 */
public final class FragmentRemoveGuideNewBinding implements ViewBinding {
  /**
   * This is the same object as tipsRoot, since bind passes the cast root for both; getRoot returns
   * it.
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
   * The three ivIcon fields are typed as LottieAnimationView, so the casts in bind succeed only if
   * the layout declares that class, or a subclass, for these ids.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final LottieAnimationView ivIconEraser;

  @NonNull
  public final LottieAnimationView ivIconRecovery;

  /**
   * Typed as ProgressBar although the nearby iv-prefixed fields are image or animation views; the
   * cast in bind must match the element the layout declares under this id.
   */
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
   * This field is not looked up by id: bind assigns the root view itself, so it needs no null
   * check and is always identical to getRoot().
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

  /**
   * The constructor is private, so instances come only from bind. Many parameters share a type,
   * such as the twelve AppCompatImageView ones. If two of them were swapped in either this list or
   * the call in bind, the code would still compile but the fields would point at the wrong views.
   */
  private FragmentRemoveGuideNewBinding(@NonNull NoClickViewGroup rootView,
      @NonNull ConstraintLayout btnAiRemoveTips, @NonNull LinearLayout btnEraserTips,
      @NonNull LinearLayout btnRecoveryTips, @NonNull LinearLayout btnRemoveTips,
      @NonNull CardView cardViewRecovery, @NonNull CardView cardViewRemove,
      @NonNull CardView cardViewRemoveEraser, @NonNull AppCompatImageView ivAiRemoveTips,
      @NonNull AppCompatImageView ivEraserArrow, @NonNull AppCompatImageView ivEraserTips,
      @NonNull LottieAnimationView ivIcon, @NonNull LottieAnimationView ivIconEraser,
      @NonNull LottieAnimationView ivIconRecovery, @NonNull ProgressBar ivPhotoTempEraser,
      @NonNull AppCompatImageView ivPlaceholderEraser,
      @NonNull AppCompatImageView ivRecoveryArrow, @NonNull AppCompatImageView ivRecoveryTips,
      @NonNull AppCompatImageView ivRemoveArrow, @NonNull AppCompatImageView ivRemoveTips,
      @NonNull AppCompatImageView ivTipsIcon, @NonNull AppCompatImageView ivTipsIconEraser,
      @NonNull AppCompatImageView ivTipsIconRecovery, @NonNull AppCompatImageView ivTryFreeTips,
      @NonNull LinearLayout llEraserTips, @NonNull LinearLayout llRecoveryTips,
      @NonNull LinearLayout llRemoveTips, @NonNull NoClickViewGroup tipsRoot,
      @NonNull FontTextView tvAiRemoveTips, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvDescEraser, @NonNull FontTextView tvDescRecovery,
      @NonNull FontTextView tvRecoveryTips, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvTitleEraser, @NonNull FontTextView tvTitleRecovery) {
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

  @Override
  @NonNull
  public NoClickViewGroup getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so LayoutInflater gives the root's layout_ attributes no LayoutParams
   * and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentRemoveGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build LayoutParams from the
    // parent without attaching anything. Attaching happens in the next step, before bind runs.
    View root = inflater.inflate(R.layout.d8, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that carries a listed id but is of another class makes its cast throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public static FragmentRemoveGuideNewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A break to this label skips the return and lands on the throw below. The block itself always
    // ends in return, so the throw is reached only through a break.
    missingId: {
      // The literal this line held (0x7f0900a2) came from another build's id table; btnAiRemoveTips is its name.
      id = R.id.btnAiRemoveTips;
      // ViewBindings.findChildViewById searches below rootView. A null result means no descendant
      // carries this id.
      ConstraintLayout btnAiRemoveTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAiRemoveTips == null) {
        break missingId;
      }

      // The lookups run in field order, so only the first absent view is reported. For example, if
      // the views for R.id.e4 and R.id.ee are both absent, id still holds R.id.e4 when the break
      // runs, and only that name reaches the message.
      id = R.id.e4;
      LinearLayout btnEraserTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEraserTips == null) {
        break missingId;
      }

      id = R.id.ee;
      LinearLayout btnRecoveryTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRecoveryTips == null) {
        break missingId;
      }

      id = R.id.ej;
      LinearLayout btnRemoveTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTips == null) {
        break missingId;
      }

      id = R.id.f8;
      CardView cardViewRecovery = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecovery == null) {
        break missingId;
      }

      id = R.id.f9;
      CardView cardViewRemove = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewRemove == null) {
        break missingId;
      }

      id = R.id.f_;
      CardView cardViewRemoveEraser = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewRemoveEraser == null) {
        break missingId;
      }

      id = R.id.mh;
      AppCompatImageView ivAiRemoveTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiRemoveTips == null) {
        break missingId;
      }

      id = R.id.n4;
      AppCompatImageView ivEraserArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEraserArrow == null) {
        break missingId;
      }

      id = R.id.n5;
      AppCompatImageView ivEraserTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEraserTips == null) {
        break missingId;
      }

      id = R.id.nb;
      LottieAnimationView ivIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nc;
      LottieAnimationView ivIconEraser = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconEraser == null) {
        break missingId;
      }

      id = R.id.nd;
      LottieAnimationView ivIconRecovery = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecovery == null) {
        break missingId;
      }

      id = R.id.o0;
      // The cast to ProgressBar applies to whatever view carries this id. A different widget class
      // there fails with ClassCastException, not through missingId.
      ProgressBar ivPhotoTempEraser = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoTempEraser == null) {
        break missingId;
      }

      id = R.id.o3;
      AppCompatImageView ivPlaceholderEraser = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderEraser == null) {
        break missingId;
      }

      id = R.id.o8;
      AppCompatImageView ivRecoveryArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveryArrow == null) {
        break missingId;
      }

      id = R.id.o9;
      AppCompatImageView ivRecoveryTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveryTips == null) {
        break missingId;
      }

      id = R.id.oa;
      AppCompatImageView ivRemoveArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveArrow == null) {
        break missingId;
      }

      id = R.id.og;
      AppCompatImageView ivRemoveTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveTips == null) {
        break missingId;
      }

      id = R.id.p3;
      AppCompatImageView ivTipsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.p4;
      AppCompatImageView ivTipsIconEraser = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIconEraser == null) {
        break missingId;
      }

      id = R.id.p5;
      AppCompatImageView ivTipsIconRecovery = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIconRecovery == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView ivTryFreeTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTryFreeTips == null) {
        break missingId;
      }

      id = R.id.qx;
      LinearLayout llEraserTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEraserTips == null) {
        break missingId;
      }

      id = R.id.r8;
      LinearLayout llRecoveryTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecoveryTips == null) {
        break missingId;
      }

      id = R.id.ra;
      LinearLayout llRemoveTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemoveTips == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. If it is not a NoClickViewGroup,
      // ClassCastException is thrown before the remaining text views are checked.
      NoClickViewGroup tipsRoot = (NoClickViewGroup) rootView;

      id = R.id.a38;
      // The lookups resume after tipsRoot. Nothing between the R.id.ra check and this assignment
      // can break, so a stale id is never reported.
      FontTextView tvAiRemoveTips = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiRemoveTips == null) {
        break missingId;
      }

      id = R.id.a3p;
      FontTextView tvDesc = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.a3q;
      FontTextView tvDescEraser = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescEraser == null) {
        break missingId;
      }

      id = R.id.a3s;
      FontTextView tvDescRecovery = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescRecovery == null) {
        break missingId;
      }

      id = R.id.a50;
      FontTextView tvRecoveryTips = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTips == null) {
        break missingId;
      }

      id = R.id.a5y;
      FontTextView tvTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.a60;
      FontTextView tvTitleEraser = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEraser == null) {
        break missingId;
      }

      id = R.id.a61;
      FontTextView tvTitleRecovery = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecovery == null) {
        break missingId;
      }

      // The constructor is reached only after all 34 id lookups returned non-null views. The root
      // is cast again here; it is the same object already stored as tipsRoot.
      return new FragmentRemoveGuideNewBinding((NoClickViewGroup) rootView, btnAiRemoveTips,
          btnEraserTips, btnRecoveryTips, btnRemoveTips, cardViewRecovery, cardViewRemove,
          cardViewRemoveEraser, ivAiRemoveTips, ivEraserArrow, ivEraserTips, ivIcon, ivIconEraser,
          ivIconRecovery, ivPhotoTempEraser, ivPlaceholderEraser, ivRecoveryArrow, ivRecoveryTips,
          ivRemoveArrow, ivRemoveTips, ivTipsIcon, ivTipsIconEraser, ivTipsIconRecovery, ivTryFreeTips,
          llEraserTips, llRecoveryTips, llRemoveTips, tipsRoot, tvAiRemoveTips, tvDesc, tvDescEraser,
          tvDescRecovery, tvRecoveryTips, tvTitle, tvTitleEraser, tvTitleRecovery);
    }
    // id holds the lookup that failed. getResourceName turns it into a package:type/entry string,
    // and it throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the view's name, rather than later as a null field
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
