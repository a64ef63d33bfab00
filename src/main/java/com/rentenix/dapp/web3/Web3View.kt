/*
 * Gives pages loaded in this WebView an injected Ethereum provider and carries their requests to
 * the app. The provider script numbers each request, keeps its promise in a pending map and calls
 * the matching Bridge method. Bridge wraps the call in a request object and posts it to the right
 * listener on the main thread, except ethCall, which goes straight to the RPC client. The app
 * later answers with the same id, and answer evaluates window.web3BridgeCallback to settle that
 * promise. Set the chain id, RPC URL and address before loadUrl: the chain id is written into the
 * script when it is injected, and the address goes into each transaction request and into the RPC
 * client.
 */
package com.rentenix.dapp.web3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import signing.CryptoFunctions
import signing.PersonalSignRequest
import signing.SignMethod
import signing.TypedDataRequest
import transaction.Account
import transaction.TransactionRequest
import java.math.BigInteger

/**
 * A WebView that gives the page an Ethereum provider (window.ethereum). The page's requests reach
 * the app through the JavaScript interface [Bridge]; the app answers each with [sendCallbackResult] or
 * [sendTransactionResult] (or refuses it with [sendCallbackError]), and eth_call goes straight to the chain's RPC URL.
 */
@SuppressLint("SetJavaScriptEnabled")
class Web3View(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Mainnet by default. inject writes it in hex, so 1 becomes '0x1' and 137 becomes '0x89'.
     */
    private var chainId = 1L
    /**
     * Empty until setWalletAddress is called; signTransaction puts it in each request as the
     * sender.
     */
    private var address = Account("")
    private var onSignTransactionListener: OnSignTransactionListener? = null
    private var onSignPersonalMessageListener: OnSignPersonalMessageListener? = null
    private var onSignTypedMessageListener: OnSignTypedMessageListener? = null
    private var onWalletActionListener: OnWalletActionListener? = null
    private var webLoadCallback: WebLoadCallback? = null
    /**
     * Receives every forwarded page event. It starts as a plain WebViewClient, so forwarding works
     * before the caller sets a client of its own.
     */
    private var pageClient: WebViewClient = WebViewClient()
    /**
     * Bridge methods run off the UI thread, while WebView and listener calls belong on it. So
     * every listener call and every answer is posted here, and they run in the order they were
     * posted.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Both outcomes of an eth_call settle the page's pending promise. A result resolves it; an
     * error rejects it with the error's message, or with 'eth_call failed' when the error has no
     * message.
     */
    private val rpcClient = JsonRpcClient(object : JsonRpcClient.Callback {
        override fun onResult(id: Long, result: String) {
            sendCallbackResult(id, result)
        }

        override fun onError(id: Long, error: Throwable) {
            main.post { answer(id, error.message ?: "eth_call failed", null) }
        }
    })

    val walletAddress: Account get() = address

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Registered before any load, so the injected script finds the bridge object under this
        // name.
        addJavascriptInterface(Bridge(), BRIDGE)
        // Calls super because the override below only stores the page's client. Client injects the
        // provider and then forwards each event to that stored client.
        super.setWebViewClient(Client())
    }

    /**
     * Takes effect only at the next injection; a page that is already loaded keeps the old id.
     */
    fun setChainId(chainId: Long) {
        this.chainId = chainId
    }

    /** Also tells a loaded page that the chain changed. */
    fun updateChainId(chainId: Long) {
        this.chainId = chainId
        // The window.ethereum guard makes this do nothing on a page that has no provider.
        evaluateJavascript("window.ethereum && window.ethereum.setChainId('0x${chainId.toString(16)}')", null)
    }

    fun setRpcUrl(rpcUrl: String) {
        rpcClient.rpcUrl = rpcUrl
    }

    fun setWalletAddress(address: Account) {
        this.address = address
        // The same address, as text, becomes the RPC client's fromAddress.
        rpcClient.fromAddress = address.toString()
    }

    fun setOnSignTransactionListener(listener: OnSignTransactionListener) {
        onSignTransactionListener = listener
    }

    fun setOnSignPersonalMessageListener(listener: OnSignPersonalMessageListener) {
        onSignPersonalMessageListener = listener
    }

    fun setOnSignTypedMessageListener(listener: OnSignTypedMessageListener) {
        onSignTypedMessageListener = listener
    }

    fun setOnWalletActionListener(listener: OnWalletActionListener) {
        onWalletActionListener = listener
    }

    fun setWebLoadCallback(callback: WebLoadCallback) {
        webLoadCallback = callback
    }

    /** The page's own client gets every event; the provider is injected around it. */
    override fun setWebViewClient(client: WebViewClient) {
        // Nothing here passes the client to super, so the WebView's own client stays the Client
        // set in init.
        pageClient = client
    }

    /** Answers the page's request [callbackId] with [result] (a signature, a hash, or "[address]" for accounts). */
    fun sendCallbackResult(callbackId: Long, result: String) {
        // Posting lets any thread call this.
        main.post { answer(callbackId, null, result) }
    }

    /** Refuses the page's request [callbackId]: its promise is rejected with [error]. */
    fun sendCallbackError(callbackId: Long, error: String) {
        main.post { answer(callbackId, error, null) }
    }

    fun sendTransactionResult(transaction: TransactionRequest, result: String) {
        // A transaction is answered under the id the page gave it, carried as txId. The result is
        // what the page's eth_sendTransaction promise resolves to.
        sendCallbackResult(transaction.txId, result)
    }

    private fun answer(callbackId: Long, error: String?, result: String?) {
        // JSONObject.quote turns text into an escaped JS string literal and null into the bare
        // word null. So answer(5, null, "0xab") runs window.web3BridgeCallback(5, null, "0xab")
        // and resolves promise 5 with 0xab. A non-empty error rejects the promise; an empty error
        // string counts as no error in the script.
        val quoted = { text: String? -> text?.let { JSONObject.quote(it) } ?: "null" }
        evaluateJavascript("window.web3BridgeCallback($callbackId, ${quoted(error)}, ${quoted(result)})", null)
    }

    /**
     * Runs at page start and again at page finish. The script returns at once when window.ethereum
     * already exists, so the second run keeps the first provider and its pending requests.
     */
    private fun inject() = evaluateJavascript(PROVIDER.replace("CHAIN_ID", "0x${chainId.toString(16)}"), null)

    /** What the page's provider calls; calls arrive on a WebView thread and go on to the listeners on the main one. */
    inner class Bridge {
        @JavascriptInterface
        fun requestAccounts(callbackId: Long) {
            // The listener answers through sendCallbackResult. The script strips brackets and
            // spaces from the result and splits it on commas, so "[0xab, 0xcd]" becomes ["0xab",
            // "0xcd"].
            main.post { onWalletActionListener?.onRequestAccounts(callbackId) }
        }

        @JavascriptInterface
        fun signPersonalMessage(callbackId: Long, data: String) {
            main.post { onSignPersonalMessageListener?.onSignPersonalMessage(PersonalSignRequest(data, callbackId, SignMethod.SIGN_PERSONAL_MESSAGE)) }
        }

        @JavascriptInterface
        fun signMessage(callbackId: Long, data: String) {
            // eth_sign passes its second parameter here, while personal_sign passes its first; the
            // SignMethod tells the two apart.
            main.post { onSignPersonalMessageListener?.onSignPersonalMessage(PersonalSignRequest(data, callbackId, SignMethod.SIGN_MESSAGE)) }
        }

        @JavascriptInterface
        fun signTypedMessage(callbackId: Long, data: String) {
            main.post {
                // Parsed inside the post because url is read on the main thread. Data that
                // TypedDataRequest cannot parse rejects the promise with 'Invalid typed data', and
                // no listener is called.
                runCatching { TypedDataRequest(data, url.orEmpty(), callbackId, CryptoFunctions()) }
                    .onSuccess { onSignTypedMessageListener?.onSignTypedMessage(it) }
                    .onFailure { answer(callbackId, "Invalid typed data", null) }
            }
        }

        @JavascriptInterface
        fun signTransaction(callbackId: Long, to: String, value: String, gasLimit: String, gasPrice: String, data: String) {
            // Built on the bridge thread. Each quantity is parsed from hex, so "0x5208" becomes
            // 21000, and an empty field, such as a missing gas, becomes null.
            val transaction = TransactionRequest(
                Account(to), address, value.toQuantity(), gasPrice.toQuantity(), gasLimit.toQuantity(), -1, data, callbackId,
            )
            main.post { onSignTransactionListener?.onSignTransaction(transaction, url) }
        }

        // Does not go through main: the RPC client's callback posts the answer itself.
        @JavascriptInterface
        fun ethCall(callbackId: Long, to: String, data: String) = rpcClient.ethCall(callbackId, to, data)

        @JavascriptInterface
        fun walletAddEthereumChain(callbackId: Long, json: String) {
            main.post { onWalletActionListener?.onChainAction(callbackId, WalletAddEthereumChainObject(json)) }
        }

        // Accepts hex with or without the 0x prefix. Text that is not hex makes BigInteger throw.
        private fun String.toQuantity(): BigInteger? = takeIf { it.isNotEmpty() }?.let { BigInteger(it.removePrefix("0x"), 16) }
    }

    private inner class Client : WebViewClient() {
        /**
         * Injects before the load callback and the page's own client see the event.
         */
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            inject()
            webLoadCallback?.onUrlLoaded(url, null)
            pageClient.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            inject()
            webLoadCallback?.onLoadFinished()
            pageClient.onPageFinished(view, url)
        }

        /**
         * Errors and URL overrides go to the page's client unchanged.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
            pageClient.onReceivedError(view, request, error)

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            pageClient.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        /**
         * Must match the web3Bridge name written into PROVIDER, which the script uses to call the
         * bridge's methods.
         */
        const val BRIDGE = "web3Bridge"

        /** The page's EIP-1193 provider: each request becomes a call on the bridge, answered through web3BridgeCallback. */
        private val PROVIDER = """
            (function() {
              if (window.ethereum) return;
              var pending = {}, next = 1, chainId = 'CHAIN_ID';
              function ask(name, args) {
                return new Promise(function(resolve, reject) {
                  var id = next++;
                  pending[id] = { resolve: resolve, reject: reject };
                  web3Bridge[name].apply(web3Bridge, [id].concat(args));
                });
              }
              window.web3BridgeCallback = function(id, error, result) {
                var p = pending[id]; delete pending[id];
                if (p) { if (error) p.reject(new Error(error)); else p.resolve(result); }
              };
              window.ethereum = {
                setChainId: function(id) { chainId = id; },
                request: function(call) {
                  var p = call.params || [];
                  switch (call.method) {
                    case 'eth_requestAccounts': case 'eth_accounts':
                      return ask('requestAccounts', []).then(function(r) { return r.replace(/[\[\]\s]/g, '').split(',').filter(Boolean); });
                    case 'eth_chainId': return Promise.resolve(chainId);
                    case 'personal_sign': return ask('signPersonalMessage', [p[0]]);
                    case 'eth_sign': return ask('signMessage', [p[1]]);
                    case 'eth_signTypedData_v3': case 'eth_signTypedData_v4':
                      return ask('signTypedMessage', [typeof p[1] === 'string' ? p[1] : JSON.stringify(p[1])]);
                    case 'eth_sendTransaction':
                      var t = p[0] || {};
                      return ask('signTransaction', [t.to || '', t.value || '', t.gas || '', t.gasPrice || '', t.data || '0x']);
                    case 'eth_call': return ask('ethCall', [p[0].to, p[0].data]);
                    case 'wallet_addEthereumChain': return ask('walletAddEthereumChain', [JSON.stringify(p[0])]);
                    default: return Promise.reject(new Error('Unsupported method ' + call.method));
                  }
                }
              };
            })();
        """.trimIndent()
    }
}
