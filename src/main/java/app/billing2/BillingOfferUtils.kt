package app.billing2

import app.hierarchy.StringUtils
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import java.util.Locale
import java.util.regex.Pattern

object BillingOfferUtils {
    fun findSubscriptionOffer(details: ProductDetails, targetSubscriptionOfferTag: String?): ProductData? {
        if (details.productType == "subs") {
            var subOffer: ProductData? = null
            var freeTrailOffer: ProductData? = null
            val offerDetailsList = details.subscriptionOfferDetails
            if (offerDetailsList == null) {
                return null
            }
            for (offerDetail in offerDetailsList) {
                val currentOfferTag = offerDetail.offerTags
                if (targetSubscriptionOfferTag != null && currentOfferTag.contains(targetSubscriptionOfferTag)) {
                    var subscriptionPeriod = ""
                    var subscriptionPrice = ""
                    var subscriptionCurrency = ""
                    var subscriptionTrialPeriod = ""
                    var subscriptionTrialPriceText = ""
                    var subscriptionPriceAmount = 0L
                    var subscriptionTrialPriceAmount = 0L
                    var billingFrequency = 0
                    val offerToken = offerDetail.offerToken
                    val offerDetailsPricingPhases = offerDetail.pricingPhases
                    val pricingPhaseList = offerDetailsPricingPhases.pricingPhaseList
                    for (pricingPhase in pricingPhaseList) {
                        val billingCycleCount = pricingPhase.recurrenceMode
                        val billingPeriod = pricingPhase.billingPeriod
                        val priceFormatted = pricingPhase.formattedPrice
                        val currencyCode = pricingPhase.priceCurrencyCode
                        val priceAmount = pricingPhase.priceAmountMicros
                        when (billingCycleCount) {
                            1 -> {
                                if (priceAmount > 0L) {
                                    subscriptionTrialPeriod = billingPeriod
                                    subscriptionTrialPriceAmount = priceAmount
                                    subscriptionTrialPriceText = priceFormatted
                                    subscriptionCurrency = currencyCode
                                }
                            }
                            2 -> {
                                if (priceAmount > 0L) {
                                    subscriptionPeriod = billingPeriod
                                    subscriptionPrice = priceFormatted
                                    subscriptionCurrency = currencyCode
                                    subscriptionPriceAmount = priceAmount
                                } else {
                                    billingFrequency = parseBillingPeriodDays(billingPeriod)
                                }
                            }
                        }
                    }
                    subOffer = ProductData(
                        details,
                        "",
                        targetSubscriptionOfferTag,
                        billingFrequency,
                        subscriptionPrice,
                        subscriptionPriceAmount,
                        subscriptionPeriod,
                        subscriptionTrialPriceText,
                        subscriptionTrialPriceAmount,
                        subscriptionTrialPeriod,
                        subscriptionCurrency,
                        offerToken
                    )
                } else if (offerDetail.pricingPhases.pricingPhaseList.size == 1) {
                    val firstPhase = offerDetail.pricingPhases.pricingPhaseList[0]
                    freeTrailOffer = ProductData(
                        details,
                        "",
                        "",
                        0,
                        "",
                        0,
                        "",
                        firstPhase.formattedPrice,
                        firstPhase.priceAmountMicros,
                        firstPhase.billingPeriod,
                        firstPhase.priceCurrencyCode,
                        offerDetail.offerToken
                    )
                }
            }
            return subOffer ?: freeTrailOffer
        }
        return null
    }

    fun parseBillingPeriodDays(baseSubscriptionPeriod: String?): Int {
        return try {
            val pattern = Pattern.compile("(\\d+)W")
            val matcher =
                pattern.matcher(baseSubscriptionPeriod!!.uppercase(Locale.ROOT))
            var res = 0
            if (matcher.find()) {
                res = (matcher.group(1)?.toInt() ?: 0) * 7
            }
            val pattern2 = Pattern.compile("(\\d+)D")
            val matcher2 =
                pattern2.matcher(baseSubscriptionPeriod.uppercase(Locale.ROOT))
            if (matcher2.find()) {
                res += matcher2.group(1)?.toInt() ?: 0
            }
            res
        } catch (e: Exception) {
            e.printStackTrace()
            3
        }
    }

    fun formatLowestPrice(details: ProductDetails): String {
        var lowestPrice = ""
        if (details.productType == "subs") {
            val detailsList = details.subscriptionOfferDetails
            if (detailsList != null) {
                for (offerDetails in detailsList) {
                    for (phase in offerDetails.pricingPhases.pricingPhaseList) {
                        if (phase.recurrenceMode == 1 && phase.priceAmountMicros > 0L) {
                            lowestPrice = phase.formattedPrice
                            break
                        }
                    }
                }
            }
        } else {
            val offer = details.oneTimePurchaseOfferDetails
            if (offer != null) {
                lowestPrice = offer.formattedPrice
            }
        }
        return lowestPrice
    }

    fun findVipYearlyOffer(details: ProductDetails, planId: String?): ProductData2? {
        if (StringUtils.isBlank("vip-yearly")) return null
        if (details.productType != "subs") {
            val offer = details.oneTimePurchaseOfferDetails ?: return null
            var price = offer.priceAmountMicros
            var displayPrice = ""
            var currency = ""
            if (price > 0) {
                displayPrice = offer.formattedPrice
                currency = offer.priceCurrencyCode
            } else {
                price = 0L
            }
            return ProductData2(
                details,
                details.productId,
                "",
                0,
                "",
                0,
                "",
                displayPrice,
                price,
                "",
                currency,
                ""
            )
        }
        val detailsList = details.subscriptionOfferDetails ?: return null
        for (offerDetails in detailsList) {
            if (if ((planId != null) && planId.isNotEmpty()) (offerDetails.basePlanId == "vip-yearly" && offerDetails.offerId == planId) else offerDetails.basePlanId == "vip-yearly") {
                var billingFrequency = 0
                var basePrice: String = ""
                var basePriceAmount = 0L
                var basePeriod: String = ""

                var trialPeriod = ""
                var trialPricetxt = ""
                var trialPriceAmount = 0L
                var offerCurrency = ""
                val offerDetailsList = offerDetails.pricingPhases.pricingPhaseList
                for (offerDetailsListPhase in offerDetailsList) {
                    val billingType: Int = offerDetailsListPhase.recurrenceMode
                    val currency: String = offerDetailsListPhase.priceCurrencyCode
                    val displayPrice: String = offerDetailsListPhase.formattedPrice
                    val price: Long = offerDetailsListPhase.priceAmountMicros
                    if (billingType == 1) {
                        if (price > 0) {
                            trialPeriod = offerDetailsListPhase.billingPeriod
                            offerCurrency = currency
                            trialPricetxt = displayPrice
                            trialPriceAmount = price
                        }
                    } else if (billingType == 2) {
                        if (price > 0) {
                            basePeriod = offerDetailsListPhase.billingPeriod
                            offerCurrency = currency
                            basePriceAmount = price
                            basePrice = displayPrice
                        } else {
                            billingFrequency =
                                parseBillingPeriodDays(offerDetailsListPhase.billingPeriod)
                        }
                    }
                }


                return ProductData2(
                    details,
                    "vip-yearly",
                    planId ?: "",
                    billingFrequency,
                    basePrice,
                    basePriceAmount,
                    basePeriod,
                    trialPricetxt,
                    trialPriceAmount,
                    trialPeriod,
                    offerCurrency,
                    offerDetails.offerToken
                )

            }
        }
        return null
    }


    fun logBillingResult(billingResult: BillingResult?) {
        if (billingResult == null)
            return
        val code = billingResult.responseCode
        if (code != BillingResponseCode.OK) {
            val errorInfo = billingResult.debugMessage
            val errorMsg = when (code) {
                BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
                BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
                BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
                BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
                BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
                BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
                BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
                BillingResponseCode.ERROR -> "ERROR"
                BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
                BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
                else -> "Unknown"
            }
            // the message is built but not written anywhere
            String.format(Locale.ENGLISH, "%d %s %s", code, errorMsg, errorInfo)
        }
    }
}
