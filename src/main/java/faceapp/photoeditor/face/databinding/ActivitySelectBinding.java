/*
 * Gives typed references to the views of the activity_select layout, so callers never look views
 * up by id themselves. Callers either use inflate, which builds the tree and passes it to bind, or
 * call bind directly on a tree that is already inflated. bind looks up 29 child ids in a fixed
 * order and casts each one to its declared class. It then hands them all, with the root, to the
 * private constructor, so every public field is non-null in any instance that exists. The first id
 * that is not found stops the lookups and produces a NullPointerException naming that resource.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.AnimCircleView;
import faceapp.photoeditor.face.widget.CircularProgressView;
import faceapp.photoeditor.face.widget.FontTextView;
import faceapp.photoeditor.face.widget.MediaFoldersView;

public final class ActivitySelectBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree. bind passes the same cast root for layoutGallery too, so
   * both fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCamera;

  @NonNull
  public final ConstraintLayout btnChooseFolder;

  @NonNull
  public final AppCompatImageView btnTips;

  @NonNull
  public final AnimCircleView circleView;

  @NonNull
  public final RecyclerView faceRecyclerView;

  @NonNull
  public final FontTextView folderPortrait;

  @NonNull
  public final FontTextView folderRecent;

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

  /**
   * Never looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutGallery;

  @NonNull
  public final LinearLayout llGoSetting;

  @NonNull
  public final LinearLayout llNoFace;

  @NonNull
  public final LinearLayout llNoRecent;

  @NonNull
  public final CircularProgressView loadingFaceProgress;

  @NonNull
  public final FrameLayout mediaFoldersLayout;

  @NonNull
  public final MediaFoldersView mediaFoldersView;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final FontTextView photoFolder;

  @NonNull
  public final RecyclerView recyclerPhotoList;

  @NonNull
  public final Space space2;

  @NonNull
  public final FrameLayout tipsPress;

  /**
   * Declared as plain View and never cast in bind, so any view class under this id, or under
   * top_space below, satisfies the lookup.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FontTextView tvGoSetting;

  @NonNull
  public final ConstraintLayout viewClassify;

  /**
   * A ViewStub replaces itself in its parent when it is inflated, so this reference points at the
   * stub only as it was when bind ran.
   */
  @NonNull
  public final ViewStub vsCropList;

  /**
   * Called only from bind, after every lookup has returned non-null; it stores the references
   * without checking them again.
   */
  private ActivitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCamera, @NonNull ConstraintLayout btnChooseFolder,
      @NonNull AppCompatImageView btnTips, @NonNull AnimCircleView circleView,
      @NonNull RecyclerView faceRecyclerView, @NonNull FontTextView folderPortrait,
      @NonNull FontTextView folderRecent, @NonNull FrameLayout fullScreenContainer,
      @NonNull FrameLayout fullScreenFragmentForPro, @NonNull AppCompatImageView icArrow,
      @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView iconPro,
      @NonNull ConstraintLayout layoutGallery, @NonNull LinearLayout llGoSetting,
      @NonNull LinearLayout llNoFace, @NonNull LinearLayout llNoRecent,
      @NonNull CircularProgressView loadingFaceProgress, @NonNull FrameLayout mediaFoldersLayout,
      @NonNull MediaFoldersView mediaFoldersView, @NonNull FrameLayout notch,
      @NonNull FontTextView photoFolder, @NonNull RecyclerView recyclerPhotoList,
      @NonNull Space space2, @NonNull FrameLayout tipsPress, @NonNull View topBar,
      @NonNull View topSpace, @NonNull FontTextView tvGoSetting,
      @NonNull ConstraintLayout viewClassify, @NonNull ViewStub vsCropList) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnChooseFolder = btnChooseFolder;
    this.btnTips = btnTips;
    this.circleView = circleView;
    this.faceRecyclerView = faceRecyclerView;
    this.folderPortrait = folderPortrait;
    this.folderRecent = folderRecent;
    this.fullScreenContainer = fullScreenContainer;
    this.fullScreenFragmentForPro = fullScreenFragmentForPro;
    this.icArrow = icArrow;
    this.iconBack = iconBack;
    this.iconPro = iconPro;
    this.layoutGallery = layoutGallery;
    this.llGoSetting = llGoSetting;
    this.llNoFace = llNoFace;
    this.llNoRecent = llNoRecent;
    this.loadingFaceProgress = loadingFaceProgress;
    this.mediaFoldersLayout = mediaFoldersLayout;
    this.mediaFoldersView = mediaFoldersView;
    this.notch = notch;
    this.photoFolder = photoFolder;
    this.recyclerPhotoList = recyclerPhotoList;
    this.space2 = space2;
    this.tipsPress = tipsPress;
    this.topBar = topBar;
    this.topSpace = topSpace;
    this.tvGoSetting = tvGoSetting;
    this.viewClassify = viewClassify;
    this.vsCropList = vsCropList;
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout because bind cast it before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and parent is passed only so the root's
   * layout params are built for it. When attachToParent is true the root is added afterwards with
   * addView, so parent must be non-null in that case. Binding runs after attaching, so a failed
   * bind leaves the root already added to parent.
   */
  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every id is found. A view of a different class under one of these
   * ids makes its cast throw ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path with id still naming the lookup that
    // failed. Only the first missing view is reported, and the ids after it are never checked.
    missingId: {
      id = R.id.btn_camera;
      AppCompatImageView btnCamera = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_choose_folder;
      ConstraintLayout btnChooseFolder = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
      if (btnChooseFolder == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      AppCompatImageView btnTips = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.circle_view;
      AnimCircleView circleView = (AnimCircleView) ChildViewFinder.findChildView(id, rootView);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.face_recycler_view;
      RecyclerView faceRecyclerView = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (faceRecyclerView == null) {
        break missingId;
      }

      id = R.id.folderPortrait;
      FontTextView folderPortrait = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (folderPortrait == null) {
        break missingId;
      }

      id = R.id.folderRecent;
      FontTextView folderRecent = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (folderRecent == null) {
        break missingId;
      }

      id = R.id.fullScreenContainer;
      FrameLayout fullScreenContainer = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenFragmentForPro;
      FrameLayout fullScreenFragmentForPro = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (fullScreenFragmentForPro == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      AppCompatImageView icArrow = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconPro;
      AppCompatImageView iconPro = (AppCompatImageView) ChildViewFinder.findChildView(id, rootView);
      if (iconPro == null) {
        break missingId;
      }

      // Casts the root itself, which later fills the layoutGallery slot. If the root is not a
      // ConstraintLayout, this throws ClassCastException after the first twelve lookups have
      // already succeeded.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.ll_goSetting;
      LinearLayout llGoSetting = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (llGoSetting == null) {
        break missingId;
      }

      id = R.id.llNoFace;
      LinearLayout llNoFace = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (llNoFace == null) {
        break missingId;
      }

      id = R.id.llNoRecent;
      LinearLayout llNoRecent = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (llNoRecent == null) {
        break missingId;
      }

      id = R.id.loading_face_progress;
      CircularProgressView loadingFaceProgress = (CircularProgressView) ChildViewFinder.findChildView(id, rootView);
      if (loadingFaceProgress == null) {
        break missingId;
      }

      id = R.id.mediaFoldersLayout;
      FrameLayout mediaFoldersLayout = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (mediaFoldersLayout == null) {
        break missingId;
      }

      id = R.id.mediaFoldersView;
      MediaFoldersView mediaFoldersView = (MediaFoldersView) ChildViewFinder.findChildView(id, rootView);
      if (mediaFoldersView == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.photoFolder;
      FontTextView photoFolder = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (photoFolder == null) {
        break missingId;
      }

      id = R.id.recycler_photo_list;
      RecyclerView recyclerPhotoList = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (recyclerPhotoList == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ChildViewFinder.findChildView(id, rootView);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tips_press;
      FrameLayout tipsPress = (FrameLayout) ChildViewFinder.findChildView(id, rootView);
      if (tipsPress == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ChildViewFinder.findChildView(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ChildViewFinder.findChildView(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvGoSetting;
      FontTextView tvGoSetting = (FontTextView) ChildViewFinder.findChildView(id, rootView);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.view_classify;
      ConstraintLayout viewClassify = (ConstraintLayout) ChildViewFinder.findChildView(id, rootView);
      if (viewClassify == null) {
        break missingId;
      }

      // This is the last lookup. bind has to run before the stub is inflated, because an inflated
      // stub is no longer in the tree for this lookup to find.
      id = R.id.vs_crop_list;
      ViewStub vsCropList = (ViewStub) ChildViewFinder.findChildView(id, rootView);
      if (vsCropList == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and rootView2, the same object, is passed in
      // the layoutGallery position.
      return new ActivitySelectBinding((ConstraintLayout) rootView, btnCamera, btnChooseFolder,
          btnTips, circleView, faceRecyclerView, folderPortrait, folderRecent, fullScreenContainer,
          fullScreenFragmentForPro, icArrow, iconBack, iconPro, rootView2, llGoSetting, llNoFace,
          llNoRecent, loadingFaceProgress, mediaFoldersLayout, mediaFoldersView, notch, photoFolder,
          recyclerPhotoList, space2, tipsPress, topBar, topSpace, tvGoSetting, viewClassify,
          vsCropList);
    }
    // id still holds the value set just before the failing lookup. For example, if btn_camera is
    // found but btn_choose_folder is not, id is R.id.btn_choose_folder. getResourceName then gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
