/*
 * Forwards each call unchanged to Analytics.logEvent. log and logEvent behave the same way.
 */
package analytics

import android.content.Context
import app.analytics.Analytics
import app.analytics.PageType

/** The screens' analytics events are the project's page types. */
typealias EventName = PageType

typealias Event = PageType

object EventLogger {
    @JvmStatic
    fun log(context: Context, name: PageType, action: String, printLog: Boolean) = Analytics.logEvent(context, name, action, printLog)

    @JvmStatic
    fun logEvent(context: Context, name: PageType, action: String, printLog: Boolean) =
        Analytics.logEvent(context, name, action, printLog)
}
