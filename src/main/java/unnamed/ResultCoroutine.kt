package unnamed

import app.config.ResourcePaths
import app.media.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Background work of a result page; 25: leaving it for home, the editor's cache of the photo is cleared. */
class ResultCoroutine(private val arity: Int, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 25) {
            FileUtils.deleteChildren(File(ResourcePaths.getDataDir() + "/.cache", "/edit"))
        }
    }
}
