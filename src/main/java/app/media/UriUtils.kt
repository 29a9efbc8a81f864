package app.media

import android.content.Context
import android.net.Uri

/** The URI helpers of UriHelper, under the other name the media code calls them by. */
object UriUtils {
    @JvmStatic
    fun isContentUri(text: String?): Boolean = UriHelper.isContentUri(text)

    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String = UriHelper.getRealPath(context, uri)

    /** The file behind the URI, or null when none is found. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? =
        if (UriHelper.isFileUri(uri.toString())) uri.path else UriHelper.queryDataColumn(context, uri, null, null)

    @JvmStatic
    fun isFileUri(text: String?): Boolean = UriHelper.isFileUri(text)

    @JvmStatic
    fun getPath(uri: Uri): String? = uri.path
}
