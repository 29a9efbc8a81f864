/*
 * Turns the fragment_age layout into a holder of its twenty-two required child views plus the
 * FrameLayout root. inflate builds the tree and hands the root to bind. bind looks each view up by
 * id in a fixed order, casts it to its declared type and, once all are found, passes them to the
 * private constructor in one call. The first id that yields null stops the lookups and is reported
 * by resource name in a NullPointerException, so a binding object exists only when every field is
 * filled.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.CustomLottieAnimationView;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentAgeBinding implements ViewBinding {
    /**
     * Layout root. bind casts the passed view to FrameLayout only after all child lookups succeed,
     * so a wrong root type shows up as a ClassCastException rather than as a missing-id error.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as a plain View, so the layout may declare any view type for this id without breaking
     * the binding.
     */
    @NonNull
    public final View bgBottom2;

    @NonNull
    public final CardView cardMachine;

    @NonNull
    public final CardView cardOld;

    @NonNull
    public final CardView cardYoung;

    @NonNull
    public final NestedScrollView clB;

    @NonNull
    public final AppCompatImageView ivMachinePro;

    @NonNull
    public final AppCompatImageView ivOldImage;

    @NonNull
    public final AppCompatImageView ivOldPro;

    @NonNull
    public final AppCompatImageView ivYoungImage;

    @NonNull
    public final AppCompatImageView ivYoungPro;

    /**
     * A project widget type; the cast in bind requires the layout to declare exactly this class or
     * a subclass of it.
     */
    @NonNull
    public final CustomLottieAnimationView lottieLoading;

    @NonNull
    public final FrameLayout notch;

    @NonNull
    public final View topSpaceFragment;

    @NonNull
    public final FontTextView tvMachineName;

    @NonNull
    public final FontTextView tvMachineUseCount;

    @NonNull
    public final FontTextView tvOldName;

    @NonNull
    public final FontTextView tvOldUseCount;

    @NonNull
    public final FontTextView tvTryOld;

    @NonNull
    public final FontTextView tvTryYoung;

    @NonNull
    public final FontTextView tvYoungName;

    @NonNull
    public final FontTextView tvYoungUseCount;

    /**
     * Media3 PlayerView; the binding only holds the reference, and nothing here attaches a player
     * to it.
     */
    @NonNull
    public final PlayerView videoViewB;

    /**
     * Private, so instances come only from bind; it stores references without checking them
     * because bind has already rejected nulls.
     */
    private FragmentAgeBinding(
         @NonNull FrameLayout rootView,
         @NonNull View bgBottom2,
         @NonNull CardView cardMachine,
         @NonNull CardView cardOld,
         @NonNull CardView cardYoung,
         @NonNull NestedScrollView clB,
         @NonNull AppCompatImageView ivMachinePro,
         @NonNull AppCompatImageView ivOldImage,
         @NonNull AppCompatImageView ivOldPro,
         @NonNull AppCompatImageView ivYoungImage,
         @NonNull AppCompatImageView ivYoungPro,
         @NonNull CustomLottieAnimationView lottieLoading,
         @NonNull FrameLayout notch,
         @NonNull View topSpaceFragment,
         @NonNull FontTextView tvMachineName,
         @NonNull FontTextView tvMachineUseCount,
         @NonNull FontTextView tvOldName,
         @NonNull FontTextView tvOldUseCount,
         @NonNull FontTextView tvTryOld,
         @NonNull FontTextView tvTryYoung,
         @NonNull FontTextView tvYoungName,
         @NonNull FontTextView tvYoungUseCount,
         @NonNull PlayerView videoViewB
    ) {
        this.rootView = rootView;
        this.bgBottom2 = bgBottom2;
        this.cardMachine = cardMachine;
        this.cardOld = cardOld;
        this.cardYoung = cardYoung;
        this.clB = clB;
        this.ivMachinePro = ivMachinePro;
        this.ivOldImage = ivOldImage;
        this.ivOldPro = ivOldPro;
        this.ivYoungImage = ivYoungImage;
        this.ivYoungPro = ivYoungPro;
        this.lottieLoading = lottieLoading;
        this.notch = notch;
        this.topSpaceFragment = topSpaceFragment;
        this.tvMachineName = tvMachineName;
        this.tvMachineUseCount = tvMachineUseCount;
        this.tvOldName = tvOldName;
        this.tvOldUseCount = tvOldUseCount;
        this.tvTryOld = tvTryOld;
        this.tvTryYoung = tvTryYoung;
        this.tvYoungName = tvYoungName;
        this.tvYoungUseCount = tvYoungUseCount;
        this.videoViewB = videoViewB;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root is neither attached nor given layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's root itself rather
        // than the parent, which is what bind must receive. The parent, if any, only supplies
        // layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_age, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it is the first id that was not
        // found, and the message below uses it.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw.
        missingId: {
            id = R.id.bgBottom2;
            // A null result is treated as missing; no cast is needed because the field is a plain
            // View.
            View bgBottom2 = ChildViewFinder.findChildViewById(id, rootView);
            if (bgBottom2 == null) {
                break missingId;
            }

            id = R.id.cardMachine;
            // Each cast assumes the layout declares that type for the id; a mismatch throws
            // ClassCastException here, not the missing-view exception.
            CardView cardMachine = (CardView) ChildViewFinder.findChildViewById(id, rootView);
            if (cardMachine == null) {
                break missingId;
            }

            id = R.id.cardOld;
            CardView cardOld = (CardView) ChildViewFinder.findChildViewById(id, rootView);
            if (cardOld == null) {
                break missingId;
            }

            id = R.id.cardYoung;
            CardView cardYoung = (CardView) ChildViewFinder.findChildViewById(id, rootView);
            if (cardYoung == null) {
                break missingId;
            }

            id = R.id.clB;
            NestedScrollView clB = (NestedScrollView) ChildViewFinder.findChildViewById(id, rootView);
            if (clB == null) {
                break missingId;
            }

            id = R.id.iv_machine_pro;
            AppCompatImageView ivMachinePro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivMachinePro == null) {
                break missingId;
            }

            id = R.id.iv_old_image;
            AppCompatImageView ivOldImage = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivOldImage == null) {
                break missingId;
            }

            id = R.id.iv_old_pro;
            AppCompatImageView ivOldPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivOldPro == null) {
                break missingId;
            }

            id = R.id.iv_young_image;
            AppCompatImageView ivYoungImage = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivYoungImage == null) {
                break missingId;
            }

            id = R.id.iv_young_pro;
            AppCompatImageView ivYoungPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivYoungPro == null) {
                break missingId;
            }

            // Lookups run in field order, so if both this view and a later one are absent, only
            // this id is reported.
            id = R.id.lottieLoading;
            CustomLottieAnimationView lottieLoading =
                    (CustomLottieAnimationView) ChildViewFinder.findChildViewById(id, rootView);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.notch;
            FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (notch == null) {
                break missingId;
            }

            id = R.id.topSpaceFragment;
            // Like bgBottom2, fetched as a plain View and accepted whatever its class.
            View topSpaceFragment = ChildViewFinder.findChildViewById(id, rootView);
            if (topSpaceFragment == null) {
                break missingId;
            }

            id = R.id.tv_machine_name;
            FontTextView tvMachineName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvMachineName == null) {
                break missingId;
            }

            id = R.id.tv_machine_use_count;
            FontTextView tvMachineUseCount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvMachineUseCount == null) {
                break missingId;
            }

            id = R.id.tv_old_name;
            FontTextView tvOldName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvOldName == null) {
                break missingId;
            }

            id = R.id.tv_old_use_count;
            FontTextView tvOldUseCount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvOldUseCount == null) {
                break missingId;
            }

            id = R.id.tv_try_old;
            FontTextView tvTryOld = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvTryOld == null) {
                break missingId;
            }

            id = R.id.tv_try_young;
            FontTextView tvTryYoung = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvTryYoung == null) {
                break missingId;
            }

            id = R.id.tv_young_name;
            FontTextView tvYoungName = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvYoungName == null) {
                break missingId;
            }

            id = R.id.tv_young_use_count;
            FontTextView tvYoungUseCount = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvYoungUseCount == null) {
                break missingId;
            }

            id = R.id.videoViewB;
            // Last required view; once it is found, every local is non-null.
            PlayerView videoViewB = (PlayerView) ChildViewFinder.findChildViewById(id, rootView);
            if (videoViewB == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. Several neighbouring
            // parameters share a type, so a swap would still compile but would wire the wrong
            // views.
            return new FragmentAgeBinding((FrameLayout) rootView, bgBottom2, cardMachine, cardOld,
                    cardYoung, clB, ivMachinePro, ivOldImage, ivOldPro, ivYoungImage, ivYoungPro,
                    lottieLoading, notch, topSpaceFragment, tvMachineName, tvMachineUseCount,
                    tvOldName, tvOldUseCount, tvTryOld, tvTryYoung, tvYoungName, tvYoungUseCount,
                    videoViewB);
        }
        // Only reached by a break; getResourceName turns the numeric id into its
        // package:type/entry name, so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
