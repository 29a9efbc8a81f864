package faceapp.photoeditor.face.activity.portrait

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun PortraitListActivity.initPortraitListCoroutine() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            vm.portraitFlow.collect {
                portraitItems.clear()

                portraitItems.addAll(it)

                if (selectedRole == -1 || selectedTab == 0) {
                    allAdapter.submitList(portraitItems)
                } else {
                    forYouAdapter.submitList(
                        portraitItems.filter { item ->
                            item.subType == selectedRole
                        }
                    )
                }
            }
        }
    }
}
