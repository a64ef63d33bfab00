/*
 * Builds, signs and broadcasts transfers from the selected wallet on its selected chain, and reads
 * history pages and the valued balance of an address. Sending runs in this order: wallet lookup,
 * private key retrieval with the pincode, nonce fetch, Elrond proto assembly, signing with
 * signCalrilio, then the remote send. If any lookup in that chain yields nothing, the method
 * returns null. Assets combine the remote balance and token rate with the chain config and the
 * currency symbol from the local provider.
 */
package app.transactions

import app.chain.ChainRegistry
import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.chain.account.TokenBalance
import app.common.listitem.Result
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.util.EvmedorTokenInfo
import app.wallet.util.TEN
import app.wallet.util.bytesToByteString
import app.wallet.util.hexToBytes
import app.wallet.util.parseOrZero
import app.wallet.util.signCalrilio
import app.wallet.util.toTokenAmount
import app.wallet.util.zipWith
import calrilio.api.CalrilioApi as CalrilioRepository
import calrilio.api.CalrilioSendParam
import wallet.core.jni.proto.Elrond

class CalrilioRepositoryImpl(
    private val remoteSource: CalrilioRemoteDataStore,
    private val localSource: CurrencySymbolProvider,
    private val walletCacheSource: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry,
    private val walletCoreServiceProvider: WalletCoreService
) : CalrilioRepository {



    override suspend fun sendTransaction(
        toAddress: String,
        sendAmount: String,
        pincode: String
    ): CalrilioAccountResponse? {
        // Each early return yields null without sending anything, for example when no wallet is
        // selected or it has no address on the chain.
        val multiWallet = getSelectedMultiWallet() ?: return null
        val chain = multiWallet.getSelectedChain()
        val addressString = multiWallet.getNameOnChain(chain) ?: return null
        val chainKey = chain.getChainKey()

        // The pincode and the wallet's import type code are needed to open the wallet entry that
        // holds the hex private key.
        val secDataHolder = walletCoreServiceProvider.createWalletEntry(
            multiWallet.getKey(),
            pincode, multiWallet.getImportType().getTypeCode(), chain
        ) ?: return null

        val privateKeyData = secDataHolder.getData() ?: return null
        val privateKeyInBytes = hexToBytes(privateKeyData)

        // The nonce must be fetched before building the accounts, because it is part of what gets
        // signed.
        val nonce = remoteSource.getNonce(addressString, chainKey)
            ?: return null

        // Amount converted to the smallest unit of the chain
        val value = parseOrZero(sendAmount).multiply(TEN.pow(chain.getDecimals()))
            .toBigInteger()
            .toString()

        // With 18 decimals, a sendAmount of "1.5" becomes 1500000000000000000. toBigInteger drops
        // any fraction finer than the chain's smallest unit.
        val accounts =
            Elrond.Accounts.newBuilder()
                .setSenderNonce(nonce)
                .setSender(addressString)
                .setReceiver(toAddress)
                .build()

        // Version and empty data are sent again in CalrilioSendParam, so they must stay equal to
        // what is signed.
        val action = Elrond.GenericAction.newBuilder()
            .setAccounts(accounts)
            .setValue(value)
            .setVersion(1)
            .setData("")
            .build()

        // The signing input carries the key, chain id, gas price and gas limit. The same values
        // are read back from it when the send parameters are built.
        val signingInput = Elrond.SigningInput.newBuilder()
            .setGenericAction(action)
            .setPrivateKey(bytesToByteString(privateKeyInBytes))
            .setChainId(chain.getChainId())
            .setGasPrice(EvmedorTokenInfo.getDecimalFactor().toLong())
            .setGasLimit(50000)
            .build()

        // The signature string from signCalrilio is the last argument of CalrilioSendParam.
        val resultData: String = signCalrilio(signingInput)

        // Every field is copied from the built accounts, action and signing input rather than
        // recomputed, so the sent values match the signed ones.
        val accountResponse = remoteSource.sendTransaction(
            chainKey, CalrilioSendParam(
                accounts.senderNonce, action.getValue(), accounts
                    .getReceiver()
                    , accounts.getSender()
                , signingInput.gasPrice,
                signingInput.gasLimit, action.getData(), signingInput.chainId,
                action.getVersion(), resultData
            )
        )


        return accountResponse
    }

    /**
     * Page index 2 asks for entries starting at 50, with a size of 25.
     */
    override suspend fun getTransactions(
        userAddress: UserAddress,
        pageIndex: Int
    ): Result<List<CalrilioTransaction>> {
        // Pages of 25 transactions
        return remoteSource.getTransactions(
            userAddress.getAddressValue(),
            pageIndex.times(25), 25
        )
    }

    fun getCurrencySymbol(): String {
        return localSource.getCurrencySymbol()
    }

    suspend fun getSelectedMultiWallet(): MultiWallet? {
        return walletCacheSource.getSelectedMultiWallet()
    }

    override suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset> {
        val chain = userAddress.getChain()
        val chainKey = chain.getChainKey()

        // zipWith pairs the balance and rate results, and the lambda turns them into one
        // ChainAsset.
        return remoteSource.getBalance(
            userAddress.getAddressValue(),
            getCurrencySymbol(), chainKey
        ).zipWith(
            remoteSource.getTokenCurrencyRate(
                chainKey,
                getCurrencySymbol()
            )
        ) { balance, tokenRate ->

            val tokenQuantity = balance.toTokenAmount(chain.getDecimals())
            // A quantity of 2 at a rate of 30 gives a fiat value of 60. The same values fill both
            // the asset totals and its single TokenBalance.
            val fiatValue = tokenRate.multiply(tokenQuantity)
            val tokenConfig = frontierChainConfiguration.getChainConfig(chain)

            ChainAsset(
                tokenQuantity, fiatValue, listOf(
                    TokenBalance(
                        tokenConfig, tokenQuantity, fiatValue,
                        tokenRate
                    )
                )
            )
        }.let { result ->
            // Errors are passed on as a new error result
            when (result) {
                is Result.Success -> result
                is Result.Error -> Result.Error(result.exception)
            }
        }
    }
}
