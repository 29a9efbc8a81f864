package app.subscribe

import app.settings.ui.PrimaryHolder

class HolderFactoryA : () -> Any {
  override fun invoke(): Any {
    return PrimaryHolder()
  }

  companion object {
    val Instance = HolderFactoryA()
  }

}
