package com.rentenix.features.ethereum.presentation

import android.app.Activity
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assets.ManageAssetsViewModel
import app.common.listitem.Result
import app.portfolio2.BalanceSource
import app.wallet.SimpleWallet
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.GenericTextView
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * Managing the wallet's tokens: the list sorted by symbol, a token switched on comes back to the
 * tokens tab under its contract address.
 */
@RunWith(RobolectricTestRunner::class)
class ManageAssetsTest {

    private fun balance(symbol: String, address: String) = Balance(
        tokenQuantity = "1", contractAddress = address, contractDecimals = 18, contractName = symbol,
        denom = null, contractTickerSymbol = symbol, logoUrl = "", tokenCurrencyValue = "1",
        tokenCurrencyRate = BigDecimal.ONE, tokenCurrencyRate24h = null, tokenCurrencyPctChange24h = null,
        type = "cryptocurrency"
    )

    private var result: Result<BalanceData> =
        Result.Success(BalanceData(listOf(balance("usdc", "0xa"), balance("DAI", "0xb"), balance("ETH", ""))))

    private val source = object : BalanceSource {
        override suspend fun getSelectedWallet(): SimpleWallet? = null
        override suspend fun getBalanceData(selectedWallet: SimpleWallet?, forceRemoteLoad: Boolean) = result
        override suspend fun showHideBalances(selectedSymbolMap: HashMap<String, Boolean>, starredSymbolMap: HashMap<String, Boolean>) = Unit
        override fun getCurrencySymbol() = "$"
    }

    @Before
    fun bind() = loadKoinModules(module {
        factory<BalanceSource> { source }
        viewModel { ManageAssetsViewModel(get()) }
    })

    @Test
    fun aTokenSwitchedOnGoesBackToTheTokensTab() {
        val activity = Robolectric.buildActivity(ManageAssetsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerManageAssets)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(listOf("DAI", "ETH", "usdc"), (0..2).map { row(it).findViewById<GenericTextView>(R.id.textRowOneTitle).binding.titleText.text.toString() })
        assertEquals(activity.getString(R.string.token_count, 3), activity.findViewById<TextView>(R.id.tvTokenCount).text.toString())
        row(0).findViewById<CompoundButton>(R.id.switchViewSelection).isChecked = true
        // ETH has no contract address: its switch is not handed back
        row(1).findViewById<CompoundButton>(R.id.switchViewSelection).isChecked = true
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(hashMapOf("0xb" to true), shadowOf(activity).resultIntent.getSerializableExtra("2222"))
    }

    @Test
    fun theSearchKeepsTheTokensWhoseSymbolHoldsIt() {
        val model = ManageAssetsViewModel(source)
        model.filterBalances("US")
        assertEquals(listOf("usdc"), model.balancesLiveData.value!!.map { it.contractTickerSymbol })
    }

    @Test
    fun balancesThatFailToLoadLeaveTheListEmpty() {
        result = Result.Error(1111)
        val model = ManageAssetsViewModel(source)
        model.fetchSelectedWallet()
        assertEquals(emptyList<Balance>(), model.balancesLiveData.value)
    }
}
