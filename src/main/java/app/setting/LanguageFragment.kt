package app.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.LocaleManager
import app.bitmap.ViewUtils
import app.check.ActivityCheck
import app.component.DialogLauncher
import app.guard.ActivityGuard
import app.lookup.SettingsStore
import app.lookup.SettingsStore.Keys
import app.picker.PickerViewModel
import app.portrait.listeners.MultiTypeItemClickHandler
import app.support.AppHelper
import faceapp.photoeditor.face.activity.MainActivity
import faceapp.photoeditor.face.databinding.FragmentLanguageBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.NoViewModel
import java.util.ArrayList

class LanguageFragment : CommonFragment<FragmentLanguageBinding, NoViewModel>(), View.OnClickListener {

    override val logTag =  AppHelper.decodeString("", "")

    var selectedIndex = 0

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding {
        return FragmentLanguageBinding.inflate(inflater, container, false)
    }

    override fun initArguments(savedInstanceState: Bundle?) {
        ActivityCheck.check(appActivity)
        ActivityGuard.check(appActivity)

        if (savedInstanceState != null) {
            navigateBack()
        } else {
            initData()
        }
    }

    override fun initData() {
        val languageArr = LocaleManager.supportedLanguages.toTypedArray()

        //get language from prefs
        val languageCode = SettingsStore.getString(Keys.getLanguageKey(), "")
        selectedIndex = languageArr.indexOf(languageCode)

        //recyclerView
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
            RecyclerView.VERTICAL, false)
        val dividerDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        ResourcesCompat.getDrawable(
            recyclerView.resources,
            faceapp.photoeditor.face.R.drawable.shape_divider_line,
            null
        )?.let { dividerDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerDecoration)

        //create adapter
        val datas = ArrayList<String>()
        datas.addAll(languageArr.toList())
        var adapter = LanguageAdapter(this, datas)
        adapter.onItemClickListener = MultiTypeItemClickHandler(this, 1)
        recyclerView.adapter = adapter

        recyclerView.scrollToPosition(selectedIndex)
    }

    override fun initListeners() {
        ViewUtils.setClickListeners(this, binding.ok,
            binding.back)
    }

    override fun onClick(v: View) {
        when(v.id) {
            binding.ok.id -> {
                activity?.let {
                    LocaleManager.wrapContext(it, selectedIndex)
                    LocaleManager.applyLocale(it, selectedIndex)

                    SettingsStore.put(Keys.languageChangedKey, true)

                    PickerViewModel.getInstance().cancelDetection()
                    //start mainActivity
                    val intent = Intent(it, MainActivity::class.java)
                    intent.putExtra(AppHelper.decodeString("", ""), true)
                    it.startActivity(intent)
                    it.finish()
                }
            }
            binding.back.id -> navigateBack()
        }
    }

    fun navigateBack(): Boolean {
        DialogLauncher.removeFragment(requireActivity() as? AppCompatActivity, LanguageFragment::class.java)
        return true
    }

    companion object
}
