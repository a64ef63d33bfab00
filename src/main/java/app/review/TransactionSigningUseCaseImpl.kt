/*
 * Gives callers a single WalletTransactionService entry point by forwarding each request to one of
 * fifteen injected chain, protocol and signing collaborators; the class holds no mutable state of
 * its own. Most methods pass their arguments through unchanged and return the collaborator's
 * result as is. The only real logic is in getAddressForChain, getSigningChain, getTokenBalance,
 * the two lending dispatchers and maticStaking. Quote, allowance and params methods take no PIN,
 * while methods taking a pinCode hand it to the collaborator that signs. EVM calls take a
 * signingChain, which getSigningChain derives by swapping a chain for its parent when it has one.
 */
package app.review

import app.chain.account.SendResult
import app.chain.account.SendToken
import app.chain.ChainRegistry
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.pelrenix.domain.ChainTransactionService
import app.exchange.TransactionParams
import app.liquidity2.LiquidityPoolRepository
import app.nft.api.SendNftRepository
import app.jalnelin.OddzOptionsRepository
import app.protocol.ProtocolUseCase
import app.swap2.SwapExecutor
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.getResponse
import app.wallet.util.orZero
import app.wallet.util.zero
import protocols.lending.data.LendingActionsRepository
import wallet2.BridgeService
import app.wallet3.TransactionService
import analytics.ProtocolType
import com.rentenix.chain.ethereum.data.AllowanceRepository
import com.rentenix.chain.ethereum.data.toTransactionParams
import com.rentenix.chain.generic.data.EVMSigningRepository
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import kava.KavaService
import staking.StakingService
import transaction.model.GasEstimate
import wallet.vault.AllowanceData
import java.math.BigDecimal

/**
 * Each constructor dependency serves a fixed group of overrides. Several parameter names differ
 * from their types, so go by the type when tracing a call.
 */
class TransactionSigningUseCaseImpl(
    private val evmSigningRepository: EVMSigningRepository,
    private val evmBalancesRepository: EVMBalancesRepository,
    private val exchangeTransactionUseCase: SwapExecutor,
    private val lendingActionsRepository: LendingActionsRepository,
    private val stakeUseCase: StakingService,
    private val protocolUseCase: ProtocolUseCase,
    private val sendUseCase: TransactionService,
    private val sendNftRepository: SendNftRepository,
    private val liquidityPoolRepository: LiquidityPoolRepository,
    private val kavaAssetRepository: KavaService,
    private val allowanceRepository: AllowanceRepository,
    private val interChainTransferUseCase: ChainTransactionService,
    private val bridgeTransferRepository: BridgeService,
    private val oddzOptionsRepository: OddzOptionsRepository,
    private val frontierChainConfiguration: ChainRegistry,
) : WalletTransactionService {

    /**
     * A chain whose config has no public address yields an empty string, never null, so callers
     * must test for emptiness rather than null.
     */
    override fun getAddressForChain(chain: Chain): String = frontierChainConfiguration.getChainConfig(chain).publicAddress.orEmpty()
    /**
     * A name that does not resolve gives null.
     */
    override suspend fun resolveEnsName(ensName: String): String? = sendUseCase.resolveEnsName(ensName)
    override fun getChainName(chain: Chain): String = chain.chainName
    override fun getChainDecimals(chain: Chain): Int = frontierChainConfiguration.getChainId(chain)
    /**
     * For a chain whose parent() returns P the result is P; when parent() is null the chain signs
     * for itself.
     */
    override fun getSigningChain(chain: Chain): Chain = chain.parent() ?: chain

    /**
     * A null GasEstimate comes straight from the repository, and no default nonce is filled in
     * here.
     */
    override suspend fun getNonceResponse(signingChain: Chain): GasEstimate? = evmSigningRepository.getNonceResponse(signingChain)
    override suspend fun getGasLimit(params: TransactionParams, signingChain: Chain) = evmSigningRepository.getGasLimit(params, signingChain)
    /**
     * This only reads the current allowance. Granting one goes through signAllowance, which needs
     * the PIN.
     */
    override suspend fun getAllowance(contractAddress: String, spenderAddress: String, signingChain: Chain) = allowanceRepository.getAllowance(contractAddress, spenderAddress, signingChain)
    override suspend fun signAllowance(params: AllowanceData, pinCode: String, signingChain: Chain) = evmSigningRepository.signAllowance(params, pinCode, signingChain)
    /**
     * Null when no wallet can sign on the chain; getTokenBalance depends on that null to report a
     * zero balance.
     */
    override suspend fun getSigningWallet(signingChain: Chain): SimpleWallet? = evmSigningRepository.getSigningWallet(signingChain)

    /**
     * Returns the balance of one token in the wallet that signs on signingChain, matched by ticker
     * symbol rather than by contract address.
     */
    override suspend fun getTokenBalance(tokenSymbol: String, signingChain: Chain): Result<BigDecimal> {
        // With no signing wallet the mapper is skipped and userAddress stays null, which
        // getBalances turns into a zero balance rather than an error.
        val userAddress = getSigningWallet(signingChain)?.let(SimpleWalletMapper::toChainWallet)
        return getBalances(userAddress, tokenSymbol)
    }

    override suspend fun getTransactionParamsFor(tickerSymbol: String) = protocolUseCase.getBalanceForTicker(tickerSymbol)

    /**
     * Unlike transferNft, this takes a PIN and returns a SendResult; all seven arguments are
     * forwarded in the same order.
     */
    override suspend fun sendToken(chain: Chain, toAddress: String, fromAddress: String, token: SendToken, amount: String, pinCode: String, memoId: String): Result<SendResult> = sendUseCase.sendToken(chain, toAddress, fromAddress, token, amount, pinCode, memoId)

    /**
     * Nothing is signed here. The result is unsigned TransactionParams, the same type that
     * signTransaction takes together with a PIN.
     */
    override suspend fun transferNft(fromAddress: String, toAddress: String, tokenId: String, nftAddress: String): Result<TransactionParams> = sendNftRepository.fetchNftTransfer(fromAddress, toAddress, tokenId, nftAddress)

    override suspend fun borrowKavaCdp(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.createDeposit(principal, collateral, pinCode, walletId)

    override suspend fun getApprovalParams(contractAddress: String, spenderAddress: String) = exchangeTransactionUseCase.requestApproval(contractAddress, spenderAddress)

    /**
     * This takes no PIN and only fetches a swap quote. swapTokens takes the same arguments
     * plus a PIN and executes the swap.
     */
    override suspend fun getSwapParams(fromTokenAddress: String, toTokenAddress: String, amount: String, slippage: String, exchangeType: String) = exchangeTransactionUseCase.fetchSwapQuote(fromTokenAddress, toTokenAddress, amount, slippage, exchangeType)

    /**
     * With no else branch, any new ProtocolType value stops compilation until both this when and
     * the one in getRepayLendingParams get a branch for it.
     */
    override suspend fun getLendingParams(
        value: String,
        lendingType: ProtocolType,
        lendingTicker: String,
        lendingPortal: String,
    ) = when (lendingType) {
        // Only COMPOUND uses lendingPortal; every other branch ignores it.
        ProtocolType.COMPOUND -> lendingActionsRepository.compoundDeposit(value, lendingTicker, lendingPortal)
        ProtocolType.DSR -> lendingActionsRepository.dsrDeposit(value, lendingTicker)
        ProtocolType.IEARN -> lendingActionsRepository.iearnDeposit(value, lendingTicker)
        ProtocolType.EARN_VAULT -> lendingActionsRepository.vaultDeposit(value, lendingTicker)
        ProtocolType.AAVE -> lendingActionsRepository.aaveDeposit(value, lendingTicker)
        ProtocolType.ALPACA_LENDING -> lendingActionsRepository.alpacaDeposit(value, lendingTicker)
        ProtocolType.ALPACA_STAKING -> lendingActionsRepository.alpacaStake(value, lendingTicker)
        // OPENDAO_STAKING also ignores lendingTicker and passes only the value.
        ProtocolType.OPENDAO_STAKING -> lendingActionsRepository.openDaoStake(value)
    }

    /**
     * This mirrors getLendingParams branch for branch, and the same arguments are dropped for the
     * same types. A protocol added to one should be added to the other.
     */
    override suspend fun getRepayLendingParams(value: String, lendingType: ProtocolType, lendingTicker: String, lendingPortal: String) = when (lendingType) {
        ProtocolType.COMPOUND -> lendingActionsRepository.compoundWithdraw(value, lendingTicker, lendingPortal)
        ProtocolType.DSR -> lendingActionsRepository.dsrWithdraw(value, lendingTicker)
        ProtocolType.IEARN -> lendingActionsRepository.iearnWithdraw(value, lendingTicker)
        ProtocolType.EARN_VAULT -> lendingActionsRepository.vaultWithdraw(value, lendingTicker)
        ProtocolType.AAVE -> lendingActionsRepository.aaveWithdraw(value, lendingTicker)
        ProtocolType.ALPACA_LENDING -> lendingActionsRepository.alpacaWithdraw(value, lendingTicker)
        ProtocolType.ALPACA_STAKING -> lendingActionsRepository.alpacaUnstake(value, lendingTicker)
        ProtocolType.OPENDAO_STAKING -> lendingActionsRepository.openDaoUnstake(value)
    }

    /**
     * Signs params with the PIN through the repository's sendToken on the signing chain and
     * returns whatever that call gives.
     */
    override suspend fun signTransaction(params: TransactionParams, pinCode: String, signingChain: Chain) = evmSigningRepository.sendToken(params, pinCode, signingChain)

    /**
     * Forwards the hash and waitMillis unchanged; any polling or timeout behaviour lives in the
     * EVM signing repository.
     */
    override suspend fun waitForTransactionToGenerate(txHash: String, waitMillis: Long, signingChain: Chain) = evmSigningRepository.waitForTransactionToGenerate(txHash, waitMillis, signingChain)

    /**
     * Takes a single validator address, unlike claimRewards below, which takes only the PIN.
     */
    override suspend fun claimCosmosRewards(validatorAddress: String, pinCode: String) = stakeUseCase.withdraw(validatorAddress, pinCode)

    override suspend fun redelegateCosmos(
        validatorSourceAddress: String,
        validatorDestinationAddress: String,
        cosmosCoin: CosmosCoin,
        pinCode: String,
    ): Result<TransactionResponse> =
        stakeUseCase.redelegate(validatorSourceAddress, validatorDestinationAddress, cosmosCoin, pinCode)

    override suspend fun claimRewards(pinCode: String) = stakeUseCase.claimRewards(pinCode)

    override suspend fun undelegateCosmos(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String,
    ): Result<TransactionResponse> =
        stakeUseCase.undelegate(validatorAddress, amount, pinCode)

    override suspend fun swapTokens(fromTokenAddress: String, toTokenAddress: String, amount: String, slippage: String, exchangeType: String, pinCode: String) = exchangeTransactionUseCase.executeSwap(fromTokenAddress, toTokenAddress, amount, slippage, exchangeType, pinCode)

    override suspend fun withdrawKava(kavaAccountDetails: KavaAccountDetails, amount: Long, pinCode: String) = kavaAssetRepository.deposit(kavaAccountDetails, amount, pinCode)

    override suspend fun depositKava(amount: Long, pinCode: String, walletId: String) = kavaAssetRepository.withdraw(amount, pinCode, walletId)

    override suspend fun withdrawKavaCdp(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.repay(collateral, pinCode, walletId, depositor, owner)

    override suspend fun depositKavaCdp(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.borrow(collateral, pinCode, walletId, depositor, owner)

    override suspend fun payBackKavaCdp(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.createCdp(principal, collateral, pinCode, walletId)

    /**
     * This returns transfer parameters without a PIN. sendTokens performs the transfer.
     */
    override suspend fun getSendParams(senderChain: Chain, toAddress: String, amount: String) = interChainTransferUseCase.prepareTransaction(senderChain, toAddress, amount)

    /**
     * Takes the same three arguments as getSendParams plus the PIN, so a prepared transfer and the
     * send for it should use identical values.
     */
    override suspend fun sendTokens(senderChain: Chain, toAddress: String, amount: String, pincode: String): Result<TransactionResponse> = interChainTransferUseCase.sendTransaction(senderChain, toAddress, amount, pincode)

    /**
     * A null from maticStaking becomes Result.Error with INVALID_STAKE_DATA_ERROR. A non-null
     * response is converted using its own allowanceData and wrapped in Result.Success, so the
     * caller never receives null.
     */
    override suspend fun maticStaking(address: String, validatorAddress: String, amount: String, maticStakeType: String, nonce: String): Result<TransactionParams> = stakeUseCase.maticStaking(address, validatorAddress, amount, maticStakeType, nonce)?.let {
        Result.Success(it.toTransactionParams(it.allowanceData))
    } ?: Result.Error(INVALID_STAKE_DATA_ERROR)

    /**
     * Adding needs both token amounts for the pair, whereas removal below takes one
     * poolAmountToRemove instead.
     */
    override suspend fun getAddLiquidityParams(liquidityPoolType: LiquidityPool, token0ContractAddress: String, token1ContractAddress: String, token0Amount: BigDecimal, token1Amount: BigDecimal) = liquidityPoolRepository.addLiquidity(liquidityPoolType, token0ContractAddress, token1ContractAddress, token0Amount, token1Amount)

    override suspend fun getRemoveLiquidityParams(liquidityPoolType: LiquidityPool, token0ContractAddress: String, token1ContractAddress: String, poolAmountToRemove: BigDecimal) = liquidityPoolRepository.removeLiquidity(liquidityPoolType, token0ContractAddress, token1ContractAddress, poolAmountToRemove)

    override suspend fun delegateCosmos(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String,
    ): Result<TransactionResponse> =
        stakeUseCase.delegate(validatorAddress, amount, pinCode)

    /**
     * Chains are identified by string ids here, not Chain values, and all eight arguments are
     * forwarded in the same order.
     */
    override suspend fun getBridgeParams(fromChainId: String, fromTokenAddress: String, toChainId: String, toTokenAddress: String, fromAmountWithDecimals: String, fromWalletAddress: String, toWalletAddress: String, bridgeProvider: String) = bridgeTransferRepository.getBridgeTransaction(fromChainId, fromTokenAddress, toChainId, toTokenAddress, fromAmountWithDecimals, fromWalletAddress, toWalletAddress, bridgeProvider)

    /**
     * As in getBridgeParams, chain is a plain String here; expiration is an Int, while premium,
     * strike price and quantity stay strings.
     */
    override suspend fun getOptionTradeParams(walletAddress: String, assetTokenContractAddress: String, optionPremium: String, optionType: String, expiration: Int, strikePrice: String, tradeQuantity: String, chain: String) = oddzOptionsRepository.createBuyOrder(walletAddress, assetTokenContractAddress, optionPremium, optionType, expiration, strikePrice, tradeQuantity, chain)

    /**
     * Closing refers to an existing option by its Int optionId together with a tradeQuantity.
     */
    override suspend fun getCloseOptionParams(fromWalletAddress: String, optionId: Int, tradeQuantity: String, chain: String, assetTokenContractAddress: String) = oddzOptionsRepository.createSellOrder(fromWalletAddress, optionId, tradeQuantity, chain, assetTokenContractAddress)

    // Without a wallet address the balance is reported as zero.
    private suspend fun getBalances(userAddress: UserAddress?, tokenSymbol: String): Result<BigDecimal> {
        val address = userAddress ?: return getResponse { zero }
        // Fetches every asset for the address and takes the first whose ticker equals tokenSymbol
        // ignoring case, so "eth" matches "ETH"; when nothing matches, orZero gives zero. An error
        // is rebuilt as a new Result.Error that keeps only its errorCode.
        return when (val balance = evmBalancesRepository.getAssets(address)) {
            is Result.Success -> Result.Success(balance.data.find { asset -> asset.token.tickerSymbol.equals(tokenSymbol, true) }?.tokenQuantity.orZero())
            is Result.Error -> Result.Error(balance.errorCode)
        }
    }

    private companion object {
        /**
         * The only error code this class creates itself, and only maticStaking returns it.
         */
        const val INVALID_STAKE_DATA_ERROR = 1111
    }
}
