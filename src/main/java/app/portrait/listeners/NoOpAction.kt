package app.portrait.listeners

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
