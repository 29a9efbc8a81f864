/*
 * Wraps the makeup_color_item layout, whose FrameLayout root holds one ColorRadioButton2. inflate
 * creates the root and passes it to bind. bind looks the button up by its ID and throws a
 * NullPointerException naming that ID if the button is missing; otherwise it casts the root and
 * stores both views.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.ColorRadioButton2;

public final class MakeupColorItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ColorRadioButton2 colorBtn;

    private MakeupColorItemBinding(@NonNull FrameLayout rootView,
            @NonNull ColorRadioButton2 colorBtn) {
        this.rootView = rootView;
        this.colorBtn = colorBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no parent to apply to. The
     * three-argument overload called with a parent keeps them.
     */
    @NonNull
    public static MakeupColorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MakeupColorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.makeup_color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MakeupColorItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.color_btn;
            ColorRadioButton2 colorBtn = (ColorRadioButton2) ChildViewFinder.findChildViewById(id, rootView);
            if (colorBtn == null) {
                break missingId;
            }

            // The root cast is unchecked until here, so a root that is not a FrameLayout throws a
            // ClassCastException even though the button was found.
            return new MakeupColorItemBinding((FrameLayout) rootView, colorBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
