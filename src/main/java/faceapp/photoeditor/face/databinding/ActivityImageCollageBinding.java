/*
 * Binds the collage result layout to typed fields in the same way as the other bindings. inflate
 * builds R.layout.activity_image_collage and always funnels its root through bind. bind resolves
 * fifteen child ids one after another and stops at the first null result. Only a full set of
 * non-null children reaches the private constructor, so the public fields are never null. A
 * missing id surfaces as a NullPointerException carrying that id's resource name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.photoproc.editview.MirrorView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ActivityImageCollageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cvThumbnailResult;

    public final FrameLayout fullScreenFragmentForPro;

    public final AppCompatImageView iconBack;

    public final AppCompatImageView iconHome;

    /**
     * Typed as MirrorView, so bind's cast fails with ClassCastException if the layout puts any
     * other view class under R.id.ivThumbnailResult.
     */
    public final MirrorView ivThumbnailResult;

    public final LinearLayout layoutSaved;

    public final FrameLayout layoutViewContainer;

    public final FrameLayout notch;

    public final AppCompatImageView resultWatermark;

    public final AppCompatImageView resultsYes;

    public final RecyclerView rvShare;

    /**
     * Stored uncast as View, like topSpace, so the layout may use any view type for these two ids.
     */
    public final View topBar;

    public final View topSpace;

    public final FontTextView tvSaveComplete;

    public final FontTextView tvSaveResult;

    /**
     * Only bind calls this, after its null checks, so no field of a constructed instance can be
     * null.
     */
    private ActivityImageCollageBinding(ConstraintLayout rootView, CardView cvThumbnailResult,
            FrameLayout fullScreenFragmentForPro, AppCompatImageView iconBack,
            AppCompatImageView iconHome, MirrorView ivThumbnailResult, LinearLayout layoutSaved,
            FrameLayout layoutViewContainer, FrameLayout notch, AppCompatImageView resultWatermark,
            AppCompatImageView resultsYes, RecyclerView rvShare, View topBar, View topSpace,
            FontTextView tvSaveComplete, FontTextView tvSaveResult) {
        this.rootView = rootView;
        this.cvThumbnailResult = cvThumbnailResult;
        this.fullScreenFragmentForPro = fullScreenFragmentForPro;
        this.iconBack = iconBack;
        this.iconHome = iconHome;
        this.ivThumbnailResult = ivThumbnailResult;
        this.layoutSaved = layoutSaved;
        this.layoutViewContainer = layoutViewContainer;
        this.notch = notch;
        this.resultWatermark = resultWatermark;
        this.resultsYes = resultsYes;
        this.rvShare = rvShare;
        this.topBar = topBar;
        this.topSpace = topSpace;
        this.tvSaveComplete = tvSaveComplete;
        this.tvSaveResult = tvSaveResult;
    }

    @Override
    
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    public static ActivityImageCollageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * Set attachToParent only together with a non-null parent, because parent.addView is then
     * called on it directly.
     */
    public static ActivityImageCollageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the inflated root itself; with true it would return
        // parent, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.activity_image_collage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so a missing child still leaves the root attached to parent when the
        // exception is thrown.
        return bind(root);
    }

    
    /**
     * rootView must be the layout's ConstraintLayout root; the casts on each child and on the root
     * raise ClassCastException for a type mismatch, which is separate from the missing-id path.
     */
    public static ActivityImageCollageBinding bind(View rootView) {
        // Any missing child leaves the block; the last looked-up id is then reported.
        int id;
        missingId: {
            // The order of lookups decides which id is reported: with both iconHome and
            // tvSaveResult absent, the break fires at iconHome and tvSaveResult is never checked.
            id = R.id.cv_thumbnail_result;
            CardView cvThumbnailResult = (CardView) ChildViewFinder.findChildView(id, rootView);
            if (cvThumbnailResult == null) {
                break missingId;
            }

            id = R.id.full_screen_fragment_for_pro;
            FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (fullScreenFragmentForPro == null) {
                break missingId;
            }

            id = R.id.iconBack;
            AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.iconHome;
            AppCompatImageView iconHome = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (iconHome == null) {
                break missingId;
            }

            id = R.id.ivThumbnailResult;
            MirrorView ivThumbnailResult = (MirrorView) ChildViewFinder.findChildView(id, rootView);
            if (ivThumbnailResult == null) {
                break missingId;
            }

            id = R.id.layoutSaved;
            LinearLayout layoutSaved = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
            if (layoutSaved == null) {
                break missingId;
            }

            id = R.id.layoutViewContainer;
            FrameLayout layoutViewContainer = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (layoutViewContainer == null) {
                break missingId;
            }

            id = R.id.notch;
            FrameLayout notch = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
            if (notch == null) {
                break missingId;
            }

            id = R.id.result_watermark;
            AppCompatImageView resultWatermark = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (resultWatermark == null) {
                break missingId;
            }

            id = R.id.results_yes;
            AppCompatImageView resultsYes = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (resultsYes == null) {
                break missingId;
            }

            id = R.id.rv_share;
            RecyclerView rvShare = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
            if (rvShare == null) {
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

            id = R.id.tvSaveComplete;
            FontTextView tvSaveComplete = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvSaveComplete == null) {
                break missingId;
            }

            // When this last lookup is the only one to fail, id already equals R.id.tvSaveResult,
            // so the message names tvSaveResult.
            id = R.id.tvSaveResult;
            FontTextView tvSaveResult = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (tvSaveResult == null) {
                break missingId;
            }

            // The success path returns from inside the labeled block, so the code after the block
            // runs only when some break has fired.
            return new ActivityImageCollageBinding((ConstraintLayout) rootView, cvThumbnailResult,
                    fullScreenFragmentForPro, iconBack, iconHome, ivThumbnailResult, layoutSaved,
                    layoutViewContainer, notch, resultWatermark, resultsYes, rvShare, topBar,
                    topSpace, tvSaveComplete, tvSaveResult);
        }
        // id still holds the value of the lookup that failed; getResourceName converts it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
