package app.subscribe

import app.settings.ui.SecondaryHolder

class HolderFactoryB : () -> Any {
  override fun invoke(): Any {
    return SecondaryHolder()
  }

  companion object {
    val Instance = HolderFactoryB()
  }

}
