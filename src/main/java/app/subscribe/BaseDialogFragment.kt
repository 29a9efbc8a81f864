package app.subscribe

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.component.DialogLauncher
import app.component.FragmentNavigator
import app.dialog2.RemoveLoadingDialog
import app.face.coroutines.FormatArgs
import app.guard.ActivityGuard
import app.integrity.getObscureData
import app.media.Logger
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.vm.BaseViewModel

abstract class BaseDialogFragment<T : ViewBinding, M : BaseViewModel> : DialogFragment(),
  Observer<FormatArgs>, DialogInterface.OnKeyListener {
  lateinit var binding: T
  lateinit var appActivity: AppCompatActivity
  val appContext = App.appContext
  val viewModel by lazy {
    if (this is RemoveLoadingDialog) {
      ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory)
        .get(getViewModelClass())
    } else {
      ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(getViewModelClass())
    }
  }

  open val isCompactLayout: Boolean get() = this is RemoveLoadingDialog
  open val isWideLayout: Boolean get() = this is RemoveLoadingDialog


  abstract fun getViewModelClass(): Class<M>

  open fun initView(savedInstanceState: Bundle?) {}

  open fun initData() {}

  open fun initListener() {}

  fun dismissSafely() {
    try {
      dismissAllowingStateLoss()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun dismissPaywall() {
    if (isAdded) {
      val paywall =
        FragmentNavigator.findByClass(parentFragmentManager, SubscribeProFragment2::class.java)
      if (paywall != null && paywall.isVisible) {
        DialogLauncher.removeFragmentFromManager(parentFragmentManager, SubscribeProFragment2::class.java)
      }
    }
  }

  /** Shows the dialog, as [showSafely] does (the name the result screens call). */
  fun showDialog(fragmentManager: FragmentManager?) = showSafely(fragmentManager)

  fun showSafely(fragmentManager: FragmentManager?) {
    try {
      show(fragmentManager!!, logTag)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  final override fun onAttach(context: Context) {
    super.onAttach(context)
    appActivity = activity as AppCompatActivity
    Logger.log("BaseDialogFragment", "attach to $logTag")
  }

  final override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = createBinding(inflater, container)
    viewModel.proData.observe(viewLifecycleOwner, this)
    return binding.root
  }


  final override fun onDestroy() {
    super.onDestroy()
    Logger.log(logTag, "onDestroy")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    Logger.log(logTag, "onDestroyView")
  }

  final override fun onResume() {
    super.onResume()
    val window = dialog?.window
    if (window != null) {
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    setStyle(STYLE_NO_FRAME, android.R.style.Theme)
  }

  final override fun onStart() {
    super.onStart()

    dialog?.let {
      it.window!!
        .setLayout(
          if (isWideLayout) {
            MATCH_PARENT
          } else {
            WRAP_CONTENT
          },
          if (isCompactLayout) {
            MATCH_PARENT
          } else {
            WRAP_CONTENT
          }
        )
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.isClickable = true
    Analytics.logScreen(requireContext(), logTag)
    Logger.log(logTag, "onViewCreated: savedInstanceState=$savedInstanceState")
    initView(savedInstanceState)
    initData()
    initListener()
  }

  abstract val logTag: String

  abstract fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): T

  final override fun onChanged(value: FormatArgs) {}


  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
      if (event.action == KeyEvent.ACTION_DOWN) {
        dismissPaywall()
      }
    }
    return true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    var activity = appActivity
    getObscureData(activity)
    // Integrity check on data read from the activity
    try {
      val data = ActivityGuard.read(activity)
      val substring = data.substring(1578, 1578 + 31)
      val dataBytes = substring.toByteArray(Charsets.UTF_8)
      val referenceBytes = "".toByteArray()
      var result = 0
      val time = System.currentTimeMillis()

      if (time % 2L == 0L) {
        val random = ActivityGuard.random.nextInt(0, dataBytes.size / 2)

        for (i in 0..random) {
          // XOR-accumulate differences
          result = result or (dataBytes[i].toInt() xor referenceBytes[i].toInt())
        }
        if (result != 0) {
          ActivityGuard.fail()
          throw NullPointerException()
        }
      } else {
        if (!referenceBytes.contentEquals(dataBytes)) {
          ActivityGuard.fail()
          throw NullPointerException()
        }
      }

    } catch (e: Exception) {
      e.printStackTrace()
      ActivityGuard.fail()
      throw NullPointerException()
    }

    dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
    return dialog
  }
}
