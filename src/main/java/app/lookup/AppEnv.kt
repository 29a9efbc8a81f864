package app.lookup

import config.RemoteConfig

/** Where the app's files live, and the device folders its photo picker leaves out. */
object AppEnv {
    /** Folders left out of the photo picker; none by default. */
    @JvmField
    val folderNames: List<String> = emptyList()

    /** The root of the store's files: the server that the server_url setting names. */
    @JvmStatic
    val assetRoot: String
        get() = RemoteConfig.getString("server_url", "")!!

    /** Where the app keeps its files when there is no external storage: its own files folder. */
    @JvmStatic
    val fallbackDir: String
        get() = faceapp.photoeditor.face.App.appContext.filesDir.absolutePath

    /** The folder of the app's temporary camera and log files. */
    @JvmStatic
    val logDir: String
        get() = app.bitmap.FileShareUtils.getLogDir(faceapp.photoeditor.face.App.appContext)

    /** What a relative store path is resolved against. */
    @JvmStatic
    val pathPrefix: String
        get() = assetRoot
}
