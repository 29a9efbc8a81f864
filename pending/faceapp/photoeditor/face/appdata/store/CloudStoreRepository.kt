package faceapp.photoeditor.face.appdata.store

import app.beauty.render.RenderParams
import app.config.LocalizedConfigItem
import app.config.PortraitGroupBean
import app.config.ResourcePaths
import app.config.StoreFilterBean
import app.config.Status
import app.config.TextConfigItem
import app.config.Ticket
import app.filter.FilterGroup
import app.lookup.SettingsStore
import app.makeup.MakeupPresetData
import app.prefs.PrefsWriter
import app.support.AppHelper
import app.tabs.LipsItemData
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.atomic.AtomicBoolean

// Refresh routines for the cached look configs (blush, brows, classify, contacts, contour,
// filter, lash and liner). Each one resets its stored value when its local file is missing,
// skips the work while a refresh of the same config is already running, and otherwise
// downloads the JSON config into the cache folder and reports the result.
class CloudStoreRepository(
    val version: Int,
    val bannerItems: StateFlow<List<StoreFilterBean>>,
    val filtersFlow: StateFlow<List<FilterGroup>>,
    val ticketItems: StateFlow<List<Ticket>>,
    val articleEntries: StateFlow<List<MakeupPresetData>>,
    val frameItems: StateFlow<List<LipsItemData>>,
    val aiLooksModelFlow: StateFlow<List<RenderParams>>,
    val effectList: StateFlow<List<Status>>,
    val cloudFileItems: StateFlow<List<PortraitGroupBean>>,
    val textConfigItems: StateFlow<List<TextConfigItem>>,
    val filterFlow: StateFlow<List<LocalizedConfigItem>>
) {

    companion object ResourceStore {

        val firstCacheName = AppHelper.decodeString("", "")
        val secondCacheName = AppHelper.decodeString("", "")

        val classifyCacheName = AppHelper.decodeString("", "")

        val filterCacheName = AppHelper.decodeString("", "")
        val fifthCacheName = AppHelper.decodeString("", "")
        val sixthCacheName = AppHelper.decodeString("", "")

        val blushCacheName = AppHelper.decodeString("", "")
        val contactsCacheName = AppHelper.decodeString("", "")
        val contourCacheName = AppHelper.decodeString("", "")
        val browsCacheName = AppHelper.decodeString("", "")
        val lashCacheName = AppHelper.decodeString("", "")
        val linerCacheName = AppHelper.decodeString("", "")

        val pendingDownloads = arrayListOf<Any>()

        val filterRunning = AtomicBoolean()
        val classifyRunning = AtomicBoolean()
        val blushRunning = AtomicBoolean()
        val contourRunning = AtomicBoolean()
        val eyeLashRunning = AtomicBoolean()
        val browsRunning = AtomicBoolean()
        val linerRunning = AtomicBoolean()
        val contactsRunning = AtomicBoolean()
    }

	suspend fun refreshBlushConfig(): Boolean {
		if (!getCacheFile(blushCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.blushKey.value)
		}
		if (blushRunning.get()) {
			return false
		}
		blushRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.blushPath,
			getCacheFile("blush.json").absolutePath
		)
		blushRunning.set(false)
		return result
	}

	suspend fun refreshBrowsConfig(): Boolean {
		if (!getCacheFile(browsCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.browsKey.value)
		}
		if (browsRunning.get()) {
			return false
		}
		browsRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.eyeBrowsPath,
			getCacheFile("brows.json").absolutePath
		)
		browsRunning.set(false)
		return result
	}

	suspend fun refreshClassifyConfig(): Boolean {
		if (!getCacheFile(classifyCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.classifyKey.value)
		}
		if (classifyRunning.get()) {
			return false
		}
		classifyRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.classifyPath,
			getCacheFile("classify140.json").absolutePath
		)
		classifyRunning.set(false)
		return result
	}

	suspend fun refreshContactsConfig(): Boolean {
		if (!getCacheFile(contactsCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.contactsKey.value)
		}
		if (contactsRunning.get()) {
			return false
		}
		contactsRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.contactsPath,
			getCacheFile("contacts.json").absolutePath
		)
		contactsRunning.set(false)
		return result
	}

	suspend fun refreshContourConfig(): Boolean {
		if (!getCacheFile(contourCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.contourKey.value)
		}
		if (contourRunning.get()) {
			return false
		}
		contourRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.contourPath,
			getCacheFile("contour.json").absolutePath
		)
		contourRunning.set(false)
		return result
	}

	suspend fun refreshFilterConfig(): Boolean {
		if (!getCacheFile(filterCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.filterKey.value)
		}
		if (filterRunning.get()) {
			return false
		}
		filterRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.filterPath,
			getCacheFile("filter.json").absolutePath
		)
		filterRunning.set(false)
		return result
	}

	suspend fun refreshLashConfig(): Boolean {
		if (!getCacheFile(lashCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.lashKey.value)
		}
		if (eyeLashRunning.get()) {
			return false
		}
		eyeLashRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.eyeLashPath,
			getCacheFile("lash.json").absolutePath
		)
		eyeLashRunning.set(false)
		return result
	}

	suspend fun refreshLinerConfig(): Boolean {
		if (!getCacheFile(linerCacheName).exists()) {
			PrefsWriter.write(0, SettingsStore.defaultStore, SettingsStore.Keys.linerKey.value)
		}
		if (linerRunning.get()) {
			return false
		}
		linerRunning.set(true)
		val result = LookIconCache.downloadFile(
			ResourcePaths.eyeLinerPath,
			getCacheFile("liner.json").absolutePath
		)
		linerRunning.set(false)
		return result
	}

}
