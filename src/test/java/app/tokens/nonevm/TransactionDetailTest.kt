package app.tokens.nonevm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.wallet.SimpleWallet
import backend.WalletBackend
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.rentenix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import validator.TransactionsData
import java.io.File
import java.net.URL

/**
 * A transaction of the wallet's history, as the backend gives it, opens in the detail sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val wallet = SimpleWallet("1", "Main", "key-1", Chain.ethereum, Address(address, ""), AccountSource.CREATED, true, hashSetOf(Chain.ethereum.coinId))

    @After
    fun stop() = backend.stop()

    private fun history(): TransactionsData {
        val json = URL("${backend.baseUrl}v2.wallet-backend.example/v2/ethereum/address/$address/transactions").readText()
        return Gson().fromJson(JsonParser.parseString(json).asJsonObject["data"], TransactionsData::class.java)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aReceivedTransactionShowsItsSenderFeeAndHash() {
        val transactions = history().items.orEmpty()
        assertEquals(3, transactions.size)
        val received = transactions.first { it.getTypeCode() == 1 }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.AppTheme)
        TransactionDetailSheet.newInstance(received, wallet).show(activity.supportFragmentManager, "detail")
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("detail") as TransactionDetailSheet
        val shown = texts(sheet.requireDialog().window!!.decorView)
        val expected = listOf(R.string.transaction_type_received, R.string.from, R.string.network_fee)
            .map { activity.getString(it) } + received.from + "1500 USDC"
        assertTrue(shown.toString(), shown.containsAll(expected))
        // the sender's row, the fee and time row and the hash row that opens the explorer
        assertEquals(3, sheet.binding.optionsList.adapter?.itemCount)
    }
}
