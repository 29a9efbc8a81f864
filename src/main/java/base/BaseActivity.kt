package base

import androidx.viewbinding.ViewBinding
import faceapp.photoeditor.face.vm.BaseViewModel

/** The screens' base is the project's BaseActivity (binding first, then view model). */
typealias BaseActivity<T, M> = faceapp.photoeditor.face.activity.BaseActivity<T, M>

/** The screen's binding, as the screen code reads it. */
fun <T : ViewBinding, M : BaseViewModel> BaseActivity<T, M>.getVb(): T = vb

/** The screen's view model, as the screen code reads it. */
fun <T : ViewBinding, M : BaseViewModel> BaseActivity<T, M>.getVm(): M = vm
