/*
 * Binds the paint-guide tips layout, whose root is a NoClickViewGroup, into a holder of typed
 * final view fields. inflate inflates the layout and forwards to bind. bind looks up ten children
 * by id in a fixed order, casting each to its widget type, and throws a NullPointerException
 * naming the first one absent. The root view is stored twice: as the private rootView returned by
 * getRoot and as the public tipsRoot.
 */
package faceapp.photoeditor.face.databinding;

import helpers.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.NoClickViewGroup;

public final class FragmentPaintGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnPaintTips;
    @NonNull
    public final View btnTips1;
    @NonNull
    public final View btnTips2;
    @NonNull
    public final View btnTips3;
    @NonNull
    public final CardView cardViewRemove;
    @NonNull
    public final AppCompatImageView ivEraserArrow;
    /**
     * A LottieAnimationView despite the iv_ prefix; bind casts the iv_icon lookup to this type, so
     * the layout must declare it that way.
     */
    @NonNull
    public final LottieAnimationView ivIcon;
    @NonNull
    public final AppCompatImageView ivPaintTips;
    @NonNull
    public final LinearLayout llPaintTips;
    @NonNull
    private final NoClickViewGroup rootView;
    @NonNull
    public final NoClickViewGroup tipsRoot;
    @NonNull
    public final FontTextView tvDesc;

    private FragmentPaintGuideBinding(@NonNull NoClickViewGroup rootView, @NonNull LinearLayout btnPaintTips, @NonNull View btnTips1, @NonNull View btnTips2, @NonNull View btnTips3, @NonNull CardView cardViewRemove, @NonNull AppCompatImageView ivEraserArrow, @NonNull LottieAnimationView ivIcon, @NonNull AppCompatImageView ivPaintTips, @NonNull LinearLayout llPaintTips, @NonNull NoClickViewGroup tipsRoot, @NonNull FontTextView tvDesc) {
        this.rootView = rootView;
        this.btnPaintTips = btnPaintTips;
        this.btnTips1 = btnTips1;
        this.btnTips2 = btnTips2;
        this.btnTips3 = btnTips3;
        this.cardViewRemove = cardViewRemove;
        this.ivEraserArrow = ivEraserArrow;
        this.ivIcon = ivIcon;
        this.ivPaintTips = ivPaintTips;
        this.llPaintTips = llPaintTips;
        this.tipsRoot = tipsRoot;
        this.tvDesc = tvDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NoClickViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPaintGuideBinding bind(@NonNull View view) {
        // Each step sets missingId to the child's id before its lookup, so the throw names the
        // first absent child. For example, it names R.id.btn_tips_2 when the first two children
        // are found and that one is not.
        int missingId = R.id.btn_paint_tips;
        LinearLayout btnPaintTips = (LinearLayout) ChildViewFinder.find(R.id.btn_paint_tips, view);
        if (btnPaintTips != null) {
            missingId = R.id.btn_tips_1;
            View btnTips1 = ChildViewFinder.find(R.id.btn_tips_1, view);
            if (btnTips1 != null) {
                missingId = R.id.btn_tips_2;
                View btnTips2 = ChildViewFinder.find(R.id.btn_tips_2, view);
                if (btnTips2 != null) {
                    missingId = R.id.btn_tips_3;
                    View btnTips3 = ChildViewFinder.find(R.id.btn_tips_3, view);
                    if (btnTips3 != null) {
                        missingId = R.id.cardViewRemove;
                        CardView cardViewRemove = (CardView) ChildViewFinder.find(R.id.cardViewRemove, view);
                        if (cardViewRemove != null) {
                            missingId = R.id.iv_eraser_arrow;
                            AppCompatImageView ivEraserArrow = (AppCompatImageView) ChildViewFinder.find(R.id.iv_eraser_arrow, view);
                            if (ivEraserArrow != null) {
                                missingId = R.id.iv_icon;
                                LottieAnimationView ivIcon = (LottieAnimationView) ChildViewFinder.find(R.id.iv_icon, view);
                                if (ivIcon != null) {
                                    missingId = R.id.iv_paint_tips;
                                    AppCompatImageView ivPaintTips = (AppCompatImageView) ChildViewFinder.find(R.id.iv_paint_tips, view);
                                    if (ivPaintTips != null) {
                                        missingId = R.id.ll_paint_tips;
                                        LinearLayout llPaintTips = (LinearLayout) ChildViewFinder.find(R.id.ll_paint_tips, view);
                                        if (llPaintTips != null) {
                                            // The root cast sits between lookups, so a root that
                                            // is not a NoClickViewGroup throws ClassCastException
                                            // only after the first nine children were found.
                                            NoClickViewGroup tipsRoot = (NoClickViewGroup) view;
                                            missingId = R.id.tv_desc;
                                            FontTextView tvDesc = (FontTextView) ChildViewFinder.find(R.id.tv_desc, view);
                                            if (tvDesc != null) {
                                                return new FragmentPaintGuideBinding(tipsRoot, btnPaintTips, btnTips1, btnTips2, btnTips3, cardViewRemove, ivEraserArrow, ivIcon, ivPaintTips, llPaintTips, tipsRoot, tvDesc);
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
        // Reached only when a lookup returned null; the resource name of missingId makes the
        // message identify the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentPaintGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaintGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the inflater returns the tips view
        // itself. Attaching, when asked, is done by hand before bind, which leaves the view in the
        // parent even if bind throws.
        View view = inflater.inflate(R.layout.fragment_paint_guide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
