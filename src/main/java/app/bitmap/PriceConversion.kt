package app.bitmap

import config.RemoteConfig
import decoder.decodeString
import org.json.JSONObject

class PriceConversion(private val amount: Double, private val fromCurrency: String, private val toCurrency: String, private val callback: (Double) -> Unit) : (Double) -> Unit {
    override fun invoke(price: Double) {
        if (price > 0) {
            callback(price)
            return
        }

        try {
            val config = RemoteConfig.getString(decodeString("", ""), "")
            if (config.isNullOrBlank()) return
            val rootJson = JSONObject(config)
            val rootCurrency = rootJson.getString(decodeString("", ""))
            if (rootCurrency == fromCurrency) {
                val ratesJson = rootJson.getJSONObject(decodeString("", ""))
                val toRate = ratesJson.getDouble(toCurrency)
                if (toRate > 0) {
                    callback(toRate * amount)
                } else {
                    callback(0.0)
                }
            } else if (rootCurrency == toCurrency) {
                val ratesJson = rootJson.getJSONObject(decodeString("", ""))
                val fromRate = ratesJson.getDouble(fromCurrency)
                if (fromRate > 0) {
                    callback(amount / fromRate)
                } else {
                    callback(0.0)
                }
            } else {
                val ratesJson = rootJson.getJSONObject(decodeString("", ""))
                val toRate = ratesJson.getDouble(toCurrency)
                val fromRate = ratesJson.getDouble(fromCurrency)
                if (toRate > 0 && fromRate > 0) {
                    callback(toRate * amount / fromRate)
                } else {
                    callback(0.0)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            callback(0.0)
        }
    }
}
