package app.subscribe

class RemoveProStateCollector(private val fragment: RemoveProFragment) {
    operator fun invoke(success: Boolean?) {

        if (success == true) {
            fragment.showUpgradeDialog()
        }
    }
}
