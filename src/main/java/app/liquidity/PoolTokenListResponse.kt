/*
 * Wraps the pool token list from a token-list JSON response and parcels it as a count followed by
 * each item's own fields.
 */
package app.liquidity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PoolTokenListResponse(
    @SerializedName("tokenList") val tokenList: List<PoolTokenItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many items to read. Items are written
        // without a type tag, so reading relies on each one being a PoolTokenItem.
        out.writeInt(tokenList.size)
        tokenList.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PoolTokenListResponse> {
        override fun createFromParcel(`in`: Parcel): PoolTokenListResponse {
            val tokenList = mutableListOf<PoolTokenItem>()
            val poolTokenListSize = `in`.readInt()
            // A count of zero skips the loop and yields an empty list.
            for (i in 0 until poolTokenListSize) {
                tokenList.add(PoolTokenItem.CREATOR.createFromParcel(`in`))
            }
            return PoolTokenListResponse(tokenList)
        }

        override fun newArray(size: Int): Array<PoolTokenListResponse?> = arrayOfNulls(size)
    }
}
