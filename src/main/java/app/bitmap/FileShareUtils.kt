/*
 * Gathers app-wide helpers on one singleton: prefixing relative paths, creating temp files,
 * turning a Uri into a readable local path, reading the country, picking save and log folders,
 * reporting errors and sharing files to other apps. parseMediaInfo tries file, resource,
 * document-provider and _data lookups in turn, and copies the content into a private file when
 * none of them yields an existing path. The share methods turn a path into a content Uri under the
 * authority packageName + authoritySuffix, grant read access, then start an intent; shareToApp
 * shows a dialog when the target app can't be launched. The application context, package name,
 * handler and version code are read once, when the object is first touched. Object properties are
 * set up in the order they are declared, so versionCode must stay below appContext.
 */
package app.bitmap

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.support.AppHelper
import app.lookup.AppEnv
import app.lookup.SettingsStore
import app.hierarchy.StringUtils
import app.config.ResourcePaths
import app.media.DirCreateTask
import app.media.FileUtils
import app.media.Logger
import app.media.MediaInfo
import app.media.UriHelper
import config.RemoteConfig
import app.locale.LocaleCompat
import app.locale.LocaleHolder
import app.share.ShareClickListener
import app.dialog.DialogClickListener

import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.appdata.FileProvider

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The lint suppression covers the Context kept in appContext, which lives as long as this
 * singleton.
 */
@SuppressLint("StaticFieldLeak")
object FileShareUtils {
    /** A string of the app's resources. */
    @JvmStatic
    fun getString(resId: Int): String = appContext.getString(resId)

    /**
     * Null or empty input is returned unchanged. A path that starts with neither of the two
     * recognised prefixes gets AppEnv.pathPrefix put in front of it, and one that starts with
     * either prefix is returned as given.
     */
    fun resolvePath(path: String?): String? {
        var parcelableExtra: String? = path
        if (!TextUtils.isEmpty(parcelableExtra)) {
            if (!StringUtils.startsWith(parcelableExtra!!, AppHelper.decodeString("AHQQcA==", "wxxITZBW"), false) && !StringUtils.startsWith(
                    parcelableExtra,
                    AppHelper.decodeString("N2kPZUgvWS8zbgZyKWlSXypzEGU6Lw==", "AK795uqs"),
                    false
                )
            ) {
                // Plain concatenation adds no separator, so for input "a/b.png" the result is
                // AppEnv.pathPrefix + "a/b.png"; any slash between them must already be in one of
                // the two parts.
                parcelableExtra = AppEnv.pathPrefix + parcelableExtra
            }
        }
        return parcelableExtra
    }

    /** The same, for a path that is there: the result is never null. */
    @JvmName("resolveGivenPath")
    fun resolvePath(path: String): String = resolvePath(path as String?) ?: path

    /**
     * Builds a prefix of ".Temp_" + formatted time + "_", and File.createTempFile adds a unique
     * number and the suffix, so ".jpg" gives ".Temp_<time>_<digits>.jpg" in the data dir. The
     * six-character literal keeps the prefix above the three-character minimum createTempFile
     * demands.
     */
    @Throws(IOException::class)
    fun createTempFile(suffix: String): File {
        val stringBuilder = StringBuilder(".Temp_")
        stringBuilder.append(
            SimpleDateFormat(
                AppHelper.decodeString(
                    "KHkaeT9NEmQNSCptK3Nz",
                    "iyH9S1Pb"
                )
            ).format(
                Date()
            )
        )
        stringBuilder.append("_")
        val name = stringBuilder.toString()
        val filePath = ResourcePaths.getDataDir()
        // A failed mkdirs or exception here is only printed; if the folder is still missing,
        // createTempFile below throws the IOException to the caller.
        try {
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // createTempFile creates the empty file on disk as well as choosing its name, so the
        // returned File already exists.
        val tempFile = File.createTempFile(name, suffix, File(filePath))
        val create = StringBuilder()
        create.append("createCameraTempFile:")
        create.append(tempFile.absolutePath)
        Logger.debug(TAG, create.toString())
        val str2 = "AW0FZ2U="
        AppHelper.decodeString(str2, "M1KOFE4o")
        return tempFile
    }

    /**
     * Always returns a MediaInfo holding the given uri and mediaType 0. path and parentPath are
     * filled only when a readable path is found or the content is copied, and when both fail the
     * error is reported, not thrown.
     */
    fun parseMediaInfo(uri: Uri): MediaInfo {
        val mediaInfo = MediaInfo()
        // Set only by the copy branch, so that the uri is swapped for one that points at the
        // copied file.
        var copiedToCache = false
        mediaInfo.mediaType = 0
        mediaInfo.uri = uri
        if (UriHelper.isFileUri(uri.toString())) {
            mediaInfo.path = UriHelper.getFilePath(uri)
            mediaInfo.parentPath = File(mediaInfo.path).parent
        } else if (uri.toString().startsWith("android.resource")) {
            mediaInfo.path = uri.toString()
        } else {
            // Lookups below use the normalized Uri, while the copy fallback opens the original
            // uri.
            val after = Uri.parse(UriHelper.normalizeUri(uri.toString()))
            var applicationContext: Context = appContext
            var before12: String?
            if (UriHelper.isFileUri(after.toString())) {
                before12 = UriHelper.getFilePath(after)
            } else {
                val contentUri = after.toString()
                // Google Photos URIs are only resolved here when they wrap a media store URI
                if (!contentUri.startsWith("content://com.google.android.apps.photos.contentprovider")
                    || Uri.decode(contentUri).lastIndexOf("/content://media") >= 0
                ) {
                    var previewImageStr: String? = null
                    // Each branch in this loop ends in break, so it runs at most once and only
                    // serves to jump out once a strategy has set previewImageStr. The label lets
                    // the /storage scan leave both loops on its first hit.
                    lookup@ while (true) {
                        if (DocumentsContract.isDocumentUri(applicationContext, after)) {
                            if ("com.android.providers.media.documents" == after.authority) {
                                // A media-documents id such as "image:42" is split on ':' and "42"
                                // is looked up as the _id of an image in the external media store.
                                previewImageStr = UriHelper.queryDataColumn(applicationContext,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf<String>(
                                        DocumentsContract.getDocumentId(after).split(":".toRegex()).dropLastWhile {
                                            it.isEmpty()
                                        }.toTypedArray()[1]
                                    )
                                )
                                break
                            } else if ("com.android.providers.downloads.documents" == after.authority) {
                                try {
                                    // Download ids must be numeric, and they are appended to the
                                    // public downloads Uri. A non-numeric id gives null, which
                                    // leads to the copy fallback.
                                    previewImageStr = UriHelper.queryDataColumn(applicationContext,
                                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                            DocumentsContract.getDocumentId(after).toLong()), null, null)
                                    break
                                } catch (numberFormatException: NumberFormatException) {
                                    numberFormatException.printStackTrace()
                                    previewImageStr = null
                                    break
                                }
                            } else if ("com.android.externalstorage.documents" == after.authority) {
                                // An id such as "primary:DCIM/a.jpg" gives volume "primary" and
                                // path "DCIM/a.jpg", which maps to external storage +
                                // "/DCIM/a.jpg". Other volumes are searched under /storage
                                // instead.
                                val split = DocumentsContract.getDocumentId(after).split(":".toRegex()).dropLastWhile {
                                    it.isEmpty()
                                }.toTypedArray()
                                val volume = split[0]
                                val relativePath = split[1]
                                if ("primary".equals(volume, ignoreCase = true)) {
                                    previewImageStr =
                                        Environment.getExternalStorageDirectory().toString() + "/" + relativePath
                                    break
                                } else {
                                    // The first /storage entry that holds the relative path wins.
                                    // If listFiles returns null or no entry matches, the result is
                                    // null.
                                    val fileArr = File("/storage").listFiles()
                                    if (fileArr != null) {
                                        val length = fileArr.size
                                        var i = 0
                                        while (i < length) {
                                            val file = fileArr[i]
                                            if (File(file.absolutePath, relativePath).exists()) {
                                                previewImageStr = file.absolutePath + "/" + relativePath
                                                break@lookup
                                            } else {
                                                i++
                                            }
                                        }
                                        previewImageStr = null
                                        break
                                    }
                                    previewImageStr = null
                                    break
                                }
                            } else {
                                try {
                                    // For any other document authority the raw document id is kept
                                    // as the path; the existence check below discards it unless it
                                    // names a real file.
                                    previewImageStr = DocumentsContract.getDocumentId(after)
                                    break
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    previewImageStr = null
                                    break
                                }
                            }
                        }
                        // For Uris that are not documents, the _data column of the first row is
                        // read. A missing column, an empty cursor, a null cursor or any exception
                        // all leave null.
                        try {
                            val cursor = applicationContext.contentResolver
                                .query(after, arrayOf<String>("_data"), null, null, null)
                            if (cursor != null) {
                                previewImageStr = if (cursor.moveToFirst()) {
                                    val columnIndex = cursor.getColumnIndex("_data")
                                    if (columnIndex < 0 || columnIndex >= cursor.columnCount) {
                                        null
                                    } else {
                                        cursor.getString(columnIndex)
                                    }
                                } else {
                                    null
                                }
                                cursor.close()
                                break
                            }
                            previewImageStr = null
                            break
                        } catch (e4: Exception) {
                            previewImageStr = null
                            break
                        }
                    }
                    // Every strategy ends here, and a path that doesn't name an existing file is
                    // dropped so the copy branch runs instead.
                    if (!FileUtils.fileExists(previewImageStr)) {
                        previewImageStr = null
                    }
                    before12 = previewImageStr
                } else {
                    before12 = null
                }
            }
            if (before12 == null) {
                // No readable path: copy the content into a file under the app's external files dir
                val previewImageDir = "${appContext.getExternalFilesDir(null).toString()}/.clound"
                // The folder is created on AsyncTask's executor and may not exist yet when the
                // copy starts; the mkdirs check before the copy covers that.
                AsyncTask.execute(DirCreateTask(previewImageDir))
                // Locale.US keeps the digits in the file name the same on every device locale. The
                // name becomes FacePic_<time>.cloud inside the .clound folder.
                val timeStr = SimpleDateFormat(
                    AppHelper.decodeString(
                        "FXk8eTVNImQySAFtK3NDLh5TUw==",
                        "p9lExFnY"
                    ),
                    Locale.US
                ).format(Date())
                val uri2 = "${previewImageDir}/FacePic_${timeStr}.cloud"
                val create2 = StringBuilder()
                create2.append("copyCloudImageToFile : ")
                create2.append(uri2)
                Logger.debug(TAG, create2.toString())

                val file2 = File(uri2)
                var isSuccess = true
                var fos: FileOutputStream? = null
                var bos: BufferedOutputStream? = null
                var bis: BufferedInputStream? = null
                try {
                    // If the folder or file can't be created, no stream is opened, so all three
                    // stay null and the finally block skips them.
                    if (!file2.parentFile.exists() && !file2.parentFile.mkdirs()) {
                        isSuccess = false
                    } else if (!file2.exists() && !file2.createNewFile()) {
                        isSuccess = false
                    } else {
                        // Copies 4096-byte chunks until read returns -1. Any Throwable during the
                        // copy, including a failure to open the source, marks it as failed.
                        bis =
                            BufferedInputStream(appContext.contentResolver.openInputStream(uri))
                        fos = FileOutputStream(file2)
                        bos = BufferedOutputStream(fos)
                        val buffer = ByteArray(4096)
                        var count: Int =
                            bis.read(buffer)
                        while (count != -1) {
                            bos.write(buffer, 0, count)
                            count = bis.read(buffer)
                        }
                        bos.flush()
                    }
                } catch (e5: FileNotFoundException) {
                    e5.printStackTrace()
                    isSuccess = false
                } catch (e5: IOException) {
                    e5.printStackTrace()
                    isSuccess = false
                } catch (e5: Throwable) {
                    e5.printStackTrace()
                    isSuccess = false
                } finally {
                    // Each stream is closed in its own try so that a failing close doesn't stop
                    // the others from being closed.
                    if (bis != null) {
                        try {
                            bis.close()
                        } catch (e2: IOException) {
                            e2.printStackTrace()
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close()
                        } catch (e3: IOException) {
                            e3.printStackTrace()
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close()
                        } catch (e4: IOException) {
                            e4.printStackTrace()
                        }
                    }
                }
                AppHelper.decodeString("C28UeTRpKGUTcldtEHJbKBRvCnQLeBEsSnUqaUAgJWkEZSphH2Up", "hhRUjXlC")
                // A failed copy leaves null, which leads to the error report below. copiedToCache
                // is only read when a path exists.
                before12 = if (isSuccess) uri2 else null
                copiedToCache = true
            }
            if (!TextUtils.isEmpty(before12)) {
                mediaInfo.path = before12!!
                if (copiedToCache) {
                    // Only copied content gets a new Uri, which points at the local file. A path
                    // found by lookup keeps the caller's uri.
                    mediaInfo.uri = UriHelper.pathToUri(before12)
                }
                mediaInfo.parentPath = File(before12).parent
            } else {
                val str2 = AppHelper.decodeString(
                    "NmUNZQBhAmUfZQZpJ0ZfbC5JDWYhIABhQWhOaT0gG3U9bA==",
                    "5nNuQT5o"
                )
                // The exception is built only to carry a message to Crashlytics and is never
                // thrown, so callers must handle a MediaInfo without a path.
                val nullPointerException =
                    NullPointerException(str2)
                recordError(nullPointerException)
            }
        }
        return mediaInfo
    }

    /**
     * Returns the stored country, or the device's country when none is stored.
     */
    fun getCountry(): String {
        // A non-empty value from remote config wins over the device locale.
        val cloudCountry = RemoteConfig.getString(AppHelper.decodeString("Mm8WbgZyeQ==", "NNZs5rwH"), "")
        return if (!TextUtils.isEmpty(cloudCountry)) {
            cloudCountry!!
        } else {
            getDeviceCountry()
        }
    }

    fun getDeviceCountry(): String {
        // Reads the system resources, so an app-level locale override does not change the result.
        // Gives "" when the list is empty or the first locale has no country.
        val locales = LocaleCompat.getLocales(Resources.getSystem().configuration)
        val cache = LocaleHolder.cache
        AppHelper.decodeString(
            "VmUuTCdjV2wIc2FSI3NfdT9jDnNKZz90CnkSdBVtbSkfYzVuLmlRdR9hPWkpbik=",
            "lK1ZH6nN"
        )
        val country = if (!locales.isEmpty()) {
            locales[0]?.country ?: ""
        } else {
            ""
        }
        return country
    }

    /**
     * Returns the path at once while the folder is created in the background, so a caller that
     * writes immediately may find the folder not yet there.
     */
    fun getLogDir(context: Context): String {
        val logDir = "${context.getExternalFilesDir(null)}/.log"
        AsyncTask.execute(DirCreateTask(logDir))
        return logDir
    }

    /**
     * Prefers the public Pictures folder + "/FacePic" when that folder exists, and otherwise uses
     * external storage + "/Pictures/FacePic". If anything throws, the error is recorded and the
     * same fallback is returned. The FacePic folder is not created here.
     */
    fun getSavePath(): String {
        try {
            val file =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (file != null && file.exists()) {
                return """${file.absolutePath}/FacePic"""
            }
            return """${Environment.getExternalStorageDirectory().absolutePath}/Pictures/FacePic"""
        } catch (e: Exception) {
            recordError(IllegalStateException("Save Path create Failed!!! ${e.localizedMessage}"))
            var tempSaveSatorageSpath = Environment.getExternalStorageDirectory().absolutePath
            tempSaveSatorageSpath += "/Pictures/FacePic"
            return tempSaveSatorageSpath
        }
    }

    /**
     * Reads through appContext.resources, so it gives the same string as getString.
     */
    fun getResString(i: Int): String {
        val string = appContext.resources.getString(i)
        AppHelper.decodeString("Mm8NdBd4Ai4gZRFvM3JVZTguBGU6UwRyM24oKDhkKQ==", "ZOQ1S9yb")
        return string
    }

    /**
     * Compares the stored version code with the one read fresh from the package. Any mismatch,
     * such as right after an upgrade, returns false until the stored value changes.
     */
    fun checkVersionMatch(): Boolean {
        return SettingsStore.getIntOf(SettingsStore.store, SettingsStore.Keys.savedVersionCode) == AppUtils.getVersionCode(
            appContext
        )
    }

    /**
     * True when no country is known, or when the country is not in a non-empty [forbidden]
     * list and, if [allowed] is non-empty, is contained in it.
     */
    fun isCountryAllowed(allowed: ArrayList<String?>?, forbidden: ArrayList<String?>?): Boolean {
        // The same config key as getCountry is read. Examples: "US" with forbidden ["US"] gives
        // false; "US" with allowed ["FR"] and no forbidden list gives false; both lists null gives
        // true.
        var country: String? = RemoteConfig.getString(AppHelper.decodeString("Mm8WbgZyeQ==", "a0eDwtx9"), "")
        if (TextUtils.isEmpty(country)) {
            country = getDeviceCountry()
            if (TextUtils.isEmpty(country)) {
                return true
            }
        }
        val forbiddenCondition = forbidden.isNullOrEmpty() || forbidden?.contains(country) == false
        val allowCondition = allowed.isNullOrEmpty() || allowed?.contains(country) == true
        return forbiddenCondition and allowCondition
    }

    /**
     * Scoped storage applies from API 31 on, and on API 29 and 30 unless the app runs under legacy
     * external storage. For example, API 30 with the legacy flag set gives false, and API 28
     * always gives false.
     */
    fun isScopedStorage(): Boolean {
        val i = Build.VERSION.SDK_INT
        if (i > 30 || (i >= 29 && !Environment.isExternalStorageLegacy())) {
            return true
        }
        return false
    }

    /**
     * Reporting never throws: a failure inside Crashlytics, for example when Firebase isn't set
     * up, is only printed.
     */
    @JvmStatic
    fun recordError(th: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(th)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The data Uri is built from a decoded scheme and the package name, with no fragment.
     * startActivity is not wrapped, so a missing handler throws ActivityNotFoundException to the
     * caller.
     */
    fun openPackageUri(activity: Activity) {
        val prefix = "B25TcldpCS4eZT10L25Xc2NBO1AoSRlBDUkuTi9EAFQnSXtTZ1MoVDlJB0dT"
        val intent = Intent(AppHelper.decodeString(prefix, "M1f78mJY"))
        intent.data = Uri.fromParts(
            AppHelper.decodeString("IWEAaxNnZQ==", "g2XSmXSy"),
            activity.packageName, null
        )
        activity.startActivity(intent)
    }

    /**
     * Does nothing for a null path. A path that is already a Uri string is parsed, and any other
     * path is wrapped through the file provider under packageName + authoritySuffix. The intent
     * carries the Uri as data and as an extra, plus the raw path, and starts with request code 12.
     */
    fun shareFile(context: Activity, path: String?, mimeType: String?) {
        if (path != null) {
            val prefix = "CW4Ach1pIC48bkxlK3QcYRR0DW8ALjZFOkQ="
            val shareIntent = Intent(AppHelper.decodeString(prefix, "ev8ytoJI"))
            val fileUri = File(path)
            try {
                var temp: Uri
                if (UriHelper.isUriString(path)) {
                    temp = Uri.parse(path)
                } else {
                    temp = FileProvider.a(
                        context,
                        packageName + authoritySuffix,
                        fileUri
                    )
                }
                // The read grant goes to one fixed, decoded package, on top of the per-intent
                // FLAG_GRANT_READ_URI_PERMISSION added below.
                context.grantUriPermission(
                    AppHelper.decodeString(
                        "DmEHZRNwNC4laFd0KmVWaQNvFi4IYQZlQWY0Yw9lHmkcLgJhEWUhZDx0V3I=",
                        "wuOMoUjz"
                    ), temp, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                Logger.debug(
                    AppHelper.decodeString("F2kPZVJTE2w3YxZvcg==", "0RGdf59k"),
                    "The selected file shared: $temp"
                )
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.setDataAndType(temp, mimeType)
                shareIntent.putExtra(
                    AppHelper.decodeString(
                        "CW4Ach1pIC48bkxlK3QcZQ90FmFAUzFSc0FN",
                        "CINU6rRb"
                    ), temp
                )
                shareIntent.putExtra(AppHelper.decodeString("AmgCchdTE2xm", "oXVk0ais"), true)
                shareIntent.putExtra(AppHelper.decodeString("IWEXaA==", "N5oRlEm0"), path)
            } catch (herIT: IllegalArgumentException) {
                Logger.error(
                    AppHelper.decodeString(
                        "cmktZWJTDmwIYz1vcg==",
                        "zW4ABkYq"
                    ), "The selected file can't be shared: $fileUri", herIT
                )
                return
            } catch (seEX: SecurityException) {
                Logger.error(
                    AppHelper.decodeString(
                        "F2kPZVJTE2w3YxZvcg==",
                        "U5AGUcQO"
                    ), "The selected file can't be shared: $fileUri", seEX
                )
            }
            try {
                context.startActivityForResult(shareIntent, 12)
            } catch (e: Exception) {
                recordError(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * A null path does nothing. When the target is enabled and the path is non-empty, the intent
     * is aimed at that package and started, through a chooser with request code 5 when the target
     * equals the decoded package and directly with code 4 otherwise. If it isn't started, or no
     * activity matches, a dialog offers other actions.
     */
    fun shareToApp(activity: Activity, targetPackage: String?, path: String?, mimeType: String?) {
        if (path != null) {
            val useChooser = TextUtils.equals(
                targetPackage,
                AppHelper.decodeString("DG8kLgJuEHQMZzthKy5RbilyBGlk", "fEoIkc7p")
            )
            val prefix = "DW4ScjdpKi4Ebj1lKHQeYS50Am8KLglFF0Q="
            val intent = Intent(AppHelper.decodeString(prefix, "yHlvXNbG"))
            var targetReady = false
            if (AppUtils.isAppEnabled(activity, targetPackage) && !TextUtils.isEmpty(path)) {
                intent.setPackage(targetPackage)
                val file = File(path)
                try {
                    var temp: Uri
                    if (UriHelper.isUriString(path)) {
                        temp = Uri.parse(path)
                    } else {
                        temp = FileProvider.a(
                            activity,
                            packageName + authoritySuffix,
                            file
                        )
                    }
                    // The grant is made through appContext here, while shareFile uses the caller's
                    // activity.
                    appContext.grantUriPermission(
                        AppHelper.decodeString(
                            "DmEHZRNwNC4laFd0KmVWaQNvFi4IYQZlfGYSYyRlCmkcLgJhEWUhZDx0V3I=",
                            "OeGpRsAn"
                        ), temp, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    Logger.debug(
                        AppHelper.decodeString("F2kPZVJTE2w3YxZvcg==", "dmLO5XF7"),
                        "The selected file shared: $temp"
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(temp, mimeType)
                    intent.putExtra(
                        AppHelper.decodeString("CW4Ach1pIC48bkxlK3QcZQ90FmFAUzFSLEFN", "pyIViOyX"),
                        temp
                    )
                } catch (eXh: IllegalArgumentException) {
                    Logger.error(
                        AppHelper.decodeString(
                            "LmkIZVJTIWwwY0xvcg==",
                            "ZV18Mttc"
                        ), "The selected file can't be shared: $file", eXh
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    recordError(e)
                }
                // Set even when building the Uri failed, so the intent may start with no data.
                targetReady = true
            }
            var tipSucc = false
            if (targetReady) {
                try {
                    activity.startActivityForResult(
                        if (useChooser) Intent.createChooser(
                            intent,
                            activity.getString(R.string.label_choose_app)
                        ) else intent,
                        if (useChooser) 5 else 4
                    )
                    tipSucc = true
                } catch (e2: ActivityNotFoundException) {
                    tipSucc = false
                }
            }
            // Target app unavailable or not launchable: offer the fallback dialog
            if (!tipSucc && !TextUtils.isEmpty(path)) {
                val file2 = File(path)
                // This intent is built like the first one but has no package set, so the dialog's
                // direct-send action doesn't depend on the target app.
                val secondIntent = Intent(
                    AppHelper.decodeString(
                        "CW4Ach1pIC48bkxlK3QcYRR0DW8ALjZFKkQ=",
                        "lCtUdZnG"
                    )
                )
                try {
                    var temp: Uri
                    if (UriHelper.isUriString(path)) {
                        temp = Uri.parse(path)
                    } else {
                        temp = FileProvider.a(
                            activity,
                            packageName + authoritySuffix,
                            file2
                        )
                    }
                    secondIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    secondIntent.setDataAndType(temp, mimeType)
                    secondIntent.putExtra(
                        AppHelper.decodeString("MG4Hch1pEi47bhZlKHQYZTN0EWFgUyRSPUFN", "xJSaKwPp"),
                        temp
                    )
                } catch (eBYx: IllegalArgumentException) {
                    Logger.debug(
                        AppHelper.decodeString(
                            "F2kPZVJTE2w3YxZvcg==",
                            "qQoWbEu0"
                        ), "The selected file can't be shared: $file2"
                    )
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    recordError(e3)
                }
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.layout_share_dialog)
                val window = dialog.window
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                // The window exists once the Dialog is built. A transparent background lets the
                // layout's own shape show.
                window!!.setBackgroundDrawable(colorDrawable)
                var appName = ""
                // Maps known package names to a display name. An unknown or null package leaves
                // appName "", so the texts below are formatted with an empty name.
                when (targetPackage) {
                    AppHelper.decodeString(
                        "L284LhVvHGcBZWdhKGRCbyRkRXkLdS51O2U=",
                        "h9LUrszo"
                    ) -> {
                        appName = AppHelper.decodeString(
                            "HW8vVBBiZQ==",
                            "jZDZewHd"
                        )
                    }
                    AppHelper.decodeString(
                        "Mm8OLgVoF3QhYRJw",
                        "vMk5sr4O"
                    ) -> {
                        appName = AppHelper.decodeString(
                            "BmgCdAFBBnA=",
                            "XSj3D59v"
                        )
                    }
                    AppHelper.decodeString(
                        "Mm8OLhtuBXQzZxBhKy5Xbi9yDGlk",
                        "fwL6mGp5"
                    ) -> {
                        appName = AppHelper.decodeString(
                            "IW4XdBNnNmFt",
                            "g6lYfZTl"
                        )
                    }
                    AppHelper.decodeString(
                        "C28JLgZ3LXQhZUouJG5WchhpZA==",
                        "dhizBPc1"
                    ) -> {
                        appName = AppHelper.decodeString(
                            "YncidAFlcg==",
                            "Wl6KuEY7"
                        )
                    }
                    AppHelper.decodeString(
                        "Mm8OLhRhFWUwbw1raGtXdCpuYQ==",
                        "At8D4V58"
                    ) -> {
                        appName = AppHelper.decodeString(
                            "LmEHZRBvK2s=",
                            "wTLzwMXB"
                        )
                    }
                    AppHelper.decodeString(
                        "DG8aLiNhK2UPbyZraG9CY2E=",
                        "PDowEHFG"
                    ) -> {
                        appName = AppHelper.decodeString(
                            "HGUQcxduEWVy",
                            "VRgddajx"
                        )
                    }
                }
                val content = String.format(
                    activity.getString(R.string.label_share_app_content),
                    appName
                )
                AppHelper.decodeString("Dm8WbRN0bC57Lik=", "TDQ3RTYk")
                val label = String.format(
                    activity.getString(R.string.label_save_to_local), appName
                )
                AppHelper.decodeString("N28RbRN0Xi58Lik=", "LZglevaU")
                val title = String.format(
                    activity.getString(R.string.label_share_app_title),
                    appName.uppercase(Locale.ROOT)
                )
                AppHelper.decodeString("N28RbRN0Xi58Lik=", "LE52QKUC")
                // The title text is set on the btn_confirm view and the label on
                // btn_save_to_local, matching the IDs used here.
                val txtContent = dialog.findViewById<TextView>(R.id.tv_share_desc)
                val txtLabel = dialog.findViewById<TextView>(R.id.btn_save_to_local)
                val txtTitle = dialog.findViewById<TextView>(R.id.btn_confirm)
                val btSaveLocal = dialog.findViewById<TextView>(R.id.btn_not_now)
                ViewUtils.setTextUpperCase(btSaveLocal!!, activity)
                txtContent!!.text = content
                txtLabel!!.text = label
                txtTitle!!.text = title
                dialog.show()
                // Confirm gets the target package (or "" when null), direct send gets
                // secondIntent, and not-now gets the dialog with code 6.
                dialog.findViewById<View>(R.id.btn_confirm)!!
                    .setOnClickListener(RateAppClickListener(dialog, activity, targetPackage ?: ""))
                dialog.findViewById<View>(R.id.btn_direct_send)!!
                    .setOnClickListener(ShareClickListener(1, activity, secondIntent, dialog))
                dialog.findViewById<View>(R.id.btn_not_now)!!
                    .setOnClickListener(DialogClickListener(dialog, 6))
            }
        }
    }

    init {
        AppHelper.decodeString("QXQvbXA=", "DgoJAM9i")
    }

    // Appended to the package name to form the file provider authority
    val authoritySuffix: String = AppHelper.decodeString(
        "RmYNbBdwNm8jaVxlcg==",
        "MfLkCpTf"
    )

    /**
     * Read once, when the object starts; it is the first part of the file provider authority.
     */
    val packageName: String = App.appContext.packageName
    val TAG: String = AppHelper.decodeString("EHATVQZpGnM=", "ZKC0NCl4")

    var savedPath: String? = null

    @JvmField
    val appContext: Context = App.appContext

    @JvmStatic
    fun getAppContext(): Context = appContext

    /** The app's page in the Play Store, on the web. */
    val storeUrl: String get() = "https://play.google.com/store/apps/details?id=" + appContext.packageName

    val context: Context
        get() = appContext
    val mainHandler: Handler = App.mainHandler
    /**
     * Computed once, when the object starts, while checkVersionMatch reads the version code fresh
     * on every call.
     */
    val versionCode: Int = AppUtils.getVersionCode(appContext)

}
