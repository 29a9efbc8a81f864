package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.listeners.RouterClickListener
import app.portrait.listeners.ActionDispatcher
import app.settings.ui.FaqAdapter
import app.support.AppHelper
import app.settings.model.QaItem
import faceapp.photoeditor.face.databinding.FragmentQaBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.NoViewModel

class QaFragment : CommonFragment<FragmentQaBinding, NoViewModel>() {
    val adapter: FaqAdapter by lazy {
        // Entries hold string and drawable resource ids
        val dataArray = arrayListOf(
            QaItem(2131755275, 2131755274, 0, 0, 0, 0, 0, 0, 0),
            QaItem(2131755281, 2131755278, 2131231055, 2131755279, 2131231056, 2131755280, 2131231057, 0, 0),
            QaItem(2131755271, 2131755268, 2131231055, 2131755269, 0, 2131755270, 2131231052, 2131231053, 2131231054),
            QaItem(2131755267, 2131755266, 2131231050, 0, 2131231051, 0, 0, 0, 0),
            QaItem(2131755273, 2131755272, 0, 0, 0, 0, 0, 0, 0),
            QaItem(2131755277, 2131755276, 0, 0, 0, 0, 0, 0, 0)
        )
        FaqAdapter(dataArray)
    }

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun initListeners() {
        binding.ivBackQa.setOnClickListener(RouterClickListener(this,4))
        adapter.onItemClickListener = ActionDispatcher(this,1)
    }

    override fun initArguments(savedInstanceState: Bundle?) {
        binding.rvQa.adapter = adapter
        binding.rvQa.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private val tag: String = AppHelper.decodeString("","")
    override val logTag: String get() = tag

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQaBinding {
        return FragmentQaBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
