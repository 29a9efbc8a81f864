/*
 * Wraps a row from adapter_portrait_history: a ConstraintLayout root with an AppCompatImageView, a
 * ShapeableImageView and four FontTextViews. inflate creates the view tree and hands it to bind,
 * and bind can also be called directly on a root that was inflated elsewhere. All six children are
 * required, so a binding is constructed only when every lookup succeeds. The fields are final, so
 * a binding always reflects the tree it was built from.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterPortraitHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemPortraitSelected;

  @NonNull
  public final ShapeableImageView picImage;

  @NonNull
  public final FontTextView tvCreateTime;

  @NonNull
  public final FontTextView tvDays;

  @NonNull
  public final FontTextView tvPackCount;

  @NonNull
  public final FontTextView tvStyleName;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes only references it has
   * already checked for null.
   */
  private AdapterPortraitHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItemPortraitSelected, @NonNull ShapeableImageView picImage,
      @NonNull FontTextView tvCreateTime, @NonNull FontTextView tvDays,
      @NonNull FontTextView tvPackCount, @NonNull FontTextView tvStyleName) {
    this.rootView = rootView;
    this.ivItemPortraitSelected = ivItemPortraitSelected;
    this.picImage = picImage;
    this.tvCreateTime = tvCreateTime;
    this.tvDays = tvDays;
    this.tvPackCount = tvPackCount;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortraitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root element are not turned into layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortraitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params here, because the third argument is
    // fixed at false; attaching is done separately and throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.adapter_portrait_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortraitHistoryBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so the code after the block can report exactly which
    // view was absent.
    int id;
    missingId: {
      id = R.id.iv_item_portrait_selected;
      AppCompatImageView ivItemPortraitSelected =
          (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (ivItemPortraitSelected == null) {
        break missingId;
      }

      id = R.id.picImage;
      ShapeableImageView picImage = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      FontTextView tvCreateTime = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDays;
      FontTextView tvDays = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvPackCount;
      FontTextView tvPackCount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvPackCount == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      FontTextView tvStyleName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tvStyleName == null) {
        break missingId;
      }

      return new AdapterPortraitHistoryBinding((ConstraintLayout) rootView, ivItemPortraitSelected,
          picImage, tvCreateTime, tvDays, tvPackCount, tvStyleName);
    }
    // Only the first missing view is reported: with both tvDays and tvStyleName absent, the break
    // happens at tvDays, and tvPackCount and tvStyleName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
