package app.billing

import app.support.AppHelper

/** The product ids the billing manager works with. */
object BlurFilter {
    /** Subscriptions whose details are queried: yearly and monthly pro. */
    val queriedProductIds: List<String> = listOf(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))

    /** Products whose ownership is stored one by one in the settings (none besides pro). */
    val trackedProductIds: ArrayList<String> = ArrayList()
}
