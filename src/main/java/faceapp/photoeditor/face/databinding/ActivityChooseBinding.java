/*
 * Binds the views of the activity_choose layout into one object of typed, final references, so
 * callers reach each child without their own lookups. Instances come only from bind. It can be
 * called directly on an already inflated tree, or through the inflate overloads, which inflate the
 * layout and then pass the root to bind. bind looks up every required child by id in a fixed order
 * and fails on the first one absent, so a returned binding always holds every reference. The
 * object keeps no state beyond these references, and getRoot returns the top ConstraintLayout.
 */
package faceapp.photoeditor.face.databinding;

import bindingutil.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.AnimCircleView;
import faceapp.photoeditor.face.widget.CircularProgressView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.MediaFoldersView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * field is set once in the private constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class ActivityChooseBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final FrameLayout appAdLayoutBanner;
    
    @NonNull
    public final AppCompatImageView btnCamera;
    
    @NonNull
    public final ConstraintLayout btnChooseFolder;
    
    @NonNull
    public final FontTextView btnGotIt;
    
    @NonNull
    public final AppCompatImageView btnTips;
    
    @NonNull
    public final AnimCircleView circleView;
    
    @NonNull
    public final ConstraintLayout clPermission;
    
    @NonNull
    public final RecyclerView faceRecyclerView;
    
    @NonNull
    public final FrameLayout flBg;
    
    @NonNull
    public final FontTextView folderPortrait;
    
    @NonNull
    public final FontTextView folderRecent;
    
    @NonNull
    public final FrameLayout fullFragmentStep;
    
    @NonNull
    public final FrameLayout fullScreenContainer;
    
    @NonNull
    public final FrameLayout fullScreenFragmentForPro;
    
    @NonNull
    public final AppCompatImageView icArrow;
    
    @NonNull
    public final AppCompatImageView iconBack;
    
    @NonNull
    public final AppCompatImageView iconPro;
    
    @NonNull
    public final AppCompatImageView ivCloseRole;
    
    @NonNull
    public final FrameLayout layoutAdContainer;
    
    /**
     * Refers to the very same object as rootView, so layoutGallery == getRoot() for every
     * instance. A visibility or padding change made through either name shows on both.
     */
    @NonNull
    public final MotionLayout layoutGallery;
    
    @NonNull
    public final ConstraintLayout layoutTips;
    
    @NonNull
    public final LinearLayout llAllow;
    
    @NonNull
    public final LinearLayout llGoSetting;
    
    @NonNull
    public final LinearLayout llNoFace;
    
    @NonNull
    public final LinearLayout llNoRecent;
    
    @NonNull
    public final LinearLayout llPermission;
    
    @NonNull
    public final CircularProgressView loadingFaceProgress;
    
    @NonNull
    public final FrameLayout mediaFoldersLayout;
    
    @NonNull
    public final MediaFoldersView mediaFoldersView;
    
    @NonNull
    public final FrameLayout notch;
    
    @NonNull
    public final FontTextView openSetting;
    
    @NonNull
    public final FontTextView photoFolder;
    
    @NonNull
    public final RecyclerView recyclerPhotoList;
    
    @NonNull
    public final Space space2;
    
    @NonNull
    public final AppCompatImageView tipsPic;
    
    @NonNull
    public final AppCompatImageView tipsPic1;
    
    @NonNull
    public final AppCompatImageView tipsPic2;
    
    @NonNull
    public final AppCompatImageView tipsPic3;
    
    @NonNull
    public final FrameLayout tipsPress;
    
    @NonNull
    public final FontTextView tipsText1;
    
    @NonNull
    public final FontTextView tipsText2;
    
    @NonNull
    public final FontTextView tipsText3;
    
    /**
     * Typed as plain View rather than a widget class, so callers get no widget-specific methods,
     * and bind accepts any view class found under this id.
     */
    @NonNull
    public final View topBar;
    
    @NonNull
    public final View topSpace;
    
    @NonNull
    public final FontTextView tvAllow;
    
    @NonNull
    public final FontTextView tvContent;
    
    @NonNull
    public final FontTextView tvGoSetting;
    
    @NonNull
    public final FontTextView tvSelectTitle;
    
    @NonNull
    public final FontTextView tvTitle;
    
    @NonNull
    public final ConstraintLayout viewClassify;
    
    /**
     * A ViewStub removes itself from the hierarchy when inflated, so after inflation this field
     * still points at the detached stub, not at the content that replaced it.
     */
    @NonNull
    public final ViewStub vsSelectPhoto;
    
    private ActivityChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout appAdLayoutBanner, @NonNull AppCompatImageView btnCamera,
            @NonNull ConstraintLayout btnChooseFolder, @NonNull FontTextView btnGotIt,
            @NonNull AppCompatImageView btnTips, @NonNull AnimCircleView circleView,
            @NonNull ConstraintLayout clPermission, @NonNull RecyclerView faceRecyclerView,
            @NonNull FrameLayout flBg, @NonNull FontTextView folderPortrait,
            @NonNull FontTextView folderRecent, @NonNull FrameLayout fullFragmentStep,
            @NonNull FrameLayout fullScreenContainer,
            @NonNull FrameLayout fullScreenFragmentForPro, @NonNull AppCompatImageView icArrow,
            @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView iconPro,
            @NonNull AppCompatImageView ivCloseRole, @NonNull FrameLayout layoutAdContainer,
            @NonNull MotionLayout layoutGallery, @NonNull ConstraintLayout layoutTips,
            @NonNull LinearLayout llAllow, @NonNull LinearLayout llGoSetting,
            @NonNull LinearLayout llNoFace, @NonNull LinearLayout llNoRecent,
            @NonNull LinearLayout llPermission, @NonNull CircularProgressView loadingFaceProgress,
            @NonNull FrameLayout mediaFoldersLayout, @NonNull MediaFoldersView mediaFoldersView,
            @NonNull FrameLayout notch, @NonNull FontTextView openSetting,
            @NonNull FontTextView photoFolder, @NonNull RecyclerView recyclerPhotoList,
            @NonNull Space space2, @NonNull AppCompatImageView tipsPic,
            @NonNull AppCompatImageView tipsPic1, @NonNull AppCompatImageView tipsPic2,
            @NonNull AppCompatImageView tipsPic3, @NonNull FrameLayout tipsPress,
            @NonNull FontTextView tipsText1, @NonNull FontTextView tipsText2,
            @NonNull FontTextView tipsText3, @NonNull View topBar, @NonNull View topSpace,
            @NonNull FontTextView tvAllow, @NonNull FontTextView tvContent,
            @NonNull FontTextView tvGoSetting, @NonNull FontTextView tvSelectTitle,
            @NonNull FontTextView tvTitle, @NonNull ConstraintLayout viewClassify,
            @NonNull ViewStub vsSelectPhoto) {
        // Plain assignments only: building a binding never touches the views, so it changes
        // nothing in the hierarchy.
        this.rootView = rootView;
        this.appAdLayoutBanner = appAdLayoutBanner;
        this.btnCamera = btnCamera;
        this.btnChooseFolder = btnChooseFolder;
        this.btnGotIt = btnGotIt;
        this.btnTips = btnTips;
        this.circleView = circleView;
        this.clPermission = clPermission;
        this.faceRecyclerView = faceRecyclerView;
        this.flBg = flBg;
        this.folderPortrait = folderPortrait;
        this.folderRecent = folderRecent;
        this.fullFragmentStep = fullFragmentStep;
        this.fullScreenContainer = fullScreenContainer;
        this.fullScreenFragmentForPro = fullScreenFragmentForPro;
        this.icArrow = icArrow;
        this.iconBack = iconBack;
        this.iconPro = iconPro;
        this.ivCloseRole = ivCloseRole;
        this.layoutAdContainer = layoutAdContainer;
        this.layoutGallery = layoutGallery;
        this.layoutTips = layoutTips;
        this.llAllow = llAllow;
        this.llGoSetting = llGoSetting;
        this.llNoFace = llNoFace;
        this.llNoRecent = llNoRecent;
        this.llPermission = llPermission;
        this.loadingFaceProgress = loadingFaceProgress;
        this.mediaFoldersLayout = mediaFoldersLayout;
        this.mediaFoldersView = mediaFoldersView;
        this.notch = notch;
        this.openSetting = openSetting;
        this.photoFolder = photoFolder;
        this.recyclerPhotoList = recyclerPhotoList;
        this.space2 = space2;
        this.tipsPic = tipsPic;
        this.tipsPic1 = tipsPic1;
        this.tipsPic2 = tipsPic2;
        this.tipsPic3 = tipsPic3;
        this.tipsPress = tipsPress;
        this.tipsText1 = tipsText1;
        this.tipsText2 = tipsText2;
        this.tipsText3 = tipsText3;
        this.topBar = topBar;
        this.topSpace = topSpace;
        this.tvAllow = tvAllow;
        this.tvContent = tvContent;
        this.tvGoSetting = tvGoSetting;
        this.tvSelectTitle = tvSelectTitle;
        this.tvTitle = tvTitle;
        this.viewClassify = viewClassify;
        this.vsSelectPhoto = vsSelectPhoto;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view that was passed to bind, which is also the layoutGallery field.
        return rootView;
    }
    
    @NonNull
    public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent, and nothing is
        // attached. The caller must place the root itself, for example with
        // setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, even when the caller asked to attach. With true,
        // LayoutInflater returns the parent instead of the inflated root, and bind needs the
        // layout's own root. The parent, when given, still supplies the layout params for the
        // root.
        View root = inflater.inflate(R.layout.activity_choose, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException. Callers
        // must supply a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a required id is missing, the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }
    
    /**
     * The precondition is that rootView is a ConstraintLayout holding every id below. A root of
     * another class throws ClassCastException at the layoutGallery cast, and a missing child
     * throws the NullPointerException at the end. No binding is ever returned partly filled.
     */
    @NonNull
    public static ActivityChooseBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step. When a break leaves the block, it still holds
        // the id that failed, and the code after the block turns that id into a readable name.
        int id;
        // Labeled block: every failed lookup breaks out of it, and its only normal exit is the
        // return at its end. So the lines after the block run only when a view is missing.
        missingId: {
            id = R.id.appAdLayoutBanner;
            // Each lookup result is cast to the field's type. A view with this id but of another
            // class throws ClassCastException here instead of reaching the missing-id path. A null
            // result means no such child and jumps to the failure message.
            FrameLayout appAdLayoutBanner = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (appAdLayoutBanner == null) {
                break missingId;
            }
    
            // Lookups run in field order and stop at the first null. If both btnCamera and tvTitle
            // are absent, id stays R.id.btnCamera, the message names btnCamera, and tvTitle is
            // never looked up.
            id = R.id.btnCamera;
            AppCompatImageView btnCamera = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnCamera == null) {
                break missingId;
            }
    
            id = R.id.btnChooseFolder;
            ConstraintLayout btnChooseFolder = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (btnChooseFolder == null) {
                break missingId;
            }
    
            id = R.id.btnGotIt;
            FontTextView btnGotIt = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnGotIt == null) {
                break missingId;
            }
    
            id = R.id.btnTips;
            AppCompatImageView btnTips = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (btnTips == null) {
                break missingId;
            }
    
            // The id here is circle_view while the field is circleView. Ids and field names differ
            // in a few places (photo_folder, tips_pic too), so search the layout by the id, not
            // the field name.
            id = R.id.circle_view;
            AnimCircleView circleView = (AnimCircleView) ChildViewFinder.findChildViewById(id, rootView);
            if (circleView == null) {
                break missingId;
            }
    
            id = R.id.clPermission;
            ConstraintLayout clPermission = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (clPermission == null) {
                break missingId;
            }
    
            id = R.id.faceRecyclerView;
            RecyclerView faceRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (faceRecyclerView == null) {
                break missingId;
            }
    
            id = R.id.flBg;
            FrameLayout flBg = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (flBg == null) {
                break missingId;
            }
    
            id = R.id.folderPortrait;
            FontTextView folderPortrait = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (folderPortrait == null) {
                break missingId;
            }
    
            id = R.id.folderRecent;
            FontTextView folderRecent = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (folderRecent == null) {
                break missingId;
            }
    
            id = R.id.fullFragmentStep;
            FrameLayout fullFragmentStep = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fullFragmentStep == null) {
                break missingId;
            }
    
            id = R.id.fullScreenContainer;
            FrameLayout fullScreenContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fullScreenContainer == null) {
                break missingId;
            }
    
            id = R.id.fullScreenFragmentForPro;
            FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fullScreenFragmentForPro == null) {
                break missingId;
            }
    
            id = R.id.icArrow;
            AppCompatImageView icArrow = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (icArrow == null) {
                break missingId;
            }
    
            id = R.id.iconBack;
            AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (iconBack == null) {
                break missingId;
            }
    
            id = R.id.iconPro;
            AppCompatImageView iconPro = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (iconPro == null) {
                break missingId;
            }
    
            id = R.id.ivCloseRole;
            AppCompatImageView ivCloseRole = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (ivCloseRole == null) {
                break missingId;
            }
    
            id = R.id.layoutAdContainer;
            FrameLayout layoutAdContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (layoutAdContainer == null) {
                break missingId;
            }
    
            // The gallery layout is the root view itself
            MotionLayout layoutGallery = (MotionLayout) rootView;
    
            // The id-based lookups resume here. layoutGallery needed no lookup or null check,
            // because it is the already non-null root cast.
            id = R.id.layoutTips;
            ConstraintLayout layoutTips = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (layoutTips == null) {
                break missingId;
            }
    
            id = R.id.llAllow;
            LinearLayout llAllow = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (llAllow == null) {
                break missingId;
            }
    
            id = R.id.llGoSetting;
            LinearLayout llGoSetting = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (llGoSetting == null) {
                break missingId;
            }
    
            id = R.id.llNoFace;
            LinearLayout llNoFace = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (llNoFace == null) {
                break missingId;
            }
    
            id = R.id.llNoRecent;
            LinearLayout llNoRecent = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (llNoRecent == null) {
                break missingId;
            }
    
            id = R.id.llPermission;
            LinearLayout llPermission = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (llPermission == null) {
                break missingId;
            }
    
            id = R.id.loadingFaceProgress;
            CircularProgressView loadingFaceProgress = (CircularProgressView) ChildViewFinder.findChildViewById(id, rootView);
            if (loadingFaceProgress == null) {
                break missingId;
            }
    
            id = R.id.mediaFoldersLayout;
            FrameLayout mediaFoldersLayout = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mediaFoldersLayout == null) {
                break missingId;
            }
    
            id = R.id.mediaFoldersView;
            MediaFoldersView mediaFoldersView = (MediaFoldersView) ChildViewFinder.findChildViewById(id, rootView);
            if (mediaFoldersView == null) {
                break missingId;
            }
    
            id = R.id.notch;
            FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (notch == null) {
                break missingId;
            }
    
            id = R.id.openSetting;
            FontTextView openSetting = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (openSetting == null) {
                break missingId;
            }
    
            // Id photo_folder backs the photoFolder field; a rename in the layout must change this
            // line, not only the field.
            id = R.id.photo_folder;
            FontTextView photoFolder = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (photoFolder == null) {
                break missingId;
            }
    
            id = R.id.recyclerPhotoList;
            RecyclerView recyclerPhotoList = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (recyclerPhotoList == null) {
                break missingId;
            }
    
            id = R.id.space2;
            Space space2 = (Space) ChildViewFinder.findChildViewById(id, rootView);
            if (space2 == null) {
                break missingId;
            }
    
            // Id tips_pic backs tipsPic, while the numbered siblings below use ids tipsPic1 to
            // tipsPic3 that match their field names.
            id = R.id.tips_pic;
            AppCompatImageView tipsPic = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsPic == null) {
                break missingId;
            }
    
            id = R.id.tipsPic1;
            AppCompatImageView tipsPic1 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsPic1 == null) {
                break missingId;
            }
    
            id = R.id.tipsPic2;
            AppCompatImageView tipsPic2 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsPic2 == null) {
                break missingId;
            }
    
            id = R.id.tipsPic3;
            AppCompatImageView tipsPic3 = (AppCompatImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsPic3 == null) {
                break missingId;
            }
    
            id = R.id.tipsPress;
            FrameLayout tipsPress = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsPress == null) {
                break missingId;
            }
    
            id = R.id.tipsText1;
            FontTextView tipsText1 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsText1 == null) {
                break missingId;
            }
    
            id = R.id.tipsText2;
            FontTextView tipsText2 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsText2 == null) {
                break missingId;
            }
    
            id = R.id.tipsText3;
            FontTextView tipsText3 = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tipsText3 == null) {
                break missingId;
            }
    
            id = R.id.topBar;
            // No cast, since the field type is View: any view class passes as long as this id
            // exists in the tree.
            View topBar = ChildViewFinder.findChildViewById(id, rootView);
            if (topBar == null) {
                break missingId;
            }
    
            id = R.id.topSpace;
            // Same as topBar: only presence is checked, the view's class is not.
            View topSpace = ChildViewFinder.findChildViewById(id, rootView);
            if (topSpace == null) {
                break missingId;
            }
    
            id = R.id.tvAllow;
            FontTextView tvAllow = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvAllow == null) {
                break missingId;
            }
    
            id = R.id.tvContent;
            FontTextView tvContent = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvContent == null) {
                break missingId;
            }
    
            id = R.id.tvGoSetting;
            FontTextView tvGoSetting = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvGoSetting == null) {
                break missingId;
            }
    
            id = R.id.tvSelectTitle;
            FontTextView tvSelectTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvSelectTitle == null) {
                break missingId;
            }
    
            id = R.id.tvTitle;
            FontTextView tvTitle = (FontTextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
    
            id = R.id.viewClassify;
            ConstraintLayout viewClassify = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (viewClassify == null) {
                break missingId;
            }
    
            // A ViewStub vanishes from the tree once inflated. bind must therefore run on a fresh
            // tree before vsSelectPhoto is inflated; otherwise this lookup returns null and bind
            // throws naming this id.
            id = R.id.vsSelectPhoto;
            ViewStub vsSelectPhoto = (ViewStub) ChildViewFinder.findChildViewById(id, rootView);
            if (vsSelectPhoto == null) {
                break missingId;
            }
    
            // Reached only when every lookup succeeded. The binding receives the very view objects
            // found above; nothing is copied or detached.
            return new ActivityChooseBinding((ConstraintLayout) rootView, appAdLayoutBanner,
                    btnCamera, btnChooseFolder, btnGotIt, btnTips, circleView, clPermission,
                    faceRecyclerView, flBg, folderPortrait, folderRecent, fullFragmentStep,
                    fullScreenContainer, fullScreenFragmentForPro, icArrow, iconBack, iconPro,
                    ivCloseRole, layoutAdContainer, layoutGallery, layoutTips, llAllow,
                    llGoSetting, llNoFace, llNoRecent, llPermission, loadingFaceProgress,
                    mediaFoldersLayout, mediaFoldersView, notch, openSetting, photoFolder,
                    recyclerPhotoList, space2, tipsPic, tipsPic1, tipsPic2, tipsPic3, tipsPress,
                    tipsText1, tipsText2, tipsText3, topBar, topSpace, tvAllow, tvContent,
                    tvGoSetting, tvSelectTitle, tvTitle, viewClassify, vsSelectPhoto);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable. This local String shares the label's name without conflict, because Java keeps
        // labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as NullPointerException, so callers that catch by type must catch that
        // class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
