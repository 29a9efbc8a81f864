/*
 * Binds the layout_ad_placeholder tree, whose root is a FrameLayout holding loading, banner and
 * text views. inflate builds the tree and hands its root to bind. bind resolves seven required
 * children by id and treats the root itself as appAdPlaceholder. The holder exists only when every
 * lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LayoutAdPlaceholderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout appAdLoading;

    /**
     * Always the same object as rootView. bind assigns it by casting the root, so getRoot() and
     * this field refer to one FrameLayout.
     */
    @NonNull
    public final FrameLayout appAdPlaceholder;

    @NonNull
    public final ConstraintLayout appProBanner;

    @NonNull
    public final FontTextView tvBannerUnlock;

    @NonNull
    public final FontTextView tvPlaceholderDescLock;

    @NonNull
    public final FontTextView tvTitleUnlock;

    @NonNull
    public final View viewIcon;

    @NonNull
    public final View viewTop;

    private LayoutAdPlaceholderBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout appAdLoading, @NonNull FrameLayout appAdPlaceholder,
            @NonNull ConstraintLayout appProBanner, @NonNull FontTextView tvBannerUnlock,
            @NonNull FontTextView tvPlaceholderDescLock,
            @NonNull FontTextView tvTitleUnlock, @NonNull View viewIcon,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.appAdLoading = appAdLoading;
        this.appAdPlaceholder = appAdPlaceholder;
        this.appProBanner = appProBanner;
        this.tvBannerUnlock = tvBannerUnlock;
        this.tvPlaceholderDescLock = tvPlaceholderDescLock;
        this.tvTitleUnlock = tvTitleUnlock;
        this.viewIcon = viewIcon;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching happens explicitly below.
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_ad_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below. The first null breaks out with id still set to that
        // view's id, so the message names it. Example: if app_ad_loading is found but
        // tv_banner_unlock is not, id is tv_banner_unlock at the break.
        missingId: {
            id = R.id.app_ad_loading;
            ConstraintLayout appAdLoading = ChildViewFinder.findChildViewById(R.id.app_ad_loading, rootView);
            if (appAdLoading == null) {
                break missingId;
            }

            // No lookup is needed because this view is the root, so this step cannot fail. id
            // still holds app_ad_loading here, but nothing breaks before it is reassigned.
            FrameLayout appAdPlaceholder = (FrameLayout) rootView;

            id = R.id.app_pro_banner;
            ConstraintLayout appProBanner = ChildViewFinder.findChildViewById(R.id.app_pro_banner, rootView);
            if (appProBanner == null) {
                break missingId;
            }

            id = R.id.tv_banner_unlock;
            FontTextView tvBannerUnlock = ChildViewFinder.findChildViewById(R.id.tv_banner_unlock, rootView);
            if (tvBannerUnlock == null) {
                break missingId;
            }

            id = R.id.tv_placeholder_desc_lock;
            FontTextView tvPlaceholderDescLock = ChildViewFinder.findChildViewById(R.id.tv_placeholder_desc_lock, rootView);
            if (tvPlaceholderDescLock == null) {
                break missingId;
            }

            id = R.id.tv_title_unlock;
            FontTextView tvTitleUnlock = ChildViewFinder.findChildViewById(R.id.tv_title_unlock, rootView);
            if (tvTitleUnlock == null) {
                break missingId;
            }

            id = R.id.view_icon;
            View viewIcon = ChildViewFinder.findChildViewById(R.id.view_icon, rootView);
            if (viewIcon == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = ChildViewFinder.findChildViewById(R.id.view_top, rootView);
            if (viewTop == null) {
                break missingId;
            }

            // rootView is cast a second time and passed as both the root and appAdPlaceholder. A
            // root that is not a FrameLayout would already have failed at the earlier cast.
            return new LayoutAdPlaceholderBinding((FrameLayout) rootView, appAdLoading,
                    appAdPlaceholder, appProBanner, tvBannerUnlock, tvPlaceholderDescLock,
                    tvTitleUnlock, viewIcon, viewTop);
        }
        // Runs only after a break, turning the saved id into a resource name for the exception.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
