package app.link

/**
 * What the rating dialog opens and how it behaves: the store page (url, opened in packageName's
 * app when set) and the dialog's options.
 */
class LinkInfo {
    var url: String = ""
    var packageName: String = ""
    var showStoreLogo = true
    var alwaysShowStore = false
    var canceledOnTouchOutside = false
    var autoOpenOnFiveStars = false
}
