// Stand-in routes of the wallet backend for NFT transfers of both token standards. The collection's
// "schema_name" in data.json ("ERC1155"; anything else is ERC-721) picks the call token/transfer
// builds, and a broadcast ERC-1155 safeTransferFrom moves the NFT as WalletBackend.kt's broadcast does
// for an ERC-721 one. Same state, same JSON conventions; WalletBackend's route list takes these in
// ahead of its own, so token/transfer and {chain}/transactions are answered here.
package backend

import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric
import java.math.BigInteger

/** safeTransferFrom(address,address,uint256) of ERC-721 */
private const val ERC721_TRANSFER = "42842e0e"

/** safeTransferFrom(address,address,uint256,uint256,bytes) of ERC-1155 */
private const val ERC1155_TRANSFER = "f242432a"

/** (method, path pattern, handler) of each route added here. */
internal fun nftRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    val v2 = "v2.wallet-backend.example/v2"
    return listOf(
        Triple("GET", "$v1/token/transfer") { c -> transferParams(s, c) },
        Triple("POST", "$v2/{chain}/transactions") { c ->
            mapOf("data" to mapOf("hash" to broadcast(s, s.chain(c["chain"]), c.json["message"].asString).hash))
        },
    )
}

private fun isErc1155(s: State, nft: NftItem) = s.data.nftCollections[nft.collection]?.get("schema_name")?.asString == "ERC1155"

private fun word(v: BigInteger) = Numeric.toHexStringNoPrefixZeroPadded(v, 64)

private fun find(s: State, contract: String?, tokenId: String) =
    s.data.nfts.firstOrNull { s.norm(it.item["contractAddress"]?.asString) == s.norm(contract) && it.item["token_id"]?.asString == tokenId }

/** The unsigned transfer call of the NFT from its owner to toAddress: one token, no data for ERC-1155. */
private fun transferParams(s: State, c: Call): Map<String, Any?> {
    val from = c.need("fromAddress")
    val id = BigInteger(c.need("tokenId"))
    val nft = find(s, c.need("contract"), id.toString())
    if (nft == null || s.norm(nft.owner) != s.norm(from)) throw HttpError(400, "not the owner of this NFT")
    val args = word(Numeric.toBigInt(from)) + word(Numeric.toBigInt(c.need("toAddress"))) + word(id)
    val data = if (isErc1155(s, nft)) "0x$ERC1155_TRANSFER$args" + word(BigInteger.ONE) + word(BigInteger.valueOf(160)) + word(BigInteger.ZERO)
    else "0x$ERC721_TRANSFER$args"
    return mapOf("from" to from, "to" to c.need("contract"), "gas_limit" to "200000", "value" to "0", "data" to data, "gasPrice" to s.chain(nft.chain).gasPriceGwei)
}

/**
 * An ERC-1155 transfer of one token its sender owns is broadcast as a contract call (fee, nonce,
 * history) and then moves the NFT; every other transaction goes to WalletBackend's broadcast.
 */
private fun broadcast(s: State, chain: ChainData, rawHex: String): TxData {
    val raw = TransactionDecoder.decode(rawHex) as? SignedRawTransaction ?: throw HttpError(400, "transaction is not signed")
    val input = Numeric.cleanHexPrefix(raw.data.orEmpty()).lowercase()
    if (!input.startsWith(ERC1155_TRANSFER)) return s.broadcastEvm(chain, rawHex)
    val word = { i: Int -> input.substring(8 + 64 * i, 8 + 64 * (i + 1)) }
    val from = s.norm("0x" + word(0).substring(24))
    val to = s.norm("0x" + word(1).substring(24))
    val nft = find(s, raw.to, BigInteger(word(2), 16).toString())
    if (nft == null || nft.chain != chain.key || s.norm(nft.owner) != from || s.norm(raw.from) != from || BigInteger(word(3), 16) != BigInteger.ONE) {
        throw HttpError(400, "execution reverted: not the owner")
    }
    return s.broadcastEvm(chain, rawHex).also { tx ->
        nft.owner = to
        tx.type = "nft_transfer"
        tx.to = to
    }
}
