/*
 * Gives the Chain base this network's fixed values: constructor arguments, a required memo,
 * display and chain names, and explorer links. There is no isValidAddress override, so address
 * checks come from Chain.
 */
package app.chains

import app.chain2.Chain
import kotlinx.parcelize.Parcelize

@Parcelize
class BnbBeaconChain() : Chain(
    5,
    "BNB BEACON CHAIN",
    "BNB",
    "Binance-Chain-Tigris",
    "https://explorer.binance.org/tx/",
    "BNB",
    8,
    714
) {

    /**
     * Returns true unconditionally, as Band, Evmedor and Terra also do.
     */
    override fun requiresMemo(): Boolean = true

    override val addressUrl: String
        get() = "https://explorer.binance.org/address/"

    override val displayName: String
        get() = "BNB Beacon Chain"

    override val chainName: String
        get() = "binance"
    val chainId7: String
        get() = "56"

    override val explorerHost: String
        get() = "explorer.binance.org"
    override val explorerName: String
        get() = "BNB Beacon Chain Explorer"
    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/binance.svg"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
