/*
 * Gathers the required child views of the activity_portrait_result layout into one object, with
 * one typed final field per view, so callers read views from fields instead of looking them up by
 * id. A caller either calls inflate, which builds the tree and hands it to bind, or passes an
 * existing tree straight to bind. bind checks the thirteen children in a fixed order and builds
 * the object only when all of them are found. The root of the tree must be a ConstraintLayout, and
 * getRoot returns it.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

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
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.IndicatorView;

public final class ActivityPortraitResultBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so callers see the root typed as ConstraintLayout
     * rather than View.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout appAdLayoutBanner;

    public final FrameLayout fullScreenFragmentForPro;

    public final AppCompatImageView iconBack;

    public final AppCompatImageView iconHome;

    public final FontTextView imageCount;

    public final IndicatorView indicatorView;

    public final FrameLayout layoutAdContainer;

    public final LinearLayout llEditMoreSingle;

    public final FrameLayout notch;

    public final RecyclerView rvShare;

    /**
     * Typed as plain View because bind does not cast the result of this lookup, so a view of any
     * class with the top_bar id is accepted.
     */
    public final View topBar;

    public final View topSpace;

    /**
     * Filled with the view found under view_pager and cast to RecyclerView in bind; a view of
     * another class under that id makes the cast throw ClassCastException instead of the
     * missing-view NullPointerException.
     */
    public final RecyclerView viewPager;

    /**
     * Only bind calls this, and only after every argument has been checked non-null, so each
     * public field is set exactly once and never holds null.
     */
    private ActivityPortraitResultBinding(ConstraintLayout rootView,
            FrameLayout appAdLayoutBanner, FrameLayout fullScreenFragmentForPro,
            AppCompatImageView iconBack, AppCompatImageView iconHome, FontTextView imageCount,
            IndicatorView indicatorView, FrameLayout layoutAdContainer,
            LinearLayout llEditMoreSingle, FrameLayout notch, RecyclerView rvShare, View topBar,
            View topSpace, RecyclerView viewPager) {
        this.rootView = rootView;
        this.appAdLayoutBanner = appAdLayoutBanner;
        this.fullScreenFragmentForPro = fullScreenFragmentForPro;
        this.iconBack = iconBack;
        this.iconHome = iconHome;
        this.imageCount = imageCount;
        this.indicatorView = indicatorView;
        this.layoutAdContainer = layoutAdContainer;
        this.llEditMoreSingle = llEditMoreSingle;
        this.notch = notch;
        this.rvShare = rvShare;
        this.topBar = topBar;
        this.topSpace = topSpace;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the parent can still
     * supply layout parameters while the returned view stays the layout root that bind casts to
     * ConstraintLayout; the view is then added to the parent by hand. attachToParent true needs a
     * non-null parent, because addView is called on it.
     */
    public static ActivityPortraitResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_portrait_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Passes no parent and false, so addView is never reached and the caller attaches the returned
     * root itself.
     */
    public static ActivityPortraitResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPortraitResultBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so when control falls out of the labelled
        // block it names the view that was missing.
        int id;
        // A null from any lookup skips the rest of the nesting and leaves this block; only
        // thirteen successful lookups in a row reach the return inside it.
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
                        id = R.id.icon_home;
                        AppCompatImageView iconHome = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.icon_home, rootView);
                        if (iconHome != null) {
                            id = R.id.image_count;
                            FontTextView imageCount = (FontTextView) ChildViewFinder.findChildViewById(R.id.image_count, rootView);
                            if (imageCount != null) {
                                id = R.id.indicator_view;
                                IndicatorView indicatorView = (IndicatorView) ChildViewFinder.findChildViewById(R.id.indicator_view, rootView);
                                if (indicatorView != null) {
                                    id = R.id.layout_ad_container;
                                    FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChildViewById(R.id.layout_ad_container, rootView);
                                    if (layoutAdContainer != null) {
                                        id = R.id.ll_edit_more_single;
                                        LinearLayout llEditMoreSingle = (LinearLayout) ChildViewFinder.findChildViewById(R.id.ll_edit_more_single, rootView);
                                        if (llEditMoreSingle != null) {
                                            id = R.id.notch;
                                            FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
                                            if (notch != null) {
                                                id = R.id.rv_share;
                                                RecyclerView rvShare = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rv_share, rootView);
                                                if (rvShare != null) {
                                                    id = R.id.top_bar;
                                                    View topBar = ChildViewFinder.findChildViewById(R.id.top_bar, rootView);
                                                    if (topBar != null) {
                                                        id = R.id.top_space;
                                                        View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
                                                        if (topSpace != null) {
                                                            id = R.id.view_pager;
                                                            RecyclerView viewPager = (RecyclerView) ChildViewFinder.findChildViewById(R.id.view_pager, rootView);
                                                            if (viewPager != null) {
                                                                // rootView is cast only here, after all the lookups
                                                                // pass, so a root of another class throws
                                                                // ClassCastException rather than the missing-view
                                                                // error.
                                                                return new ActivityPortraitResultBinding((ConstraintLayout) rootView, appAdLayoutBanner, fullScreenFragmentForPro, iconBack, iconHome, imageCount, indicatorView, layoutAdContainer, llEditMoreSingle, notch, rvShare, topBar, topSpace, viewPager);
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
        }

        // Checks stop at the first null, so only the first missing view in lookup order is named:
        // with both icon_back and icon_home absent, the message names icon_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
