/*
 * Binds the children of the ai_looks_window_layout resource to typed fields. inflate builds the
 * tree detached, optionally adds it to a parent, and hands it to bind. bind resolves each required
 * child in a fixed order and throws, naming the first missing id, unless all are found.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AiLooksWindowLayoutBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root for both constructor arguments.
     */
    public final ConstraintLayout aiLooksTips;
    public final AppCompatImageView ivLookTipArrow;
    private final ConstraintLayout rootView;
    public final FontTextView tvMakeUpDesc;

    private AiLooksWindowLayoutBinding(ConstraintLayout rootView, ConstraintLayout aiLooksTips, AppCompatImageView ivLookTipArrow, FontTextView tvMakeUpDesc) {
        this.rootView = rootView;
        this.aiLooksTips = aiLooksTips;
        this.ivLookTipArrow = ivLookTipArrow;
        this.tvMakeUpDesc = tvMakeUpDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AiLooksWindowLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AiLooksWindowLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The view is added by
        // hand below, which needs a non-null viewGroup whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ai_looks_window_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AiLooksWindowLayoutBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the id being looked up, so the final exception names the first child that came
        // back null.
        int i = R.id.iv_look_tip_arrow;
        AppCompatImageView ivLookTipArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.iv_look_tip_arrow, view);
        if (ivLookTipArrow != null) {
            i = R.id.tv_make_up_desc;
            FontTextView tvMakeUpDesc = (FontTextView) ChildViewFinder.findChildViewById(R.id.tv_make_up_desc, view);
            if (tvMakeUpDesc != null) {
                return new AiLooksWindowLayoutBinding(constraintLayout, constraintLayout, ivLookTipArrow, tvMakeUpDesc);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
