/*
 * Maps the JSON object whose balances array lists V2 pools; equality is the data class default
 * over that list.
 */
package app.dex.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LiquidityPoolV2Wrapper(
	@SerializedName("balances")
	val balances: List<LiquidityPoolV2>
) : Parcelable
