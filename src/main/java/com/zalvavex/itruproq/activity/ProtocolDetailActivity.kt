/*
 * Shows an agreement or privacy page in a WebView, using a URL and page type taken from the
 * launching intent's extras. onCreate sets the title from the type, configures and loads the
 * WebView, and wires the back button. onPause and onResume pass through to the WebView, and each
 * resume also requests the server's VIDEOTAPE setting, which can mark the window secure. The
 * hardware back key walks the WebView history before closing, and onDestroy detaches and destroys
 * the WebView.
 */
package com.zalvavex.itruproq.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.zalvavex.itruproq.ViewIds
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.model.AppDefaultModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.rrq.itruproq.R
import com.gyf.immersionbar.ImmersionBar
import common.base.ui.activity.BaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProtocolDetailActivity : BaseActivity() {

    private var pageType = 0
    private var url: String? = null
    private var webSettings: WebSettings? = null
    private var arguments: Bundle? = null

    private fun fetchVideoTapeConfig() {
        ApiClient.getInstance()
            .service
            .getConfigValue("VIDEOTAPE")
            .enqueue(object : Callback<ResponseModel<AppDefaultModel>> {
                override fun onFailure(call: Call<ResponseModel<AppDefaultModel>>, t: Throwable) = Unit

                override fun onResponse(
                    call: Call<ResponseModel<AppDefaultModel>>,
                    response: Response<ResponseModel<AppDefaultModel>>
                ) {
                    // A response with no body leaves the stored flag and the window unchanged,
                    // just as a failed call does.
                    val config = response.body() ?: return
                    // Any value other than "0" stores true, so "1" stores true and "0" stores
                    // false.
                    SharePreferencesUtil.putBoolean("NO_RECORD", config.data.videoTape != "0")
                    // Block screenshots and screen recording when the server disallows it
                    if (SharePreferencesUtil.getBoolean("NO_RECORD")) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.white).init()
        setContentView(R.layout.activity_privacy_agreement)
        val titleTv: TextView = findViewById(R.id.title_tv)
        // Extras must be present and hold a "url" string, or the later non-null assertions throw;
        // a missing "type" just keeps the default 0.
        arguments = intent.extras
        if (arguments!!.containsKey("type")) {
            pageType = arguments!!.getInt("type")
        }
        if (arguments!!.containsKey("url")) {
            url = arguments!!.getString("url")
        }
        // Type 2 shows the privacy policy title. Any other value, including type 1 and the default
        // 0 when "type" is absent, shows the user service agreement title.
        if (pageType == 2) {
            titleTv.text = resources.getString(R.string.privacy_policy)
        } else {
            titleTv.text = resources.getString(R.string.user_service_agreement)
        }
        findViewById<WebView>(ViewIds.webView).also {
            webSettings = it.getSettings()
            // Uses any cached copy of the page, even an expired one, and goes to the network only
            // when there is none.
            webSettings!!.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webSettings!!.javaScriptEnabled = true
            webSettings!!.domStorageEnabled = true
            webSettings!!.textZoom = 100
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            it.setWebViewClient(WebViewClient())
            it.loadUrl(url!!)
        }
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { view: View? ->
            onBackClick(
                this,
                view
            )
        }
    }

    /**
     * The view argument is ignored; only the given activity is finished.
     */
    private fun onBackClick(activity: ProtocolDetailActivity, view: View?) {
        activity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(ViewIds.webView)?.also {
            (it.getParent() as ViewGroup).removeView(findViewById(ViewIds.webView))
            // The detached view can no longer be found by id, so use the held reference
            it.removeAllViews()
            it.destroy()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back press: it steps back through page history while there is any, and
        // closes the activity only from the first page.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<WebView>(ViewIds.webView).canGoBack()) {
                findViewById<WebView>(ViewIds.webView)?.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebView>(ViewIds.webView)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so a changed server setting is applied when the user returns.
        fetchVideoTapeConfig()
        findViewById<WebView>(ViewIds.webView)?.onResume()
    }
}
