/*
 * Drives the send view model over a proxy TransactionService that answers by method name: 2.5 ETH
 * and 320 DAI held, a gas price of 0.00000002 ETH and one resolvable ENS name. Each test first
 * loads the tokens and the fee, then checks the fee label, the maximum amount or the code that
 * validation returns.
 */
package app.sendtoken

import android.app.Application
import android.os.Looper
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.currency.AppTheme
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.wallet.SimpleWallet
import app.wallet3.TransactionService
import eip681.Eip681ParserImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendTokenViewModelTest {

    private val from = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val to = "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0"
    private val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"
    private val wallet = SimpleWallet("1", "Main", "key", Chain.ethereum, Address(from, ""), AccountSource.CREATED, true, hashSetOf())
    private val eth = SendToken("Ether", "ETH", "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", "", 18, null)
    private val daiToken = SendToken("Dai", "DAI", dai, "", 18, null)

    /**
     * Any method not listed throws, so a new service call by the view model fails the test instead
     * of getting a silent default.
     */
    private val useCase = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionService::class.java)) { _, m, a ->
        when (m.name) {
            "getTokenBalances" -> Result.Success(listOf(
                TokenBalance(eth, BigDecimal("2.5"), BigDecimal("5000")),
                TokenBalance(daiToken, BigDecimal("320"), BigDecimal("320")),
            ))
            "updateExchangeTokens", "saveAddresses" -> Unit
            "getAddress" -> null
            "isChainSupported", "isAvailable" -> false
            "getFeeRate" -> null
            // 20 gwei a unit of gas
            "getPerByteGasFee" -> BigDecimal("0.00000002")
            "resolveEnsName" -> if (a[0] == "second-account.eth") to else null
            "getChainSymbol" -> "ETH"
            else -> error("unexpected call ${m.name}")
        }
    } as TransactionService

    private val tracker = object : EventTracker {
        override fun trackSimple(segmentEvent: SimpleEvent) = Unit
        override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
    }

    /**
     * Loads the balances and the fee, then idles the main looper so their LiveData values are set
     * before a test reads them.
     */
    private fun viewModel(token: SendToken) = SendTokenViewModel(useCase, tracker, Eip681ParserImpl()).apply {
        getSendTokens(Chain.ethereum, token.contractAddress)
        calculateGasFee(Chain.ethereum, token)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clears validationError first, so a code left by an earlier call is not read as this one's
     * result; null means the input passed.
     */
    private fun SendTokenViewModel.validate(address: String, amount: String): Int? {
        validationError.value = null
        validateAndPrepare(wallet, address, amount, "", AppTheme.Light)
        shadowOf(Looper.getMainLooper()).idle()
        return validationError.value
    }

    @Test
    fun feeIsThePricePerGasTimesTheTransferLimitAndComesOffTheMaximum() {
        val viewModel = viewModel(eth)
        // The label implies a limit of 21000 units: 0.00000002 × 21000 = 0.00042.
        assertEquals("0.00042 ETH", viewModel.gasFeeLabel.value)
        viewModel.updateMaxAmount()
        // The maximum is the balance less the fee: 2.5 − 0.00042 = 2.49958.
        assertEquals("2.49958", viewModel.maxAmount.value)
    }

    @Test
    fun amountsAndAddressesAreChecked() {
        val viewModel = viewModel(eth)
        assertEquals(1201, viewModel.validate(to, "3"))
        // 2.4999 is below the balance, but with the 0.00042 fee it needs 2.50032, which is more
        // than 2.5.
        assertEquals(1205, viewModel.validate(to, "2.4999"))
        assertEquals(1905, viewModel.validate("0x12345", "0.5"))
        // resolveEnsName answers only second-account.eth, so this name gets the same code as a
        // malformed address.
        assertEquals(1905, viewModel.validate("nobody.eth", "0.5"))
        assertEquals(1903, viewModel.validate("", "0.5"))
        assertEquals(2008, viewModel.validate(to, "0"))
        // The name resolves to the recipient, so validation passes and a transaction request is
        // built.
        assertNull(viewModel.validate("second-account.eth", "0.5"))
        val request = viewModel.transactionRequest.value!!
        assertEquals(1008, request.fromScreen)
        // The request keeps the name as it was typed, not the resolved address.
        assertEquals("second-account.eth", request.sendData?.toWalletAddressOrEns)
    }
}
