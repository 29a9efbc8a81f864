package app.media

import java.io.File

/** Creates the folder (and its parents) when it does not exist yet. */
class DirCreateTask(private val path: String) : Runnable {
    override fun run() {
        val dir = File(path)
        if (!dir.exists()) dir.mkdirs()
    }
}
