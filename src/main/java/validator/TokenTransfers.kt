/*
 * Wraps the list of transfer records found under the JSON key erc20.
 */
package validator

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TokenTransfers(
    @SerializedName("erc20") val erc20: List<TokenTransferMeta>
) : Parcelable
