/*
 * Lets the user pick a photo from device media folders, the camera or an external picker, runs
 * face detection on it and hands a cropped face back to the caller through setResult and finish.
 * Folder data flows from the view model's mediaFolders flow into MediaFoldersView, and tab clicks
 * or folder picks go through onItemChanged and setMediaList to fill the photo grid. A chosen photo
 * goes to loadFaceData, which shrinks and scans it on an IO coroutine, then on the main thread
 * either returns the single face at once or shows a strip of crops to choose from. The photoUri
 * field links the camera launch, saved instance state and onActivityResult, and is cleared after
 * every result.
 */
package faceapp.photoeditor.face.activity

import adapter.FaceAdapter
import adapter.PhotoAdapter
import analytics.Analytics
import analytics.EventType
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import base.FaceListDecoration
import base.PhotoListDecoration
import base.RecyclerViewHelper
import common.FileUtils
import common.HandlerUtils
import common.LogUtils
import common.MediaBean
import common.UriUtils
import config.AppPreferences
import config.AppState
import config.CaptureState
import crop.CropFaceAdapter
import detect.FaceDetector
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ActivitySelectBinding
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.MediaFoldersView
import fragment.MediaPreviewFragment
import holder.FaceResultHolder
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.FaceDataManager
import media.MediaFolder
import navigation.BitmapSaver
import navigation.FragmentUtils
import navigation.Navigator
import storage.StoragePaths
import ua.c0_2
import utils.AppUtils
import utils.BitmapUtils
import utils.CameraHelper
import utils.MediaHelper
import utils.PermissionHelper
import utils.ToastUtils
import utils.ViewUtils
import viewmodel.SelectPhotoViewModel

/**
 * Acts as its own click listener for the header and tab views and as the folder view's change
 * listener, so folder picks from the dropdown and tab taps both end in onItemChanged.
 */
class SelectPhotoActivity :
    BaseActivity<ActivitySelectBinding, SelectPhotoViewModel>(), View.OnClickListener,
    MediaFoldersView.OnMediaClassifyItemChangedListener {

    /**
     * Used as the log tag for every LogUtils call here and returned from getTAG.
     */
    private val tag = u0.a_2.m("", "")
    /**
     * Read once from the launching intent, falling back to an empty string; onActivityResult and
     * onPhotoItemClick compare it against fixed mode strings, and a mode that matches none of
     * their branches makes those steps skip face loading.
     */
    private val currentMode by lazy { intent.getStringExtra(u0.a_2.m("", "")) ?: "" }
    /**
     * The same list instance is handed to both adapters in onCreate, and the portrait tab
     * resubmits a fresh copy of it.
     */
    private val faceList = ArrayList<MediaBean>()
    private val photoAdapter by lazy { PhotoAdapter() }
    private val faceAdapter by lazy { FaceAdapter() }
    /**
     * Holds the output Uri returned by CameraHelper.takePhoto; onActivityResult reads it to load
     * or delete the captured file, and it survives recreation through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private var photoUri: Uri? = null
    private var permissionHelper: PermissionHelper? = null
    /**
     * Keeps the storage permission request in onResume to one attempt per activity instance, since
     * onResume runs again when the permission dialog closes.
     */
    private var hasRequestedPermission = false
    /**
     * Set the first time several faces are found; a ViewStub can be inflated only once, so later
     * detections reuse this stored view and just make it visible again.
     */
    private var cropListView: View? = null
    /**
     * Both stay null if loading in onCreate throws, and are passed as they are to
     * ViewUtils.startAnimation.
     */
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null

    override fun getTAG(): String {
        return tag
    }

    override fun getVMClass(): Class<SelectPhotoViewModel> {
        return SelectPhotoViewModel::class.java
    }

    override fun getVB(): ActivitySelectBinding {
        return ActivitySelectBinding.inflate(layoutInflater)
    }

    /**
     * Wires both grids, the folder flow and all click handlers; this only sets up views and
     * listeners, and the media itself is loaded in onResume.
     */
    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent(
            this,
            EventType.Screen,
            u0.a_2.m(
                "",
                ""
            ), true
        )
        // Created here because onResume, which runs after onCreate, uses it to request storage
        // access.
        permissionHelper = PermissionHelper(this)
        // Both grids use three columns; only one is visible at a time, swapped by the folder,
        // recent and portrait tab handlers.
        vb.recyclerPhotoList.layoutManager = GridLayoutManager(this, 3)
        vb.recyclerPhotoList.adapter = photoAdapter
        photoAdapter.submitList(faceList)
        vb.recyclerPhotoList.addItemDecoration(PhotoListDecoration(this))
        vb.faceRecyclerView.layoutManager = GridLayoutManager(this, 3)
        vb.faceRecyclerView.adapter = faceAdapter
        faceAdapter.submitList(faceList)
        vb.faceRecyclerView.addItemDecoration(FaceListDecoration(this))

        // Collects for the activity's lifecycle scope, and each emission replaces the folder list
        // shown in the dropdown.
        lifecycleScope.launch {
            vm.mediaFolders.collect { folders ->
                vb.mediaFoldersView.setMediaFolders(folders)
            }
        }
        ViewUtils.setOnClickListener(this, vb.iconBack, vb.btnCamera, vb.iconPro)
        ViewUtils.setOnClickListener(this, vb.tvGoSetting, vb.btnChooseFolder, vb.folderRecent)
        ViewUtils.setOnClickListener(this, vb.folderPortrait, vb.btnTips)
        // Photo taps go through onPhotoItemClick, which handles the camera entry or face loading;
        // face grid taps open the preview fragment instead.
        photoAdapter.onItemClick = { mediaBean -> onPhotoItemClick(mediaBean) }
        faceAdapter.onItemClick = { mediaBean -> openEditor(this, mediaBean) }
        // Hidden up front for pro users; onProObserve hides it later if pro status changes while
        // the screen is open.
        ViewUtils.setVisible(vb.iconPro, !AppPreferences.isPro())
        RecyclerViewHelper(vb.faceRecyclerView, this)
        RecyclerViewHelper(vb.recyclerPhotoList, this)
        try {
            showAnimation =
                AnimationUtils.loadAnimation(this, R.anim.layout_actionsheet_show_anim)
            hideAnimation =
                AnimationUtils.loadAnimation(this, R.anim.layout_actionsheet_out_anim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on the clicked view's id; any id not listed is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            vb.iconBack.id -> {
                finish()
            }
            vb.btnCamera.id -> {
                Analytics.logEvent(
                    this,
                    EventType.SelectClick,
                    u0.a_2.m(
                        "",
                        ""
                    ), true
                )
                // Set before each launch that leaves the app (camera, settings, external picker)
                // so shared app state records the departure.
                AppState.isOpeningExternal = true
                // Stored so onActivityResult can load the captured file or delete it when the
                // capture is cancelled.
                photoUri = CameraHelper.takePhoto(this, TAKE_PHOTO_CODE)
            }
            vb.iconPro.id -> {
                Analytics.logEvent(
                    this,
                    EventType.SelectClick,
                    u0.a_2.m(
                        "",
                        ""
                    ), true
                )
                val b = Bundle()
                b.putString(
                    u0.a_2.m("", ""),
                    u0.a_2.m(
                        "",
                        ""
                    )
                )
                Navigator.openPro(this, b, 12)
            }
            vb.tvGoSetting.id -> {
                AppState.isOpeningExternal = true
                MediaHelper.openAppSettings(this)
            }
            // First tap on the folder button switches to that tab and loads its current folder;
            // once the tab is selected, later taps only open or close the dropdown.
            vb.btnChooseFolder.id -> {
                ViewUtils.setVisible(vb.recyclerPhotoList, true)
                ViewUtils.setVisible(vb.faceRecyclerView, false)
                photoAdapter.isRecent = false
                // isSelected is set only by updateFolderTabs, so it tells whether this tab was
                // already active before this tap.
                if (vb.btnChooseFolder.isSelected) {
                    if (!ViewUtils.isVisible(vb.mediaFoldersView)) {
                        ViewUtils.setVisibility(View.VISIBLE, vb.mediaFoldersView)
                        ViewUtils.startAnimation(vb.mediaFoldersView, showAnimation)
                        setArrowDirection(true)
                    } else {
                        hideMediaFolders()
                    }
                    // Opening the dropdown turns off the folder guide, which onResume checks
                    // before showing the ring animation; the write runs in a coroutine off the
                    // click handler.
                    lifecycleScope.launch(c0_2.b()) {
                        AppPreferences.set(AppPreferences.Keys.showFolderGuide, false)
                    }
                    setCircleProgressVisible(false)
                } else {
                    Analytics.logEvent(
                        this,
                        EventType.SelectClick,
                        u0.a_2.m(
                            "",
                            ""
                        ), true
                    )
                    // When the current dropdown entry's name matches a fixed name, ignoring case,
                    // the dropdown entry is refreshed before its folder is loaded.
                    if (vb.mediaFoldersView.mDropListCurData?.name.equals(
                            u0.a_2.m(
                                "",
                                ""
                            ), true
                        )
                    ) {
                        vb.mediaFoldersView.updateDropListItem()
                    }
                    // Tabs are marked first so setMediaList, reached through onItemChanged, sees
                    // the correct folderRecent selection when it decides on the empty-state view.
                    updateFolderTabs(vb.btnChooseFolder)
                    onItemChanged(vb.mediaFoldersView.mDropListCurData)
                }
            }
            vb.folderRecent.id -> {
                // Tapping the recent tab again does nothing, which avoids reloading and
                // rescrolling the same list.
                if (vb.folderRecent.isSelected) {
                    return
                }
                ViewUtils.setVisible(vb.recyclerPhotoList, true)
                ViewUtils.setVisible(vb.faceRecyclerView, false)
                photoAdapter.isRecent = true
                Analytics.logEvent(
                    this,
                    EventType.SelectClick,
                    u0.a_2.m(
                        "",
                        ""
                    ), true
                )
                updateFolderTabs(vb.folderRecent)
                onItemChanged(vb.mediaFoldersView.mRecentData)
                hideMediaFolders()
            }
            // The grids are swapped before the reselect check, so a repeated tap still makes sure
            // the face grid is the visible one.
            vb.folderPortrait.id -> {
                ViewUtils.setVisible(vb.recyclerPhotoList, false)
                ViewUtils.setVisible(vb.faceRecyclerView, true)
                photoAdapter.isRecent = false
                if (vb.folderPortrait.isSelected) {
                    return
                }
                Analytics.logEvent(
                    this,
                    EventType.SelectClick,
                    u0.a_2.m(
                        "",
                        ""
                    ), true
                )
                // A new list copy is submitted because AsyncListDiffer ignores a submit of the
                // same list instance; the scroll runs in the commit callback, after the diff has
                // been applied.
                faceAdapter.differ.submitList(faceList.toMutableList()) {
                    if (faceList.isNotEmpty()) {
                        vb.faceRecyclerView.scrollToPosition(0)
                    }
                }
                updateFolderTabs(vb.folderPortrait)
                onItemChanged(vb.mediaFoldersView.mPortraitData)
                hideMediaFolders()
            }
        }
    }

    /**
     * Copies the field into a local first, because the field is reset to null at the end of this
     * method while the camera branch still needs the Uri in its completion callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val photoUri = photoUri
        LogUtils.d(tag, u0.a_2.m("", ""))
        // Any cancelled or failed result deletes the pending camera file, if one was created, and
        // stops.
        if (resultCode != RESULT_OK) {
            FileUtils.deleteFile(UriUtils.getPath(photoUri))
            LogUtils.d(tag, u0.a_2.m("", ""))
            return
        }
        // The camera writes to the Uri it was given and may return no data Intent, so only other
        // request codes treat missing data as a failure and show the open-failed toast.
        if (data == null && requestCode != TAKE_PHOTO_CODE) {
            FileUtils.deleteFile(UriUtils.getPath(photoUri))
            val text = getString(R.string.lib_common_open_failed)
            ToastUtils.show(App.appContext(), 0, text)
            LogUtils.d(tag, u0.a_2.m("", ""))
            return
        }
        when (requestCode) {
            REQUEST_SDK_CODE -> {
                if (data == null) {
                    LogUtils.d(tag, u0.a_2.m("", ""))
                } else if (intent != null) {
                    val multiFileDataList = ArrayList<MediaBean>()
                    val multiUriArr = data.clipData
                    // Only the first picked item is used: the first clipData entry when there is
                    // one, otherwise data.data.
                    if (multiUriArr != null && multiUriArr.itemCount > 0 || data.data != null) {
                        var fileUri: Uri? = if (multiUriArr != null && multiUriArr.itemCount > 0) multiUriArr.getItemAt(0).uri else data.data
                        if (fileUri != null) {
                            try {
                                // If granting read access to the named package throws, the Uri is
                                // replaced by UriUtils.getCompatUri before it is turned into a
                                // MediaBean.
                                grantUriPermission(
                                    u0.a_2.m(
                                        "",
                                        ""
                                    ), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogUtils.d(tag, "" + fileUri)
                                fileUri = UriUtils.getCompatUri(fileUri)
                            }
                            val mediaBean = MediaHelper.uriToMediaBean(fileUri!!)
                            // All three modes load faces from the picked media; only the first
                            // also stores it in the view model.
                            when (currentMode) {
                                u0.a_2.m("", "") -> {
                                    vm.setSelectedMedia(mediaBean)
                                    loadFaceData(mediaBean)
                                }
                                u0.a_2.m("", "") -> {
                                    loadFaceData(mediaBean)
                                }
                                u0.a_2.m("", "") -> {
                                    loadFaceData(mediaBean)
                                }
                            }
                            multiFileDataList.add(mediaBean)
                        }
                    }
                }
            }
            TAKE_PHOTO_CODE -> {
                if (photoUri == null) {
                    LogUtils.d(tag, u0.a_2.m("", ""))
                } else {
                    try {
                        grantUriPermission(
                            u0.a_2.m(
                                "",
                                ""
                            ), photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // These vars are captured by both the IO block and the completion handler,
                        // which run one after the other.
                        var takePhotoFile: File? = null
                        var takePhotoBean: MediaBean? = null
                        // The photo file is resolved off the main thread, then handed to face loading
                        lifecycleScope.launch(Dispatchers.IO) {
                            takePhotoFile = UriUtils.getPath(photoUri)?.let { File(it) }
                        }.invokeOnCompletion {
                            takePhotoBean = takePhotoFile?.let { MediaHelper.uriToMediaBean(photoUri) }
                            takePhotoBean?.let { bean -> loadFaceData(bean) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FileUtils.deleteFile(UriUtils.getPath(photoUri))
                        LogUtils.d(tag, "" + photoUri)
                    }
                }
            }
        }
        // Cleared so a later result with another request code cannot act on or delete this
        // capture's file.
        this.photoUri = null
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Remembers the adapter position and pixel offset of the top visible grid cell before acting
     * on the tap, writing both to preferences in a coroutine.
     */
    private fun onPhotoItemClick(mediaBean: MediaBean?) {
        // A path starting with a fixed prefix marks the camera entry rather than a real photo; a
        // null bean or path counts as not the camera entry.
        val isCameraPath = mediaBean?.path?.let {
            it.startsWith(u0.a_2.m("", ""))
        } ?: false
        val layoutManager = vb.recyclerPhotoList.layoutManager
        val topView = layoutManager?.getChildAt(0)
        if (topView != null) {
            val top = topView.top
            val position = layoutManager.getPosition(topView)
            lifecycleScope.launch(c0_2.b()) {
                AppPreferences.set(AppPreferences.Keys.photoListPosition, position)
                AppPreferences.set(AppPreferences.Keys.photoListOffset, top)
            }
        }
        if (isCameraPath) {
            Analytics.logEvent(
                this,
                EventType.SelectClick,
                u0.a_2.m(
                    "",
                    ""
                ), true
            )
            AppState.isOpeningExternal = true
            photoUri = CameraHelper.takePhoto(this, TAKE_PHOTO_CODE)
            return
        }
        // Only two modes load face data from a grid tap; in any other mode the tap just saves the
        // scroll position.
        when (currentMode) {
            u0.a_2.m("", ""), u0.a_2.m(
                "",
                ""
            ) -> {
                loadFaceData(mediaBean!!)
            }
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // The guide ring shows until the folder dropdown has been opened once, which stores false
        // for this key.
        if (AppPreferences.getBoolean(AppPreferences.Keys.showFolderGuide, true)) {
            setCircleProgressVisible(true)
        }
        ViewUtils.setVisibility(
            if (AppPreferences.getBoolean(AppPreferences.Keys.showPressTips, true)) View.VISIBLE else View.INVISIBLE,
            vb.tipsPress
        )
        // Three cases: full access shows all tabs; no access at all (not even partial) hides the
        // recent and portrait tabs and may ask; partial access shows the tabs like full access.
        // Media loading is requested in every case.
        if (PermissionHelper.hasPermission(this)) {
            photoAdapter.notifyDataSetChanged()
            ViewUtils.setVisible(vb.llGoSetting, false)
            ViewUtils.setVisible(vb.folderRecent, true)
            ViewUtils.setVisible(vb.folderPortrait, true)
            vm.loadMediaData(null)
        } else if (!PermissionHelper.hasPartialPermission(this)) {
            photoAdapter.notifyDataSetChanged()
            // The settings link appears only when a request was already recorded and the rationale
            // check returns false, so the user is pointed to system settings instead.
            if (AppPreferences.getBoolean(AppPreferences.Keys.storagePermissionRequested, false) &&
                !PermissionHelper.shouldShowRationale(this)
            ) {
                ViewUtils.setVisible(vb.llGoSetting, true)
            } else {
                ViewUtils.setVisible(vb.llGoSetting, false)
            }
            ViewUtils.setVisible(vb.folderRecent, false)
            ViewUtils.setVisible(vb.folderPortrait, false)
            vm.loadMediaData(null)
            if (!hasRequestedPermission) {
                hasRequestedPermission = true
                val runnerAction = {
                    vm.loadMediaData(null)
                }
                // Permission is checked again here; the runner reloads media either at once or
                // from the helper's result callback.
                if (PermissionHelper.hasPermission(this)) {
                    runnerAction()
                } else {
                    permissionHelper?.requestPermission(false) { runnerAction() }
                }
            }
        } else {
            ViewUtils.setVisible(vb.llGoSetting, false)
            ViewUtils.setVisible(vb.folderRecent, true)
            ViewUtils.setVisible(vb.folderPortrait, true)
            vm.loadMediaData(null)
        }
    }

    /**
     * Showing starts the ring animation 200 ms later through postDelayed; hiding stops it at once,
     * and onPause relies on this to stop it when the screen is left.
     */
    private fun setCircleProgressVisible(isVisible: Boolean) {
        ViewUtils.setVisible(vb.circleView, isVisible)
        if (isVisible) {
            vb.circleView.postDelayed({
                vb.circleView.startAnim(640)
            }, 200)
        } else {
            vb.circleView.stopAnim()
        }
    }

    /**
     * Decodes and scans on an IO coroutine, so the caller returns at once; an invalid bitmap ends
     * the coroutine with no message to the user.
     */
    private fun loadFaceData(mediaBean: MediaBean) {
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapUtils.loadBitmap(this@SelectPhotoActivity, mediaBean)
            if (!BitmapUtils.isValid(bitmap)) {
                return@launch
            }
            val matrix = Matrix()
            val subBitmap = if (!BitmapUtils.isValid(bitmap)) {
                null
            } else {
                val bitmapWidth = bitmap!!.width
                val bitmapHeight = bitmap.height
                // Caps the longer side at 1920 px while keeping the aspect ratio: a 4000x3000
                // photo gives scales 0.48 and 0.64, the smaller 0.48 is used, and detection runs
                // on a 1920x1440 bitmap.
                if (bitmapWidth > 1920 || bitmapHeight > 1920) {
                    val scale = 1920f
                    val scaleWidth = scale / bitmapWidth
                    val scaleHeight = scale / bitmapHeight
                    val scaleNum = minOf(scaleWidth, scaleHeight)
                    matrix.preScale(scaleNum, scaleNum)
                    BitmapUtils.scale(bitmap, scaleNum, scaleNum, false)
                } else {
                    bitmap
                }
            }
            if (!BitmapUtils.isValid(subBitmap)) {
                return@launch
            }
            // Shared face data is cleared before each detection, and the new result then replaces
            // FaceResultHolder.lastResult.
            FaceDataManager.getInstance().clear()
            val faceDataTemp = FaceDetector(this@SelectPhotoActivity).detect(subBitmap!!)
            FaceResultHolder.lastResult = faceDataTemp

            // Switches to the main thread because everything after this shows toasts, inflates
            // views or finishes the activity.
            withContext(Dispatchers.Main) {
                // A non-zero code counts as failed detection: a toast appears after 500 ms and the
                // user stays on this screen.
                if (faceDataTemp.code != 0) {
                    HandlerUtils.postDelayed({
                        ToastUtils.show(App.appContext(), 0, u0.a_2.m("", ""))
                    }, 500)
                    return@withContext
                }
                // With exactly one face there is no choice to make, so the crop is saved and
                // returned at once with index 0; if saving gives an empty path, nothing happens.
                if (faceDataTemp.faces.size == 1) {
                    val faceRect =
                        faceDataTemp.faces[0].rect
                    val faceOutBitmap = cropBitmap(this@SelectPhotoActivity, faceRect, subBitmap)
                    val imgPath = saveBitmapToCache(faceOutBitmap)
                    if (!TextUtils.isEmpty(imgPath)) {
                        val intent = Intent()
                        intent.putExtra(
                            u0.a_2.m(
                                "",
                                ""
                            ), imgPath
                        )
                        intent.putExtra(
                            u0.a_2.m(
                                "",
                                ""
                            ), mediaBean
                        )
                        intent.putExtra(
                            u0.a_2.m(
                                "",
                                ""
                            ), 0
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    return@withContext
                }
                // Zero faces with a success code also reach this path, giving an empty strip whose
                // confirm button stays disabled.
                val listBitmaps = ArrayList<Bitmap>()
                // Crops that come out invalid are skipped, so the index returned later is a
                // position in listBitmaps, and it matches the detection index only when no crop
                // was dropped.
                faceDataTemp.faces.forEach { faceResult ->
                    val faceRect = faceResult.rect
                    val faceOutBitmap = cropBitmap(this@SelectPhotoActivity, faceRect, subBitmap)
                    if (BitmapUtils.isValid(faceOutBitmap)) {
                        listBitmaps.add(faceOutBitmap!!)
                    }
                }
                // Inflates the stub on first use and just shows the stored view on later
                // detections.
                val layerView = cropListView
                if (layerView == null) {
                    cropListView = vb.vsCropList.inflate()
                } else {
                    ViewUtils.setVisible(layerView, true)
                }
                val back = cropListView?.findViewById<FontTextView>(R.id.iv_crop_list_back)
                val cropBtn = cropListView?.findViewById<FontTextView>(R.id.tv_crop_list_ok)
                val adapter = CropFaceAdapter(0)
                // -1 means nothing is picked yet; the confirm button stays disabled until a strip
                // item is tapped.
                adapter.selectedPosition = -1
                val recycler = cropListView?.findViewById<RecyclerView>(R.id.rv_crop_list_view)

                ViewUtils.setEnabled(cropBtn, false)
                if (recycler != null) {
                    recycler.adapter = adapter
                    recycler.layoutManager =
                        LinearLayoutManager(this@SelectPhotoActivity, LinearLayoutManager.HORIZONTAL, false)
                    // Item animations are turned off so the full notifyDataSetChanged on each tap
                    // redraws the selection without a change animation.
                    recycler.itemAnimator = null
                    adapter.onItemClick = { position ->
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                        ViewUtils.setEnabled(cropBtn, true)
                    }
                    adapter.submitList(listBitmaps)
                }
                // Listeners are set again on every detection so they capture this run's
                // listBitmaps, adapter and mediaBean.
                cropBtn?.setOnClickListener {
                    // getOrNull turns an out-of-range index such as -1 into null, which
                    // saveBitmapToCache answers with an empty path, so the tap does nothing.
                    val imgPath = saveBitmapToCache(listBitmaps.getOrNull(adapter.selectedPosition))
                    if (!TextUtils.isEmpty(imgPath)) {
                        val intent = Intent()
                        intent.putExtra(u0.a_2.m("", ""), imgPath)
                        intent.putExtra(u0.a_2.m("", ""), mediaBean)
                        intent.putExtra(u0.a_2.m("", ""), adapter.selectedPosition)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
                // Back only hides the overlay; the activity stays open so another photo can be
                // picked.
                back?.setOnClickListener {
                    cropListView?.let { ViewUtils.setVisible(it, false) }
                }
                overridePendingTransition(R.anim.lib_common_down_enter, R.anim.lib_common_no_anim)
            }
        }
    }

    /**
     * Builds the list shown for a folder; a null mediaList leaves the adapter as it was and only
     * updates the empty-state view.
     */
    private fun setMediaList(folderName: String, mediaList: List<MediaBean>?) {
        val haveCameraList: ArrayList<MediaBean> = ArrayList()
        if (null != mediaList) {
            haveCameraList.addAll(mediaList)
            // The camera entry is added only with full permission and only for one fixed folder
            // name.
            if (PermissionHelper.hasPermission(
                    this
                )
                && u0.a_2.m("", "") == folderName
            ) {
                // The camera entry goes before the first real photo
                val index = haveCameraList.indexOfFirst { bean ->
                    bean.path.length > 0 && !bean.path.startsWith(u0.a_2.m("", ""))
                }

                // With two real photos A and B, index is 0 and the grid becomes camera, A, B; when
                // no entry qualifies, the camera entry is appended at the end.
                if (index != -1) {
                    val cameraBean = MediaBean()
                    cameraBean.path = u0.a_2.m("", "")
                    // Type 2 marks the added camera entry; its path carries the prefix that
                    // onPhotoItemClick checks for.
                    cameraBean.type = 2
                    haveCameraList.add(index, cameraBean)
                } else {
                    val cameraBean = MediaBean()
                    cameraBean.path = u0.a_2.m("", "")
                    cameraBean.type = 2
                    haveCameraList.add(cameraBean)
                }
            }
            photoAdapter.setMediaData(haveCameraList, folderName)
        }

        // The no-recent message appears only on the recent tab when the folder gave no media.
        if (vb.folderRecent.isSelected && (null == mediaList || mediaList.isEmpty())) {
            ViewUtils.setVisible(vb.llNoRecent, true)
        } else {
            ViewUtils.setVisible(vb.llNoRecent, false)
        }

    }

    /**
     * Acts only while the dropdown is visible, so repeated calls neither replay the hide animation
     * nor flip the arrow again.
     */
    private fun hideMediaFolders() {
        if (ViewUtils.isVisible(vb.mediaFoldersView)) {
            ViewUtils.setVisibility(View.GONE, vb.mediaFoldersView)
            ViewUtils.startAnimation(vb.mediaFoldersView, hideAnimation)
            setArrowDirection(false)

        }
    }

    /**
     * Called both by MediaFoldersView and directly by the tab handlers; a null folder only resets
     * the scroll position.
     */
    override fun onItemChanged(mediaFolder: MediaFolder?) {
        vb.recyclerPhotoList.scrollToPosition(0)
        if (null != mediaFolder) {
            updateFolderLabel(mediaFolder.name)
            setMediaList(mediaFolder.name, mediaFolder.mediaList)
            // The last chosen folder name is written to preferences in a coroutine.
            lifecycleScope.launch(c0_2.b()) {
                AppPreferences.set(
                    AppPreferences.Keys.lastMediaFolder,
                    mediaFolder.name
                )
            }
        }
    }

    /**
     * When the folder view resets its own state, the arrow is turned back down to match the closed
     * dropdown.
     */
    override fun onClassifyReset() {
        setArrowDirection(false)
    }

    /**
     * Exactly one of the three tabs ends up selected, and the dropdown arrow is tinted white only
     * when the folder button is the selected one.
     */
    private fun updateFolderTabs(selectedView: View) {
        vb.btnChooseFolder.isSelected = selectedView == vb.btnChooseFolder
        vb.icArrow.setColorFilter(
            ContextCompat.getColor(
                this,
                if (selectedView == vb.btnChooseFolder) R.color.white
                else R.color.app_main_gray_color
            )
        )
        vb.folderRecent.isSelected = selectedView == vb.folderRecent
        vb.folderPortrait.isSelected = selectedView == vb.folderPortrait
    }

    private fun setArrowDirection(isUp: Boolean) {
        vb.icArrow.setImageResource(if (isUp) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
    }

    /**
     * One fixed folder name does not change the label; it launches a picker in a specific package,
     * if that package is installed, and the result comes back through REQUEST_SDK_CODE.
     */
    private fun updateFolderLabel(folderName: String) {
        if (!TextUtils.isEmpty(folderName)) {
            if (folderName.equals(u0.a_2.m("", ""), true)) {
                if (!AppUtils.isAppInstalled(
                        this,
                        u0.a_2.m(
                            "",
                            ""
                        )
                    )
                ) {
                    LogUtils.d(
                        tag,
                        u0.a_2.m("", "")
                    )
                    return
                }
                val intent = Intent()
                intent.action = u0.a_2.m("", "")
                intent.putExtra(
                    u0.a_2.m("", ""), false
                )
                intent.type = u0.a_2.m("", "")
                val resInfoLists = packageManager.queryIntentActivities(
                    intent,
                    0
                )
                // Uses the first matching activity from that package and returns after launching
                // it; with no match, nothing happens.
                if (resInfoLists.size > 0) {
                    for (i in resInfoLists.indices) {
                        val resInfo = resInfoLists[i]
                        if (null != resInfo) {
                            val actPackageName = resInfoLists[i].activityInfo.packageName
                            if (u0.a_2.m(
                                    "",
                                    ""
                                ) == actPackageName
                            ) {
                                AppState.isOpeningExternal = true
                                intent.component = ComponentName(
                                    actPackageName,
                                    resInfoLists[i].activityInfo.name
                                )
                                startActivityForResult(intent, REQUEST_SDK_CODE)
                                return
                            }
                        }
                    }
                }
            } else {
                // Other names become display labels: one is shown as the localized Recents text,
                // and two fixed names leave the current label unchanged.
                var mediaName = UriUtils.getFolderName(folderName)
                if (mediaName.equals(u0.a_2.m("", ""), true)) {
                    mediaName = getString(R.string.faceapp_common_recents)
                }
                if (!mediaName.equals(u0.a_2.m("", ""), true) && !mediaName.equals(
                        u0.a_2.m(
                            "",
                            ""
                        ), true
                    )
                ) {
                    vb.photoFolder.text = mediaName
                }
            }
        }
    }

    /**
     * Stops the guide ring animation whenever the screen leaves the foreground; onResume decides
     * whether to show it again.
     */
    override fun onPause() {
        super.onPause()
        setCircleProgressVisible(false)
    }

    /**
     * Only hides the pro icon; a false or null value leaves it as it is.
     */
    override fun onProObserve(isPro: Boolean?) {
        if (isPro == true) {
            ViewUtils.setVisible(vb.iconPro, false)
        }
    }

    /**
     * The pending camera Uri is saved as a string, empty when no capture is in progress, and read
     * back through CaptureState.getUri in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(u0.a_2.m("", ""), photoUri?.toString() ?: "")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        photoUri = CaptureState.getUri(savedInstanceState)
    }

    companion object {
        const val DEFAULT_POSITION = 0
        private const val TAKE_PHOTO_CODE = 1
        private const val REQUEST_SDK_CODE = 11

        // Crops the face area with a 10% margin of the bitmap size on every side
        private fun cropBitmap(
            activity: SelectPhotoActivity,
            faceRect: RectF,
            subBitmap: Bitmap
        ): Bitmap? {
            // Worked example: for a 1000x800 bitmap the padding is 100 by 80, so a face rect
            // (50,100,400,500) grows to (-50,20,500,580), is clamped to (0,20,500,580), and a
            // 500x560 crop is cut out.
            val rect = RectF()
            rect.set(faceRect)
            val bitmapW = subBitmap.width
            val bitmapH = subBitmap.height
            val paddingX = bitmapW * 0.1f
            val paddingY = bitmapH * 0.1f
            val left = rect.left - paddingX
            val top = rect.top - paddingY
            val right = rect.right + paddingX
            val bottom = rect.bottom + paddingY
            rect.set(
                if (left < 0) 0f else left,
                if (top < 0) 0f else top,
                if (right > bitmapW) bitmapW.toFloat() else right,
                if (bottom > bitmapH) bitmapH.toFloat() else bottom
            )
            // A rect with no area after clamping gives null, which callers treat as an invalid
            // crop.
            return if (rect.width() <= 0 || rect.height() <= 0) {
                null
            } else Bitmap.createBitmap(
                subBitmap,
                rect.left.toInt(),
                rect.top.toInt(),
                rect.width().toInt(),
                rect.height().toInt()
            )
        }

        /**
         * An invalid bitmap gives an empty string, which both callers check with TextUtils.isEmpty
         * before returning a result.
         */
        private fun saveBitmapToCache(bitmap: Bitmap?): String {
            if (!BitmapUtils.isValid(bitmap)) {
                return ""
            }
            // The file name is the hash code of a random UUID, placed under the storage root
            // directory.
            val path =
                StoragePaths.getRootDir() + "" + "" + "" + File.separator +
                    UUID.randomUUID().hashCode()
            BitmapSaver.save(path, bitmap)
            return path
        }

        /**
         * Opens MediaPreviewFragment for the tapped face entry in the fragment container, passing
         * two zero ints and the MediaBean.
         */
        private fun openEditor(activity: SelectPhotoActivity, mediaBean: MediaBean) {
            val params = intArrayOf(0, 0)
            try {
                // Skipped while FragmentUtils reports a fragment already showing; the press tip is
                // hidden once a preview opens.
                if (!FragmentUtils.isFragmentShowing(activity)) {
                    ViewUtils.setVisibility(View.INVISIBLE, activity.vb.tipsPress)
                    val b = Bundle()
                    b.apply {
                        putInt(u0.a_2.m("", ""), params[0])
                        putInt(u0.a_2.m("", ""), params[1])
                        putParcelable(
                            u0.a_2.m(
                                "",
                                ""
                            ), mediaBean
                        )
                    }
                    Navigator.addFragment(
                        activity,
                        MediaPreviewFragment::class.java,
                        b,
                        R.id.fl_fragment_container,
                        true,
                        false
                    )
                }
            } catch (e: Exception) {
                // Any failure while adding the fragment is only printed, and the user stays on the
                // grid.
                e.printStackTrace()
            }
        }

    }

}
