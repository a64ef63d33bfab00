package validator

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The validator a staking transaction went to ("validatordetails"): its name and yearly rate.
 */
@Parcelize
class ValidatorDetails(
    @SerializedName("name") val name: String?,
    @SerializedName("apy") val apy: String?,
) : Parcelable
