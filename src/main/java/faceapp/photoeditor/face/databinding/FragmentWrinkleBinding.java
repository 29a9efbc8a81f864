/*
 * Binds the fragment_wrinkle layout, rooted at a ConstraintLayout, to a holder with typed
 * references to its mode buttons, list containers, recycler list, seek bar, switch and labels.
 * inflate creates the tree and passes it to bind. bind first resolves bottomBar and wraps it in a
 * nested SubPageBottomBarBinding, then looks up every other required id in a fixed order. The
 * first id with no view ends the lookups with a NullPointerException naming it, so the constructor
 * only ever receives a complete set. The root view is exposed both by getRoot and by the public
 * wrinkleRoot field.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;
import faceapp.photoeditor.face.widget.SwitchButton;

public final class FragmentWrinkleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view with id bottomBar, so the bar's children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final ConstraintLayout btnAuto;

  @NonNull
  public final LinearLayout btnEraser;

  @NonNull
  public final LinearLayout btnManual;

  @NonNull
  public final LinearLayout listContainerAuto;

  @NonNull
  public final LinearLayout listContainerManual;

  @NonNull
  public final RecyclerView rvWrinkleAuto;

  @NonNull
  public final SeekBarWithTextView seekbarWrinkle;

  /**
   * A separate ConstraintLayout found by the id subBottomBar; it is neither the root nor the view
   * wrapped in bottomBar.
   */
  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final SwitchButton switchToggleAuto;

  @NonNull
  public final FontTextView tvAuto;

  @NonNull
  public final View viewAuto;

  @NonNull
  public final View viewWrinkleTop;

  /**
   * Same instance as the root returned by getRoot, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout wrinkleRoot;

  private FragmentWrinkleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarBinding bottomBar, @NonNull ConstraintLayout btnAuto,
      @NonNull LinearLayout btnEraser, @NonNull LinearLayout btnManual,
      @NonNull LinearLayout listContainerAuto, @NonNull LinearLayout listContainerManual,
      @NonNull RecyclerView rvWrinkleAuto, @NonNull SeekBarWithTextView seekbarWrinkle,
      @NonNull ConstraintLayout subBottomBar, @NonNull SwitchButton switchToggleAuto,
      @NonNull FontTextView tvAuto, @NonNull View viewAuto, @NonNull View viewWrinkleTop,
      @NonNull ConstraintLayout wrinkleRoot) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAuto = btnAuto;
    this.btnEraser = btnEraser;
    this.btnManual = btnManual;
    this.listContainerAuto = listContainerAuto;
    this.listContainerManual = listContainerManual;
    this.rvWrinkleAuto = rvWrinkleAuto;
    this.seekbarWrinkle = seekbarWrinkle;
    this.subBottomBar = subBottomBar;
    this.switchToggleAuto = switchToggleAuto;
    this.tvAuto = tvAuto;
    this.viewAuto = viewAuto;
    this.viewWrinkleTop = viewWrinkleTop;
    this.wrinkleRoot = wrinkleRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrinkleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrinkleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only supplies layout params. The manual
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wrinkle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrinkleBinding bind(@NonNull View rootView) {
    // No initial value. Java's definite-assignment rule accepts its use after the block because
    // every break sets it first.
    int id;
    missingId: {
      View bottomBar = ChildViewFinder.findChildViewById(R.id.bottomBar, rootView);
      if (bottomBar == null) {
        id = R.id.bottomBar;
        break missingId;
      }
      // Built before the other lookups, so if a later id is missing this nested binding is created
      // and then dropped with the exception.
      SubPageBottomBarBinding bindingBottomBar = SubPageBottomBarBinding.bind(bottomBar);
      ConstraintLayout btnAuto = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.btnAuto, rootView);
      if (btnAuto == null) {
        id = R.id.btnAuto;
        break missingId;
      }
      LinearLayout btnEraser = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnEraser, rootView);
      if (btnEraser == null) {
        id = R.id.btnEraser;
        break missingId;
      }
      LinearLayout btnManual = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnManual, rootView);
      if (btnManual == null) {
        id = R.id.btnManual;
        break missingId;
      }
      LinearLayout listContainerAuto = (LinearLayout) ChildViewFinder.findChildViewById(R.id.listContainerAuto, rootView);
      if (listContainerAuto == null) {
        id = R.id.listContainerAuto;
        break missingId;
      }
      LinearLayout listContainerManual = (LinearLayout) ChildViewFinder.findChildViewById(R.id.listContainerManual, rootView);
      if (listContainerManual == null) {
        id = R.id.listContainerManual;
        break missingId;
      }
      RecyclerView rvWrinkleAuto = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rvWrinkleAuto, rootView);
      if (rvWrinkleAuto == null) {
        id = R.id.rvWrinkleAuto;
        break missingId;
      }
      // A view with this id but of another class makes the cast throw ClassCastException, which is
      // not turned into the missing-view message.
      SeekBarWithTextView seekbarWrinkle = (SeekBarWithTextView) ChildViewFinder.findChildViewById(R.id.seekbarWrinkle, rootView);
      if (seekbarWrinkle == null) {
        id = R.id.seekbarWrinkle;
        break missingId;
      }
      ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.subBottomBar, rootView);
      if (subBottomBar == null) {
        id = R.id.subBottomBar;
        break missingId;
      }
      SwitchButton switchToggleAuto = (SwitchButton) ChildViewFinder.findChildViewById(R.id.switchToggleAuto, rootView);
      if (switchToggleAuto == null) {
        id = R.id.switchToggleAuto;
        break missingId;
      }
      FontTextView tvAuto = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvAuto, rootView);
      if (tvAuto == null) {
        id = R.id.tvAuto;
        break missingId;
      }
      View viewAuto = ChildViewFinder.findChildViewById(R.id.viewAuto, rootView);
      if (viewAuto == null) {
        id = R.id.viewAuto;
        break missingId;
      }
      View viewWrinkleTop = ChildViewFinder.findChildViewById(R.id.viewWrinkleTop, rootView);
      if (viewWrinkleTop == null) {
        id = R.id.viewWrinkleTop;
        break missingId;
      }
      // The root is used directly and needs no null check; the cast fails if the layout root is
      // not a ConstraintLayout.
      ConstraintLayout wrinkleRoot = (ConstraintLayout) rootView;

      return new FragmentWrinkleBinding((ConstraintLayout) rootView, bindingBottomBar, btnAuto,
          btnEraser, btnManual, listContainerAuto, listContainerManual, rvWrinkleAuto,
          seekbarWrinkle, subBottomBar, switchToggleAuto, tvAuto, viewAuto, viewWrinkleTop, wrinkleRoot);
    }
    // Only reached through a break. id then holds the first required id, in lookup order, that had
    // no view, e.g. btnAuto when bottomBar exists but btnAuto does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
