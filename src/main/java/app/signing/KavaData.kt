package app.signing

import android.os.Parcel
import android.os.Parcelable
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import kotlinx.parcelize.parcelableCreator

data class KavaData(val kavaAccountDetails: KavaAccountDetails): Parcelable {
    /**
     * The details are written inline with no wrapper, so reading them back through
     * the KavaAccountDetails creator consumes exactly these bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        kavaAccountDetails.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KavaData> {
            override fun createFromParcel(parcel: Parcel): KavaData =
                KavaData(parcelableCreator<KavaAccountDetails>().createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<KavaData?>(size)
        }
    }
}
