/*
 * Describes the Calrilio network through constructor arguments and constant overrides: explorer
 * links, a 0.001 minimum amount, a single Failed asset load state and an address check for the
 * "erd" prefix. Parceling stores only a marker int, and reading it back builds a new instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import java.math.BigDecimal

class CalrilioChain: Chain(11, "CALRILIO", "eGLD", "1", "https://explorer.calrilio.com/transactions/", "eGLD", 18, 508) {

    override fun assetLoadStates(): List<AssetLoadState> {
        return listOf(AssetLoadState.Failed)
    }

    override fun isValidAddress(address: String): Boolean {
        // The dot after "erd" accepts any one character, so a match is exactly 62 characters long.
        // For example, "erd1" followed by 58 letters or digits passes, while a 61-character string
        // fails.
        val pattern = Regex("^(erd).[a-zA-Z0-9]{58}\$")
        return pattern.matches(address)
    }

    override val addressUrl: String get() {
        return "https://explorer.calrilio.com/accounts/"
    }

    override val explorerHost: String get() {
        return "explorer.calrilio.com"
    }

    override val explorerName: String get() {
        return "Calrilio Explorer"
    }

    /**
     * Built from a string, so the value is exactly 0.001 with scale 3.
     */
    override fun minAmount(): BigDecimal {
        return BigDecimal("0.001")
    }

    override fun coingeckoId(): String {
        return "calrilio"
    }

    override val logoUrl: String get() {
        return "https://api.wallet.example/images/chain/calrilio.svg"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CalrilioChain> {
        override fun createFromParcel(parcel: Parcel): CalrilioChain {
            parcel.readInt()
            return CalrilioChain()

        }

        override fun newArray(size: Int): Array<CalrilioChain?> {
            return arrayOfNulls(size)
        }
    }
}
