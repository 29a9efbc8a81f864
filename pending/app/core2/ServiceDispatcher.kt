package app.core2

import android.content.Context
import android.util.JsonReader
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import app.billing.BillingManager
import app.bridge.NativeBridge
import app.channel.MessageChannel
import app.channel.Reply
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.Qualified
import app.datastore.PreferenceKeys
import app.items.ListEntry
import app.json.JsonParsers
import app.libversion.LibraryRegistry
import app.libversion.LibraryVersion
import app.libversion.LibraryVersionComponents
import app.libversion.LibraryVersionList
import app.lookup.SettingsStore
import app.media.Logger
import app.media.MediaItem
import app.billing2.BillingOfferUtils
import app.strings.StringDecoder
import app.ui.MultiTypeAdapter
import app.util.Results
import app.util.Strings
import app.view.OnApplyWindowInsetsListener
import app.view.WindowInsetsCompat

import com.android.billingclient.api.I_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2
import com.google.firebase.concurrent.ExecutorsRegistrar

import java.io.IOException

// One class serving several callbacks; [kind] picks the behavior where they differ.
class ServiceDispatcher(@JvmField val kind: Int) : OnApplyWindowInsetsListener,
    LibraryVersionComponents.VersionExtractor, JsonParsers.ValueParser, MessageChannel.Handler,
    MultiTypeAdapter.ViewTypeResolver, i_2, ComponentFactory {

    override fun a(result: f_2, list: ArrayList<*>) {
        val code = result.a
        val message = Strings.concat("code = ", code)
        val tag = BillingManager.TAG
        Logger.log(tag, message)
        // Every code except -2 counts as billing supported.
        val supported = code != -2
        val supportedKey = SettingsStore.Keys.billingSupportedKey
        if (SettingsStore.getBoolean(SettingsStore, supportedKey.value) xor supported) {
            SettingsStore.put(supportedKey.value, supported)
        }
        if (code == 0 && !list.isEmpty()) {
            LinkedHashMap<String, h_2>()
            for (details in list as ArrayList<h_2>) {
                val productId = details.c
                val price = BillingOfferUtils.formatPrice(details)
                SettingsStore.put(PreferenceKeys.stringKey("price_" + productId), price)
                val callback = BillingManager.productCallbacks[productId]
                if (callback != null) {
                    callback.complete(details)
                } else {
                    Logger.log(tag, "Unknown product: " + productId)
                }
                val productType = details.d
                // A subscription offers a free trial when some offer has a free phase of positive length.
                val freeTrial = run trial@{
                    if (productType == "subs") {
                        val offers = details.h
                        if (offers != null && offers.size > 0) {
                            for (offer in offers) {
                                for (phase in (offer as h_2.d_2).d.a as ArrayList<h_2.b_2>) {
                                    if (phase.b == 0L) {
                                        val period = phase.d
                                        if (BillingOfferUtils.periodLength(period) > 0) {
                                            return@trial true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    false
                }
                SettingsStore.put(SettingsStore.Keys.freeTrialEnabledKey.value, freeTrial)
                val loggedIds = I_2.J(
                    arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
                val id = details.c
                if (loggedIds.contains(id)) {
                    Logger.log(tag, "productType = " + productType)
                    Logger.log(tag, "enableFreeTrial = " + freeTrial)
                    Logger.log(tag, "price_" + id + " ----> " + BillingOfferUtils.formatPrice(details))
                }
            }
        }
    }

    override fun onMessage(message: Any?, reply: Reply) {
        val result = try {
            I_2.I(if (NativeBridge.State.handle != null) false else null)
        } catch (e: Throwable) {
            Results.wrapError(e)
        }
        reply.reply(result)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = view as DrawerLayout
        val impl = insets.impl
        val top = impl.systemInsets().top
        val drawStatusBar = top > 0
        layout.z = insets
        layout.A = drawStatusBar
        layout.setWillNotDraw(!drawStatusBar && layout.background == null)
        layout.requestLayout()
        return impl.consumeSystemInsets()
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        return when (kind) {
            2 -> JsonParsers.readAlternate(reader)
            else -> JsonParsers.readDefault(reader)
        }
    }

    override fun extract(context: Context): String {
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) ""
        else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
        else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
        else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
        else ""
    }

    override fun resolveViewType(position: Int, list: List<*>): Int {
        val mode = kind
        val fallback = 1
        return when (mode) {
            5 -> if (!(list[position] as ListEntry).isHeader) 1 else 0
            else -> if ((list[position] as MediaItem).type == 2) 2 else fallback
        }
    }

    override fun create(container: ComponentContainer): Any {
        when (kind) {
            0 -> return ExecutorsRegistrar.a.get()
            else -> {
                val versions = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
                // Shared registry, created once under a lock.
                var registry = LibraryRegistry.instance
                if (registry == null) {
                    synchronized(LibraryRegistry::class.java) {
                        registry = LibraryRegistry.instance
                        if (registry == null) {
                            registry = LibraryRegistry()
                            LibraryRegistry.instance = registry
                        }
                    }
                }
                return LibraryVersionList(versions, registry)
            }
        }
    }
}
