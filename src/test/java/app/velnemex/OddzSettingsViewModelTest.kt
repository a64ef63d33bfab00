/*
 * Runs the option settings view model over the real repository and cache data store, with an
 * in-memory DAO and a recording API. The view model checks slippage and deadline and saves them.
 * The repository reads them back and passes them into the API calls. Those calls record what they
 * were sent and then fail with error 1111, so the tests check only what was sent, never a trade
 * result.
 */
package app.velnemex

import android.os.Looper
import app.common.listitem.Result
import app.events.EventTracker
import app.exchange.TransactionParams
import app.wallet.WalletRepository
import kotlinx.coroutines.runBlocking
import oddz.data.OddzApi
import oddz.data.OddzHistory
import oddz.data.OddzOptionDetail
import oddz.data.OddzOptions
import oddz.data.OddzOptionsRepositoryImpl
import oddz.data.OddzSettingsCacheDataStoreImpl
import oddz.data.OddzSettingsDao
import oddz.data.OddzSettingsEntity
import oddz.data.OptionMovesResponse
import oddz.data.OptionTradeResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * The option settings: slippage and deadline are checked against their bounds, saved per wallet
 * and sent with the next trade.
 */
@RunWith(RobolectricTestRunner::class)
class OddzSettingsViewModelTest {

    /** The settings rows, as the Room table keeps them: one per wallet id. */
    private val rows = mutableMapOf<String, OddzSettingsEntity>()
    /**
     * Keeps rows in the map by wallet id: an upsert replaces any earlier row for that id, and
     * reading an absent id gives null.
     */
    private val dao = object : OddzSettingsDao {
        override suspend fun getSlippage(walletId: String) = rows[walletId]?.slippageTolerance
        override suspend fun getDeadline(walletId: String) = rows[walletId]?.transactionDeadline
        override suspend fun upsertSettings(oddzSettingsEntity: OddzSettingsEntity) { rows[oddzSettingsEntity.walletId] = oddzSettingsEntity }
    }

    /** What the option calls were sent: the slippage and the deadline. */
    private val sent = mutableListOf<Any>()
    /**
     * Every method returns Error(1111); the trade calls first add their slippage to sent, and
     * closeOption also adds its deadline.
     */
    private val api = object : OddzApi {
        override suspend fun getOptions(address: String, chain: String) = Result.Error<OddzOptions>(1111)
        override suspend fun getOptionDetail(optionId: Int, address: String, chain: String) = Result.Error<OddzOptionDetail>(1111)
        override suspend fun getOptionDetailFor(optionId: Int, address: String, chain: String) = Result.Error<OddzOptionDetail>(1111)
        override suspend fun getSummary(address: String, chain: String) = Result.Error<OddzHistory>(1111)
        override suspend fun createOrder(walletAddress: String, contractAddress: String, slippage: BigDecimal, expiration: String, optionType: String, chain: String) =
            Result.Error<OptionMovesResponse>(1111).also { sent += slippage }
        override suspend fun closeOption(fromWalletAddress: String, slippage: BigDecimal, deadLine: Int, optionId: Int, tradeQuantity: String, chain: String, assetTokenContractAddress: String) =
            Result.Error<TransactionParams>(1111).also { sent += slippage; sent += deadLine }
        override suspend fun moveOption(contractAddress: String, slippage: BigDecimal, expiration: Int, optionType: String, chain: String, moveType: String, quantity: String, walletAddress: String) =
            Result.Error<OptionTradeResponse>(1111).also { sent += slippage }
        override suspend fun openOption(walletAddress: String, assetTokenContractAddress: String, optionPremium: String, optionType: String, slippage: BigDecimal, expiration: Int, strikePrice: String, tradeQuantity: String, chain: String) =
            Result.Error<TransactionParams>(1111).also { sent += slippage }
    }

    /** No wallet is selected: every answer is null (a suspend call returning null completes with null). */
    private inline fun <reified T> none(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val repository = OddzOptionsRepositoryImpl(api, OddzSettingsCacheDataStoreImpl(dao), none<WalletRepository>())
    private val viewModel = OddzSettingsViewModel(repository, none<EventTracker>())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun savedSlippageAndDeadlineAreSentWithTheNextTrade() {
        viewModel.loadSettings()
        idle()
        // With no saved row the view model reports 0.1 and 10; trailing zeros are stripped because
        // BigDecimal.equals also compares scale, so 0.10 would not equal 0.1.
        assertEquals(BigDecimal("0.1") to 10, viewModel.getSettings().value?.let { it.first.stripTrailingZeros() to it.second })

        viewModel.updateSlippage(BigDecimal("2.5"))
        viewModel.updateDeadline(30)
        // idle runs the posted save, so the values reach the DAO before the repository reads them
        // back.
        viewModel.saveOddzPreferences()
        idle()

        runBlocking {
            repository.quoteTrade("0xeth", 7, "call", "ethereum", "small", "1", "0xowner")
            // Of the recording calls only closeOption adds an Int, so the 30 in the expected list
            // shows this sell order reaches it with the saved deadline.
            repository.createSellOrder("0xowner", 2, "1", "ethereum", "0xusdc")
        }
        // Only BigDecimal entries are normalised; the Int deadline is compared as it is.
        assertEquals(listOf(BigDecimal("2.5"), BigDecimal("2.5"), 30), sent.map { if (it is BigDecimal) it.stripTrailingZeros() else it })
    }

    @Test
    fun anOutOfRangeSettingIsRefusedAndTheLastValidOneIsSaved() {
        // 10 is accepted while 10.01 and 0.09 are refused, so 10 is inside the slippage bounds and
        // both neighbours are outside.
        viewModel.updateSlippage(BigDecimal("10"))
        assertEquals(false, viewModel.getSlippageError().value)
        viewModel.updateSlippage(BigDecimal("10.01"))
        assertEquals(true, viewModel.getSlippageError().value)
        viewModel.updateSlippage(BigDecimal("0.09"))
        assertEquals(true, viewModel.getSlippageError().value)

        // The deadline is checked the same way: 601 and 0 are refused, so 600 is the largest whole
        // value accepted here.
        viewModel.updateDeadline(600)
        assertEquals(false, viewModel.getDeadlineError().value)
        viewModel.updateDeadline(601)
        assertEquals(true, viewModel.getDeadlineError().value)
        viewModel.updateDeadline(0)
        assertEquals(true, viewModel.getDeadlineError().value)

        // The last values entered were the refused 0.09 and 0, yet the saved settings are 10 and
        // 600, the last valid ones.
        viewModel.saveOddzPreferences()
        idle()
        assertEquals(BigDecimal("10").stripTrailingZeros() to 600, runBlocking { repository.getSlippageSettings() }.let { it.first.stripTrailingZeros() to it.second })
    }
}
