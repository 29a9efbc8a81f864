package faceapp.photoeditor.face.vm

import app.analytics.Analytics
import app.analytics.PageType
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.process.BitmapProcessor
import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import app.bitmap.BitmapUtils
import app.config.StoreFilterBean
import app.editor.EditManager
import app.face.coroutines.DisplayState
import app.sydeza.EditEffect
import app.image.ImageCache
import app.image.LoadResult
import app.image.BitmapResult
import app.image.FileResult
import app.beauty.render.RenderParams
import app.config.Status
import app.store.neural.LottieDownloadManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.image.StorageUtils
import app.imageedit.EditTextUtils
import app.lookup.SettingsStore
import app.media.RandomUtils
import image.FaceResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util.AppUtils

/**
 * The editor's state, shared by the editor screen and its tool pages: the photo as it was opened,
 * the photo with the applied edits, a tool's pending result, the detected faces, and the cloud
 * effects (upload, request, result) whose progress and result go out on [resultFlow].
 */
class ImageEditViewModel(application: Application) : BaseViewModel(application) {

    /** The photo as it was opened in the editor (what compare shows). */
    var originalBitmap: Bitmap? = null
    /** The photo with every applied edit: each tool starts from it and leaves its result here on apply. */
    var currentBitmap: Bitmap? = null
    /** A tool's result that is not applied yet. */
    var previewBitmap: Bitmap? = null

    var faceData: FaceResult? = null
        set(value) {
            field = value
            if (value != null) faceDataFlow.tryEmit(app.editstate.FaceDataResult.Done(value))
        }
    var faceIndex = 0
    /** Indexes of the faces that an applied edit changed. */
    val editedFaces = ArrayList<Int>()
    /** Faces that no tool may pick (e.g. too small). */
    val ignoreFace = ArrayList<Int>()
    /** The face-select page skips its loading animation once the faces are known. */
    var skipFaceLoading = false
    /** The face reshape settings of each face (size tool). */
    val filterParams = ArrayList<EditEffect>()
    /** The face masks the reshape renderer works with. */
    val faceMasks = ArrayList<Bitmap>()

    /** The save managers' view of the pictures. */
    val editManager by lazy { EditManager(this) }

    /** The edit type (tool mode) the current request is for. */
    var editType = -1
    /** The edit types applied to the photo so far. */
    val editedTypes = ArrayList<Int>()
    var styleName = ""
    var isHairStyle = false
    var faceRectParam = ""
    /** Which style each mode has selected. */
    val selectedStyles = HashMap<Int, StoreFilterBean>()

    val imageCache: ImageCache by lazy(SharedInstanceHolder)
    /** Identifies the current photo in cache keys; a new one is made on each applied edit. */
    var baseKey = System.nanoTime().toString()
    /** Where the pending cloud result is cached. */
    var cacheKey = ""

    var pendingIndex = -1
    var showName = true
    var isLocked = false
    /** The classify page's group (-1 the short list) and whether it is the first group. */
    var selectedType = 0
    var isFirstType = false
    var hasOpenedPage = false
    /** A cloud effect is being made; the tool list tells the user to wait. */
    var isProcessing = false
    /** Modes the tool list refuses for the current picture. */
    val disabledModes = ArrayList<Int>()
    /** Items a tool applied, as "type/group/name", for the save report. */
    val usedItems = ArrayList<String>()

    /** Whether the editor shows its save button (and the other states of [DisplayState]). */
    val displayState = MutableStateFlow<DisplayState>(DisplayState.Save(true))

    /** Progress, result and errors of the cloud effects. */
    val resultFlow = MutableSharedFlow<LoadResult>()
    var job: Job? = null

    /** Downloads of filter, makeup and look packs: progress, the unzipped folder or the error. */
    val downloadFlow = MutableSharedFlow<FileResult>()
    /** The AI looks of the store; the looks page keeps those of one intensity group ([zeroIntensityOnly]). */
    val looksFlow: Flow<List<RenderParams>>
        get() = LottieDownloadManager.getInstance().aiLooksModelFlow.map { it.filterIsInstance<RenderParams>() }
    var zeroIntensityOnly = false
    /** The makeup sets of the store, for the makeup page's sets panel. */
    val makeupSetsFlow get() = LottieDownloadManager.getInstance().articleEntries
    /** The face detection of the edited photo; the makeup page builds its masks when it is done. */
    val faceDataFlow = MutableSharedFlow<app.editstate.FaceDataResult>(replay = 1)
    /** The style groups of the store (classify list); a style page keeps the group of its mode. */
    val enhanceFlow: Flow<List<StoreFilterBean>>
        get() = LottieDownloadManager.getInstance().bannerItems.map { it.filterIsInstance<StoreFilterBean>() }
    /** The cloud effects' results, as the style pages watch them. */
    val cloudStatusFlow get() = resultFlow
    /** Which variant of a style group the style lists show (0 when set, 1 otherwise). */
    var useAltVariant = false
    /** The picture the style lists show for "Original". */
    val thumbnail: Bitmap? get() = currentBitmap
    /** The glitter stamps of the makeup pen. */
    val effectFlow: Flow<List<Status>>
        get() = LottieDownloadManager.getInstance().effectList.map { it.filterIsInstance<Status>() }

    /** The filter page: what renders a filter, its last result and the results as they come. */
    val filterProcessor = BitmapProcessor()
    var filteredBitmap: Bitmap? = null
    val filterFlow = MutableSharedFlow<LoadResult>()
    val paint = lazy { Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG) }

    fun needWatermark(): Boolean = !SettingsStore.isEnabled()

    /** The makeup page's names for the editor state: the open tool, the faces and the face being edited. */
    val functionId get() = editType
    val editEntry get() = editType
    var pageId = 0
    val faceDetectInfo: FaceResult get() = faceData ?: FaceResult()
    val detectedFaces get() = faceDetectInfo.faces
    var currentFaceIndex by ::faceIndex
    var selectedFaceIndex by ::faceIndex
    var selectedIndex by ::faceIndex
    /** Pro items are open for this photo after a rewarded ad. */
    var isRewarded = false
    /** The faces and the picture as a page found them, put back when it is cancelled. */
    var faceStateBackup: FaceResult? = null
    var editStateBackup: Bitmap? = null

    fun restoreFaceState(state: FaceResult?) {
        if (state != null) faceData = state
    }

    fun restoreEditState(state: Bitmap?) {
        if (state != null) currentBitmap = state
    }

    fun hideLoading() = cancelLoading()

    fun closeMaskEdit() = cancelLoading()

    /** A tool page closed: no tool is open. */
    fun onEditPanelClosed() {
        editType = -1
    }

    fun setDisplayState(state: DisplayState) {
        displayState.value = state
    }

    /** Whether a tool of this type was already applied (its save is then not logged again). */
    fun isFeatureSaved(type: Int): Boolean = editedTypes.contains(type)

    fun addUsedFeature(name: String) {
        usedItems.add(name)
    }

    fun recordUsedItem(type: Int, group: String, name: String) {
        usedItems.add("$type/$group/$name")
    }

    /** Requests the cloud effect of the entry for the mode. */
    fun applySelection(mode: Int, entry: StoreFilterBean) {
        editType = mode
        styleName = entry.name
        cacheKey = imageCache.buildCacheKey(mode, baseKey, entry.style)
        recordSelection(mode, entry)
        job?.cancel()
        isProcessing = true
        requestFaceEffect(mode, entry)
        job?.invokeOnCompletion { isProcessing = false }
    }

    /** The auto (cloud) result of a retouch tool (wrinkle, eyebags, blemish) in the given style. */
    fun requestAutoDetection(mode: Int, style: String) {
        editType = mode
        styleName = style
        cacheKey = imageCache.buildCacheKey(mode, baseKey, style)
        job?.cancel()
        isProcessing = true
        requestFaceEffect(mode, StoreFilterBean().apply { name = style })
        job?.invokeOnCompletion { isProcessing = false }
    }

    fun clearSelection() {
        job?.cancel()
        job = null
    }

    fun recordSelection(mode: Int, entry: StoreFilterBean) {
        selectedStyles[mode] = entry
    }

    /** Shows a result that is already cached instead of asking the server again. */
    fun cacheBitmap(key: String, bitmap: Bitmap) {
        cacheKey = key
        previewBitmap = bitmap
        viewModelScope.launch { resultFlow.emit(LoadResult.Done(imageCache.getBitmapPath(key), bitmap)) }
    }

    /** Records an applied edit: the picture has changed, so later effects are keyed to the new one. */
    fun applyEdit(type: Int) {
        if (!editedTypes.contains(type)) editedTypes.add(type)
        if (!editedFaces.contains(faceIndex)) editedFaces.add(faceIndex)
        baseKey = System.nanoTime().toString()
    }

    /** The part of the bitmap inside the rect (clipped to the bitmap). */
    fun cropFaceRect(rect: Rect, bitmap: Bitmap): Bitmap {
        val clip = Rect(rect)
        if (!clip.intersect(0, 0, bitmap.width, bitmap.height)) return bitmap
        return Bitmap.createBitmap(bitmap, clip.left, clip.top, clip.width(), clip.height())
    }

    suspend fun emitError(scope: CoroutineScope, code: Int) {
        if (!scope.isActive) return
        resultFlow.emit(LoadResult.Error(code, "request error:$code"))
    }

    private fun requestFaceEffect(mode: Int, filter: StoreFilterBean) {
        job = viewModelScope.launch(Dispatchers.IO) {
            // Reuse a result that is still cached on disk
            val resultPath = imageCache.getBitmapPath(cacheKey)
            if (resultPath.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeFile(resultPath)
                if (BitmapUtils.isBitmapValid(bitmap)) {
                    if (!isActive) return@launch
                    previewBitmap = bitmap
                    resultFlow.emit(LoadResult.Done(null, bitmap!!))
                    return@launch
                }
                imageCache.removeBitmapPath(cacheKey)
            }
            if (!isActive) return@launch
            resultFlow.emit(LoadResult.Progress(RandomUtils.random(5, 9)))
            try {
                var uploadDir = when (mode) {
                    0 -> "face_pic_beauty/upload/"
                    15 -> "facepic_enhance/upload/"
                    else -> "face_pic_face/upload/"
                }
                val uploadPath = imageCache.getUploadPath(cacheKey)
                var maskPath = imageCache.getUploadPath(cacheKey + "_mask") ?: ""
                // Upload again unless a matching source and mask upload is cached
                if (uploadPath.isNullOrEmpty() || !uploadPath.startsWith(uploadDir) || maskPath.isEmpty()) {
                    val uploadBitmap: Bitmap?
                    val subDir: String
                    if (!isHairStyle && editType != 24) {
                        if (listOf(0).contains(editType)) {
                            val maxFaceRect = faceData!!.faceInfos[faceIndex].maxFaceRect
                            uploadBitmap = cropFaceRect(maxFaceRect, currentBitmap!!)
                        } else {
                            val faceInfos = faceData?.faceInfos ?: emptyArray()
                            if (faceInfos.isNotEmpty() && faceInfos.size > faceIndex) {
                                // Face rect shrunk by 20% on each side, as "left,top,right,bottom"
                                val faceRect = faceInfos[faceIndex].faceRect!!
                                val paddingX = faceRect.width() * 0.2f
                                val paddingY = faceRect.height() * 0.2f
                                faceRectParam = "${faceRect.left + paddingX},${faceRect.top + paddingY}," +
                                        "${faceRect.right - paddingX},${faceRect.bottom - paddingY}"
                            }
                            uploadBitmap = currentBitmap
                        }
                        subDir = ""
                    } else {
                        subDir = if (editType != 24) "hair_style" else ""
                        uploadBitmap = createUploadBitmap(currentBitmap)
                    }
                    if (!isActive) return@launch
                    resultFlow.emit(LoadResult.Progress(RandomUtils.random(10, 20)))
                    val localPath = imageCache.saveBitmap(cacheKey + "_src", uploadBitmap)
                    if (localPath.isEmpty()) {
                        emitError(this, 1031)
                        return@launch
                    }
                    if (subDir.isNotEmpty()) {
                        uploadDir = uploadDir + subDir + "/"
                    }
                    val remotePath = StorageUtils.buildTimestampedPath(uploadDir, ".png")
                    val code = StorageUtils.uploadFile(localPath, remotePath)
                    if (code != 0) {
                        Analytics.logEvent(getApplication(), PageType.Face_Fail, "UploadError", true)
                        imageCache.putUploadPath(cacheKey, "")
                        emitError(this, code)
                        return@launch
                    }
                    if (!isActive) return@launch
                    resultFlow.emit(LoadResult.Progress(RandomUtils.random(20, 30)))
                    Analytics.logEvent(getApplication(), PageType.Face_Process, "Upload", true)
                    imageCache.putUploadPath(cacheKey, remotePath)
                    if (editType == 24) {
                        maskPath = StorageUtils.buildTimestampedPath(uploadDir + "mask_", ".png")
                        val maskLocalPath = saveMaskBitmap(uploadBitmap)
                        if (StorageUtils.uploadFile(maskLocalPath, maskPath) != 0) {
                            Analytics.logEvent(getApplication(), PageType.Face_Fail, "UploadError", true)
                            imageCache.putUploadPath(cacheKey + "_mask", "")
                            emitError(this, code)
                            return@launch
                        }
                        imageCache.putUploadPath(cacheKey + "_mask", maskPath)
                    }
                }
                val effectPath = requestEffect(this, maskPath)
                if (!isActive) return@launch
                resultFlow.emit(LoadResult.Progress(RandomUtils.random(50, 60)))
                if (effectPath.isNotEmpty()) {
                    Analytics.logEvent(
                        getApplication(),
                        PageType.FaceSave,
                        EditTextUtils.keyForCode(editType) + "_" + filter.name + "Load",
                        true
                    )
                    loadEffectResult(this, effectPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                imageCache.putUploadPath(cacheKey, "")
                if (e is CancellationException) return@launch
                resultFlow.emit(LoadResult.Error(1029, "request error:${e.message}"))
            }
        }
    }

    /** Hair styles are sent at most 1024 pixels on the long side. */
    private fun createUploadBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val scale = 1024f / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    /** The area the tone-up effect works on: the whole picture, as a white mask file. */
    private fun saveMaskBitmap(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(mask).drawColor(Color.WHITE)
        return imageCache.saveBitmap(cacheKey + "_mask", mask)
    }

    /** Asks the server for the effect on the uploaded picture; the result's name, or "" after an error. */
    private suspend fun requestEffect(scope: CoroutineScope, maskPath: String): String {
        val result = AppUtils.createCloudEffectApi().request(
            "face_effect",
            mapOf(
                "image" to (imageCache.getUploadPath(cacheKey) ?: ""),
                "mask" to maskPath,
                "type" to editType.toString(),
                "style" to styleName,
                "rect" to faceRectParam
            )
        )
        return answerOf(scope, result)
    }

    /** Asks the server to swap the template's face onto the uploaded zip's origin face. */
    suspend fun processSwap(scope: CoroutineScope, templatePath: String, originPath: String): String {
        val result = AppUtils.createCloudEffectApi().request(
            "swap_face",
            mapOf("template" to templatePath, "origin" to originPath)
        )
        return answerOf(scope, result)
    }

    private suspend fun answerOf(scope: CoroutineScope, result: app.download.EffectSource.Result): String {
        if (result.status == "success") return result.error?.code ?: ""
        Analytics.logEvent(getApplication(), PageType.Face_Fail, "RequestError", true)
        emitError(scope, result.error?.code?.toIntOrNull() ?: 1030)
        return ""
    }

    /** Downloads the server's result, caches it and hands it on as the pending result. */
    suspend fun loadEffectResult(scope: CoroutineScope, path: String) {
        val body = AppUtils.createCloudEffectApi().download(StorageUtils.storageReference + path)
        val bitmap = body.use { BitmapFactory.decodeStream(it.byteStream()) }
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            emitError(scope, 1028)
            return
        }
        imageCache.saveBitmap(cacheKey, bitmap)
        if (!scope.isActive) return
        previewBitmap = bitmap
        // a report of this result names the uploaded picture and the result
        reportImage = imageCache.getUploadPath(cacheKey) ?: ""
        reportInfo = path
        resultFlow.emit(LoadResult.Done(path, bitmap!!))
    }

    suspend fun loadSwapResult(scope: CoroutineScope, url: String) = loadEffectResult(scope, url)

    /** Progress, result and errors of the object removal. */
    val removeFlow = MutableSharedFlow<BitmapResult>()
    val bitmapResultFlow get() = removeFlow
    var removeJob: Job? = null

    suspend fun sendProgress(scope: CoroutineScope, progress: Int) {
        if (scope.isActive) removeFlow.emit(BitmapResult.Progress(progress))
    }

    suspend fun sendError(scope: CoroutineScope, code: Int, message: String) {
        if (scope.isActive) removeFlow.emit(BitmapResult.Error(code, message))
    }

    /** Asks the server to fill the masked area of the uploaded photo; the result's name, or "" after an error. */
    suspend fun removeServer(scope: CoroutineScope, objectKey: String, maskKey: String): String {
        val result = AppUtils.createCloudEffectApi().request("inpaint", mapOf("image" to objectKey, "mask" to maskKey))
        if (result.status == "success") return result.error?.code ?: ""
        sendError(scope, result.error?.code?.toIntOrNull() ?: 1030, "remove_error")
        return ""
    }

    /** Downloads the filled photo and hands it on with the key of the uploaded original. */
    suspend fun sendResult(scope: CoroutineScope, path: String, objectKey: String) {
        val body = AppUtils.createCloudEffectApi().download(StorageUtils.storageReference + path)
        val bitmap = body.use { BitmapFactory.decodeStream(it.byteStream()) }
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            sendError(scope, 1028, "download_error")
            return
        }
        reportImage = objectKey
        reportInfo = path
        if (scope.isActive) removeFlow.emit(BitmapResult.Done(bitmap!!, objectKey, path))
    }

    // The editor screen's own state (activity/edit/ImageEditNewActivity).
    /** The saved result for the result page: the editor's one holder, as its saver (ResultSaver.instance) is one. */
    @JvmField
    val bitmapHolder = unnamed.BitmapHolder.editing.apply { path = "" }
    /** The photo came with a template's effect to apply. */
    @JvmField
    var fromTemplate = false
    @JvmField
    var imageSize: unnamed.ImageSize? = null
    /** The tool open in the editor (-1 none). */
    @JvmField
    var funcType = -1
    /** The picker's feature type the photo was opened for. */
    @JvmField
    var sourceType = 0
    @JvmField
    var released = false
    /** The tool that a pop-up offered (-1 none), for the save report. */
    @JvmField
    var popupFuncType = -1
    /** Effects applied so far, and those of the open tool not applied yet, by tool name. */
    @JvmField
    val appliedEffects = LinkedHashMap<String, Any?>()
    @JvmField
    val pendingEffects = LinkedHashMap<String, Any?>()
    @JvmField
    var hasChanges = false
    /** The template session's saved state (JSON); empty when there is none. */
    @JvmField
    var sessionPayload = ""
    @JvmField
    var selectedMode = 0
    @JvmField
    var firstModeSelected = false
    @JvmField
    var faceFuncDisabled = false
    @JvmField
    var demo = false
    @JvmField
    var reportImage = ""
    @JvmField
    var reportInfo = ""
    @JvmField
    var editorHeight = 0
    /** The A/B test group the tool bar shows (-1 until known). */
    @JvmField
    var abTestGroup = unnamed.AbTestState.group
    /** The tool bar's mode (1: with the Magic AI tools); "editMode" is the wrinkle page's own (ImageWrinkleFragment). */
    @JvmField
    var editorMode = unnamed.AppGlobals.editSettings.editMode
    /** The retouch and impression (magic AI) resources are downloading; the tool bar shows their items loading. */
    @JvmField
    var retouchDownloading = false
    @JvmField
    var impressionDownloading = false
    /** Steps in the edit history (the compare button shows from two on). */
    @JvmField
    var historyCount = 0
    /** Editing is restricted (the pro sign hides; tools but the free ones say so). */
    @JvmField
    var isRestrictedMode = false
    /** Faces whose tools are locked. */
    @JvmField
    val lockedIndices = LinkedHashSet<Int>()
    /** The tool bar's panel is open. */
    @JvmField
    var panelExpanded = false
    @JvmField
    var contentHeight = 0
    private val session = unnamed.EditSessionData()

    fun session() = session

    /** Stops the loading of a tool's effect. */
    fun cancelLoading() {
        job?.cancel()
        job = null
    }

    /** The editor is closing: its pictures go. */
    fun release(all: Boolean) {
        released = true
        if (all) {
            originalBitmap = null
            currentBitmap = null
            previewBitmap = null
        }
    }

    /** The picture to save: the edited photo. */
    fun prepareResult(bitmap: Bitmap?): Bitmap? = bitmap

    companion object {
        @JvmStatic
        fun containsEffect(name: String?, effects: Map<String, Any?>): Boolean = name != null && effects.containsKey(name)
    }
}
