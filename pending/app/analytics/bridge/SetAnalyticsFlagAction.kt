package app.analytics.bridge

import app.logconfig.LogSettings
import app.support.AppHelper
import app.task2.TaskRunnable
import org.json.JSONObject

object SetAnalyticsFlagAction : () -> Unit {

    override fun invoke() {
        LogSettings.paramsRequested = true

        val eventName = JSONObject(LogSettings.params).toString()

        AnalyticsBridge.service?.let { service ->
            val action = AppHelper.decodeString("", "")

            try {
                val handler = service.handler
                val event2 = eventName
                handler.post(TaskRunnable(2, service, action, event2))
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }
}
