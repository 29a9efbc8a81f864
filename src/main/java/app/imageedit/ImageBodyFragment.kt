package app.imageedit

/** The body page under the name its save pieces use. */
typealias ImageBodyFragment = BodyEditFragment

/** The body page's save results, under the name the page uses. */
internal typealias EditStateCollector = BodyResultCollector
