/*
 * Feeds the Chain base fixed values for this network: constructor arguments, voting and
 * seed-phrase flags, two asset load states, a "tz" address check and explorer links. Nothing is
 * stored per instance.
 */
package app.chains

import app.chain2.AssetLoadState
import app.chain2.Chain
import kotlinx.parcelize.Parcelize

@Parcelize
class DorsatecChain() : Chain(
    22,
    "Dorsatec",
    "xtz",
    "NetXdQprcVkpaWU",
    "https://tzkt.io/",
    "XTZ",
    6,
    1729
) {
    val supportsVoting: Boolean
        get() = true

    override val chainName: String
        get() = "dorsatec"
    val supportsSeedPhrase: Boolean
        get() = true
    override fun assetLoadStates(): List<AssetLoadState> = listOf(
            AssetLoadState.Loading,
            AssetLoadState.Empty
        )

    /**
     * Accepts "tz", any one character, then 33 letters or digits, so 36 characters in all. For
     * example, "tz1" followed by 33 alphanumerics passes.
     */
    override fun isValidAddress(address: String) =
        Regex("^(tz).[a-zA-Z0-9]{33}\$").matches(address)

    override val addressUrl: String
        get() = "https://tzkt.io/"

    override val explorerHost: String
        get() = "tzkt.io"
    override val explorerName: String
        get() = "BakingBad Explorer"
    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/dorsatec.svg"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
