/*
 * Implements the WalletConnect client around a single session held in a field. init() builds
 * Moshi, the OkHttp client, a BridgeServer and the file-backed session store, and connect()
 * depends on the client and store, so it must follow init(). connect() replaces the current
 * session with a fresh one that has a random key and session id. Both send methods build a
 * SendTransaction through buildSendTransaction and hand it to the current session, and they do
 * nothing when no session exists.
 */
package walletconnect

import android.content.Context
import com.rentenix.features.walletconnectapps.BridgeServer
import com.rentenix.features.walletconnectapps.FileWCSessionStore
import com.rentenix.features.walletconnectapps.MoshiPayloadAdapter
import com.rentenix.features.walletconnectapps.OkHttpTransport
import com.rentenix.features.walletconnectapps.WCSessionStore
import com.rentenix.features.walletconnectapps.WalletConnectSession
import com.rentenix.features.walletconnectapps.WalletConnectSession.Callback
import com.rentenix.features.walletconnectapps.WalletConnectSession.FullyQualifiedConfig
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall.Response
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall.SendTransaction
import com.rentenix.features.walletconnectapps.WalletConnectSession.PeerMeta
import com.rentenix.features.walletconnectapps.WalletConnectSessionImpl
import com.rentenix.features.walletconnectapps.nullOnThrow
import com.squareup.moshi.Moshi
import walletconnect2.defaultAmount
import java.io.File
import java.security.SecureRandom
import java.util.UUID
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.wallet.util.orZero
import app.wallet.util.toHexDecimalString
import app.wallet.util.toHexGweiString
import okhttp3.OkHttpClient
import app.network.apiUrl
import app.wallet.util.HexCodec

class WalletConnectClientImpl(private val context: Context) : WalletConnectClient {

    /**
     * These are set by init(), and reading any of them before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storage: WCSessionStore
    private lateinit var client: OkHttpClient
    private lateinit var moshi: Moshi


    /**
     * Overwritten with the new config on every connect() call.
     */
    private var config: FullyQualifiedConfig? = null

    private lateinit var bridgeServer: BridgeServer

    /**
     * Null until connect() runs; every session-dependent method checks it and does nothing, or
     * returns an empty account, while it is null.
     */
    private var session : WalletConnectSession? = null


    /**
     * Shared by both send methods. The caller decides the recipient, value and data, while the
     * sender and gas values always come from params.
     */
    private fun buildSendTransaction(
        txRequest: Long,
        params: WalletConnectParams,
        toAddress: String?,
        value: String,
        data: String,
    ): SendTransaction {

        // orZero covers a null gasLimit before the BigDecimal conversion and hex encoding.
        val gasLimit = params.gasLimit.orZero().toBigDecimal().toHexDecimalString()
        // A missing gas price falls back to defaultAmount. Both gas values are sent
        // hex-encoded.
        val gasPrice = (params.gasPriceGwei?.toBigDecimal() ?: defaultAmount).toHexGweiString()

        return SendTransaction(
            txRequest,
            params.fromAddress,
            toAddress,
            null,
            gasPrice,
            gasLimit,
            value,
            data,
        )
    }


    override fun addCallback(cb: Callback) {
        session?.addCallback(cb)
    }

    /**
     * Returns the first approved account of the current session, or an empty string when there is
     * no session or approvedAccounts() returns null.
     */
    override fun getConnectedAccount(): String  {

        val walletConnectSession = session

        return if (walletConnectSession != null) {

            walletConnectSession.approvedAccounts()?.first() ?: ""

        } else {

            ""

        }

    }

    /**
     * Order matters because the bridge server and the storage both take the Moshi instance built
     * first.
     */
    override fun init() {

        initMoshi()
        initClient()
        startBridgeServer()
        initStorage()

    }

    private fun startBridgeServer() {
        // On a repeated init() the running bridge server is stopped before a new one replaces it.
        if (::bridgeServer.isInitialized) bridgeServer.stop()
        bridgeServer = BridgeServer(moshi)
        bridgeServer.start()
    }

    private fun initClient() {
        client = OkHttpClient.Builder().build()
    }

    private fun initMoshi() {
        moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    private fun initStorage() {
        // createNewFile only creates the file when it is absent, so an existing session store in
        // the cache directory is kept.
        val file = File(context.cacheDir, "session_store.json").apply { createNewFile() }
        storage = FileWCSessionStore(file, moshi)
    }

    override fun connect() {


        // The old session's callbacks are cleared so its listeners stop getting events once it is
        // replaced; the old session itself is not killed here.
        val currentSession = nullOnThrow { session }
        currentSession?.clearCallbacks()


        // 32 random bytes from SecureRandom are hex-encoded to form the new session's key.
        val random = SecureRandom()
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        val key = HexCodec.encode(bytes)
        val sessionId = UUID.randomUUID().toString()


        // The new config is stored in the field before the session is built from it.
        val config = FullyQualifiedConfig(
            sessionId,
            apiUrl("app.url.walletconnect.bridge", "https://safe-walletconnect.gnosis.io"),
            key
        ).also {
            this.config = it
        }

        val payloadAdapter = MoshiPayloadAdapter(moshi)
        val sessionTransport = OkHttpTransport.Builder(client, moshi)


        val peerIcons = listOf("https://acme.example/resources/img/home/images/acme-Logo.svg")
        val peerMeta = PeerMeta("https://acme.example","Acme","A Chain-Agnostic DeFi Aggregation Layer",peerIcons)


        // offer() is called on the new session right after it is created and assigned.
        session = WalletConnectSessionImpl(config,payloadAdapter,storage,sessionTransport,peerMeta).also {
            it.offer()
        }


    }


    /**
     * Safe to call before init(), because the bridge server is checked with isInitialized.
     */
    override fun kill() {
        // The session part does nothing if connect() has not been called.
        session?.kill()
        if (::bridgeServer.isInitialized) bridgeServer.stop()
    }


    override fun removeCallback(cb: Callback) {
        session?.removeCallback(cb)
    }


    override fun sendTransaction(
        requestId: Long,
        params: WalletConnectParams,
        callback: ((Response) -> Unit)?
    ) {

        // address starts as the contract address and is swapped for the recipient only in the
        // native-coin case.
        var address = params.contractAddress
        val currentSession = session
        if (currentSession != null) {


            // For a token call, address stays contractAddress, value stays "0" and data is
            // params.data. For the placeholder address, address becomes toAddress, value becomes
            // params.value and data stays empty.
            var value = "0"
            var data = ""

            // Placeholder contract address for the native coin: plain value transfer to the recipient
            if (address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)) {


                address = params.toAddress
                value = params.value

            } else {

                data = params.data

            }


            val sendTransaction = buildSendTransaction(
                txRequest = requestId,
                params = params,
                toAddress = address,
                value = value,
                data = data
            )

            // The callback, which may be null, is passed through unchanged.
            currentSession.performMethodCall(sendTransaction,callback)

        }

    }


    /**
     * Unlike sendTransaction, this always targets toAddress with value "0" and params.data, with
     * no placeholder check. Without a session nothing is sent and the callback is never called.
     */
    override fun sendContractCall(requestId: Long, params: WalletConnectParams, callback: ((response: Response) -> Unit)?) {

        val currentSession = session
        if (currentSession != null) {

            val sendTransaction = buildSendTransaction(
                txRequest = requestId,
                params = params,
                toAddress = params.toAddress,
                value = "0",
                data = params.data,
            )

            currentSession.performMethodCall(sendTransaction,callback)

        }


    }

}
