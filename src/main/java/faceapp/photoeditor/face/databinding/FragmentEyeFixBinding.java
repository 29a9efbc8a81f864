/*
 * Gives typed access to the fragment_eye_fix layout: twenty-two required children, one of which is
 * wrapped in a nested bottom-bar binding, plus the root. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind resolves the children one by one in declaration order
 * and constructs the binding only when every one of them exists. Callers then read the public
 * final fields instead of searching the tree themselves, and place getRoot() in their container.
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
import faceapp.photoeditor.face.widget.BubbleSeekBar;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

/**
 * Every reference is final and filled once. The class offers no way to release them, so it keeps
 * the whole view tree reachable for as long as the binding itself is referenced.
 */
public final class FragmentEyeFixBinding implements ViewBinding {
    /**
     * The bottom bar's children are reached through this nested binding, which bind creates from
     * the child whose id is bottomBar.
     */
    public final SubPageBottomBarBinding bottomBar;
    /**
     * The four btn fields are typed as plain View, so bind accepts any widget under these ids and
     * never casts them. Code that needs a specific widget type must cast it itself.
     */
    public final View btnEyeFix;
    public final View btnRedEyes;
    public final View btnRedness;
    public final View btnResize;
    public final AppCompatImageView ivEyeFix;
    public final AppCompatImageView ivRedEyes;
    public final AppCompatImageView ivRedness;
    public final AppCompatImageView ivResize;
    /**
     * Unlike llRedness and llResize, this container is a ConstraintLayout, and bind casts it as
     * one. Changing its widget type in the layout without changing this field type makes bind fail
     * with ClassCastException.
     */
    public final ConstraintLayout llRedEyes;
    public final LinearLayout llRedness;
    public final LinearLayout llResize;
    public final SeekBarWithTextView seekbarRedEyes;
    /**
     * This is the only BubbleSeekBar here; the other three sliders are SeekBarWithTextView, so the
     * two widget types cannot be swapped between ids.
     */
    public final BubbleSeekBar seekbarRedEyesLevel;
    public final SeekBarWithTextView seekbarRedness;
    public final SeekBarWithTextView seekbarResize;
    private final ConstraintLayout rootView;
    public final ConstraintLayout subBottomBar;
    /**
     * The five FontTextView labels are looked up last, so a missing label is reported only after
     * every earlier view has been found.
     */
    public final FontTextView tvEyeArea;
    public final FontTextView tvEyeFix;
    public final FontTextView tvRedEyes;
    public final FontTextView tvRedness;
    public final FontTextView tvResize;

    /**
     * The constructor takes twenty-three parameters, many with identical types (four View, four
     * AppCompatImageView, three SeekBarWithTextView, five FontTextView). The argument order in
     * bind is therefore the only thing tying each view to the right field.
     */
    private FragmentEyeFixBinding(ConstraintLayout rootView, SubPageBottomBarBinding bottomBar, View btnEyeFix, View btnRedEyes, View btnRedness, View btnResize, AppCompatImageView ivEyeFix, AppCompatImageView ivRedEyes, AppCompatImageView ivRedness, AppCompatImageView ivResize, ConstraintLayout llRedEyes, LinearLayout llRedness, LinearLayout llResize, SeekBarWithTextView seekbarRedEyes, BubbleSeekBar seekbarRedEyesLevel, SeekBarWithTextView seekbarRedness, SeekBarWithTextView seekbarResize, ConstraintLayout subBottomBar, FontTextView tvEyeArea, FontTextView tvEyeFix, FontTextView tvRedEyes, FontTextView tvRedness, FontTextView tvResize) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnEyeFix = btnEyeFix;
        this.btnRedEyes = btnRedEyes;
        this.btnRedness = btnRedness;
        this.btnResize = btnResize;
        this.ivEyeFix = ivEyeFix;
        this.ivRedEyes = ivRedEyes;
        this.ivRedness = ivRedness;
        this.ivResize = ivResize;
        this.llRedEyes = llRedEyes;
        this.llRedness = llRedness;
        this.llResize = llResize;
        this.seekbarRedEyes = seekbarRedEyes;
        this.seekbarRedEyesLevel = seekbarRedEyesLevel;
        this.seekbarRedness = seekbarRedness;
        this.seekbarResize = seekbarResize;
        this.subBottomBar = subBottomBar;
        this.tvEyeArea = tvEyeArea;
        this.tvEyeFix = tvEyeFix;
        this.tvRedEyes = tvRedEyes;
        this.tvRedness = tvRedness;
        this.tvResize = tvResize;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This is the convenience form: no parent and no attach, which leaves placing getRoot() to the
     * caller.
     */
    public static FragmentEyeFixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEyeFixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach disabled even when attachToParent is true. parent
        // only supplies layout params, and the view is added explicitly afterwards, so the value
        // passed to bind is always this layout's root.
        View root = inflater.inflate(R.layout.fragment_eye_fix, parent, false);
        // A true flag with a null parent reaches addView on null and throws NullPointerException
        // before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does its lookups on the freshly inflated root, so inflate and bind share one
        // failure path.
        return bind(root);
    }

    /**
     * Each step records the id, looks it up under rootView, casts it and enters the next if only
     * when the result is non-null. All the closing braces fall through to the single throw.
     */
    public static FragmentEyeFixBinding bind(View rootView) {
        // id starts at the first id, so the message is correct even when the very first lookup
        // fails.
        int id = R.id.bottomBar;
        View bottomBarView = ChildViewFinder.findChildViewById(R.id.bottomBar, rootView);
        if (bottomBarView != null) {
            // The nested binding is created as soon as the bottom bar is found, before the
            // remaining twenty-one lookups. If one of those later fails, this nested binding is
            // discarded along with everything else.
            SubPageBottomBarBinding bind = SubPageBottomBarBinding.bind(bottomBarView);
            id = R.id.btnEyeFix;
            View btnEyeFix = ChildViewFinder.findChildViewById(R.id.btnEyeFix, rootView);
            if (btnEyeFix != null) {
                id = R.id.btnRedEyes;
                View btnRedEyes = ChildViewFinder.findChildViewById(R.id.btnRedEyes, rootView);
                if (btnRedEyes != null) {
                    id = R.id.btnRedness;
                    View btnRedness = ChildViewFinder.findChildViewById(R.id.btnRedness, rootView);
                    if (btnRedness != null) {
                        id = R.id.btnResize;
                        View btnResize = ChildViewFinder.findChildViewById(R.id.btnResize, rootView);
                        if (btnResize != null) {
                            id = R.id.ivEyeFix;
                            // From here on, each result is cast to its declared type. A view of a
                            // different class under the id throws ClassCastException instead of
                            // the missing-view error.
                            AppCompatImageView ivEyeFix = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivEyeFix, rootView);
                            if (ivEyeFix != null) {
                                id = R.id.ivRedEyes;
                                AppCompatImageView ivRedEyes = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivRedEyes, rootView);
                                if (ivRedEyes != null) {
                                    id = R.id.ivRedness;
                                    AppCompatImageView ivRedness = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivRedness, rootView);
                                    if (ivRedness != null) {
                                        id = R.id.ivResize;
                                        AppCompatImageView ivResize = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.ivResize, rootView);
                                        if (ivResize != null) {
                                            id = R.id.llRedEyes;
                                            ConstraintLayout llRedEyes = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.llRedEyes, rootView);
                                            if (llRedEyes != null) {
                                                id = R.id.llRedness;
                                                LinearLayout llRedness = (LinearLayout) ChildViewFinder.findChildViewById(R.id.llRedness, rootView);
                                                if (llRedness != null) {
                                                    id = R.id.llResize;
                                                    LinearLayout llResize = (LinearLayout) ChildViewFinder.findChildViewById(R.id.llResize, rootView);
                                                    if (llResize != null) {
                                                        id = R.id.seekbarRedEyes;
                                                        SeekBarWithTextView seekbarRedEyes = (SeekBarWithTextView) ChildViewFinder.findChildViewById(R.id.seekbarRedEyes, rootView);
                                                        if (seekbarRedEyes != null) {
                                                            id = R.id.seekbarRedEyesLevel;
                                                            BubbleSeekBar seekbarRedEyesLevel = (BubbleSeekBar) ChildViewFinder.findChildViewById(R.id.seekbarRedEyesLevel, rootView);
                                                            if (seekbarRedEyesLevel != null) {
                                                                id = R.id.seekbarRedness;
                                                                SeekBarWithTextView seekbarRedness = (SeekBarWithTextView) ChildViewFinder.findChildViewById(R.id.seekbarRedness, rootView);
                                                                if (seekbarRedness != null) {
                                                                    id = R.id.seekbarResize;
                                                                    SeekBarWithTextView seekbarResize = (SeekBarWithTextView) ChildViewFinder.findChildViewById(R.id.seekbarResize, rootView);
                                                                    if (seekbarResize != null) {
                                                                        id = R.id.subBottomBar;
                                                                        ConstraintLayout subBottomBar = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.subBottomBar, rootView);
                                                                        if (subBottomBar != null) {
                                                                            id = R.id.tvEyeArea;
                                                                            FontTextView tvEyeArea = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvEyeArea, rootView);
                                                                            if (tvEyeArea != null) {
                                                                                id = R.id.tvEyeFix;
                                                                                FontTextView tvEyeFix = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvEyeFix, rootView);
                                                                                if (tvEyeFix != null) {
                                                                                    id = R.id.tvRedEyes;
                                                                                    FontTextView tvRedEyes = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvRedEyes, rootView);
                                                                                    if (tvRedEyes != null) {
                                                                                        id = R.id.tvRedness;
                                                                                        FontTextView tvRedness = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvRedness, rootView);
                                                                                        if (tvRedness != null) {
                                                                                            id = R.id.tvResize;
                                                                                            FontTextView tvResize = (FontTextView) ChildViewFinder.findChildViewById(R.id.tvResize, rootView);
                                                                                            if (tvResize != null) {
                                                                                                // This is reached only when all lookups are
                                                                                                // non-null; the root cast here is the last check.
                                                                                                return new FragmentEyeFixBinding((ConstraintLayout) rootView, bind, btnEyeFix, btnRedEyes, btnRedness, btnResize, ivEyeFix, ivRedEyes, ivRedness, ivResize, llRedEyes, llRedness, llResize, seekbarRedEyes, seekbarRedEyesLevel, seekbarRedness, seekbarResize, subBottomBar, tvEyeArea, tvEyeFix, tvRedEyes, tvRedness, tvResize);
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
        // Worked case: with every view up to seekbarRedness present and seekbarResize absent, id
        // equals R.id.seekbarResize when control leaves the nesting. The message then ends with
        // that view's resource name, which getResourceName resolves through the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
