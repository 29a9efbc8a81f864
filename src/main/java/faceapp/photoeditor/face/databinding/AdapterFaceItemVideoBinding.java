/*
 * Holds typed references to the five named child views of the adapter_face_item_video layout and
 * to its ConstraintLayout root. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each child by ID in a fixed order, then either returns a filled holder or
 * throws an exception naming the first ID it could not find.
 */
package faceapp.photoeditor.face.databinding;

import C1.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterFaceItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final AppCompatImageView ivItemPro;

  @NonNull
  public final FontTextView tvItemName;

  @NonNull
  public final FontTextView tvItemUseCount;

  @NonNull
  public final PlayerView videoView;

  private AdapterFaceItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewItem, @NonNull AppCompatImageView ivItemPro,
      @NonNull FontTextView tvItemName, @NonNull FontTextView tvItemUseCount,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.ivItemPro = ivItemPro;
    this.tvItemName = tvItemName;
    this.tvItemUseCount = tvItemUseCount;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFaceItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFaceItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the ConstraintLayout; the parent still supplies suitable layout params, and
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.adapter_face_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFaceItemVideoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it holding the ID that failed. For
    // example, if tv_item_name is absent, the message names that ID and the videoView lookup never
    // runs.
    int id;
    missingId: {
      id = R.id.card_view_item;
      CardView cardViewItem = (CardView) ViewBindings.findChildViewById(id, rootView);
      if (cardViewItem == null) {
        break missingId;
      }

      id = R.id.iv_item_pro;
      AppCompatImageView ivItemPro = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivItemPro == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      FontTextView tvItemName = (FontTextView) ViewBindings.findChildViewById(id, rootView);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_use_count;
      FontTextView tvItemUseCount = (FontTextView) ViewBindings.findChildViewById(id, rootView);
      if (tvItemUseCount == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead.
      return new AdapterFaceItemVideoBinding((ConstraintLayout) rootView, cardViewItem, ivItemPro,
          tvItemName, tvItemUseCount, videoView);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
