package app.tasks

import app.records.Product as TransportEvent
import model.Product

/** An event as the store keeps it: its row id, its destination and the event. */
class EventRecord(private val id: Long, private val product: Product, private val event: TransportEvent) {
    fun id(): Long = id

    fun product(): Product = product

    fun event(): TransportEvent = event
}
