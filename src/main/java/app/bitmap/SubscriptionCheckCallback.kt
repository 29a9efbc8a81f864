package app.bitmap

import app.support.AppHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class SubscriptionCheckCallback(private val callback: (Boolean) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.invoke(false)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            response.body?.let {
                try {
                    var jsonStr = it.string()
                    if (!jsonStr.isBlank()) {
                        val flag = AppHelper.decodeString("", "")
                        // Skip anything in front of the JSON payload
                        jsonStr = jsonStr.substring(jsonStr.indexOf(flag))
                        val jsonObject = JSONObject(jsonStr)
                            .optJSONObject(AppHelper.decodeString("", ""))
                            ?.optJSONObject(AppHelper.decodeString("", ""))

                        val isVip = jsonObject?.has(AppHelper.decodeString("", "")) ?: false
                        callback.invoke(isVip)
                    } else {
                        callback.invoke(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(false)
                }
            } ?: callback.invoke(false)
        } else {
            callback.invoke(false)
        }
    }
}
