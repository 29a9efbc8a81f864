/*
 * Base fragment for screens that bind a view but use the placeholder NoViewModel. e0 stores the ad
 * container from the binding. V registers an observer that, on each start when O() holds, loads an
 * ad, preloads and sizes that container, or else shows a prompt. g0 then calls the onViewReady
 * hook. e0 must run before onStart for the resize to apply.
 */
package faceapp.photoeditor.face.fragment.common

import ads.AdLoader
import ads.AdRegistry
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.vm.NoViewModel
import preload.Preloader
import prompt.PromptHelper
import settings.AppSettings

abstract class BaseNoModelFragment<T : ViewBinding> : BaseFragment<T, NoViewModel>() {

    var rootView: View? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Final, so subclasses cannot switch to a real view model.
     */
    final override fun viewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    final override fun e0() {
        F_3 = true
        // findViewById returns null when the layout lacks ad_view_container; the later
        // rootView?.let then skips the resize.
        rootView = binding.root.findViewById(R.id.ad_view_container)
    }

    final override fun V(savedInstanceState: Bundle?) {
        super.V(savedInstanceState)
        // The observer stays attached, so this runs on every onStart, not only the first.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (O()) {
                    // Only a stored value above 0 takes the ad branch; 0 or a negative value shows
                    // the prompt instead.
                    if (AppSettings.getInt(AppSettings.key, AppSettings.Global.context()) > DEFAULT_VALUE) {
                        val activity = u0()
                        (AdRegistry.instance().loader() as AdLoader).load(activity)
                        Preloader.preload(u0())
                        val adSize = AppSettings.getHeight(AppSettings.Global.context(), DEFAULT_VALUE)
                        rootView?.let {
                            // The returned value goes straight into layoutParams.height, which
                            // Android reads as pixels; requestLayout applies it.
                            it.layoutParams.height = adSize
                            it.requestLayout()
                        }
                    } else {
                        // The empty callback ignores the prompt's result.
                        PromptHelper.show(u0()) { _, _ -> }
                    }
                }
            }
        })
    }

    override fun g0(view: View, savedInstanceState: Bundle?) {
        super.g0(view, savedInstanceState)
        // Runs after the superclass g0 returns, so subclasses see its setup done.
        onViewReady()
    }

    open fun onViewReady() {}

}
