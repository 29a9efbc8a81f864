package faceapp.photoeditor.face.vm

import android.app.Application
import app.portrait.listeners.CoroutineUtils
import app.flow.AssetReader
import kotlinx.coroutines.flow.SharingStarted
import app.store.neural.ResourceStore

class PortraitListViewModel(application: Application) : BaseViewModel(application) {
    val portraitFlow = AssetReader.produceInScope(
        ResourceStore.getInstance().portraitList,
        CoroutineUtils.viewModelScope(this),
        SharingStarted.Eagerly
    )
}
