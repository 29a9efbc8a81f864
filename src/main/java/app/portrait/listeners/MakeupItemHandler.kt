package app.portrait.listeners

/** The makeup page's tab click (kind 2) is the shared item click handler's. */
typealias MakeupItemHandler = MultiTypeItemClickHandler
