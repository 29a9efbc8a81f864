package app.imageedit

/**
 * ImageWrinkleFragment.InitWrinkleCoroutine()
 */
internal suspend fun ImageWrinkleFragment.InitWrinkleCoroutine() = loadWrinkleData()
