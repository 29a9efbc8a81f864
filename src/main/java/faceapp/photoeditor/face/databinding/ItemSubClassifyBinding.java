/*
 * Binds the item_sub_classify layout, a ConstraintLayout root holding ten required children: a
 * CardView, five ImageViews, two ProgressBars, a FontTextView and a plain border view. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up the children one by one in a
 * fixed order and returns a binding only when all ten exist. The first missing child stops the
 * search, and its id's resource name goes into a NullPointerException. Every field is final, so a
 * binding always refers to the views it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemSubClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardPic;

    @NonNull
    public final ImageView imageReload;

    @NonNull
    public final ImageView ivActiveType;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivStylePic;

    @NonNull
    public final ImageView ivTryFree;

    @NonNull
    public final ProgressBar loadingImage;

    @NonNull
    public final ProgressBar loadingMaterial;

    @NonNull
    public final FontTextView tvStyleName;

    @NonNull
    public final View viewBorder;

    /**
     * The constructor is private, so instances come only from bind, which has checked every
     * argument for null before calling it.
     */
    private ItemSubClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPic,
            @NonNull ImageView imageReload, @NonNull ImageView ivActiveType,
            @NonNull ImageView ivLevel, @NonNull ImageView ivStylePic,
            @NonNull ImageView ivTryFree, @NonNull ProgressBar loadingImage,
            @NonNull ProgressBar loadingMaterial, @NonNull FontTextView tvStyleName,
            @NonNull View viewBorder) {
        this.rootView = rootView;
        this.cardPic = cardPic;
        this.imageReload = imageReload;
        this.ivActiveType = ivActiveType;
        this.ivLevel = ivLevel;
        this.ivStylePic = ivStylePic;
        this.ivTryFree = ivTryFree;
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
    public static ItemSubClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached. It is attached only through addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_sub_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubClassifyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so a break leaves it at the first missing child.
        // For example, if iv_level and view_border are both absent, card_pic, image_reload and
        // iv_active_type succeed. The iv_level lookup then returns null, and the message names
        // iv_level; view_border is never checked.
        missingId: {
            id = R.id.card_pic;
            // Each cast in this block throws ClassCastException if the layout holds a different
            // widget type under that id. Such a failure bypasses the missing-id message.
            CardView cardPic = (CardView) ChildViewFinder.findChildView(id, rootView);
            if (cardPic == null) {
                break missingId;
            }

            id = R.id.image_reload;
            ImageView imageReload = (ImageView) ChildViewFinder.findChildView(id, rootView);
            if (imageReload == null) {
                break missingId;
            }

            id = R.id.iv_active_type;
            ImageView ivActiveType = (ImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivActiveType == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = (ImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_style_pic;
            ImageView ivStylePic = (ImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivStylePic == null) {
                break missingId;
            }

            id = R.id.iv_try_free;
            ImageView ivTryFree = (ImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivTryFree == null) {
                break missingId;
            }

            id = R.id.loading_image;
            // The two ProgressBars use separate ids, loading_image and loading_material, and each
            // must be present on its own.
            ProgressBar loadingImage = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.loading_material;
            ProgressBar loadingMaterial = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
            if (loadingMaterial == null) {
                break missingId;
            }

            id = R.id.tv_style_name;
            FontTextView tvStyleName = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvStyleName == null) {
                break missingId;
            }

            id = R.id.view_border;
            // view_border is kept as a plain View with no cast, so any view type under that id is
            // accepted.
            View viewBorder = ChildViewFinder.findChildView(id, rootView);
            if (viewBorder == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout. All ten children passed here are non-null
            // at this point.
            return new ItemSubClassifyBinding((ConstraintLayout) rootView, cardPic, imageReload,
                    ivActiveType, ivLevel, ivStylePic, ivTryFree, loadingImage, loadingMaterial,
                    tvStyleName, viewBorder);
        }
        // This runs only after a break. Resources turns the stored id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
