package faceapp.photoeditor.face.vm

import app.analytics.Analytics
import analytics.EventType
import android.app.Application
import android.graphics.Bitmap
import common.AppContext
import app.bitmap.BitmapUtils
import app.config.StoreFilterBean
import app.portrait.listeners.CoroutineUtils
import data.CacheUtils
import data.ImageProcessEvent
import data.UploadUtils
import edit.EditTypeNames
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import loader.BitmapLoader
import app.media.RandomUtils

class ImageEditViewModel(application: Application) : BaseViewModel(application) {

    private fun requestFaceEffect(mode: Int, filter: StoreFilterBean) {
        CoroutineUtils.viewModelScope(this).launch(Dispatchers.IO) {
            // Reuse a result that is still cached on disk
            val resultPath = effectCache.getResultPath(cacheKey)
            if (resultPath.isNotEmpty()) {
                val bitmap = BitmapLoader.load(resultPath)
                if (BitmapUtils.isBitmapValid(bitmap)) {
                    if (!isActive) return@launch
                    mResultBitmap = bitmap
                    effectFlow.emit(ImageProcessEvent.Done(null, bitmap!!))
                    return@launch
                }
                effectCache.removeResultPath(cacheKey)
            }
            if (!isActive) return@launch
            effectFlow.emit(ImageProcessEvent.Progress(RandomUtils.random(5, 9)))
            try {
                var uploadDir = when (mode) {
                    0 -> "face_pic_beauty/upload/"
                    15 -> "facepic_enhance/upload/"
                    else -> "face_pic_face/upload/"
                }
                val uploadPath = effectCache.getUploadPath(cacheKey)
                var maskPath = effectCache.getUploadPath(cacheKey + "_mask") ?: ""
                // Upload again unless a matching source and mask upload is cached
                if (uploadPath.isNullOrEmpty() || !uploadPath.startsWith(uploadDir) || maskPath.isEmpty()) {
                    UploadUtils.init()
                    val uploadBitmap: Bitmap?
                    val subDir: String
                    if (!mIsHairStyle && mEditType != 24) {
                        if (listOf(0).contains(mEditType)) {
                            val maxFaceRect = mFaceData.faceInfos[mCurIndexFace].maxFaceRect
                            uploadBitmap = cropFaceBitmap(maxFaceRect, mOriBitmap!!)
                        } else {
                            val faceInfos = mFaceData.faceInfos
                            if (faceInfos.isNotEmpty() && faceInfos.size > mCurIndexFace) {
                                // Face rect shrunk by 20% on each side, as "left,top,right,bottom"
                                val faceRect = faceInfos[mCurIndexFace].faceRect
                                val paddingX = faceRect.width() * 0.2f
                                val paddingY = faceRect.height() * 0.2f
                                mFaceRectParam = "${faceRect.left + paddingX},${faceRect.top + paddingY}," +
                                        "${faceRect.right - paddingX},${faceRect.bottom - paddingY}"
                            }
                            uploadBitmap = mOriBitmap
                        }
                        subDir = ""
                    } else {
                        subDir = if (mEditType != 24) "hair_style" else ""
                        uploadBitmap = createUploadBitmap(mOriBitmap)
                    }
                    if (!isActive) return@launch
                    effectFlow.emit(ImageProcessEvent.Progress(RandomUtils.random(10, 20)))
                    val localPath = CacheUtils.saveBitmap(effectCache, cacheKey, uploadBitmap)
                    if (localPath.isEmpty()) {
                        onRequestFailed(this, 1031)
                        return@launch
                    }
                    if (subDir.isNotEmpty()) {
                        uploadDir = uploadDir + subDir + "/"
                    }
                    val remotePath = UploadUtils.createRemotePath(uploadDir)
                    val code = UploadUtils.upload(localPath, remotePath)
                    if (code != 0) {
                        Analytics.logEvent(mContext, EventType.Face_Fail, "UploadError", true)
                        effectCache.putUploadPath(cacheKey, "")
                        onRequestFailed(this, code)
                        return@launch
                    }
                    if (!isActive) return@launch
                    effectFlow.emit(ImageProcessEvent.Progress(RandomUtils.random(20, 30)))
                    Analytics.logEvent(mContext, EventType.Face_Process, "Upload", true)
                    effectCache.putUploadPath(cacheKey, remotePath)
                    if (mEditType == 24) {
                        maskPath = UploadUtils.createRemotePath(uploadDir + "mask_")
                        val maskLocalPath = saveMaskBitmap(uploadBitmap)
                        if (UploadUtils.upload(maskLocalPath, maskPath) != 0) {
                            Analytics.logEvent(mContext, EventType.Face_Fail, "UploadError", true)
                            effectCache.putUploadPath(cacheKey + "_mask", "")
                            onRequestFailed(this, code)
                            return@launch
                        }
                    }
                }
                val effectPath = requestEffect(this, maskPath)
                if (!isActive) return@launch
                effectFlow.emit(ImageProcessEvent.Progress(RandomUtils.random(50, 60)))
                if (effectPath.isNotEmpty()) {
                    Analytics.logEvent(
                        AppContext.context,
                        EventType.FaceSave,
                        EditTypeNames.nameOf(mEditType) + "_" + filter.styleName + "Load",
                        true
                    )
                    loadEffectResult(this, effectPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                effectCache.putUploadPath(cacheKey, "")
                if (e is CancellationException) return@launch
                effectFlow.emit(ImageProcessEvent.Error(1029, "request error:${e.message}"))
            }
        }
    }
}
