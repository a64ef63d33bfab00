/*
 * Declares the WalletConnect client: pairing from a URI, approving a pending session proposal with
 * a chosen wallet, and then answering or signing session requests. Connection state is exposed as
 * LiveData, and settled sessions can be listed.
 */
package walletconnect2

import android.net.Uri
import androidx.lifecycle.LiveData
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import com.walletconnect.sign.client.Sign
import session.SessionRequestData

interface WalletConnectClient {

    suspend fun pair(pairingUri: String): Result<Boolean>

    suspend fun respondToRequest(sessionRequest: SessionRequestData)

    fun getRequestUri(sessionRequest: SessionRequestData): Uri?

    fun isConnected(): Boolean

    fun getState(): LiveData<SessionState>

    suspend fun approveProposal(selectedWallet: MultiWallet?): Result<Boolean>

    /**
     * Nullable, so callers must handle the case where no proposal is pending.
     */
    fun getSessionProposal(): Sign.Model.SessionProposal?

    fun getListOfSettledSessions(): List<Sign.Model.Session>

    suspend fun signTransaction(
        sessionRequest: SessionRequestData,
        txHash: String,
        selectedWallet: SimpleWallet?,
    )
}
