/*
 * Gathers the required children of the activity_portrait_select_face layout into an object with
 * one final field per view, set once by bind and read directly by callers. inflate builds the tree
 * and passes it to bind; bind also accepts a tree built elsewhere. Lookups run in field order. The
 * progressbar_layout child is wrapped in its own LoadingBinding before the remaining lookups go
 * on, so this object holds a nested binding for that part rather than a raw view. The object
 * exists only when every lookup succeeds and the root is a ConstraintLayout.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.EditDisplayView;
import faceapp.photoeditor.face.widget.OutlineView;

public final class ActivityPortraitSelectFaceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout appAdLayoutBanner;

    public final FrameLayout fullScreenFragmentForPro;

    public final AppCompatImageView iconBack;

    public final OutlineView idOutline;

    public final FrameLayout layoutAdContainer;

    public final FrameLayout notch;

    /**
     * Nested binding built by LoadingBinding.bind from the view found under progressbar_layout, so
     * that part's children are reached through this object.
     */
    public final LoadingBinding progressbarLayout;

    public final View selectBottomGroup;

    public final EditDisplayView selectImageDisplay;

    public final View topBar;

    public final View topSpace;

    /**
     * Reached only from bind after every view has been found, so no field is ever null, and
     * progressbarLayout is already a complete LoadingBinding.
     */
    private ActivityPortraitSelectFaceBinding(ConstraintLayout rootView,
            FrameLayout appAdLayoutBanner, FrameLayout fullScreenFragmentForPro,
            AppCompatImageView iconBack, OutlineView idOutline, FrameLayout layoutAdContainer,
            FrameLayout notch, LoadingBinding progressbarLayout, View selectBottomGroup,
            EditDisplayView selectImageDisplay, View topBar, View topSpace) {
        this.rootView = rootView;
        this.appAdLayoutBanner = appAdLayoutBanner;
        this.fullScreenFragmentForPro = fullScreenFragmentForPro;
        this.iconBack = iconBack;
        this.idOutline = idOutline;
        this.layoutAdContainer = layoutAdContainer;
        this.notch = notch;
        this.progressbarLayout = progressbarLayout;
        this.selectBottomGroup = selectBottomGroup;
        this.selectImageDisplay = selectImageDisplay;
        this.topBar = topBar;
        this.topSpace = topSpace;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so the returned view is the layout root that bind needs; when
     * attachToParent is true the view is added to parent by hand, which requires a non-null
     * parent.
     */
    public static ActivityPortraitSelectFaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_portrait_select_face, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * With no parent and false, addView is skipped and the caller attaches the root itself.
     */
    public static ActivityPortraitSelectFaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPortraitSelectFaceBinding bind(View rootView) {
        // Tracks the id being looked up, so the message after the labelled block names the first
        // view that came back null.
        int id;
        missingId: {
            id = R.id.app_ad_layout_banner;
            FrameLayout appAdLayoutBanner = (FrameLayout) ChildViewFinder.findChildViewById(R.id.app_ad_layout_banner, rootView);
            if (appAdLayoutBanner != null) {
                id = R.id.full_screen_fragment_for_pro;
                FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildViewById(R.id.full_screen_fragment_for_pro, rootView);
                if (fullScreenFragmentForPro != null) {
                    id = R.id.icon_back;
                    AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.icon_back, rootView);
                    if (iconBack != null) {
                        id = R.id.id_outline;
                        OutlineView idOutline = (OutlineView) ChildViewFinder.findChildViewById(R.id.id_outline, rootView);
                        if (idOutline != null) {
                            id = R.id.layout_ad_container;
                            FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChildViewById(R.id.layout_ad_container, rootView);
                            if (layoutAdContainer != null) {
                                id = R.id.notch;
                                FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
                                if (notch != null) {
                                    id = R.id.progressbar_layout;
                                    View progressbarLayout = ChildViewFinder.findChildViewById(R.id.progressbar_layout, rootView);
                                    if (progressbarLayout != null) {
                                        // Runs before the later lookups, so an exception thrown
                                        // inside LoadingBinding.bind propagates out of this method
                                        // directly and is not turned into the missing-view message
                                        // below.
                                        LoadingBinding binding_progressbarLayout = LoadingBinding.bind(progressbarLayout);
                                        id = R.id.select_bottom_group;
                                        View selectBottomGroup = ChildViewFinder.findChildViewById(R.id.select_bottom_group, rootView);
                                        if (selectBottomGroup != null) {
                                            id = R.id.select_image_display;
                                            EditDisplayView selectImageDisplay = (EditDisplayView) ChildViewFinder.findChildViewById(R.id.select_image_display, rootView);
                                            if (selectImageDisplay != null) {
                                                id = R.id.top_bar;
                                                View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
                                                if (topBar != null) {
                                                    id = R.id.top_space;
                                                    View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
                                                    if (topSpace != null) {
                                                        // The root cast happens only after all the lookups
                                                        // pass, so a root that is not a ConstraintLayout
                                                        // fails with ClassCastException here.
                                                        return new ActivityPortraitSelectFaceBinding((ConstraintLayout) rootView, appAdLayoutBanner, fullScreenFragmentForPro, iconBack, idOutline, layoutAdContainer, notch, binding_progressbarLayout, selectBottomGroup, selectImageDisplay, topBar, topSpace);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the first missing view in lookup order is reported: if notch and top_bar are both
        // absent, the message names notch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
