/*
 * Describes one token balance entry mapped from JSON by Gson, with amounts held as BigDecimal and
 * an optional list of rebalance price criteria, and writes it to a Parcel by hand. writeToParcel
 * and createFromParcel mirror each other field by field. The BigDecimals travel as Serializable,
 * and the nullable list travels behind a presence flag followed by a count.
 */
package tokenset

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Tokenset(
        @SerializedName("balance") val tokenQuantity: String,
        @SerializedName("contract_address") val contractAddress: String,
        @SerializedName("contract_decimals") val contractDecimals: Int,
        @SerializedName("contract_name") val contractName: String,
        @SerializedName("contract_symbol") val contractSymbol: String,
        @SerializedName("logo_url") val logoUrl: String,
        @SerializedName("quote") val tokenCurrencyValue: BigDecimal,
        @SerializedName("quote_rate") val tokenCurrencyRate: BigDecimal,
        @SerializedName("rebalance_criteria_price") val rebalanceCriteriaPrice: List<RebalanceCriteriaPrice>?

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenQuantity)
        out.writeString(contractAddress)
        out.writeInt(contractDecimals)
        out.writeString(contractName)
        out.writeString(contractSymbol)
        out.writeString(logoUrl)
        // Parcel has no BigDecimal writer, so both amounts go through Serializable and are cast
        // back to BigDecimal on read.
        out.writeSerializable(tokenCurrencyValue)
        out.writeSerializable(tokenCurrencyRate)
        // Layout is 1, then the size, then each entry for a list, or a lone 0 for null. An empty
        // list writes 1 then 0, so it comes back empty, not null.
        rebalanceCriteriaPrice?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { rebalanceCriteriaPrice ->
                rebalanceCriteriaPrice.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Creator<Tokenset> {
        override fun createFromParcel(parcel: Parcel): Tokenset {
            return Tokenset(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // Reached only when the flag was nonzero. A size of 0 yields an empty list
                        // because 1..0 is an empty range.
                        val size = parcel.readInt()
                        ArrayList<RebalanceCriteriaPrice>(size).apply {
                            for (i in 1..size) {
                                add(RebalanceCriteriaPrice.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<Tokenset?> {
            return arrayOfNulls(size)
        }
    }
}
