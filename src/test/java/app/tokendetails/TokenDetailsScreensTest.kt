package app.tokendetails

import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import app.chain2.Chain
import com.github.mikephil.charting.charts.LineChart
import com.rentenix.R
import host.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11 from Home's Tokens tab: a token's price and chart (another range redraws it), its market figures and its own transactions. */
@RunWith(RobolectricTestRunner::class)
class TokenDetailsScreensTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    /** The points the price chart draws. */
    private fun points() = device.foreground!!.findViewById<LineChart>(R.id.graph).data.dataSets.single().entries.size

    @Test
    fun etherShowsItsPriceChartRangesMarketFiguresAndTransactions() {
        device.launch()
        device.tap("ETH")
        val day = device.look()
        assertTrue(day, day.startsWith("[EVMTokenDetailsActivity]") && day.contains("textTitle: $2000") && day.contains("Current price"))
        // a day of hourly prices to now, then a week of daily ones with its own change
        assertEquals(25, points())
        device.tap("1W")
        assertEquals(8, points())
        assertNotEquals(day.lines().first { it.endsWith("%") }, device.look().lines().first { it.endsWith("%") })

        device.tap("About")
        assertTrue(device.look().contains("Market cap"))
        device.back()
        // the token's own transfers, under the activity header at the end
        while (device.scroll()) Unit
        val activity = device.look()
        assertTrue(activity, activity.contains("sectionTitlePrimary: ACTIVITY") && activity.contains("textTitle: Received"))
        // the wallet's own result with the token, under its header
        assertTrue(activity, activity.contains(Regex("sectionTitlePrimary: Overall profit / loss\\s+textTitle: \\$75")))
    }

    /** A finger held on the chart's last point, the price now, is no change: the line takes the unchanged colour, not the fall's red. */
    @Test
    fun holdingThePriceNowOnTheChartShowsNoChange() {
        device.launch()
        device.tap("ETH")
        val graph = device.foreground!!.findViewById<LineChart>(R.id.graph)
        val time = SystemClock.uptimeMillis()
        graph.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, graph.width - 1f, graph.height / 2f, 0))
        device.settle()

        assertEquals(ContextCompat.getColor(graph.context, R.color.primaryTextColor), graph.data.dataSets.single().color)
    }
}
