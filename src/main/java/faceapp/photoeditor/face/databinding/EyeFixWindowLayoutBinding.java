/*
 * Turns the eye_fix_window_layout resource into a typed holder: inflate builds the view tree and
 * passes its root to bind. bind looks up the one required text view and stores it together with
 * the root. If that view is absent, bind throws instead of returning a partial binding.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class EyeFixWindowLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tvMakeUpDesc;

    private EyeFixWindowLayoutBinding(
         @NonNull ConstraintLayout rootView,
         @NonNull FontTextView tvMakeUpDesc
    ) {
        this.rootView = rootView;
        this.tvMakeUpDesc = tvMakeUpDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EyeFixWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EyeFixWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent; the parent still supplies layout params. With attachToParent true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.eye_fix_window_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EyeFixWindowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out to the throw below, where id still holds the id of the view
        // that was not found.
        missingId: {
            id = R.id.tv_make_up_desc;
            FontTextView tvMakeUpDesc = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvMakeUpDesc == null) {
                break missingId;
            }

            return new EyeFixWindowLayoutBinding((ConstraintLayout) rootView, tvMakeUpDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
