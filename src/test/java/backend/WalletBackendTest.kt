package backend

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger

class WalletBackendTest {
    private val backend = standIn()
    private val v2 = "${backend.baseUrl}v2.wallet-backend.example/v2/"
    private val sender = phraseKey
    private val recipient = "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0"
    private val gasPrice = BigInteger.valueOf(30_000_000_000)

    @After
    fun stop() = backend.stop()

    private fun ethBalance(address: String) = call("${v2}ethereum/address/$address/balances").second["data"].asJsonObject["token"]
        .asJsonArray.first { it.asJsonObject["contract_ticker_symbol"].asString == "ETH" }
        .asJsonObject["balance"].asBigInteger

    private fun send(wei: BigInteger): Pair<Int, JsonObject> {
        val nonce = call("${v2}utils/nonce?chain=ethereum&address=${sender.address}").second["data"].asJsonObject["nonce"].asBigInteger
        val tx = RawTransaction.createEtherTransaction(nonce, gasPrice, BigInteger.valueOf(21000), recipient, wei)
        val signed = Numeric.toHexString(TransactionEncoder.signMessage(tx, 1L, sender))
        return call("${v2}ethereum/transactions", """{"message":"$signed"}""")
    }

    @Test
    fun broadcastTransferMovesBalanceAndShowsInHistoryAndStatus() {
        val before = ethBalance(sender.address)
        val amount = BigInteger.TEN.pow(17).multiply(BigInteger.TWO)

        val hash = send(amount).second["data"].asJsonObject["hash"].asString

        assertEquals(before - amount - gasPrice * BigInteger.valueOf(21000), ethBalance(sender.address))
        assertEquals(BigInteger("300000000000000000"), ethBalance(recipient))
        val latest = call("${v2}ethereum/address/$recipient/transactions?page=0").second["data"].asJsonObject["transactions"].asJsonArray[0].asJsonObject
        assertEquals(hash, latest["id"].asString)
        assertEquals("receive", latest["type"].asString)
        assertEquals("SUCCESS", call("${v2}utils/txStatus?chain=ethereum&txHash=$hash").second["data"].asJsonObject["status"].asString)
    }

    @Test
    fun transferBeyondBalanceIsRefusedAndMovesNothing() {
        val before = ethBalance(sender.address)

        val (code, body) = send(before)

        assertEquals(400, code)
        assertEquals("insufficient funds", body["error"].asString)
        assertEquals(before, ethBalance(sender.address))
    }
}
