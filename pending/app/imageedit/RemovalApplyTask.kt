package app.imageedit

class RemovalApplyTask(private val fragment: ImageRemoveFragment) {

    suspend fun run() {
        val view = fragment.getRemovalProcessor()
        val view1 = fragment.mBinding
        // The processor must be given the current removal view before save runs.
        view.view = view1.removalView
        fragment.getRemovalProcessor().save(false)

    }
}
