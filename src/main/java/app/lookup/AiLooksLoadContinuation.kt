/*
 * Produces the AI looks list in one pass: take the downloaded JSON when its file exists, else the
 * packed asset, then parse it. Item objects the running version supports are kept, ordered by tab
 * order and converted with PhotoUtils.buildFilterItems. dataSource is consulted only for the
 * current version. Any exception on the way yields an empty list with the source flag as it stood.
 */
package app.lookup

import app.bitmap.FileShareUtils
import app.config.Profile
import app.beauty.render.RenderParams
import app.photo.util.PhotoUtils
import app.store.neural.LottieDownloadManager
import org.json.JSONObject

/**
 * Body of LocalStoreDataSource.loadAiLooksList.
 * Loads AI looks data from downloaded storage or the bundled asset,
 * records the data version, filters items by version, sorts by order.
 * The first value of the result tells whether the bundled asset was used.
 */
internal class AiLooksLoadContinuation(
    private val dataSource: LocalStoreDataSource
) : Function0<Pair<Boolean, List<RenderParams?>>> {

    override fun invoke(): Pair<Boolean, List<RenderParams?>> {
        val empty = emptyList<RenderParams?>()
        var useLocal = false
        var jsonText: String? = null
        val profiles = ArrayList<Profile>()

        try {
            val remoteFile = LottieDownloadManager.ResourceStore.getFile("ai_looks.json")

            if (remoteFile.exists()) {
                jsonText = PhotoUtils.readFileAsString(remoteFile, "utf-8")
            } else {
                // Set before the asset is opened, so a missing or unreadable asset still returns
                // true alongside the empty list.
                useLocal = true
                jsonText = PhotoUtils.readStreamToString(
                    FileShareUtils.getAppContext().getAssets().open("ai_looks.json"),
                    "utf-8"
                )
            }

            if (jsonText == null) {
                return Pair(useLocal, empty)
            }

            val root = JSONObject(jsonText)

            // The version is stored before the items array is read, so a file without a valid
            // items array still updates it; optInt gives 0 when version is absent or not a number.
            val key = SettingsStore.Keys.aiLooksVersionKey.value
            val remoteVersion = root.optInt("version")
            SettingsStore.put(key, remoteVersion)

            val items = root.getJSONArray("items")
            val itemCount = items.length()
            profiles.clear()

            for (i in 0 until itemCount) {
                val obj = items.optJSONObject(i)
                if (obj != null) {
                    val profile = Profile(obj)
                    if (dataSource.getCurrentVersion() >= profile.getStartVersion()) {
                        profiles.add(profile)
                    }
                }
            }

            // Ascending tab order; sortWith is stable, so equal orders keep file order, and with
            // kind 0 SelectorComparatorC returns the lambda's result unchanged.
            profiles.sortWith(SelectorComparatorC({ lhs: Any?, rhs: Any? ->
                val pa = lhs as Profile
                val pb = rhs as Profile
                val result = pa.getOrderInTab().compareTo(pb.getOrderInTab())
                result
            }, 0))

            // Receives a copy of the sorted list; its return value is what the caller gets.
            val wrappedList = PhotoUtils.buildFilterItems(
                FileShareUtils.getAppContext(),
                ArrayList(profiles)
            )

            return Pair(useLocal, wrappedList)

        } catch (e1: Exception) {
            e1.printStackTrace()
            return Pair(useLocal, empty)
        }
    }
}
