/*
 * Binds the gallery screen's layout to typed public fields, so callers reach each child view
 * without doing their own id lookups and casts. Both inflate overloads build the tree from
 * R.layout.activity_gallery and pass its root to bind. bind looks up twenty child ids in a fixed
 * order and null-checks each result. The private constructor runs only after every lookup
 * succeeds, so an instance never has a null field. The first absent id ends binding with a
 * NullPointerException that names that id's resource.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.AnimCircleView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.MediaFoldersView;

public final class ActivityGalleryBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, already cast to ConstraintLayout there; callers
     * read it only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout btnChooseFolder;

    public final AnimCircleView circleView;

    public final ConstraintLayout clPermission;

    public final FrameLayout fullScreenContainer;

    public final AppCompatImageView icArrow;

    public final AppCompatImageView iconBack;

    public final LinearLayout llAllow;

    public final LinearLayout llPermission;

    public final FrameLayout mediaFoldersLayout;

    public final MediaFoldersView mediaFoldersView;

    public final FrameLayout notch;

    public final FontTextView openSetting;

    public final FontTextView photoFolder;

    public final RecyclerView recyclerPhoto;

    public final FrameLayout tipsPress;

    /**
     * topBar and topSpace are kept as plain View because bind never casts them, so a view of any
     * type under those ids is accepted.
     */
    public final View topBar;

    public final View topSpace;

    public final FontTextView tvAllow;

    public final FontTextView tvContent;

    public final FontTextView tvTitle;

    /**
     * Private, so bind is the only caller, and every argument has passed a null check there before
     * it arrives.
     */
    private ActivityGalleryBinding(ConstraintLayout rootView, ConstraintLayout btnChooseFolder,
            AnimCircleView circleView, ConstraintLayout clPermission,
            FrameLayout fullScreenContainer, AppCompatImageView icArrow,
            AppCompatImageView iconBack, LinearLayout llAllow, LinearLayout llPermission,
            FrameLayout mediaFoldersLayout, MediaFoldersView mediaFoldersView, FrameLayout notch,
            FontTextView openSetting, FontTextView photoFolder, RecyclerView recyclerPhoto,
            FrameLayout tipsPress, View topBar, View topSpace, FontTextView tvAllow,
            FontTextView tvContent, FontTextView tvTitle) {
        this.rootView = rootView;
        this.btnChooseFolder = btnChooseFolder;
        this.circleView = circleView;
        this.clPermission = clPermission;
        this.fullScreenContainer = fullScreenContainer;
        this.icArrow = icArrow;
        this.iconBack = iconBack;
        this.llAllow = llAllow;
        this.llPermission = llPermission;
        this.mediaFoldersLayout = mediaFoldersLayout;
        this.mediaFoldersView = mediaFoldersView;
        this.notch = notch;
        this.openSetting = openSetting;
        this.photoFolder = photoFolder;
        this.recyclerPhoto = recyclerPhoto;
        this.tipsPress = tipsPress;
        this.topBar = topBar;
        this.topSpace = topSpace;
        this.tvAllow = tvAllow;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
     * type without a cast.
     */
    @Override
    
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * Inflates with no parent and no attaching, so the root's layout parameters have nothing to
     * resolve against until a caller adds it to a container.
     */
    public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * parent may be null only when attachToParent is false; when attachToParent is true, parent is
     * dereferenced to add the root.
     */
    public static ActivityGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent; this keeps the value handed to bind correct whether or not attaching happens
        // below.
        View root = inflater.inflate(R.layout.activity_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so when a child is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    
    /**
     * Also accepts a view inflated elsewhere. rootView must be a ConstraintLayout, and each id
     * must hold a view of its field's type; otherwise a ClassCastException is thrown instead of
     * the NullPointerException below.
     */
    public static ActivityGalleryBinding bind(View rootView) {
        // Any missing child leaves the block; the last looked-up id is then reported.
        int id;
        missingId: {
            // Lookups follow field order, so when several ids are absent only the first in this
            // order is reported; if both ic_arrow and tv_title are missing, the message names
            // ic_arrow.
            id = R.id.btn_choose_folder;
            ConstraintLayout btnChooseFolder = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
            if (btnChooseFolder == null) {
                break missingId;
            }

            id = R.id.circle_view;
            AnimCircleView circleView = (AnimCircleView) ChildViewFinder.findChildView(id, rootView);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.cl_permission;
            ConstraintLayout clPermission = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
            if (clPermission == null) {
                break missingId;
            }

            id = R.id.full_screen_container;
            FrameLayout fullScreenContainer = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullScreenContainer == null) {
                break missingId;
            }

            id = R.id.ic_arrow;
            AppCompatImageView icArrow = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (icArrow == null) {
                break missingId;
            }

            id = R.id.iconBack;
            AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.ll_allow;
            LinearLayout llAllow = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
            if (llAllow == null) {
                break missingId;
            }

            id = R.id.ll_permission;
            LinearLayout llPermission = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
            if (llPermission == null) {
                break missingId;
            }

            id = R.id.media_folders_layout;
            FrameLayout mediaFoldersLayout = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (mediaFoldersLayout == null) {
                break missingId;
            }

            id = R.id.media_folders_view;
            MediaFoldersView mediaFoldersView = (MediaFoldersView) ChildViewFinder.findChildView(id, rootView);
            if (mediaFoldersView == null) {
                break missingId;
            }

            id = R.id.notch;
            FrameLayout notch = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (notch == null) {
                break missingId;
            }

            id = R.id.open_setting;
            FontTextView openSetting = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (openSetting == null) {
                break missingId;
            }

            id = R.id.photo_folder;
            FontTextView photoFolder = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (photoFolder == null) {
                break missingId;
            }

            id = R.id.recycler_photo;
            RecyclerView recyclerPhoto = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
            if (recyclerPhoto == null) {
                break missingId;
            }

            id = R.id.tips_press;
            FrameLayout tipsPress = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (tipsPress == null) {
                break missingId;
            }

            id = R.id.topBar;
            View topBar = ChildViewFinder.findChildView(id, rootView);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.topSpace;
            View topSpace = ChildViewFinder.findChildView(id, rootView);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.tv_allow;
            FontTextView tvAllow = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvAllow == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FontTextView tvContent = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvContent == null) {
                break missingId;
            }

            // If only tv_title is missing, all nineteen earlier lookups succeed, id is left
            // holding R.id.tv_title, and the break carries that value to the error code.
            id = R.id.tv_title;
            FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned non-null; the root cast happens here,
            // so a root of the wrong type fails only after every child has been found.
            return new ActivityGalleryBinding((ConstraintLayout) rootView, btnChooseFolder,
                    circleView, clPermission, fullScreenContainer, icArrow, iconBack, llAllow,
                    llPermission, mediaFoldersLayout, mediaFoldersView, notch, openSetting,
                    photoFolder, recyclerPhoto, tipsPress, topBar, topSpace, tvAllow, tvContent,
                    tvTitle);
        }
        // getResourceName turns the integer left in id into its resource name, so the message
        // names the absent layout id instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
