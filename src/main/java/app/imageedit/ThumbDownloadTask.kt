/*
 * Builds a thumbnail URL from the store item's mode, the filter index and a suffix that is empty
 * for production resources. It downloads the URL as a file through Glide, then copies it to
 * "thumb" plus the index inside the filter's folder. Download and copy failures are only logged or
 * printed, so the task returns normally with nothing copied.
 */
package app.imageedit

import app.filter.FilterItem
import app.config.ListConfigItem
import app.config.ResourcePaths
import app.media.FileUtils
import app.media.Logger
import app.strings.StringDecoder
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import zoom.AppRequestManager

class ThumbDownloadTask(
    private val adapter: FilterAdapter,
    private val item: FilterItem
) {

    // Downloads the filter thumbnail and copies it into the filter's folder
    suspend fun run() {
        val pre = adapter.fragment
        val bean = item.storeBean
        // A null storeBean counts as non-production, so the decoded suffix gets appended.
        val isProductionResource = bean != null && bean.isProductionResource
        val environmentPrefix =
            if (isProductionResource) "" else StringDecoder.decode("f2oTZw==", "6sQYKiSP")
        // Unlike the null check above, this cast throws if storeBean is null or not a
        // ListConfigItem.
        val storeBean = item.storeBean as ListConfigItem
        val filterId = item.index
        val url = storeBean.mode + filterId + environmentPrefix
        var obtainFile: File? = null
        try {
            val activity = pre.requireActivity()
            // get() blocks the current thread until Glide finishes; any failure, including from
            // requireActivity, lands in the catch and leaves obtainFile null.
            obtainFile = (Glide.with(activity) as AppRequestManager)
                .loadFile()
                .load(url).submit().get() as File
        } catch (e: Exception) {
            Logger.w(
                StringDecoder.decode("MGk9dAFyEGQMcD1lcg==", "X9vQdQbz"),
                "download thumb failed : " + e.message)
            e.printStackTrace()
        }

        val file = obtainFile
        // A missing or zero-length download skips the copy.
        if (file != null && file.length() > 0) {
            val targetDir = File(ResourcePaths.getFilterPath(item.folder))
            // The folder is reused if present, otherwise created; if creation fails nothing is
            // written.
            if (targetDir.exists() || targetDir.mkdirs()) {
                val targetFile = File(
                    targetDir,
                    "thumb" + item.index
                )
                try {
                    // The copy runs whether the target already existed or was just created.
                    if (targetFile.exists() || targetFile.createNewFile()) {
                        FileUtils.copyRecursively(file.absolutePath, targetFile.absolutePath)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
