package app.imageedit

import a.bd.jniutils.MattingUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import assets.AssetReader
import app.bitmap.BitmapUtils
import app.config.Ticket
import app.lookup.DataRepository
import app.support.AppHelper
import app.media.Logger
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnhanceSegmentCoroutine(private val fragment: SubClassifyFragment, private val bitmap: Bitmap?, private val mode: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val tickets = (DataRepository.instance ?: DataRepository().also { DataRepository.instance = it }).loadNeuralModelList().second
        val t = ArrayList<Ticket>()
        for (ticket in tickets) {
            if (ticket.type == 5) t.add(ticket)
        }

        if (fragment.viewHelper.value.downloadModels(scope, t)) {
            if (!BitmapUtils.isBitmapValid(bitmap)) {
                return
            }
            val inputBitmap = bitmap!!
            val createBitmap = Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, Bitmap.Config.ALPHA_8)
            val context = fragment.requireContext()
            var matted = false
            if (BitmapUtils.isBitmapValid(bitmap) && BitmapUtils.isBitmapValid(createBitmap)) {
                run matting@{
                    var absolutePath: String? = null
                    var absolutePath2: String? = null
                    val n: Long = try {
                        absolutePath = context.getFileStreamPath(AppHelper.decode("", "")).absolutePath
                        absolutePath2 = context.getFileStreamPath(AppHelper.decode("", "")).absolutePath
                        val file = context.getFileStreamPath(AppHelper.decode("", ""))
                        if (!file.exists() || file.length() == 0L) {
                            return@matting
                        }
                        val file2 = context.getFileStreamPath(AppHelper.decode("", ""))
                        if (!file2.exists() || file2.length() == 0L) {
                            return@matting
                        }
                        MattingUtils.init(context, AssetReader.readAsset(context.assets, AppHelper.decode("", "")), absolutePath, absolutePath2, 320, true)
                    } catch (e: Exception) {
                        // On any failure above, retry with the other bundled asset
                        try {
                            MattingUtils.init(context, AssetReader.readAsset(context.assets, AppHelper.decode("", "")), absolutePath, absolutePath2 ?: "", 320, true)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            0L
                        }
                    }
                    if (n != 0L) {
                        MattingUtils.run(n, bitmap!!, createBitmap)
                        matted = true
                    }
                    if (n != 0L) {
                        MattingUtils.release(n)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                fragment.hidePanels()
                var mutableLiveData = (fragment.viewModel as ImageEditViewModel).currentBitmap
                val mutableLiveData2 = (fragment.viewModel as ImageEditViewModel).originalBitmap

                if (matted && BitmapUtils.isBitmapValid(createBitmap) && BitmapUtils.isBitmapValid(mutableLiveData) && BitmapUtils.isBitmapValid(mutableLiveData2)) {
                    val rect = Rect()
                    if (BitmapUtils.isBitmapValid(mutableLiveData)) {
                        rect.set(0, 0, mutableLiveData!!.width, mutableLiveData.height)
                        val createBitmapSafely = BitmapUtils.createBitmapSafely(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                        val mutableLiveData3 = fragment.erasePaint
                        val paint2 = mutableLiveData3.value
                        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                        val mutableLiveData4 = fragment.paint
                        val paint3 = mutableLiveData4.value
                        paint3.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                        val canvas2 = Canvas(createBitmapSafely!!)
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR)
                        val mutableLiveData6 = fragment.blendPaint
                        // Mode 1 keeps the current bitmap inside the mask, mode 2 outside it; the original fills the rest
                        when (mode) {
                            1 -> {
                                val paint6 = mutableLiveData6.value
                                paint6.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                                canvas2.drawColor(-1)
                                canvas2.drawBitmap(createBitmap, null as Rect?, rect, mutableLiveData3.value)
                                canvas2.drawBitmap(mutableLiveData, null as Rect?, rect, mutableLiveData6.value)
                                canvas2.drawBitmap(mutableLiveData2!!, null as Rect?, rect, mutableLiveData4.value)
                                mutableLiveData = createBitmapSafely
                            }
                            2 -> {
                                val paint8 = mutableLiveData6.value
                                paint8.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                                canvas2.drawColor(-1)
                                canvas2.drawBitmap(createBitmap, null as Rect?, rect, mutableLiveData3.value)
                                canvas2.drawBitmap(mutableLiveData, null as Rect?, rect, mutableLiveData6.value)
                                canvas2.drawBitmap(mutableLiveData2!!, null as Rect?, rect, mutableLiveData4.value)
                                mutableLiveData = createBitmapSafely
                            }
                        }
                    }
                } else {
                    Logger.e(fragment.screenKey, AppHelper.decode("", ""))
                }
                fragment.facePicEditor?.setOriginalBitmap((fragment.viewModel as ImageEditViewModel).originalBitmap)
                fragment.facePicEditor?.replaceBitmapSimple(mutableLiveData, false)
                fragment.previewBitmap = mutableLiveData
            }
        } else {
            withContext(Dispatchers.Main) {
                fragment.hidePanels()
                fragment.facePicEditor?.setOriginalBitmap((fragment.viewModel as ImageEditViewModel).originalBitmap)
                fragment.facePicEditor?.replaceBitmapSimple((fragment.viewModel as ImageEditViewModel).currentBitmap, false)
                fragment.previewBitmap = (fragment.viewModel as ImageEditViewModel).currentBitmap
            }
        }
    }
}
