package walletconnect3

import android.net.Uri
import androidx.lifecycle.LiveData
import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.SimpleWallet
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.walletconnect.sign.client.Sign
import session.SessionRequestData
import walletconnect2.SessionState

/**
 * The WalletConnect v2 session as the v2 screen sees it: pairing, the proposal, the settled session
 * and the answers to its requests.
 */
interface WalletConnectBridge {
    suspend fun pair(pairingUri: String): Result<Boolean>
    suspend fun rejectRequest(sessionRequest: SessionRequestData)
    fun getRequestUri(sessionRequest: SessionRequestData): Uri?
    fun isConnected(): Boolean
    fun getChainId(chain: Chain?): Int
    suspend fun getSelectedSimpleWallet(): SimpleWallet?
    fun getSessionState(): LiveData<SessionState>
    suspend fun approveSessionRequest(sessionRequest: SessionRequestData, txHash: String)
    fun getSession(): Sign.Model.Session?
    fun getPeerMeta(): WCPeerMeta?
    suspend fun approveSessionProposal(): Result<Boolean>
}
