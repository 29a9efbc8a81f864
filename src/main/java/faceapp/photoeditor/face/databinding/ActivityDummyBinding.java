/*
 * Wraps the activity_dummy layout's root ConstraintLayout as a ViewBinding with no child
 * references; inflate loads the layout and passes its root to bind, which only checks and casts
 * it.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class ActivityDummyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    private ActivityDummyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent; attaching
        // happens through addView below, which throws if parent is null.
        View root = inflater.inflate(R.layout.activity_dummy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityDummyBinding bind(@NonNull View rootView) {
        // Fails at once with a message naming the argument, rather than later at first use of
        // getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ActivityDummyBinding((ConstraintLayout) rootView);
    }
}
