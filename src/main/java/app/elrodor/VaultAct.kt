/*
 * Carries one entry of a vault's history, which Gson fills from the serialized keys and which
 * travels in parcels nested inside Vault. It has no derived values; equality, hashing and the
 * parcel format all cover the same eight fields in declaration order. Vault writes these entries
 * by calling writeToParcel directly and reads them through CREATOR, so changing the field order
 * here also changes the enclosing Vault parcel.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only tokenCurrencyRate and tickerSymbol may be null; the parcel reader asserts non-null on every
 * other string.
 */
class VaultAct(
    @field:SerializedName("act") val act: String,
    @field:SerializedName("act_at") val actAt: String,
    @field:SerializedName("amount") private val amount: String,
    @field:SerializedName("contract_decimals") private val contractDecimals: Int,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("quote_rate") private val tokenCurrencyRate: BigDecimal?,
    @field:SerializedName("ticker_symbol") private val tickerSymbol: String?,
    @field:SerializedName("tx_hash") val txHash: String
) : Parcelable {

    class VaultActCreator : Parcelable.Creator<VaultAct> {
        override fun createFromParcel(parcel: Parcel): VaultAct {
            // Reads fields in the order writeToParcel writes them: act, actAt, amount,
            // contractDecimals, description, rate, ticker, txHash.
            return VaultAct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out VaultAct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // This check requires the exact same class, as in Vault.
        if (this::class != other::class) return false

        other as VaultAct

        if (act != other.act) return false
        if (actAt != other.actAt) return false
        if (amount != other.amount) return false
        if (contractDecimals != other.contractDecimals) return false
        if (description != other.description) return false
        // The nullable BigDecimal is compared including scale, so 2.0 and 2.00 differ, while two
        // nulls match.
        if (tokenCurrencyRate != other.tokenCurrencyRate) return false
        if (tickerSymbol != other.tickerSymbol) return false
        if (txHash != other.txHash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = act.hashCode()
        result = 31 * result + actAt.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + contractDecimals
        result = 31 * result + description.hashCode()
        // A null rate or ticker adds 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (tokenCurrencyRate?.hashCode() ?: 0)
        result = 31 * result + (tickerSymbol?.hashCode() ?: 0)
        result = 31 * result + txHash.hashCode()
        return result
    }

    /**
     * Prints private fields too.
     */
    override fun toString(): String {
        return "VaultAct(" +
            "act=$act, " +
            "actAt=$actAt, " +
            "amount=$amount, " +
            "contractDecimals=$contractDecimals, " +
            "description=$description, " +
            "tokenCurrencyRate=$tokenCurrencyRate, " +
            "tickerSymbol=$tickerSymbol, " +
            "txHash=$txHash" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(act)
        dest.writeString(actAt)
        dest.writeString(amount)
        dest.writeInt(contractDecimals)
        dest.writeString(description)
        // writeSerializable accepts a null rate, and the reader's cast to BigDecimal? lets it come
        // back as null.
        dest.writeSerializable(tokenCurrencyRate)
        dest.writeString(tickerSymbol)
        dest.writeString(txHash)
    }

    companion object {
        /**
         * Provides the static field that the Parcelable framework uses, and that Vault's reader
         * uses for nested acts.
         */
        @JvmField
        val CREATOR = VaultActCreator()
    }
}
