/*
 * Carries out staking actions such as delegating, redelegating, undelegating, reading rewards and
 * validator balances, and claiming rewards, for several chain families. Most action methods first
 * read the currently selected wallet through getSelectedWalletInfo and switch on its chain's
 * coinTypeId to choose between the injected stakeRepository, cosmosRepository, harmonyRepository
 * and torrenixRepository. getRewards and getDelegationSummary switch on the chain of the address
 * they are given instead. The remaining members pass calls through to chain properties, the chain
 * registry or a single repository without branching.
 */
package staking

import app.chain.ChainRegistry
import app.chain.account.toCdpDetailsList
import app.chain2.Chain
import app.chain2.ChainCdpInfo
import app.chain2.UserAddress
import app.chains.HarmonyChain
import app.common.listitem.Result
import app.cosmos.CosmosBalance
import app.cosmos.CosmosCoin
import app.cosmos2.CosmosRepository
import app.staking.StakeDelegation
import app.staking.StakeValidators
import app.staking.data.StakeRemoteDataSource
import app.staking.rpc.StakingApi
import app.wallet.SimpleWallet
import app.wallet.toChainWallet
import app.wallet.toWalletItemsFromAddresses
import app.wallet.model.MultiWallet
import app.wallet.model.WalletRepository
import app.wallet.util.getDataOrNull
import app.wallet.util.map
import app.wallet.util.orZero
import app.wallet.util.toResult
import com.rentenix.chain.ethereum.data.EthereumTransactionResponse
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData
import com.rentenix.chain.ethereum.data.toBalances
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import java.math.BigDecimal
import kava.KavaService
import staking2.StakingNetwork
import staking2.chainForStakeType
import staking2.coinFromSourceId
import staking2.toMaticList
import staking2.toStakeList
import app.torrenix.staking.StakingApi as TorrenixStakingApi

/**
 * Routes each staking action to a chain-specific repository, picked by coin type id. Any coin type
 * without a branch gets Result.Error(1111) instead of a request.
 */
internal class StakeUseCaseImpl(
    private val stakeRepository: StakeRemoteDataSource,
    private val kavaAssetRepository: KavaService,
    private val cosmosRepository: CosmosRepository,
    private val harmonyRepository: StakingApi,
    private val torrenixRepository: TorrenixStakingApi,
    private val walletRepository: WalletRepository,
    private val evmBalancesRepository: EVMBalancesRepository,
    private val frontierChainConfiguration: ChainRegistry
) : StakingService {
    override fun getStakingDenom(chain: Chain): String = chain.denom

    /**
     * Only coin type 459 reaches the repository; any other chain returns null without a request.
     */
    override suspend fun getDelegationSummary(userAddress: UserAddress): ChainCdpInfo? {
        if (userAddress.chain.coinTypeId == 459) {
            return cosmosRepository.getAccountInfo(userAddress)
        }
        return null
    }

    override suspend fun redelegate(
        validatorSourceAddress: String,
        validatorDestinationAddress: String,
        cosmosCoin: CosmosCoin,
        pinCode: String
    ): Result<TransactionResponse> {
        // If no wallet is selected, the when subject is null and falls to the error branch. The
        // five coin types in this group share cosmosRepository, which receives the whole
        // CosmosCoin.
        return when (getSelectedWalletInfo()?.chain?.coinTypeId) {
            483,
            459,
            494,
            714,
            330 ->
                cosmosRepository.redelegate(
                    validatorSourceAddress = validatorSourceAddress,
                    validatorDestinationAddress = validatorDestinationAddress,
                    amount = cosmosCoin,
                    pincode = pinCode
                )

            // The Torrenix call takes only the amount, so the denom in cosmosCoin is not used here.
            313 -> torrenixRepository.redelegate(
                fromValidatorByte20Address = validatorSourceAddress,
                toValidatorByte20Address = validatorDestinationAddress,
                unstakeAmount = cosmosCoin.amount,
                pincode = pinCode
            )

            else -> Result.Error(1111)
        }
    }

    /**
     * The branch is chosen by the selected wallet's coin type, but every repository is queried
     * with the userAddress passed in. A null selected wallet falls into the else branch.
     */
    override suspend fun getUnbondingDelegations(userAddress: UserAddress): StakeDelegation? {
        return getDataOrNull {
            val chain = getSelectedWalletInfo()?.chain
            when (chain?.coinTypeId) {
                1023 -> harmonyRepository.getStakeInfo(userAddress)
                313 -> torrenixRepository.getStakeInfo(userAddress)
                60 -> stakeRepository.fetchMaticDelegations(userAddress.addressValue)
                else -> {
                    // The denom comes from userAddress.chain, not from the selected wallet's
                    // chain.
                    val response =
                        stakeRepository.fetchCosmosDelegations(userAddress, userAddress.chain.denom)
                    // Tag each delegation and its validator with the selected wallet's stake type
                    val delegations = response?.delegations?.map {
                        // map returns the same mutated objects. Each item's stakeType is set first
                        // and then copied to its validatorDetails, so both hold the value derived
                        // from the coin type.
                        it.stakeType = chain?.coinTypeId.coinFromSourceId
                        it.validatorDetails.stakeType = it.stakeType
                        it
                    } ?: listOf()
                    val unboundedDelegations =
                        response?.unboundDelegations?.map {
                            it.stakeType = chain?.coinTypeId.coinFromSourceId
                            it.validatorDetails.stakeType = it.stakeType
                            it
                        } ?: listOf()

                    // If response is null, the whole branch yields null. Otherwise, only the two
                    // lists are replaced and the other fields are kept by copy.
                    response?.copy(
                        delegations = delegations,
                        unboundDelegations = unboundedDelegations
                    )
                }
            }
        }
    }

    /**
     * Staking is reported as supported by a type check on HarmonyChain alone, independent of the
     * coin type ids used elsewhere.
     */
    override fun isStakingSupported(chain: Chain): Boolean = chain is HarmonyChain

    override suspend fun delegate(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String
    ): Result<TransactionResponse> {
        return when (getSelectedWalletInfo()?.chain?.coinTypeId) {
            // The harmony call's return value is converted with toResult. The cosmos and torrenix
            // branches already return a Result.
            1023 -> harmonyRepository.delegateTransaction(validatorAddress = validatorAddress, amount = amount.amount, pincode = pinCode)
                .toResult()

            483,
            459,
            494,
            714,
            330 -> cosmosRepository.stake(validatorAddress, amount, pinCode)

            313 -> torrenixRepository.stake(
                validatorAddress,
                amount.amount,
                pinCode
            )

            else -> Result.Error(1111)
        }
    }

    override suspend fun fetchSupportedStakes(chain: String): Result<StakeOpportunitiesData> {
        return stakeRepository.fetchSupportedStakes(chain)
    }

    override suspend fun getValidators(): Result<List<CosmosBalance>> {
        // A missing wallet returns Error(1111) before any repository is called. The when below
        // reads the selected wallet a second time for its coin type.
        val userAddress = getSelectedWalletInfo()?.toChainWallet() ?: return Result.Error(1111)
        return when (getSelectedWalletInfo()?.chain?.coinTypeId) {
            313 -> {
                val result = torrenixRepository.getAssets(userAddress)
                // Only the tokenBalances of a successful result are kept, converted with
                // toCdpDetailsList. An error result is carried through map.
                result.map {
                    it.tokenBalances.toCdpDetailsList()
                }
            }

            // Coin types 60 and 1023 share the EVM balance lookup, read anew as the other chains'
            // are (a delegation changes it). Missing balances become an empty list rather than an error.
            60,
            1023 -> {
                val result = evmBalancesRepository.getBalanceData(true, userAddress)
                result.map { it.balances?.toBalances() ?: listOf() }
            }

            else -> {
                // This branch calls getNetworkInfo without an address and returns the balances in
                // its accountValue.
                val result = cosmosRepository.getNetworkInfo()
                result.map { it.accountValue.balances }
            }
        }
    }

    /**
     * The multi wallet comes from kavaAssetRepository, whereas getSelectedWalletInfo reads
     * walletRepository.
     */
    override suspend fun getSelectedWallet(): MultiWallet? =
        kavaAssetRepository.getSelectedMultiWallet()

    override suspend fun getSupportedStakingDenoms(): List<String> =
        frontierChainConfiguration.getSupportedStakingDenoms()

    override fun getChainForStakeType(stakeType: StakingNetwork, supportedChains: List<Chain>): Chain? {
        return stakeType.chainForStakeType(supportedChains)
    }

    /**
     * This method branches on the given address's chain, not on the selected wallet. Coin type
     * 714, which delegate, redelegate and undelegate accept, has no branch here and returns
     * Error(1111).
     */
    override suspend fun getRewards(userAddress: UserAddress): Result<StakeValidators> {
        val address = userAddress.addressValue
        val chain = userAddress.chain
        return when (chain.coinTypeId) {
            330,
            459,
            483,
            494 -> {
                val response =
                    stakeRepository.fetchCosmosValidators(address, chain, chain.isTestNet)
                response.map {
                    // The coin type id is passed so the mapped stake list can be tagged for this
                    // chain.
                    it.toStakeList(
                        chain.coinTypeId,
                    )
                }
            }

            1023 -> harmonyRepository.fetchStakingInfo(
                address,
                chain.isTestNet
            )

            313 -> torrenixRepository.getRewards(
                address,
                chain.isTestNet
            )

            // The matic lookup needs only the address string. The chain's isTestNet flag is not
            // passed, unlike the other branches.
            60 -> {
                val response = stakeRepository.fetchMaticValidators(address)
                response.map { it.toMaticList() }
            }

            else -> Result.Error(1111)
        }
    }

    /**
     * A null chain, or whatever minAmount() returns, goes through orZero.
     */
    override fun getMinimumStake(chain: Chain?): BigDecimal = chain?.minAmount().orZero()

    /**
     * Every routing method calls this when it runs, so changing the selected wallet between calls
     * changes which repository the next action reaches.
     */
    override suspend fun getSelectedWalletInfo(): SimpleWallet? =
        walletRepository.getSelectedWallet()

    override suspend fun undelegate(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String
    ): Result<TransactionResponse> {
        return when (getSelectedWalletInfo()?.chain?.coinTypeId) {
            // Unlike delegate and withdraw, the harmony result is returned without toResult.
            1023 -> harmonyRepository.undelegate(validatorAddress, amount.amount, pinCode)

            313 -> torrenixRepository.unstake(validatorAddress, amount.amount, pinCode)

            483,
            459,
            494,
            714,
            330 -> cosmosRepository.unstake(validatorAddress, amount, pinCode)

            else -> Result.Error(1111)
        }
    }

    /**
     * Only coin type 313 is handled, and it calls completeWithdrawal rather than claimRewards.
     * Per-validator reward claims go through withdraw.
     */
    override suspend fun claimRewards(pincode: String): Result<TransactionResponse> {
        return when (getSelectedWalletInfo()?.chain?.coinTypeId) {
            313 -> torrenixRepository.completeWithdrawal(pincode)
            else -> Result.Error(1111)
        }
    }

    /**
     * No coin type check is made. The arguments go to stakeRepository as strings, and
     * getDataOrNull is applied to the call's outcome.
     */
    override suspend fun maticStaking(
        address: String,
        validatorAddress: String,
        amount: String,
        maticStakeType: String,
        nonce: String
    ): EthereumTransactionResponse? {
        return getDataOrNull {
            stakeRepository.maticStaking(
                address = address,
                validatorAddress = validatorAddress,
                maticStakeType = maticStakeType,
                amount = amount,
                nonce = nonce
            )
        }
    }

    override suspend fun withdraw(
        validatorAddress: String,
        pinCode: String
    ): Result<TransactionResponse> {
        return when (getSelectedWalletInfo()?.chain?.coinTypeId) {
            // The harmony claim takes only the pin, so validatorAddress is not passed on this
            // branch.
            1023 -> harmonyRepository.claimRewards(
                pinCode
            ).toResult()

            313 -> torrenixRepository.claimRewards(
                validatorByte20Address = validatorAddress,
                pincode = pinCode
            )

            483,
            459,
            494,
            714,
            330 ->
                cosmosRepository.claimRewards(
                    validatorAddress = validatorAddress,
                    pincode = pinCode
                )

            else -> Result.Error(1111)
        }
    }

    /**
     * The supported chains are the EVM chains listed by the registry.
     */
    override suspend fun getSupportedChains(): List<Chain> = frontierChainConfiguration.getEvmChains()

    /**
     * A chain counts as supported when it has the same coin type as Chain.mainChain.
     */
    override fun supportsChain(chain: Chain): Boolean =
        Chain.mainChain.isSameCoinType(chain)

    /**
     * The APR is the chain's feeRate, passed through orZero. A null chain also goes through
     * orZero.
     */
    override fun getApr(chain: Chain?): BigDecimal = chain?.feeRate.orZero()

    /**
     * The first wallet in the selected multi wallet whose displayAddress equals address is used.
     * If there is no multi wallet or no match, the result is an empty list, and findSimilarWallets
     * is not called.
     */
    override suspend fun getDelegations(address: String): List<SimpleWallet> {
        val wallet = walletRepository.getSelectedMultiWallet()?.toWalletItemsFromAddresses()
            .orEmpty().find { it.displayAddress == address }
        return wallet?.let { walletRepository.findSimilarWallets(it) }.orEmpty()
    }
}
