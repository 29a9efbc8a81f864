/*
 * Gathers the activity_result_age_video layout into an object with one final field per required
 * child: navigation buttons, the thumbnail container and card, the saved-state row, the share list
 * and the video widget. inflate builds the tree and passes it to bind, and bind also accepts a
 * tree built elsewhere. bind looks up the twelve children in field order, each lookup nested
 * inside the success of the one before. It constructs the object only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id. The root itself must be
 * a ConstraintLayout, and getRoot returns it.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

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
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.VideoView;

public final class ActivityResultAgeVideoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnBack;

    public final AppCompatImageView btnHome;

    /**
     * A ConstraintLayout nested inside the tree, found by id like any other child and separate
     * from the rootView field.
     */
    public final ConstraintLayout clThumbnailContainer;

    public final LinearLayout layoutSaved;

    public final CardView layoutThumbnail;

    public final FrameLayout notch;

    public final AppCompatImageView resultsYes;

    public final RecyclerView shareRecyclerView;

    public final View topBar;

    public final View topSpace;

    public final FontTextView tvSaveComplete;

    /**
     * Typed as the VideoView imported from faceapp.photoeditor.face.widget, and bind casts to that
     * class, so an android.widget.VideoView under the same id would fail the cast.
     */
    public final VideoView videoView;

    /**
     * Only bind calls this, with arguments already checked non-null, so a built object always has
     * all twelve views.
     */
    private ActivityResultAgeVideoBinding(ConstraintLayout rootView, AppCompatImageView btnBack,
            AppCompatImageView btnHome, ConstraintLayout clThumbnailContainer,
            LinearLayout layoutSaved, CardView layoutThumbnail, FrameLayout notch,
            AppCompatImageView resultsYes, RecyclerView shareRecyclerView, View topBar,
            View topSpace, FontTextView tvSaveComplete, VideoView videoView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.clThumbnailContainer = clThumbnailContainer;
        this.layoutSaved = layoutSaved;
        this.layoutThumbnail = layoutThumbnail;
        this.notch = notch;
        this.resultsYes = resultsYes;
        this.shareRecyclerView = shareRecyclerView;
        this.topBar = topBar;
        this.topSpace = topSpace;
        this.tvSaveComplete = tvSaveComplete;
        this.videoView = videoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so the value handed to bind is the layout root, not the parent; when
     * attachToParent is true the root is added with addView, which needs a non-null parent.
     */
    public static ActivityResultAgeVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_result_age_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Supplies no parent and false, so the view is never added to anything here.
     */
    public static ActivityResultAgeVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityResultAgeVideoBinding bind(View rootView) {
        // Updated before each lookup, so when a lookup yields null the value left here identifies
        // the missing view.
        int id;
        // Any null result drops out of this labelled block to the throw below; only the innermost
        // branch returns.
        missingId: {
            id = R.id.btn_back;
            AppCompatImageView btnBack = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.btn_back, rootView);
            if (btnBack != null) {
                id = R.id.btn_home;
                AppCompatImageView btnHome = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.btn_home, rootView);
                if (btnHome != null) {
                    id = R.id.cl_thumbnail_container;
                    ConstraintLayout clThumbnailContainer = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.cl_thumbnail_container, rootView);
                    if (clThumbnailContainer != null) {
                        id = R.id.layout_saved;
                        LinearLayout layoutSaved = (LinearLayout) ChildViewFinder.findChildViewById(R.id.layout_saved, rootView);
                        if (layoutSaved != null) {
                            id = R.id.layout_thumbnail;
                            CardView layoutThumbnail = (CardView) ChildViewFinder.findChildViewById(R.id.layout_thumbnail, rootView);
                            if (layoutThumbnail != null) {
                                id = R.id.notch;
                                FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
                                if (notch != null) {
                                    id = R.id.results_yes;
                                    AppCompatImageView resultsYes = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.results_yes, rootView);
                                    if (resultsYes != null) {
                                        id = R.id.share_recycler_view;
                                        RecyclerView shareRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(R.id.share_recycler_view, rootView);
                                        if (shareRecyclerView != null) {
                                            id = R.id.top_bar;
                                            View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
                                            if (topBar != null) {
                                                id = R.id.top_space;
                                                View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
                                                if (topSpace != null) {
                                                    id = R.id.tv_save_complete;
                                                    FontTextView tvSaveComplete = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_save_complete, rootView);
                                                    if (tvSaveComplete != null) {
                                                        id = R.id.videoView;
                                                        VideoView videoView = (VideoView) ChildViewFinder.findChildViewById(R.id.videoView, rootView);
                                                        if (videoView != null) {
                                                            // The root cast comes last, so a root of another
                                                            // class raises ClassCastException only after all
                                                            // twelve children were found.
                                                            return new ActivityResultAgeVideoBinding((ConstraintLayout) rootView, btnBack, btnHome, clThumbnailContainer, layoutSaved, layoutThumbnail, notch, resultsYes, shareRecyclerView, topBar, topSpace, tvSaveComplete, videoView);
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
        }

        // Lookups stop at the first null, so with both btn_back and btn_home absent the message
        // reports btn_back alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
