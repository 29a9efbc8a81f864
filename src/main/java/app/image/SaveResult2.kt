package app.image

/** How saving a picture to the device went: in progress, done (where it went), or failed (an error code). */
sealed class SaveResult2 {
    object Progress : SaveResult2()

    class Done(val savedPath: String?) : SaveResult2()

    class Error(val errorCode: Int) : SaveResult2()
}
