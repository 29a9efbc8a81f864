package unnamed

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import faceapp.photoeditor.face.activity.PolicyActivity

/** The object the policy page's script talks to. */
class JsBridge

/** Page events of the policy screen (1): when the page has loaded, its progress bar goes and the page gets the app's state. */
class AppWebViewClient(private val activity: PolicyActivity, private val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (kind == 1 && url.startsWith("http")) {
            activity.vb.progressBar.visibility = View.GONE
            activity.updateStatus()
        }
    }
}

/** Load progress of the policy screen (1), shown on its progress bar. */
class AppWebChromeClient(private val activity: PolicyActivity, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (kind == 1) activity.vb.progressBar.progress = newProgress
    }
}
