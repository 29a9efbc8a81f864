package app.lookup

/** The lists of the store as loaded from its local files. */
typealias DataRepository = LocalStoreDataSource
