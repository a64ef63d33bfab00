/*
 * Checks the Kava view models' amount rules without any screen. Each model gets a Kava service
 * built as a reflection proxy that returns one fixed account and CDP, and an event tracker proxy
 * that does nothing. A test feeds amounts in and reads the validation code the model publishes,
 * where 0 marks an accepted amount. Where a model loads its data asynchronously, the test idles
 * the main looper first.
 */
package kava.viewmodel

import android.app.Application
import android.os.Looper
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.cosmos.CdpDetails
import app.cosmos.CoinTotal
import app.cosmos.Collateral
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosBalance
import app.cosmos.Debt
import app.cosmos.KavaAccountData
import app.cosmos.Ratio
import app.events.EventTracker
import app.wallet.model.MultiWallet
import binance2.BinanceAccountResponse
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import kava.KavaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * The Kava CDP screens' rules on a CDP holding 4 BNB (2 of them free to withdraw) against a 50 USDX
 * debt, for a wallet with 1 KAVA, 3 BNB and 100 USDX on Kava.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KavaCdpRulesTest {

    private fun d(v: String) = BigDecimal(v)
    private fun balance(symbol: String, amount: String) =
        CosmosBalance(d("1"), d(amount), symbol.lowercase(), symbol, symbol, d(amount), "8", "")

    /**
     * Shared by the tests and by the service proxy, so each amount is checked against the same CDP
     * the model loaded.
     */
    private val cdp = CdpDetails(
        null, "7", "kava1owner", "",
        Collateral("BNB", d("4"), d("300")), Collateral("BNB", d("2"), d("300")),
        Debt("USDX", d("50"), d("1")), Debt("USDX", d("120"), d("1")),
        d("25"), d("0.5"), Ratio("2400", false, "safe"),
    )
    private val wallet = MultiWallet("1", "key", "Main", emptyList(), 0, AccountSource.values().first(), hashSetOf())
    private val account = CosmosAccountValue(
        1, "kava1owner", listOf(balance("KAVA", "1"), balance("BNB", "3"), balance("USDX", "100")), 1,
        CoinTotal(d("0"), d("0")),
    )
    private val cdpAccount = BinanceAccountResponse.BinanceAccount(null, 1, 1, emptyList(), "bnb1owner", null, null, 0)

    /** The Kava service the screens ask: this wallet's account, and 0.01 as every chain's fee floor. */
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KavaService::class.java)) { _, m, _ ->
        when (m.name) {
            "getCosmosAccountData" -> Result.Success(KavaAccountData(account, wallet, null, cdpAccount, cdp, null, null))
            "getBalance" -> d("0.01")
            "isTestNet" -> true
            else -> null
        }
    } as KavaService
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker

    /**
     * Runs the tasks queued on Robolectric's paused main looper, so the values the models post are
     * set before they are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withdrawingMoreThanTheRatioAllowsIsRefused() {
        val vm = KavaWithdrawViewModel(service, analytics)
        vm.fetchWalletBalance(cdp)
        idle()
        // 3 BNB is more than the 2 free ones and is refused, while 1.5 fits within them and gives
        // 0.
        vm.onAmountChanged("3", cdp)
        idle()
        assertEquals(1201, vm.validationCode.value)
        vm.onAmountChanged("1.5", cdp)
        idle()
        assertEquals(0, vm.validationCode.value)
    }

    @Test
    fun paybackKeepsTheDebtFloorOrClearsTheDebt() {
        val vm = KavaPaybackViewModel(service, analytics)
        vm.fetchWalletBalance(cdp)
        idle()
        // Paying 45 of the 50 USDX would leave a debt of 5, which gets its own refusal code.
        // Paying 150 is more than both the debt and the 100 USDX held.
        vm.onAmountChanged("45", cdp)
        assertEquals(1203, vm.validationCode.value)
        vm.onAmountChanged("150", cdp)
        assertEquals(1201, vm.validationCode.value)
        // Paying exactly the 50 owed clears the debt and is flagged as a full payback; the
        // number's scale, as in 50.00, must not change that.
        vm.onAmountChanged("50", cdp)
        assertEquals(0, vm.validationCode.value)
        assertTrue(vm.isFullPayback.value == true)
        // the whole debt typed with trailing zeros
        vm.onAmountChanged("50.00", cdp)
        assertTrue(vm.isFullPayback.value == true)
    }

    @Test
    fun moveToBinanceChainLeavesTheTransferFee() {
        val vm = TransferBnbToBinanceChainViewModel(service, analytics)
        // Of a 1 BNB balance, sending 0.9995 leaves 0.0005 and is accepted, while 0.99951 leaves
        // less and is refused.
        vm.validateAmount("0.9995", d("1"))
        assertEquals(0, vm.validationCode.value)
        vm.validateAmount("0.99951", d("1"))
        assertEquals(1205, vm.validationCode.value)
    }

    @Test
    fun moveToKavaLeavesTheBinanceFee() {
        val vm = TransferBnbToKavaChainViewModel(service, analytics)
        val bnb = BinanceAccountResponse.BalancesItem("BNB", "BNB", "BNB", "300", "0", "1", "0", "")
        // Only the copied Binance-chain account holds BNB here, with the single item as its
        // balances; the CDP slot is null.
        val details = KavaAccountDetails(account, wallet, null, cdpAccount.copy(balances = listOf(bnb)), null)
        // 1 BNB on the Binance chain less its 0.01 fee floor
        listOf("0.99" to 0, "0.995" to 2100, "1.5" to 1201).forEach { (amount, code) ->
            vm.onInputChanged(amount, details)
            // The amount is the assertion's message, so a failure names its case.
            assertEquals(amount, code, vm.transactionResult.value!!.first)
        }
    }
}
