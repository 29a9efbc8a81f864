package analytics

/** The analytics events, under the name the wrinkle page logs them with. */
typealias Analytics2 = app.analytics.Analytics
