/*
 * Implements StakingApi for Harmony staking in two directions. Reads query validators,
 * delegations, minimum stake and a currency rate, then sort delegations into active and unstaked
 * positions. Writes follow one path for delegate, undelegate and collect rewards: take the
 * selected wallet, unlock a DataHolder with the pincode, fetch the nonce and account info, build a
 * message with StakingMessageFactory, sign it with AnySigner, broadcast the hex and map the reply
 * to a TransactionResponse. The selected wallet from WalletRepository is the state all paths
 * share, and a missing wallet or channel ends a write with null or an error.
 */
package harmony

import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.staking.StakeDelegation.Delegation as HarmonyPosition
import app.staking.StakeDelegation.Delegation as CoinPositionWithAmount
import app.staking.StakeDelegation
import app.staking.StakeValidators
import app.staking.rpc.StakingApi
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.model.selectedAddress
import app.wallet.model.selectedChain
import app.wallet.util.HexCodec
import app.wallet.util.StakingMessageFactory
import app.wallet.util.fromNullable
import app.wallet.util.getOrNull
import app.wallet.util.hexToBytes
import app.wallet.util.orZero
import app.wallet.util.zero
import app.chain2.UserAddress
import com.rentenix.chain.generic.data.TransactionResponse
import com.google.protobuf.ByteString
import kotlinx.coroutines.delay
import staking2.toCoinPositionWithAmount
import staking2.toHarmonyPosition
import staking2.toTransactionResponse
import wallet.core.java.AnySigner
import wallet.core.jni.CoinType
import wallet.core.jni.proto.Harmony

/**
 * Reads go to remoteSource, the two preference values live in localSource, the selected wallet
 * comes from walletCacheSource, and signing keys come from walletCoreServiceProvider.
 */
class HarmonyRepositoryImpl(
    private val remoteSource: HarmonyApi,
    private val localSource: PreferenceSettings,
    private val walletCacheSource: WalletRepository,
    private val walletCoreServiceProvider: WalletCoreService
) : StakingApi {

    /**
     * The test-net flag is stored in localSource's isBalanceVisible property, so this getter and
     * setTestNet share it with any other reader of that setting.
     */
    override fun isTestNet(): Boolean = localSource.isBalanceVisible

    override fun setTestNet(flag: Boolean) {
        localSource.isBalanceVisible = flag
    }

    /**
     * Read only by getStakeInfo, to ask for the token rate in the user's currency.
     */
    private fun getCurrencySymbol(): String = localSource.currencySymbol

    /**
     * The returned DataHolder's data is later hex-decoded into the signing private key. A null
     * result makes every public write method stop before any network call.
     */
    private suspend fun loadSecureChannel(multiWallet: MultiWallet, pincode: String): DataHolder? =
        walletCoreServiceProvider.createWalletEntry(
            multiWallet.key,
            pincode,
            multiWallet.importType.type,
            multiWallet.selectedChain
        )

    private suspend fun getSelectedWallet(): MultiWallet? =
        walletCacheSource.getSelectedMultiWallet()

    // After broadcasting, waits briefly and looks the hash up in the recent results to report a failure.
    private suspend fun sendRawStakingTx(chain: String, rawTx: String): StringApiResponse {
        // When the broadcast reply has no result hash, the reply is returned unchanged and no
        // delay or history lookup happens.
        val result = remoteSource.sendRawTransaction(chain, rawTx)
        return result.result?.let { hash ->
            delay(2000)
            val txHistory = remoteSource.getTxResults(chain)
            // Only the first history entry with the same hash is checked. If there is no match, or
            // its errorMessage is null, the original reply is returned. A match carrying message
            // "x" yields a fresh StringApiResponse whose error is "x".
            val failed = txHistory.firstOrNull { it.txHash == hash }
            if (failed?.errorMessage != null) {
                StringApiResponse().also { it.setErrorMessage(failed.errorMessage.orEmpty()) }
            } else {
                result
            }
        } ?: result
    }

    /**
     * The hex string of the signed encoding is the exact rawTx that sendRawStakingTx broadcasts.
     */
    private fun signAndEncode(signingInput: Harmony.SigningInput): String {
        val output = AnySigner.sign(signingInput, CoinType.HARMONY, Harmony.SigningOutput.parser())
        return HexCodec.bytesToHex(output.encoded.toByteArray())
    }

    private suspend fun delegate(sendAmount: String, validatorAddress: String, frontierSecureChannel: DataHolder, multiWallet: MultiWallet): TransactionResponse? {
        val address = multiWallet.selectedAddress.address.value
        val chain = multiWallet.selectedAddress.chain.chainName
        // Nonce and account info come from the selected address's chain, while the broadcast uses
        // multiWallet.selectedChain. Null gas price or limit from account info fall back to the
        // factory defaults.
        val nonce = remoteSource.getNonce(chain, address)
        val accountInfo = remoteSource.getAccountInfo(chain)

        val message = StakingMessageFactory.buildDelegate(
            nonceHexString = nonce,
            amountInput = sendAmount,
            validatorAddress = validatorAddress,
            delegatorAddress = address,
            gweiValue = StakingMessageFactory.gasPriceOrDefault(accountInfo?.gasPrice),
            gasLimitValue = StakingMessageFactory.gasLimitOrDefault(accountInfo?.gasLimit)
        )

        val signingInput = Harmony.SigningInput.newBuilder().apply {
            // The key bytes are copied from the DataHolder's hex data into the one-shot signing
            // input.
            this.privateKey = ByteString.copyFrom(hexToBytes(frontierSecureChannel.data))
            this.chainId = ByteString.copyFrom(hexToBytes("1"))
            this.stakingMessage = message
        }.build()

        val rawTx = signAndEncode(signingInput)
        val result = sendRawStakingTx(multiWallet.selectedChain.chainName, rawTx)
        return result.toTransactionResponse(multiWallet.selectedChain)
    }

    /**
     * Same steps as delegate, but the message is built with buildUndelegate for the given amount
     * and validator.
     */
    private suspend fun undelegate(sendAmount: String, validatorAddress: String, frontierSecureChannel: DataHolder, multiWallet: MultiWallet): TransactionResponse? {
        val address = multiWallet.selectedAddress.address.value
        val chain = multiWallet.selectedAddress.chain.chainName
        val nonce = remoteSource.getNonce(chain, address)
        val accountInfo = remoteSource.getAccountInfo(chain)

        val message = StakingMessageFactory.buildUndelegate(
            nonceHexString = nonce,
            amountInput = sendAmount,
            validatorAddress = validatorAddress,
            delegatorAddress = address,
            gweiValue = StakingMessageFactory.gasPriceOrDefault(accountInfo?.gasPrice),
            gasLimitValue = StakingMessageFactory.gasLimitOrDefault(accountInfo?.gasLimit)
        )

        val signingInput = Harmony.SigningInput.newBuilder().apply {
            this.privateKey = ByteString.copyFrom(hexToBytes(frontierSecureChannel.data))
            this.chainId = ByteString.copyFrom(hexToBytes("1"))
            this.stakingMessage = message
        }.build()

        val rawTx = signAndEncode(signingInput)
        val result = sendRawStakingTx(multiWallet.selectedChain.chainName, rawTx)
        return result.toTransactionResponse(multiWallet.selectedChain)
    }

    /**
     * Takes no amount or validator, because the collect-rewards message names only the delegator,
     * nonce and gas values.
     */
    private suspend fun claimRewards(frontierSecureChannel: DataHolder, multiWallet: MultiWallet): TransactionResponse? {
        val address = multiWallet.selectedAddress.address.value
        val chain = multiWallet.selectedAddress.chain.chainName
        val nonce = remoteSource.getNonce(chain, address)
        val accountInfo = remoteSource.getAccountInfo(chain)

        val message = StakingMessageFactory.buildCollectRewards(
            delegatorAddress = address,
            nonceHexString = nonce,
            gweiValue = StakingMessageFactory.gasPriceOrDefault(accountInfo?.gasPrice),
            gasLimitValue = StakingMessageFactory.gasLimitOrDefault(accountInfo?.gasLimit)
        )

        val signingInput = Harmony.SigningInput.newBuilder().apply {
            this.privateKey = ByteString.copyFrom(hexToBytes(frontierSecureChannel.data))
            this.chainId = ByteString.copyFrom(hexToBytes("1"))
            this.stakingMessage = message
        }.build()

        val rawTx = signAndEncode(signingInput)
        val result = sendRawStakingTx(multiWallet.selectedChain.chainName, rawTx)
        return result.toTransactionResponse(multiWallet.selectedChain)
    }

    /**
     * The validator list is queried for the selected wallet's chain name, with an empty chain name
     * when no wallet is selected. Success and Error are rebuilt with the same data and error, not
     * passed through as the same object.
     */
    override suspend fun fetchStakingInfo(address: String, isTestNet: Boolean): Result<StakeValidators> {
        val selectedWallet = getSelectedWallet()
        val chain = selectedWallet?.selectedChain?.chainName ?: ""
        return when (val result = remoteSource.getValidators(address, chain, isTestNet)) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> Result.Error(result.error)
        }
    }

    /**
     * Returns null without any network call when there is no selected wallet or the pincode does
     * not yield a DataHolder.
     */
    override suspend fun delegateTransaction(validatorAddress: String, amount: String, pincode: String): TransactionResponse? {
        val selectedWallet = getSelectedWallet() ?: return null
        val secureChannel = loadSecureChannel(selectedWallet, pincode) ?: return null
        return delegate(amount, validatorAddress, secureChannel, selectedWallet)
    }

    /**
     * Turns the nullable response into a Result through fromNullable.
     */
    override suspend fun delegate(validatorAddress: String, amount: String, pincode: String): Result<TransactionResponse> =
        delegateTransaction(validatorAddress, amount, pincode).fromNullable()

    override suspend fun undelegate(validatorAddress: String, amount: String, pincode: String): Result<TransactionResponse> {
        // A missing wallet returns Result.Error(1111) at once. A missing channel skips signing and
        // hands null to fromNullable.
        val selectedWallet = getSelectedWallet() ?: return Result.Error(1111)
        val secureChannel = loadSecureChannel(selectedWallet, pincode)
        val response: TransactionResponse? = secureChannel?.let { channel ->
            undelegate(amount, validatorAddress, channel, selectedWallet)
        }
        return response.fromNullable()
    }

    /**
     * Uses the same null short-circuits as delegateTransaction before signing the collect-rewards
     * message.
     */
    override suspend fun claimRewards(pincode: String): TransactionResponse? {
        val selectedWallet = getSelectedWallet() ?: return null
        val secureChannel = loadSecureChannel(selectedWallet, pincode) ?: return null
        return claimRewards(secureChannel, selectedWallet)
    }

    override suspend fun getStakeInfo(userAddress: UserAddress): StakeDelegation {
        val chain = userAddress.chain.chainName
        val address = userAddress.address.value
        val isTestNet = userAddress.chain.isTestNet

        // A failed validator query becomes null here, and every delegation in the loop below is
        // then skipped.
        val validatorsInfo = remoteSource.getValidators(address, chain, isTestNet).getOrNull()
        val delegations = remoteSource.getDelegations(chain, address)
        val minimumStake = remoteSource.getMinimumStake(isTestNet)

        // The rate is fetched only when there are delegations, and a failed or missing rate
        // becomes zero through orZero.
        val currencyRate = if (delegations.isEmpty()) {
            java.math.BigDecimal.ZERO
        } else {
            remoteSource.getTokenCurrencyRate(chain, getCurrencySymbol()).getOrNull().orZero()
        }

        val activeDelegations = mutableListOf<HarmonyPosition>()
        val unstakedDelegations = mutableListOf<CoinPositionWithAmount>()

        // Checked after all the remote calls. Without a selected wallet the result holds two empty
        // lists but still carries minimumStake.
        val multiWallet = getSelectedWallet() ?: return StakeDelegation(activeDelegations, unstakedDelegations, minimumStake)

        delegations.forEach { delegation ->
            val validator = validatorsInfo?.validators?.firstOrNull { it.contractAddress == delegation.validatorAddress } ?: return@forEach
            val unstakeDataList = delegation.unstakeDatas
            val hasUnstakeData = unstakeDataList.isNotEmpty()

            // One delegation can add to both lists. With amount 5 and two unstake entries, it
            // yields one active position and two unstaked positions.
            if (delegation.amount > zero) {
                val position = delegation.toHarmonyPosition(currencyRate.toString(), validator, multiWallet.selectedChain)
                activeDelegations.add(position)
            }

            if (hasUnstakeData) {
                // Each unstake entry becomes its own position, priced from that entry's amount
                // rather than the delegation's amount.
                unstakeDataList.forEach { unstakeData ->
                    val unstakedPosition = delegation.toCoinPositionWithAmount(
                        tokenCurrencyRate = currencyRate.toString(),
                        detail = validator,
                        amount = unstakeData.amount,
                        chain = multiWallet.selectedChain
                    )
                    unstakedDelegations.add(unstakedPosition)
                }
            }
        }

        // Lists keep the order of delegations from getDelegations, with unstaked entries in
        // per-delegation order.
        return StakeDelegation(activeDelegations, unstakedDelegations, minimumStake)
    }
}

/**
 * Lets the staking code read an address string as value, which maps to primaryAddress.
 */
private val app.chain2.Address.value: String get() = primaryAddress

/**
 * The StakingMessageFactory receiver only scopes the call. The work is done by the String?
 * extension of the same name.
 */
private fun StakingMessageFactory.gasPriceOrDefault(gasPrice: String?): String = gasPrice.gasPriceOrDefault()

/**
 * Like gasPriceOrDefault, this forwards to the String? extension that supplies a default for a
 * null gas limit.
 */
private fun StakingMessageFactory.gasLimitOrDefault(gasLimit: String?): String = gasLimit.gasLimitOrDefault()
