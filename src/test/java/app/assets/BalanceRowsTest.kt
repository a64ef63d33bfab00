/*
 * Checks the balance list's adapter against balances read from a local backend started from a data
 * file. balances() fetches the answer and maps it the way the app's data layer does. row() binds
 * one row inside a Robolectric activity and reads back its three texts. JUnit creates a new
 * instance for each test, so each test starts its own backend, and stop() shuts it down
 * afterwards.
 */
package app.assets

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.features.generic.presentation.customview.GenericTextView
import backend.WalletBackend
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceDataMapperImpl
import com.rentenix.chain.ethereum.data.BalancesDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/**
 * The assets tab lists the wallet's balances as the backend gives them, one row each, with its value
 * in the chosen currency's symbol, or stars while balances are hidden.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceRowsTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @After
    fun stop() = backend.stop()

    private fun balances(): List<Balance> {
        val json = URL("${backend.baseUrl}v2.wallet-backend.example/v2/ethereum/address/$address/balances").readText()
        // The answer wraps the balances in a data field, so only that object is parsed into the
        // model.
        val model = Gson().fromJson(JsonParser.parseString(json).asJsonObject["data"], BalancesDataModel::class.java)
        // A model without balances gives an empty list rather than null.
        return BalanceDataMapperImpl().mapToBalanceData(model).balances.orEmpty()
    }

    /** The texts of row [position]: title, subtitle (value) and note (quantity). */
    private fun row(adapter: BalanceAdapter, position: Int): Triple<String, String, String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before the holder is created, so the row inflates with the app's theme
        // attributes.
        activity.setTheme(R.style.AppTheme)
        // The RecyclerView only supplies a context and layout params. View type 0 is used for
        // every row the tests read.
        val holder = adapter.onCreateViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 0)
        adapter.onBindViewHolder(holder, position)
        // Custom text views keep their text in an inner binding, while plain TextViews are read
        // directly. Any other view makes the cast fail, and the test with it.
        fun text(id: Int) = holder.itemView.findViewById<View>(id).let { (it as? GenericTextView)?.binding?.titleText ?: it as TextView }.text.toString()
        return Triple(text(R.id.textRowOneTitle), text(R.id.textRowOneSubTitle), text(R.id.textRowThreeTitle))
    }

    @Test
    fun eachBalanceShowsItsTokenAndItsValueInTheChosenCurrency() {
        val balances = balances()
        // The ticker list is also the failure message, so a missing ticker shows what the data
        // file held.
        assertTrue(balances.map { it.contractTickerSymbol }.toString(), balances.map { it.contractTickerSymbol }.containsAll(listOf("ETH", "USDC", "DAI")))
        val adapter = BalanceAdapter("€", isEVMChain = true)
        adapter.submitBalances(balances)
        // Prices are turned on so the subtitle holds the euro value rather than stars.
        adapter.showPrices = true
        assertEquals(balances.size, adapter.itemCount)

        val eth = balances.indexOfFirst { it.contractTickerSymbol == "ETH" }
        val (title, value, quantity) = row(adapter, eth)
        assertEquals("ETH", title)
        assertTrue(value, value.startsWith("€"))
        // Only a substring is checked, so formatting around 2.5 does not affect the test.
        assertTrue(quantity, quantity.contains("2.5"))
    }

    @Test
    fun hiddenBalancesShowStarsInsteadOfValues() {
        val adapter = BalanceAdapter("€", isEVMChain = true)
        adapter.submitBalances(balances())
        adapter.showPrices = false
        // Row 0 is whichever balance the file lists first. With prices hidden, its value and
        // quantity both show stars.
        val (_, value, quantity) = row(adapter, 0)
        assertEquals("***", value)
        assertTrue(quantity, quantity.contains("***"))
    }
}
