package work

import app.billing2.BillingClientHelper

/** First task queued on the billing client: runs once its setup has finished and marks the helper connected. */
class BillingTask(private val helper: BillingClientHelper, private val kind: Int) : Runnable {
    override fun run() {
        helper.connected = true
    }
}
