/*
 * Maps the fragment_eyebags layout onto nine typed child views plus a nested bottom-bar binding.
 * inflate creates the view tree from the resource and passes its root to bind. bind finds each
 * child by id, casts it, and builds the binding only if every lookup succeeds; otherwise it
 * throws, naming the first absent id. The result is read-only: its fields are final, and only the
 * root is kept private behind getRoot().
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class FragmentEyebagsBinding implements ViewBinding {
    public final SubPageBottomBarBinding bottomBar;
    /**
     * This is a ConstraintLayout, while btnEraser and btnManual are LinearLayout; bind casts each
     * one to exactly these types.
     */
    public final ConstraintLayout btnAuto;
    public final LinearLayout btnEraser;
    public final LinearLayout btnManual;
    public final AppCompatImageView ivAuto;
    public final AppCompatImageView ivAutoPro;
    public final LinearLayout listContainer;
    private final ConstraintLayout rootView;
    public final SeekBarWithTextView seekbarWrinkle;
    public final ConstraintLayout subBottomBar;
    public final FontTextView tvAuto;
    /** The "try free" badge on the auto button (shown without pro). */
    public final AppCompatImageView ivAutoTryFree;

    /**
     * The constructor is private, so a binding can exist only through bind, which guarantees every
     * argument is non-null.
     */
    private FragmentEyebagsBinding(ConstraintLayout rootView, SubPageBottomBarBinding bottomBar, ConstraintLayout btnAuto, LinearLayout btnEraser, LinearLayout btnManual, AppCompatImageView ivAuto, AppCompatImageView ivAutoPro, LinearLayout listContainer, SeekBarWithTextView seekbarWrinkle, ConstraintLayout subBottomBar, FontTextView tvAuto) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnAuto = btnAuto;
        this.btnEraser = btnEraser;
        this.btnManual = btnManual;
        this.ivAuto = ivAuto;
        this.ivAutoPro = ivAutoPro;
        this.listContainer = listContainer;
        this.seekbarWrinkle = seekbarWrinkle;
        this.subBottomBar = subBottomBar;
        this.tvAuto = tvAuto;
        this.ivAutoTryFree = rootView.findViewById(R.id.ivAutoTryFree);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent and no attach; the caller adds getRoot() to a container.
     */
    public static FragmentEyebagsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEyebagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the layout params during inflation. addView below is the
        // only place the root gets attached, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_eyebags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ten lookups run in field order and are nested, so the first null ends the search.
     */
    public static FragmentEyebagsBinding bind(View rootView) {
        // id starts at bottomBar, so a failure on the first lookup is named correctly.
        int id = R.id.bottomBar;
        View bottomBarView = ChildViewFinder.findChildViewById(R.id.bottomBar, rootView);
        if (bottomBarView != null) {
            // The nested binding is created before the other nine lookups, so it exists even if a
            // later one fails, but it is then dropped when the exception is thrown.
            SubPageBottomBarBinding bind = SubPageBottomBarBinding.bind(bottomBarView);
            id = R.id.btnAuto;
            ConstraintLayout btnAuto = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.btnAuto, rootView);
            if (btnAuto != null) {
                id = R.id.btnEraser;
                LinearLayout btnEraser = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnEraser, rootView);
                if (btnEraser != null) {
                    id = R.id.btnManual;
                    LinearLayout btnManual = (LinearLayout) ChildViewFinder.findChildViewById(R.id.btnManual, rootView);
                    if (btnManual != null) {
                        id = R.id.ivAuto;
                        AppCompatImageView ivAuto = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivAuto, rootView);
                        if (ivAuto != null) {
                            id = R.id.ivAutoPro;
                            AppCompatImageView ivAutoPro = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivAutoPro, rootView);
                            if (ivAutoPro != null) {
                                id = R.id.listContainer;
                                LinearLayout listContainer = (LinearLayout) ChildViewFinder.findChildViewById(R.id.listContainer, rootView);
                                if (listContainer != null) {
                                    id = R.id.seekbarWrinkle;
                                    SeekBarWithTextView seekbarWrinkle = (SeekBarWithTextView) ChildViewFinder.findChildViewById(R.id.seekbarWrinkle, rootView);
                                    if (seekbarWrinkle != null) {
                                        id = R.id.subBottomBar;
                                        ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.subBottomBar, rootView);
                                        if (subBottomBar != null) {
                                            id = R.id.tvAuto;
                                            FontTextView tvAuto = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvAuto, rootView);
                                            if (tvAuto != null) {
                                                // rootView is cast to ConstraintLayout only at this
                                                // point; this is the same type getRoot() returns.
                                                return new FragmentEyebagsBinding((ConstraintLayout) rootView, bind, btnAuto, btnEraser, btnManual, ivAuto, ivAutoPro, listContainer, seekbarWrinkle, subBottomBar, tvAuto);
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
        // Example: a layout that lacks ivAutoPro passes the first five lookups, leaves id at
        // R.id.ivAutoPro, and throws with that resource name after the prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
