/*
 * Represents one entry of a pool token list that is read from JSON, can be passed as a Parcelable
 * and can be converted to a SendToken.
 */
package app.liquidity

import android.os.Parcel
import android.os.Parcelable
import app.chain.account.SendToken
import com.google.gson.annotations.SerializedName

data class PoolTokenItem(
    @SerializedName("address") val contractAddress: String,
    @SerializedName("decimals") private val decimals: Int,
    @SerializedName("symbol") private val symbol: String,
    @SerializedName("name") private val name: String,
    @SerializedName("logoURI") private val logoUrl: String,
) : Parcelable {

    /**
     * The symbol fills both ticker and symbol, and the contract address becomes the tokenId.
     */
    fun toToken(): SendToken =
        SendToken(
            name = name,
            ticker = symbol,
            tokenId = contractAddress,
            symbol = symbol,
            decimals = decimals,
            image = logoUrl
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order (address, decimals, symbol, name, logo URL) matches the constructor argument
     * order that createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contractAddress)
        out.writeInt(decimals)
        out.writeString(symbol)
        out.writeString(name)
        out.writeString(logoUrl)
    }

    companion object CREATOR : Parcelable.Creator<PoolTokenItem> {
        override fun createFromParcel(`in`: Parcel): PoolTokenItem {
            // Every string is read with !!, so a null name or logo URL in the parcel throws here.
            return PoolTokenItem(`in`.readString()!!, `in`.readInt(), `in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<PoolTokenItem?> = arrayOfNulls(size)
    }
}
