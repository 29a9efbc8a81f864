package app.ads2

import android.content.Context
import ad.manager.AppOpenAdManager
import remoteconfig.ConfigActivateListener
import remoteconfig.ConfigFetchCallable
import remoteconfig.ConfigFetchHandler
import remoteconfig.RemoteConfigClient
import app.callbacks.CallbackRouter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2

class AppOpenAdPaidListener(
  val owner: Any,
  val context: Any,
  val ad: Any
) : Continuation<Any?, Any?>, OnPaidEventListener {
  public override fun onPaidEvent(adValue: AdValue) {
    (owner as AppOpenAdManager).reportPaidEvent(
      (context as Context),
      adValue,
      owner.getAdUnitId(context),
      (ad as AppOpenAd).responseInfo.a(),
      "OPEN"
    )
  }

  public override fun then(task: Task<Any?>): Any? {
    val result: Task<*>
    val remoteConfig = owner as RemoteConfigClient
    if (
      (context as Task<*>).isSuccessful &&
      context.result != null
    ) {
      val fetchedConfig: b_2 = context.result as b_2
      // Nothing to activate when the fetched config equals the active one
      if ((ad as Task<*>).isSuccessful && (ad.result as b_2?) != null && fetchedConfig.c.equals((ad.result as b_2).c)) {
        return Tasks.forResult(false)
      } else {
        val configFetchHandler: ConfigFetchHandler =
          remoteConfig.fetchHandler
        val resumeCoroutine =
          Tasks
            .call(
              configFetchHandler.executor,
              ConfigFetchCallable(configFetchHandler, fetchedConfig)
            )
            .onSuccessTask(
              configFetchHandler.executor,
              ConfigActivateListener(configFetchHandler, fetchedConfig)
            )
        val applyBitmapRotation =
          CallbackRouter(remoteConfig, 3)
        @Suppress("UNCHECKED_CAST")
        result = (resumeCoroutine as Task<Any?>).continueWith(remoteConfig.executor, applyBitmapRotation)
      }
    } else {
      result = Tasks.forResult(false)
    }

    return result
  }
}
