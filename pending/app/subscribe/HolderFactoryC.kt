package app.subscribe

import app.settings.ui.TertiaryHolder

class HolderFactoryC : () -> Any {
  override fun invoke(): Any {
    return TertiaryHolder()
  }

  companion object {
    val Instance = HolderFactoryC()
  }
}
