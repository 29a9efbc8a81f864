/*
 * Binds the fragment_loading layout: a close icon, a CustomLottieAnimationView with
 * loading_progress and loading_desc text, a go-pro button, notch and top spacer views, and three
 * numbered groups of desc, ic_front and ll_desc views. Callers either use one of the inflate
 * overloads or pass an existing tree to bind; both paths end in bind. bind must find all sixteen
 * required children before the private constructor runs. Every field is therefore non-null and
 * final for the life of the binding, and a layout missing any ID fails at once with an exception
 * that names it.
 */
package faceapp.photoeditor.face.databinding;

import viewutils.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's top element must
   * be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnGoPro;

  /**
   * desc1 to desc3, icFront1 to icFront3 and llDesc1 to llDesc3 are separate fields, not arrays,
   * so code that handles a whole group must name each member.
   */
  @NonNull
  public final FontTextView desc1;

  @NonNull
  public final FontTextView desc2;

  @NonNull
  public final FontTextView desc3;

  @NonNull
  public final AppCompatImageView icFront1;

  @NonNull
  public final AppCompatImageView icFront2;

  @NonNull
  public final AppCompatImageView icFront3;

  @NonNull
  public final AppCompatImageView iconCloseLoading;

  @NonNull
  public final LinearLayout llDesc1;

  @NonNull
  public final LinearLayout llDesc2;

  @NonNull
  public final LinearLayout llDesc3;

  @NonNull
  public final FontTextView loadingDesc;

  /**
   * bind casts to this exact class, so a view of any other class under loading_lottie fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomLottieAnimationView loadingLottie;

  @NonNull
  public final FontTextView loadingProgress;

  @NonNull
  public final FrameLayout notch;

  /**
   * Declared as plain View, so bind looks it up without a cast.
   */
  @NonNull
  public final View topSpaceFragment;

  /**
   * Parameter order must match the call at the end of bind. Swapping two parameters of the same
   * type, such as desc1 and desc2 or llDesc2 and llDesc3, would still compile but bind each field
   * to the wrong view.
   */
  private FragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnGoPro, @NonNull FontTextView desc1, @NonNull FontTextView desc2,
      @NonNull FontTextView desc3, @NonNull AppCompatImageView icFront1,
      @NonNull AppCompatImageView icFront2, @NonNull AppCompatImageView icFront3,
      @NonNull AppCompatImageView iconCloseLoading, @NonNull LinearLayout llDesc1,
      @NonNull LinearLayout llDesc2, @NonNull LinearLayout llDesc3,
      @NonNull FontTextView loadingDesc, @NonNull CustomLottieAnimationView loadingLottie,
      @NonNull FontTextView loadingProgress, @NonNull FrameLayout notch,
      @NonNull View topSpaceFragment) {
    this.rootView = rootView;
    this.btnGoPro = btnGoPro;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.icFront1 = icFront1;
    this.icFront2 = icFront2;
    this.icFront3 = icFront3;
    this.iconCloseLoading = iconCloseLoading;
    this.llDesc1 = llDesc1;
    this.llDesc2 = llDesc2;
    this.llDesc3 = llDesc3;
    this.loadingDesc = loadingDesc;
    this.loadingLottie = loadingLottie;
    this.loadingProgress = loadingProgress;
    this.notch = notch;
    this.topSpaceFragment = topSpaceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to add the root to a
   * container.
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView then attaches it, so attachToParent
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required ID must be present; there are no optional views in this binding.
   */
  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The sixteen lookups run in field order; id always holds the ID of the lookup in progress, so
    // a break leaves the failing ID in it.
    missingId: {
      id = R.id.btn_go_pro;
      FontTextView btnGoPro = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (btnGoPro == null) {
        break missingId;
      }

      id = R.id.desc1;
      FontTextView desc1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      FontTextView desc2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      FontTextView desc3 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.ic_front1;
      AppCompatImageView icFront1 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (icFront1 == null) {
        break missingId;
      }

      id = R.id.ic_front2;
      AppCompatImageView icFront2 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (icFront2 == null) {
        break missingId;
      }

      id = R.id.ic_front3;
      AppCompatImageView icFront3 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (icFront3 == null) {
        break missingId;
      }

      id = R.id.icon_close_loading;
      AppCompatImageView iconCloseLoading = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconCloseLoading == null) {
        break missingId;
      }

      id = R.id.ll_desc1;
      LinearLayout llDesc1 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llDesc1 == null) {
        break missingId;
      }

      id = R.id.ll_desc2;
      LinearLayout llDesc2 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llDesc2 == null) {
        break missingId;
      }

      id = R.id.ll_desc3;
      LinearLayout llDesc3 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (llDesc3 == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      FontTextView loadingDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      // Same pattern as the others: a null result means the ID is absent, and a non-null view of
      // the wrong class fails on the cast.
      CustomLottieAnimationView loadingLottie = (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      FontTextView loadingProgress = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.top_space_fragment;
      // Last lookup; getting past its null check means all sixteen required children were found.
      View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
      if (topSpaceFragment == null) {
        break missingId;
      }

      // The root cast happens here, after every child check, so a missing child is reported ahead
      // of a wrong root class.
      return new FragmentLoadingBinding((ConstraintLayout) rootView, btnGoPro, desc1, desc2, desc3,
          icFront1, icFront2, icFront3, iconCloseLoading, llDesc1, llDesc2, llDesc3, loadingDesc,
          loadingLottie, loadingProgress, notch, topSpaceFragment);
    }
    // Example: if ll_desc2 and notch are both absent, the chain breaks at ll_desc2, the ninth
    // lookup being the earlier of the two, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, in the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
