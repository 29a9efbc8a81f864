package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ViewUtils
import app.settings.ui.BindingViewHolder
import app.settings.ui.ShareAdapter
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.activity.portrait.ResultPageInflater
import faceapp.photoeditor.face.databinding.AdapterResultPageBinding

/**
 * The result screen's content on the screen's own views: the results as pages (a tap opens the
 * preview), "n/count" over them, back and home, the share targets and, without the pro version, the
 * ad space. The results are saved to the gallery as the screen opens; sharing waits for that.
 */
object PortraitResultContent {
    @JvmStatic
    fun render(
        paths: List<String>,
        faceIds: List<Int>,
        isPro: Boolean,
        onPageChanged: (Int) -> Unit,
        onBack: () -> Any?,
        onHome: () -> Any?,
        onSave: () -> Any?,
        onShare: (Int) -> Unit,
        onPreview: (Int) -> Unit,
        composer: UiComposer,
        changed: Int
    ) {
        val activity = (onBack as ResultAction).activity
        val binding = activity.vb
        binding.viewPager.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        if (binding.viewPager.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(binding.viewPager)
        binding.viewPager.adapter = object : BaseAdapter(paths) {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                BindingViewHolder<AdapterResultPageBinding>(parent, ResultPageInflater)

            @Suppress("UNCHECKED_CAST")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
                val page = (holder as BindingViewHolder<AdapterResultPageBinding>).binding
                Glide.with(page.ivResultPage).load(item as String).into(page.ivResultPage)
            }
        }.apply {
            onItemClickListener = object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = onPreview(position)
            }
        }
        binding.imageCount.text = if (paths.isEmpty()) "" else "1/${paths.size}"
        binding.viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page >= 0) {
                    binding.imageCount.text = "${page + 1}/${paths.size}"
                    onPageChanged(page)
                }
            }
        })
        binding.iconBack.setOnClickListener { onBack() }
        binding.iconHome.setOnClickListener { onHome() }
        val share = activity.shareAdapter.value as ShareAdapter
        share.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = onShare(position)
        }
        binding.rvShare.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvShare.adapter = share
        ViewUtils.setVisibleOrGone(binding.layoutAdContainer, !isPro)
        if (activity.savedPaths.isEmpty()) {
            share.enabled = false
            onSave()
        }
    }
}
