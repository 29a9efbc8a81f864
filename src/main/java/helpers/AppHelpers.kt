package helpers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.DialogLauncher
import app.network.NetworkUtils
import app.subscribe.SubscribeProFragment2
import faceapp.photoeditor.face.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Helpers of the age and avatar screens: the pro page, the no-network prompt, tickers, lists. */
object AppHelpers {
    /** Opens the pro page over the whole screen, with the entry's arguments. */
    @JvmStatic
    fun openPro(activity: AppCompatActivity, bundle: Bundle?) {
        DialogLauncher.addFragment(activity, SubscribeProFragment2::class.java, bundle, android.R.id.content, true, true)
    }

    /** Without a network, a prompt offers to try again; [retry] runs when the network is back. */
    @JvmStatic
    fun showNetworkError(activity: AppCompatActivity, retry: () -> Unit) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(R.string.network_unavailable)
            .setPositiveButton(R.string.ok) { _: android.content.DialogInterface, _: Int -> if (NetworkUtils.isNetworkAvailable(activity)) retry() }
            .show()
    }

    /** Calls [tick] once a second until it answers false or the scope ends. */
    @JvmStatic
    fun launchTicker(scope: CoroutineScope, context: CoroutineContext?, tick: () -> Boolean): Job =
        scope.launch(context ?: EmptyCoroutineContext) {
            while (isActive) {
                delay(1000L)
                if (!tick()) break
            }
        }

    /** A horizontal list. */
    @JvmStatic
    fun setup(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }
}
