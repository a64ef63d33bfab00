/*
 * Drives the inter-chain transfer view model against a reflective proxy of the chain transaction
 * service, which answers token, balance and fee lookups by method name. After load has run on the
 * main looper, each onAmountChanged call is checked through the result code, the can-send flag and
 * the amount pair LiveData. The amounts cover too much, too little after the fee, and enough.
 */
package app.pelrenix

import android.app.Application
import android.os.Looper
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.Chain
import app.common.listitem.Result
import app.pelrenix.domain.ChainTransactionService
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixPair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * The PelreNix quote from Evmedor to Ethereum for a wallet holding 500 BLZ: a 100 BLZ bridge fee
 * comes off the amount, and what is left must exceed 100.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterChainQuoteTest {

    /**
     * BLZ is declared with 6 decimals.
     */
    private val blz = SendToken("Evmedor", "BLZ", "", "ubnt", 6, null)
    private fun held(amount: String) = TokenBalance(blz, BigDecimal(amount), BigDecimal.ZERO)

    /**
     * The proxy chooses its answer by method name. getNativeBalance gives 100 only for evmedor and
     * 0 for any other chain, and any method not listed returns null.
     */
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChainTransactionService::class.java)) { _, m, a ->
        when (m.name) {
            "getAccountFor" -> blz
            "getTokenBalances" -> Result.Success(mapOf("BLZ" to held("500")))
            "getNativeBalance" -> Result.Success(if (a[0] == Chain.evmedor) BigDecimal("100") else BigDecimal.ZERO)
            "getFeeBalance" -> Result.Success(BigDecimal("0.01"))
            else -> null
        }
    } as ChainTransactionService

    /**
     * isForward is false, which sets the direction of the pair used in this quote.
     */
    private val addresses = PelreNixAddresses("0xabc", "bluzelle1abc", PelreNixPair.DEFAULT, isForward = false)

    @Test
    fun aTransferIsQuotedAfterTheBridgeFeeAndRefusedAboveTheBalance() {
        val vm = InterChainTransferViewModel(service)
        vm.load(addresses)
        shadowOf(Looper.getMainLooper()).idle()

        // 600 is more than the 500 BLZ held, so the result is 1201 and sending is blocked.
        vm.onAmountChanged("600", addresses)
        assertEquals(1201, vm.resultCodeLiveData.value)
        assertEquals(false, vm.canSendLiveData.value)

        vm.onAmountChanged("150", addresses)
        // 150 minus the 100 bridge fee leaves 50, which is not above 100, so the result is 1212.
        assertEquals(1212, vm.resultCodeLiveData.value)

        vm.onAmountChanged("300", addresses)
        assertEquals(true, vm.canSendLiveData.value)
        // 300 minus the 100 fee leaves 200, and the pair holds that amount together with the fee,
        // both as strings.
        assertEquals(Pair("200", "100"), vm.amountPairLiveData.value)
    }
}
