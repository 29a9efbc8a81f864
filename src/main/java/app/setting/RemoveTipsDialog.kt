/*
 * Fragment that lists removable-tip entries. initArguments attaches a RemoveTipsAdapter with a
 * vertical layout, then starts TipsLoaderJob on the IO dispatcher; its collector filters each
 * emission and submits it on Main. Collection runs in the fragment's lifecycleScope.
 */
package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.click.BackClickListener
import app.support.AppHelper
import faceapp.photoeditor.face.databinding.DialogRemoveTipsBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.NoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveTipsDialog : CommonFragment<DialogRemoveTipsBinding, NoViewModel>() {
    /**
     * Decoded once per instance and returned by logTag.
     */
    private val fragmentTag = AppHelper.decodeString("OmUJbwRlEGklc3xpJGxdZw==", "fTBsGNtz")

    companion object;

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRemoveTipsBinding {
        return DialogRemoveTipsBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun initListeners() {
        binding.iconBackTips.setOnClickListener(BackClickListener(this, 3))
    }

    override fun initArguments(savedInstanceState: Bundle?) {
        // This adapter exists before loading starts and is the same instance the loader later
        // submits to.
        val adapter = RemoveTipsAdapter(0)
        binding.rvRemoveTips.adapter = adapter
        binding.rvRemoveTips.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        val componentActivity = this.context
        // When the context is not an AppCompatActivity, no loading starts and the list stays
        // empty.
        if (componentActivity is AppCompatActivity) {
            // Tied to the fragment's lifecycle scope, so collection stops when this fragment
            // closes.
            this@RemoveTipsDialog.lifecycleScope.launch(Dispatchers.IO) {
                TipsLoaderJob(adapter, this@RemoveTipsDialog).run()
            }
        }
    }

    override val logTag: String
        get() = fragmentTag
}
