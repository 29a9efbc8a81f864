/*
 * Binds the root ConstraintLayout of a list item layout, three AppCompatImageViews and a
 * FontTextView to final fields. inflate builds the item tree, adds it to the parent if asked, and
 * passes it to bind. bind fetches each view in order and either constructs the binding with all
 * four views non-null or throws NullPointerException naming the first id it could not find.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;

import util.ViewLookup;

public final class ItemSuperClassifyNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNewIcon;

  @NonNull
  public final AppCompatImageView ivSuperStyleIcon;

  @NonNull
  public final AppCompatImageView ivSuperTryFree;

  @NonNull
  public final FontTextView tvSuperStyleName;

  private ItemSuperClassifyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNewIcon, @NonNull AppCompatImageView ivSuperStyleIcon,
      @NonNull AppCompatImageView ivSuperTryFree, @NonNull FontTextView tvSuperStyleName) {
    this.rootView = rootView;
    this.ivNewIcon = ivNewIcon;
    this.ivSuperStyleIcon = ivSuperStyleIcon;
    this.ivSuperTryFree = ivSuperTryFree;
    this.tvSuperStyleName = tvSuperStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item root carries no container layout params.
   */
  @NonNull
  public static ItemSuperClassifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperClassifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false because the root is added
    // once, through addView below, not twice.
    View root = inflater.inflate(R.layout.e8, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperClassifyNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow a fixed order, and id is set before each one. For example, if ivNewIcon and
    // ivSuperStyleIcon are found but ivSuperTryFree is null, id holds the third id at the break,
    // that name goes into the message, and tvSuperStyleName is never looked up.
    missingId: {
      id = R.id.nt;
      AppCompatImageView ivNewIcon = ViewLookup.findChildViewById(rootView, R.id.nt);
      if (ivNewIcon == null) {
        break missingId;
      }

      id = R.id.ot;
      AppCompatImageView ivSuperStyleIcon = ViewLookup.findChildViewById(rootView, R.id.ot);
      if (ivSuperStyleIcon == null) {
        break missingId;
      }

      id = R.id.ou;
      AppCompatImageView ivSuperTryFree = ViewLookup.findChildViewById(rootView, R.id.ou);
      if (ivSuperTryFree == null) {
        break missingId;
      }

      id = R.id.a5p;
      FontTextView tvSuperStyleName = ViewLookup.findChildViewById(rootView, R.id.a5p);
      if (tvSuperStyleName == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemSuperClassifyNewBinding((ConstraintLayout) rootView, ivNewIcon,
          ivSuperStyleIcon, ivSuperTryFree, tvSuperStyleName);
    }
    // This is reached only after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
