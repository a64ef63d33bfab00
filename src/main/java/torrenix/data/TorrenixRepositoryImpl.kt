/*
 * Implements StakingApi for a chain whose user addresses are Bech32 strings, sending read queries
 * to remoteSource and turning each address into hex form first. The write calls (claimRewards,
 * stake, redelegate, completeWithdrawal, unstake) share one path: take the selected wallet from
 * walletCacheSource, rebuild its private key from the pincode through walletCoreServiceProvider,
 * build a TorrenixTransactionSender, and pair the sender's result with the chain explorer URL
 * inside getResponse. sendTransaction instead signs a Zilliqa protobuf transaction locally and
 * submits the parsed JSON through remoteSource. unstake and redelegate first check the pending
 * unstaking cycle and unclaimed rewards before sending.
 */
package torrenix.data

import app.chain.ChainRegistry
import app.network.apiUrl
import app.wallet.model.selectedAddress
import app.wallet.model.selectedChain
import app.chain.account.TokenBalance
import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.common.listitem.Result
import app.staking.StakeDelegation
import app.staking.StakeValidators
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.util.HexCodec
import app.wallet.util.TEN
import app.wallet.util.zero
import app.wallet.util.getOrNull
import app.wallet.util.getResponse
import app.wallet.util.hexToByteString
import app.wallet.util.hexToBytes
import app.wallet.util.intOrZero
import app.wallet.util.map
import app.wallet.util.nullSafeHexText
import app.wallet.util.orZero
import app.wallet.util.orZeroText
import app.wallet.util.parseOrZero
import app.wallet.util.scaleBalance
import app.wallet.util.signTorrenix
import app.wallet.util.toHexDecimalString
import app.wallet.util.toIntOrZero
import app.wallet.util.zipWith
import app.torrenix.staking.StakingApi
import app.torrenix.staking.Transaction2
import app.torrenix.staking.TorrenixCreateTransactionParam
import app.torrenix.staking.TorrenixHistoryData
import app.torrenix.staking.TorrenixReward
import app.torrenix.staking.maxBalance
import app.torrenix.staking.toRewardSummary
import app.staking.contract.StakingContractClient as TorrenixTransactionSender
import com.firestack.laksaj.utils.Bech32
import com.rentenix.chain.generic.data.TransactionResponse
import com.google.gson.Gson
import com.google.protobuf.ByteString
import java.math.BigDecimal
import wallet.core.jni.proto.Zilliqa

class TorrenixRepositoryImpl(
    private val remoteSource: ChainApi,
    private val localSource: CurrencySymbolProvider,
    private val walletCacheSource: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry,
    private val walletCoreServiceProvider: WalletCoreService
) :
    StakingApi {


    /**
     * Returns null when no wallet is selected; every write method stops at that point, with null
     * or Result.Error(1111).
     */
    suspend fun getSelectedWallet(): MultiWallet? =
        walletCacheSource.getSelectedMultiWallet()


    /**
     * The symbol is passed as vsCurrency to the rate lookups in getStakeInfo and getAssets.
     */
    suspend fun getCurrencySymbol(): String = localSource.getCurrencySymbol()

    /**
     * Rebuilds the key from the stored wallet key, pincode, import type and selected chain.
     * Callers treat a null result as failure, so a wrong pincode ends the operation before
     * anything is sent.
     */
    private suspend fun derivePrivateKey(wallet: MultiWallet, pincode: String) =
        walletCoreServiceProvider.createWalletEntry(
            wallet.key,
            pincode,
            wallet.importType.type,
            wallet.selectedChain
        )


    /**
     * A failed getAddressStakes call becomes an empty list, so callers see no rewards instead of
     * an error. In unstake and redelegate this makes the reward check pass.
     */
    private suspend fun getRewards(
        delegationAddress: String
    ): List<TorrenixReward> {
        return remoteSource.getAddressStakes(delegationAddress).getOrNull().orEmpty()
    }

    /**
     * The Success value of getAddressTokens is converted by toRewardSummary through the Result map
     * helper.
     */
    override suspend fun getRewards(
        address: String,
        isTestNet: Boolean
    ): app.common.listitem.Result<StakeValidators> {
        return remoteSource.getAddressTokens(
            address,
            isTestNet
        ).map {
            it.toRewardSummary()
        }
    }

    /**
     * Returns null if any step is missing: wallet, on-chain name, private key, nonce, gas price,
     * or the submission result.
     */
    override suspend fun sendTransaction(
        toAddress: String,
        sendAmount: String,
        pincode: String
    ): Transaction2? {
        val wallet = getSelectedWallet() ?: return null
        val senderAddress = wallet.getNameOnChain(wallet.selectedChain) ?: return null
        // The Bech32 sender name is decoded to hex because the nonce query takes the native
        // address.
        val fromNativeAddress =
            nullSafeHexText(Bech32.fromBech32Address(senderAddress))
        val privateKey = derivePrivateKey(wallet, pincode) ?: return null
        val nonce = remoteSource.getNonce(
            wallet.selectedChain.coinName, fromNativeAddress
        ) ?: return null
        // the transaction uses the nonce following the account's current one
        val newNonce = nonce + 1

        // The fixed limit is widened to Long when it is put into the signing input.
        val gasLimit = 50
        val gasPrice = remoteSource.getGasPrice(wallet.selectedChain.coinName) ?: return null

        // Converts the decimal amount to the chain's smallest unit, e.g. "1.5" with decimals 12
        // gives 1.5 × 10^12 = 1500000000000.
        val amountBigDecimal =
            sendAmount.parseOrZero().multiply(TEN.pow(wallet.selectedChain.decimals))

        // Build unsigned transaction
        val gasPriceHex = gasPrice.toHexDecimalString()
        // Gas price and amount are both hex-encoded and then turned into ByteString fields for the
        // protobuf.
        val amountHex = amountBigDecimal.toHexDecimalString()
        // The chainId text becomes the transaction version through toIntOrZero.
        val version = wallet.selectedChain.chainId.toIntOrZero()

        // The raw transaction holds only the amount; the key, nonce, recipient, version and gas go
        // on the SigningInput.
        val rawTransaction = Zilliqa.Transaction.Raw.newBuilder()
            .setAmount(amountHex.hexToByteString())
            .build()
        val transaction = Zilliqa.Transaction.newBuilder()
            .setRawTransaction(rawTransaction)

        // The private key arrives as hex text in privateKey.data and is copied into a ByteString
        // for signing.
        val signingInput = Zilliqa.SigningInput.newBuilder()
            .setPrivateKey(ByteString.copyFrom(privateKey.data.hexToBytes()))
            .setNonce(newNonce)
            .setTo(toAddress)
            .setVersion(version)
            .setGasPrice(gasPriceHex.hexToByteString())
            .setGasLimit(gasLimit.toLong())
            .setTransaction(transaction)
            .build()
        // The signed output's JSON is read by Gson into the request type that
        // getTransactionDetails submits.
        val output = signingInput.signTorrenix()
        val param = Gson()
            .fromJson(
                output.json,
                TorrenixCreateTransactionParam::class.java
            )

        return remoteSource.getTransactionDetails(
            wallet.selectedChain.coinName,
            param
        ).getOrNull()
    }

    /**
     * Callers pass a zero-based pageIndex, but the request is one-based: page 0 asks for page 1.
     */
    override suspend fun getHistory(
        userAddress: UserAddress,
        pageIndex: Int
    ): Result<List<TorrenixHistoryData>> {
        return remoteSource.getTransactions(
            nullSafeHexText(Bech32.fromBech32Address(userAddress.addressValue)),
            pageIndex + 1
        )
    }

    /**
     * Claims rewards for one validator. Missing wallet or key gives Result.Error(1111).
     */
    override suspend fun claimRewards(
        validatorByte20Address: String,
        pincode: String
    ): Result<TransactionResponse> {
        val wallet = getSelectedWallet() ?: return Result.Error(1111)
        val chain = wallet.selectedChain
        val privateKey = derivePrivateKey(wallet, pincode) ?: return Result.Error(1111)
        // The sender gets the API URL, the chain id as an int, the derived key and a fixed
        // contract address string. The same construction appears in all five write methods, so a
        // change to it must be made in each one.
        val torrenixTransactionSender = TorrenixTransactionSender(
            apiUrl("app.url.torrenix", "https://api.torrenix.com"),
            chain.chainId.toIntOrZero(),
            privateKey,
            "zil1v25at4s3eh9w34uqqhe3vdvfsvcwq6un3fupc2"
        )
        // The sender's return value is paired with the explorer URL so the result can link to the
        // transaction.
        return getResponse {
            TransactionResponse(
                torrenixTransactionSender.withdrawStakeRewards(validatorByte20Address),
                chain.explorerUrl
            )
        }
    }

    /**
     * Builds the whole staking view. It collects validator data, staking history, the current
     * block, unstaking entries, rewards and the currency rate, then joins delegations to
     * validators and rewards by validator address.
     */
    override suspend fun getStakeInfo(
        userAddress: UserAddress
    ): StakeDelegation {
        val chainConfig = userAddress.chain
        val coinName = chainConfig.coinName
        val address = userAddress.addressValue
        // Contract queries here use a prefixed, lowercased hex address. getHistory and getAssets
        // use nullSafeHexText instead.
        val delegationAddress =
            HexCodec.addPrefix(Bech32.fromBech32Address(address)).lowercase()
        val addressCache = remoteSource.getAddressTokens(
            address, chainConfig.isTestNet
        ).getOrNull().orEmpty()
        // Falls back to 30800 blocks when the validator list is empty or its first entry has no
        // unbondingBlocks value.
        val unbondingBlocks = addressCache.firstOrNull()?.unbondingBlocks ?: 30800
        val stakes = remoteSource.getStakingHistory(
            TORRENIX_STAKING_MAIN_ADDR_BTYE20, delegationAddress, coinName
        ).getOrNull().orEmpty()
        // Becomes 0 when chain info is missing, so unbonding progress and maturity are then
        // measured against block 0.
        val currentMiniCycle =
            remoteSource.getChainInfo(coinName)?.currentBlockNumber.intOrZero()
        val unstakingEntries = remoteSource.getStakingRewards(
            TORRENIX_STAKING_MAIN_ADDR_BTYE20, delegationAddress, coinName
        ).getOrNull().orEmpty()
        // Each unstaking entry becomes a progress item, computed from the current block and the
        // unbonding period.
        val undelegations = unstakingEntries.map { entry ->
            entry.toUndelegationInfo(
                currentBlockNumber = currentMiniCycle,
                denom = chainConfig.denom,
                decimals = chainConfig.decimals,
                unbondingBlocks = unbondingBlocks
            )
        }
        val rewards = getRewards(delegationAddress)
        val maxStakingAmount = addressCache.maxBalance()
        val currencySymbol = getCurrencySymbol()
        val currencyValue = remoteSource.getTokenCurrencyRate(
            coinName = coinName,
            vsCurrency = currencySymbol
        ).getOrNull().orZero()
        // Gives an empty list when no wallet is selected. A stake whose validator is missing from
        // addressCache is dropped, and a missing reward is turned into text by orZeroText.
        val delegations = getSelectedWallet()?.let { wallet ->
            stakes.mapNotNull { delegation ->
                val validator = addressCache.find { it.address == delegation.validatorAddress }
                    ?: return@mapNotNull null
                val reward =
                    rewards.find { it.validatorAddress == delegation.validatorAddress }
                delegation.toDelegationInfo(
                    delegatorAddress = delegationAddress,
                    tokenCurrencyRate = currencyValue.toString(),
                    validator = validator.toValidatorInfo(),
                    rewardAmount = reward?.rewardAmount?.toPlainString().orZeroText(),
                    chain = wallet.selectedChain
                )
            }
        }.orEmpty()
        // Complete withdrawal is allowed as soon as at least one unstaking entry is mature; the
        // others may still be pending.
        val maturedPosition = unstakingEntries.find { entry ->
            entry.isMature(currentMiniCycle, unbondingBlocks)
        }
        return StakeDelegation(
            delegations = delegations,
            unboundDelegations = emptyList(),
            apr = maxStakingAmount,
            tokenCurrencyRate = currencyValue,
            unstakeProgresses = undelegations,
            isCompleteWithdrawalAllowed = maturedPosition != null
        )
    }

    /**
     * Delegates stakeAmount to the given validator. The amount is passed to the sender as the
     * original text.
     */
    override suspend fun stake(
        validatorByte20Address: String,
        stakeAmount: String,
        pincode: String
    ): Result<TransactionResponse> {
        val wallet = getSelectedWallet() ?: return Result.Error(1111)
        val chain = wallet.selectedChain
        val privateKey = derivePrivateKey(wallet, pincode) ?: return Result.Error(1111)
        val torrenixTransactionSender = TorrenixTransactionSender(
            apiUrl("app.url.torrenix", "https://api.torrenix.com"),
            chain.chainId.toIntOrZero(),
            privateKey,
            "zil1v25at4s3eh9w34uqqhe3vdvfsvcwq6un3fupc2"
        )
        return getResponse {
            TransactionResponse(
                torrenixTransactionSender.delegateStake(validatorByte20Address, stakeAmount),
                chain.explorerUrl
            )
        }
    }

    override suspend fun redelegate(
        fromValidatorByte20Address: String,
        toValidatorByte20Address: String,
        unstakeAmount: String,
        pincode: String
    ): Result<TransactionResponse> {

        // Fails with 1111 before any network query if there is no wallet or the key cannot be
        // derived.
        val wallet = getSelectedWallet() ?: return Result.Error(1111)
        val chain = wallet.selectedChain
        val privateKey = derivePrivateKey(wallet, pincode) ?: return Result.Error(1111)
        // The selected address is decoded from Bech32, lowercased and prefixed, so it matches the
        // contract's address form.
        val convertedAddress =
            Bech32.fromBech32Address(wallet.selectedAddress.addressValue).lowercase()
        val nativeAddress = HexCodec.addPrefix(convertedAddress)
        val unstakingEntries = remoteSource.getUnstakingEntries(
            validatorAddress = TORRENIX_STAKING_MAIN_ADDR_BTYE20,
            addressUserAddress = nativeAddress,
            coinName = chain.coinName
        ).getOrNull().orEmpty()
        // The value from getDelegatorCount is used as the current cycle and becomes 0 if the call
        // fails.
        val currentCycle = remoteSource.getDelegatorCount(
            chain.coinName,
            TORRENIX_STAKING_MAIN_ADDR_BTYE20
        ).intOrZero()
        val unstakingEntry = unstakingEntries.find { it.validatorAddress == fromValidatorByte20Address }
        // Only an entry for the source validator can block the move. For example, current cycle 10
        // and max cycle 9 give a difference of 1, which is not more than 1, so the result is
        // Error(2102); max cycle 8 gives 2 and the move is allowed. With no entry, it is always
        // allowed.
        val canUnstake = if (unstakingEntry != null)
            currentCycle - unstakingEntry.getMaxCycle() > 1
        else true

        if (!canUnstake) return Result.Error(2102)
        val rewardBalance = getRewards(nativeAddress)
        val userRewards =
            rewardBalance.find { it.validatorAddress == fromValidatorByte20Address }
        val reward = userRewards?.rewardAmount.orZero()
        // Any positive unclaimed reward on the source validator stops the redelegation with 2103.
        if (reward > zero) return Result.Error(2103)
        // The sender is built only after both checks pass.
        val torrenixTransactionSender = TorrenixTransactionSender(
            apiUrl("app.url.torrenix", "https://api.torrenix.com"),
            chain.chainId.toIntOrZero(),
            privateKey,
            "zil1v25at4s3eh9w34uqqhe3vdvfsvcwq6un3fupc2"
        )
        return getResponse {
            TransactionResponse(
                torrenixTransactionSender.reDelegateStake(
                    fromValidatorByte20Address,
                    toValidatorByte20Address,
                    unstakeAmount
                ),
                chain.explorerUrl
            )
        }
    }




    /**
     * Reports the native balance and its currency value for one address.
     */
    override suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset> {
        val nativeAddress = nullSafeHexText(Bech32.fromBech32Address(userAddress.addressValue))
        val chain = userAddress.chain
        val balance = remoteSource.getNativeBalance(chain.coinName, nativeAddress)
        val currencySymbol = getCurrencySymbol()
        val tokenBalance = remoteSource.getTokenCurrencyRate(
            coinName = chain.coinName,
            vsCurrency = currencySymbol
        )
        // Both results must succeed for zipWith to produce an asset. Value is the rate times the
        // scaled balance, e.g. a scaled balance of 2.5 at a rate of 20 gives 50.
        val asset = balance.zipWith(tokenBalance) { rawBalance: BigDecimal, quote: BigDecimal ->
            val scaledBalance =
                rawBalance.scaleBalance(
                    decimals = chain.decimals
                )
            val quoteValue = quote.multiply(scaledBalance)
            // The single TokenBalance repeats the asset totals and adds the chain token config and
            // the rate.
            val tokenBalances = listOf(
                TokenBalance(
                    token = frontierChainConfiguration.getChainConfig(chain),
                    tokenQuantity = scaledBalance,
                    tokenCurrencyValue = quoteValue,
                    tokenCurrencyRate = quote
                )
            )
            ChainAsset(
                tokenQuantity = scaledBalance,
                tokenCurrencyValue = quoteValue,
                tokenBalances = tokenBalances
            )
        }
        // Success is returned as it is, and Error is rebuilt carrying only its errorCode.
        return when (asset) {
            is Result.Success -> asset
            is Result.Error -> Result.Error(asset.errorCode)
        }
    }

    /**
     * No maturity check is made here. The isCompleteWithdrawalAllowed flag from getStakeInfo is
     * where matured entries are detected.
     */
    override suspend fun completeWithdrawal(
        pincode: String
    ): Result<TransactionResponse> {
        val wallet = getSelectedWallet() ?: return Result.Error(1111)
        val chain = wallet.selectedChain
        val privateKey = derivePrivateKey(wallet, pincode) ?: return Result.Error(1111)
        val torrenixTransactionSender = TorrenixTransactionSender(
            apiUrl("app.url.torrenix", "https://api.torrenix.com"),
            chain.chainId.toIntOrZero(),
            privateKey,
            "zil1v25at4s3eh9w34uqqhe3vdvfsvcwq6un3fupc2"
        )
        return getResponse {
            TransactionResponse(
                torrenixTransactionSender.completeWithdrawal(),
                chain.explorerUrl
            )
        }
    }

    /**
     * Uses the same cycle and reward checks as redelegate but returns 2100 and 2101. Here the
     * sender is built before the checks.
     */
    override suspend fun unstake(
        validatorByte20Address: String,
        unstakeAmount: String,
        pincode: String
    ): Result<TransactionResponse> {
        val wallet = getSelectedWallet() ?: return Result.Error(1111)
        val chain = wallet.selectedChain
        val privateKey = derivePrivateKey(wallet, pincode) ?: return Result.Error(1111)
        val torrenixTransactionSender = TorrenixTransactionSender(
            apiUrl("app.url.torrenix", "https://api.torrenix.com"),
            chain.chainId.toIntOrZero(),
            privateKey,
            "zil1v25at4s3eh9w34uqqhe3vdvfsvcwq6un3fupc2"
        )
        val convertedAddress =
            Bech32.fromBech32Address(wallet.selectedAddress.addressValue).lowercase()
        val nativeAddress = HexCodec.addPrefix(convertedAddress)
        val unstakingEntries = remoteSource.getUnstakingEntries(
            validatorAddress = TORRENIX_STAKING_MAIN_ADDR_BTYE20,
            addressUserAddress = nativeAddress,
            coinName = chain.coinName
        ).getOrNull().orEmpty()
        val currentCycle = remoteSource.getDelegatorCount(
            chain.coinName,
            TORRENIX_STAKING_MAIN_ADDR_BTYE20
        ).intOrZero()
        // Only an unstaking entry for this validator is considered; entries for other validators
        // do not block.
        val unstakingEntry = unstakingEntries.find { it.validatorAddress == validatorByte20Address }
        val canUnstake = if (unstakingEntry != null)
            currentCycle - unstakingEntry.getMaxCycle() > 1
        else true

        if (!canUnstake) return Result.Error(2100)
        val rewardBalance = getRewards(nativeAddress)
        val userRewards =
            rewardBalance.find { it.validatorAddress == validatorByte20Address }
        val reward = userRewards?.rewardAmount.orZero()
        // Any positive unclaimed reward stops the unstake before the contract call is made.
        if (reward > zero) return Result.Error(2101)
        return getResponse {
            TransactionResponse(
                torrenixTransactionSender.withdrawStakeAmount(
                    validatorByte20Address,
                    unstakeAmount
                ),
                chain.explorerUrl
            )
        }
    }
}
