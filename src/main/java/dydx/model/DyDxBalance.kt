/*
 * Holds one token balance parsed by Gson from snake_case keys and copies it through an Android
 * Parcel field by field. writeToParcel and createFromParcel must keep the same order of nine
 * values, because a Parcel stores values by position and carries no field names.
 */
package dydx.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DyDxBalance(
    @SerializedName("contract_address") private val contractAddress: String,
    @SerializedName("contract_decimals") private val contractDecimals: Int,
    @SerializedName("contract_logo_url") private val contractLogoUrl: String,
    @SerializedName("contract_name") private val contractName: String,
    @SerializedName("contract_ticker_symbol") private val contractTickerSymbol: String,
    @SerializedName("expires_at") private val expiresAt: String?,
    @SerializedName("wei_balance") private val weiBalance: String,
    @SerializedName("wei_quote") private val weiQuote: BigDecimal,
    @SerializedName("wei_quote_rate") private val weiTokenCurrencyRate: BigDecimal
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DyDxBalance> = object : Parcelable.Creator<DyDxBalance> {
            // Every string except expiresAt is asserted non-null with !!, so a null written for
            // any of them throws a NullPointerException here. Both BigDecimal values come back as
            // Serializable and are cast.
            override fun createFromParcel(source: Parcel) = source.run { DyDxBalance(
                readString()!!, readInt(), readString()!!,
                readString()!!, readString()!!, readString(),
                readString()!!, readSerializable() as BigDecimal,
                readSerializable() as BigDecimal
            ) }

            override fun newArray(size: Int) = arrayOfNulls<DyDxBalance>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(contractAddress)
        writeInt(contractDecimals)
        writeString(contractLogoUrl)
        writeString(contractName)
        writeString(contractTickerSymbol)
        // expiresAt may be null, which writeString accepts and readString returns, so only its
        // read has no !!.
        writeString(expiresAt)
        writeString(weiBalance)
        writeSerializable(weiQuote)
        writeSerializable(weiTokenCurrencyRate)
        Unit
    }
}
