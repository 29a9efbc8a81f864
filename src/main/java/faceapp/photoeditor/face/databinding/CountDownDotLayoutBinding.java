/*
 * Binds the count_down_dot_layout resource, a LinearLayout root with two required RoundedImageView
 * children, to typed fields. inflate creates the tree detached, optionally attaches it, and passes
 * it to bind. bind finds iv_dot_1 then iv_dot_2 and throws naming whichever is missing first.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.rounded.RoundedImageView;

public final class CountDownDotLayoutBinding implements ViewBinding {
    public final RoundedImageView ivDot1;
    public final RoundedImageView ivDot2;
    private final LinearLayout rootView;

    private CountDownDotLayoutBinding(LinearLayout rootView, RoundedImageView ivDot1, RoundedImageView ivDot2) {
        this.rootView = rootView;
        this.ivDot1 = ivDot1;
        this.ivDot2 = ivDot2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CountDownDotLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CountDownDotLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if given, only supplies layout params. Attachment happens below and needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.count_down_dot_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CountDownDotLayoutBinding bind(View view) {
        // If both dots are missing, only iv_dot_1 is reported, because the search stops at the
        // first null.
        int i = R.id.iv_dot_1;
        RoundedImageView ivDot1 = (RoundedImageView) ChildViewFinder.findChildViewById(R.id.iv_dot_1, view);
        if (ivDot1 != null) {
            i = R.id.iv_dot_2;
            RoundedImageView ivDot2 = (RoundedImageView) ChildViewFinder.findChildViewById(R.id.iv_dot_2, view);
            if (ivDot2 != null) {
                // The LinearLayout cast runs only after both dots are found.
                return new CountDownDotLayoutBinding((LinearLayout) view, ivDot1, ivDot2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
