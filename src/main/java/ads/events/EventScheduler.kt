package ads.events

import app.tasks.EventDatabase
import model.Product

/** The transport runtime's scheduler: stores an event and schedules its upload. */
interface EventScheduler {
    val eventStore: EventDatabase
    val workScheduler: WorkScheduler

    fun interface WorkScheduler {
        fun schedule(product: Product, attempt: Int)
    }
}
