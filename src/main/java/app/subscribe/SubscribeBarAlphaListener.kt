package app.subscribe

class SubscribeBarAlphaListener(private val fragment: SubscribeProFragment2) : (Float) -> Unit {

    override fun invoke(it: Float) {
        fragment.binding.subscribeBar.setAlpha(it)
        fragment.binding.viewTopPlaceholder.setAlpha(it)
    }
}
