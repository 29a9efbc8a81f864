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

abstract class BaseBindingFragment<T : ViewBinding, M : BaseViewModel> : Fragment(),
  Observer<FormatArgs> {

  val appContext = App.getAppContext()
  val viewModel by lazy {
    if (shouldUseActivityViewModel())
      ViewModelProvider(q0().viewModelStore, q0().defaultViewModelProviderFactory)
        .get(viewModelClass)
    else
      ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
        .get(viewModelClass)
  }

  lateinit var appActivity: AppCompatActivity

  abstract val viewModelClass: Class<M>

  lateinit var vb: T

  open fun shouldUseActivityViewModel() = false

  abstract val logTag: String

  abstract fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): T

  override fun onChanged(value: FormatArgs) {}

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    appActivity = B() as AppCompatActivity
    Logger.log("BaseFragment", "attach to $logTag")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    vb = createBinding(inflater, container)
    viewModel.f.d(M(), this)
    return vb.root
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
    Analytics.logScreen(D(), logTag)
    Logger.log(logTag, "onViewCreated: savedInstanceState=$savedInstanceState")
  }


}
