package analytics

/** The analytics of the app's own pages: app.analytics. */
typealias FbAnalytics = app.analytics.Analytics

typealias PageType = app.analytics.PageType
