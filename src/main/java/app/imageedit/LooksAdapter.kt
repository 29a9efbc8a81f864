/*
 * Two list adapters of the looks page. LooksAdapter binds each look (a RenderParams) into a tile,
 * loads its icon with Glide and launches aiLooksBind in the lifecycle scope to show its download
 * state. LooksTabAdapter binds name pairs into tab labels. Both mark the chosen row by comparing
 * the bound position with a public index (selectedPosition, selectedTab), so the mark only moves
 * when the affected rows are bound again.
 */
package app.imageedit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.beauty.render.RenderParams
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.databinding.AdapterAiLooksBinding
import faceapp.photoeditor.face.databinding.AdapterAiLooksTabBinding
import kotlinx.coroutines.launch

/** The looks list: each tile shows the look's icon and name and, through [aiLooksBind], its download state. */
class LooksAdapter(private val scope: LifecycleCoroutineScope) : BaseAdapter() {
    /**
     * Index of the look that aiLooksBind is told is chosen; it marks the first tile until set.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(AiLooksInflater.inflate(LayoutInflater.from(context), parent, false) as AdapterAiLooksBinding)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item returns early and leaves the recycled holder showing whatever it was last
        // bound to.
        val look = item as RenderParams? ?: return
        val viewHolder = holder as BindingViewHolder<AdapterAiLooksBinding>
        viewHolder.binding.tvTitle.text = look.label ?: ""
        viewHolder.binding.tvTitle.post(androidx.activity.h_2(viewHolder, 21))
        Glide.with(viewHolder.binding.ivIcon).load(look.imagePath).into(viewHolder.binding.ivIcon)
        // The selected flag is computed at bind time from selectedPosition and handed to
        // aiLooksBind, which runs in the lifecycle scope.
        scope.launch { aiLooksBind(look, viewHolder, position == selectedPosition, null) }
    }
}

/** The tabs of a look: each item is a pair of the tab's name and the title it shows above the list. */
class LooksTabAdapter : BaseAdapter() {
    var selectedTab = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(AiLooksTabBindingInflater(LayoutInflater.from(context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Only a null item returns early; the first text is shown here and the second is not read
        // by this adapter.
        val tab = item as Pair<String, String>? ?: return
        val binding = (holder as BindingViewHolder<AdapterAiLooksTabBinding>).binding
        binding.aiLooksTabText.text = tab.first
        // The label's selected state is true for the tab at selectedTab only, so that tab alone is
        // drawn as chosen.
        binding.aiLooksTabText.isSelected = position == selectedTab
    }
}
