package app.store.neural

import androidx.activity.h_2
import app.beauty.render.RenderParams
import app.config.ConfigItem
import app.config.LocalizedConfigItem
import app.config.PortraitGroupBean
import app.config.Status
import app.config.StoreFilterBean
import app.config.TextConfigItem
import app.config.Ticket
import app.filter.FilterGroup
import app.lookup.AiLooksLoadContinuation
import app.lookup.ClassifyListLoadContinuation
import app.lookup.DataRepository
import app.lookup.FilterListLoadContinuation
import app.lookup.HomePromoListLoadContinuation
import app.lookup.HomeTrendingListLoader
import app.lookup.LottieListLoader
import app.lookup.PaintListLoader
import app.lookup.PortraitListLoader
import app.makeup.MakeupPresetData
import app.portrait.PortraitModelDownloader
import app.portrait.PortraitModelRegistry
import app.security.StringCipher
import app.support.AppContextHolder
import app.support.AppHelper
import app.tabs.LipsItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class LottieDownloadManager {

    val version: Int = AppHelper.getVersionCode(AppContextHolder.context)

    // Each list first emits the stored data and, if the stored data is valid and an update
    // was applied, reloads and emits the refreshed data.
    val bannerItems: Flow<List<StoreFilterBean>> = flow {
        val local = withContext(Dispatchers.IO, ClassifyListLoadContinuation(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updateClassifyList()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, ClassifyListLoadContinuation(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val filtersFlow: Flow<List<FilterGroup>> = flow {
        val local = withContext(Dispatchers.IO, FilterListLoadContinuation(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updateFilterList()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, FilterListLoadContinuation(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val kItems: Flow<List<Ticket>> = flow {
        val result = dataRepository().loadNeuralModels()
        if (result.first) {
            // Models of type 4 and 5 are left out of the update
            val models = result.second.filter { !listOf(4, 5).contains(it.type) }
            updateNeuralModels(models)
        }
        emit(result.second)
    }.flowOn(Dispatchers.IO).conflate()

    val articleEntries: Flow<List<MakeupPresetData>> = flow {
        val local = dataRepository().loadMakeupModels()
        makeupModels.clear()
        makeupModels.addAll(local.second)
        makeupExtraModels.clear()
        makeupExtraModels.addAll(local.third)
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (updateMakeupModels()) {
            val remote = dataRepository().loadMakeupModels()
            makeupModels.clear()
            makeupModels.addAll(remote.second)
            makeupExtraModels.clear()
            makeupExtraModels.addAll(remote.third)
            emit(remote.second)
        }
    }.flowOn(Dispatchers.IO).conflate()

    val frameItems: Flow<List<LipsItemData>> = flow {
        val local = dataRepository().loadLipsModels()
        lipsModels.clear()
        lipsModels.addAll(local.second)
        lipsExtraModels.clear()
        lipsExtraModels.addAll(local.third)
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (updateMakeupModels()) {
            val remote = dataRepository().loadLipsModels()
            lipsModels.clear()
            lipsModels.addAll(remote.second)
            lipsExtraModels.clear()
            lipsExtraModels.addAll(remote.third)
            emit(remote.second)
        }
    }.flowOn(Dispatchers.IO).conflate()

    val aiLooksModelFlow: Flow<List<RenderParams>> = flow {
        val local = withContext(Dispatchers.IO, AiLooksLoadContinuation(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updateAiLooksModels()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, AiLooksLoadContinuation(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val effectList: Flow<List<Status>> = flow {
        val local = withContext(Dispatchers.IO, PaintListLoader(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updatePaintModels()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, PaintListLoader(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val cloudFileItems: Flow<List<PortraitGroupBean>> = flow {
        var result = withContext(Dispatchers.IO, PortraitListLoader(dataRepository(), null))
        emit(result.second)
        if (result.first && updatePortraitModels()) {
            result = withContext(Dispatchers.IO, PortraitListLoader(dataRepository(), null))
            emit(result.second)
        }
        // Register the models of the last emitted list and queue them
        val modelIds = result.second.map { it.modelId }
        val registered = PortraitModelRegistry.modelIds
        registered.addAll(modelIds)
        PortraitModelDownloader.prepare(registered)
        val key = StringCipher.decode("", "")
        val callback = PortraitModelDownloader.callback
        val queue = PortraitModelDownloader.queue
        queue.enqueue(key, registered, callback)
        queue.post(h_2(queue, 3))
    }.flowOn(Dispatchers.IO).conflate()

    val hItems: Flow<List<TextConfigItem>> = flow {
        val local = withContext(Dispatchers.IO, HomeTrendingListLoader(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updateTrendingList()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, HomeTrendingListLoader(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val cookieEntries: Flow<List<ConfigItem>> = flow {
        val local = withContext(Dispatchers.IO, LottieListLoader(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updateLottieList()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, LottieListLoader(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    val filterFlow: Flow<List<LocalizedConfigItem>> = flow {
        val local = withContext(Dispatchers.IO, HomePromoListLoadContinuation(dataRepository(), null))
        emit(local.second)
        if (!local.first) {
            return@flow
        }
        if (!updatePromoList()) {
            return@flow
        }
        val remote = withContext(Dispatchers.IO, HomePromoListLoadContinuation(dataRepository(), null))
        emit(remote.second)
    }.flowOn(Dispatchers.IO).conflate()

    // Lazily creates the shared repository with double-checked locking
    private fun dataRepository(): DataRepository =
        DataRepository.instance ?: synchronized(DataRepository::class.java) {
            DataRepository.instance ?: DataRepository().also { DataRepository.instance = it }
        }

    companion object CloudFileStore {
        val classifyConfigKey: String = StringCipher.decode("", "")
        val filterConfigKey: String = StringCipher.decode("", "")
        val lottieConfigKey: String = StringCipher.decode("", "")
        val makeupConfigKey: String = StringCipher.decode("", "")
        val paintConfigKey: String = StringCipher.decode("", "")
        val portraitConfigKey: String = StringCipher.decode("", "")
        val promoConfigKey: String = StringCipher.decode("", "")
        val trendingConfigKey: String = StringCipher.decode("", "")
        val initialized = AtomicBoolean(false)
        val isRefreshing: AtomicBoolean
        val browsRunning: AtomicBoolean
        val cachedItems: ArrayList<Any>
        val makeupModels: ArrayList<MakeupPresetData>
        val makeupExtraModels: ArrayList<Any>
        val lipsExtraModels: ArrayList<Any>
        val lipsModels: ArrayList<LipsItemData>
    }
}
