package app.photo.util

import a.bd.jniutils.MattingUtils
import android.content.res.AssetManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.protobuf.ByteString
import app.support.AppHelper
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.beauty.render.RenderParams
import app.config.Profile
import app.config.ResourcePaths
import app.media.MediaInfo
import app.network.ApiException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.facedb.RemoteMediaItem
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import faceapp.photoeditor.face.databinding.DialogWrinkleTipsBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

object PhotoUtils : Continuation<Any?, Any?> {
    fun describeError(e: Throwable): List<String?> {
        var data: List<String?>
        if (e is ApiException) {
            data = listOf(null, e.message, null)
            AppHelper.decodeString("", "")
        } else {
            val simpleName = e.javaClass.simpleName
            val description = e.toString()
            data = listOf(simpleName, description, AppHelper.decodeString("", "") + e.cause + AppHelper.decodeString("", "") + null)
            AppHelper.decodeString("", "")
        }
        return data
    }

    var viewFlagsField: Field? = null
    var viewFlagsInitObtained = false

    fun toRemoteModel(mediaItem: MediaInfo): RemoteMediaItem {
        return RemoteMediaItem(
            0, mediaItem.uri.toString(), mediaItem.path, mediaItem.name, 3, mediaItem.dateModified, false, ""
        )
    }

    fun toMediaItem(model: RemoteMediaItem): MediaInfo {
        val mediaItem = MediaInfo()
        mediaItem.uri = Uri.parse(model.fileUri)
        mediaItem.path = model.filePath
        mediaItem.name = model.fileName ?: ""
        mediaItem.dateModified = model.dateModified
        return mediaItem
    }

    fun appendClassName(builder: StringBuilder, target: Any?) {
        if (target == null) {
            builder.append("null")
        } else {
            var simpleName: String
            simpleName = target.javaClass.getSimpleName()
            if (simpleName.isEmpty()) {
                simpleName = target.javaClass.getName()
                val lastIndexOf = simpleName.lastIndexOf('.')
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(target)))
        }
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    fun escapeBytes(input: ByteString): String {
        val stringBuilder = StringBuilder(input.size())

        for (i in 0 until input.size()) {
            val k = input.byteAt(i)
            if (k.toInt() == 34) {
                stringBuilder.append("\\\"")
            } else if (k.toInt() == 39) {
                stringBuilder.append("\\'")
            } else if (k.toInt() != 92) {
                when (k.toInt()) {
                    7 -> stringBuilder.append("\\a")
                    8 -> stringBuilder.append("\\b")
                    9 -> stringBuilder.append("\\t")
                    10 -> stringBuilder.append("\\n")
                    11 -> stringBuilder.append("\\v")
                    12 -> stringBuilder.append("\\f")
                    13 -> stringBuilder.append("\\r")
                    else -> {
                        if (k?.toInt() in 32..126) {
                            stringBuilder.append(k.toInt().toChar())
                        } else {
                            stringBuilder.append('\\')
                            stringBuilder.append(((k.toInt() ushr 6 and 3) + 48).toChar())
                            stringBuilder.append(((k.toInt() ushr 3 and 7) + 48).toChar())
                            stringBuilder.append(((k.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            } else {
                stringBuilder.append("\\\\")
            }
        }
        return stringBuilder.toString()
    }

    fun buildFilterItems(
        context: Context,
        filterItems: ArrayList<Profile>
    ): ArrayList<RenderParams?> {
        val list: MutableList<Profile> = ArrayList(filterItems)
        val renderParamsList: ArrayList<RenderParams?> = ArrayList()

        val firstParam = RenderParams()
        firstParam.imagePath = context.getString(2131755354)
        firstParam.intensity = 0
        renderParamsList.add(firstParam)

        val secondParam = RenderParams()
        secondParam.imagePath = context.getString(2131755354)
        secondParam.intensity = 1
        renderParamsList.add(secondParam)

        val assetPath = ResourcePaths.getMakeupDir()
        list.forEach { filter ->
            filter.run {
                val imagePath = RenderParams()
                val maskPath = StringBuilder(assetPath).append(
                    packageName.replace(AppHelper.decodeString("", ""), "")
                ).toString()
                imagePath.imagePath = iconURL
                imagePath.label = packageName
                imagePath.name = maskPath
                imagePath.intensity = total
                imagePath.cacheKey = packageID
                imagePath.landmarks = layout
                imagePath.width = position
                imagePath.filterParams = this
                imagePath.enabled = enabled
                primary?.run {
                    enabled = false
                    imagePath.rightMask = this
                }
                secondary?.let {
                    imagePath.leftMask = it
                }
                renderParamsList.add(imagePath)
            }
        }
        return renderParamsList
    }

    fun dateIntToMillis(date: Int): Long {
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, date / 10000)
            set(Calendar.MONTH, date % 10000 / 100 - 1)
            set(Calendar.DAY_OF_MONTH, date % 100)
        }.timeInMillis
    }

    @Throws(IOException::class)
    fun readStreamToString(inputStream: InputStream?, charsetName: String): String? {
        if (inputStream == null) return null
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val readBuffer = ByteArray(4096)
            var count: Int
            while ((inputStream.read(readBuffer).also { count = it }) >= 0) {
                byteArrayOutputStream.write(readBuffer, 0, count)
                if (byteArrayOutputStream.size() > 1024000) return null
            }
            return String(byteArrayOutputStream.toByteArray(), charset(charsetName))
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
            try {
                byteArrayOutputStream.close()
            } catch (e: IOException) {
            }
        }
    }

    fun readFileAsString(file: File?, charsetName: String): String? {
        val readBuffer = ByteArray(4096)
        val byteArrayOutputStream = ByteArrayOutputStream(4096)
        try {
            FileInputStream(file).use { inputStream ->
                var count = inputStream.read(readBuffer)
                while (count != -1) {
                    byteArrayOutputStream.write(readBuffer, 0, count)
                    if (byteArrayOutputStream.size() > 1024000) return null
                    count = inputStream.read(readBuffer)
                }
                return byteArrayOutputStream.toString(charsetName)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun isSourceMatch(source: Int, event: MotionEvent): Boolean {
        return source == event.source and source
    }

    fun logVerbose(msg: String) {
    }

    fun logWarning(msg: String) {
    }

    fun normalizePath(path: String?): String {
        if (path == null || TextUtils.isEmpty(path)) return ""

        if (path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            val sb = StringBuilder()
            val paths = path.split("/")
            for (item in paths) {
                if (!TextUtils.isEmpty(item)) {
                    if (sb.isNotEmpty()) {
                        sb.append("/").append(item)
                    } else {
                        sb.append(item)
                    }
                }
            }
            return sb.toString()
        }
        return path
    }

    fun runHairMatting(context: Application, src: Bitmap, dst: Bitmap) {
        if (!BitmapUtils.isBitmapValid(src) || !BitmapUtils.isBitmapValid(dst)) return

        var segmentPath = ""
        var mattingPath = ""
        val handle: Long = try {
            segmentPath = context.getFileStreamPath("hair_segment").absolutePath
            mattingPath = context.getFileStreamPath("hair_matting").absolutePath

            val seg = context.getFileStreamPath("hair_segment")
            val mat = context.getFileStreamPath("hair_matting")
            if (!seg.exists() || seg.length() == 0L || !mat.exists() || mat.length() == 0L) return

            val certificate = readCertificate(context.assets)
            MattingUtils.init(context, certificate, segmentPath, mattingPath, 512, true)
        } catch (e: Exception) {
            // 出错时用已取得的路径再初始化一次
            try {
                val certificate = readCertificate(context.assets)
                MattingUtils.init(context, certificate, segmentPath, mattingPath, 512, true)
            } catch (e1: IOException) {
                e1.printStackTrace()
                0L
            }
        }

        if (handle != 0L) {
            MattingUtils.run(handle, src, dst)
        }
        if (handle != 0L) {
            MattingUtils.release(handle)
        }
    }

    fun runSkinMatting(context: Context, src: Bitmap, dst: Bitmap) {
        var segmentPath: String? = null

        val handle: Long = try {
            segmentPath = context.getFileStreamPath("skin_segment").absolutePath
            val info = context.getFileStreamPath("skin_segment")
            if (!info.exists() || info.length() == 0L) return
            val bytes = readCertificate(context.assets)
            MattingUtils.init(context, bytes, segmentPath, "", 512, false)
        } catch (e: Exception) {
            // 出错时用已取得的路径再初始化一次
            try {
                val bytes = readCertificate(context.assets)
                MattingUtils.init(context, bytes, segmentPath, "", 512, false)
            } catch (e1: IOException) {
                e1.printStackTrace()
                0L
            }
        }

        if (handle != 0L) {
            MattingUtils.run(handle, src, dst)
        }
        if (handle != 0L) {
            MattingUtils.release(handle)
        }
    }

    fun singletonSet(item: Any?): Set<Any?> {
        return Collections.singleton(item)
    }


    fun onProgressChanged(progress: Int) {
        throw NullPointerException()
    }

    fun setTrackingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    fun setLoadingState(loading: Boolean) {
        throw NullPointerException()
    }

    override fun then(task: Task<Any?>): Any? {
        return null
    }

    fun onDismissRequested() {
        throw NullPointerException()
    }

    fun setTransitionVisibility(visibility: Int, view: View) {
        if (!viewFlagsInitObtained) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField?.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsInitObtained = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val current = field.getInt(view)
                // 只替换 mViewFlags 中的可见性位
                field.setInt(view, visibility or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    fun showWrinkleTips(context: AppCompatActivity, action: Int) {
        val binding = DialogWrinkleTipsBinding.inflate(LayoutInflater.from(context), null, false)
        BottomSheetDialog(context, 2131820821).run {
            setContentView(binding.root)
            // 设置背景颜色
            window?.decorView?.setBackgroundColor(ContextCompat.getColor(context, 2131100422))
            val frameLayout: FrameLayout? =
                window?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

            // 设置背景颜色
            frameLayout?.run {
                setBackgroundColor(ContextCompat.getColor(context, 2131100422))
                BottomSheetBehavior.from(this).run {
                    val dimenDp = AppUtils.dpToPx(context, 487.0f)
                    peekHeight = dimenDp.toInt()
                }
            }

            when (action) {
                20 -> {
                    binding.tvTitle.text = context.getString(2131755807)
                    binding.tvDesc.text = context.getString(2131755812)


                    binding.ivIcon.run {
                        setImageAssetsFolder(AppHelper.decodeString("", ""))
                        setAnimation(AppHelper.decodeString("", ""))
                        playAnimation()
                    }

                }

                21 -> {
                    binding.tvTitle.text = context.getString(2131755170)
                    binding.tvDesc.text = context.getString(2131755171)

                    binding.ivIcon.run {
                        setImageAssetsFolder(AppHelper.decodeString("", ""))
                        setAnimation(AppHelper.decodeString("", ""))
                        playAnimation()
                    }
                }

                22 -> {
                    binding.tvTitle.text = context.getString(2131755074)
                    binding.tvDesc.text = context.getString(2131755075)

                    binding.ivIcon.run {
                        setImageAssetsFolder(AppHelper.decodeString("", ""))
                        setAnimation(AppHelper.decodeString("", ""))
                        playAnimation()
                    }
                }

                23 -> {
                    binding.tvTitle.text = context.getString(2131755071)
                    binding.tvDesc.text = context.getString(2131755070)

                    val photoTempView = binding.ivPhotoTemp
                    ViewUtils.setVisibleOrGone(photoTempView, true)

                    // The loading bar shows until the tip's animation is set (TipsBinder's job, whose body is lost).
                    context.lifecycleScope.launch {
                        binding.ivIcon.setAnimation(AppHelper.decodeString("", ""))
                        ViewUtils.setVisibleOrGone(photoTempView, false)
                        binding.ivIcon.playAnimation()
                    }
                }
            }

            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            show()
        }
    }

    fun copyAssetToFile(
        context: Context,
        fileName: String?,
        filePath: String?
    ) {
        val am = context.getAssets()
        val cropFile = context.getFileStreamPath(fileName)
        var `is`: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            `is` = am.open(filePath!!)
            cropFile.createNewFile()

            if (!cropFile.isFile || !cropFile.canWrite()) {
                throw IOException()
            }
            fos = FileOutputStream(cropFile)
            val buffer = ByteArray(2048)
            var len = 0
            while (`is`.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun todayAsDateInt(): Int {
        val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        return instance[1] * 10000 + (instance[2] + 1) * 100 + instance[5]
    }

    /** The signing-certificate file that the native libraries check, as text. */
    private fun readCertificate(assets: AssetManager): String =
        assets.open("res/cer").bufferedReader().use { it.readText() }
}
