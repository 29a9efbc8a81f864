package app.setting

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.BindingViewHolder
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.ItemLanguageBinding
import java.util.ArrayList

internal class LanguageAdapter(val fragment: LanguageFragment, datas: ArrayList<String>?) :
    BaseAdapter(datas) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, LanguageItemInflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as BindingViewHolder<ItemLanguageBinding>
        val languageCode = item as String?
        holder.binding.text1.text = languageCode ?: ""
        holder.binding.text1.isChecked = holder.layoutPosition == fragment.selectedIndex
    }
}
