/*
 * Holds a nullable list of NFT collections parsed by Gson and carries it through an Android
 * Parcel. writeToParcel writes a flag, the size, then each collection; the private Parcel
 * constructor, reached through CREATOR, reads them back in that order, so both sides must change
 * together.
 */
package app.nft

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EthereumNftData(
    @SerializedName("nft")
    val nft: List<NftCollection>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EthereumNftData> = NftDataCreator()
    }

    // A leading 0 marks a null list; otherwise the size follows, then each item.
    private constructor(source: Parcel) : this(nft = if (source.readInt() == 0) null else mutableListOf<NftCollection>().apply {
        // Any nonzero flag leads here, though writeToParcel always writes 1.
        source.readInt().also { size ->
            repeat(size) {
                // Each collection is read by NftCollection's own creator, matching the per-item
                // writeToParcel below.
                add(NftCollection.CREATOR.createFromParcel(source))
            }
        }
    })

    private class NftDataCreator : Parcelable.Creator<EthereumNftData> {
        override fun createFromParcel(parcel: Parcel): EthereumNftData = EthereumNftData(parcel)

        override fun newArray(size: Int): Array<EthereumNftData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (nft == null) {
            out.writeInt(0)
        } else {
            out.apply {
                writeInt(1)
                writeInt(nft.size)
                nft.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }
}
