package app.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.face.coroutines.FormatArgs
import app.media.Logger
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.vm.BaseViewModel

abstract class BaseBindingFragment<T : ViewBinding, M : BaseViewModel> : unnamed.BaseFragment(),
  Observer<FormatArgs> {

  val appContext = App.appContext
  val viewModel by lazy {
    if (shouldUseActivityViewModel())
      ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory)
        .get(getViewModelClass())
    else
      ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
        .get(getViewModelClass())
  }

  lateinit var appActivity: AppCompatActivity

  abstract fun getViewModelClass(): Class<M>

  lateinit var binding: T

  open fun shouldUseActivityViewModel() = false

  abstract val logTag: String

  abstract fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): T

  override fun onChanged(value: FormatArgs) {}

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    appActivity = activity as AppCompatActivity
    Logger.log("BaseFragment", "attach to $logTag")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = createBinding(inflater, container)
    viewModel.proData.observe(viewLifecycleOwner, this)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    Logger.log(logTag, "onDestroy")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewModel.javaClass
    Logger.log(logTag, "onDestroyView")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.isClickable = true
    Analytics.logScreen(requireContext(), logTag)
    Logger.log(logTag, "onViewCreated: savedInstanceState=$savedInstanceState")
  }


}
