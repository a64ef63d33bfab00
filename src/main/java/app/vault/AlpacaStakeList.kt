/*
 * Holds the IbToken list Gson reads from a "vaults" key, parcelable between Android components.
 */
package app.vault

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AlpacaStakeList(
        @SerializedName("vaults")
        val vaults: List<IbToken>
) : Parcelable
