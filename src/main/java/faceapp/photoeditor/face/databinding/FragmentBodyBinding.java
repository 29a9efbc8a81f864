/*
 * Binds the fragment_body layout to typed fields: inflate creates the tree and hands its
 * ConstraintLayout root to bind, which looks up ten required children by id. One of them,
 * bottomBar, is an included layout. Its view is wrapped in its own SubPageBottomBarBinding, so
 * this binding exposes that nested holder instead of the raw view. All views must be present; the
 * first missing id ends binding with a NullPointerException naming it.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class FragmentBodyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBarWithTextView autoBodySeekbar;

    /**
     * Nested binding built from the bottomBar view, giving access to the included layout's own
     * children.
     */
    @NonNull
    public final SubPageBottomBarBinding bottomBar;

    /**
     * Declared as ConstraintLayout, so the layout must use that class, or a subclass of it, for
     * this id or the cast in bind fails.
     */
    @NonNull
    public final ConstraintLayout btnBody;

    @NonNull
    public final AppCompatImageView ivAutoBody;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView rvBodyAuto;

    @NonNull
    public final RecyclerView rvBodyManual;

    @NonNull
    public final ConstraintLayout subBottomBar;

    @NonNull
    public final TextView tvAutoBody;

    /**
     * Plain View, so no cast constrains its type.
     */
    @NonNull
    public final View viewTips;

    private FragmentBodyBinding(
         @NonNull ConstraintLayout rootView,
         @NonNull SeekBarWithTextView autoBodySeekbar,
         @NonNull SubPageBottomBarBinding bottomBar,
         @NonNull ConstraintLayout btnBody,
         @NonNull AppCompatImageView ivAutoBody,
         @NonNull FrameLayout listContainer,
         @NonNull RecyclerView rvBodyAuto,
         @NonNull RecyclerView rvBodyManual,
         @NonNull ConstraintLayout subBottomBar,
         @NonNull TextView tvAutoBody,
         @NonNull View viewTips
    ) {
        this.rootView = rootView;
        this.autoBodySeekbar = autoBodySeekbar;
        this.bottomBar = bottomBar;
        this.btnBody = btnBody;
        this.ivAutoBody = ivAutoBody;
        this.listContainer = listContainer;
        this.rvBodyAuto = rvBodyAuto;
        this.rvBodyManual = rvBodyManual;
        this.subBottomBar = subBottomBar;
        this.tvAutoBody = tvAutoBody;
        this.viewTips = viewTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout root, which bind requires;
        // the parent only provides layout params here.
        View root = inflater.inflate(R.layout.fragment_body, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBodyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw after this block; id then holds the id that was
        // missing.
        missingId: {
            id = R.id.autoBodySeekbar;
            SeekBarWithTextView autoBodySeekbar =
                    (SeekBarWithTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (autoBodySeekbar == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            View bottomBar = ChildViewFinder.findChildViewById(id, rootView);
            if (bottomBar == null) {
                break missingId;
            }
            // Runs as soon as the included view is found and before later ids are checked.
            // Anything the nested bind throws propagates from here, so it surfaces before any
            // later missing id in this layout is looked at.
            SubPageBottomBarBinding bottomBarBinding = SubPageBottomBarBinding.bind(bottomBar);

            id = R.id.btnBody;
            ConstraintLayout btnBody = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (btnBody == null) {
                break missingId;
            }

            id = R.id.ivAutoBody;
            AppCompatImageView ivAutoBody = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivAutoBody == null) {
                break missingId;
            }

            id = R.id.listContainer;
            FrameLayout listContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.rvBodyAuto;
            RecyclerView rvBodyAuto = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (rvBodyAuto == null) {
                break missingId;
            }

            id = R.id.rvBodyManual;
            RecyclerView rvBodyManual = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (rvBodyManual == null) {
                break missingId;
            }

            id = R.id.subBottomBar;
            ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (subBottomBar == null) {
                break missingId;
            }

            id = R.id.tvAutoBody;
            // Typed as the platform TextView, so any TextView subclass in the layout passes the
            // cast.
            TextView tvAutoBody = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvAutoBody == null) {
                break missingId;
            }

            id = R.id.viewTips;
            View viewTips = ChildViewFinder.findChildViewById(id, rootView);
            if (viewTips == null) {
                break missingId;
            }

            // The nested binding, not the raw bottomBar view, is passed to the constructor; the
            // argument order must match its parameters.
            return new FragmentBodyBinding((ConstraintLayout) rootView, autoBodySeekbar,
                    bottomBarBinding, btnBody, ivAutoBody, listContainer, rvBodyAuto, rvBodyManual,
                    subBottomBar, tvAutoBody, viewTips);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
