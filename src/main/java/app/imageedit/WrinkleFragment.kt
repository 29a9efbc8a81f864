package app.imageedit

/** The wrinkle page under the name its animation listener (ViewAnimUpdater type 1) uses. */
typealias WrinkleFragment = ImageWrinkleFragment
