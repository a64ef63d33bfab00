/*
 * Implements the Binance operations by combining the remote data store, the selected multi-wallet
 * and the wallet core service. Reads delegate to the remote store, and balances are mapped from
 * the account response into CosmosBalance values. Sending follows a fixed chain: load the selected
 * wallet into AccountData, decrypt its key with the pincode, sign and broadcast a transfer through
 * the Binance DEX client, then turn the resulting hash into a TransactionResponse.
 */
package binance.data

import app.chain2.UserAddress
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.cosmos.CosmosBalance
import app.cosmos.CosmosCoin
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.selectedAddress
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import app.wallet.util.getDataOrNull
import app.wallet.util.getOrNull
import app.wallet.util.hexToBytes
import binance3.BinanceTransactions
import com.binance.dex.api.client.BinanceDexApiClientFactory
import com.binance.dex.api.client.BinanceDexEnvironment
import com.binance.dex.api.client.Wallet
import com.binance.dex.api.client.domain.TransactionMetadata
import com.binance.dex.api.client.domain.broadcast.TransactionOption
import com.binance.dex.api.client.domain.broadcast.Transfer
import com.rentenix.chain.generic.data.TransactionResponse
import hex.toHexString

internal class BinanceRepositoryImpl(
    private val binanceRemoteDataStore: BinanceRemoteDataStore,
    private val binanceCacheDataSource: BinanceCacheDataSource,
    private val walletsCacheDataStore: WalletRepository,
    private val walletCoreServiceProvider: WalletCoreService
) : BinanceRepository {

    /**
     * Builds and broadcasts one transfer from the given address to the recipient, signing with the
     * decrypted key and placing the memo in the transaction options.
     */
    private suspend fun sendMessage(
        token: CosmosCoin,
        address: String,
        recipientAddress: String,
        privateKey: DataHolder,
        memo: String
    ): TransactionMetadata? {
        return getDataOrNull {
            // The environment is fixed to PROD here, and its base URL also configures the REST
            // client.
            val browseKey: BinanceDexEnvironment = BinanceDexEnvironment.PROD
            val privateKeyBytes = privateKey.data.hexToBytes()
            // The key is decoded from hex and re-encoded, and that hex string, not an address, is
            // what the Wallet is constructed with.
            val fromAddress = privateKeyBytes.toHexString()
            val wallet = Wallet(fromAddress, browseKey)
            val client = BinanceDexApiClientFactory.newInstance().newRestClient(browseKey.baseUrl)
            val transfer = Transfer()
            transfer.coin = token.denom
            transfer.fromAddress = address
            transfer.toAddress = recipientAddress
            transfer.amount = token.amount
            val validate = true
            val options = TransactionOption(memo, 1L, null)
            // validate is passed as true, and the first metadata entry of the broadcast result is
            // what getDataOrNull hands back.
            client.transfer(transfer, wallet, options, validate)[0]
        }
    }

    override suspend fun getTransactions(
        address: String,
        isTestNet: Boolean,
        page: Int,
        size: Int
    ): Result<BinanceTransactions> {
        return binanceRemoteDataStore.getBinanceTransactions(address, isTestNet, page, size)
    }

    override suspend fun sendBinanceMessage(
        toAddress: String,
        token: CosmosCoin,
        pincode: String,
        memoId: String
    ): TransactionResponse? {
        // Each step can end the send with null: no selected wallet here, then a null from
        // createWalletEntry, then no metadata from sendMessage.
        val accountData = getAccountData() ?: return null
        val wallet = accountData.wallet
        val address = accountData.address
        val importDataEncrypted = wallet.key
        val selectedChain = wallet.selectedChain
        val importData = wallet.importType.type
        // The wallet's encrypted key, its import type and chain, plus the pincode, go to
        // createWalletEntry, which yields the key holder whose data sendMessage reads as hex.
        val privateKeyCipherDataHolder = walletCoreServiceProvider.createWalletEntry(
            importDataEncrypted,
            pincode,
            importData,
            selectedChain
        ) ?: return null
        val transactionMetadata = sendMessage(token, address, toAddress, privateKeyCipherDataHolder, memoId)
        return transactionMetadata?.let {
            // The response pairs the broadcast hash with the selected chain's explorer URL.
            TransactionResponse(it.hash, selectedChain.explorerUrl)
        }
    }

    override suspend fun getAssetBalances(address: UserAddress): Result<List<CosmosBalance>> {
        return when (val result = binanceRemoteDataStore.getBinanceAssets(address)) {
            is Result.Success -> {
                // A missing account or balance list becomes an empty list, and each balance gets
                // the chain's decimals as a string, so 8 becomes "8".
                Result.Success(
                    result.data.binanceAccount?.balances?.map { it.toBalance(address.chain.decimals.toString()) }
                        ?: emptyList()
                )
            }
            is Result.Error -> {
                // Errors keep only their error code.
                Result.Error(result.errorCode)
            }
        }
    }
    
    /**
     * The address field of AccountData receives the selected address label, while balances are
     * fetched for the selected address and passed through getOrNull.
     */
    suspend fun getAccountData(): AccountData? {
        val wallet = getSelectedWallet() ?: return null
        val selectedAddress = wallet.selectedAddress
        return AccountData(
            wallet.selectedAddressLabel,
            wallet,
            getOrNull(getAssetBalances(selectedAddress))
        )
    }

    /**
     * Returns the selected multi-wallet from the wallet repository; a null here makes
     * getAccountData return null.
     */
    suspend fun getSelectedWallet() = walletsCacheDataStore.getSelectedMultiWallet()
}
