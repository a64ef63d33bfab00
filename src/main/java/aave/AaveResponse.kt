/*
 * Top-level response holding AaveData plus an error flag, code and message. It is parceled with
 * the data first and the error fields after it.
 */
package aave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AaveResponse(
    @SerializedName("data") val data: AaveData,
    @SerializedName("error") private val error: Boolean,
    @SerializedName("error_code") private val errorCode: String?,
    @SerializedName("error_message") private val errorMessage: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        out.run {
            // The flag is stored as 1 for true and 0 for false, and createFromParcel treats any
            // nonzero int as true.
            writeInt(if (error) 1 else 0)
            writeString(errorCode)
            writeString(errorMessage)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AaveResponse> = object : Parcelable.Creator<AaveResponse> {
            override fun createFromParcel(parcel: Parcel): AaveResponse {
                // Reads the data, then the error flag, code and message, matching writeToParcel.
                // The code and message may be null.
                return AaveResponse(
                    data = AaveData.CREATOR.createFromParcel(parcel),
                    error = parcel.readInt() != 0,
                    errorCode = parcel.readString(),
                    errorMessage = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AaveResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
