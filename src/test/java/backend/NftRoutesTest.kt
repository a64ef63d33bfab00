package backend

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * An NFT send: the backend builds the transfer call of the NFT's token standard, and the signed call,
 * once broadcast, gives the NFT to the recipient.
 */
class NftRoutesTest {
    private val backend = standIn()
    private val v1 = "${backend.baseUrl}api.wallet.example/v1/"
    private val v2 = "${backend.baseUrl}v2.wallet-backend.example/v2/"
    private val owner = phraseKey
    private val recipient = "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0"
    private val squares = "0x000000000000000000000000000000000000d001"
    private val clips = "0x000000000000000000000000000000000000d002"

    @After
    fun stop() = backend.stop()

    private fun transfer(from: String, contract: String, tokenId: String) =
        call("${v1}token/transfer?fromAddress=$from&toAddress=$recipient&tokenId=$tokenId&contract=$contract&nft=true")

    /** Signs the call the backend built with the owner's key and broadcasts it. */
    private fun broadcast(params: JsonObject) =
        signAndSend(v2, params["to"].asString, params["data"].asString, params["gas_limit"].asBigInteger)

    private fun owned(address: String) = call("${v1}nft/collections?address=$address&chain=1").second["nft"].asJsonArray
        .flatMap { it.asJsonObject["nft_data"].asJsonArray }.map { it.asJsonObject["name"].asString }.toSet()

    @Test
    fun anErc721NftIsSentWithSafeTransferFromAndLeavesTheSendersList() {
        val params = transfer(owner.address, squares, "8").second

        assertEquals("0x42842e0e" + word(owner.address) + word(recipient) + word("0x8"), params["data"].asString)
        assertEquals(200, broadcast(params))
        assertEquals(setOf("Square #7", "Square #9", "Clip #1"), owned(owner.address))
        assertEquals(setOf("Square #8"), owned(recipient))
    }

    @Test
    fun anErc1155NftIsSentAsOneTokenWithNoData() {
        val params = transfer(owner.address, clips, "1").second

        assertEquals(
            "0xf242432a" + word(owner.address) + word(recipient) + word("0x1") + word("0x1") + word("0xa0") + word("0x0"),
            params["data"].asString
        )
        assertEquals(200, broadcast(params))
        assertEquals(setOf("Clip #1"), owned(recipient))
    }

    @Test
    fun anNftTheSenderDoesNotOwnIsRefused() {
        val (code, body) = transfer(recipient, squares, "7")

        assertEquals(400, code)
        assertEquals("not the owner of this NFT", body["error"].asString)
    }
}
