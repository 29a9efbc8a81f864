/*
 * Turns a stream of nullable product details into a stream of price strings. Collecting it
 * collects upstream through a ProductPriceCollector. Each non-null value is formatted with
 * BillingOfferUtils.formatLowestPrice. A null value is looked up through
 * SettingsStore.getDefaultPrice using the product id and fallbackPrice.
 */
package app.billing

import app.billing2.BillingOfferUtils
import app.lookup.SettingsStore
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductPriceFlow(
    private val upstream: Flow<ProductDetails?>,
    private val productId: String,
    private val fallbackPrice: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ProductPriceCollector(collector, productId, fallbackPrice))
    }

    private class ProductPriceCollector(
        private val downstream: FlowCollector<String>,
        private val productId: String,
        private val fallbackPrice: String
    ) : FlowCollector<ProductDetails?> {

        override suspend fun emit(value: ProductDetails?) {
            val priceResult: String = if (value != null) {
                // 优先获取详情页的基本价格
                BillingOfferUtils.formatLowestPrice(value)
            } else {
                // 降级策略：从本地缓存获取或使用初始值
                SettingsStore.getDefaultPrice(productId, fallbackPrice)
            }
            // Emits once per upstream value, nulls included, so downstream receives exactly one
            // price per details update.
            downstream.emit(priceResult)
        }
    }
}
