package faceapp.photoeditor.face.activity.portrait

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun PortraitListActivity.initPortraitListCoroutine() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            vm.portraitListFlow.collect {
                allrole.clear()

                allrole.addAll(it)

                if (selectedRole == -1 || selectedTab == 0) {
                    allAdapter.submitList(allrole)
                } else {
                    forYouAdapter.submitList(
                        allrole.filter { item ->
                            item.role == selectedRole
                        }
                    )
                }
            }
        }
    }
}
