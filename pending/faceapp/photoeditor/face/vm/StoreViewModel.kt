package faceapp.photoeditor.face.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import app.store.neural.LottieDownloadManager
import util.produceInScope

class StoreViewModel(application: Application) : BaseViewModel(application) {
    init {
        LottieDownloadManager.ResourceStore.getInstance().run {
            catalogFlow.produceInScope(this@StoreViewModel.viewModelScope, SharingStarted.Eagerly)
            categoryFlow.produceInScope(this@StoreViewModel.viewModelScope, SharingStarted.Eagerly)
            downloadFlow.produceInScope(this@StoreViewModel.viewModelScope, SharingStarted.Eagerly)
            progressFlow.produceInScope(this@StoreViewModel.viewModelScope, SharingStarted.Eagerly)
            statusFlow.produceInScope(this@StoreViewModel.viewModelScope, SharingStarted.Eagerly)
        }
    }
}
