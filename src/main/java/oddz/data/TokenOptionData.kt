/*
 * Bundles one token's option data as a Parcelable: its identity, expiry list, 24-hour change,
 * option type, selected wallet, logo and prices. writeToParcel emits the fields in declaration
 * order, writing the expiry list as a count plus items and handing the wallet to SimpleWallet's
 * own parcel methods. createFromParcel must read in exactly that order.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import app.wallet.SimpleWallet
import java.math.BigDecimal

data class TokenOptionData(
    val assetTokenName: String, val assetTokenSymbol: String,
    val assetTokenContractAddress: String, val expiration: List<Expiration>,
    val priceChange24h: BigDecimal, val percentageChange24h: BigDecimal,
    val optionType: String, val selectedWallet: SimpleWallet,
    val assetLogoUrl: String?, val tokenCurrentPrice: BigDecimal,
    val minOptionQtyToBuy: BigDecimal
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetTokenName)
        out.writeString(assetTokenSymbol)
        out.writeString(assetTokenContractAddress)
        out.writeInt(expiration.size)
        for (item in expiration) {
            item.writeToParcel(out, flags)
        }
        out.writeSerializable(priceChange24h)
        out.writeSerializable(percentageChange24h)
        out.writeString(optionType)
        selectedWallet.writeToParcel(out, flags)
        // assetLogoUrl is the only nullable field: writeString accepts null, and the matching
        // readString has no !!, so null survives the round trip.
        out.writeString(assetLogoUrl)
        out.writeSerializable(tokenCurrentPrice)
        out.writeSerializable(minOptionQtyToBuy)
    }

    companion object CREATOR : Parcelable.Creator<TokenOptionData> {
        override fun createFromParcel(parcel: Parcel): TokenOptionData {
            val assetTokenName = parcel.readString()
            val assetTokenSymbol = parcel.readString()
            val assetTokenContractAddress = parcel.readString()
            val size = parcel.readInt()
            val expiration = mutableListOf<Expiration>()
            for (i in 0 until size) {
                expiration.add(Expiration.createFromParcel(parcel))
            }
        // The remaining fields are read inside the argument list. Kotlin's left-to-right argument
        // evaluation keeps them in write order: the two change values, option type, wallet, logo,
        // current price, then minimum quantity.
        return TokenOptionData(
            assetTokenName!!, assetTokenSymbol!!, assetTokenContractAddress!!,
            expiration, parcel.readSerializable() as BigDecimal, parcel.readSerializable() as BigDecimal,
            parcel.readString()!!, SimpleWallet.createFromParcel(parcel),
            parcel.readString(), parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal
        )
        }

        override fun newArray(size: Int): Array<TokenOptionData?> {
            return arrayOfNulls(size)
        }
    }
}
