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
import app.nft.api.NftSwapApi
import app.jalnelin.OddzOptionsRepository
import app.protocol.ProtocolUseCase
import app.swap2.SwapExecutor
import app.trade.api.TradeApi
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import app.wallet.WalletMapper2
import app.wallet.util.getResponse
import app.wallet.util.orZero
import app.wallet.util.zero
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
 * Each operation is passed straight to one injected repository or service. The class keeps no
 * state of its own beyond these dependencies.
 */
class TransactionSigningUseCaseImpl(
    private val evmSigningRepository: EVMSigningRepository,
    private val evmBalancesRepository: EVMBalancesRepository,
    private val exchangeTransactionUseCase: SwapExecutor,
    private val lendingActionsRepository: TradeApi,
    private val stakeUseCase: StakingService,
    private val protocolUseCase: ProtocolUseCase,
    private val sendUseCase: TransactionService,
    private val sendNftRepository: NftSwapApi,
    private val liquidityPoolRepository: LiquidityPoolRepository,
    private val kavaAssetRepository: KavaService,
    private val allowanceRepository: AllowanceRepository,
    private val interChainTransferUseCase: ChainTransactionService,
    private val bridgeTransferRepository: BridgeService,
    private val oddzOptionsRepository: OddzOptionsRepository,
    private val frontierChainConfiguration: ChainRegistry,
) : AlgoTransactionSource {

    override fun getAddressForChain(chain: Chain): String = chain.address()
    /**
     * A name that does not resolve gives an empty string instead of null, so callers must check
     * for emptiness rather than null.
     */
    override suspend fun getAddressFromEns(ensName: String): String = sendUseCase.getAddressFromEns(ensName) ?: ""
    override fun getChainName(chain: Chain): String = chain.chainName()
    override fun getChainDecimals(chain: Chain): Int = frontierChainConfiguration.getChainId(chain)
    override fun getSigningChain(chain: Chain): Chain = chain.signingChain()

    override suspend fun getNonceResponse(signingChain: Chain): GasEstimate = evmSigningRepository.getNonceResponse(signingChain)
    override suspend fun getAllowance(contractAddress: String, spenderAddress: String, signingChain: Chain) = allowanceRepository.getAllowance(contractAddress, spenderAddress, signingChain)
    override suspend fun signAllowance(params: AllowanceData, pinCode: String, signingChain: Chain) = evmSigningRepository.signAllowance(params, pinCode, signingChain)
    override suspend fun getSigningWallet(signingChain: Chain): SimpleWallet? = evmSigningRepository.getSigningWallet(signingChain)

    /**
     * The signing wallet for the chain is looked up first. If the chain has no signing wallet, the
     * address is null and the balance comes back as a successful zero, not an error.
     */
    override suspend fun getBalance(tokenSymbol: String, signingChain: Chain): Result<BigDecimal> {
        val userAddress = getSigningWallet(signingChain)?.let(WalletMapper2::toChainWallet)
        return getBalances(userAddress, tokenSymbol)
    }

    override suspend fun getProtocolParams(tickerSymbol: String) = protocolUseCase.getBalanceForTicker(tickerSymbol)

    override suspend fun sendTransaction(chain: Chain, toAddress: String, fromAddress: String, token: SendToken, amount: String, pinCode: String, memoId: String): Result<SendResult> = sendUseCase.sendTransaction(chain, toAddress, fromAddress, token, amount, pinCode, memoId)

    /**
     * No PIN is taken here. The call only returns TransactionParams and does not produce a sent
     * result.
     */
    override suspend fun sendNft(fromAddress: String, toAddress: String, tokenId: String, nftAddress: String): Result<TransactionParams> = sendNftRepository.fetchNftSwap(fromAddress, toAddress, tokenId, nftAddress)

    override suspend fun borrowAgainstCollateral(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.createDeposit(principal, collateral, pinCode, walletId)

    override suspend fun approveToken(contractAddress: String, spenderAddress: String) = exchangeTransactionUseCase.requestApproval(contractAddress, spenderAddress)

    /**
     * This takes no PIN and only fetches a swap quote. swapTokensWithPin takes the same arguments
     * plus a PIN and executes the swap.
     */
    override suspend fun swapTokens(fromTokenAddress: String, toTokenAddress: String, amount: String, slippage: String, exchangeType: String) = exchangeTransactionUseCase.fetchSwapQuote(fromTokenAddress, toTokenAddress, amount, slippage, exchangeType)

    /**
     * The when has no else branch, so adding a ProtocolType value stops this from compiling until
     * the new type is handled. Only COMPOUND uses lendingPortal, and OPENDAO_STAKING also ignores
     * lendingTicker.
     */
    override suspend fun depositLending(
        value: String,
        lendingType: ProtocolType,
        lendingTicker: String,
        lendingPortal: String,
    ) = when (lendingType) {
        ProtocolType.COMPOUND -> lendingActionsRepository.depositCompound(value, lendingTicker, lendingPortal)
        ProtocolType.DSR -> lendingActionsRepository.depositDsr(value, lendingTicker)
        ProtocolType.IEARN -> lendingActionsRepository.depositIEarn(value, lendingTicker)
        ProtocolType.EARN_VAULT -> lendingActionsRepository.depositEarnVault(value, lendingTicker)
        ProtocolType.AAVE -> lendingActionsRepository.depositAave(value, lendingTicker)
        ProtocolType.ALPACA_LENDING -> lendingActionsRepository.depositAlpacaLending(value, lendingTicker)
        ProtocolType.ALPACA_STAKING -> lendingActionsRepository.depositAlpacaStaking(value, lendingTicker)
        ProtocolType.OPENDAO_STAKING -> lendingActionsRepository.depositOpenDaoStaking(value)
    }

    /**
     * This mirrors depositLending branch for branch, and the same arguments are dropped for the
     * same types. A protocol added to one should be added to the other.
     */
    override suspend fun withdrawLending(value: String, lendingType: ProtocolType, lendingTicker: String, lendingPortal: String) = when (lendingType) {
        ProtocolType.COMPOUND -> lendingActionsRepository.withdrawCompound(value, lendingTicker, lendingPortal)
        ProtocolType.DSR -> lendingActionsRepository.withdrawDsr(value, lendingTicker)
        ProtocolType.IEARN -> lendingActionsRepository.withdrawIEarn(value, lendingTicker)
        ProtocolType.EARN_VAULT -> lendingActionsRepository.withdrawEarnVault(value, lendingTicker)
        ProtocolType.AAVE -> lendingActionsRepository.withdrawAave(value, lendingTicker)
        ProtocolType.ALPACA_LENDING -> lendingActionsRepository.withdrawAlpacaLending(value, lendingTicker)
        ProtocolType.ALPACA_STAKING -> lendingActionsRepository.withdrawAlpacaStaking(value, lendingTicker)
        ProtocolType.OPENDAO_STAKING -> lendingActionsRepository.withdrawOpenDaoStaking(value)
    }

    /**
     * The PIN and signing chain go through unchanged. The chain here should be the one from
     * getSigningChain, not the display chain.
     */
    override suspend fun sendTokenTransaction(params: TransactionParams, pinCode: String, signingChain: Chain) = evmSigningRepository.sendToken(params, pinCode, signingChain)

    /**
     * waitMillis is passed through as given, and no default or upper limit is applied here.
     */
    override suspend fun waitForTransactionToGenerate(txHash: String, waitMillis: Long, signingChain: Chain) = evmSigningRepository.waitForTransactionToGenerate(txHash, waitMillis, signingChain)

    override suspend fun withdrawRewards(validatorAddress: String, pinCode: String) = stakeUseCase.withdraw(validatorAddress, pinCode)

    override suspend fun redelegateStake(
        validatorSourceAddress: String,
        validatorDestinationAddress: String,
        cosmosCoin: CosmosCoin,
        pinCode: String,
    ): Result<TransactionResponse> =
        stakeUseCase.redelegate(validatorSourceAddress, validatorDestinationAddress, cosmosCoin, pinCode)

    override suspend fun unstake(pinCode: String) = stakeUseCase.claimRewards(pinCode)

    override suspend fun undelegateStake(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String,
    ): Result<TransactionResponse> =
        stakeUseCase.undelegate(validatorAddress, amount, pinCode)

    /**
     * The arguments should match the earlier swapTokens call so the executed swap is the one that
     * was quoted.
     */
    override suspend fun swapTokensWithPin(fromTokenAddress: String, toTokenAddress: String, amount: String, slippage: String, exchangeType: String, pinCode: String) = exchangeTransactionUseCase.executeSwap(fromTokenAddress, toTokenAddress, amount, slippage, exchangeType, pinCode)

    /**
     * The amount is a raw Long rather than a CosmosCoin, so no denomination travels with it.
     */
    override suspend fun transferKava(kavaAccountDetails: KavaAccountDetails, amount: Long, pinCode: String) = kavaAssetRepository.deposit(kavaAccountDetails, amount, pinCode)

    override suspend fun transferKavaAsset(amount: Long, pinCode: String, walletId: String) = kavaAssetRepository.withdraw(amount, pinCode, walletId)

    override suspend fun borrowBackCollateral(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.repay(collateral, pinCode, walletId, depositor, owner)

    override suspend fun repayCollateral(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.borrow(collateral, pinCode, walletId, depositor, owner)

    override suspend fun repayLoan(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
    ): Result<TransactionResponse> =
        kavaAssetRepository.repayLoan(principal, collateral, pinCode, walletId)

    /**
     * This returns transfer parameters without a PIN. interChainTransferWithPin performs the
     * transfer.
     */
    override suspend fun interChainTransfer(senderChain: Chain, toAddress: String, amount: String) = interChainTransferUseCase.getTransferParams(senderChain, toAddress, amount)

    override suspend fun interChainTransferWithPin(senderChain: Chain, toAddress: String, amount: String, pincode: String): Result<TransactionResponse> = interChainTransferUseCase.transfer(senderChain, toAddress, amount, pincode)

    /**
     * A null staking response becomes Result.Error with INVALID_STAKE_DATA_ERROR. Otherwise the
     * response's own allowanceData is carried into the returned TransactionParams.
     */
    override suspend fun maticStaking(address: String, validatorAddress: String, amount: String, maticStakeType: String, nonce: String): Result<TransactionParams> = stakeUseCase.maticStaking(address, validatorAddress, amount, maticStakeType, nonce)?.let {
        Result.Success(it.toTransactionParams(it.allowanceData))
    } ?: Result.Error(INVALID_STAKE_DATA_ERROR)

    override suspend fun addLiquidity(liquidityPoolType: LiquidityPool, token0ContractAddress: String, token1ContractAddress: String, token0Amount: BigDecimal, token1Amount: BigDecimal) = liquidityPoolRepository.addLiquidity(liquidityPoolType, token0ContractAddress, token1ContractAddress, token0Amount, token1Amount)

    override suspend fun removeLiquidity(liquidityPoolType: LiquidityPool, token0ContractAddress: String, token1ContractAddress: String, poolAmountToRemove: BigDecimal) = liquidityPoolRepository.removeLiquidity(liquidityPoolType, token0ContractAddress, token1ContractAddress, poolAmountToRemove)

    override suspend fun delegateStake(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String,
    ): Result<TransactionResponse> =
        stakeUseCase.delegate(validatorAddress, amount, pinCode)

    /**
     * fromAmountWithDecimals is forwarded as a string with no scaling here, so any decimal
     * conversion must already be applied.
     */
    override suspend fun bridgeTransfer(fromChainId: String, fromTokenAddress: String, toChainId: String, toTokenAddress: String, fromAmountWithDecimals: String, fromWalletAddress: String, toWalletAddress: String, bridgeProvider: String) = bridgeTransferRepository.getBridgeTransaction(fromChainId, fromTokenAddress, toChainId, toTokenAddress, fromAmountWithDecimals, fromWalletAddress, toWalletAddress, bridgeProvider)

    /**
     * expiration is an Int and prices and quantities are strings. None of them is parsed or
     * checked before being forwarded.
     */
    override suspend fun tradeOption(walletAddress: String, assetTokenContractAddress: String, optionPremium: String, optionType: String, expiration: Int, strikePrice: String, tradeQuantity: String, chain: String) = oddzOptionsRepository.createBuyOrder(walletAddress, assetTokenContractAddress, optionPremium, optionType, expiration, strikePrice, tradeQuantity, chain)

    override suspend fun sellOption(fromWalletAddress: String, optionId: Int, tradeQuantity: String, chain: String, assetTokenContractAddress: String) = oddzOptionsRepository.createSellOrder(fromWalletAddress, optionId, tradeQuantity, chain, assetTokenContractAddress)

    // Without a wallet address the balance is reported as zero.
    private suspend fun getBalances(userAddress: UserAddress?, tokenSymbol: String): Result<BigDecimal> = (userAddress ?: return getResponse { zero }).let {
        // The first asset whose ticker matches ignoring case is used, so "eth" matches "ETH". A
        // token missing from the list also gives zero. An error is rebuilt with the same code
        // because the success type changes from the asset list to BigDecimal.
        when (val balance = evmBalancesRepository.getAssets(it)) {
            is Result.Success -> Result.Success(balance.data.find { asset -> asset.token.tickerSymbol.equals(tokenSymbol, true) }?.tokenQuantity.orZero())
            is Result.Error -> Result.Error(balance.errorCode)
        }
    }

    private companion object {
        /**
         * Only maticStaking returns this code, and only when the staking response is null.
         */
        const val INVALID_STAKE_DATA_ERROR = 1111
    }
}
