package app.bitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class PriceNetCallback(private val callback: (Double) -> Unit): Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback(0.0)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val body = response.body
            if (null != body) {
                IapFbUtils.launch(Dispatchers.IO) {
                    try {
                        val res = body.string()
                        if (!res.isBlank()) {
                            val js = res.substring(res.indexOf("{"))
                            val jsRes = JSONObject(js)
                            val chartV2 = jsRes.optJSONObject("CurrencyV2Chart")
                            var payPrice = 0.0
                            if (null != chartV2) {
                                val target = chartV2.optJSONObject("target_amount")
                                if (null != target) {
                                    val tar = target.optString("value")
                                    payPrice = tar?.toDoubleOrNull() ?: 0.0
                                }
                            }
                            callback(payPrice)
                        } else {
                            callback(0.0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback(0.0)
                    }
                }
            } else {
                callback(0.0)
            }
        } else {
            callback(0.0)
        }
    }
}
