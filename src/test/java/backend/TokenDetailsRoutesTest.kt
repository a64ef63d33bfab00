package backend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TokenDetailsRoutesTest {
    private val backend = standIn()
    private val v2 = "${backend.baseUrl}v2.wallet-backend.example/v2/"
    private val eth = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
    private val wallet = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @After
    fun stop() = backend.stop()

    private fun prices(range: Int) = call("${v2}token/info?token=ETH&range=$range&chain=ethereum").second["data"].asJsonObject["chart"]
        .asJsonObject["prices"].asJsonArray.map { it.asJsonArray[1].asBigDecimal }

    @Test
    fun chartEndsAtThePriceNowAndStartsElsewhereForEachRange() {
        val day = prices(1)
        val month = prices(30)

        assertEquals(25, day.size)
        assertEquals(31, month.size)
        assertEquals(0, day.last().compareTo("2000".toBigDecimal()))
        assertEquals(0, month.last().compareTo("2000".toBigDecimal()))
        assertNotEquals(day.first(), month.first())
    }

    @Test
    fun userDataValuesTheWalletsHoldingAndAnUnknownTokenIsRefused() {
        val data = call("${v2}ethereum/token/userdata?address=$wallet&contractAddress=0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee").second["data"].asJsonObject

        // 2.5 ETH at 2000 moved by +1.5% in 24h
        assertEquals(0, data["overall_profit_loss"].asBigDecimal.compareTo("75".toBigDecimal()))
        assertEquals(404, call("${v2}ethereum/token/userdata?address=$wallet&contractAddress=0x0000000000000000000000000000000000000bad").first)
    }

    @Test
    fun aTokensOwnHistoryCountsPagesFromOne() {
        val all = call("${v2}ethereum/address/$wallet/transactions?page=0").second["data"].asJsonObject
        val token = call("${v2}ethereum/address/$wallet/transactions?tokenContractAddress=$eth&page=1").second["data"].asJsonObject

        assertEquals(true, token["total_txs"].asInt > 0)
        assertEquals(token["total_txs"].asInt, token["transactions"].asJsonArray.size())
        assertEquals(true, all["total_txs"].asInt >= token["total_txs"].asInt)
    }
}
