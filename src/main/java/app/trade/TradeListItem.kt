/*
 * Holds one trade entry that Gson decodes from the snake_case JSON keys in its annotations, and
 * flattens it into an Android Parcel. writeToParcel emits the fields in declaration order, and the
 * Parcel constructor reads them back in that same order, so both must change together when a field
 * is added, removed or moved. Strings and BigDecimals carry their own null marker. Booleans and
 * the nested Parcelables (ConvertedVolume, Market, TradePair, ConvertedLast) are prefixed with an
 * int flag instead.
 */
package app.trade

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.zero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is nullable and has a default, so a JSON object missing any key still
 * deserializes; only quoteRate defaults to `zero` rather than null.
 */
data class TradeListItem (
    @SerializedName("last_fetch_at")
    val lastFetchAt: String? = null,

    @SerializedName("is_anomaly")
    val isAnomaly: Boolean? = null,

    @SerializedName("last")
    val last: BigDecimal? = null,

    @SerializedName("last_traded_at")
    val lastTradedAt: String? = null,

    @SerializedName("coin_id")
    val coinId: String? = null,

    @SerializedName("converted_volume")
    val convertedVolume: ConvertedVolume? = null,

    @SerializedName("target_coin_id")
    val targetCoinId: String? = null,

    @SerializedName("is_stale")
    val isStale: Boolean? = null,

    @SerializedName("logoUrl")
    val logoUrl: String? = null,

    @SerializedName("target")
    val target: String? = null,

    @SerializedName("market")
    val market: Market? = null,

    @SerializedName("volume")
    val volume: BigDecimal? = null,

    @SerializedName("bid_ask_spread_percentage")
    val bidAskSpreadPercentage: BigDecimal? = null,

    @SerializedName("trade_url")
    val tradeUrl: String? = null,

    @SerializedName("quote_rate")
    val quoteRate : BigDecimal? = zero,

    @SerializedName("pairs")
    val pairs : TradePair? = null,

    @SerializedName("converted_last")
    val convertedLast: ConvertedLast? = null,

    @SerializedName("trust_score")
    val trustScore: String? = null,

    @SerializedName("base")
    val base: String? = null,

    @SerializedName("timestamp")
    val timestamp: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ConvertedVolume.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Market.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else TradePair.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ConvertedLast.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
)

    /**
     * Writes twenty values in the exact order the Parcel constructor reads them, and a shift in
     * one slot misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastFetchAt)

        // A Boolean? takes one or two ints: null writes just 0, false writes 1 then 0, and true
        // writes 1 then 1. The constructor reads the flag first and reads the value only when the
        // flag is nonzero.
        if (isAnomaly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnomaly) 1 else 0)
        }

        // BigDecimal goes through Java serialization, which keeps its scale and precision and lets
        // readSerializable return null when null was written.
        parcel.writeSerializable(last)
        parcel.writeString(lastTradedAt)
        parcel.writeString(coinId)

        // Nested objects are written inline without a class name, so the reader must call
        // ConvertedVolume.CREATOR directly instead of readParcelable; the same holds for market,
        // pairs and convertedLast.
        if (convertedVolume == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            convertedVolume.writeToParcel(parcel, flags)
        }

        parcel.writeString(targetCoinId)

        if (isStale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isStale) 1 else 0)
        }

        parcel.writeString(logoUrl)
        parcel.writeString(target)

        if (market == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            market.writeToParcel(parcel, flags)
        }

        parcel.writeSerializable(volume)
        parcel.writeSerializable(bidAskSpreadPercentage)
        parcel.writeString(tradeUrl)
        // A null rate stays null after the round trip. The zero default is not reapplied,
        // because the Parcel constructor passes every read value explicitly.
        parcel.writeSerializable(quoteRate)

        if (pairs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pairs.writeToParcel(parcel, flags)
        }

        if (convertedLast == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            convertedLast.writeToParcel(parcel, flags)
        }

        parcel.writeString(trustScore)
        parcel.writeString(base)
        parcel.writeString(timestamp)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding TradeListItem from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TradeListItem> {
        override fun createFromParcel(parcel: Parcel): TradeListItem {
            return TradeListItem(parcel)
        }

        /**
         * Supplies an empty array of the requested size for Parcel array reads.
         */
        override fun newArray(size: Int): Array<TradeListItem?> {
            return arrayOfNulls(size)
        }
    }
}
