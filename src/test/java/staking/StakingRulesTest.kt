/*
 * Drives the delegate and unbond view models directly, with a StakingService proxy that supports
 * Kava and torrenix and returns a chain's feeRate as its APR. isValidBalance posts its verdict
 * through the main looper, so valid() idles the looper before reading validBalance. validateAmount
 * on the unbond view model posts a numeric error code, and 0 means the amount is accepted.
 */
package staking

import android.app.Application
import android.os.Looper
import app.chain2.Chain
import app.cosmos.CosmosBalance
import app.events.EventTracker
import app.staking.CosmosValidators
import app.staking.StakeDelegation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import staking.presentation.StakeUnboundViewModel
import staking.presentation.StakingDelegateViewModel
import staking2.StakingNetwork
import java.lang.reflect.Proxy
import java.math.BigDecimal

/** The amount rules of delegating and unstaking: the stakable balance, the minimum stake, the stake held. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StakingRulesTest {

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    /**
     * getApr answers with the chain's feeRate, or zero for a null chain; any other call throws
     * with the method's name.
     */
    private val service = fake<StakingService> { name, a ->
        when (name) {
            "getSupportedChains" -> listOf(Chain.kava, Chain.torrenix)
            "getApr" -> (a[0] as Chain?)?.feeRate ?: BigDecimal.ZERO
            else -> error(name)
        }
    }

    /**
     * Rate and value are both 1 and decimals are 6, so only the amount changes between tests.
     */
    private fun balance(symbol: String, amount: String) = CosmosBalance(
        tokenCurrencyRate = BigDecimal.ONE, tokenCurrencyValue = BigDecimal.ONE, denom = symbol, name = symbol,
        tickerSymbol = symbol, amount = BigDecimal(amount), decimals = "6", logoUrl = ""
    )

    /**
     * A fresh view model for each call keeps one verdict from leaking into the next. The result is
     * null if nothing was posted.
     */
    private fun valid(balance: CosmosBalance, input: String): Boolean? {
        val viewModel = StakingDelegateViewModel(service, fake<EventTracker> { _, _ -> null })
        viewModel.isValidBalance(balance, input)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.validBalance.value
    }

    @Test
    fun anAmountAboveTheStakableBalanceIsRefused() {
        val kava = balance("KAVA", "10")

        assertEquals(true, valid(kava, "9.5"))
        // 10 KAVA less the 0.01 fee leaves 9.99 to stake
        assertEquals(false, valid(kava, "10"))
        // Zero is refused even though it is under the balance.
        assertEquals(false, valid(kava, "0"))
    }

    @Test
    fun aZeroWrittenWithDecimalsIsRefused() {
        // Compared by value, "0.00" is refused just like "0", though its text and scale differ.
        assertEquals(false, valid(balance("KAVA", "10"), "0.00"))
    }

    @Test
    fun torrenixNeedsTheMinimumStake() {
        val zil = balance("ZIL", "1000")

        // 100 ZIL is refused and 250 accepted, so the minimum lies above 100 and at most 250,
        // while the balance of 1000 covers both.
        assertEquals(false, valid(zil, "100"))
        assertEquals(true, valid(zil, "250"))
    }

    @Test
    fun unstakingMoreThanTheStakeOrNothingIsRefused() {
        val viewModel = StakeUnboundViewModel(service, fake<EventTracker> { _, _ -> null })
        // The validator only fills the delegation; the checks below depend on the stake's balance,
        // 12 MATIC at 18 decimals.
        val validator = CosmosValidators.Validator("val", "0", CosmosValidators.Validator.Description("Alpha"), null, null, tokenCurrencyRate = 1.0)
        val stake = StakeDelegation.Delegation(
            "me", "val", null, StakeDelegation.Delegation.Balance("MATIC", "12", 18), "1", validator, null, StakingNetwork.MATIC
        )

        viewModel.validateAmount(stake, BigDecimal("13"))
        // 13 is more than the 12 held.
        assertEquals(1201, viewModel.amountError.value)
        viewModel.validateAmount(stake, BigDecimal.ZERO)
        assertEquals(1170, viewModel.amountError.value)
        viewModel.validateAmount(stake, BigDecimal("12"))
        // Exactly the whole stake of 12 is accepted, so the bound is inclusive.
        assertEquals(0, viewModel.amountError.value)
    }
}
