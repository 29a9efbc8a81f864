/*
 * Immutable value holding a billing product's details with its trial days, promotional and base
 * prices (text and micros), billing periods, currency and offer token.
 */
package app.billing2

import com.android.billingclient.api.h_2

data class ProductData @JvmOverloads constructor(
    val details: h_2,
    val productTag: String = "",
    val preferentialTag: String,
    val freeTrailDays: Int,
    val promotionPrice: String,
    val promotionPriceAmountMicros: Long,
    val promotionPeriod: String,
    val basicPrice: String,
    val basicPriceAmountMicros: Long,
    val basicBillingPeriod: String,
    val priceCurrencyCode: String,
    val offerToken: String
)
