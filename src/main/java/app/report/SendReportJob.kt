package app.report

import app.media.Logger
import util.AppUtils

/**
 * Sends a report about a bad result to the server: the tool, the picture it started from, its
 * result and the user's reason and words.
 */
class SendReportJob(
    private val mode: String,
    private val image: String,
    private val result: String,
    private val others: String
) {
    suspend fun run() {
        try {
            val answer = AppUtils.createCloudEffectApi().request(
                "report",
                mapOf("mode" to mode, "image" to image, "result" to result, "others" to others)
            )
            Logger.log("SendReportJob", "report: ${answer.status}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
