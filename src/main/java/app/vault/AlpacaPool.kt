/*
 * Wraps a list of vaults, read by Gson from the "vaults" key, as Parcelable.
 */
package app.vault

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AlpacaPool(
        @SerializedName("vaults")
        val vaults: List<AlpacaVault>
) : Parcelable
