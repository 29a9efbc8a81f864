/*
 * Binds the fragment_home layout to typed fields for two text views, a button-styled text view, an
 * image view and a RecyclerView. inflate builds the tree and calls bind, which looks up those five
 * children by id in order. bind stops at the first one missing with a NullPointerException naming
 * it.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnEdit;

  @NonNull
  public final AppCompatImageView ivHomeTopBanner;

  @NonNull
  public final RecyclerView recyclerHomeMore;

  @NonNull
  public final FontTextView tvHomeTopDesc;

  @NonNull
  public final FontTextView tvHomeTopTitle;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView btnEdit, @NonNull AppCompatImageView ivHomeTopBanner, @NonNull RecyclerView recyclerHomeMore, @NonNull FontTextView tvHomeTopDesc, @NonNull FontTextView tvHomeTopTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivHomeTopBanner = ivHomeTopBanner;
    this.recyclerHomeMore = recyclerHomeMore;
    this.tvHomeTopDesc = tvHomeTopDesc;
    this.tvHomeTopTitle = tvHomeTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is built on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent given, its layout params shape the root even though attaching waits for
    // addView. attachToParent true needs a non-null parent there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw can name whichever view was absent.
    int id;
    // Breaking out of this labelled block skips the return and goes straight to the throw.
    missingId: {
      id = R.id.btn_edit;
      FontTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_home_top_banner;
      AppCompatImageView ivHomeTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTopBanner == null) {
        break missingId;
      }

      id = R.id.recycler_home_more;
      RecyclerView recyclerHomeMore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHomeMore == null) {
        break missingId;
      }

      id = R.id.tv_home_top_desc;
      FontTextView tvHomeTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_home_top_title;
      FontTextView tvHomeTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTopTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout for this
      // cast.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnEdit, ivHomeTopBanner, recyclerHomeMore, tvHomeTopDesc, tvHomeTopTitle);
    }
    // If tv_home_top_title is missing, id is R.id.tv_home_top_title and the message ends with its
    // name in package:id/tv_home_top_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
