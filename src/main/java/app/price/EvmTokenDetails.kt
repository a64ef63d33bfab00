package app.price

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * What the token's "About" sheet shows: name, description, market cap, all time high and low, and
 * its links.
 */
@Parcelize
data class EvmTokenDetails(
    val tokenImage: String,
    val coinSymbol: String,
    val prefix: String,
    val name: String,
    val description: String,
    val marketCap: BigDecimal,
    val ath: AllTimeData,
    val atl: AllTimeData,
    val links: LinksData,
) : Parcelable {
    val tokenSymbol get() = prefix
    val tokenName get() = name
    val allTimeHigh get() = ath
    val allTimeLow get() = atl
}
