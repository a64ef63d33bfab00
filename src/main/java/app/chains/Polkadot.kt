/*
 * Describes a fixed non-EVM chain through constructor literals and overriding explorer, network,
 * logo and address-check getters; everything else comes from Chain, and parceling writes and reads
 * one ignored int.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

class Polkadot : Chain(13, "POLKADOT", "DOT", "1", "https://polkascan.io/polkadot/transaction/", "DOT", 10, 354) {

    override val addressUrl: String
        get() = "https://polkascan.io/polkadot/account/"

    override val explorerHost: String
        get() = "polkascan.io"

    override val explorerName: String
        get() = "Polkascan"

    override val networkName: String
        get() = "polkadot"

    override val logoUrl: String
        get() = "https://gist.githubusercontent.com/example-user/97cc17bd38ab22e4b25140352dad50b7/raw/bb3efe7b09de134bedead1cc980ea6ed40386cb2/logo_polkadot.svg"

    /**
     * Accepts 47 or 48 ASCII letters or digits and nothing else; for example a 46-character string
     * fails, as does one containing a dash or a space.
     */
    override fun isValidAddress(address: String) =
        Regex("^[a-zA-Z0-9]{47,48}\$").matches(address)

    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Polkadot> =
            object : Parcelable.Creator<Polkadot> {

                // Nothing but the marker int was stored, so a new default instance is returned.
                override fun createFromParcel(parcel: Parcel): Polkadot {
                    parcel.readInt()
                    return Polkadot()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<Polkadot?>(size)

            }

    }

}
