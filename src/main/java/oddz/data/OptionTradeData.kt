/*
 * Holds the parameters of one option trade and implements Parcelable by hand, so the object can
 * pass between Android components. writeToParcel writes each field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. The Expiration, Move and
 * SimpleWallet fields delegate to their own parcel code. Reordering, adding or removing a field in
 * either method without changing the other shifts every later read.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import app.wallet.SimpleWallet
import java.math.BigDecimal

data class OptionTradeData(
    val expiration: Expiration,
    val optionType: String,
    val move: Move,
    val selectedWallet: SimpleWallet,
    val assetTokenLogoUrl: String?,
    val feeTokenSymbol: String,
    val assetTokenSymbol: String,
    val assetTokenContractAddress: String,
    val minOptionQtyToBuy: BigDecimal
) : Parcelable {

    /** The premium is paid in the fee token of the move. */
    val premiumTokenSymbol: String get() = feeTokenSymbol

    /**
     * The write order here must match the constructor-argument read order in createFromParcel
     * exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        expiration.writeToParcel(parcel, flags)
        parcel.writeString(optionType)
        move.writeToParcel(parcel, flags)
        selectedWallet.writeToParcel(parcel, flags)
        parcel.writeString(assetTokenLogoUrl)
        parcel.writeString(feeTokenSymbol)
        parcel.writeString(assetTokenSymbol)
        parcel.writeString(assetTokenContractAddress)
        // BigDecimal is stored as a Serializable, so the reader must cast readSerializable back to
        // BigDecimal.
        parcel.writeSerializable(minOptionQtyToBuy)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which is why the companion
     * object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<OptionTradeData> {
        override fun createFromParcel(parcel: Parcel): OptionTradeData {
            // Only assetTokenLogoUrl is read as nullable; the other strings use !!, so a null
            // there throws here.
            return OptionTradeData(
                Expiration.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Move.CREATOR.createFromParcel(parcel),
                SimpleWallet.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<OptionTradeData?> {
            return arrayOfNulls(size)
        }
    }
}
