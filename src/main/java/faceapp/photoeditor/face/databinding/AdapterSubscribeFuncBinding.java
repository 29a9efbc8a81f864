/*
 * Gives typed access to the six required children of the adapter_subscribe_func layout: a bottom
 * line, two icons and three text views under a ConstraintLayout root. Inflation through either
 * inflate method always ends in bind, which walks the ids in a fixed sequence. At each step bind
 * records the id it is about to check, so the NullPointerException it throws names exactly the
 * first child that is missing. A holder is returned only when all six are present.
 */
package faceapp.photoeditor.face.databinding;

import viewutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class AdapterSubscribeFuncBinding implements ViewBinding {
    @NonNull
    public final View bottomLine;

    @NonNull
    public final AppCompatImageView ivBasicIcon;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tvBasic;

    @NonNull
    public final FontTextView tvFuncTitle;

    @NonNull
    public final FontTextView tvPro;

    @NonNull
    public final AppCompatImageView tvValueIcon;

    /**
     * The parameters share types, with three FontTextView and two AppCompatImageView, so the
     * argument order at the call in bind is what decides which field gets which view. Swapping two
     * arguments of the same type would still compile.
     */
    private AdapterSubscribeFuncBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull FontTextView fontTextView, @NonNull FontTextView fontTextView2, @NonNull FontTextView fontTextView3, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.bottomLine = view;
        this.ivBasicIcon = appCompatImageView;
        this.tvBasic = fontTextView;
        this.tvFuncTitle = fontTextView2;
        this.tvPro = fontTextView3;
        this.tvValueIcon = appCompatImageView2;
    }

    @NonNull
    public static AdapterSubscribeFuncBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the right view. For example, if
        // bottomLine, iv_basic_icon and tv_basic are found but tv_func_title is not, the throw
        // reports tv_func_title, and tv_pro and tv_value_icon are never checked.
        int missingId = R.id.bottomLine;
        View findChildViewById = ChildViewFinder.findChildView(R.id.bottomLine, view);
        if (findChildViewById != null) {
            missingId = R.id.iv_basic_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ChildViewFinder.findChildView(R.id.iv_basic_icon, view);
            if (appCompatImageView != null) {
                missingId = R.id.tv_basic;
                FontTextView fontTextView = (FontTextView) ChildViewFinder.findChildView(R.id.tv_basic, view);
                if (fontTextView != null) {
                    missingId = R.id.tv_func_title;
                    FontTextView fontTextView2 = (FontTextView) ChildViewFinder.findChildView(R.id.tv_func_title, view);
                    if (fontTextView2 != null) {
                        missingId = R.id.tv_pro;
                        FontTextView fontTextView3 = (FontTextView) ChildViewFinder.findChildView(R.id.tv_pro, view);
                        if (fontTextView3 != null) {
                            missingId = R.id.tv_value_icon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ChildViewFinder.findChildView(R.id.tv_value_icon, view);
                            if (appCompatImageView2 != null) {
                                // Arguments follow the lookup order and must match the
                                // constructor's parameter order. The root must be a
                                // ConstraintLayout or the cast throws ClassCastException.
                                return new AdapterSubscribeFuncBinding((ConstraintLayout) view, findChildViewById, appCompatImageView, fontTextView, fontTextView2, fontTextView3, appCompatImageView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the stored int id into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AdapterSubscribeFuncBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSubscribeFuncBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root, which bind
        // requires.
        View inflate = layoutInflater.inflate(R.layout.adapter_subscribe_func, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, or this throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
