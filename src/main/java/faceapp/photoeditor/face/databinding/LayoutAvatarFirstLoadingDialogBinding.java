/*
 * Binds the layout_avatar_first_loading_dialog tree, a ConstraintLayout root holding cover images,
 * a back icon and progress or status text. inflate builds the tree and calls bind on its root.
 * bind resolves six children by id and exposes the root a second time as layoutRoot. Binding fails
 * with a NullPointerException naming the first child id that resolves to null.
 */
package faceapp.photoeditor.face.databinding;

import views.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class LayoutAvatarFirstLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarLoadingCover;

    @NonNull
    public final View avatarScanningCover;

    @NonNull
    public final AppCompatImageView iconBack;

    /**
     * Always the root view itself, not a separate child. It is the same object getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final FontTextView tipsLoading;

    /**
     * Declared as AppCompatTextView rather than FontTextView. Code using it must not assume the
     * custom font class used by the other two text fields.
     */
    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final FontTextView tvRecognizing;

    private LayoutAvatarFirstLoadingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatarLoadingCover, @NonNull View avatarScanningCover,
            @NonNull AppCompatImageView iconBack, @NonNull ConstraintLayout layoutRoot,
            @NonNull FontTextView tipsLoading, @NonNull AppCompatTextView tvProgress,
            @NonNull FontTextView tvRecognizing) {
        this.rootView = rootView;
        this.avatarLoadingCover = avatarLoadingCover;
        this.avatarScanningCover = avatarScanningCover;
        this.iconBack = iconBack;
        this.layoutRoot = layoutRoot;
        this.tipsLoading = tipsLoading;
        this.tvProgress = tvProgress;
        this.tvRecognizing = tvRecognizing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAvatarFirstLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and is not
        // attached. That suits content the caller places into a dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAvatarFirstLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent only for layout params; the addView below does the
        // attaching. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_avatar_first_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAvatarFirstLoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id naming the view just tried. Example: if
        // avatar_loading_cover is found but icon_back is not, the exception names icon_back and
        // the text-view lookups are skipped.
        missingId: {
            id = R.id.avatar_loading_cover;
            AppCompatImageView avatarLoadingCover = ChildViewFinder.findChildViewById(R.id.avatar_loading_cover, rootView);
            if (avatarLoadingCover == null) {
                break missingId;
            }

            id = R.id.avatar_scanning_cover;
            View avatarScanningCover = ChildViewFinder.findChildViewById(R.id.avatar_scanning_cover, rootView);
            if (avatarScanningCover == null) {
                break missingId;
            }

            id = R.id.icon_back;
            AppCompatImageView iconBack = ChildViewFinder.findChildViewById(R.id.icon_back, rootView);
            if (iconBack == null) {
                break missingId;
            }

            // Assigned by cast with no lookup, so it cannot cause a break. It throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.tips_loading;
            FontTextView tipsLoading = ChildViewFinder.findChildViewById(R.id.tips_loading, rootView);
            if (tipsLoading == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            AppCompatTextView tvProgress = ChildViewFinder.findChildViewById(R.id.tv_progress, rootView);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_recognizing;
            FontTextView tvRecognizing = ChildViewFinder.findChildViewById(R.id.tv_recognizing, rootView);
            if (tvRecognizing == null) {
                break missingId;
            }

            // rootView is passed both as the binding root and as layoutRoot.
            return new LayoutAvatarFirstLoadingDialogBinding((ConstraintLayout) rootView,
                    avatarLoadingCover, avatarScanningCover, iconBack, layoutRoot, tipsLoading,
                    tvProgress, tvRecognizing);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
