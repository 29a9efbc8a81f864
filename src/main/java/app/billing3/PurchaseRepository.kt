package app.billing3

import model.Product

/** Source of the transport runtime's backend data for a destination. */
interface PurchaseRepository {
    val dataSource: DataSource

    fun interface DataSource {
        fun fetch(product: Product): Any?
    }
}
