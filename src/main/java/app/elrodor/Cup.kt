/*
 * Models one record parsed by Gson from JSON, with most values kept as strings, two counts as ints
 * and a nested list of BreakdownAct entries, and makes it Parcelable so Android can pass it
 * between components. writeToParcel lays the fields out in declaration order with the act list
 * written inline, and CREATOR reads them back in that same order, so the two must be changed
 * together.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cup(
    @SerializedName("art")
    val art: String,
    @SerializedName("art_quote")
    val artQuote: String,
    @SerializedName("breakdown_acts")
    val breakdownActs: List<BreakdownAct>,
    @SerializedName("cdp_source")
    val cdpSource: String,
    @SerializedName("count_acts")
    val countActs: Int,
    @SerializedName("dai_quote_rate")
    val daiTokenCurrencyRate: String,
    @SerializedName("eth")
    val eth: String,
    @SerializedName("eth_quote")
    val ethQuote: String,
    @SerializedName("eth_quote_rate")
    val ethTokenCurrencyRate: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("ink")
    val ink: String,
    @SerializedName("ink_quote")
    val inkQuote: String,
    @SerializedName("ink_quote_rate")
    val inkTokenCurrencyRate: String,
    @SerializedName("lad")
    val lad: String,
    @SerializedName("liq_price")
    val liqPrice: String,
    @SerializedName("outstanding_fee_dai")
    val outstandingFeeDai: String,
    @SerializedName("per")
    val per: String,
    @SerializedName("ratio")
    val ratio: String,
    @SerializedName("stability_fee_annual")
    val stabilityFeeAnnual: String,
    @SerializedName("sum_freed")
    val sumFreed: String,
    @SerializedName("sum_locked")
    val sumLocked: String,
    @SerializedName("sum_minted")
    val sumMinted: String,
    @SerializedName("sum_wiped")
    val sumWiped: String
)
    : Parcelable {
        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(art)
            out.writeString(artQuote)
            // The list length goes first so the reader knows how many acts follow; for two acts
            // the parcel holds the int 2 and then twelve strings before cdpSource.
            out.writeInt(breakdownActs.size)
            for (breakdownAct in breakdownActs) {
                // Each act writes its own six strings directly with no class-name header, so the
                // reader must decode them with BreakdownAct.CREATOR rather than readParcelable.
                breakdownAct.writeToParcel(out, flags)
            }
            out.writeString(cdpSource)
            out.writeInt(countActs)
            out.writeString(daiTokenCurrencyRate)
            out.writeString(eth)
            out.writeString(ethQuote)
            out.writeString(ethTokenCurrencyRate)
            out.writeInt(id)
            out.writeString(ink)
            out.writeString(inkQuote)
            out.writeString(inkTokenCurrencyRate)
            out.writeString(lad)
            out.writeString(liqPrice)
            out.writeString(outstandingFeeDai)
            out.writeString(per)
            out.writeString(ratio)
            out.writeString(stabilityFeeAnnual)
            out.writeString(sumFreed)
            out.writeString(sumLocked)
            out.writeString(sumMinted)
            out.writeString(sumWiped)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cup> = object : Parcelable.Creator<Cup> {
            // Every read must match the write order above one for one; swapping two reads shifts
            // all later values, and any null string throws at its !!.
            override fun createFromParcel(source: Parcel): Cup {
                val art = source.readString()!!
                val artQuote = source.readString()!!

                val breakdownActsSize = source.readInt()
                // The stored count sizes the list up front; a count of 0 skips the loop and yields
                // an empty list.
                val breakdownActs = ArrayList<BreakdownAct>(breakdownActsSize)
                for (i in 0 until breakdownActsSize) {
                    breakdownActs.add(BreakdownAct.CREATOR.createFromParcel(source))
                }

                val cdpSource = source.readString()!!
                // countActs and id are ints, read with readInt at the same positions where
                // writeToParcel used writeInt.
                val countActs = source.readInt()
                val daiTokenCurrencyRate = source.readString()!!
                val eth = source.readString()!!
                val ethQuote = source.readString()!!
                val ethTokenCurrencyRate = source.readString()!!
                val id = source.readInt()
                val ink = source.readString()!!
                val inkQuote = source.readString()!!
                val inkTokenCurrencyRate = source.readString()!!
                val lad = source.readString()!!
                val liqPrice = source.readString()!!
                val outstandingFeeDai = source.readString()!!
                val per = source.readString()!!
                val ratio = source.readString()!!
                val stabilityFeeAnnual = source.readString()!!
                val sumFreed = source.readString()!!
                val sumLocked = source.readString()!!
                val sumMinted = source.readString()!!
                val sumWiped = source.readString()!!

                // Arguments are passed by position and must follow the constructor's parameter
                // list, which here matches the parcel order.
                return Cup(art, artQuote, breakdownActs, cdpSource, countActs, daiTokenCurrencyRate, eth, ethQuote, ethTokenCurrencyRate, id, ink, inkQuote, inkTokenCurrencyRate, lad, liqPrice, outstandingFeeDai, per, ratio, stabilityFeeAnnual, sumFreed, sumLocked, sumMinted, sumWiped) }

            override fun newArray(size: Int) = arrayOfNulls<Cup>(size)
        }
    }
}
