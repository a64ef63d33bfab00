/*
 * Parses ethereum: URIs, but only for an EthereumChain. One regex extracts the contract address,
 * an optional chain id after '@', the function name and the query string. The query is then split
 * into key/value pairs that supply the recipient and the amount.
 */
package eip681

import app.chain2.Chain
import app.chains.EthereumChain
import app.wallet.util.parseOrZero
import app.wallet.util.divideByPowerOfTenScaled
class Eip681ParserImpl : Eip681Parser {
    override fun parse(uri: String, chain: Chain): Eip681Data? {
        if (chain !is EthereumChain) return null
        val matcher =
            Regex("^ethereum:(0x[\\w]{40})@?([\\w]*)/([\\w]*)\\?(.*)$").find(uri)
                ?: return null
        val (_, contractAddress, chainId, functionName, params) = matcher.groupValues

        // format: "address=$to&uint256=$value"
        val map = params.split("&")
            .associate { s -> s.split("=").let { Pair(it[0].trim(), it.getOrNull(1)?.trim() ?: return null) } }
        // stripTrailingZeros with toPlainString gives a plain decimal string, with no exponent and
        // no trailing zeros.
        val amount = map["uint256"].parseOrZero().divideByPowerOfTenScaled(18).stripTrailingZeros().toPlainString()

        return Eip681Data(
            contractAddress,
            chainId.ifEmpty { "1" }.toInt(),
            functionName,
            map["address"],
            amount
        )
    }
}
