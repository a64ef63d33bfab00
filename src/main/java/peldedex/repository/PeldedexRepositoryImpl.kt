/*
 * Implements PeldedexRepository for Algorand by combining a remote data store, a cached currency
 * symbol, the wallet cache and a wallet core service. sendToken finds the selected wallet, unlocks
 * its key entry with the pincode, checks the receiver's native balance, then signs a transfer
 * locally and submits the raw bytes. getAssets joins the native balance with its exchange rate and
 * adds any held assets at zero value. getTransactions fetches one page of transactions using the
 * same asset balance lookup. The class keeps no mutable state of its own; each call reads the
 * stores afresh.
 */
package peldedex.repository

import algo.AlgoTransactionSource
import algo.toTransactionResponse
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.Chain
import app.chain2.ChainAsset
import app.chain2.TokenTransaction
import app.chain2.UserAddress
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.wallet.WalletRepository
import app.wallet.model.MultiWallet
import app.wallet.create.WalletCoreService
import app.wallet.util.oneTenth
import app.wallet.util.bytesToByteString
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.divideOrZero
import app.wallet.util.flatten
import app.wallet.util.getOrNull
import app.wallet.util.hexToByteString
import app.wallet.util.hexToBytes
import app.wallet.util.map
import app.wallet.util.mapToError
import app.wallet.util.maxOf
import app.wallet.util.parseOrZero
import app.wallet.util.signPeldedex
import app.wallet.util.suspendMap
import app.wallet.util.sumOfBigDecimals
import app.wallet.util.TEN
import app.wallet.util.zero
import app.wallet.util.zipWith
import com.rentenix.chain.generic.data.TransactionResponse
import com.google.protobuf.ByteString
import java.math.BigDecimal
import wallet.core.jni.proto.Algorand

class PeldedexRepositoryImpl(
    private val peldedexRemoteDataStore: RemoteDataStore,
    private val peldedexCacheDataStore: CurrencySymbolProvider,
    private val walletCacheDataStore: WalletRepository,
    private val walletCoreServiceProvider: WalletCoreService,
): PeldedexRepository {


    /**
     * Describes the native coin. Its six decimals scale raw native amounts in sendToken and
     * getAssets, and sendToken compares against its contractAddress to tell a native send from a
     * token send.
     */
    private val nativeAsset = SendToken(
        name = "Algorand",
        tickerSymbol = "ALGO",
        contractAddress = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
        denom = "ALGO",
        decimals = 6,
        logoUrl = Chain.peldedex.logoUrl,
        darkLogoUrl = Chain.peldedex.whiteIconUrl,
    )

    suspend fun getCurrencySymbol() =
        peldedexCacheDataStore.currencySymbol

    suspend fun getSelectedWallet() =
        walletCacheDataStore.getSelectedMultiWallet()

    /**
     * Builds and signs an Algorand payment locally and returns the signed bytes, or null when
     * transaction parameters can't be fetched. The amount is scaled to base units and any fraction
     * beyond that is dropped, e.g. "1.5" with 6 decimals gives 1500000. The transaction is valid
     * from the last round the node reports up to 1000 rounds later, at the node's minimum fee.
     */
    private suspend fun signSendTransaction(
        sendAmount: String,
        sendAddress: String,
        contractAddress: String,
        decimals: Int,
        wallet: DataHolder,
    ): ByteArray? {

        val sendValue = (BigDecimal(sendAmount) * TEN.pow(decimals)).toBigInteger()
        val transactionParams = peldedexRemoteDataStore.getTransactionParams() ?: return null
        val latestBlock = transactionParams.lastRound
        val minFee = transactionParams.minFee

        val transfer: Algorand.Transfer = Algorand.Transfer.newBuilder()
            .setToAddress(sendAddress)
            .setAmount(sendValue.toLong())
            .build()
        val genesisHash: ByteString = "c061c4d8fc1dbdded2d7604be4568e3f6d041987ac37bde4b620b5ab39248adf".hexToByteString()
        // wallet.data is read as a hex-encoded private key.
        val privateKey: ByteArray = wallet.data.hexToBytes()
        val input: Algorand.SigningInput = Algorand.SigningInput.newBuilder()
            .setGenesisId(transactionParams.genesisId)
            .setGenesisHash(genesisHash)
            .setNote(ByteString.copyFromUtf8("Sent through Frontier"))
            .setPrivateKey(privateKey.bytesToByteString())
            .setFee(minFee)
            .setFirstRound(latestBlock)
            .setLastRound(latestBlock + 1000)
            .setTransfer(transfer)
            .build()

        return input.signPeldedex().toByteArray()
    }

    /**
     * Steps run in a fixed order: selected wallet, key entry unlocked with the pincode, receiver
     * balance check, signing, broadcast. A missing wallet, key entry or signature all give the
     * same errorResult.
     */
    override suspend fun sendToken(
        toAddress: String,
        sendAmount: String,
        contractAddress: String,
        decimals: Int,
        pincode: String
    ): Result<TransactionResponse> {
        val errorResult = Result.Error<TransactionResponse>(1111)
        val wallet = getSelectedWallet() ?: return errorResult
        val walletInfo = walletCoreServiceProvider.createWalletEntry(wallet.key, pincode, wallet.importType.type, wallet.selectedChain)
            ?: return errorResult

        val balance =
            peldedexRemoteDataStore.getNativeBalance(wallet.selectedChain.chainId, toAddress).map { it.amount }

        // Holds the send amount when the native coin is sent and zero otherwise, so the check
        // below counts what the receiver would hold afterwards. For example, a receiver with 50000
        // base units (0.05) getting 0.03 reaches 0.08, which is below 0.1, so the lambda returns
        // 1806. Getting 0.05 reaches exactly 0.1, so it returns 0.
        val gasCost =
            if(contractAddress == nativeAsset.contractAddress) {
                sendAmount.parseOrZero()
            } else {
                zero
            }

        return balance.mapToError {
            if (it.divideByPowerOfTenScaled(nativeAsset.decimals) + gasCost < wallet.selectedChain.minimumBalance) {
                // Receiver would stay below the chain's minimum balance
                1806
            } else {
                0
            }
        }.suspendMap {
            signSendTransaction(
                sendAmount,
                toAddress,
                contractAddress,
                decimals,
                walletInfo,
            )?.let {
                val signedTxn = it
                peldedexRemoteDataStore.sendRawTransaction(signedTxn).map { output: AlgoTransactionSource ->
                    output.toTransactionResponse(wallet.selectedChain)
                }
            } ?: errorResult
        }.flatten()
    }

    /**
     * Requests the native balance, the rate for the cached currency symbol and the asset balances
     * before combining them.
     */
    override suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset> {
        val address = userAddress.addressValue
        val chainId = userAddress.chain.chainId

        val nativeBalanceResponse = peldedexRemoteDataStore.getNativeBalance(chainId, address)
        val exchangeSymbol = getCurrencySymbol()
        val nativeBalanceRate = peldedexRemoteDataStore.getTokenCurrencyRate(chainId, exchangeSymbol)
        val assetBalancesResult = peldedexRemoteDataStore.getAlgoAssetBalance(address, chainId)

        // The lambda combines the native balance with its rate. For example, a raw balance of
        // 2500000 gives 2.5 - 0.1 = 2.4 ALGO, while 50000 gives -0.05 and is raised to zero.
        val assets = nativeBalanceResponse.zipWith(nativeBalanceRate) { nativeBalance, rate ->
            // Keeps 0.1 ALGO aside and never goes below zero
            val amount = maxOf(zero, nativeBalance.amount.divideByPowerOfTenScaled(nativeAsset.decimals) - oneTenth)
            val hasAssets = nativeBalance.assets.isNotEmpty()
            val tokenList = mutableListOf<TokenBalance>()
            tokenList += TokenBalance(
                token = nativeAsset,
                tokenQuantity = amount,
                tokenCurrencyValue = amount * rate,
                tokenCurrencyRate = rate,
            )

            // Asset balances are read only if the account reports assets. A failed lookup becomes
            // an empty map, so the native entry still comes back on its own.
            if (hasAssets) {
                val assetBalances = assetBalancesResult.getOrNull().orEmpty()
                assetBalances.keys.forEach { tokenAddress ->
                    val balance = assetBalances[tokenAddress] ?: return@forEach
                    val asset = balance.toAssetInfo(tokenAddress)
                    val tokenBalance = balance.tokenQuantity.divideByPowerOfTenScaled(asset.decimals)
                    tokenList += TokenBalance(
                        token = asset,
                        tokenQuantity = tokenBalance,
                        tokenCurrencyValue = zero,
                    )
                }
            }

            // Asset entries carry zero value, so the total is the native value alone, and dividing
            // by the rate gives back the native quantity. For example, 2.4 ALGO at rate 0.2 gives
            // value 0.48 and quantity 2.4; a rate of zero or below gives quantity zero.
            val nativeValue = tokenList.sumOfBigDecimals { it.tokenCurrencyValue }
            ChainAsset(
                tokenCurrencyValue = nativeValue,
                tokenQuantity = if (rate > zero) {
                    nativeValue.divideOrZero(rate)
                } else {
                    zero
                },
                tokenBalances = tokenList,
            )
        }
        // A success passes through unchanged, while an error is rebuilt from its code alone.
        return when (assets) {
            is Result.Success -> assets
            is Result.Error -> Result.Error(assets.errorCode)
        }
    }

    /**
     * Requests a page of 25 transactions starting at pageIndex. The asset balances, or an empty
     * map if their lookup fails, go to toTransactionPage along with the page.
     */
    override suspend fun getTransactions(
        userAddress: UserAddress,
        pageIndex: String
    ): Result<TokenTransaction.TransactionPage> {
        val address = userAddress.addressValue
        val chainId = userAddress.chain.chainId
        val assetBalancesResult = peldedexRemoteDataStore.getAlgoAssetBalance(address, chainId)
        val assetBalances = assetBalancesResult.getOrNull().orEmpty()
        val transactions = peldedexRemoteDataStore.getTransactions(address, pageIndex, 25)
        return transactions.map {
            it.toTransactionPage(assetBalances)
        }
    }
}

/**
 * Shorthand that sendToken uses to reach the wallet's selected chain for its id, minimum balance
 * and response mapping.
 */
private val MultiWallet.selectedChain get() = getSelectedChain()

/** An Algorand account keeps at least 0.1 ALGO. */
private val Chain.minimumBalance get() = oneTenth
