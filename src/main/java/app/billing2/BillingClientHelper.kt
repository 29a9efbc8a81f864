package app.billing2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.activity.h_2
import app.billing3.PurchaseCallbacks
import app.tasks.PurchaseHandler
import app.tasks.SwitchingCallback
import com.android.billingclient.api.A_2
import com.android.billingclient.api.C_2
import com.android.billingclient.api.D_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.zzb
import tasks.TaskRunnable
import app.tasks3.TaskRunnable as HistoryQueryTask
import work.BillingTask
import java.util.HashMap
import java.util.LinkedList

class BillingClientHelper(
    context: Context,
    purchaseHandler: PurchaseHandler?,
    connectionHandler: SwitchingCallback?
) {
    var purchasesListener: PurchasesListener? = null

    var connected: Boolean

    val isConnected: Boolean
        get() = connected
    val skuDetailsCache = HashMap<Any?, Any?>()

    val pendingTasks = LinkedList<Runnable>()
    val context: Context
    val connectionHandler: j_2? = connectionHandler
    lateinit var mBillingClient: c_2

    init {
        this.context = context.getApplicationContext()
        connected = false

        val params = PurchaseCallbacks(this, purchaseHandler)
        this.mBillingClient = c_2(this.context, params)

        this.startConnection(BillingTask(this, 5))

        val connectTask = h_2(this, 3)
        this.runWhenConnected(connectTask)
    }


    fun handlePurchases(purchases: List<Purchase>?) {
        if (purchases == null) {
            return
        }

        for (purchase in purchases) {
            // A missing "purchaseState" defaults to 1, so such a purchase is treated as purchased.
            var purchaseState = purchase.c.optInt("purchaseState", 1)

            // 未支付返回的是2 PENDING, 已支付返回的是1 PURCHASED
            purchaseState = if (purchaseState != 4) 1 else 2

            if (purchaseState == 1 //PURCHASED
                && !purchase.c.optBoolean("acknowledged", true)
            ) {
                // A purchase with no token throws, which also stops the loop before the remaining
                // purchases are handled.
                val purchaseToken = purchase.a()
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgeParams = a_2()
                acknowledgeParams.a = purchaseToken

                this.runWhenConnected(TaskRunnable(2, this, acknowledgeParams))
            }
        }
    }


    /**
     * Runs the task on the calling thread if the client is ready; otherwise it is queued and a
     * connection attempt starts.
     */
    fun runWhenConnected(runnable: Runnable) {
        if (this.mBillingClient.n()) {
            runnable.run()
        } else {
            this.startConnection(runnable)
        }
    }

    fun querySkuDetails(skuType: String?, skuList: List<String>, listener: i_2) {
        val task = ProductDetailsQueryTask(skuList, skuType ?: "", this, listener)
        this.runWhenConnected(task)
    }

    /**
     * The task is queued before connecting, so a successful setup runs it. If setup fails, it
     * stays queued until some later connection succeeds.
     */
    fun startConnection(connectedRunnable: Runnable) {
        synchronized(this.pendingTasks) {
            this.pendingTasks.add(connectedRunnable)
        }

        val client = this.mBillingClient
        val listener: d_2 = object : d_2 {
            override fun b(result: f_2) {
                BillingOfferUtils.logBillingResult(result)

                if (result.a == 0) {
                    synchronized(pendingTasks) {
                        // The queue is drained in insertion order while holding its lock. The lock
                        // is reentrant, so a task that queues more work does not deadlock.
                        while (!pendingTasks.isEmpty()) {
                            pendingTasks.removeFirst().run()
                        }
                    }

                    // This runs after every successful setup, including the immediate callback
                    // when the client was already connected.
                    val c: Runnable = HistoryQueryTask(4, this@BillingClientHelper, "subs")

                    runWhenConnected(c)
                }
            }

            override fun d() {
                // Nothing to do here.
            }
        }

        // When the client is already connected, the listener is called at once, which drains the
        // task just added.
        if (client.n()) {
            zzb.zzk("BillingClient", "Service connection is valid. No need to re-initialize.")
            (client.f as D_2).b(A_2.b(6))
            listener.b(C_2.i)
            return
        }

        // While another setup is in progress, the task stays queued and runs when that setup's
        // listener reports success.
        if (client.a == 1) {
            zzb.zzl("BillingClient", "Client is already in the process of connecting to billing service.")
            val br = C_2.d
            (client.f as D_2).a(A_2.a(37, 6, br))
            listener.b(br)
            return
        }

        // A closed client never connects again, so tasks queued from here never run.
        if (client.a == 3) {
            zzb.zzl("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            val br = C_2.j
            (client.f as D_2).a(A_2.a(38, 6, br))
            listener.b(br)
            return
        }

        // The state is marked as connecting before binding, so overlapping calls take the
        // in-progress branch above.
        client.a = 1
        zzb.zzk("BillingClient", "Starting in-app billing setup.")
        client.h = y_2(client, listener)

        val billingServiceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        billingServiceIntent.setPackage("com.android.vending")

        val result: Int
        val intentServices: MutableList<ResolveInfo?>? = client.e.getPackageManager()
            .queryIntentServices(billingServiceIntent, 0)

        if (intentServices != null && !intentServices.isEmpty()) {
            // Only the first resolved service is considered.
            val serviceInfo = intentServices.get(0)!!.serviceInfo
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val className = serviceInfo.name
                // The resolved service must come from the Play Store package and have a class
                // name.
                if ("com.android.vending" != packageName || className == null) {
                    zzb.zzl("BillingClient", "The device doesn't have valid Play Store.")
                    result = 40
                } else {
                    val component = ComponentName(packageName, className)
                    val servicereIntent: Intent? = Intent(billingServiceIntent)
                    servicereIntent!!.setComponent(component)
                    servicereIntent.putExtra("playBillingLibraryVersion", client.b)

                    if (client.e.bindService(servicereIntent, client.h, 1)) {
                        zzb.zzk("BillingClient", "Service was bonded successfully.")
                        // After a successful bind, the result arrives later through the callback
                        // set on client.h, not here.
                        return
                    } else {
                        zzb.zzl("BillingClient", "Connection to Billing service is blocked.")
                        result = 39
                    }
                }
            } else {
                result = 1
            }
        } else {
            result = 41
        }

        // Every failure path resets the state to 0 so that a later call can retry setup.
        client.a = 0
        zzb.zzk("BillingClient", "Billing service unavailable on device.")
        val br = C_2.c

        (client.f as D_2).a(A_2.a(result, 6, br))
        listener.b(br)
    }

    /** Asks the store again for the owned subscriptions and in-app products; the answer goes to [purchasesListener]. */
    fun restorePurchases() {
        h_2(this, 3).run()
    }

    /**
     * Listener for updates of the purchases list.
     */
    fun interface PurchasesListener {
        fun onPurchasesResult(resultCode: Int, purchases: List<Purchase>?)
    }
}
