package app.widget

/** The magnifier's brush view, which fades out when the magnifier closes. */
typealias FadingView = app.removal.BrushBaseView
