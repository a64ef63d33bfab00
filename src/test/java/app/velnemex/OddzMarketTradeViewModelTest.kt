/*
 * Checks the option trade view model's quantity outcome and its premium check against the fee
 * token the wallet holds. The use case returns a fixed quote, and it reports as the held amount
 * whatever the test passes in. The other two dependencies are proxies that answer null.
 */
package app.velnemex

import android.os.Looper
import app.chain.ChainRegistry
import app.common.listitem.Result
import app.events.EventTracker
import app.jalnelin.OddzMarketTradeUseCase
import oddz.data.FeeToken
import oddz.data.OptionTradeResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * Buying an option: a quantity below the market's minimum is flagged, and a premium above the fee
 * token the wallet holds is an error (2502).
 */
@RunWith(RobolectricTestRunner::class)
class OddzMarketTradeViewModelTest {

    private val quote = OptionTradeResponse(
        "2088.63", "2000", FeeToken("0xusdc", "", "USD Coin", "USDC"), "USDC", "80", "259.83", "Unlimited",
        "257.26", "call", "2", "1960.00", "2.57", "1"
    )

    /**
     * held is parsed as the fee-token quantity the wallet has, so each test picks the balance that
     * the quoted premium is compared with.
     */
    private fun viewModel(held: String) = OddzMarketTradeViewModel(
        object : OddzMarketTradeUseCase {
            override suspend fun quoteTrade(contractAddress: String, expiration: Int, optionType: String, chain: String, moveType: String, quantity: String, walletAddress: String) =
                Result.Success(quote)
            override suspend fun getTokenQuantity(contractAddress: String) = BigDecimal(held)
        },
        proxy(), proxy()
    )

    /**
     * Every call on this proxy returns null.
     */
    private inline fun <reified T> proxy(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aQuantityBelowTheMinimumIsFlagged() {
        val viewModel = viewModel("1500")
        // With BigDecimal.ONE as the second argument, 0.5 gives Accepted and 1 gives Rejected.
        viewModel.updateOptionQuantityState("0.5", BigDecimal.ONE)
        assertEquals(SettingsOutcome.Accepted, viewModel.settingsOutcome.value)
        viewModel.updateOptionQuantityState("1", BigDecimal.ONE)
        assertEquals(SettingsOutcome.Rejected, viewModel.settingsOutcome.value)
    }

    @Test
    fun aPremiumAboveTheHeldFeeTokenIsAnError() {
        val poor = viewModel("100")
        poor.loadMovePremiumDetails("0xowner", "0xeth", 7, "call", "ethereum", "small", "2")
        // Idling runs the quote work so validationError is set before it is read; against 100
        // held, the same quote gives 2502.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2502, poor.validationError.value)

        val funded = viewModel("1500")
        funded.loadMovePremiumDetails("0xowner", "0xeth", 7, "call", "ethereum", "small", "2")
        shadowOf(Looper.getMainLooper()).idle()
        // With 1500 held the premium is covered, and 0 marks no error.
        assertEquals(0, funded.validationError.value)
    }
}
