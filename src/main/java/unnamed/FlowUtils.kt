package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.FileShareUtils
import app.lookup.SettingsStore
import app.media.MediaInfo
import androidx.datastore.preferences.core.Preferences
import faceapp.photoeditor.face.R
import java.io.File
import java.io.FileOutputStream

/** Helpers of the picker's feature flows: photo copies for the AI features, funnel steps, pre-checks. */
object FlowUtils {
    /** Longest side that the AI features take. */
    private const val MAX_SIDE = 1920

    @JvmStatic
    fun needsCompress(item: MediaInfo): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(item.path, options)
        return maxOf(options.outWidth, options.outHeight) > MAX_SIDE
    }

    /** A copy of the photo scaled to [MAX_SIDE] in the app's cache, made once per photo and feature. */
    @JvmStatic
    fun compressedPath(item: MediaInfo, fromType: Int): String {
        val file = File(FileShareUtils.appContext.cacheDir, "feature_${fromType}_${item.path.hashCode()}.jpg")
        if (!file.exists()) {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(item.path, options)
            var sample = 1
            while (maxOf(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
            val bitmap = BitmapFactory.decodeFile(item.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return item.path ?: ""
            val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
            val scaled = android.graphics.Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            FileOutputStream(file).use { scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        }
        return file.path
    }

    @JvmStatic
    fun compressedUri(item: MediaInfo, fromType: Int): Uri = Uri.fromFile(File(compressedPath(item, fromType)))

    @JvmStatic
    fun copyOf(item: MediaInfo): MediaInfo = MediaInfo(item.uri, item.name, item.position).also {
        it.path = item.path
        it.mimeType = item.mimeType
        it.orientation = item.orientation
        it.dateAdded = item.dateAdded
        it.dateModified = item.dateModified
        it.flags = item.flags
        it.index = item.index
        it.type = item.type
    }

    /** An empty slot of a multi-photo choice. */
    @JvmStatic
    fun emptySlot(index: Int): MediaInfo = MediaInfo().also {
        it.type = -1
        it.index = index
    }

    /** The media-store address inside a photo app's content address, when it holds one. */
    @JvmStatic
    fun extractMediaUrl(url: String): String {
        val decoded = Uri.decode(url)
        val start = decoded.lastIndexOf("content://media")
        if (start < 0) return url
        val end = decoded.indexOf("/ORIGINAL", start)
        return if (end > start) decoded.substring(start, end) else decoded.substring(start)
    }

    /** Records that a feature's funnel reached [step], once: the first time, as an analytics event. */
    @JvmStatic
    fun logFlow(key: Preferences.Key<Int>, event: PageType, step: Int, stepName: String, extra: String?, mask: Int) {
        if (SettingsStore.getInt(key, 0) >= step) return
        Analytics.logEvent(FileShareUtils.appContext, event, stepName, true)
        SettingsStore.put(key, step)
    }

    /** Runs a feature that needs the network only when there is one. */
    @JvmStatic
    fun runChecked(activity: Activity, action: VoidCallback) {
        if (NetworkChecker.isConnected(activity)) {
            action.invoke()
        } else {
            ToastHelper.showToast(activity.getString(R.string.network_unavailable))
        }
    }
}
