/*
 * Shows a web page inside a WebView, with a title bar and a back button. onCreate reads an int
 * extra to choose between terms of use (when it equals 1) and the privacy policy, then sets the
 * title and builds the URL. initView then configures the WebView and loads that URL. onPause and
 * onResume are passed on to the WebView, and onDestroy tears it down. updateStatus loads a URL
 * built around a JSON string into the same WebView.
 */
package faceapp.photoeditor.face.activity

import android.os.Bundle
import android.webkit.WebSettings

import faceapp.photoeditor.face.faceedit.faceeditor.R

import org.json.JSONObject

import faceapp.photoeditor.face.databinding.ActivityPolicyBinding
import unnamed.AppWebChromeClient
import unnamed.AppWebViewClient
import unnamed.BaseActivity
import unnamed.JsBridge
import unnamed.PolicyViewModel
import unnamed.ServerConfig
import unnamed.StringConcat
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.UrlLocalizer

class PolicyActivity : BaseActivity<PolicyViewModel, ActivityPolicyBinding>() {
    private val TAG: String = StringDecoder.decode("", "")
    /**
     * Built from ServerConfig.baseUrl, so it follows whatever base that object holds; the
     * terms-of-use branch passes it into the concatenation as well.
     */
    val policyUrl = ServerConfig.baseUrl + "facepic/website/privacy.html"
    override fun getTAG(): String = TAG

    override fun getVMClass(): Class<PolicyViewModel> {
        return PolicyViewModel::class.java
    }

    override fun getVB(): ActivityPolicyBinding {
        return ActivityPolicyBinding.inflate(layoutInflater)
    }

    /**
     * Builds a one-entry JSON object, serializes it, wraps it between two prefix and suffix
     * strings and loads the result into the WebView. Any exception is printed and swallowed, so a
     * failure leaves the current page as it is.
     */
    fun updateStatus() {
        try {
            val obj = JSONObject()
            obj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val jsonString = obj.toString()
            val url = StringDecoder.decode("", "") + jsonString + StringDecoder.decode("", "")
            vb.webView.loadUrl(url)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of 0 means a missing extra falls through to the privacy-policy branch; only
        // the exact value 1 selects terms of use.
        val type = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        var url = ""
        if (type == 1) {
            vb.title.text = getString(R.string.terms_of_use)
            val language_tou = ServerConfig.baseUrl + "facepic/website/terms_of_use.html"
            url = StringConcat.concat("", "", policyUrl, UrlLocalizer.localize(language_tou))
        } else {
            vb.title.text = getString(R.string.privacy_policy)
            url = StringConcat.concat("", "", packageName, UrlLocalizer.localize(policyUrl))
        }
        if (!StringUtils.contains(url, StringDecoder.decode("", ""), false)) {
            StringUtils.replace(url, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        try {
            vb.btnBack.setOnClickListener { finish() }
        } catch (e: Throwable){
            e.printStackTrace()
        }
        initView(url)
    }

    private fun initView(url: String) {
            // JavaScript is switched on and the bridge and clients are installed before loadUrl,
            // so the first page load already runs with scripts, the interface and these clients in
            // place.
            val webSettings: WebSettings = (vb as ActivityPolicyBinding).webView.getSettings()
            webSettings.setJavaScriptEnabled(true)
            (vb as ActivityPolicyBinding).webView.addJavascriptInterface(JsBridge(), StringDecoder.decode("", ""))
            (vb as ActivityPolicyBinding).webView.setWebViewClient(AppWebViewClient(this, 1))
            (vb as ActivityPolicyBinding).webView.setWebChromeClient(AppWebChromeClient(this, 1))
            (vb as ActivityPolicyBinding).webView.loadUrl(url)
    }

    /**
     * Child views, tag, cache (true also clears disk files) and history are cleared before
     * destroy(). The try block keeps an error here from skipping super.onDestroy().
     */
    override fun onDestroy() {
        try {
            (vb as ActivityPolicyBinding).webView.removeAllViews()
            (vb as ActivityPolicyBinding).webView.setTag(null)
            (vb as ActivityPolicyBinding).webView.clearCache(true)
            (vb as ActivityPolicyBinding).webView.clearHistory()
            (vb as ActivityPolicyBinding).webView.destroy()
        } catch (e: Exception){
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Forwarding the pause lets the WebView suspend its own page work while the activity is not in
     * the foreground; onResume undoes it.
     */
    override fun onPause() {
        super.onPause()
        (vb as ActivityPolicyBinding).webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        (vb as ActivityPolicyBinding).webView.onResume()
    }

    companion object {
        /** A click on the page's bar: back closes it. */
        @JvmStatic
        fun onViewClick(activity: PolicyActivity, v: android.view.View) {
            // Matches on the view id, so any view sharing the back button's id also closes the
            // screen.
            if (v.id == activity.vb.btnBack.id) activity.finish()
        }
    }
}
