package app.photo.util

import a.bd.jniutils.MattingUtils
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
import androidx.appcompat.app.c_2
import androidx.datastore.preferences.protobuf.g_2
import androidx.lifecycle.q_2
import app.asset.AssetReader
import app.asset.AssetResolver
import app.support.AppHelper
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.beauty.render.RenderParams
import app.config.Profile
import app.config.ResourcePaths
import app.coroutine.DispatcherHolder
import app.database.CursorState
import app.database.StringList
import app.database.SupportDatabase
import app.dialog2.TipsBinder
import app.editor.EditorCallback
import app.sydeza.EditEffect
import app.sydeza.FaceParamSource
import app.hierarchy.StringUtils
import app.media.MediaItem
import app.network.ApiException
import app.portrait.listeners.CoroutineUtils
import app.remote.RemoteMediaItem
import app.util.BufferUtil
import app.util.ColorCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.b_2
import faceapp.photoeditor.face.activity.ImageEditActivity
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

object PhotoUtils : Continuation<Any?, Any?>, EditorCallback {
    fun describeError(e: Throwable): List<String?> {
        var data: List<String?>
        if (e is ApiException) {
            data = com.android.billingclient.api.I_2.J(null, e.message, null)
            AppHelper.decodeString("", "")
        } else {
            val simpleName = e.javaClass.simpleName
            val description = e.toString()
            data = com.android.billingclient.api.I_2.J(simpleName, description, AppHelper.decodeString("", "") + e.cause + AppHelper.decodeString("", "") + null)
            AppHelper.decodeString("", "")
        }
        return data
    }

    var viewFlagsField: Field? = null
    var viewFlagsInitObtained = false

    fun toRemoteModel(mediaItem: MediaItem): RemoteMediaItem {
        return RemoteMediaItem(
            mediaItem.uri.toString(), mediaItem.path, mediaItem.name ?: "", mediaItem.width, mediaItem.height, ""
        )
    }

    fun toMediaItem(model: RemoteMediaItem): MediaItem {
        val mediaItem = MediaItem()
        mediaItem.uri = Uri.parse(model.url)
        mediaItem.path = model.path
        mediaItem.name = model.name
        mediaItem.width = model.width
        mediaItem.height = model.height
        return mediaItem
    }

    fun appendClassName(builder: StringBuilder, target: q_2?) {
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

    fun dropFtsSyncTriggers(db: SupportDatabase) {
        val dropStatements = StringList()
        val dropCursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            while (dropCursor.moveToNext()) {
                dropStatements.add(dropCursor.getString(0))
            }
        } catch (td: Throwable) {
            AssetReader.closeFinally(dropCursor, td)
            throw td
        }
        AssetReader.closeFinally(dropCursor, null as Throwable?)
        val itr = com.android.billingclient.api.I_2.h(dropStatements).listIterator(0)
        while (itr.hasNext()) {
            val next = itr.next() as String
            if (StringUtils.startsWith(next, "room_fts_content_sync_", false)) {
                db.execSQL("DROP TRIGGER IF EXISTS $next")
            }
        }
    }

    fun escapeBytes(input: g_2): String {
        val stringBuilder = StringBuilder(input.size())

        for (i in 0 until input.size()) {
            val k = input.b(i)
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
        firstParam.setImagePath(context.getString(2131755354))
        firstParam.setIntensity(0)
        renderParamsList.add(firstParam)

        val secondParam = RenderParams()
        secondParam.setImagePath(context.getString(2131755354))
        secondParam.setIntensity(1)
        renderParamsList.add(secondParam)

        val assetPath = ResourcePaths.getMakeupDir()
        list.forEach { filter ->
            filter.run {
                val imagePath = RenderParams()
                val maskPath = AssetResolver.newBuilder(assetPath).append(
                    path.replace(AppHelper.decodeString("", ""), "")
                ).toString()
                imagePath.setImagePath(getImagePath())
                imagePath.setLabel(path)
                imagePath.setName(maskPath)
                imagePath.setIntensity(getTotal())
                imagePath.setCacheKey(getCacheKey())
                imagePath.setLandmarks(getLayout())
                imagePath.setWidth(getPosition())
                imagePath.setHeight(getHeight())
                imagePath.setFilterParams(this)
                imagePath.setEnabled(getEnabled())
                primary?.run {
                    setEnabled(false)
                    imagePath.setRightMask(this)
                }
                secondary?.let {
                    imagePath.setLeftMask(it)
                }
                renderParamsList.add(imagePath)
            }
        }
        return renderParamsList
    }

    fun dateIntToMillis(date: Int): Long {
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, date / 10000)
            set(Calendar.MONTH, date % 10000 / 100)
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

            val certificate = AssetReader.getAllJson(context.assets, "res/cer")
            MattingUtils.a.a(context, certificate, segmentPath, mattingPath, 512, true)
        } catch (e: Exception) {
            // 出错时用已取得的路径再初始化一次
            try {
                val certificate = AssetReader.getAllJson(context.assets, "res/cer")
                MattingUtils.a.a(context, certificate, segmentPath, mattingPath, 512, true)
            } catch (e1: IOException) {
                e1.printStackTrace()
                0L
            }
        }

        if (handle != 0L) {
            MattingUtils.a.run(handle, src, dst)
        }
        if (handle != 0L) {
            MattingUtils.a.release(handle)
        }
    }

    fun runSkinMatting(context: Context, src: Bitmap, dst: Bitmap) {
        var segmentPath: String? = null

        val handle: Long = try {
            segmentPath = context.getFileStreamPath("skin_segment").absolutePath
            val info = context.getFileStreamPath("skin_segment")
            if (!info.exists() || info.length() == 0L) return
            val bytes = AssetReader.getAllJson(context.assets, "res/cer")
            MattingUtils.a.a(context, bytes, segmentPath, "", 512, false)
        } catch (e: Exception) {
            // 出错时用已取得的路径再初始化一次
            try {
                val bytes = AssetReader.getAllJson(context.assets, "res/cer")
                MattingUtils.a.a(context, bytes, segmentPath, "", 512, false)
            } catch (e1: IOException) {
                e1.printStackTrace()
                0L
            }
        }

        if (handle != 0L) {
            MattingUtils.a.run(handle, src, dst)
        }
        if (handle != 0L) {
            MattingUtils.a.release(handle)
        }
    }

    fun applyFaceParams(params: FaceParamSource?, effect: EditEffect?, strength: Int) {
        if (params != null && effect != null) {
            val amount = strength.toFloat()
            effect.apply {
                faceStrength = params.faceStrength / 50.0f * amount / 100.0f
                faceSlim = BufferUtil.scale(params.faceSlim, 50.0f, amount, 100.0f)
                faceWidth = BufferUtil.scale(params.faceWidth, 50.0f, amount, 100.0f)
                faceLength = BufferUtil.scale(params.faceLength, 50.0f, amount, 100.0f)
                chin = BufferUtil.scale(params.chin, 50.0f, amount, 100.0f)
                jaw = BufferUtil.scale(params.jaw, 50.0f, amount, 100.0f)
                cheekbone = BufferUtil.scale(params.cheekbone, 50.0f, amount, 100.0f)
                forehead = BufferUtil.scale(params.forehead, 50.0f, amount, 100.0f)
                temple = BufferUtil.scale(params.temple, 50.0f, amount, 100.0f)
                eyeSize = BufferUtil.scale(params.eyeSize, 50.0f, amount, 100.0f)
                eyeDistance = BufferUtil.scale(params.eyeDistance, 50.0f, amount, 100.0f)
                eyeHeight = BufferUtil.scale(params.eyeHeight, 50.0f, amount, 100.0f)
                eyeTilt = BufferUtil.scale(params.eyeTilt, 50.0f, amount, 100.0f)
                eyebrow = BufferUtil.scale(params.eyebrow, 50.0f, amount, 100.0f)
                noseWidth = BufferUtil.scale(params.noseWidth, 50.0f, amount, 100.0f)
                noseLength = BufferUtil.scale(params.noseLength, 50.0f, amount, 100.0f)
                noseBridge = BufferUtil.scale(params.noseBridge, 50.0f, amount, 100.0f)
                noseTip = BufferUtil.scale(params.noseTip, 50.0f, amount, 100.0f)
                mouthWidth = BufferUtil.scale(params.mouthWidth, 50.0f, amount, 100.0f)
                mouthHeight = BufferUtil.scale(params.mouthHeight, 50.0f, amount, 100.0f)
                lipThickness = BufferUtil.scale(params.lipThickness, 50.0f, amount, 100.0f)
                smile = BufferUtil.scale(params.smile, 50.0f, amount, 100.0f)
                philtrum = BufferUtil.scale(params.philtrum, 50.0f, amount, 100.0f)
                neck = BufferUtil.scale(params.neck, 50.0f, amount, 100.0f)
            }
            return
        }
        effect!!.reset()
    }

    fun applyBodyParams(params: FaceParamSource?, effect: EditEffect?, strength: Int) {
        if (params != null && effect != null) {
            val amount = strength.toFloat()
            effect.apply {
                bodyStrength = params.bodyStrength / 100.0f * amount / 100.0f
                bodyWaist = BufferUtil.scale(params.bodyWaist, 100.0f, amount, 100.0f)
                bodyHip = BufferUtil.scale(params.bodyHip, 100.0f, amount, 100.0f)
            }
        }
    }

    fun singletonSet(item: Any?): Set<Any?> {
        return Collections.singleton(item)
    }


    fun resetIfEmpty(cursor: CursorState): CursorState {
        cursor.holder.build()
        return if (cursor.holder.count > 0) cursor else CursorState.EMPTY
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

    fun showWrinkleTips(context: c_2, action: Int) {
        val binding = DialogWrinkleTipsBinding.inflate(LayoutInflater.from(context), null, false)
        b_2(context, 2131820821).run {
            setContentView(binding.root)
            // 设置背景颜色
            window?.decorView?.setBackgroundColor(ColorCompat.getColor(context, 2131100422))
            val frameLayout: FrameLayout? =
                window?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

            // 设置背景颜色
            frameLayout?.run {
                setBackgroundColor(ColorCompat.getColor(context, 2131100422))
                BottomSheetBehavior.w(this).run {
                    val dimenDp = AppUtils.dpToPx(context, 487.0f)
                    B(dimenDp.toInt())
                    k = dimenDp.toInt()
                }
            }

            when (action) {
                20 -> {
                    binding.tvTitle.text = context.getString(2131755807)
                    binding.tvDesc.text = context.getString(2131755812)


                    binding.ivIcon.run {
                        setImageAssetsFolder(AppHelper.decodeString("", ""))
                        setAnimation(AppHelper.decodeString("", ""))
                        f()
                    }

                }

                21 -> {
                    binding.tvTitle.text = context.getString(2131755170)
                    binding.tvDesc.text = context.getString(2131755171)

                    binding.ivIcon.run {
                        setImageAssetsFolder(AppHelper.decodeString("", ""))
                        setAnimation(AppHelper.decodeString("", ""))
                        f()
                    }
                }

                22 -> {
                    binding.tvTitle.text = context.getString(2131755074)
                    binding.tvDesc.text = context.getString(2131755075)

                    binding.ivIcon.run {
                        setImageAssetsFolder(AppHelper.decodeString("", ""))
                        setAnimation(AppHelper.decodeString("", ""))
                        f()
                    }
                }

                23 -> {
                    binding.tvTitle.text = context.getString(2131755071)
                    binding.tvDesc.text = context.getString(2131755070)

                    val photoTempView = binding.ivPhotoTemp
                    ViewUtils.setVisibleOrGone(photoTempView, true)

                    val lifecycleScope = CoroutineUtils.getLifecycleScope(context)
                    CoroutineUtils.launch(
                        lifecycleScope,
                        DispatcherHolder.background,
                        null,
                        TipsBinder(binding, null),
                        2
                    )
                }
            }

            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            show()
        }
    }

    fun copyAssetToFile(
        context: ImageEditActivity,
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

}
