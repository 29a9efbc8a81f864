package app.image

/** A body tool of the body page's lists. */
typealias BodyItem = app.imageedit.EditItem
