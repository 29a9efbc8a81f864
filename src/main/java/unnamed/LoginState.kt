package unnamed

import android.content.pm.PackageManager
import faceapp.photoeditor.face.App

/** Who uses the app: whether this is a fresh install, whether an account is signed in; errors go to crash reports. */
object LoginState {
    @JvmField
    val instance: LoginState = this

    @JvmField
    val TAG: String = "LoginState"

    /** The remote settings that hold the screens' limits. */
    @JvmField
    val prefs = config.RemoteConfig

    /** The first start of a fresh install: the app has not been updated since it was installed. */
    @JvmStatic
    fun isFirstInstall(): Boolean {
        val context = App.appContext
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.firstInstallTime == info.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** An account is signed in: its id and name are stored. */
    @JvmStatic
    fun isLoggedIn(): Boolean = UserAccount.storedId != -1 && UserAccount.storedName.isNotEmpty()

    @JvmStatic
    fun report(error: Throwable) {
        Logger.recordException(error)
    }

    @JvmStatic
    fun text(resId: Int): String = App.appContext.getString(resId)

    /** Small pictures of the photos the pickers show. */
    @JvmField
    val thumbnailCache = ThumbnailCache()

    /** A picker's photo for its address (its file path when it is a file). */
    @JvmStatic
    fun createMedia(uri: android.net.Uri): MediaItem =
        MediaItem(uri, uri.lastPathSegment ?: "").also { if (uri.scheme == "file") it.path = uri.path }
}
