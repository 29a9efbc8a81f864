/*
 * Keeps one process-wide billing client and keeps stored purchase flags in step with the purchases
 * it reports. Creating the object builds the client and installs a listener. The listener turns
 * each successful purchase result into a map of boolean flags, writes that map to SettingsStore,
 * then forwards the result to externalListener. Creation also seeds productCache with one state
 * flow per product id and starts the product detail queries. launchBillingFlow stores the chosen
 * product and a weak activity reference, builds the product parameters and hands a BillingFlowTask
 * to the client. getProductDetails reads the client's detail cache under that cache's lock.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.activity.h_2
import app.billing2.BillingClientHelper
import app.billing2.BillingFlowTask
import app.billing2.ProductData
import app.bitmap.FileShareUtils
import app.core2.ServiceDispatcher
import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.media.Logger
import app.support.AppHelper
import app.tasks.PurchaseHandler
import app.tasks.SwitchingCallback
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.I_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzaa
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

/**
 * As a Kotlin object it is created once, on first access, so the init block below runs a single
 * time per process.
 */
object BillingManager {
    @SuppressLint("StaticFieldLeak")
    val billingClient: BillingClientHelper
    /**
     * Only launchBillingFlow sets this here, to the last product passed to it.
     */
    var pendingFlowParams: ProductData? = null
    /**
     * Optional second receiver that gets every purchase result after the flags are handled,
     * including non-zero codes and results whose processing threw.
     */
    var externalListener: BillingClientHelper.PurchasesListener? = null
    /**
     * Held weakly so that keeping this singleton alive does not keep the activity alive.
     */
    var activityRef: WeakReference<Activity>? = null
    val TAG = AppHelper.decodeString("", "")
    /**
     * One state flow per product id, starting at null; cacheProductIds adds keys and never
     * replaces an existing flow.
     */
    val productCache = HashMap<String, MutableStateFlow<Any?>>()

    /**
     * Passed to each details query in queryProductDetails.
     */
    val executor = ServiceDispatcher(7)

    init {
        billingClient = BillingClientHelper(
            FileShareUtils.appContext,
            PurchaseHandler(7),
            SwitchingCallback(10)
        )
        billingClient.purchasesListener = object : BillingClientHelper.PurchasesListener {
            override fun onPurchasesResult(i: Int, list: List<Purchase>?) {
                Logger.log(
                    AppHelper.decodeString("", ""),
                    "onPurchasesResult: " + i
                )
                // Only result code 0 rewrites the stored flags; any other code goes straight to
                // forwarding.
                if (i == 0) {
                    val arrayList = ArrayList<String?>()
                    val map = LinkedHashMap<String, Any>()
                    try {
                        // With no current activity, two keys are reset to false up front, so they
                        // stay false in the stored map unless a matching purchase sets them.
                        if (ActivityTracker.currentActivity == null) {
                            map.put(
                                AppHelper.decodeString("", ""),
                                false
                            )
                            map.put(
                                AppHelper.decodeString("", ""),
                                false
                            )
                        }

                        // Every tracked id starts as false, so an id missing from this result is
                        // stored as false rather than keeping an older value.
                        for (str in BlurFilter.trackedProductIds) {
                            map.put(str, false)
                        }
                        // Cleared before the loop and set again only if some purchase matches one
                        // of the four ids checked below.
                        ActivityTracker.mHasProPurchase = false
                        // A null list throws here; the catch records the error and finally still
                        // stores whatever the map holds at that point.
                        for (purchase in list!!) {
                            // A purchase counts as a pro purchase when b() contains any one of
                            // four fixed ids.
                            if (purchase.b().contains(
                                    AppHelper.decodeString(
                                        "",
                                        ""
                                    )
                                )
                                || purchase.b().contains(
                                    AppHelper.decodeString(
                                        "",
                                        ""
                                    )
                                )
                                || purchase.b().contains(
                                    AppHelper.decodeString(
                                        "",
                                        ""
                                    )
                                )
                                || purchase.b().contains(
                                    AppHelper.decodeString(
                                        "",
                                        ""
                                    )
                                )
                            ) {
                                if (ActivityTracker.currentActivity == null) {
                                    map.put(
                                        AppHelper.decodeString("", ""),
                                        true
                                    )
                                    // The second flag is set only when the purchase also contains
                                    // this further id.
                                    if (purchase.b().contains(
                                            AppHelper.decodeString(
                                                "",
                                                ""
                                            )
                                        )
                                    ) {
                                        map.put(
                                            AppHelper.decodeString("", ""),
                                            true
                                        )
                                    }
                                }
                                ActivityTracker.mHasProPurchase = true
                            } else {
                                val products = purchase.b()
                                AppHelper.decodeString("", "")
                                arrayList.addAll(products)
                            }

                            // Runs for every purchase, pro or not. For example, with tracked ids
                            // [x, y] and one purchase containing y, the stored map holds x=false
                            // and y=true.
                            for (str2 in BlurFilter.trackedProductIds) {
                                if (purchase.b().contains(str2)) {
                                    map.put(str2, true)
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        FileShareUtils.recordError(th)
                    } finally {
                        // Writing in finally saves the resets above even if the loop fails
                        // partway.
                        SettingsStore.putAll(map)
                    }
                }
                if (externalListener != null) {
                    externalListener!!.onPurchasesResult(i, list)
                }
            }
        }
        // Both id lists are cached before the queries start.
        cacheProductIds(BlurFilter.queriedProductIds)
        cacheProductIds(BlurFilter.trackedProductIds)
        queryProductDetails()

        billingClient.runWhenConnected(h_2(billingClient, 3))
    }

    fun launchBillingFlow(activity: Activity, productData: ProductData) {
        // Returns silently when the client is not connected; after that, null details make the !!
        // throw.
        if (!billingClient.isConnected) return
        val productDetails = productData.details!!
        Logger.log(this.TAG, "buy:" + productDetails.c)
        pendingFlowParams = productData
        activityRef = WeakReference(activity)

        val offerToken = productData.offerToken
        val arrayList = ArrayList<BillingFlowParams.ProductDetailsParams>()
        // Without an offer token, b is taken from details.a().d when that is present. With a
        // token, b is set the same way first and then overwritten by the token.
        if (TextUtils.isEmpty(offerToken)) {
            val builder = BillingFlowParams.ProductDetailsParams.Builder()
            builder.a = productDetails
            if (productDetails.a() != null) {
                val str: String? = productDetails.a().d
                if (str != null) {
                    builder.b = str
                }
            }
            zzaa.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.")
            // The second check runs only when builder.a.h is non-null.
            if (builder.a.h != null) {
                zzaa.zzc(
                    builder.b,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions."
                )
            }
            arrayList.add(BillingFlowParams.ProductDetailsParams(builder))
        } else {
            val builder = BillingFlowParams.ProductDetailsParams.Builder()
            builder.a = productDetails
            if (productDetails.a() != null) {
                val str2: String? = productDetails.a().d
                if (str2 != null) {
                    builder.b = str2
                }
            }
            // A non-empty offerToken always replaces the value set just above.
            builder.b = offerToken
            zzaa.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.")
            if (builder.a.h != null) {
                zzaa.zzc(
                    builder.b,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions."
                )
            }
            arrayList.add(BillingFlowParams.ProductDetailsParams(builder))
        }

        // The task holds the activity only weakly, like activityRef.
        billingClient.runWhenConnected(
            BillingFlowTask(
                WeakReference<Activity?>(activity),
                arrayList,
                false,
                billingClient,
                0
            )
        )
    }

    /**
     * Returns null when nothing is cached for the id. It locks on the cache map itself so the read
     * cannot overlap other code synchronizing on that map.
     */
    fun getProductDetails(inAppSkuList: String): ProductDetails? {
        return synchronized(billingClient.skuDetailsCache) {
            billingClient.skuDetailsCache.get(inAppSkuList) as ProductDetails?
        }
    }

    /**
     * Issues two queries on executor: one for a list built from a single fixed value, and one for
     * queriedProductIds.
     */
    fun queryProductDetails() {
        val skuType = AppHelper.decodeString("", "")
        val inAppSkuList = I_2.I(
            AppHelper.decodeString("", "")
        )
        billingClient.querySkuDetails(skuType, inAppSkuList, executor)
        val subsSkuType = AppHelper.decodeString("", "")
        billingClient.querySkuDetails(subsSkuType, BlurFilter.queriedProductIds, executor)
    }

    /**
     * Synchronized on BillingManager, so concurrent calls cannot both add the same id. Existing
     * flows are kept, so calling with [a, a] or calling twice leaves a single flow for a.
     */
    @Synchronized
    fun cacheProductIds(list: List<String>) {
        var stateFlow: MutableStateFlow<Any?>

        for (str in list) {
            stateFlow =
                MutableStateFlow<Any?>(null)
            if (!productCache.containsKey(str)) {
                productCache.put(str, stateFlow)
            }
        }
    }

}
