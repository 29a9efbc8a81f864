/*
 * Binds the item_filter layout under a ConstraintLayout root. It holds a card, a reload image, two
 * images, two progress bars, a name text and a border view. inflate builds the tree and passes its
 * root to bind. bind finds the eight children by id in field order and keeps them in final fields.
 * The first child not found ends binding with an exception naming that id, so a finished holder
 * has every field set.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStyle;

  /**
   * This field is typed ImageView rather than AppCompatImageView, so any ImageView subclass,
   * AppCompatImageView included, passes its cast.
   */
  @NonNull
  public final ImageView imageReload;

  @NonNull
  public final AppCompatImageView ivActiveType;

  @NonNull
  public final AppCompatImageView ivStylePic;

  /**
   * loadingImage and loadingMaterial are two separate ProgressBar instances with their own ids, so
   * their visibility can be set independently.
   */
  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final ProgressBar loadingMaterial;

  @NonNull
  public final FontTextView tvStyleName;

  @NonNull
  public final View viewBorder;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvStyle,
      @NonNull ImageView imageReload, @NonNull AppCompatImageView ivActiveType,
      @NonNull AppCompatImageView ivStylePic, @NonNull ProgressBar loadingImage,
      @NonNull ProgressBar loadingMaterial, @NonNull FontTextView tvStyleName,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.cvStyle = cvStyle;
    this.imageReload = imageReload;
    this.ivActiveType = ivActiveType;
    this.ivStylePic = ivStylePic;
    this.loadingImage = loadingImage;
    this.loadingMaterial = loadingMaterial;
    this.tvStyleName = tvStyleName;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // Lookup order is cvStyle, imageReload, ivActiveType, ivStylePic, loadingImage,
    // loadingMaterial, tvStyleName, viewBorder. For example, if loadingMaterial and viewBorder are
    // both absent, five lookups succeed, the break comes at loadingMaterial, and viewBorder is
    // never searched for.
    missingId: {
      id = R.id.cvStyle;
      // cvStyle needs a CardView or a subclass under this id; another type throws
      // ClassCastException rather than taking the missing path.
      CardView cvStyle = (CardView) ChildViewFinder.findChildViewById(R.id.cvStyle, rootView);
      if (cvStyle == null) {
        break missingId;
      }

      id = R.id.imageReload;
      ImageView imageReload = (ImageView) ChildViewFinder.findChildViewById(R.id.imageReload, rootView);
      if (imageReload == null) {
        break missingId;
      }

      id = R.id.ivActiveType;
      AppCompatImageView ivActiveType = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivActiveType, rootView);
      if (ivActiveType == null) {
        break missingId;
      }

      id = R.id.ivStylePic;
      AppCompatImageView ivStylePic = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivStylePic, rootView);
      if (ivStylePic == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ProgressBar loadingImage = (ProgressBar) ChildViewFinder.findChildViewById(R.id.loadingImage, rootView);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingMaterial;
      ProgressBar loadingMaterial = (ProgressBar) ChildViewFinder.findChildViewById(R.id.loadingMaterial, rootView);
      if (loadingMaterial == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      FontTextView tvStyleName = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvStyleName, rootView);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      // viewBorder is kept as a plain View with no cast, so any widget type under that id is
      // accepted.
      View viewBorder = ChildViewFinder.findChildViewById(R.id.viewBorder, rootView);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new ItemFilterBinding((ConstraintLayout) rootView, cvStyle, imageReload, ivActiveType,
          ivStylePic, loadingImage, loadingMaterial, tvStyleName, viewBorder);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout parameters. Attaching
    // is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
