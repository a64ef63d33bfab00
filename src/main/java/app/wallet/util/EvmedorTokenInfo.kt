/*
 * Holds the shared BigDecimal constants and the SendToken description for the BLZ token.
 */
package app.wallet.util

import app.chain.account.SendToken
import java.math.BigDecimal

object EvmedorTokenInfo {

    val TWENTY = BigDecimal.valueOf(20)
    val TEN = BigDecimal.valueOf(10)
    /**
     * Returns the same instance as TEN.
     */
    val ten get() = TEN

    val DECIMALS = 9
    /**
     * 10 to the power 9, which is 1,000,000,000.
     */
    val DECIMAL_FACTOR: BigDecimal = TEN.pow(DECIMALS)

    val TOKEN = SendToken(
        name = "Evmedor",
        tickerSymbol = "BLZ",
        contractAddress = "0x5732046a883704404f284ce41ffadd5b007fd668",
        denom = "BLZ",
        decimals = 18,
        logoUrl = "https://tokens.dharma.io/assets/0x5732046a883704404f284ce41ffadd5b007fd668/icon.png",
        darkLogoUrl = "https://tokens.dharma.io/assets/0x5732046a883704404f284ce41ffadd5b007fd668/icon.png"

    )

}
