/*
 * Hosts a web3-enabled WebView inside a swipe-refresh container and passes the page's wallet
 * requests on to listener properties. Construction runs initView, which registers the load, error
 * and signing callbacks and opens about:blank. setupWeb3 then supplies the chain id, RPC URL and
 * wallet address, and answers account requests. The swipe gesture is disabled, and its refreshing
 * spinner serves as a loading indicator: it turns on when a load starts and off when a load
 * reports finished or failed. The listeners are read when each event fires, so they can be
 * assigned after construction.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import transaction.Account
import com.rentenix.dapp.web3.WalletAddEthereumChainObject
import com.rentenix.R
import signing.PersonalSignRequest
import signing.TypedDataRequest
import com.rentenix.dapp.web3.WebLoadCallback
import app.ui.binding.DappWrapperBinding
import app.exchange.TransactionParams
import com.rentenix.dapp.web3.OnWalletActionListener
import session.SignMessage
import app.wallet.util.createTransaction
import app.wallet.util.isAboutBlank
import app.wallet.util.toMessage
import app.wallet.util.toTransactionData
import app.wallet.util.toTypedMessage

class DappWrapperWebview(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Receives each transaction the page starts, converted with toTransactionData. Nothing is
     * called while this is null.
     */
    var transactionSignListener: ((TransactionParams) -> Unit)? = null
    var messageSignListener: ((SignMessage) -> Unit)? = null
    var onUrlLoadListener: ((String) -> Unit)? = null
    var onErrorLoadListener: ((String) -> Unit)? = null

    private val binding = DappWrapperBinding.inflate(LayoutInflater.from(context), this, false)

    val web3View = binding.web3View
    val swipeToRefresh = binding.swipeToRefresh

    init {
        addView(binding.root)
        initView()
    }

    fun setupWeb3(chainId: Long, rpcUrl: String, address: String) {
        binding.web3View.setChainId(chainId)
        binding.web3View.setRpcUrl(rpcUrl)
        binding.web3View.setWalletAddress(Account(address))
        // Each call replaces the listener, so account replies use the address from the latest
        // setupWeb3 call.
        web3View.setOnWalletActionListener(object : OnWalletActionListener{
            override fun onChainAction(callbackId: Long, data: WalletAddEthereumChainObject) = Unit

            override fun onRequestAccounts(callbackId: Long) {
                // Replies with the address wrapped in square brackets: for example, address 0xab12
                // gives [0xab12].
                binding.web3View.sendCallbackResult(callbackId, "[" + address + "]")

            }
        })
    }

    fun canGoBack(): Boolean {
        return binding.web3View.canGoBack()
    }

    fun clearHistory() {
        binding.web3View.clearHistory()
    }

    fun goBackPage() {
        // The spinner is cleared again by the load-finished or error callbacks.
        binding.swipeToRefresh.isRefreshing = true
        binding.web3View.goBack()
    }

    fun initView() {
        val swipe = binding.swipeToRefresh
        swipe.setProgressBackgroundColorSchemeResource(R.color.primary)
        swipe.setColorSchemeResources(R.color.accent)
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            binding.web3View.reload()
        }
        // Pull-to-refresh is turned off, but isRefreshing is still set in code to show loading
        // progress.
        swipe.isEnabled = false

        setupWebCallbacks()
        // notifyUrlLoaded reports this blank page to onUrlLoadListener as an empty string.
        binding.web3View.loadUrl("about:blank")
    }

    private fun setupWebCallbacks() {

        web3View.requestFocusFromTouch()

        web3View.setWebLoadCallback(object : WebLoadCallback{
            override fun onUrlLoaded(url: String?, extra: String?) {
                notifyUrlLoaded(url.orEmpty())
            }

            override fun onLoadFinished() {
                val url = binding.web3View.url.orEmpty()
                notifyUrlLoaded(url)
            }

            private fun notifyUrlLoaded(url: String) {
                binding.swipeToRefresh.isRefreshing = false
                // Maps about:blank to an empty string, while any other URL, including an empty
                // one, passes through unchanged.
                onUrlLoadListener?.invoke(if (url == "about:blank") "" else url)
            }

        })

        web3View.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                binding.swipeToRefresh.isRefreshing = false
                // A null request yields the text "null" here, because toString is called on the
                // nullable Uri.
                onErrorLoadListener?.invoke(request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                binding.swipeToRefresh.isRefreshing = true
                // The default WebViewClient does not override loading, so the WebView still loads
                // the URL itself, and only the spinner is started here.
                return super.shouldOverrideUrlLoading(view, request)
            }
        })

        web3View.setOnSignTransactionListener { transaction , _ ->
            transactionSignListener?.invoke(transaction.toTransactionData())
        }

        web3View.setOnSignPersonalMessageListener(::notifyMessageSign)
        web3View.setOnSignPersonalMessageListener(::notifyMessageSign)
        web3View.setOnSignTypedMessageListener(::notifyTypedMessageSign)
    }

    private fun notifyMessageSign(message: PersonalSignRequest) {
        messageSignListener?.invoke(message.toMessage())
    }

    private fun notifyTypedMessageSign(message: TypedDataRequest) {
        messageSignListener?.invoke(message.toTypedMessage())
    }

    fun hasPreviousPage(): Boolean {
        val list = binding.web3View.copyBackForwardList()

        return when (list.currentIndex > 0) {
            true -> list.getItemAtIndex(list.currentIndex - 1).originalUrl
            false -> "about:blank"
        }.isAboutBlank()
    }

    fun loadUrl(url: String) {
        binding.web3View.loadUrl(url)
        binding.swipeToRefresh.isRefreshing = true
    }

    fun setChainIdOnWeb3(chainId: Long) {
        binding.web3View.updateChainId(chainId)
    }

    fun sendResult(chainId: Long, result: String) {
        // The transaction is built from the current wallet address and the given chain id, not
        // from the request the page sent.
        val transaction = web3View.walletAddress.createTransaction(chainId)
        binding.web3View.sendTransactionResult(transaction, result)
    }

    fun reloadPage() {
        binding.swipeToRefresh.isRefreshing = true
        binding.web3View.reload()
    }
}
