package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.settings.ui.BindingViewHolder
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewInflater
import faceapp.photoeditor.face.activity.portrait.loadPreviewBitmapCoroutine
import faceapp.photoeditor.face.databinding.AdapterPortraitPreviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The preview pager: one page per picture path, the picture decoded off the main thread. */
class PortraitPreviewAdapter(private val activity: PortraitPreviewActivity) :
    RecyclerView.Adapter<BindingViewHolder<AdapterPortraitPreviewBinding>>() {

    private var items: List<String> = emptyList()

    fun setItems(paths: ArrayList<String>) {
        items = paths
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<AdapterPortraitPreviewBinding> =
        BindingViewHolder<AdapterPortraitPreviewBinding>(parent, PortraitPreviewInflater)

    override fun onBindViewHolder(holder: BindingViewHolder<AdapterPortraitPreviewBinding>, position: Int) {
        val path = items[position]
        activity.lifecycleScope.launch(Dispatchers.IO) { loadPreviewBitmapCoroutine(path, holder) }
    }
}
