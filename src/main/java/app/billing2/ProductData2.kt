package app.billing2

import com.android.billingclient.api.h_2

/**
 * 有basePlans，也有offer
 */
data class ProductData2(
    val details: h_2,
    val basePlanId: String,
    val offerId: String,
    val freeTrailDays: Int,
    val promotionPrice: String,
    val promotionPriceAmountMicros: Long,
    val promotionPeriod: String,
    val basicPrice: String,
    val basicPriceAmountMicros: Long,
    val basicBillingPeriod: String,
    val priceCurrencyCode: String,
    val offerToken: String,
)
