package unnamed

import faceapp.photoeditor.face.vm.PortraitSelectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs a portrait request off the main thread; a newer request replaces the one still running. */
class TaskQueue(private val viewModel: PortraitSelectViewModel) {
    fun enqueue(request: PortraitRequest, scope: CoroutineScope, task: SelectResultTask) {
        viewModel.pendingJob?.cancel(null)
        viewModel.pendingJob = scope.launch(Dispatchers.IO) { task.run(this, request) }
    }
}
