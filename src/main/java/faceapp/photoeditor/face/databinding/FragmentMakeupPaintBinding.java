/*
 * Binds the views of the makeup-paint layout into one immutable holder, with a typed final field
 * for every required child. Callers either use an inflate overload, which always ends in bind, or
 * pass an already inflated root straight to bind. bind looks up each child by id in a fixed order
 * and casts it to its widget type. It builds the holder only after every lookup returned non-null;
 * the first absent view aborts with a NullPointerException naming its resource. The fields come in
 * four parallel sets (base, glitter, liner, makeup), each with an icon, a remove icon, a list, a
 * label, a view and a line view.
 */
package faceapp.photoeditor.face.databinding;

import helpers.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Holds references only: no listener, adapter or other state is set up here, so each field stays
 * exactly the view found at bind time.
 */
public final class FragmentMakeupPaintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SubPageBottomBarBinding bottomBar;
    @NonNull
    public final AppCompatImageView ivBase;
    @NonNull
    public final AppCompatImageView ivGlitter;
    @NonNull
    public final AppCompatImageView ivLiner;
    @NonNull
    public final AppCompatImageView ivMakeup;
    @NonNull
    public final AppCompatImageView ivRemoveBase;
    @NonNull
    public final AppCompatImageView ivRemoveGlitter;
    @NonNull
    public final AppCompatImageView ivRemoveLiner;
    @NonNull
    public final AppCompatImageView ivRemoveMakeup;
    @NonNull
    public final RecyclerView rvPaintBase;
    @NonNull
    public final RecyclerView rvPaintGlitter;
    @NonNull
    public final RecyclerView rvPaintLiner;
    @NonNull
    public final RecyclerView rvPaintMakeup;
    @NonNull
    public final ConstraintLayout subBottomBar;
    @NonNull
    public final View topView;
    @NonNull
    public final FontTextView tvBaseText;
    @NonNull
    public final FontTextView tvGlitterText;
    @NonNull
    public final FontTextView tvLinerText;
    @NonNull
    public final FontTextView tvMakeupText;
    @NonNull
    public final View viewBase;
    @NonNull
    public final View viewBaseLine;
    @NonNull
    public final View viewGlitter;
    @NonNull
    public final View viewGlitterLine;
    @NonNull
    public final View viewLiner;
    @NonNull
    public final View viewLinerLine;
    @NonNull
    public final View viewMakeup;
    @NonNull
    public final View viewMakeupLine;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor just stores them without copying or further checks.
     */
    private FragmentMakeupPaintBinding(@NonNull ConstraintLayout rootView, @NonNull SubPageBottomBarBinding bottomBar, @NonNull AppCompatImageView ivBase, @NonNull AppCompatImageView ivGlitter, @NonNull AppCompatImageView ivLiner, @NonNull AppCompatImageView ivMakeup, @NonNull AppCompatImageView ivRemoveBase, @NonNull AppCompatImageView ivRemoveGlitter, @NonNull AppCompatImageView ivRemoveLiner, @NonNull AppCompatImageView ivRemoveMakeup, @NonNull RecyclerView rvPaintBase, @NonNull RecyclerView rvPaintGlitter, @NonNull RecyclerView rvPaintLiner, @NonNull RecyclerView rvPaintMakeup, @NonNull ConstraintLayout subBottomBar, @NonNull View topView, @NonNull FontTextView tvBaseText, @NonNull FontTextView tvGlitterText, @NonNull FontTextView tvLinerText, @NonNull FontTextView tvMakeupText, @NonNull View viewBase, @NonNull View viewBaseLine, @NonNull View viewGlitter, @NonNull View viewGlitterLine, @NonNull View viewLiner, @NonNull View viewLinerLine, @NonNull View viewMakeup, @NonNull View viewMakeupLine) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.ivBase = ivBase;
        this.ivGlitter = ivGlitter;
        this.ivLiner = ivLiner;
        this.ivMakeup = ivMakeup;
        this.ivRemoveBase = ivRemoveBase;
        this.ivRemoveGlitter = ivRemoveGlitter;
        this.ivRemoveLiner = ivRemoveLiner;
        this.ivRemoveMakeup = ivRemoveMakeup;
        this.rvPaintBase = rvPaintBase;
        this.rvPaintGlitter = rvPaintGlitter;
        this.rvPaintLiner = rvPaintLiner;
        this.rvPaintMakeup = rvPaintMakeup;
        this.subBottomBar = subBottomBar;
        this.topView = topView;
        this.tvBaseText = tvBaseText;
        this.tvGlitterText = tvGlitterText;
        this.tvLinerText = tvLinerText;
        this.tvMakeupText = tvMakeupText;
        this.viewBase = viewBase;
        this.viewBaseLine = viewBaseLine;
        this.viewGlitter = viewGlitter;
        this.viewGlitterLine = viewGlitterLine;
        this.viewLiner = viewLiner;
        this.viewLinerLine = viewLinerLine;
        this.viewMakeup = viewMakeup;
        this.viewMakeupLine = viewMakeupLine;
    }

    /**
     * Returns the ConstraintLayout given to bind, which is the inflated layout's top view when the
     * instance came from inflate.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Walks a chain of nested null checks over 27 required children. For each child it first
     * records the id in missingId, then looks it up under view, and descends only if the result is
     * non-null. Reaching the innermost branch means every child was found; dropping out at any
     * level lands on the throw at the end.
     */
    @NonNull
    public static FragmentMakeupPaintBinding bind(@NonNull View view) {
        View topView;
        // missingId is set before each lookup rather than after, so a failed lookup leaves it
        // holding that child's id. For example, if bottom_bar and iv_base are found but iv_glitter
        // is not, it holds R.id.iv_glitter when the throw is reached.
        int missingId = R.id.bottom_bar;
        View bottomBarView = ChildViewFinder.find(R.id.bottom_bar, view);
        if (bottomBarView != null) {
            // The nested bind runs before any of the remaining lookups, so anything it throws
            // surfaces ahead of a missing child of this layout.
            SubPageBottomBarBinding bottomBar = SubPageBottomBarBinding.bind(bottomBarView);
            missingId = R.id.iv_base;
            // The cast is applied to the raw lookup result: null passes a cast and reaches the
            // null check, while a view of the wrong type throws ClassCastException instead of the
            // missing-view exception.
            AppCompatImageView ivBase = (AppCompatImageView) ChildViewFinder.find(R.id.iv_base, view);
            if (ivBase != null) {
                missingId = R.id.iv_glitter;
                AppCompatImageView ivGlitter = (AppCompatImageView) ChildViewFinder.find(R.id.iv_glitter, view);
                if (ivGlitter != null) {
                    missingId = R.id.iv_liner;
                    AppCompatImageView ivLiner = (AppCompatImageView) ChildViewFinder.find(R.id.iv_liner, view);
                    if (ivLiner != null) {
                        missingId = R.id.iv_makeup;
                        AppCompatImageView ivMakeup = (AppCompatImageView) ChildViewFinder.find(R.id.iv_makeup, view);
                        if (ivMakeup != null) {
                            missingId = R.id.iv_remove_base;
                            AppCompatImageView ivRemoveBase = (AppCompatImageView) ChildViewFinder.find(R.id.iv_remove_base, view);
                            if (ivRemoveBase != null) {
                                missingId = R.id.iv_remove_glitter;
                                AppCompatImageView ivRemoveGlitter = (AppCompatImageView) ChildViewFinder.find(R.id.iv_remove_glitter, view);
                                if (ivRemoveGlitter != null) {
                                    missingId = R.id.iv_remove_liner;
                                    AppCompatImageView ivRemoveLiner = (AppCompatImageView) ChildViewFinder.find(R.id.iv_remove_liner, view);
                                    if (ivRemoveLiner != null) {
                                        missingId = R.id.iv_remove_makeup;
                                        AppCompatImageView ivRemoveMakeup = (AppCompatImageView) ChildViewFinder.find(R.id.iv_remove_makeup, view);
                                        if (ivRemoveMakeup != null) {
                                            missingId = R.id.rv_paint_base;
                                            // The list lookups follow the same rule: a view with
                                            // one of these ids that is not a RecyclerView fails at
                                            // the cast, before its null check.
                                            RecyclerView rvPaintBase = (RecyclerView) ChildViewFinder.find(R.id.rv_paint_base, view);
                                            if (rvPaintBase != null) {
                                                missingId = R.id.rv_paint_glitter;
                                                RecyclerView rvPaintGlitter = (RecyclerView) ChildViewFinder.find(R.id.rv_paint_glitter, view);
                                                if (rvPaintGlitter != null) {
                                                    missingId = R.id.rv_paint_liner;
                                                    RecyclerView rvPaintLiner = (RecyclerView) ChildViewFinder.find(R.id.rv_paint_liner, view);
                                                    if (rvPaintLiner != null) {
                                                        missingId = R.id.rv_paint_makeup;
                                                        RecyclerView rvPaintMakeup = (RecyclerView) ChildViewFinder.find(R.id.rv_paint_makeup, view);
                                                        if (rvPaintMakeup != null) {
                                                            missingId = R.id.sub_bottom_bar;
                                                            ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.find(R.id.sub_bottom_bar, view);
                                                            if (subBottomBar != null) {
                                                            missingId = R.id.top_view;
                                                            // topView stays a plain View, so no cast can fail
                                                            // here; the same holds for the eight view_* lookups
                                                            // that follow.
                                                            topView = ChildViewFinder.find(R.id.top_view, view);
                                                            if (topView != null) {
                                                                missingId = R.id.tv_base_text;
                                                                FontTextView tvBaseText = (FontTextView) ChildViewFinder.find(R.id.tv_base_text, view);
                                                                if (tvBaseText != null) {
                                                                    missingId = R.id.tv_glitter_text;
                                                                    FontTextView tvGlitterText = (FontTextView) ChildViewFinder.find(R.id.tv_glitter_text, view);
                                                                    if (tvGlitterText != null) {
                                                                        missingId = R.id.tv_liner_text;
                                                                        FontTextView tvLinerText = (FontTextView) ChildViewFinder.find(R.id.tv_liner_text, view);
                                                                        if (tvLinerText != null) {
                                                                            missingId = R.id.tv_makeup_text;
                                                                            FontTextView tvMakeupText = (FontTextView) ChildViewFinder.find(R.id.tv_makeup_text, view);
                                                                            if (tvMakeupText != null) {
                                                                                missingId = R.id.view_base;
                                                                                View viewBase = ChildViewFinder.find(R.id.view_base, view);
                                                                                if (viewBase != null) {
                                                                                    missingId = R.id.view_base_line;
                                                                                    View viewBaseLine = ChildViewFinder.find(R.id.view_base_line, view);
                                                                                    if (viewBaseLine != null) {
                                                                                        missingId = R.id.view_glitter;
                                                                                        View viewGlitter = ChildViewFinder.find(R.id.view_glitter, view);
                                                                                        if (viewGlitter != null) {
                                                                                            missingId = R.id.view_glitter_line;
                                                                                            View viewGlitterLine = ChildViewFinder.find(R.id.view_glitter_line, view);
                                                                                            if (viewGlitterLine != null) {
                                                                                                missingId = R.id.view_liner;
                                                                                                View viewLiner = ChildViewFinder.find(R.id.view_liner, view);
                                                                                                if (viewLiner != null) {
                                                                                                    missingId = R.id.view_liner_line;
                                                                                                    View viewLinerLine = ChildViewFinder.find(R.id.view_liner_line, view);
                                                                                                    if (viewLinerLine != null) {
                                                                                                        missingId = R.id.view_makeup;
                                                                                                        View viewMakeup = ChildViewFinder.find(R.id.view_makeup, view);
                                                                                                        if (viewMakeup != null) {
                                                                                                            missingId = R.id.view_makeup_line;
                                                                                                            View viewMakeupLine = ChildViewFinder.find(R.id.view_makeup_line, view);
                                                                                                            if (viewMakeupLine != null) {
                                                                                                                // The root is cast to ConstraintLayout only here,
                                                                                                                // after all 27 children were found, so a root of
                                                                                                                // another type throws ClassCastException late rather
                                                                                                                // than the missing-view exception.
                                                                                                                return new FragmentMakeupPaintBinding((ConstraintLayout) view, bottomBar, ivBase, ivGlitter, ivLiner, ivMakeup, ivRemoveBase, ivRemoveGlitter, ivRemoveLiner, ivRemoveMakeup, rvPaintBase, rvPaintGlitter, rvPaintLiner, rvPaintMakeup, subBottomBar, topView, tvBaseText, tvGlitterText, tvLinerText, tvMakeupText, viewBase, viewBaseLine, viewGlitter, viewGlitterLine, viewLiner, viewLinerLine, viewMakeup, viewMakeupLine);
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
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // full package:type/entry name, so the message names the exact absent child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * No parent is used, so the root is not attached and its layout_ attributes are not turned
     * into LayoutParams.
     */
    @NonNull
    public static FragmentMakeupPaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMakeupPaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent is used only to build matching
        // LayoutParams for the root, and the inflater returns the inflated view itself rather than
        // the parent.
        View view = inflater.inflate(R.layout.fragment_makeup_paint, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so the view is already in the parent even if bind
            // then throws for a missing child.
            parent.addView(view);
        }
        return bind(view);
    }
}
