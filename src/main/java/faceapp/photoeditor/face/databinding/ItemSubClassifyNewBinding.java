/*
 * Binds the item_sub_classify_new layout, whose ConstraintLayout root is also exposed as
 * enhanceRoot, plus nine required children: images, two ProgressBars, a FontTextView and a border
 * view. The inflate overloads inflate the layout and delegate to bind. bind casts the root, then
 * looks up the children in a fixed order. It returns a binding only if all are present and
 * otherwise throws, naming the first missing id. Several image fields use AppCompatImageView or
 * ShapeableImageView, so the layout must declare exactly those types or bind fails with a
 * ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemSubClassifyNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout enhanceRoot;

    @NonNull
    public final ImageView imageReload;

    @NonNull
    public final AppCompatImageView ivActiveType;

    @NonNull
    public final AppCompatImageView ivLevel;

    @NonNull
    public final ShapeableImageView ivStylePic;

    @NonNull
    public final AppCompatImageView ivTryFree;

    @NonNull
    public final ProgressBar loadingImage;

    @NonNull
    public final ProgressBar loadingMaterial;

    @NonNull
    public final FontTextView tvStyleName;

    @NonNull
    public final View viewBorder;

    /**
     * The constructor is private, so a binding exists only after bind has resolved and
     * null-checked every view it passes in.
     */
    private ItemSubClassifyNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout enhanceRoot, @NonNull ImageView imageReload,
            @NonNull AppCompatImageView ivActiveType, @NonNull AppCompatImageView ivLevel,
            @NonNull ShapeableImageView ivStylePic, @NonNull AppCompatImageView ivTryFree,
            @NonNull ProgressBar loadingImage, @NonNull ProgressBar loadingMaterial,
            @NonNull FontTextView tvStyleName, @NonNull View viewBorder) {
        this.rootView = rootView;
        this.enhanceRoot = enhanceRoot;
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
    public static ItemSubClassifyNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubClassifyNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching, and the explicit addView below attaches
        // the root. With attachToParent true, a null parent makes that call throw.
        View root = inflater.inflate(R.layout.item_sub_classify_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubClassifyNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so a break leaves it naming the first child not
        // found. For example, if iv_style_pic is missing, image_reload, iv_active_type and
        // iv_level succeed first. The message then names iv_style_pic, and the lookups after it
        // never run.
        missingId: {
            // enhanceRoot is the root itself, not a child, so enhanceRoot and getRoot() are the
            // same object. A non-ConstraintLayout root throws ClassCastException here, before any
            // lookup.
            ConstraintLayout enhanceRoot = (ConstraintLayout) rootView;

            id = R.id.image_reload;
            ImageView imageReload = (ImageView) ChildViewFinder.findChildView(id, rootView);
            if (imageReload == null) {
                break missingId;
            }

            id = R.id.iv_active_type;
            // Unlike the ImageView casts in the other sub-classify binding, these need
            // AppCompatImageView. A plain ImageView under this id would throw ClassCastException.
            AppCompatImageView ivActiveType = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivActiveType == null) {
                break missingId;
            }

            id = R.id.iv_level;
            AppCompatImageView ivLevel = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_style_pic;
            // The cast requires a ShapeableImageView. Any other image view type under iv_style_pic
            // throws ClassCastException rather than producing the missing-id message.
            ShapeableImageView ivStylePic = (ShapeableImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivStylePic == null) {
                break missingId;
            }

            id = R.id.iv_try_free;
            AppCompatImageView ivTryFree = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (ivTryFree == null) {
                break missingId;
            }

            id = R.id.loading_image;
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
            // view_border is held as a plain View, so its lookup can fail only by being absent,
            // never by type.
            View viewBorder = ChildViewFinder.findChildView(id, rootView);
            if (viewBorder == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, which refers to the same object as
            // enhanceRoot.
            return new ItemSubClassifyNewBinding((ConstraintLayout) rootView, enhanceRoot,
                    imageReload, ivActiveType, ivLevel, ivStylePic, ivTryFree, loadingImage,
                    loadingMaterial, tvStyleName, viewBorder);
        }
        // Reached only through a break. getResourceName turns the stored id into its
        // package:type/entry name so the exception identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
