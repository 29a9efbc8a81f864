package app.billing3

import app.tasks.EventDatabase
import metrics.DropRecord

/** The transport runtime's uploader: the store it reads and the counter of dropped events. */
interface EventUploader {
    val eventStore: EventDatabase
    val metricsCounter: DropRecord.Counter
}
