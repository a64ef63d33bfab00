/*
 * One buy provider entry that BuyCryptoViewModel puts in its providers list.
 */
package app.home

data class CryptoProviderData(
    val titleText: String, val subTitleText: String,
    val logoResId: Int, val urlType: Int
)
