/*
 * Checks how scanned payment text is read: the EIP-681 parser turns an ERC-20 transfer request
 * into its token, recipient and decimal amount, and returns null for anything else, while the
 * scanner view model posts either the bare address or the whole scanned text, depending on its
 * flag.
 */
package qrscanner

import android.app.Application
import app.chain2.Chain
import app.network.OperationResult
import eip681.Eip681ParserImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanRulesTest {

    private val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"
    private val to = "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0"

    @Test
    fun paymentRequestGivesTokenRecipientAndAmount() {
        // The uint256 value 2500000000000000000, divided by 10^18, reads as "2.5".
        val data = Eip681ParserImpl().parse("ethereum:$dai@1/transfer?address=$to&uint256=2500000000000000000", Chain.ethereum)!!
        assertTrue(data.isTransfer())
        assertEquals(dai, data.getContractAddress())
        assertEquals(to, data.getAddress())
        assertEquals("2.5", data.getAmount())
    }

    @Test
    fun plainAddressesAndOtherChainsAreNoRequest() {
        // A bare address names no transfer, so it is not a request.
        assertNull(Eip681ParserImpl().parse("ethereum:$to", Chain.ethereum))
        // The same request that succeeds for Ethereum returns null when parsed for Kava, because
        // of its @1 chain id.
        assertNull(Eip681ParserImpl().parse("ethereum:$dai@1/transfer?address=$to&uint256=1", Chain.kava))
    }

    @Test
    fun aParameterWithoutValueIsNoRequest() {
        // The trailing & leaves an empty parameter, which rejects the whole request instead of
        // being skipped.
        assertNull(Eip681ParserImpl().parse("ethereum:$dai@1/transfer?address=$to&uint256=1&", Chain.ethereum))
    }

    @Test
    fun scannerKeepsThePrefixOnlyForPaymentRequests() {
        val viewModel = QRScannerViewModel()
        // With false the "ethereum:" prefix is stripped, so only the address is posted.
        viewModel.postQrCode("ethereum:$to", false)
        assertEquals(OperationResult.success(to), viewModel.scanResult.value)
        viewModel.postQrCode("ethereum:$to", true)
        assertEquals(OperationResult.success("ethereum:$to"), viewModel.scanResult.value)
        // Text passed to postScannedCode leaves an Error in scanResult, replacing the success
        // before it.
        viewModel.postScannedCode("camera busy")
        assertTrue(viewModel.scanResult.value is OperationResult.Error)
    }
}
