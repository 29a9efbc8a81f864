/*
 * Binds the item_result_share layout, whose LinearLayout root is also exposed as share, alongside
 * an image and a text child. The inflate overloads inflate the layout and delegate to bind. bind
 * casts the root, then resolves share_image and share_text by id. It throws with the first missing
 * id's resource name if either is absent.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class ItemResultShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final FontTextView shareText;

    private ItemResultShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout share,
            @NonNull AppCompatImageView shareImage, @NonNull FontTextView shareText) {
        this.rootView = rootView;
        this.share = share;
        this.shareImage = shareImage;
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its parent-derived layout params without
        // attaching it. The later addView attaches it and fails if parent is null.
        View root = inflater.inflate(R.layout.item_result_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned right before each lookup, so after a break it names the first missing
        // child. The root cast above needs no id and never reaches the missing-id path.
        missingId: {
            // share is the root itself, not a looked-up child, so share and getRoot() are the same
            // object. If the root is not a LinearLayout, this cast throws ClassCastException
            // before any lookup runs.
            LinearLayout share = (LinearLayout) rootView;

            id = R.id.share_image;
            AppCompatImageView shareImage = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.share_text;
            FontTextView shareText = (FontTextView) ChildViewFinder.findChildView(id, rootView);
            if (shareText == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field. Both casts target the same
            // object.
            return new ItemResultShareBinding((LinearLayout) rootView, share, shareImage,
                    shareText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
