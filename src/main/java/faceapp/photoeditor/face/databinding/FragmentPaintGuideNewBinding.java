/*
 * Binds the views of a tips overlay layout into typed public final fields, with the root typed as
 * a NoClickViewGroup. The inflate overloads work as in the other bindings here: they inflate
 * without attaching, add the root to the parent only when asked, then hand it to bind. bind finds
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. One field, tipsRoot, is not looked up at all; it is the root view itself.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.NoClickViewGroup;

import binding.ViewFinder;

public final class FragmentPaintGuideNewBinding implements ViewBinding {
  @NonNull
  private final NoClickViewGroup rootView;

  @NonNull
  public final LinearLayout btnPaintTips;

  @NonNull
  public final View btnTips1;

  @NonNull
  public final View btnTips2;

  @NonNull
  public final View btnTips3;

  @NonNull
  public final CardView cardViewRemove;

  @NonNull
  public final AppCompatImageView ivEraserArrow;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final AppCompatImageView ivPaintTips;

  @NonNull
  public final LinearLayout llPaintTips;

  /**
   * Always the same object as rootView, as bind passes the root for both arguments.
   */
  @NonNull
  public final NoClickViewGroup tipsRoot;

  @NonNull
  public final FontTextView tvDesc;

  private FragmentPaintGuideNewBinding(@NonNull NoClickViewGroup rootView,
      @NonNull LinearLayout btnPaintTips, @NonNull View btnTips1, @NonNull View btnTips2,
      @NonNull View btnTips3, @NonNull CardView cardViewRemove,
      @NonNull AppCompatImageView ivEraserArrow, @NonNull LottieAnimationView ivIcon,
      @NonNull AppCompatImageView ivPaintTips, @NonNull LinearLayout llPaintTips,
      @NonNull NoClickViewGroup tipsRoot, @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.btnPaintTips = btnPaintTips;
    this.btnTips1 = btnTips1;
    this.btnTips2 = btnTips2;
    this.btnTips3 = btnTips3;
    this.cardViewRemove = cardViewRemove;
    this.ivEraserArrow = ivEraserArrow;
    this.ivIcon = ivIcon;
    this.ivPaintTips = ivPaintTips;
    this.llPaintTips = llPaintTips;
    this.tipsRoot = tipsRoot;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public NoClickViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaintGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, which bind requires.
    // A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.d5, parent, false);
    // Asking for attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaintGuideNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block to the throw. id then still holds the id that failed,
    // because each id is assigned before its lookup.
    missingId: {
      id = R.id.ea;
      LinearLayout btnPaintTips = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnPaintTips == null) {
        break missingId;
      }

      id = R.id.ev;
      View btnTips1 = ViewFinder.findChildViewById(rootView, id);
      if (btnTips1 == null) {
        break missingId;
      }

      id = R.id.ew;
      View btnTips2 = ViewFinder.findChildViewById(rootView, id);
      if (btnTips2 == null) {
        break missingId;
      }

      id = R.id.ex;
      View btnTips3 = ViewFinder.findChildViewById(rootView, id);
      if (btnTips3 == null) {
        break missingId;
      }

      id = R.id.f9;
      CardView cardViewRemove = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (cardViewRemove == null) {
        break missingId;
      }

      id = R.id.n4;
      AppCompatImageView ivEraserArrow = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivEraserArrow == null) {
        break missingId;
      }

      id = R.id.nb;
      // Cast to the Lottie animation view type, so a view of another type under this id throws
      // ClassCastException.
      LottieAnimationView ivIcon = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nw;
      AppCompatImageView ivPaintTips = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivPaintTips == null) {
        break missingId;
      }

      id = R.id.r5;
      LinearLayout llPaintTips = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llPaintTips == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it needs no null check and changes
      // nothing in id. A root that is not a NoClickViewGroup fails with ClassCastException here,
      // before tvDesc is looked up.
      NoClickViewGroup tipsRoot = (NoClickViewGroup) rootView;

      id = R.id.a3p;
      FontTextView tvDesc = (FontTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView and tipsRoot are passed as the same object, so getRoot() and tipsRoot return the
      // same view.
      return new FragmentPaintGuideNewBinding((NoClickViewGroup) rootView, btnPaintTips, btnTips1,
          btnTips2, btnTips3, cardViewRemove, ivEraserArrow, ivIcon, ivPaintTips, llPaintTips,
          tipsRoot, tvDesc);
    }
    // For example, if the btnTips2 lookup returns null, id holds R.id.ew and the message names
    // that resource; btnTips3 and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
