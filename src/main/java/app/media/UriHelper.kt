package app.media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** Turning content and file URIs into file paths, and back. */
object UriHelper {
    @JvmStatic
    fun isFileUri(uri: String?): Boolean = uri != null && uri.startsWith("file://")

    @JvmStatic
    fun isUriString(text: String?): Boolean = text != null && Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://.*").matches(text)

    @JvmStatic
    fun getFilePath(uri: Uri): String? = uri.path

    /** A Google Photos URI that wraps a media store URI gives the wrapped one; any other comes back as it is. */
    @JvmStatic
    fun normalizeUri(uri: String): String {
        val decoded = Uri.decode(uri)
        val index = decoded.lastIndexOf("/content://media")
        return if (uri.startsWith("content://com.google.android.apps.photos.contentprovider") && index >= 0) {
            decoded.substring(index + 1).substringBefore("/ORIGINAL")
        } else {
            uri
        }
    }

    /** The file path (the _data column) of the row that the selection picks, or null. */
    @JvmStatic
    fun queryDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        @Suppress("DEPRECATION")
        val column = MediaStore.MediaColumns.DATA
        return try {
            context.contentResolver.query(uri, arrayOf(column), selection, args, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(column)) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun pathToUri(path: String): Uri = Uri.fromFile(File(path))

    /** The file path of a file:// URI. */
    @JvmStatic
    fun getPathFromUri(uri: Uri): String = uri.path ?: ""

    /** A content URI or a file path as a URI. */
    @JvmStatic
    fun parseUri(path: String?): Uri? = when {
        path.isNullOrEmpty() -> null
        isUriString(path) -> Uri.parse(path)
        else -> pathToUri(path)
    }

    /** A URI's file path: its own path for a file:// URI, else the media store's for it. */
    @JvmStatic
    fun toPath(uri: Uri): String =
        if (isFileUri(uri.toString())) getPathFromUri(uri)
        else getRealPath(faceapp.photoeditor.face.App.appContext, uri) ?: ""

    @JvmStatic
    fun isContentUri(text: String?): Boolean = text != null && text.startsWith("content://")

    /** The file behind a content URI (its _data column), or the URI's own path when there is none. */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String = queryDataColumn(context, uri, null, null) ?: uri.path ?: uri.toString()
}

/** A shared photo's path or URI, a Google Photos wrapper unwrapped (UriHelper.normalizeUri); null gives "". */
fun String?.normalizePath(): String = UriHelper.normalizeUri(this ?: "")
