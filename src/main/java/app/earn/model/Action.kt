/*
 * Holds one action record that Gson fills from JSON through the serialized names, and lets it
 * travel in an Android Parcel. writeToParcel writes the twelve fields in declaration order, and
 * the private top-level Action(parcel) factory reads them back in that same order, so the two must
 * always be changed together. CREATOR sends unparceling through that factory.
 */
package app.earn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("act")
    val act: String,

    @SerializedName("act_at")
    val actAt: String,

    @SerializedName("amount")
    private val amount: String,

    @SerializedName("contract_address")
    private val contractAddress: String,

    @SerializedName("contract_decimals")
    private val contractDecimals: Int,

    @SerializedName("contract_name")
    private val contractName: String,

    @SerializedName("contract_ticker_symbol")
    private val contractTickerSymbol: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("logo_url")
    private val logoUrl: String,

    @SerializedName("logo_url_secondary")
    private val logoUrlSecondary: String,

    @SerializedName("price_per_full_share")
    private val pricePerFullShare: String,

    @SerializedName("tx_hash")
    val txHash: String
) : Parcelable {
    /**
     * Returns 0 because the parcel content carries no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order, including the single writeInt for contractDecimals between the strings,
        // must match the reads in Action(parcel), or every later field is misread.
        out.writeString(act)
        out.writeString(actAt)
        out.writeString(amount)
        out.writeString(contractAddress)
        out.writeInt(contractDecimals)
        out.writeString(contractName)
        out.writeString(contractTickerSymbol)
        out.writeString(description)
        out.writeString(logoUrl)
        out.writeString(logoUrlSecondary)
        out.writeString(pricePerFullShare)
        out.writeString(txHash)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            // The named argument parcel selects the private top-level factory below instead of the
            // primary constructor.
            override fun createFromParcel(cursor: Parcel): Action {
                return Action(
                    parcel = cursor,
                )
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Each readString is force-unwrapped with !!, so a null string in the parcel throws
 * NullPointerException instead of producing an Action with a missing field.
 */
private fun Action(parcel: Parcel) =
    Action(
        act = parcel.readString()!!,
        actAt = parcel.readString()!!,
        amount = parcel.readString()!!,
        contractAddress = parcel.readString()!!,
        contractDecimals = parcel.readInt(),
        contractName = parcel.readString()!!,
        contractTickerSymbol = parcel.readString()!!,
        description = parcel.readString()!!,
        logoUrl = parcel.readString()!!,
        logoUrlSecondary = parcel.readString()!!,
        pricePerFullShare = parcel.readString()!!,
        txHash = parcel.readString()!!
    )
