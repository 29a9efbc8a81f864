package faceapp.photoeditor.face.vm

import android.app.Application
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.ProductPriceFlow
import com.android.billingclient.api.ProductDetails
import decoder.StringDecoder.decodeString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.media.Logger
import app.billing2.BillingOfferUtils
import app.lookup.SettingsStore
import util.createStateFlow
import java.util.Locale

class SubsProViewModel(application: Application) : BaseViewModel(application) {

    companion object {

        val defaultPriceText = decodeString("", "")

        val yearlyProductId = decodeString("", "")

        fun launchPurchase(activity: AppCompatActivity, useAlternateProduct: Boolean) {
            val productId = if (useAlternateProduct) {
                decodeString("", "")
            } else {
                decodeString("", "")
            }

            BillingManager.getProductDetails(productId)?.let {
                val offer = BillingOfferUtils.findSubscriptionOffer(
                    it,
                    decodeString("", "")
                )
                offer?.let { s ->
                    BillingManager.launchBillingFlow(activity, s)
                }
            }
        }

        fun getYearPriceInfo(): Pair<String, String> {
            val productId = decodeString("", "")
            val yearPrice = SettingsStore.getPrice(productId, yearlyProductId)
            Logger.log(
                decodeString("", ""),
                "yearPrice=$yearPrice"
            )

            val yearPriceMicros = SettingsStore.getLong(SettingsStore.Keys.yearPriceMicrosKey.value, -1L)
            val yearPriceCode = SettingsStore.getString(SettingsStore.Keys.yearPriceCurrencyKey.value, "") ?: ""

            val contentText = formatMonthlyPrice(yearPriceMicros, yearPriceCode)
            return Pair(yearPrice, contentText)
        }

        fun formatMonthlyPrice(yearPriceMicros: Long, yearPriceCode: String): String {
            // 年付转换成月
            val contentText = if (!TextUtils.isEmpty(yearPriceCode)
                && yearPriceMicros >= 0
            ) {
                val unit = String.format(
                    Locale.ENGLISH,
                    decodeString("", ""),
                    (yearPriceMicros.toFloat() / 1000000f / 12f)
                )

                val point = decodeString("", "")

                try {
                    val suffix = unit.substring(unit.indexOf(point) + 1)
                    if (suffix.length >= 2) {
                        String.format(decodeString("", ""), yearPriceCode, yearPriceMicros.toFloat() / 1000000f / 12f)
                    } else if (!TextUtils.equals(suffix, decodeString("", ""))) {
                        String.format(decodeString("", ""), yearPriceCode, yearPriceMicros.toFloat() / 1000000f / 12f)
                    } else {
                        String.format(decodeString("", ""), yearPriceCode, (yearPriceMicros.toFloat() / 1000000f / 12f).toInt())
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    String.format(decodeString("", ""), yearPriceCode, yearPriceMicros.toFloat() / 1000000f / 12f)
                }

            } else {
                defaultPriceText
            }
            return contentText
        }
    }

    val monthlyPriceState: StateFlow<String>
    val yearlyPriceState: StateFlow<Pair<String, String>>
    val discountState: StateFlow<Triple<String, String, String>>

    init {
        BillingManager.queryProductDetails()

        val monthlyProductId = decodeString("", "")
        val yearlyProductId = decodeString("", "")
        val cache = BillingManager.productCache
        val actual = (cache[monthlyProductId] as MutableStateFlow<ProductDetails?>?)
            ?: MutableStateFlow<ProductDetails?>(null)

        val monthProductFlow = ProductPriceFlow(actual, monthlyProductId, yearlyProductId)
        monthlyPriceState = monthProductFlow.createStateFlow(
            viewModelScope,
            SettingsStore.getPrice(
                decodeString("", ""),
                decodeString("", "")
            )
        )

        val yearProductFlow = PriceFlowMapper(
            cache[decodeString("", "")]!! as Flow<ProductDetails?>,
            this
        )
        yearlyPriceState = yearProductFlow.createStateFlow(viewModelScope, getYearPriceInfo())

        discountState = DiscountFlowMapper(cache[decodeString("", "")]!! as Flow<ProductDetails?>)
            .createStateFlow(
                viewModelScope,
                SettingsStore.getPrice(
                    decodeString("", ""),
                    Companion.yearlyProductId
                ).let { price -> Triple(price, price, price) }
            )
    }

    private class PriceFlowMapper(
        private val upstream: Flow<ProductDetails?>,
        private val model: SubsProViewModel,
    ) : Flow<Pair<String, String>> {

        private class PriceFlowCollector(
            private val collector: FlowCollector<Pair<String, String>>,
            private val model: SubsProViewModel,
        ) : FlowCollector<ProductDetails?> {
            override suspend fun emit(value: ProductDetails?) {
                var priceMicros = Long.MAX_VALUE
                var priceCode: String? = null

                var monthlyUnitName = ""
                value?.subscriptionOfferDetails?.forEach {
                    it.pricingPhases.pricingPhaseList.forEach { p ->
                        // 1 = INFINITE_RECURRING
                        if (p.priceAmountMicros in 1 until priceMicros && p.recurrenceMode == 1) {
                            monthlyUnitName = p.formattedPrice
                            priceCode = p.priceCurrencyCode
                            priceMicros = p.priceAmountMicros
                        }
                    }
                }

                collector.emit(
                    if (priceMicros > 0 && priceCode != null && !TextUtils.isEmpty(monthlyUnitName)) {
                        // 更新能拿到的数据, 方便下次判断
                        val key = SettingsStore.Keys.yearPriceCurrencyKey.value
                        SettingsStore.put(key, priceCode ?: "")
                        SettingsStore.put(SettingsStore.Keys.yearPriceMicrosKey.value, priceMicros)
                        Pair(monthlyUnitName, formatMonthlyPrice(priceMicros, priceCode ?: ""))
                    } else {
                        getYearPriceInfo()
                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
            upstream.collect(PriceFlowCollector(collector, model))
        }
    }

    private class DiscountFlowMapper(
        private val upstream: Flow<ProductDetails?>,
    ) : Flow<Triple<String, String, String>> {

        private class DiscountFlowCollector(
            private val collector: FlowCollector<Triple<String, String, String>>,
        ) : FlowCollector<ProductDetails?> {
            override suspend fun emit(value: ProductDetails?) {
                val destination = if (null != value) {
                    val offerOne = BillingOfferUtils.findVipYearlyOffer(value, null as String?)
                    val offerTwo = BillingOfferUtils.findVipYearlyOffer(value, "20-discount")
                    val offerThree = BillingOfferUtils.findVipYearlyOffer(value, "50-discount")
                    val priceOne = if (offerOne != null) offerOne.basicPrice else ""
                    val priceTwo = offerTwo?.promotionPrice ?: priceOne
                    Triple(priceOne, priceTwo, offerThree?.promotionPrice ?: priceOne)
                } else {
                    var p = SettingsStore.getPrice("facepic.pro.yearly", "$49.99")
                    Triple(p, p, p)
                }
                collector.emit(destination)
            }
        }

        override suspend fun collect(collector: FlowCollector<Triple<String, String, String>>) {
            upstream.collect(DiscountFlowCollector(collector))
        }
    }

}
