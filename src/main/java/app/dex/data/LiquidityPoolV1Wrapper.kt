/*
 * Maps the JSON object whose pool_exchange array lists V1 pools; equals and hashCode depend only
 * on that list, compared element by element through the pools' data-class equality.
 */
package app.dex.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LiquidityPoolV1Wrapper(
	@SerializedName("pool_exchange")
	val poolExchange: List<LiquidityPoolV1>
) : Parcelable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		
		other as LiquidityPoolV1Wrapper
		
		if (poolExchange != other.poolExchange) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		return poolExchange.hashCode()
	}
}
