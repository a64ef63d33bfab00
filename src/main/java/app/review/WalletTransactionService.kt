/*
 * Declares the operations the review flow uses to query balances, build transaction parameters,
 * and sign and submit transactions across chains, including Kava CDP and Cosmos staking actions.
 * Most builders return a TransactionParams inside a Result, and signTransaction signs those with a
 * PIN code for a signing chain. Several actions instead take the PIN directly and return a
 * TransactionResponse. Outcomes travel as Result values, and the coroutines in this package drive
 * the Kava CDP calls and branch on Success or Error.
 */
package app.review

import analytics.ProtocolType
import app.chain.account.SendResult
import app.chain.account.SendToken
import app.chain2.Chain
import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.exchange.TransactionParams
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import transaction.model.GasEstimate
import wallet.vault.AllowanceData
import java.math.BigDecimal

interface WalletTransactionService {

    // Balance queries
    suspend fun getTokenBalance(
        tokenSymbol: String,
        signingChain: Chain
    ): Result<BigDecimal>

    // Signing
    suspend fun getTransactionParamsFor(tickerSymbol: String): Result<TransactionParams>
    /**
     * Takes params from one of the builder methods below plus a PIN code, and yields the signed
     * output as a String inside a Result.
     */
    suspend fun signTransaction(
        params: TransactionParams,
        pinCode: String,
        signingChain: Chain
    ): Result<String>
    suspend fun signAllowance(params: AllowanceData, pinCode: String, signingChain: Chain): Result<String>
    fun getSigningChain(chain: Chain): Chain
    /**
     * The return type is nullable with no Result wrapper, so callers must handle a null
     * GasEstimate themselves.
     */
    suspend fun getNonceResponse(signingChain: Chain): GasEstimate?
    suspend fun getGasLimit(params: TransactionParams, signingChain: Chain): String
    fun getChainName(chain: Chain): String
    fun getChainDecimals(chain: Chain): Int

    // Wallet signing
    suspend fun getSigningWallet(signingChain: Chain): SimpleWallet?
    fun getAddressForChain(chain: Chain): String

    // Token sending
    suspend fun sendToken(
        chain: Chain,
        toAddress: String,
        fromAddress: String,
        token: SendToken,
        amount: String,
        pinCode: String,
        memoId: String
    ): Result<SendResult>

    /**
     * Unlike sendToken, this takes no PIN code and returns only TransactionParams, which leaves
     * signing to a separate step.
     */
    suspend fun transferNft(
        fromAddress: String,
        toAddress: String,
        tokenId: String,
        nftAddress: String,
    ): Result<TransactionParams>

    /**
     * Here the chain is a String rather than a Chain, as it is in getOptionTradeParams.
     */
    suspend fun getCloseOptionParams(
        fromWalletAddress: String,
        optionId: Int,
        tradeQuantity: String,
        chain: String,
        assetTokenContractAddress: String
    ): Result<TransactionParams>

    suspend fun getOptionTradeParams(
        walletAddress: String,
        assetTokenContractAddress: String,
        optionPremium: String,
        optionType: String,
        expiration: Int,
        strikePrice: String,
        tradeQuantity: String,
        chain: String
    ): Result<TransactionParams>

    suspend fun getApprovalParams(
        contractAddress: String,
        spenderAddress: String
    ): Result<TransactionParams>

    /**
     * The allowance comes back as a String inside a Result and is read on the given signing chain.
     */
    suspend fun getAllowance(
        contractAddress: String,
        spenderAddress: String,
        signingChain: Chain
    ): Result<String>

    suspend fun getSwapParams(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String
    ): Result<TransactionParams>

    /**
     * Takes a PIN code and returns a TransactionResponse, unlike getSwapParams, which returns
     * params that still need signing.
     */
    suspend fun swapTokens(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String,
        pinCode: String
    ): Result<TransactionResponse>

    /**
     * Pool amounts are BigDecimal here, while most other builders take their amounts as Strings.
     */
    suspend fun getAddLiquidityParams(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        token0Amount: BigDecimal,
        token1Amount: BigDecimal
    ): Result<TransactionParams>

    suspend fun getRemoveLiquidityParams(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        poolAmountToRemove: BigDecimal
    ): Result<TransactionParams>

    suspend fun getLendingParams(
        value: String,
        lendingType: ProtocolType,
        lendingTicker: String,
        lendingPortal: String
    ): Result<TransactionParams>

    suspend fun getRepayLendingParams(
        value: String,
        lendingType: ProtocolType,
        lendingTicker:String,
        lendingPortal: String
    ): Result<TransactionParams>

    suspend fun getSendParams(senderChain: Chain,toAddress: String,amount: String): Result<TransactionParams>
    /**
     * Returns a nullable String with no Result, so callers must handle null before using the value
     * as an address.
     */
    suspend fun resolveEnsName(ensName: String): String?

    suspend fun sendTokens(
        senderChain: Chain,
        toAddress: String,
        amount: String,
        pincode: String
    ): Result<TransactionResponse>

    suspend fun maticStaking(
        address: String,
        validatorAddress: String,
        amount: String,
        maticStakeType: String,
        nonce: String
    ): Result<TransactionParams>

    /**
     * The success value is itself nullable, so a Success may still hold no params and must be
     * checked.
     */
    suspend fun getBridgeParams(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<TransactionParams?>

    //Kava Invest
    suspend fun depositKava(
        amount: Long,
        pinCode: String,
        walletId: String
    ): Result<TransactionResponse>

    /**
     * The Kava deposit and withdraw calls take the amount as a Long, not the String or CosmosCoin
     * that the CDP calls use.
     */
    suspend fun withdrawKava(
        kavaAccountDetails: KavaAccountDetails,
        amount: Long,
        pinCode: String
    ): Result<TransactionResponse>

    /**
     * Depositor and owner are plain Strings; withdrawKavaCdpCoroutine passes the constant "BNB" as
     * the depositor for the matching withdraw call.
     */
    suspend fun depositKavaCdp(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String
    ): Result<TransactionResponse>

    suspend fun borrowKavaCdp(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String
    ): Result<TransactionResponse>

    suspend fun withdrawKavaCdp(
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String,
        depositor: String,
        owner: String
    ): Result<TransactionResponse>

    /**
     * payBackKavaCdpCoroutine calls this with its amount in the usdx denom as the principal and a
     * bnb-denom collateral whose amount is an empty string.
     */
    suspend fun payBackKavaCdp(
        principal: CosmosCoin,
        collateral: CosmosCoin,
        pinCode: String,
        walletId: String
    ): Result<TransactionResponse>

    //Cosmos Invest
    suspend fun delegateCosmos(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String
    ): Result<TransactionResponse>

    suspend fun redelegateCosmos(
        validatorSourceAddress: String,
        validatorDestinationAddress: String,
        cosmosCoin: CosmosCoin,
        pinCode: String
    ): Result<TransactionResponse>

    suspend fun undelegateCosmos(
        validatorAddress: String,
        amount: CosmosCoin,
        pinCode: String
    ): Result<TransactionResponse>

    suspend fun claimCosmosRewards(
        validatorAddress: String,
        pinCode: String
    ): Result<TransactionResponse>

    /**
     * Unlike claimCosmosRewards, this takes no validator address, only a PIN code.
     */
    suspend fun claimRewards(pinCode: String): Result<TransactionResponse>

    /**
     * Takes a transaction hash, a Long wait and a signing chain, and returns a bare Int instead of
     * a Result.
     */
    suspend fun waitForTransactionToGenerate(
        txHash: String,
        waitMillis: Long,
        signingChain: Chain
    ): Int

}
