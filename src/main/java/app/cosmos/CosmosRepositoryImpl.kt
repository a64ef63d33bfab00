/*
 * Carries out staking, reward claims, token transfers and account queries for the wallet the user
 * has selected. It builds on a remote source, a wallet store, a chain registry and a key service.
 * Each signing method runs the same steps: read the selected wallet, build a key holder from its
 * keystore key and the pincode, fetch the account, build a message, sign it in protobuf or legacy
 * form, broadcast it, then map the result with the chain. Query methods reuse getAssets, and call
 * fetchCdpData only for chains with coin type 459. No state is kept between calls, and every call
 * reads the selected wallet again.
 */
package app.cosmos

import app.chain.ChainRegistry
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.CdpAndPelreNixData
import app.chain2.ChainAsset
import app.chain2.ChainCdpInfo
import app.chain2.UserAddress
import app.chains.TerraChain
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.cosmos2.CosmosRepository
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.model.selectedAddress
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import app.wallet.util.delegateMessage
import app.wallet.util.getOrNull
import app.wallet.util.map
import app.wallet.util.multiplyByPowerOfTen
import app.wallet.util.orFalse
import app.wallet.util.redelegateMessage
import app.wallet.util.sendMessage
import app.wallet.util.signLegacyTransaction
import app.wallet.util.signProtobufTransaction
import app.wallet.util.undelegateMessage
import app.wallet.util.withdrawRewardMessage
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * remoteSource is the network-side app.cosmos.CosmosRepository, a different type from the
 * app.cosmos2.CosmosRepository this class implements. localSource only serves the currency symbol,
 * walletsCacheDataStore the selected wallet, frontierChainConfiguration the coin type handed to
 * the signers, and walletCoreServiceProvider the key holder.
 */
class CosmosRepositoryImpl(
    private val remoteSource: app.cosmos.CosmosRepository,
    private val localSource: CurrencySymbolProvider,
    private val walletsCacheDataStore: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry,
    private val walletCoreServiceProvider: WalletCoreService
) : CosmosRepository {

    override suspend fun unstake(
        validatorAddress: String,
        amount: CosmosCoin,
        pincode: String
    ): Result<TransactionResponse> {
        // The wallet is read first, so without one the call returns walletNotFoundError before any
        // key work or network request.
        val selectedWallet = getSelectedMultiWallet()
            ?: return walletNotFoundError

        // The key holder is built before the account fetch, so a null holder ends the call with
        // privateKeyNotFoundError without touching the network.
        val privateKeyResult = buildKeyHolder(selectedWallet, pincode)
            ?: return privateKeyNotFoundError

        val chain = selectedWallet.selectedChain

        // The account is fetched anew on every call and passed to the signer. An error from
        // getAssets is returned with its own error code.
        when (val accountResponse = remoteSource.getAssets(selectedWallet.userAddress)) {
            is Result.Error -> return Result.Error(accountResponse.errorCode)
            is Result.Success -> {
                // A successful response with no result value counts as a missing account, not as a
                // remote error code.
                val account = accountResponse.data.result?.value ?: return accountInfoNotFoundError
                val coinType = frontierChainConfiguration.getCoinType(chain)
                // The message names the wallet's selectedAddressLabel as delegator, not the
                // address in the fetched account.
                val message = amount.undelegateMessage(selectedWallet.selectedAddressLabel, validatorAddress)

                // Coin type 330 is signed with protobuf, the others with the legacy format
                val broadcastResult = if (chain.coinTypeId == 330) {
                    // handleBroadcast takes the protobuf-signed payload and broadcastTransaction
                    // the legacy one, so each broadcast call must stay paired with its signing
                    // call.
                    remoteSource.handleBroadcast(
                        message.signProtobufTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Unstake via Acme",
                            coinType
                        )
                    )
                } else {
                    remoteSource.broadcastTransaction(
                        message.signLegacyTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Unstake via Acme",
                            coinType
                        )
                    )
                }

                // Both broadcast branches go through the same conversion, which is given the
                // chain.
                return broadcastResult.toTransactionResponses(chain)
            }
        }
    }

    /**
     * Follows the same steps as unstake. Only the message, built from both validator addresses,
     * and the memo text differ.
     */
    override suspend fun redelegate(
        validatorSourceAddress: String,
        validatorDestinationAddress: String,
        amount: CosmosCoin,
        pincode: String
    ): Result<TransactionResponse> {
        val selectedWallet = getSelectedMultiWallet()
            ?: return walletNotFoundError

        val privateKeyResult = buildKeyHolder(selectedWallet, pincode)
            ?: return privateKeyNotFoundError

        val chain = selectedWallet.selectedChain

        when (val accountResponse = remoteSource.getAssets(selectedWallet.userAddress)) {
            is Result.Error -> return Result.Error(accountResponse.errorCode)
            is Result.Success -> {
                val account = accountResponse.data.result?.value ?: return accountInfoNotFoundError
                val message = amount.redelegateMessage(
                    selectedWallet.selectedAddressLabel,
                    validatorSourceAddress,
                    validatorDestinationAddress
                )
                val coinType = frontierChainConfiguration.getCoinType(chain)
                // This is the same coin type 330 switch that unstake and stake use.
                val broadcastResult = if (chain.coinTypeId == 330) {
                    remoteSource.handleBroadcast(
                        message.signProtobufTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Redelegate via Acme",
                            coinType
                        )
                    )
                } else {
                    remoteSource.broadcastTransaction(
                        message.signLegacyTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Redelegate via Acme",
                            coinType
                        )
                    )
                }
                return broadcastResult.toTransactionResponses(chain)
            }
        }
    }

    /**
     * No amount is needed, because the withdraw message names only the delegator label and the
     * validator.
     */
    override suspend fun claimRewards(
        validatorAddress: String,
        pincode: String
    ): Result<TransactionResponse> {
        val selectedWallet = getSelectedMultiWallet()
            ?: return walletNotFoundError

        val privateKeyResult = buildKeyHolder(selectedWallet, pincode)
            ?: return privateKeyNotFoundError

        val chain = selectedWallet.selectedChain

        when (val accountResponse = remoteSource.getAssets(selectedWallet.userAddress)) {
            is Result.Error -> return Result.Error(accountResponse.errorCode)
            is Result.Success -> {
                val account = accountResponse.data.result?.value ?: return accountInfoNotFoundError

                val coinType = frontierChainConfiguration.getCoinType(chain)
                val message = withdrawRewardMessage(selectedWallet.selectedAddressLabel, validatorAddress)
                val broadcastResult = if (chain.coinTypeId == 330) {
                    remoteSource.handleBroadcast(
                        message.signProtobufTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Claim rewards via Acme",
                            coinType

                        )
                    )
                } else {
                    remoteSource.broadcastTransaction(
                        message.signLegacyTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Claim rewards via Acme",
                            coinType
                        )
                    )
                }
                return broadcastResult.toTransactionResponses(chain)
            }
        }
    }

    /**
     * Returns the raw account response unchanged and leaves reward extraction to the caller.
     */
    override suspend fun getRewards(userAddress: UserAddress): Result<CosmosAccountResponse> {
        return remoteSource.getAssets(userAddress)
    }

    override suspend fun getBalance(userAddress: UserAddress?): CdpAndPelreNixData? {
        // A null address gives null. A failed fetch gives data with both flags false. As home
        // offers it, a CDP can be opened from a Kava account that has none yet.
        if (userAddress == null) return null
        // getDelegations already makes the CDP fetch, so for a coin type 459 address this costs
        // two remote calls. getOrNull turns any failure into null.
        val accountData = getDelegations(userAddress).getOrNull()
        // Example: a coin type 459 address whose fetch succeeds and whose cdpInfo has no cdp id
        // gives isCdpEnabled true. Once a CDP id is present, or the chain has another coin type,
        // it is false. isPelreNixTransferEnabled becomes false when the data or the flag is
        // missing.
        return CdpAndPelreNixData(
            isCdpEnabled = userAddress.chain.getCosmosChain() != null && accountData != null && accountData.cdpInfo?.cdpDetails?.id == null,
            isPelreNixTransferEnabled = accountData?.pelreNixTransfer.orFalse()
        )
    }

    /**
     * amount is a decimal string in whole token units, and the pincode is used exactly as in the
     * staking methods.
     */
    override suspend fun sendToken(
        toAddress: String,
        memoId: String?,
        token: SendToken,
        amount: String,
        pincode: String
    ): Result<TransactionResponse> {
        val selectedWallet: MultiWallet = getSelectedMultiWallet()
            ?: return walletNotFoundError
        val privateKeyResult = buildKeyHolder(selectedWallet, pincode)
            ?: return privateKeyNotFoundError

        val chain = selectedWallet.selectedChain
        when (val accountResult = remoteSource.getAssets(selectedWallet.userAddress)) {
            is Result.Error -> return Result.Error(accountResult.errorCode)
            is Result.Success -> {
                val account = accountResult.data.result?.value ?: return accountInfoNotFoundError

                // An empty memo is treated like a null one and replaced by the default text.
                val memo = if (memoId.isNullOrEmpty()) "Transfer via Acme" else memoId

                // toBigDecimal throws NumberFormatException on text that is not a number.
                // toBigInteger drops any fraction left after scaling by token.decimals, so a
                // scaled value of 1500000.7 becomes 1500000.
                val tokenAmount = amount.toBigDecimal().multiplyByPowerOfTen(token.decimals).toBigInteger()
                // Unlike the staking methods, the sender here is account.address from the fetched
                // account rather than selectedAddressLabel.
                val message = CosmosCoin(tokenAmount.toString(), token.denom).sendMessage(account.address, toAddress)
                val sendingCoinType = frontierChainConfiguration.getCoinType(chain)
                // The signing form is chosen by whether the chain is a TerraChain, not by
                // coinTypeId as the other signing methods do.
                val sendTokenResult = when (chain) {
                    is TerraChain -> {
                        remoteSource.handleBroadcast(
                            message.signProtobufTransaction(
                                chain,
                                account,
                                privateKeyResult,
                                memo,
                                sendingCoinType
                            )
                        )
                    }
                    else -> {
                        remoteSource.broadcastTransaction(
                            message.signLegacyTransaction(
                                chain,
                                account,
                                privateKeyResult,
                                memo,
                                sendingCoinType
                            )
                        )
                    }
                }
                return sendTokenResult.toTransactionResponses(chain)
            }
        }
    }

    /**
     * Served from the local source alone, with no wallet lookup or network call.
     */
    override fun getCurrencySymbol(): String {
        return localSource.getCurrencySymbol()
    }

    /**
     * Every operation goes through this lookup, so changing the selected wallet changes what the
     * next call acts on.
     */
    override suspend fun getSelectedMultiWallet(): MultiWallet? {
        return walletsCacheDataStore.getSelectedMultiWallet()
    }

    override suspend fun getTokenBalances(address: UserAddress): Result<Map<String, TokenBalance>> {
        // A null delegation list gives an empty map. When two balances share a tickerSymbol,
        // associateBy keeps the last one.
        return remoteSource.fetchUserAssets(address).map {
            (it.getDelegations() ?: emptyList()).associateBy { tokenBalance -> tokenBalance.token.tickerSymbol }
        }
    }

    override suspend fun getNetworkInfo(): Result<CosmosAccountData> {
        // A missing wallet and a missing account value both give error code 1111 here, not the
        // named errors the signing methods return.
        val selectedWallet = getSelectedMultiWallet() ?: return Result.Error(1111)

        val chain = selectedWallet.selectedChain
        // This is non-null only for coin type 459, and it decides whether the CDP fetch below
        // runs.
        val cosmosChain = chain.getCosmosChain()


        return when (val accountResponse = remoteSource.getAssets(selectedWallet.userAddress)) {
            is Result.Error -> return Result.Error(accountResponse.errorCode)
            is Result.Success -> {
                // stakeDetails is read before the account check, but it is only used when an
                // account value is present.
                val stakeDetails = accountResponse.data.stakeDetails

                val account = accountResponse.data.result?.value ?: return Result.Error(1111)
                val cdpData = if (cosmosChain != null) {
                    // A failed CDP fetch becomes null, so the call still succeeds, with null CDP
                    // details, parameters and rewards.
                    val cdpDataResult = remoteSource.fetchCdpData(selectedWallet.userAddress)

                    cdpDataResult.getOrNull()
                } else null

                // The arguments are positional, so their order must match the CosmosAccountData
                // constructor.
                return Result.Success(
                    CosmosAccountData(
                        account,
                        selectedWallet,
                        cdpData?.getCdpDetails(),
                        cdpData?.getCdpParameters(),
                        stakeDetails,
                        cdpData?.getRewards(),
                        account.pelreNixTransfer
                    )
                )
            }
        }
    }

    /**
     * Returns null when the chain is not coin type 459 or when the CDP fetch fails.
     */
    override suspend fun getAccountInfo(userAddress: UserAddress): ChainCdpInfo? {
        return userAddress.getChainCdpInfoData()
    }

    /**
     * For coin type 459 addresses this makes two remote calls: getAssets for the summary, then
     * fetchCdpData for the CDP state.
     */
    override suspend fun getDelegations(userAddress: UserAddress): Result<ChainAsset> {
        return when (val accountSummary = remoteSource.getAssets(userAddress)) {
            is Result.Error -> Result.Error(accountSummary.errorCode)
            is Result.Success -> {
                val cosmosResponse = accountSummary.data
                val chainAsset = cosmosResponse.toAccountSummary()
                // cdpInfo is assigned after conversion, so it replaces whatever toAccountSummary
                // set, and it may be null.
                chainAsset.cdpInfo = userAddress.getChainCdpInfoData()
                Result.Success(chainAsset)
            }
        }
    }

    /**
     * Follows the same steps as unstake but with a delegate message, and coin type 330 again
     * selects protobuf signing.
     */
    override suspend fun stake(
        validatorAddress: String,
        amount: CosmosCoin,
        pincode: String
    ): Result<TransactionResponse> {
        val selectedWallet = getSelectedMultiWallet()
            ?: return walletNotFoundError

        val privateKeyResult = buildKeyHolder(selectedWallet, pincode)
            ?: return privateKeyNotFoundError

        val chain = selectedWallet.selectedChain

        when (val accountResponse = remoteSource.getAssets(selectedWallet.userAddress)) {
            is Result.Error -> return Result.Error(accountResponse.errorCode)
            is Result.Success -> {
                val account = accountResponse.data.result?.value ?: return accountInfoNotFoundError
                val coinType = frontierChainConfiguration.getCoinType(chain)
                val message = amount.delegateMessage(selectedWallet.selectedAddressLabel, validatorAddress)

                // Coin type 330 is signed with protobuf, the others with the legacy format
                val broadcastResult = if (chain.coinTypeId == 330) {
                    remoteSource.handleBroadcast(
                        message.signProtobufTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Stake via Acme",
                            coinType
                        )
                    )
                } else {
                    remoteSource.broadcastTransaction(
                        message.signLegacyTransaction(
                            chain,
                            account,
                            privateKeyResult,
                            "Stake via Acme",
                            coinType
                        )
                    )
                }

                return broadcastResult.toTransactionResponses(chain)
            }
        }
    }

    // CDP info is only loaded for addresses whose chain has a cosmos chain
    private suspend fun UserAddress.getChainCdpInfoData(): ChainCdpInfo? {
        // Other chains get null with no network call. A failed fetch also gives null, so callers
        // cannot tell the two cases apart.
        if (chain.getCosmosChain() == null) return null
        return remoteSource.fetchCdpData(this).getOrNull()?.toCdpState()
    }

    /**
     * Takes the keystore key, importType and selectedChain from the wallet. A null return is what
     * the signing methods turn into privateKeyNotFoundError.
     */
    private suspend fun buildKeyHolder(
        selectedWallet: MultiWallet,
        pincode: String
    ): DataHolder? {
        return walletCoreServiceProvider.createWalletEntry(
            keyStoreKey = selectedWallet.key,
            pincode = pincode,
            importType = selectedWallet.importType.type,
            chain = selectedWallet.selectedChain
        )
    }

}

/**
 * Every remote query for the selected wallet reaches its selectedAddress through this alias.
 */
private val MultiWallet.userAddress: UserAddress get() = selectedAddress

// Only Kava keeps CDPs, so only its chain has CDP data to fetch.
private fun app.chain2.Chain.getCosmosChain(): app.chain2.Chain? = takeIf { it.coinTypeId == 459 }
