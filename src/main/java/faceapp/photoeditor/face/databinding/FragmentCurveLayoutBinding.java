/*
 * Gives typed access to the children of the fragment_curve_layout layout. inflate builds the view
 * tree from the resource, and bind looks up each required child by id, casts it to its widget type
 * and passes everything to the private constructor. The child under bottomBar is wrapped in its
 * own SubPageBottomBarBinding instead of being kept as a raw view. Lookup stops at the first
 * missing id and throws, so a returned binding always has every field filled.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.ToneCurveView;

public final class FragmentCurveLayoutBinding implements ViewBinding {
    /**
     * This is a nested binding rather than a view: bind wraps the child found under R.id.bottomBar
     * with SubPageBottomBarBinding.bind, so that child's own views are reached through this
     * object.
     */
    public final SubPageBottomBarBinding bottomBar;
    public final LinearLayout btnB;
    public final LinearLayout btnG;
    public final LinearLayout btnR;
    public final AppCompatImageView btnReset;
    public final LinearLayout btnRgb;
    public final ConstraintLayout clCurvePanel;
    public final LinearLayout layoutCurvePanel;
    public final RecyclerView recyclerCurve;
    public final LinearLayout rgRgb;
    private final ConstraintLayout rootView;
    public final ConstraintLayout subBottomBar;
    public final ToneCurveView toneCurveView;
    public final FontTextView tvDoubleDelete;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is ever
     * null. The argument order must match the call in bind exactly, because several parameters
     * share the LinearLayout type and a swap would still compile.
     */
    private FragmentCurveLayoutBinding(ConstraintLayout rootView, SubPageBottomBarBinding bottomBar, LinearLayout btnB, LinearLayout btnG, LinearLayout btnR, AppCompatImageView btnReset, LinearLayout btnRgb, ConstraintLayout clCurvePanel, LinearLayout layoutCurvePanel, RecyclerView recyclerCurve, LinearLayout rgRgb, ConstraintLayout subBottomBar, ToneCurveView toneCurveView, FontTextView tvDoubleDelete) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnB = btnB;
        this.btnG = btnG;
        this.btnR = btnR;
        this.btnReset = btnReset;
        this.btnRgb = btnRgb;
        this.clCurvePanel = clCurvePanel;
        this.layoutCurvePanel = layoutCurvePanel;
        this.recyclerCurve = recyclerCurve;
        this.rgRgb = rgRgb;
        this.subBottomBar = subBottomBar;
        this.toneCurveView = toneCurveView;
        this.tvDoubleDelete = tvDoubleDelete;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent there is no container for the inflater to build layout params from, so
     * the caller has to attach getRoot() itself.
     */
    public static FragmentCurveLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCurveLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This always passes false, so the inflater uses parent only to build layout params.
        // Attaching happens below, which means the returned view is this layout's own root and
        // never the parent.
        View root = inflater.inflate(R.layout.fragment_curve_layout, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The required ids are checked in a fixed order, each lookup nested inside the previous
     * success. Any null result falls through to the throw at the end, so no partial binding is
     * ever returned.
     */
    public static FragmentCurveLayoutBinding bind(View rootView) {
        // id always holds the id currently being looked up, so when a lookup returns null the
        // exception names that exact view.
        int id = R.id.bottomBar;
        View bottomBarView = ChildViewFinder.findChildViewById(R.id.bottomBar, rootView);
        if (bottomBarView != null) {
            // The bottom bar is bound before the remaining lookups run, so its nested binding is
            // created even when a later view turns out to be missing, and is then discarded.
            SubPageBottomBarBinding bind = SubPageBottomBarBinding.bind(bottomBarView);
            id = R.id.btnB;
            LinearLayout btnB = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnB, rootView);
            if (btnB != null) {
                id = R.id.btnG;
                LinearLayout btnG = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnG, rootView);
                if (btnG != null) {
                    id = R.id.btnR;
                    LinearLayout btnR = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnR, rootView);
                    if (btnR != null) {
                        id = R.id.btnReset;
                        AppCompatImageView btnReset = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.btnReset, rootView);
                        if (btnReset != null) {
                            id = R.id.btnRgb;
                            LinearLayout btnRgb = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnRgb, rootView);
                            if (btnRgb != null) {
                                id = R.id.clCurvePanel;
                                ConstraintLayout clCurvePanel = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.clCurvePanel, rootView);
                                if (clCurvePanel != null) {
                                    id = R.id.layoutCurvePanel;
                                    LinearLayout layoutCurvePanel = (LinearLayout) ChildViewFinder.findChildViewById(R.id.layoutCurvePanel, rootView);
                                    if (layoutCurvePanel != null) {
                                        id = R.id.recyclerCurve;
                                        RecyclerView recyclerCurve = (RecyclerView) ChildViewFinder.findChildViewById(R.id.recyclerCurve, rootView);
                                        if (recyclerCurve != null) {
                                            id = R.id.rgRgb;
                                            LinearLayout rgRgb = (LinearLayout) ChildViewFinder.findChildViewById(R.id.rgRgb, rootView);
                                            if (rgRgb != null) {
                                                id = R.id.subBottomBar;
                                                ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.subBottomBar, rootView);
                                                if (subBottomBar != null) {
                                                    id = R.id.toneCurveView;
                                                    ToneCurveView toneCurveView = (ToneCurveView) ChildViewFinder.findChildViewById(R.id.toneCurveView, rootView);
                                                    if (toneCurveView != null) {
                                                        id = R.id.tvDoubleDelete;
                                                        FontTextView tvDoubleDelete = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvDoubleDelete, rootView);
                                                        if (tvDoubleDelete != null) {
                                                            // The root is cast only here, after all children are
                                                            // found. A root that is not a ConstraintLayout fails
                                                            // with ClassCastException rather than with the
                                                            // missing-view message.
                                                            return new FragmentCurveLayoutBinding((ConstraintLayout) rootView, bind, btnB, btnG, btnR, btnReset, btnRgb, clCurvePanel, layoutCurvePanel, recyclerCurve, rgRgb, subBottomBar, toneCurveView, tvDoubleDelete);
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
        // Example: if btnB and btnG are found but btnR is not, id was last set to R.id.btnR, so
        // the message is the prefix followed by the full resource name of btnR.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
