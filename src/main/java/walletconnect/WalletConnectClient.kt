/*
 * Contract for a WalletConnect client: setup through init, session creation through connect,
 * teardown through kill, callback registration, the connected account, and send requests that
 * answer through an optional Response callback.
 */
package walletconnect

import com.rentenix.features.walletconnectapps.WalletConnectSession.Callback
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall.Response

interface WalletConnectClient {

    fun addCallback(callback: Callback)
    fun getConnectedAccount(): String
    fun init()
    fun connect()
    fun kill()
    fun removeCallback(callback: Callback);

    fun sendTransaction(requestId: Long,params: WalletConnectParams,callback : ((response : Response) -> Unit)?)
    fun sendContractCall(requestId: Long, walletConnectParams: WalletConnectParams, callback: ((response: Response) -> Unit)?)

}
