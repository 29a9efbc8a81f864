package app.task2

import app.analytics.bridge.BillingService
import app.request.AdRequest2
import app.support.AppHelper
import app.tasks.SwitchingCallback
import com.android.billingclient.api.I_2
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Kb
import com.inmobi.media.w0_2

class TaskRunnable(@JvmField val tag: Int, @JvmField val payload: Any?, @JvmField val argument: Any?,
                   @JvmField val extra: Any?) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                (payload as ExecutorHolder).executor.execute(app.tasks3.TaskRunnable(argument as Runnable?, extra as ResultTask.LazyHolder?, 5))
            }
            1 -> {
                Kb.a(payload as w0_2?, argument as Kb?, extra as InMobiAdRequestStatus?)
            }
            else -> {
                val billingService = payload as BillingService
                val params = arrayOf(argument as String, extra as String)
                try {
                    AdRequest2(billingService.client,
                            AppHelper.decodeString("", ""),
                            BillingService.getShared(),
                            null).execute(I_2.J(params), SwitchingCallback(7))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
