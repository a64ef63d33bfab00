/*
 * Puts the WalletConnect v2 client behind the app's WalletConnectBridge. Most methods forward
 * directly to the client. The few exceptions combine it with the wallet cache, chain registry and
 * proposal mapper. Signing responses use the selected simple wallet, while proposal approval uses
 * the selected multi-wallet whose addresses are filtered by chain.
 */
package walletconnect2

import android.net.Uri
import androidx.lifecycle.LiveData
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.walletconnect.sign.client.Sign
import session.SessionRequestData
import walletconnect3.WalletConnectBridge

internal class WalletConnectV2RepositoryImpl(
    cacheDataStore: WalletRepository,
    walletConnectV2RemoteDataSource: WalletConnectClient,
    walletConnectV2Mapper: SessionProposalMapper,
    frontierChainConfiguration: ChainRegistry
) : WalletConnectBridge {

    private val cacheDataStore: WalletRepository = cacheDataStore
    private val remoteDataSource: WalletConnectClient = walletConnectV2RemoteDataSource
    private val mapper: SessionProposalMapper = walletConnectV2Mapper
    private val chainConfiguration: ChainRegistry = frontierChainConfiguration

    override suspend fun pair(pairingUri: String): Result<Boolean> {
        return remoteDataSource.pair(pairingUri)
    }

    override suspend fun rejectRequest(sessionRequest: SessionRequestData) {
        // The data source answers every such request with an error response, which is why this is
        // the reject path.
        remoteDataSource.respondToRequest(sessionRequest)
    }

    override fun getRequestUri(sessionRequest: SessionRequestData): Uri? {
        return remoteDataSource.getRequestUri(sessionRequest)
    }

    override fun isConnected(): Boolean {
        return remoteDataSource.isConnected()
    }

    /**
     * The chain id comes from the chain registry, not from the client.
     */
    override fun getChainId(chain: Chain?) = chainConfiguration.getChainId(chain)

    override suspend fun getSelectedSimpleWallet(): SimpleWallet? {
        return cacheDataStore.getSelectedSimpleWallet()
    }

    override fun getSessionState(): LiveData<SessionState> {
        return remoteDataSource.getState()
    }

    override suspend fun approveSessionRequest(sessionRequest: SessionRequestData, txHash: String) {
        // The wallet is read fresh on each approval, so a wallet switch between request and
        // approval affects the chain check in signTransaction.
        val selectedWallet = cacheDataStore.getSelectedSimpleWallet()
        remoteDataSource.signTransaction(sessionRequest, txHash, selectedWallet)
    }

    override fun getSession(): Sign.Model.Session? {
        // Only the first settled session is exposed, and the result is null when none is settled.
        return remoteDataSource.getListOfSettledSessions().firstOrNull()
    }

    override fun getPeerMeta(): WCPeerMeta? {
        // Null when no proposal is pending. Otherwise the mapper converts the proposal into peer
        // metadata.
        return remoteDataSource.getSessionProposal()?.let { mapper.toPeerMeta(it) }
    }

    override suspend fun approveSessionProposal(): Result<Boolean> {
        val selectedWallet = cacheDataStore.getSelectedMultiWallet()
        return remoteDataSource.approveProposal(selectedWallet)
    }
}
