/*
 * Stores the current pro status, rebuilds and resubmits the settings rows only when it differs
 * from the last seen status, then remembers it. A null current status is kept as false.
 */
package app.setting

import app.lookup.ActivityTracker
import app.lookup.SettingsStore
import app.settings.model.SettingItem

class ProStatusUpdateCoroutine(private val fragment: SettingFragment) {
  fun update() {
    SettingsStore.put(SettingsStore.Keys.proStatusKey(), ActivityTracker.currentStatus)
    if (ActivityTracker.lastStatus != ActivityTracker.currentStatus) {
      fragment.adapter.run {
        SettingItem.buildItems(activity).run {
          items = this
          submitList(this)
        }
      }
    }
    ActivityTracker.lastStatus = ActivityTracker.currentStatus ?: false
  }
}
