package backend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger

/**
 * The option market (on Avalanche): a quote's premium and fee follow size and expiry, a broadcast buy
 * puts the option among the positions, and a broadcast exercise pays its value and moves it into the
 * history.
 */
class OddzRoutesTest {
    private val backend = standIn()
    private val v1 = "${backend.baseUrl}api.wallet.example/v1/"
    private val v2 = "${backend.baseUrl}v2.wallet-backend.example/v2/"
    private val owner = phraseKey
    private val eth = "0x49d5c2bdffac6ce2bfdb6640f4f80f226bc10bab"
    private val usdc = "0xb97ef9ef8734c71904d8002f8b6bc66dd9c48a6e"
    private val oddz = "0xcc57e143dee113b2d22f4b520bdfd2710e2b5c7e"

    @After
    fun stop() = backend.stop()

    /** Signs a call to [to] with the owner's key and broadcasts it. */
    private fun broadcast(to: String, data: String) = signAndSend(v2, to, data, BigInteger.valueOf(250_000), "avalanche", 43114)

    private fun quote(move: String, quantity: String, days: Int = 7) =
        call("${v1}oddz/moves/$move?address=${owner.address}&contractAddress=$eth&slippage=0.1&expiration=$days&optionType=call&chain=avalanche&quantity=$quantity")

    private fun buy(strike: String, premium: String, quantity: String) =
        call("${v1}oddz/easyoption/buy?address=${owner.address}&slippage=0.1&contractAddress=$usdc&optionType=call&optionPremium=$premium&expiration=7&strike=$strike&quantity=$quantity&chain=avalanche")

    private fun list(kind: String) = call("${v1}oddz/$kind?chain=avalanche&address=${owner.address}").second
        .let { it[if (kind == "positions") "options" else "items"].asJsonArray }.map { it.asJsonObject["id"].asInt }

    private fun usdcBalance() = backend.state.balance(backend.state.chain("avalanche"), owner.address, usdc)

    @Test
    fun aBoughtOptionIsAPositionAndExercisingItPaysItsValueIntoTheHistory() {
        val quote = quote("small", "2").second
        assertEquals("1960.00", quote["strike_price"].asString)
        assertEquals(200, broadcast(usdc, "0x095ea7b3" + word(oddz) + word("0xffffffffff")))
        val before = usdcBalance()

        val params = buy(quote["strike_price"].asString, quote["option_premium"].asString, "2").second
        assertEquals(listOf<Int>(), list("positions"))
        assertEquals(200, broadcast(params["to"].asString, params["data"].asString))
        assertEquals(listOf(2), list("positions"))
        assertEquals(before - BigInteger("259830000"), usdcBalance())

        val detail = call("${v1}oddz/positions/2?chain=avalanche&address=${owner.address}").second
        assertTrue(detail["exercisable"].asBoolean)
        val exercise = call("${v1}oddz/exercise?address=${owner.address}&slippage=0.1&deadline=10&optionId=2&quantity=2&chain=avalanche&contractAddress=$usdc").second
        assertEquals(200, broadcast(exercise["to"].asString, exercise["data"].asString))
        assertEquals(before - BigInteger("259830000") + BigInteger("79600000"), usdcBalance())
        assertEquals(listOf<Int>(), list("positions"))
        assertEquals(listOf(1, 2), list("history"))
    }

    @Test
    fun thePremiumIsIntrinsicValuePlusTimeValueAndTheFeeIsOnePercentOfIt() {
        val week = quote("small", "2").second
        assertEquals("257.26", week["option_premium"].asString)
        assertEquals("2.57", week["transaction_fee"].asString)
        assertEquals("259.83", week["max_loss"].asString)
        assertEquals("2088.63", week["break_even"].asString)

        val month = quote("average", "1", 30).second
        assertEquals("2100.00", month["strike_price"].asString)
        assertEquals("183.48", month["option_premium"].asString)
    }

    @Test
    fun aQuantityBelowTheMinimumOrAnExpiryNotOfferedIsRefused() {
        assertEquals(400, quote("small", "0.5").first)
        assertEquals(400, quote("small", "1", 3).first)
    }

    @Test
    fun aPremiumThatRoseBeyondTheSlippageIsRefused() {
        assertEquals("128.63", quote("small", "1").second["option_premium"].asString)
        assertEquals(400, buy("1960.00", "120", "1").first)
        assertEquals(200, buy("1960.00", "128.60", "1").first)
    }

    @Test
    fun anOptionOutOfTheMoneyCannotBeExercised() {
        val quote = quote("average", "1").second
        assertEquals(200, broadcast(usdc, "0x095ea7b3" + word(oddz) + word("0xffffffffff")))
        val params = buy(quote["strike_price"].asString, quote["option_premium"].asString, "1").second
        assertEquals(200, broadcast(params["to"].asString, params["data"].asString))

        val detail = call("${v1}oddz/positions/2?chain=avalanche&address=${owner.address}").second
        assertEquals(false, detail["exercisable"].asBoolean)
        assertEquals(400, call("${v1}oddz/exercise?address=${owner.address}&optionId=2&quantity=1&chain=avalanche&contractAddress=$usdc").first)
    }
}
