/*
 * Binds the fragment_ai_face layout: inflate builds the view tree, then bind looks up the tab
 * strip and the ViewPager2 by ID and wraps them with the root ConstraintLayout. Callers reach the
 * children through the public fields.
 */
package faceapp.photoeditor.face.databinding;

import D1.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import faceapp.photoeditor.face.R;

public final class FragmentAiFaceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentAiFaceBinding(ConstraintLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAiFaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAiFaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added below, so a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_ai_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAiFaceBinding bind(View rootView) {
        // id tracks the view being sought, so a failure message names the first missing one:
        // tabLayout if absent, otherwise viewPager.
        int id = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(R.id.tabLayout, rootView);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(R.id.viewPager, rootView);
            if (viewPager != null) {
                // The cast requires the layout root to be a ConstraintLayout; another root type
                // throws ClassCastException.
                return new FragmentAiFaceBinding((ConstraintLayout) rootView, tabLayout, viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
