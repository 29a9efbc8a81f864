/*
 * Wraps the fragment_face layout, whose root is a CoordinatorLayout, in an object with one typed
 * field per required child. These include an app bar with a collapsing toolbar, a card and image,
 * a tab layout and a ViewPager2. inflate produces the view tree and calls bind, which checks nine
 * ids in order and either builds the binding or throws for the first missing one.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import faceapp.photoeditor.face.R;

public final class FragmentFaceBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final CardView cardBanner;
    public final CollapsingToolbarLayout ctlLayout;
    public final AppCompatImageView ivBanner;
    public final FrameLayout notch;
    /**
     * The root is typed CoordinatorLayout, not ConstraintLayout; getRoot() returns this type and
     * bind casts to it.
     */
    private final CoordinatorLayout rootView;
    public final TabLayout tabLayout;
    public final AppCompatImageView topBg;
    /**
     * This is a plain View, so bind performs no cast for it and accepts any widget under
     * top_space_fragment.
     */
    public final View topSpaceFragment;
    public final ViewPager2 viewPager;

    /**
     * Only bind calls this, after all nine lookups have returned non-null views.
     */
    private FragmentFaceBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, CardView cardBanner, CollapsingToolbarLayout ctlLayout, AppCompatImageView ivBanner, FrameLayout notch, TabLayout tabLayout, AppCompatImageView topBg, View topSpaceFragment, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardBanner = cardBanner;
        this.ctlLayout = ctlLayout;
        this.ivBanner = ivBanner;
        this.notch = notch;
        this.tabLayout = tabLayout;
        this.topBg = topBg;
        this.topSpaceFragment = topSpaceFragment;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * This inflates without a parent; the caller is responsible for placing getRoot().
     */
    public static FragmentFaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching. When attachToParent is true, parent must be
        // non-null, because addView is then called on it directly.
        View root = inflater.inflate(R.layout.fragment_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is checked only after the previous one was found, so missing views are reported in a
     * fixed order starting from app_bar_layout.
     */
    public static FragmentFaceBinding bind(View rootView) {
        // Several ids use snake_case (app_bar_layout, top_bg, top_space_fragment) while their
        // fields are camelCase. The pairing between each id and its field is fixed here, not
        // derived.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ChildViewFinder.findChildViewById(R.id.app_bar_layout, rootView);
        if (appBarLayout != null) {
            id = R.id.cardBanner;
            CardView cardBanner = (CardView) ChildViewFinder.findChildViewById(R.id.cardBanner, rootView);
            if (cardBanner != null) {
                id = R.id.ctlLayout;
                CollapsingToolbarLayout ctlLayout = (CollapsingToolbarLayout) ChildViewFinder.findChildViewById(R.id.ctlLayout, rootView);
                if (ctlLayout != null) {
                    id = R.id.ivBanner;
                    AppCompatImageView ivBanner = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivBanner, rootView);
                    if (ivBanner != null) {
                        id = R.id.notch;
                        FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
                        if (notch != null) {
                            id = R.id.tabLayout;
                            TabLayout tabLayout = (TabLayout) ChildViewFinder.findChildViewById(R.id.tabLayout, rootView);
                            if (tabLayout != null) {
                                id = R.id.top_bg;
                                AppCompatImageView topBg = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.top_bg, rootView);
                                if (topBg != null) {
                                    id = R.id.top_space_fragment;
                                    View topSpaceFragment = ChildViewFinder.findChildViewById(R.id.top_space_fragment, rootView);
                                    if (topSpaceFragment != null) {
                                        id = R.id.viewPager;
                                        ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(R.id.viewPager, rootView);
                                        if (viewPager != null) {
                                            // The CoordinatorLayout cast on rootView happens last,
                                            // so a root of another type fails only once every
                                            // child has been found.
                                            return new FragmentFaceBinding((CoordinatorLayout) rootView, appBarLayout, cardBanner, ctlLayout, ivBanner, notch, tabLayout, topBg, topSpaceFragment, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if cardBanner exists but ctlLayout does not, id was last set to R.id.ctlLayout,
        // and the exception message names ctlLayout's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
