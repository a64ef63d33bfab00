/*
 * Hosts a WebView for a page whose address the view model supplies for the page type given in the
 * launching intent. setupScreen inflates the layout, sets the toolbar title, configures the
 * WebView settings and client, and then observes the URL. Each URL it receives is stored in
 * currentUrl, loaded, and wired to swipe-to-refresh. The client's page callbacks show and hide the
 * progress bar and stop the refresh spinner. Back first steps through web history, and the refresh
 * menu item wipes the stored web data before loading currentUrl again.
 */
package com.rentenix.features.generic.presentation

import android.graphics.Bitmap
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.FrontierWebviewBinding
import app.navigation2.FrontierWebViewIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.hideView
import app.wallet.util.showView
import app.webview.WebViewViewModel

class FrontierWebViewActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_frontier_webview

    lateinit var binding: FrontierWebviewBinding

    /**
     * Holds the last address received from the view model; clearWebData reloads this address after
     * wiping data.
     */
    private var currentUrl: String = ""

    private val viewModel: WebViewViewModel by viewModel()

    private val pageType by lazy {
        val intent = FrontierWebViewIntent.fromIntent(getIntent())
        intent.urlType
    }

    /**
     * Steps back through the WebView's own history first, and only leaves the activity when there
     * is no page to go back to.
     */
    override fun onBackPressed() {
        binding.apply {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Runs on every URL emission, so the colors and refresh listener are applied again each time;
     * setOnRefreshListener replaces the previous listener.
     */
    private fun loadPageAndRefresh() = with(binding) {
        // The spinner is turned on here and turned off by onPageFinished or onReceivedError in the
        // client.
        fun reloadPage() {
            binding.apply {
                swipeToRefresh.setRefreshing(true)
                webView.reload()
            }
        }

        webView.showView()
        webView.loadUrl(currentUrl)

        swipeToRefresh.showView()
        swipeToRefresh.setProgressBackgroundColorSchemeResource(R.color.primary)
        swipeToRefresh.setColorSchemeResources(R.color.accent)
        swipeToRefresh.setOnRefreshListener(::reloadPage)
    }

    private fun initBinding() {
        val layoutResource = FrontierWebviewBinding.inflate(layoutInflater)
        binding = layoutResource
        setContentView(binding.root)
    }

    private fun configureWebSettings() {
        binding.apply {
            webView.settings.apply {
                    javaScriptEnabled = true
                    // LOAD_DEFAULT lets cached responses be used or refetched according to their
                    // HTTP cache headers.
                    cacheMode = WebSettings.LOAD_DEFAULT
                    setSupportZoom(false)
                    builtInZoomControls = false
                    displayZoomControls = false
                    blockNetworkImage = false
                    loadsImagesAutomatically = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    javaScriptCanOpenWindowsAutomatically = true
                    mediaPlaybackRequiresUserGesture = false
                    domStorageEnabled = true
                    setSupportMultipleWindows(false)
                    loadWithOverviewMode = true
                    allowContentAccess = true
                    setGeolocationEnabled(true)
                    allowFileAccess = true
                }
                // Without this client, progressBar and the refresh spinner would never be updated
                // when a page starts, finishes or fails.
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        progressBar.hideView()
                        swipeToRefresh.setRefreshing(false)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        progressBar.showView()
                    }

                    // This overload is called for failed subresources as well as the main page, so
                    // the progress indicators can be hidden while the page is still loading.
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        progressBar.hideView()
                        swipeToRefresh.setRefreshing(false)
                    }
                }
        }
    }

    private fun observeUrlAndLoad() = with(viewModel) {

        // The observer is registered before getUrl(pageType) asks the view model for the address
        // for this page type.
        url.observe(this@FrontierWebViewActivity) {
            // Null emissions are ignored, so the last loaded page stays in place.
            it?.let { newUrl ->
                currentUrl = newUrl
                loadPageAndRefresh()
            }
        }

        getUrl(pageType)
    }

    private fun clearWebData() = with(binding) {
        // Clears web storage and cookies for every page this WebView has loaded, not just the
        // current one.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
        // Loading the page again after the wipe means it is fetched without the cleared cookies,
        // storage and cache.
        webView.loadUrl(currentUrl)
    }

    override fun setupScreen() {
        initBinding()
        setupToolbar(getString(R.string.buy_crypto))
        configureWebSettings()
        observeUrlAndLoad()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_webview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the refresh item gets special handling; every item, this one included, is still
        // passed to the base implementation.
        if (item.itemId == R.id.actionRefresh) {
            clearWebData()
        }
        return super.onOptionsItemSelected(item)
    }
}
