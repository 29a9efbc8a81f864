// Stand-in for the account and install-attribution service that the app connects to at start (not served here): it holds the stored account and hands each connection task its turn, with nothing behind it to report to.
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The account kept on the device: its id (-1 none), name and value, and a value still to be handed on. */
object UserAccount {
    @JvmField
    var pendingValue = ""
    @JvmField
    var storedId = -1
    @JvmField
    var storedName = ""
    @JvmField
    var storedValue = ""
    @JvmField
    val service: Lazy<Any?> = lazy { null }

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = context.getSharedPreferences("user_account", Context.MODE_PRIVATE)

    @JvmStatic
    fun load(context: Context) {
        pendingValue = prefs(context).getString("pending", pendingValue) ?: ""
    }
}

object AuthConfig {
    @JvmField
    var listener: AuthListener? = null
    private var name = ""
    private var value = ""

    @JvmStatic
    fun update(name: String, value: String) {
        this.name = name
        this.value = value
    }
}

/** Told when the account's sign-in changes; kind tells which listener. */
class AuthListener(private val kind: Int)

/** A connection to the service: connect runs the task once it is connected (at once, here). */
class ConnectionClient(private val context: Context) {
    fun connect(task: Runnable) {
        task.run()
    }
}

/** For a signed-in account: hands the pending value to the service (there is none here, so it stays pending). */
class ConnectedTask(
    private val client: ConnectionClient, private val service: Any?, private val pending: String,
    private val context: Context, private val kind: Int
) : Runnable {
    override fun run() {
        if (service == null && pending.isNotEmpty()) UserAccount.prefs(context).edit().putString("pending", pending).apply()
    }
}

/** For no account yet: asks the service for the install's value; without a service there is none to keep. */
class ConnectionTask(private val client: ConnectionClient, private val context: Context, private val kind: Int) : Runnable {
    override fun run() {}
}
