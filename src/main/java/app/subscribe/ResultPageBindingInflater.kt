package app.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.AdapterResultPageBinding

class ResultPageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterResultPageBinding {
  override fun invoke(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    attachToRoot: Boolean
  ): AdapterResultPageBinding {
    return AdapterResultPageBinding.inflate(layoutInflater, viewGroup, attachToRoot)
  }

  companion object {
    val Instance = ResultPageBindingInflater()
  }
}
