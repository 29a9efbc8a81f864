/*
 * Loads the trending and then the promo sections for the gallery, running each repository call on
 * Dispatchers.IO. Each result's second value is emitted to its flow. When the result's first value
 * is true and the store's matching prepare call agrees, that section is loaded and emitted a
 * second time. Collectors may therefore see two values for a section.
 */
package app.face.coroutines

import faceapp.photoeditor.face.vm.GalleryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lookup.DataRepository
import app.store.neural.LottieDownloadManager

suspend fun CoroutineScope.loadHomeData(viewModel: GalleryViewModel) {
    // A missing shared repository is created and stored, so later calls reuse it.
    val repo = DataRepository.instance ?: DataRepository().also { DataRepository.instance = it }

    // Each section loads once, and loads again only when the first result asks for it and the store agrees
    run {
        val result = withContext(Dispatchers.IO) { repo.loadTrending() }
        viewModel.trendingFlow.emit(result.second)
        // A false first value ends this section after one emission.
        if (!result.first) return@run
        if (!LottieDownloadManager.ResourceStore.get().prepareTrending()) return@run
        val retry = withContext(Dispatchers.IO) { repo.loadTrending() }
        viewModel.trendingFlow.emit(retry.second)
    }

    // Promo loading starts only after trending, including any reload, has finished.
    run {
        val result = withContext(Dispatchers.IO) { repo.loadPromo() }
        viewModel.promoFlow.emit(result.second)
        if (!result.first) return@run
        if (!LottieDownloadManager.ResourceStore.get().preparePromo()) return@run
        val retry = withContext(Dispatchers.IO) { repo.loadPromo() }
        viewModel.promoFlow.emit(retry.second)
    }
}
