/*
 * Builds the open helper that a BlurFilter config describes, when called as a no-argument
 * function. Each call makes a new helper with a fresh DefaultCursorFactory and the config's
 * callback. The config's write-ahead logging flag is applied before the helper is returned.
 */
package app.database

import java.io.File
import kotlin.jvm.internal.Lambda

internal class OpenHelperFactory(private val config: BlurFilter) :
    Lambda<BlurFilter.OpenHelper>(
        0
    ), () -> BlurFilter.OpenHelper {
    override fun invoke(): BlurFilter.OpenHelper {
        val name = config.name
        val oc = config.callback
        val dbName = config.name
        val context = config.context
        val helper: BlurFilter.OpenHelper

        // Only a non-null name is placed under noBackupFilesDir as an absolute path; otherwise the
        // name, null or not, is passed on as given.
        if (name != null && config.useNoBackupDir) {
            val noBackupDir = context.noBackupFilesDir
            helper = BlurFilter.OpenHelper(
                context,
                File(noBackupDir, dbName).absolutePath,
                BlurFilter.DefaultCursorFactory(),
                oc
            )
        } else {
            helper = BlurFilter.OpenHelper(
                context,
                dbName,
                BlurFilter.DefaultCursorFactory(),
                oc
            )
        }
        helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
        return helper
    }
}
