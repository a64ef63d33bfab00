/*
 * Packs everything a chain signing screen shows into one Parcelable value: optional header texts,
 * one optional section per kind of operation, an origin screen number, an animation flag and
 * transaction parameters. writeToParcel flattens the fields in declaration order. It writes the
 * strings directly and puts an int marker before every other nullable value: 0 for null, or 1
 * followed by the value's contents. The Parcel constructor, reached through CREATOR, reads that
 * same sequence back in the same order, so the two must always be changed together.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable
import app.exchange.TransactionParams
import app.genericlist.GenericListItemData

/**
 * Every property defaults to null or false, so a caller fills in only the sections its operation
 * needs. As a data class it also gets equals, hashCode and copy over all of these properties.
 */
data class ChainSigningData(
    val headerText: String? = null,
    val subHeaderText: String? = null,
    val subHeaderData: GenericListItemData? = null,
    val fromTokenData: FromTokenData? = null,
    val lendingData: LendingData? = null,
    val toTokenData: ToTokenData? = null,
    val notesData: GenericListItemData? = null,
    val swapData: SwapData? = null,
    val stakeData: StakeData? = null,
    val sendData: SendData? = null,
    val nftData: NftData? = null,
    val liquidityData: LiquidityData? = null,
    val cdpData: CdpData? = null,
    val kavaData: KavaData? = null,
    val rewardsData: RewardsData? = null,
    val interChainData: InterChainData? = null,
    val fromScreen: Int? = null,
    val isAnimationEnabled: Boolean = false,
    val signingData: SigningData? = null,
    val bridgeData: BridgeData? = null,
    val transactionParams: TransactionParams? = null,
    val oddzData: OddzData? = null
) : Parcelable {

    /**
     * Arguments are evaluated left to right, and each one consumes the next bytes of the parcel.
     * Their order must therefore match writeToParcel exactly, or every later field reads shifted
     * data. An absent section consumes only its 0 marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GenericListItemData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FromTokenData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LendingData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ToTokenData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GenericListItemData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SwapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else StakeData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SendData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else NftData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LiquidityData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CdpData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else KavaData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RewardsData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else InterChainData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else SigningData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BridgeData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TransactionParams.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OddzData.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    /**
     * The same flags value is passed unchanged to each nested writeToParcel call.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString records null itself, so the two header texts need no separate presence
        // marker.
        out.writeString(headerText)
        out.writeString(subHeaderText)
        // For each nested section the marker decides whether the reader calls that type's CREATOR.
        // Leaving out a marker, even for a null value, would shift every later read.
        if (subHeaderData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); subHeaderData.writeToParcel(out, flags)
        }
        if (fromTokenData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); fromTokenData.writeToParcel(out, flags)
        }
        if (lendingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); lendingData.writeToParcel(out, flags)
        }
        if (toTokenData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); toTokenData.writeToParcel(out, flags)
        }
        // notesData is read with the same GenericListItemData creator as subHeaderData, so only
        // its position in the stream tells the two apart.
        if (notesData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); notesData.writeToParcel(out, flags)
        }
        if (swapData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); swapData.writeToParcel(out, flags)
        }
        if (stakeData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); stakeData.writeToParcel(out, flags)
        }
        if (sendData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); sendData.writeToParcel(out, flags)
        }
        if (nftData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); nftData.writeToParcel(out, flags)
        }
        if (liquidityData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); liquidityData.writeToParcel(out, flags)
        }
        if (cdpData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); cdpData.writeToParcel(out, flags)
        }
        if (kavaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); kavaData.writeToParcel(out, flags)
        }
        if (rewardsData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); rewardsData.writeToParcel(out, flags)
        }
        if (interChainData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); interChainData.writeToParcel(out, flags)
        }
        // A present fromScreen takes two ints: screen 3 is written as 1 then 3, while null is
        // written as a single 0. This keeps a real screen value of 0 distinct from an absent one.
        if (fromScreen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeInt(fromScreen)
        }
        // The flag is never null, so it is written as one int with no marker. The reader treats
        // any nonzero value as true.
        out.writeInt(if (isAnimationEnabled) 1 else 0)
        if (signingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); signingData.writeToParcel(out, flags)
        }
        if (bridgeData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); bridgeData.writeToParcel(out, flags)
        }
        if (transactionParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); transactionParams.writeToParcel(out, flags)
        }
        // oddzData is written last, so a new field added after it must also be read after it in
        // the constructor.
        if (oddzData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); oddzData.writeToParcel(out, flags)
        }
    }

    /**
     * Because the companion object is named CREATOR, it becomes the static CREATOR field that
     * Android's Parcelable machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ChainSigningData> {
        override fun createFromParcel(parcel: Parcel): ChainSigningData = ChainSigningData(parcel)
        /**
         * The array comes back filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<ChainSigningData?> = arrayOfNulls(size)
    }

}
