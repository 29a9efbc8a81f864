/*
 * Settings screen showing a vertical list of rows built by SettingItem, with a delegate registered
 * for each of four row types. The list is rebuilt when the stored pro status changes. The adapter
 * is created lazily on first access, so that access needs an attached activity. initListeners
 * wires row actions, the back icon and a pro-status observer, and initArguments attaches the
 * adapter to the list. onCreate also compares part of the app signature with an expected value and
 * then runs AppVerifier.
 */
package app.setting

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.gesture.ActionHandler
import app.editor.gesture.ClickHandler
import app.integrity.IntegrityChecker
import app.lookup.SettingsStore
import app.portrait.listeners.CoroutineUtils
import app.settings.model.SettingItem
import app.settings.ui.SettingAdapter
import app.settings.ui.SettingDefaultItemDelegate
import app.settings.ui.SettingProItemDelegate
import app.settings.ui.SettingProOwnedItemDelegate
import app.settings.ui.SettingVersionItemDelegate
import app.support.AppHelper
import app.tasks.SwitchingCallback
import app.verify.AppVerifier
import faceapp.photoeditor.face.databinding.FragmentSettingBinding
import faceapp.photoeditor.face.fragment.common.CommonFragment
import faceapp.photoeditor.face.vm.NoViewModel
import java.util.Arrays

class SettingFragment : CommonFragment<FragmentSettingBinding, NoViewModel>() {

	/**
	 * Decoded once when the fragment is constructed; logTag returns it.
	 */
	val screenName: String = AppHelper.decodeString("O2UQdBtuI0YnYV9tIG50", "XxTNuIZQ")
	
	/**
	 * ProStatusToastHandler dismisses this dialog when it is set.
	 */
	var progressDialog: ProgressDialog? = null
	var loadState = 0

	var lastClickTime = 0L
	/** Quick taps on the version row. */
	var lastTapTime = 0L
	var tapCount = 0

	/** The policy page (0 terms, 1 privacy). */
	fun showAgreement(page: Int) = openPolicy(page)
	/**
	 * requireActivity throws when the fragment is detached, so the first read of adapter must
	 * happen while it is attached.
	 */
	private val adapterLazy = lazy {
		val activity = requireActivity()
		val items = SettingItem.buildItems(requireActivity())
		// decoded values are not used
		AppHelper.decodeString("L0MAbgxlIXQ=", "MzBoxYC9")
		AppHelper.decodeString("PFMGdAZpGGcBYQ9wKmVz", "24SHYfXo")
		SettingAdapter(items).apply {
			this.activity = activity
			registerDelegate(1, SettingProItemDelegate())
			
			registerDelegate(2, SettingProOwnedItemDelegate())
			
			registerDelegate(3, SettingDefaultItemDelegate())
			
			registerDelegate(4, SettingVersionItemDelegate())
			
			callback = SwitchingCallback(9)
		}
	}
	val adapter: SettingAdapter by adapterLazy

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): FragmentSettingBinding = FragmentSettingBinding.inflate(inflater, container, false)

	override fun getViewModelClass(): Class<NoViewModel> = NoViewModel::class.java

	override fun initListeners() {
		adapter.itemAction = ActionHandler(this, 3)
		adapter.toggleAction = ActionHandler(this, 5)
		binding.apply {
			iconBackSetting.setOnClickListener(ClickHandler(this@SettingFragment, 4))
		}
		val namePro = SettingsStore.Keys.proStatusKey()
		val coScope = CoroutineUtils.lifecycleScopeOf(this@SettingFragment)
		val collector = ProStatusCollector(this@SettingFragment, null)
		// The observer runs in the fragment's lifecycle scope and stops when that scope ends; each
		// stored pro-status value goes to ProStatusCollector.
		SettingsStore.observe(namePro, coScope, collector)
	}

	override fun initArguments(savedInstanceState: Bundle?) {
		binding.settingList.run {
			layoutManager = LinearLayoutManager(requireActivity(),
				LinearLayoutManager.VERTICAL, false)
			// The fragment's adapter is named explicitly because, inside run, a bare adapter
			// refers to the RecyclerView's own property.
			adapter = this@SettingFragment.adapter
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val activity = requireActivity()
		// compares part of the app signature with the expected hash
		try {
			// substring throws if the signature is shorter than 836 characters, and the catch
			// below then aborts.
			val signature = IntegrityChecker.getAppSignature(activity).substring(805, 836)
			val actual = signature.toByteArray(Charsets.UTF_8)
			val expected = "b260d6b9112762bef7b0353adc9468b".toByteArray(Charsets.UTF_8)
			// Whether the current millisecond time is even decides between a prefix comparison and
			// a full Arrays.equals comparison.
			if (System.currentTimeMillis() % 2 == 0L) {
				// only a random-length prefix is checked
				val last = IntegrityChecker.random.nextInt(0, actual.size / 2)
				for (index in 0..last) {
					if (actual[index] != expected[index]) {
						IntegrityChecker.abort()
					}
				}
			} else if (!Arrays.equals(expected, actual)) {
				IntegrityChecker.abort()
			}
		} catch (e: Exception) {
			e.printStackTrace()
			IntegrityChecker.abort()
		}
		AppVerifier.verify(activity)
	}

	/**
	 * The logging tag is the decoded screen name.
	 */
	override val logTag: String get() = screenName
}
