/*
 * Wraps the fragment_age_video_step layout: inflate builds the tree and passes its
 * ConstraintLayout root to bind. bind finds nine required children by id, including two ViewStub
 * placeholders, and builds the holder only if all are present. The first missing id stops binding
 * with a NullPointerException that names that id.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentAgeVideoStepBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FontTextView btnNextStep;

    @NonNull
    public final FrameLayout notch;

    @NonNull
    public final View topSpaceFragment;

    @NonNull
    public final FontTextView tvTitleStep;

    /**
     * Plain View references, so any view type may carry these ids.
     */
    @NonNull
    public final View vStepFirst;

    @NonNull
    public final View vStepSecond;

    /**
     * Keeps the stub itself. After ViewStub.inflate the stub is removed from its parent, so this
     * field no longer points at anything on screen; the inflated content is what inflate returns.
     */
    @NonNull
    public final ViewStub vsStepFirst;

    @NonNull
    public final ViewStub vsStepSecond;

    /**
     * Private, so bind is the only path in and every field is known to be non-null.
     */
    private FragmentAgeVideoStepBinding(
         @NonNull ConstraintLayout rootView,
         @NonNull AppCompatImageView btnBack,
         @NonNull FontTextView btnNextStep,
         @NonNull FrameLayout notch,
         @NonNull View topSpaceFragment,
         @NonNull FontTextView tvTitleStep,
         @NonNull View vStepFirst,
         @NonNull View vStepSecond,
         @NonNull ViewStub vsStepFirst,
         @NonNull ViewStub vsStepSecond
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNextStep = btnNextStep;
        this.notch = notch;
        this.topSpaceFragment = topSpaceFragment;
        this.tvTitleStep = tvTitleStep;
        this.vStepFirst = vStepFirst;
        this.vStepSecond = vStepSecond;
        this.vsStepFirst = vsStepFirst;
        this.vsStepSecond = vsStepSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgeVideoStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgeVideoStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root, which bind needs. The parent
        // only supplies layout params, and attaching is done separately.
        View root = inflater.inflate(R.layout.fragment_age_video_step, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgeVideoStepBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks here to the throw, leaving id set to the missing view's id.
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnNextStep;
            FontTextView btnNextStep = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.notch;
            FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (notch == null) {
                break missingId;
            }

            id = R.id.topSpaceFragment;
            View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
            if (topSpaceFragment == null) {
                break missingId;
            }

            id = R.id.tvTitleStep;
            FontTextView tvTitleStep = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvTitleStep == null) {
                break missingId;
            }

            id = R.id.vStepFirst;
            View vStepFirst = ChildViewFinder.findChildViewById(id, rootView);
            if (vStepFirst == null) {
                break missingId;
            }

            id = R.id.vStepSecond;
            View vStepSecond = ChildViewFinder.findChildViewById(id, rootView);
            if (vStepSecond == null) {
                break missingId;
            }

            // bind must run before either stub is inflated. Inflating removes the stub from the
            // hierarchy, so a later lookup of its id could come back null and throw.
            id = R.id.vsStepFirst;
            ViewStub vsStepFirst = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
            if (vsStepFirst == null) {
                break missingId;
            }

            id = R.id.vsStepSecond;
            ViewStub vsStepSecond = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
            if (vsStepSecond == null) {
                break missingId;
            }

            // Arguments follow the constructor order; several share the View or FontTextView type,
            // so a swap would still compile.
            return new FragmentAgeVideoStepBinding((ConstraintLayout) rootView, btnBack, btnNextStep,
                    notch, topSpaceFragment, tvTitleStep, vStepFirst, vStepSecond, vsStepFirst,
                    vsStepSecond);
        }
        // Reached only via a break; the message carries the resource name rather than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
