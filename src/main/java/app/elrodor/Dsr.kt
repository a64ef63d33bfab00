/*
 * Models one DSR entry that Gson decodes from snake_case JSON, with its DsrAct records, balances,
 * earnings and quote rates, and makes it Parcelable. writeToParcel writes the act count, then each
 * act inline, then the scalar fields in declaration order. createFromParcel must read them back in
 * exactly that order.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Dsr(
    @SerializedName("acts")
    val acts: List<DsrAct>,
    @SerializedName("balance_dai")
    val balanceDai: String,
    @SerializedName("balance_dai_quote")
    val balanceDaiQuote: BigDecimal?,
    @SerializedName("dai_quote_rate")
    val daiTokenCurrencyRate: BigDecimal,
    @SerializedName("dsr")
    val dsr: String,
    @SerializedName("earnings_dai")
    val earningsDai: String,
    @SerializedName("earnings_dai_quote")
    val earningsDaiQuote: BigDecimal,
    @SerializedName("owner")
    val owner: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dsr> = object : Parcelable.Creator<Dsr> {
            override fun createFromParcel(source: Parcel): Dsr = with(source) {
                Dsr(
                    mutableListOf<DsrAct>().apply {
                        // This is the count written by writeToParcel: for example, 2 means two
                        // DsrAct records follow before balanceDai.
                        val size = readInt()
                        for (i in 0 until size) {
                            DsrAct.CREATOR.createFromParcel(source).also(::add)
                        }
                    },
                    readString()!!,
                    readSerializable() as BigDecimal?,
                    readSerializable() as BigDecimal,
                    readString()!!,
                    readString()!!,
                    readSerializable() as BigDecimal,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<Dsr?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(acts.size)
            acts.forEach { it.writeToParcel(dest, flags) }
            writeString(balanceDai)
            // writeSerializable accepts null, which is what lets the nullable balanceDaiQuote make
            // the round trip.
            writeSerializable(balanceDaiQuote)
            writeSerializable(daiTokenCurrencyRate)
            writeString(dsr)
            writeString(earningsDai)
            writeSerializable(earningsDaiQuote)
            writeString(owner)
        }
    }

}
