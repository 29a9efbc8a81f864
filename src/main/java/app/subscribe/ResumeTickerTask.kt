package app.subscribe

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** On resume the pro page's user counter ticks again until the page pauses. */
class ResumeTickerTask(private val fragment: SubscribeProFragment2) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val scrollView = fragment.binding.clBRoot
        scrollView.stopped = false
        fragment.viewLifecycleOwner.lifecycleScope.launch { SubscribeTickerJob(scrollView).run() }
    }
}
