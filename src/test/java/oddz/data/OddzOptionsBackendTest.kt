package oddz.data

import app.common.listitem.Result
import app.jalnelin.toPriceStats
import app.network.ChainApiService
import backend.WalletBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.list.ChangeDirection
import java.io.File
import java.math.BigDecimal

/**
 * The option screens' data through the app's own stores, against the backend stand-in: the market
 * with its chart, the moves of an expiry, a quote, and the history.
 */
@RunWith(RobolectricTestRunner::class)
class OddzOptionsBackendTest {
    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val api = Retrofit.Builder().baseUrl("${backend.baseUrl}api.wallet.example/v1/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(ChainApiService::class.java)
    private val options = OddzOptionsRemoteDataStoreImpl(api)
    private val owner = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val eth = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"

    @After
    fun stop() = backend.stop()

    private fun <T> Result<T>.data() = (this as Result.Success<T>).data

    @Test
    fun theMarketShowsItsAssetsChartAndTheMovesAndQuoteOfAnOption() = runBlocking {
        val asset = OddzMarketDetailsRemoteDataStoreImpl(api).getMarketDetails("ETHEREUM").data().assets.single()
        assertEquals("ETH", asset.symbol)
        assertEquals(7, asset.expiration.single { it.isDefault }.expiryInDays)
        val (chart, direction) = asset.toPriceStats()
        assertEquals(24, chart.size)
        assertEquals(ChangeDirection.INCREASED, direction)

        val moves = options.createOrder(owner, eth, BigDecimal("0.1"), "7", "call", "ethereum").data().moves
        assertEquals(listOf("small", "average", "big"), moves.map { it.name })
        assertEquals("128.63", moves.first().optionPremium)

        val quote = options.moveOption(eth, BigDecimal("0.1"), 7, "call", "ethereum", "small", "2", owner).data()
        assertEquals("257.26", quote.optionPremium)
        assertEquals("2.57", quote.transactionFee)
        assertEquals("USDC", quote.feeToken.symbol)
    }

    @Test
    fun theHistoryListsExercisedOptionsAndAnUnknownOneIsAnError() = runBlocking {
        assertEquals(listOf(1), options.getSummary(owner, "ethereum").data().items.map { it.id })
        assertEquals(listOf<Int>(), options.getOptions(owner, "ethereum").data().options.map { it.id })
        assertEquals(0, BigDecimal("1950").compareTo(options.getOptionDetail(1, owner, "ETH").data().closurePrice))
        assertTrue(options.getOptionDetailFor(9, owner, "ethereum") is Result.Error)
    }
}
