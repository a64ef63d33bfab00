/*
 * Tests the review view model's staking, liquidity, allowance and gas steps against reflective
 * fakes of the transaction service. The shared fake answers the chain and wallet lookups directly.
 * Every other call is recorded with its arguments in calls and answered from the answers map, and
 * it throws if a method has no answer. Work runs on an unconfined dispatcher, and state() drains
 * the main looper before reading uiState, so each assertion sees the state after all queued work.
 */
package app.review

import android.app.Application
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.events.EventTracker
import app.exchange.TransactionParams
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.LiquidityData
import app.signing.ToTokenData
import app.signing.TransactionState
import app.signing.UiState
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import com.rentenix.chain.generic.data.TransactionResponse
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.math.BigDecimal
import transaction.model.GasEstimate
import transaction.model.GasPrices

/** The review screen's staking and liquidity steps, run by its view model against the signing service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewStepsTest {

    /**
     * Each entry is a method name followed by its argument list in square brackets, for example
     * "delegateCosmos[valA, …, 1234]".
     */
    private val calls = mutableListOf<String>()
    private val answers = mutableMapOf<String, Any?>()

    /**
     * The proxy drops the Continuation that a suspend method receives as its last argument, so
     * args holds only the declared parameters.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            // a suspend call brings its continuation last
            answer(m.name, (a ?: emptyArray()).filterNot { it is kotlin.coroutines.Continuation<*> })
        } as T

    /**
     * The four lookups are answered in place and are not recorded. getSigningChain returns the
     * chain it was given.
     */
    private val service = fake<WalletTransactionService> { name, args ->
        when (name) {
            "getSigningChain" -> args[0]
            "getChainDecimals" -> 18
            "getChainName" -> "ethereum"
            "getSigningWallet" -> SimpleWallet(
                "w1", "Main", "", Chain.defaultChain(), Address("0xme", ""), AccountSource.CREATED, true, hashSetOf()
            )
            else -> {
                calls += "$name${args}"
                // A call with no prepared answer throws, which fails the test at the first
                // unplanned service call.
                answers.getOrElse(name) { error("unexpected $name") }
            }
        }
    }

    /**
     * Dispatchers.Unconfined runs coroutine bodies on the calling thread until they first suspend,
     * and the tracker fake ignores every event.
     */
    private val viewModel = ReviewTransactionViewModel(service, Dispatchers.Unconfined, fake<EventTracker> { _, _ -> null })

    /**
     * The looper is drained first, because a value posted to uiState only arrives once the queued
     * work runs.
     */
    private fun state(): TransactionState? {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    private val coin = CosmosCoin("1000000", "ukava")
    private val chain = Chain.defaultChain()
    private val params = TransactionParams("0xme", "0xpool", "21000", "0", "0xdata", null)

    @Test
    fun eachStakingActionReachesItsOwnServiceCall() {
        answers["delegateCosmos"] = Result.Success(TransactionResponse("h1", null))
        answers["undelegateCosmos"] = Result.Success(TransactionResponse("h2", null))
        answers["redelegateCosmos"] = Result.Success(TransactionResponse("h3", null))
        answers["claimCosmosRewards"] = Result.Success(TransactionResponse("h4", null))

        viewModel.stake("valA", coin, "1234")
        // A stake ends in TransactionSuccess, while an unstake ends in the transfer variant of
        // success shown next.
        assertEquals(TransactionState.TransactionSuccess(6, chain.explorerUrl, chain.explorerName, "h1"), state())
        viewModel.unstake("valA", coin, "1234")
        assertEquals(TransactionState.TransactionTransferSuccess(6, chain.explorerUrl, chain.explorerName, "h2"), state())
        viewModel.restake("valA", "valB", coin, "1234")
        assertEquals("h3", (state() as TransactionState.TransactionSuccess).txHash)
        viewModel.claimRewards("valA", "1234")
        assertEquals("h4", (state() as TransactionState.TransactionSuccess).txHash)

        // The calls keep the order of the actions, and each one passes the validator, coin and PIN
        // it was given.
        assertEquals(
            listOf(
                "delegateCosmos[valA, $coin, 1234]", "undelegateCosmos[valA, $coin, 1234]",
                "redelegateCosmos[valA, valB, $coin, 1234]", "claimCosmosRewards[valA, 1234]"
            ),
            calls
        )
    }

    @Test
    fun aStakeWithoutValidatorIsRefusedBeforeSigning() {
        viewModel.stake(null, coin, "1234")

        // A null validator yields 2403 before any service call, so calls stays empty.
        assertEquals(TransactionState.TransactionValidationError(2403), state())
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun aFailedUnstakeEndsOnTheTransferFailure() {
        answers["undelegateCosmos"] = Result.Error<Nothing>(1111)

        viewModel.unstake("valA", coin, "1234")

        assertEquals(TransactionState.TransactionTransferFailure(), state())
    }

    /**
     * Builds signing data for a liquidity screen from the DAI and USDC token addresses, the first
     * pool, decimals of 18 and 6, and an optional amount to remove.
     */
    private fun liquidity(fromScreen: Int, amountToRemove: String? = null) = ChainSigningData(
        fromTokenData = FromTokenData("", "DAI", "5", tokenAddress = "0xdai"),
        toTokenData = ToTokenData("0xusdc", "USDC", "7", ""),
        liquidityData = LiquidityData(LiquidityPool.values().first(), 18, 6, amountToRemove),
        fromScreen = fromScreen
    )

    @Test
    fun removingLiquidityLoadsTheParamsForTheAmountToRemove() {
        answers["getRemoveLiquidityParams"] = Result.Success(params)

        // Screen 1012 with an amount to remove leads to getRemoveLiquidityParams with the pool,
        // both token addresses and "0.25", and the state holds the params with the UI blocked.
        viewModel.updateTransactionDetails(liquidity(1012, "0.25"))

        assertEquals(TransactionState.TransactionParamsData(params, UiState.Blocked), state())
        val pool = LiquidityPool.values().first()
        assertEquals(listOf("getRemoveLiquidityParams[$pool, 0xdai, 0xusdc, 0.25]"), calls)
    }

    @Test
    fun addingLiquidityApprovesTheTokenStillShortOfTheAmount() {
        val pool = LiquidityPool.values().first()
        // DAI allows less than its amount (5): not enough; USDC allows more than 7
        val allowances = mapOf("0xdai" to "4", "0xusdc" to "8")
        // This fake answers only the allowance and approval calls. getAllowance reads the
        // allowance for the token address passed first.
        val service = fake<WalletTransactionService> { name, args ->
            when (name) {
                "getAllowance" -> Result.Success(allowances.getValue(args[0] as String))
                "getApprovalParams" -> { calls += "approve${args}"; Result.Success(params) }
                else -> error(name)
            }
        }
        val vm = ReviewTransactionViewModel(service, Dispatchers.Unconfined, fake<EventTracker> { _, _ -> null })

        // DAI allows 4 against an amount of 5, so it needs approval. USDC allows 8 against 7, so
        // it does not, and only DAI reaches getApprovalParams.
        vm.checkLiquidityAllowance(pool, "0xdai", "0xusdc", "5", "7", false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TransactionState.TwoTokenAllowanceStatus(TransactionReviewState.Failed, false), vm.uiState.value)
        assertEquals(listOf("approve[0xdai, ${pool.contractAddress}]"), calls)
    }

    @Test
    fun theFeeIsShownAndSignedAtTheMediumGasPrice() {
        // Of the six gas prices, the one the assertion below picks is 20.
        answers["getNonceResponse"] = GasEstimate(
            BigDecimal.ONE, BigDecimal("2000"), BigDecimal.ZERO,
            GasPrices(BigDecimal("10"), BigDecimal("5"), BigDecimal("20"), BigDecimal("2"), BigDecimal("30"), BigDecimal("1"))
        )
        // Signing is made to fail, but the call is still recorded, which lets its arguments be
        // checked.
        answers["signTransaction"] = Result.Error<Nothing>(1111)
        viewModel.sendTransaction(params)
        // Draining here loads the gas estimate before updateGas reads it.
        state()

        viewModel.updateGas(null, null, null)
        // 20 gwei for 21000 gas
        assertEquals(0, BigDecimal("0.00042").compareTo((state() as TransactionState.GasDetailsUpdate).ethQuote))

        viewModel.submitTransaction("1234")
        state()
        // The params are signed with gasPrice replaced by "20", together with the PIN and the
        // signing chain.
        assertEquals("signTransaction[${params.copy(gasPrice = "20")}, 1234, $chain]", calls.last())
    }

    @Test
    fun anyAllowanceCountsAsApprovedAndNoneAsks() {
        answers["getAllowance"] = Result.Success("0")
        viewModel.checkAllowance("0xdai", "0xrouter", true)
        // An allowance of "0" counts as not approved. The second flag follows the boolean passed
        // to checkAllowance, true here and false below.
        assertEquals(TransactionState.AllowanceStatus(false, true), state())

        answers["getAllowance"] = Result.Success("50")
        viewModel.checkAllowance("0xdai", "0xrouter", false)
        assertEquals(TransactionState.AllowanceStatus(true, false), state())
        assertEquals("getAllowance[0xdai, 0xrouter, $chain]", calls.last())
    }
}
