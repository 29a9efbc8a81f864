package app.analytics

/** The analytics page types, under the name the makeup page uses. */
typealias EventCategory = PageType
