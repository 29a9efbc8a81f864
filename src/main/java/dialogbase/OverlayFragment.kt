package dialogbase

/** The page that can lie over the avatar editor: the pro page. */
typealias OverlayFragment = app.subscribe.SubscribeProFragment2

/** Takes the page off the screen. */
fun OverlayFragment.close() {
    if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
}
