/*
 * Maps one inflated layout with a ConstraintLayout root to twelve typed child references: six
 * AppCompatImageViews, three FontTextViews and three plain Views. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order and throws on the first one missing. As a
 * result, each child field of a returned binding is non-null.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAdjustTabBinding implements ViewBinding {
    public final AppCompatImageView ivAdjustIcon;
    public final AppCompatImageView ivAdjustNewIcon;
    public final AppCompatImageView ivCurveIcon;
    public final AppCompatImageView ivCurveNewIcon;
    public final AppCompatImageView ivEnhanceIcon;
    public final AppCompatImageView ivEnhanceNewIcon;
    public final FontTextView tvAdjustName;
    public final FontTextView tvCurveName;
    public final FontTextView tvEnhanceName;
    /**
     * viewAdjust, viewCurve and viewEnhance are stored uncast as plain View, so any view class at
     * their ids is accepted.
     */
    public final View viewAdjust;
    public final View viewCurve;
    public final View viewEnhance;
    private final ConstraintLayout rootView;

    /**
     * Assignment is positional: for each name, the plain icon argument comes before its New icon.
     * Swapping two AppCompatImageView arguments at the call in bind would compile and silently
     * exchange the fields.
     */
    private FragmentAdjustTabBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3, View view, View view2, View view3) {
        this.rootView = constraintLayout;
        this.ivAdjustIcon = appCompatImageView;
        this.ivAdjustNewIcon = appCompatImageView2;
        this.ivCurveIcon = appCompatImageView3;
        this.ivCurveNewIcon = appCompatImageView4;
        this.ivEnhanceIcon = appCompatImageView5;
        this.ivEnhanceNewIcon = appCompatImageView6;
        this.tvAdjustName = fontTextView;
        this.tvCurveName = fontTextView2;
        this.tvEnhanceName = fontTextView3;
        this.viewAdjust = view;
        this.viewCurve = view2;
        this.viewEnhance = view3;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes
     * until it is added somewhere.
     */
    public static FragmentAdjustTabBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentAdjustTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passes false for attaching so the inflater returns the layout root rather than
        // viewGroup. When z is true the root is added afterwards, and a null viewGroup then throws
        // at addView.
        View inflate = layoutInflater.inflate(R.layout.cb, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step records the id in i before searching. When a lookup returns null, the chain falls
     * through to the throw with i naming that id. A view of the wrong class throws
     * ClassCastException at its cast instead.
     */
    public static FragmentAdjustTabBinding bind(View view) {
        int i = R.id.me;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.me);
        if (appCompatImageView != null) {
            i = R.id.mf;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mf);
            if (appCompatImageView2 != null) {
                i = R.id.mv;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mv);
                if (appCompatImageView3 != null) {
                    i = R.id.my;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.my);
                    if (appCompatImageView4 != null) {
                        i = R.id.n1;
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.n1);
                        if (appCompatImageView5 != null) {
                            i = R.id.n2;
                            AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.n2);
                            if (appCompatImageView6 != null) {
                                i = R.id.a36;
                                FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.a36);
                                if (fontTextView != null) {
                                    i = R.id.a3m;
                                    FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, R.id.a3m);
                                    if (fontTextView2 != null) {
                                        i = R.id.a3x;
                                        FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, R.id.a3x);
                                        if (fontTextView3 != null) {
                                            i = R.id.a6m;
                                            // This is the first of three uncast lookups; R.id.a6m,
                                            // R.id.a6s and R.id.a6u become viewAdjust, viewCurve
                                            // and viewEnhance.
                                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.a6m);
                                            if (findChildViewById != null) {
                                                i = R.id.a6s;
                                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.a6s);
                                                if (findChildViewById2 != null) {
                                                    i = R.id.a6u;
                                                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.a6u);
                                                    if (findChildViewById3 != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve children are found.
                                                        return new FragmentAdjustTabBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, fontTextView, fontTextView2, fontTextView3, findChildViewById, findChildViewById2, findChildViewById3);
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
        // For example, if R.id.mv is absent, i still holds R.id.mv, and getResourceName renders
        // its full package:type/entry name after the message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the view bind received, typed as ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
