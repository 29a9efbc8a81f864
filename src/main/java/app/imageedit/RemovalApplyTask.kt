/*
 * Attaches the fragment's removal view to its removal processor, then saves with false.
 */
package app.imageedit

class RemovalApplyTask(private val fragment: ImageRemoveFragment) {

    suspend fun run() {
        val view = fragment.getRemovalProcessor()
        view.view = fragment.containerBinding.removalView
        fragment.getRemovalProcessor().save(false)

    }
}
