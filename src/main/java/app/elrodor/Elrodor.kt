/*
 * Aggregates a Gson-decoded summary of cup and vault breakdowns, their counts, quote rates and
 * summed amounts kept as strings, and makes it Parcelable. writeToParcel writes two count-prefixed
 * lists, cups then vaults, each element written inline by its own writeToParcel. It then writes
 * the two counts and six strings. createFromParcel reads in that same order, so the cup list must
 * be fully consumed before the vault count is read.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Elrodor(
    @SerializedName("breakdown_cup")
    val breakdownCup: List<Cup>,
    @SerializedName("breakdown_vault")
    val breakdownVault: List<Vault>,
    @SerializedName("count_cups")
    val countCups: Int,
    @SerializedName("count_vaults")
    val countVaults: Int,
    @SerializedName("dai_quote_rate")
    val daiTokenCurrencyRate: String,
    @SerializedName("ink_quote_rate")
    val inkTokenCurrencyRate: String,
    @SerializedName("sum_art")
    val sumArt: String,
    @SerializedName("sum_art_quote")
    val sumArtQuote: String,
    @SerializedName("sum_ink")
    val sumInk: String,
    @SerializedName("sum_ink_quote")
    val sumInkQuote: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Elrodor> = object : Parcelable.Creator<Elrodor> {
            override fun createFromParcel(source: Parcel): Elrodor = with(source) {
                Elrodor(
                    mutableListOf<Cup>().apply {
                        // The cup count comes first. Every later field lines up only if
                        // Cup.CREATOR consumes exactly what Cup.writeToParcel wrote.
                        val size = readInt()
                        for (i in 0 until size) {
                            Cup.CREATOR.createFromParcel(source).also(::add)
                        }
                    },
                    mutableListOf<Vault>().apply {
                        val size = readInt()
                        for (i in 0 until size) {
                            Vault.CREATOR.createFromParcel(source).also(::add)
                        }
                    },
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<Elrodor?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(breakdownCup.size)
            breakdownCup.forEach { it.writeToParcel(dest, flags) }
            writeInt(breakdownVault.size)
            breakdownVault.forEach { it.writeToParcel(dest, flags) }
            writeInt(countCups)
            writeInt(countVaults)
            writeString(daiTokenCurrencyRate)
            writeString(inkTokenCurrencyRate)
            writeString(sumArt)
            writeString(sumArtQuote)
            writeString(sumInk)
            writeString(sumInkQuote)
        }
    }

}
