/*
 * Binds a screen's root ConstraintLayout, a nested SubPageBottomBarNewBinding and eight other
 * views to final fields. inflate builds the tree and passes it to bind. bind looks up each view in
 * order, throws NullPointerException naming the first missing id, and only then calls the private
 * constructor. The nested binding is built inside bind from the view found under the bottom bar
 * id. One call here therefore produces both bindings and also checks every view the nested binding
 * needs.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

import util.ViewLookup;

public final class FragmentWrinkleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included bottom bar. Its root is the view found under the bottom bar id, not
   * this screen's root.
   */
  @NonNull
  public final SubPageBottomBarNewBinding bottomBar;

  @NonNull
  public final LinearLayout btnAuto;

  @NonNull
  public final LinearLayout btnEraser;

  @NonNull
  public final LinearLayout btnManual;

  @NonNull
  public final AppCompatImageView ivAuto;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SeekBarWithTextView seekbarWrinkle;

  @NonNull
  public final ConstraintLayout subBottomBar;

  @NonNull
  public final FontTextView tvAuto;

  private FragmentWrinkleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubPageBottomBarNewBinding bottomBar, @NonNull LinearLayout btnAuto,
      @NonNull LinearLayout btnEraser, @NonNull LinearLayout btnManual,
      @NonNull AppCompatImageView ivAuto, @NonNull LinearLayout listContainer,
      @NonNull SeekBarWithTextView seekbarWrinkle, @NonNull ConstraintLayout subBottomBar,
      @NonNull FontTextView tvAuto) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAuto = btnAuto;
    this.btnEraser = btnEraser;
    this.btnManual = btnManual;
    this.ivAuto = ivAuto;
    this.listContainer = listContainer;
    this.seekbarWrinkle = seekbarWrinkle;
    this.subBottomBar = subBottomBar;
    this.tvAuto = tvAuto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the root takes no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentWrinkleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrinkleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView below is the only attach step. If the root were attached
    // here and then passed to addView, it would already have a parent.
    View root = inflater.inflate(R.layout.dn, parent, false);
    // Attaching needs a non-null parent. With null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrinkleNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, and id is updated before each one. For example, if bottomBar,
    // btnAuto and btnEraser are found but btnManual is null, the message names btnManual's id, and
    // the later views are never looked up.
    missingId: {
      id = R.id.d6;
      // Fetched as a plain View, because the nested bind below casts its own root.
      View bottomBar = ViewLookup.findChildViewById(rootView, R.id.d6);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the included layout lacks one of its
      // own views, that binding's NullPointerException propagates from here and names the inner
      // id, not anything held in this method's id variable.
      SubPageBottomBarNewBinding bottomBarBinding = SubPageBottomBarNewBinding.bind(bottomBar);

      id = R.id.dq;
      LinearLayout btnAuto = ViewLookup.findChildViewById(rootView, R.id.dq);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.e3;
      LinearLayout btnEraser = ViewLookup.findChildViewById(rootView, R.id.e3);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.e8;
      LinearLayout btnManual = ViewLookup.findChildViewById(rootView, R.id.e8);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.mj;
      AppCompatImageView ivAuto = ViewLookup.findChildViewById(rootView, R.id.mj);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.qm;
      LinearLayout listContainer = ViewLookup.findChildViewById(rootView, R.id.qm);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.z5;
      SeekBarWithTextView seekbarWrinkle = ViewLookup.findChildViewById(rootView, R.id.z5);
      if (seekbarWrinkle == null) {
        break missingId;
      }

      id = R.id.a0s;
      ConstraintLayout subBottomBar = ViewLookup.findChildViewById(rootView, R.id.a0s);
      if (subBottomBar == null) {
        break missingId;
      }

      id = R.id.a3a;
      FontTextView tvAuto = ViewLookup.findChildViewById(rootView, R.id.a3a);
      if (tvAuto == null) {
        break missingId;
      }

      // The cast requires this root to be a ConstraintLayout. Otherwise a ClassCastException is
      // thrown after every lookup has succeeded.
      return new FragmentWrinkleNewBinding((ConstraintLayout) rootView, bottomBarBinding, btnAuto,
          btnEraser, btnManual, ivAuto, listContainer, seekbarWrinkle, subBottomBar, tvAuto);
    }
    // This is reached only by a break. The stored id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
