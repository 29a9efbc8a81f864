/*
 * Binds the item_language layout, whose FrameLayout root holds a single CheckedTextView. inflate
 * creates the view tree and bind fetches the child. A missing child ends in a NullPointerException
 * that carries the id's resource name.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckedTextView text1;

    private ItemLanguageBinding(@NonNull FrameLayout rootView,
            @NonNull CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and is added to parent only on request. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This id comes from the platform's android.R rather than the app's R. The layout must
            // therefore declare the child with the framework text1 id, or the lookup returns null.
            id = android.R.id.text1;
            CheckedTextView text1 = (CheckedTextView) ChildViewFinder.findChildView(id, rootView);
            if (text1 == null) {
                break missingId;
            }

            return new ItemLanguageBinding((FrameLayout) rootView, text1);
        }
        // The id here is the framework one, so getResourceName yields a name in the android
        // package rather than the app's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
