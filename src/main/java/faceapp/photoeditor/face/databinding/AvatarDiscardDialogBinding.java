/*
 * Binds the six required children of the avatar_discard_dialog resource to typed fields under a
 * ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it to the
 * given parent, then delegates to bind. bind looks each child up in order and keeps the id being
 * searched in i. It builds the binding only when every lookup succeeds; the first null result ends
 * the search and is reported by name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AvatarDiscardDialogBinding implements ViewBinding {
    public final FontTextView btnCancel;
    public final LinearLayout btnRegenerate;
    public final AppCompatImageView ivAd;
    public final FrameLayout layoutAd;
    private final ConstraintLayout rootView;
    public final FontTextView tvDiscardTitle;
    /**
     * Plain View, because bind does not cast this lookup, so any view type with that id is
     * accepted.
     */
    public final View viewBg;

    private AvatarDiscardDialogBinding(ConstraintLayout rootView, FontTextView btnCancel, LinearLayout btnRegenerate, AppCompatImageView ivAd, FrameLayout layoutAd, FontTextView tvDiscardTitle, View viewBg) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRegenerate = btnRegenerate;
        this.ivAd = ivAd;
        this.layoutAd = layoutAd;
        this.tvDiscardTitle = tvDiscardTitle;
        this.viewBg = viewBg;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AvatarDiscardDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AvatarDiscardDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets it supply layout params without adding
        // the view. A null viewGroup is allowed only when attachToParent is false, since addView
        // below would throw.
        View inflate = layoutInflater.inflate(R.layout.avatar_discard_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AvatarDiscardDialogBinding bind(View view) {
        // Lookup order matters for reporting: if several children are missing, the one checked
        // first is named.
        int i = R.id.btn_cancel;
        FontTextView btnCancel = (FontTextView) ChildViewFinder.findChildViewById(R.id.btn_cancel, view);
        if (btnCancel != null) {
            i = R.id.btn_regenerate;
            LinearLayout btnRegenerate = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btn_regenerate, view);
            if (btnRegenerate != null) {
                i = R.id.iv_ad;
                AppCompatImageView ivAd = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_ad, view);
                if (ivAd != null) {
                    i = R.id.layout_ad;
                    FrameLayout layoutAd = (FrameLayout) ChildViewFinder.findChildViewById(R.id.layout_ad, view);
                    if (layoutAd != null) {
                        i = R.id.tv_discard_title;
                        FontTextView tvDiscardTitle = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_discard_title, view);
                        if (tvDiscardTitle != null) {
                            i = R.id.view_bg;
                            View viewBg = ChildViewFinder.findChildViewById(R.id.view_bg, view);
                            if (viewBg != null) {
                                // The root cast happens last, after all six children were found,
                                // so a wrong root type shows up as ClassCastException only in that
                                // case.
                                return new AvatarDiscardDialogBinding((ConstraintLayout) view, btnCancel, btnRegenerate, ivAd, layoutAd, tvDiscardTitle, viewBg);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id into its resource name for the message. This
        // line is reached only after some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
