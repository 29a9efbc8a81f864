/*
 * Binds the fragment_consume_purcheses_layout layout: inflate builds the RelativeLayout tree and
 * passes its root to bind. bind looks up four required children by id and wraps them with the root
 * in a holder. If any is missing, bind throws a NullPointerException naming the first absent id
 * instead of returning.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;

public final class FragmentConsumePurchesesLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView backImageView;

    @NonNull
    public final TextView noProductsTextView;

    @NonNull
    public final RecyclerView recyclerView111;

    @NonNull
    public final TextView restoreTextView;

    private FragmentConsumePurchesesLayoutBinding(
         @NonNull RelativeLayout rootView,
         @NonNull AppCompatImageView backImageView,
         @NonNull TextView noProductsTextView,
         @NonNull RecyclerView recyclerView111,
         @NonNull TextView restoreTextView
    ) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.noProductsTextView = noProductsTextView;
        this.recyclerView111 = recyclerView111;
        this.restoreTextView = restoreTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsumePurchesesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsumePurchesesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself for bind; the parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.fragment_consume_purcheses_layout, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsumePurchesesLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw below, with id left at the missing view's id.
        // Lookups run in the order listed, so only the first gap is reported.
        missingId: {
            id = R.id.backImageView;
            AppCompatImageView backImageView = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.noProductsTextView;
            TextView noProductsTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (noProductsTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView111;
            // The cast requires the layout to declare a RecyclerView, or a subclass, for this id;
            // a different type throws ClassCastException instead of the missing-view error.
            RecyclerView recyclerView111 = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (recyclerView111 == null) {
                break missingId;
            }

            id = R.id.restoreTextView;
            TextView restoreTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (restoreTextView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only now, after all four lookups have succeeded.
            return new FragmentConsumePurchesesLayoutBinding((RelativeLayout) rootView,
                    backImageView, noProductsTextView, recyclerView111, restoreTextView);
        }
        // Reached only via a break; the message uses the resource name, not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
