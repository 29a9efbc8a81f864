/*
 * Binds the photo editing screen's layout, including one nested binding, to typed fields. inflate
 * builds R.layout.activity_image_edit and hands the root to bind. bind resolves seventeen ids in
 * order, null-checking each, and for the progressbarLayout id it wraps the found view in a
 * LoadingBinding instead of storing the view. The private constructor is reached only when every
 * lookup succeeds. The first absent id raises a NullPointerException naming that id's resource.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.EditLayoutView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityImageEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout appAdLayoutBanner;

    public final FrameLayout bottomLayoutRemoveAd;

    public final EditLayoutView editLayoutView;

    public final FrameLayout fullContainerLoadingEffect;

    public final FrameLayout fullContainerNotFace;

    public final FrameLayout fullContainerRemovePopup;

    public final FrameLayout fullContainerRemoveTips;

    public final FrameLayout fullContainerReportIssue;

    public final FrameLayout fullScreenFragmentForPro;

    public final FrameLayout layoutAdContainer;

    public final ConstraintLayout llBottomPro;

    public final CustomLottieAnimationView loading;

    /**
     * Unlike the other fields, this holds a LoadingBinding built from the view under
     * R.id.progressbarLayout, so callers reach that included layout's children through it rather
     * than through a View.
     */
    public final LoadingBinding progressbarLayout;

    public final ConstraintLayout progressbarSave;

    public final FontTextView tvGoPro;

    public final FontTextView tvProDesc;

    public final FontTextView tvProTitle;

    /**
     * Private, with bind as its only caller; each view argument has passed a null check and
     * progressbarLayout comes from LoadingBinding.bind.
     */
    private ActivityImageEditBinding(ConstraintLayout rootView, FrameLayout appAdLayoutBanner,
            FrameLayout bottomLayoutRemoveAd, EditLayoutView editLayoutView,
            FrameLayout fullContainerLoadingEffect, FrameLayout fullContainerNotFace,
            FrameLayout fullContainerRemovePopup, FrameLayout fullContainerRemoveTips,
            FrameLayout fullContainerReportIssue, FrameLayout fullScreenFragmentForPro,
            FrameLayout layoutAdContainer, ConstraintLayout llBottomPro,
            CustomLottieAnimationView loading, LoadingBinding progressbarLayout,
            ConstraintLayout progressbarSave, FontTextView tvGoPro, FontTextView tvProDesc,
            FontTextView tvProTitle) {
        this.rootView = rootView;
        this.appAdLayoutBanner = appAdLayoutBanner;
        this.bottomLayoutRemoveAd = bottomLayoutRemoveAd;
        this.editLayoutView = editLayoutView;
        this.fullContainerLoadingEffect = fullContainerLoadingEffect;
        this.fullContainerNotFace = fullContainerNotFace;
        this.fullContainerRemovePopup = fullContainerRemovePopup;
        this.fullContainerRemoveTips = fullContainerRemoveTips;
        this.fullContainerReportIssue = fullContainerReportIssue;
        this.fullScreenFragmentForPro = fullScreenFragmentForPro;
        this.layoutAdContainer = layoutAdContainer;
        this.llBottomPro = llBottomPro;
        this.loading = loading;
        this.progressbarLayout = progressbarLayout;
        this.progressbarSave = progressbarSave;
        this.tvGoPro = tvGoPro;
        this.tvProDesc = tvProDesc;
        this.tvProTitle = tvProTitle;
    }

    @Override
    
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * Inflates with a null parent and no attaching; the returned root is not yet inside any
     * container.
     */
    public static ActivityImageEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * parent must be non-null whenever attachToParent is true, since addView is then called on it;
     * with false it is only passed to the inflater.
     */
    public static ActivityImageEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root, not parent; bind
        // needs that root to find the children.
        View root = inflater.inflate(R.layout.activity_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after addView, so a missing id throws with the root already attached to parent.
        return bind(root);
    }

    
    /**
     * rootView must be a ConstraintLayout whose children match the cast types; a type mismatch
     * raises ClassCastException rather than the missing-id exception.
     */
    public static ActivityImageEditBinding bind(View rootView) {
        // Any missing child leaves the block; the last looked-up id is then reported.
        int id;
        missingId: {
            // Lookup order sets which id is reported: if both loading and tv_pro_title are absent,
            // only loading is named, because the first break ends the search.
            id = R.id.app_ad_layout_banner;
            FrameLayout appAdLayoutBanner = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (appAdLayoutBanner == null) {
                break missingId;
            }

            id = R.id.bottom_layout_remove_ad;
            FrameLayout bottomLayoutRemoveAd = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (bottomLayoutRemoveAd == null) {
                break missingId;
            }

            id = R.id.editLayoutView;
            EditLayoutView editLayoutView = (EditLayoutView) ChildViewFinder.findChildView(id, rootView);
            if (editLayoutView == null) {
                break missingId;
            }

            id = R.id.full_container_loading_effect;
            FrameLayout fullContainerLoadingEffect = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullContainerLoadingEffect == null) {
                break missingId;
            }

            id = R.id.full_container_not_face;
            FrameLayout fullContainerNotFace = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullContainerNotFace == null) {
                break missingId;
            }

            id = R.id.full_container_remove_popup;
            FrameLayout fullContainerRemovePopup = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullContainerRemovePopup == null) {
                break missingId;
            }

            id = R.id.full_container_remove_tips;
            FrameLayout fullContainerRemoveTips = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullContainerRemoveTips == null) {
                break missingId;
            }

            id = R.id.full_container_report_issue;
            FrameLayout fullContainerReportIssue = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullContainerReportIssue == null) {
                break missingId;
            }

            id = R.id.full_screen_fragment_for_pro;
            FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullScreenFragmentForPro == null) {
                break missingId;
            }

            id = R.id.layout_ad_container;
            FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (layoutAdContainer == null) {
                break missingId;
            }

            id = R.id.ll_bottom_pro;
            ConstraintLayout llBottomPro = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
            if (llBottomPro == null) {
                break missingId;
            }

            id = R.id.loading;
            CustomLottieAnimationView loading = (CustomLottieAnimationView) ChildViewFinder.findChildView(id, rootView);
            if (loading == null) {
                break missingId;
            }

            id = R.id.progressbarLayout;
            // Kept as a plain View because it is only the root handed to the nested binding; the
            // null check comes first so an absent include is reported under R.id.progressbarLayout
            // like any other id.
            View progressbarLayout = ChildViewFinder.findChildView(id, rootView);
            if (progressbarLayout == null) {
                break missingId;
            }
            // An exception thrown by LoadingBinding.bind is not a break, so it propagates directly
            // and skips the missing-id message below.
            LoadingBinding binding_progressbarLayout = LoadingBinding.bind(progressbarLayout);

            id = R.id.progressbarSave;
            ConstraintLayout progressbarSave = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
            if (progressbarSave == null) {
                break missingId;
            }

            id = R.id.tv_go_pro;
            FontTextView tvGoPro = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvGoPro == null) {
                break missingId;
            }

            id = R.id.tv_pro_desc;
            FontTextView tvProDesc = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvProDesc == null) {
                break missingId;
            }

            // If this last lookup alone fails, id equals R.id.tv_pro_title when the break fires,
            // and that name goes into the message.
            id = R.id.tv_pro_title;
            FontTextView tvProTitle = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvProTitle == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root is cast here, and the
            // nested binding is passed in place of the raw progressbarLayout view.
            return new ActivityImageEditBinding((ConstraintLayout) rootView, appAdLayoutBanner,
                    bottomLayoutRemoveAd, editLayoutView, fullContainerLoadingEffect,
                    fullContainerNotFace, fullContainerRemovePopup, fullContainerRemoveTips,
                    fullContainerReportIssue, fullScreenFragmentForPro, layoutAdContainer,
                    llBottomPro, loading, binding_progressbarLayout, progressbarSave, tvGoPro,
                    tvProDesc, tvProTitle);
        }
        // id holds the failing lookup's value; getResourceName gives its readable name so the
        // message identifies which layout id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
