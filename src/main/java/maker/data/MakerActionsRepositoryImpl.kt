/*
 * Carries out vault actions for the selected wallet. Each call first resolves the selected wallet
 * from the wallet repository, then reads that wallet's address or balances from the Maker cache
 * store, and builds transaction parameters through the remote store. Nothing is held between
 * calls, so every action looks up the selected wallet again.
 */
package maker.data

import app.exchange.TransactionParams
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import com.rentenix.chain.ethereum.data.Balance
import java.math.BigDecimal
import wallet.vault.VaultRepository

@Suppress("TooManyFunctions")
class MakerActionsRepositoryImpl(
    private val cacheDataStore: MakerCacheDataStore,
    private val remoteDataStore: MakerRemoteDataStore,
    private val walletsCacheDataStore: WalletRepository,
) : VaultRepository {
    override suspend fun getAddress(): String {
        val wallet = getSelectedWallet()
        return cacheDataStore.getDaiBalance(wallet)?.tokenQuantity.orEmpty()
    }

    /**
     * Sender address for every transaction builder below; it falls back to an empty string when
     * the cache gives no address for the selected wallet.
     */
    private suspend fun getFromAddress(): String {
        val wallet = getSelectedWallet()
        return cacheDataStore.getAddress(wallet).orEmpty()
    }

    override suspend fun depositToken(
        vaultId: Int,
        value: String,
        token: String,
        portal: String
    ): TransactionParams? = remoteDataStore.deposit(getFromAddress(), vaultId, value, token, portal)

    /**
     * The token-less variant routes to the remote generate call, just as withdraw below routes to
     * payback.
     */
    override suspend fun deposit(vaultId: Int, value: String, portal: String): TransactionParams? =
        remoteDataStore.generate(getFromAddress(), vaultId, value, portal)

    override suspend fun withdrawToken(
        vaultId: Int,
        value: String,
        token: String,
        portal: String
    ): TransactionParams? = remoteDataStore.withdraw(getFromAddress(), vaultId, value, token, portal)

    override suspend fun withdraw(vaultId: Int, value: String, portal: String): TransactionParams? =
        remoteDataStore.payback(getFromAddress(), vaultId, value, portal)

    override suspend fun getBalance(tokenSymbol: String): BigDecimal? {
        val wallet = getSelectedWallet()
        return cacheDataStore.getBalanceValue(tokenSymbol, wallet)
    }

    override suspend fun getSelectedWallet(): SimpleWallet? = walletsCacheDataStore.getSelectedSimpleWallet()
}
