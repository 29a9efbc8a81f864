/*
 * Builds a typed holder for the views of the layout_sub_edit layout. inflate creates the layout
 * and passes its root to bind. bind looks up each required child by its ID, and the private
 * constructor stores the results in public final fields. The lookups run in a fixed order inside
 * one labeled block, and the first ID that comes back null ends the block, after which bind throws
 * a NullPointerException naming that ID. A holder is therefore only built when every child was
 * found. The root view is not looked up but cast, and it fills both the private root field and the
 * llRemovalButton field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.SafeViewFlipper;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.SeekBarWithTextView;

public final class LayoutSubEditBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is the same object that bind also
     * stores in llRemovalButton.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is set once by bind and is never null afterwards. A view that has
     * the matching ID but belongs to another class fails at the cast inside bind, not at the
     * field.
     */
    @NonNull
    public final ConstraintLayout afterUnlock;

    @NonNull
    public final SafeViewFlipper bannerViewFlipper;

    @NonNull
    public final AppCompatImageView bodyHipArc;

    @NonNull
    public final AppCompatImageView bodyHipCircle;

    @NonNull
    public final LinearLayout bodySwitchLayout;

    @NonNull
    public final AppCompatImageView btnRedoRemove;

    @NonNull
    public final AppCompatImageView btnRemovalAiRecovery;

    @NonNull
    public final AppCompatImageView btnSkinEraser;

    @NonNull
    public final AppCompatImageView btnSmoothLevel;

    @NonNull
    public final AppCompatImageView btnSubCompare;

    @NonNull
    public final AppCompatImageView btnUndoRemove;

    @NonNull
    public final SeekBarWithTextView editCenterSeekbar;

    @NonNull
    public final AppCompatImageView ivAddImage;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final AppCompatImageView ivMovePoint;

    @NonNull
    public final ShapeableImageView ivPic;

    @NonNull
    public final AppCompatImageView ivReplaceImage;

    @NonNull
    public final ConstraintLayout layoutEyeFix;

    @NonNull
    public final LinearLayout layoutUndoRedoRemove;

    @NonNull
    public final LinearLayout llMakeupPaint;

    /**
     * Not filled by a child lookup: bind stores the cast root view here, so this field and getRoot
     * return the same object, and changes made through one show through the other.
     */
    @NonNull
    public final ConstraintLayout llRemovalButton;

    @NonNull
    public final SeekBarWithTextView paintAlphaSeekbar;

    @NonNull
    public final SeekBarWithTextView paintSizeSeekbar;

    @NonNull
    public final SeekBarWithTextView seekbarBrightness;

    @NonNull
    public final SeekBarWithTextView seekbarBrightnessLooks;

    @NonNull
    public final SeekBarWithTextView seekbarMakeupBrightness;

    @NonNull
    public final FontTextView tvDescLock;

    @NonNull
    public final FontTextView tvLooksTitle;

    @NonNull
    public final FontTextView tvSmoothLevelTips;

    @NonNull
    public final FontTextView tvUnlock;

    /**
     * This field and viewPoint are typed as plain View, so bind does no cast for them and accepts
     * any view class that has the matching ID.
     */
    @NonNull
    public final View viewPhotoBorder;

    @NonNull
    public final View viewPoint;

    /**
     * Private, so bind is the only way to build an instance. Arguments are positional, and two
     * parameters of the same type that are swapped at the call site would compile without error
     * and bind the wrong views.
     */
    private LayoutSubEditBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout afterUnlock,
            @NonNull SafeViewFlipper bannerViewFlipper,
            @NonNull AppCompatImageView bodyHipArc,
            @NonNull AppCompatImageView bodyHipCircle,
            @NonNull LinearLayout bodySwitchLayout,
            @NonNull AppCompatImageView btnRedoRemove,
            @NonNull AppCompatImageView btnRemovalAiRecovery,
            @NonNull AppCompatImageView btnSkinEraser,
            @NonNull AppCompatImageView btnSmoothLevel,
            @NonNull AppCompatImageView btnSubCompare,
            @NonNull AppCompatImageView btnUndoRemove,
            @NonNull SeekBarWithTextView editCenterSeekbar,
            @NonNull AppCompatImageView ivAddImage,
            @NonNull AppCompatImageView ivLock,
            @NonNull AppCompatImageView ivMovePoint,
            @NonNull ShapeableImageView ivPic,
            @NonNull AppCompatImageView ivReplaceImage,
            @NonNull ConstraintLayout layoutEyeFix,
            @NonNull LinearLayout layoutUndoRedoRemove,
            @NonNull LinearLayout llMakeupPaint,
            @NonNull ConstraintLayout llRemovalButton,
            @NonNull SeekBarWithTextView paintAlphaSeekbar,
            @NonNull SeekBarWithTextView paintSizeSeekbar,
            @NonNull SeekBarWithTextView seekbarBrightness,
            @NonNull SeekBarWithTextView seekbarBrightnessLooks,
            @NonNull SeekBarWithTextView seekbarMakeupBrightness,
            @NonNull FontTextView tvDescLock,
            @NonNull FontTextView tvLooksTitle,
            @NonNull FontTextView tvSmoothLevelTips,
            @NonNull FontTextView tvUnlock,
            @NonNull View viewPhotoBorder,
            @NonNull View viewPoint) {
        this.rootView = rootView;
        this.afterUnlock = afterUnlock;
        this.bannerViewFlipper = bannerViewFlipper;
        this.bodyHipArc = bodyHipArc;
        this.bodyHipCircle = bodyHipCircle;
        this.bodySwitchLayout = bodySwitchLayout;
        this.btnRedoRemove = btnRedoRemove;
        this.btnRemovalAiRecovery = btnRemovalAiRecovery;
        this.btnSkinEraser = btnSkinEraser;
        this.btnSmoothLevel = btnSmoothLevel;
        this.btnSubCompare = btnSubCompare;
        this.btnUndoRemove = btnUndoRemove;
        this.editCenterSeekbar = editCenterSeekbar;
        this.ivAddImage = ivAddImage;
        this.ivLock = ivLock;
        this.ivMovePoint = ivMovePoint;
        this.ivPic = ivPic;
        this.ivReplaceImage = ivReplaceImage;
        this.layoutEyeFix = layoutEyeFix;
        this.layoutUndoRedoRemove = layoutUndoRedoRemove;
        this.llMakeupPaint = llMakeupPaint;
        this.llRemovalButton = llRemovalButton;
        this.paintAlphaSeekbar = paintAlphaSeekbar;
        this.paintSizeSeekbar = paintSizeSeekbar;
        this.seekbarBrightness = seekbarBrightness;
        this.seekbarBrightnessLooks = seekbarBrightnessLooks;
        this.seekbarMakeupBrightness = seekbarMakeupBrightness;
        this.tvDescLock = tvDescLock;
        this.tvLooksTitle = tvLooksTitle;
        this.tvSmoothLevelTips = tvSmoothLevelTips;
        this.tvUnlock = tvUnlock;
        this.viewPhotoBorder = viewPhotoBorder;
        this.viewPoint = viewPoint;
    }

    /**
     * Overrides ViewBinding's View-typed getter with the narrower ConstraintLayout return type, so
     * callers can use ConstraintLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
     * to resolve against, and the caller must add the returned root to a container itself.
     */
    @NonNull
    public static LayoutSubEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it to build the root's layout params even though
     * attachment happens separately here. Passing attachToParent as true with a null parent throws
     * a NullPointerException at parent.addView.
     */
    @NonNull
    public static LayoutSubEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView afterwards keeps root pointing at the inflated layout.
        // With true, the inflater would return the parent instead, and bind would search from the
        // wrong view.
        View root = inflater.inflate(R.layout.layout_sub_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere. Its tree must hold every ID looked up below, and
     * its root must be a ConstraintLayout; otherwise the cast taken partway through the lookups
     * throws a ClassCastException.
     */
    @NonNull
    public static LayoutSubEditBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it holds the first ID that came
        // back null, and that is the ID the error message reports.
        int id;
        // Every null check breaks out of this labeled block, which skips the constructor call and
        // falls through to the throw; only a full pass reaches the return inside the block.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first in
            // this order is reported. Example: if iv_pic is missing, the fifteen lookups from
            // after_unlock through iv_move_point succeed, id becomes R.id.iv_pic, the null check
            // breaks, and the later IDs are never tried.
            id = R.id.after_unlock;
            ConstraintLayout afterUnlock = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (afterUnlock == null) {
                break missingId;
            }

            id = R.id.banner_view_flipper;
            SafeViewFlipper bannerViewFlipper = (SafeViewFlipper) ChildViewFinder.findChildViewById(id, rootView);
            if (bannerViewFlipper == null) {
                break missingId;
            }

            id = R.id.body_hip_arc;
            AppCompatImageView bodyHipArc = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (bodyHipArc == null) {
                break missingId;
            }

            id = R.id.body_hip_circle;
            AppCompatImageView bodyHipCircle = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (bodyHipCircle == null) {
                break missingId;
            }

            id = R.id.body_switch_layout;
            LinearLayout bodySwitchLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (bodySwitchLayout == null) {
                break missingId;
            }

            id = R.id.btn_redo_remove;
            AppCompatImageView btnRedoRemove = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnRedoRemove == null) {
                break missingId;
            }

            id = R.id.btn_removal_ai_recovery;
            AppCompatImageView btnRemovalAiRecovery = (AppCompatImageView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (btnRemovalAiRecovery == null) {
                break missingId;
            }

            id = R.id.btn_skin_eraser;
            AppCompatImageView btnSkinEraser = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnSkinEraser == null) {
                break missingId;
            }

            id = R.id.btn_smooth_level;
            AppCompatImageView btnSmoothLevel = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnSmoothLevel == null) {
                break missingId;
            }

            id = R.id.btn_sub_compare;
            AppCompatImageView btnSubCompare = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnSubCompare == null) {
                break missingId;
            }

            id = R.id.btn_undo_remove;
            AppCompatImageView btnUndoRemove = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnUndoRemove == null) {
                break missingId;
            }

            id = R.id.edit_center_seekbar;
            SeekBarWithTextView editCenterSeekbar = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (editCenterSeekbar == null) {
                break missingId;
            }

            id = R.id.iv_add_image;
            AppCompatImageView ivAddImage = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivAddImage == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            AppCompatImageView ivLock = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_move_point;
            AppCompatImageView ivMovePoint = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivMovePoint == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ShapeableImageView ivPic = (ShapeableImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_replace_image;
            AppCompatImageView ivReplaceImage = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivReplaceImage == null) {
                break missingId;
            }

            id = R.id.layout_eye_fix;
            ConstraintLayout layoutEyeFix = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (layoutEyeFix == null) {
                break missingId;
            }

            id = R.id.layout_undo_redo_remove;
            LinearLayout layoutUndoRedoRemove = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (layoutUndoRedoRemove == null) {
                break missingId;
            }

            id = R.id.ll_makeup_paint;
            LinearLayout llMakeupPaint = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (llMakeupPaint == null) {
                break missingId;
            }

            // The root layout itself is the removal button container.
            ConstraintLayout llRemovalButton = (ConstraintLayout) rootView;

            // The lookups resume after the root cast; id still holds R.id.ll_makeup_paint until
            // this line, but the cast cannot yield null, so no failure is ever reported against
            // it.
            id = R.id.paint_alpha_seekbar;
            SeekBarWithTextView paintAlphaSeekbar = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (paintAlphaSeekbar == null) {
                break missingId;
            }

            id = R.id.paint_size_seekbar;
            SeekBarWithTextView paintSizeSeekbar = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (paintSizeSeekbar == null) {
                break missingId;
            }

            id = R.id.seekbar_brightness;
            SeekBarWithTextView seekbarBrightness = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (seekbarBrightness == null) {
                break missingId;
            }

            id = R.id.seekbar_brightness_looks;
            SeekBarWithTextView seekbarBrightnessLooks = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (seekbarBrightnessLooks == null) {
                break missingId;
            }

            id = R.id.seekbar_makeup_brightness;
            SeekBarWithTextView seekbarMakeupBrightness = (SeekBarWithTextView) ChildViewFinder.findChildViewById(id,
                    rootView);
            if (seekbarMakeupBrightness == null) {
                break missingId;
            }

            id = R.id.tv_desc_lock;
            FontTextView tvDescLock = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvDescLock == null) {
                break missingId;
            }

            id = R.id.tv_looks_title;
            FontTextView tvLooksTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvLooksTitle == null) {
                break missingId;
            }

            id = R.id.tv_smooth_level_tips;
            FontTextView tvSmoothLevelTips = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvSmoothLevelTips == null) {
                break missingId;
            }

            id = R.id.tv_unlock;
            FontTextView tvUnlock = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvUnlock == null) {
                break missingId;
            }

            // No cast is applied here, so any view class with this ID passes, and only a null
            // result stops the bind.
            id = R.id.view_photo_border;
            View viewPhotoBorder = ChildViewFinder.findChildViewById(id, rootView);
            if (viewPhotoBorder == null) {
                break missingId;
            }

            // Last of the 31 ID lookups; reaching the return below means every lookup resolved,
            // and the cast root makes the 32nd view.
            id = R.id.view_point;
            View viewPoint = ChildViewFinder.findChildViewById(id, rootView);
            if (viewPoint == null) {
                break missingId;
            }

            // llRemovalButton is passed twice, first as the root argument and then in its own
            // field position, so rootView and llRemovalButton end up holding the same cast root
            // view.
            return new LayoutSubEditBinding(llRemovalButton, afterUnlock, bannerViewFlipper,
                    bodyHipArc, bodyHipCircle, bodySwitchLayout, btnRedoRemove, btnRemovalAiRecovery,
                    btnSkinEraser, btnSmoothLevel, btnSubCompare, btnUndoRemove, editCenterSeekbar,
                    ivAddImage, ivLock, ivMovePoint, ivPic, ivReplaceImage, layoutEyeFix, layoutUndoRedoRemove,
                    llMakeupPaint, llRemovalButton, paintAlphaSeekbar, paintSizeSeekbar, seekbarBrightness,
                    seekbarBrightnessLooks, seekbarMakeupBrightness, tvDescLock, tvLooksTitle, tvSmoothLevelTips,
                    tvUnlock, viewPhotoBorder, viewPoint);
        }
        // Turns the failed ID into its full resource name, of the form package:id/entry. If iv_pic
        // was the first missing view, the message reads "Missing required view with ID: " followed
        // by a name ending in id/iv_pic.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate need no throws clause. No
        // instance is created on this path, and none of the views already found are kept.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
